/*
 * Runs the checkout screen for a cart passed in the intent. It asks the server for a pre-order
 * view of the goods, loads the user's delivery addresses, picks the default or first address,
 * fetches that address's delivery fee, and lists the cart lines with a running total. The address
 * and coupon pages are opened for a result, and their replies update siteId, couponCode and the
 * total. Paying posts an order and then opens a sheet where the user picks WeChat or Alipay, whose
 * SDK is started with data fetched for the order number. Network callbacks fill shared fields
 * (shoppingList, siteId, userid, realsendmoney, orderNumber) that later steps read, so these steps
 * depend on running in that order.
 */
package com.dralatec.bussticket.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.adapter.CarDialogAdapter;
import com.dralatec.bussticket.bean.AddressBean;
import com.dralatec.bussticket.bean.CarListBean;
import com.dralatec.bussticket.bean.PreOrderBean;
import com.dralatec.bussticket.bean.SendMoneyBean;
import com.dralatec.bussticket.layout.TitleLayout;
import com.dralatec.bussticket.module.OrderConfirmation.OrderConfirmation;
import com.dralatec.bussticket.module.OrderConfirmation.alipay.AliPay;
import com.dralatec.bussticket.module.weixinpay.Data;
import com.dralatec.bussticket.module.weixinpay.WxPayBean;
import com.dralatec.bussticket.module.weixinpay.WxPublicPay;
import com.dralatec.bussticket.net.PublicNet;
import com.dralatec.bussticket.okhttp.exception.OkHttpException;
import com.dralatec.bussticket.okhttp.listener.DisposeDataListener;
import com.dralatec.bussticket.okhttp.request.RequestParams;
import com.dralatec.bussticket.utils.HttpUtils;
import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.ToastUtils;
import com.dralatec.bussticket.utils.UrlBuilder;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 提交订单界面
 */
public class OrderConfirmationActivity extends BaseActivity {
    private static final String TITLE_LAYOUT = "提交订单";//标题栏
    @BindView(R.id.title_layout)
    TitleLayout title;
    @BindView(R.id.address_is)
    LinearLayout addressIs;
    @BindView(R.id.address_no)
    LinearLayout addressNo;
    @BindView(R.id.no_chose_address)
    TextView noChoseAddress;
    @BindView(R.id.consignee_name)
    TextView consigneeName;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.et_shop_name)
    TextView shopName;
    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;
    @BindView(R.id.disconts_chose)
    LinearLayout choseDisconts;
    @BindView(R.id.disconts_num)
    TextView discontsNum;
    @BindView(R.id.youhui_money)
    TextView youhuiMoney;
    @BindView(R.id.send_money)
    TextView sendMoney;
    @BindView(R.id.realSendMoney)
    TextView realSendMoney;
    @BindView(R.id.pay_money)
    TextView payMoney;
    @BindView(R.id.pay_now)
    Button payNow;
    @BindView(R.id.to_edit_address)
    RelativeLayout toEditAddress;
    /**
     * Cart read from the "carListBean" intent extra; its amount is the goods total that every
     * pay-amount calculation starts from.
     */
    private CarListBean carListBean;
    /**
     * Cart lines shown in the list; initRecycleView overwrites each line's price with count ×
     * price, so after that call getPrice holds a line total.
     */
    private List<CarListBean.DataBean.CarBean> carList = new ArrayList<>();
    /**
     * Addresses from getSiteList. An empty list blocks coupon choice and ordering and shows the
     * add-address row instead.
     */
    private List<AddressBean.DataBean.AddressListBean> addressList = new ArrayList<>();
    private CarDialogAdapter adapter;
    private AddressBean addressBean;
    /**
     * Request codes for the add-address, edit-address and coupon pages. onActivityResult tells the
     * replies apart by matching requestCode together with resultCode (0, 1 and 3).
     */
    private static final int REQUEST_ADD_ADDRESS = 0; //添加地址
    private static final int REQUEST_EDIT_ADDRESS = 1;//修改地址
    private static final int REQUEST_COUPON = 1;//优惠券
    /**
     * Id of the address the order ships to. It is set from the default or first address, or from
     * the edit page's reply, and is sent both to getSendMoney and to postAOrder.
     */
    private String siteId;
    private SendMoneyBean.DataBean data;
    /**
     * Original and charged delivery fees as strings from getSendMoney; realsendmoney is parsed
     * again when a coupon changes the total.
     */
    private String sendmoney;
    private String realsendmoney;
    /**
     * Comma-joined cart ids sent to the pre-order call, then rebuilt from the server's goods list,
     * so postAOrder sends the server's ids.
     */
    private String shoppingList = ",";
    /**
     * Sent as-is with postAOrder. It stays empty until the coupon page returns a code.
     */
    private String couponCode = "";
    /**
     * Fixed value sent with every postAOrder; the chosen payment app is tracked separately in
     * payChoice.
     */
    private String payType = "1";
    /**
     * Set when postAOrder succeeds and passed to PayFinishActivity after a successful Alipay
     * result.
     */
    private String orderNumber;
    /**
     * Seller id taken from the first cart line in initRecycleView; getSendMoney, the coupon page
     * and postAOrder all send it.
     */
    public String userid;
    private List<PreOrderBean.DataBean.ProductListBean> goodsList = new ArrayList<>();
    private PreOrderBean preOrderBean;
    /**
     * Goods counts from the pre-order reply. When they differ, paying first asks the user whether
     * to go on with the stock shortfall.
     */
    private int finalGoodsCount;
    private int originGoodsCount;

    @Override
    protected void initListener() {
        addressNo.setOnClickListener(this);
        toEditAddress.setOnClickListener(this);
        payNow.setOnClickListener(this);
        choseDisconts.setOnClickListener(this);
        // The title bar's back arrow simply closes the screen.
        title.getTitleBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_confirmation;
    }

    @Override
    protected void initialized() {
        title.getTvTitle().setText(TITLE_LAYOUT);
        // The order of steps matters. The pre-order request reads carList before initRecycleView
        // replaces prices with line totals, and userid is set by initRecycleView before the
        // address reply runs on the main thread and calls getSendMoney.
        Intent i = getIntent();
        // A missing "carListBean" extra leaves carListBean null, and the next line then throws.
        carListBean = (CarListBean) i.getSerializableExtra("carListBean");
        carList = carListBean.getData().getShopping();
        getPreOrderByGoods();
        // Clears the address fields until the address reply (or the add-address page) fills them.
        consigneeName.setText("");
        phone.setText("");
        address.setText("");
        getAddressList();
        initRecycleView();
    }

    private void getPreOrderByGoods() {
        // Joins cart ids with commas: the first id gets a trailing comma, middle ids add "id,",
        // and the last id adds no comma, e.g. ids 5, 7, 9 → "5,7,9". With an empty cart the
        // initial "," is sent unchanged.
        for (int i = 0; i < carList.size(); i++) {
            if (i == 0) {
                shoppingList = carList.get(i).getId() + ",";
            } else if (i == carList.size() - 1) {
                shoppingList = shoppingList + carList.get(i).getId();
            } else {
                shoppingList = shoppingList + carList.get(i).getId() + ",";
            }
        }
        String url = urlBuilder.getDomain() + "/api/getPreOrderByGoods";
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getToken());
        params.put("shoppingList", shoppingList);
        PublicNet.get(url, new RequestParams(params), new DisposeDataListener<PreOrderBean>() {
            @Override
            public void onSuccess(PreOrderBean body) {
                // Only a 200 code updates the screen; any other code is ignored silently, leaving
                // the counts at 0 and shoppingList as the cart-built string.
                if (body.getCode() == 200) {
                    preOrderBean = body;
                    shopName.setText(preOrderBean.getData().getStoreName());
                    finalGoodsCount = preOrderBean.getData().getFinalGoodsCount();
                    originGoodsCount = preOrderBean.getData().getOriginGoodsCount();
                    goodsList = preOrderBean.getData().getGoodsList();
                    // Rebuilds shoppingList from the server's goods ids with the same joining
                    // rule, so the order later posts exactly the goods the server returned.
                    for (int i = 0; i < goodsList.size(); i++) {
                        if (i == 0) {
                            shoppingList = goodsList.get(i).getId() + ",";
                        } else if (i == goodsList.size() - 1) {
                            shoppingList = shoppingList + goodsList.get(i).getId();
                        } else {
                            shoppingList = shoppingList + goodsList.get(i).getId() + ",";
                        }
                    }
                }
            }

            @Override
            public void onFailure(Object t) {
                // The failure object is cast to OkHttpException, so the listener is expected to
                // deliver only that type here.
                OkHttpException exception = (OkHttpException) t;
                showDialog(exception.getEmsg().toString());
            }
        });
    }

    /**
     * Centered message dialog used when the pre-order request fails. Touching outside does not
     * close it; the back key closes both the dialog and this screen, and its back button opens
     * ProductListActivity.
     */
    private void showDialog(String msg) {
        final Dialog bottomDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(R.layout.dialog_order_tishi);
        Window dialogWindow = bottomDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        bottomDialog.show();
        bottomDialog.setCanceledOnTouchOutside(false);
        bottomDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The repeat-count check skips auto-repeated presses while the key is held.
                // Returning false leaves the key event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                    finish();
                }
                return false;
            }
        });
        TextView message = bottomDialog.findViewById(R.id.message);
        message.setText(msg);
        bottomDialog.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderConfirmationActivity.this, ProductListActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches the delivery fee for siteId and userid and shows the pay total as cart amount plus
     * the charged fee. It runs after an address is chosen (from the handler or the edit-address
     * reply).
     */
    private void getSendMoney() {
        String url = urlBuilder.getDomain() + "/api/getSendMoney";
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getToken());
        params.put("siteId", siteId);
        params.put("userSaleId", userid);
        L.e(siteId + "===" + userid);
        PublicNet.get(url, new RequestParams(params), new DisposeDataListener<SendMoneyBean>() {
            @Override
            public void onSuccess(SendMoneyBean body) {
                if (body.getCode() == 200) {
                    data = body.getData();
                    sendmoney = data.getOriginSendMoney();
                    realsendmoney = data.getRealSendMoney();
                    // The amount goes through Double.toString so its decimal form is kept; the fee
                    // is parsed to a double, e.g. amount 12.5 and fee "3" → "¥15.5".
                    BigDecimal amount = new BigDecimal(Double.toString(carListBean.getData().getAmount()));
                    BigDecimal fee = new BigDecimal(Double.valueOf(realsendmoney));
                    payMoney.setText("¥" + amount.add(fee).doubleValue());
                    // With no original fee only the charged fee is shown. Otherwise the original
                    // fee is shown next to it with a strike-through.
                    if (sendmoney == null) {
                        sendMoney.setVisibility(View.GONE);
                        noChoseAddress.setVisibility(View.GONE);
                        realSendMoney.setVisibility(View.VISIBLE);
                        realSendMoney.setText("¥" + data.getRealSendMoney());
                        // setFlags replaces all of the paint's flags with just the strike-through
                        // flag.
                        sendMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        sendMoney.setVisibility(View.VISIBLE);
                        noChoseAddress.setVisibility(View.GONE);
                        realSendMoney.setVisibility(View.VISIBLE);
                        sendMoney.setText("¥" + data.getOriginSendMoney());
                        realSendMoney.setText("¥" + data.getRealSendMoney());
                        sendMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                }
            }

            @Override
            public void onFailure(Object t) {
                OkHttpException exception = (OkHttpException) t;
                ToastUtils.showShortToast(exception.getEmsg().toString());
            }
        });
    }

    /**
     * Loads the user's addresses with a raw OkHttp callback. The progress dismissal is posted to
     * the UI thread, and the success result goes through handler, so view changes happen on the
     * main thread.
     */
    private void getAddressList() {
        show("订单详情", "正在获取订单详情...");
        HttpUtils.sendOkHttpGetRequest(urlBuilder.getDomain() + "/api/getSiteList?token=" + MyApplication.getToken(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
                ToastUtils.showShortToast("网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                addressBean = JSON.parseObject(json, AddressBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
                if (addressBean.getCode() == 200) {
                    // New entries are appended to addressList. The handler then reads the list
                    // with message code 1.
                    addressList.addAll(addressBean.getData().getSiteList());
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                } else {
                    ToastUtils.showl(addressBean.getMessage());
                }
            }
        });
    }

    /**
     * Created with no looper argument, so it runs on the thread that built the activity. It
     * updates the address views and starts the fee request.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // With no addresses, the add-address prompt shows and the total is just the cart
                // amount, with no delivery fee.
                if (addressList.size() == 0) {
                    addressIs.setVisibility(View.GONE);
                    addressNo.setVisibility(View.VISIBLE);
                    noChoseAddress.setVisibility(View.VISIBLE);
                    payMoney.setText("¥" + carListBean.getData().getAmount());
                } else {
                    // The first address flagged def == 1 wins. The return stops the first-entry
                    // fallback below from running and from asking for the fee twice.
                    for (int i = 0; i < addressList.size(); i++) {
                        if (addressList.get(i).getDef() == 1) {
                            consigneeName.setText(addressList.get(i).getName() + " ，");
                            phone.setText(addressList.get(i).getPhone());
                            address.setText(addressList.get(i).getSite() + addressList.get(i).getDetails());
                            siteId = String.valueOf(addressList.get(i).getId());
                            getSendMoney();
                            return;
                        }
                    }
                    // When no address is the default, the first entry in the list is used.
                    if (addressList.size() > 0) {
                        consigneeName.setText(addressList.get(0).getName() + " ，");
                        phone.setText(addressList.get(0).getPhone());
                        address.setText(addressList.get(0).getSite() + addressList.get(0).getDetails());
                        siteId = String.valueOf(addressList.get(0).getId());
                    }
                    getSendMoney();
                }
            }
        }
    };

    private void initRecycleView() {
        // Sets up the vertical cart list and converts unit prices to line totals before the
        // adapter shows them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderList.setLayoutManager(layoutManager);
        if (carList.size() > 0) {
            userid = String.valueOf(carList.get(0).getUserSaleId());
        }
        for (int i = 0; i < carList.size(); i++) {
            // Multiplies via decimal strings to avoid binary rounding, e.g. count 3 × price 2.5 →
            // 7.5. The result replaces the stored price in place.
            BigDecimal count = new BigDecimal(Double.toString(carList.get(i).getCount()));
            BigDecimal price = new BigDecimal(Double.toString(carList.get(i).getPrice()));
            carList.get(i).setPrice(count.multiply(price).doubleValue());
        }
        adapter = new CarDialogAdapter(R.layout.order_details_item, carList);
        rvOrderList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The add page gets status 0 and the address list page gets status 1; their replies
            // come back to onActivityResult.
            case R.id.address_no://添加地址
                Intent addAddressIntent = new Intent(this, AddAddressActivity.class);
                addAddressIntent.putExtra("status", 0);
                startActivityForResult(addAddressIntent, REQUEST_ADD_ADDRESS);
                break;
            case R.id.to_edit_address://修改地址
                Intent myAddressIntent = new Intent(this, MyAddressActivity.class);
                myAddressIntent.putExtra("status", 1);
                startActivityForResult(myAddressIntent, REQUEST_EDIT_ADDRESS);
                break;
            case R.id.disconts_chose://选择优惠券
                // Coupons need an address first. The cart amount goes to the coupon page as a
                // string so it can check which coupons apply.
                if (addressList.size() == 0) {
                    ToastUtils.showShortToast("您还没有选择收货地址~");
                } else {
                    Intent couponIntent = new Intent(this, ChooseCouponActivity.class);
                    couponIntent.putExtra("userid", userid);
                    couponIntent.putExtra("payMoney", String.valueOf(carListBean.getData().getAmount()));
                    startActivityForResult(couponIntent, REQUEST_COUPON);
                }
                break;
            case R.id.pay_now://立即支付
                // Stores the first line's seller id in MyApplication before ordering; this throws
                // when the cart is empty.
                MyApplication.userid = carList.get(0).getUserSaleId();
                // When the server returned fewer goods than were requested, the user has to
                // confirm before the same postAOrder request below is sent.
                if(finalGoodsCount != originGoodsCount) {
                    AlertDialog alertDialog = new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("有商品库存不足，是否继续？")
                            .setIcon(R.mipmap.newlogo)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    if (addressList.size() == 0) {
                                        ToastUtils.showShortToast("您还没有选择收货地址~");
                                    } else {
                                        String url = urlBuilder.getDomain() + "/api/postAOrder";
                                        HashMap<String, String> params = new HashMap<>();
                                        params.put("token", MyApplication.getToken());
                                        params.put("siteId", siteId);
                                        params.put("shoppingList", shoppingList);
                                        params.put("couponCode", couponCode);
                                        params.put("payType", payType);
                                        params.put("userSaleId", userid);
                                        // On success the order number is kept here and in
                                        // MyApplication, and the pay sheet opens with the total
                                        // currently on screen. A reply with null data does nothing
                                        // further.
                                        PublicNet.post(url, new RequestParams(params), new DisposeDataListener<OrderConfirmation>() {
                                            @Override
                                            public void onSuccess(OrderConfirmation body) {
                                                dismiss();
                                                if (body.getData() != null) {
                                                    orderNumber = body.getData().getOrderNumber();
                                                    MyApplication.orderNumber = orderNumber;
                                                    showBottomDialog(payMoney.getText().toString(), body.getData().getOrderNumber());
                                                }
                                            }

                                            @Override
                                            public void onFailure(Object t) {
                                                dismiss();
                                                OkHttpException exception = (OkHttpException) t;
                                                ToastUtils.showl(exception.getEmsg().toString());
                                                Log.d("=====", exception.getEmsg().toString() + "1.1");
                                            }
                                        });
                                    }
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ToastUtils.showLongToast("已取消");
                                }
                            })
                            .create();
                    alertDialog.show();
                }else {
                    // Same order post as in the confirmation branch, sent right away when all
                    // goods are available.
                    if (addressList.size() == 0) {
                        ToastUtils.showShortToast("您还没有选择收货地址~");
                    } else {
                        String url = urlBuilder.getDomain() + "/api/postAOrder";
                        HashMap<String, String> params = new HashMap<>();
                        params.put("token", MyApplication.getToken());
                        params.put("siteId", siteId);
                        params.put("shoppingList", shoppingList);
                        params.put("couponCode", couponCode);
                        params.put("payType", payType);
                        params.put("userSaleId", userid);
                        PublicNet.post(url, new RequestParams(params), new DisposeDataListener<OrderConfirmation>() {
                            @Override
                            public void onSuccess(OrderConfirmation body) {
                                dismiss();
                                if (body.getData() != null) {
                                    orderNumber = body.getData().getOrderNumber();
                                    MyApplication.orderNumber = orderNumber;
                                    showBottomDialog(payMoney.getText().toString(), body.getData().getOrderNumber());
                                }
                            }

                            @Override
                            public void onFailure(Object t) {
                                dismiss();
                                OkHttpException exception = (OkHttpException) t;
                                ToastUtils.showl(exception.getEmsg().toString());
                                Log.d("=====", exception.getEmsg().toString() + "1.1");
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * Payment choice in the sheet: 0 none, 1 WeChat, 2 Alipay. It is an activity field and is
     * never reset, so a later sheet keeps the earlier choice.
     */
    int payChoice = 0;

    /**
     * Bottom sheet that shows the amount and two payment icons; tapping an icon marks it checked
     * and clears the other.
     */
    private void showBottomDialog(String money, String orderNo) {
        final Dialog bottomDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View contentView = View.inflate(this, R.layout.dialog_order_confirmation_layout, null);
        bottomDialog.setContentView(contentView);
        TextView payMoney = contentView.findViewById(R.id.pay_money);
        ImageView imgWeixin = contentView.findViewById(R.id.img_weixin_pay);
        ImageView imgZhifubao = contentView.findViewById(R.id.img_ali_pay);

        payMoney.setText(money);

        Window dialogWindow = bottomDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        bottomDialog.show();

        imgWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgWeixin.setImageResource(R.mipmap.check_bg);
                imgZhifubao.setImageResource(R.mipmap.normal);
                payChoice = 1;
            }
        });
        imgZhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payChoice = 2;
                imgWeixin.setImageResource(R.mipmap.normal);
                imgZhifubao.setImageResource(R.mipmap.check_bg);
            }
        });
        bottomDialog.findViewById(R.id.pay_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet closes before the choice is checked, so with no choice the user sees
                // the toast and must press pay again on the main screen.
                bottomDialog.dismiss();
                if (payChoice == 0) {
                    ToastUtils.showl("请选择支付方式");
                } else if (payChoice == 1) {
                    weixinPay(orderNo);
                } else {
                    aliPay(orderNo);
                }
            }
        });
    }

    /**
     * Asks the server for WeChat prepay data for the order number and hands the returned
     * WxPublicPay to startWechatPay. A reply with null data does nothing.
     */
    private void weixinPay(String orderNo) {
        String url = urlBuilder.getDomain() + UrlBuilder.weixinPayUrl;
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getToken());
        params.put("orderNo", orderNo);
        PublicNet.post(url, new RequestParams(params), new DisposeDataListener<WxPayBean>() {
            @Override
            public void onSuccess(WxPayBean body) {
                dismiss();
                Data data = body.getData();
                if (data != null) {
                    WxPublicPay wxPublicPay = data.getWxPublicPay();
                    startWechatPay(wxPublicPay);
                }
            }

            @Override
            public void onFailure(Object t) {
                dismiss();
                OkHttpException exception = (OkHttpException) t;
                ToastUtils.showl(exception.getEmsg().toString());
            }
        });
    }

    /**
     * Registers the app id returned by the server with the WeChat SDK, then sends a PayReq built
     * from the server's prepay id, nonce, timestamp and signature.
     */
    private void startWechatPay(WxPublicPay wxPublicPay) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, wxPublicPay.getAppid());
        api.registerApp(wxPublicPay.getAppid());

        String appId = wxPublicPay.getAppid();
        String partnerId = "YOUR_WECHAT_PARTNER_ID";
        // "Sign=WXPay" is the fixed package value the WeChat SDK expects for app payments.
        String packageValue = "Sign=WXPay";
        String nonceStr = wxPublicPay.getNoncestr();
        String timeStamp = wxPublicPay.getTimestamp() + "";
        String sign = wxPublicPay.getSign();
        String prepayId = wxPublicPay.getPrepayid();

        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        api.sendReq(req);
    }

    /**
     * Fetches the signed Alipay order string for the order number and runs the Alipay SDK with it.
     */
    private void aliPay(String orderNo) {
        String url = urlBuilder.getDomain() + UrlBuilder.aliPayUrl;
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getToken());
        params.put("orderNo", orderNo);
        PublicNet.post(url, new RequestParams(params), new DisposeDataListener<AliPay>() {
            @Override
            public void onSuccess(AliPay body) {
                com.dralatec.bussticket.module.OrderConfirmation.alipay.Data data = body.getData();
                if (data != null) {
                    String orderSgin = data.getOrderSgin();
                    // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread.
                    // Its result map goes to mHandler for handling on the main thread.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                            PayTask alipay = new PayTask(OrderConfirmationActivity.this);
                            Map<String, String> result = alipay.payV2(orderSgin, true);
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }

            @Override
            public void onFailure(Object t) {
                dismiss();
                OkHttpException exception = (OkHttpException) t;
                ToastUtils.showl(exception.getEmsg().toString());
            }
        });
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Reads the Alipay result map sent by aliPay. Status "9000" marks a successful payment
            // and opens PayFinishActivity with the seller id and order number, then closes this
            // screen.
            Map<String, String> payResult = (Map<String, String>) msg.obj;
            String resultStatus = payResult.get("resultStatus");
            if (resultStatus.equals("9000")) {
                Intent i = new Intent(OrderConfirmationActivity.this, PayFinishActivity.class);
                i.putExtra("userid", carList.get(0).getUserSaleId());
                i.putExtra("orderNumber", orderNumber);
                startActivity(i);
                finish();
            } else {
                ToastUtils.showl("支付失败");
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Add-address reply: shows the returned address right away, then reloads the address list
        // so siteId and the delivery fee come from the server.
        // Leaving the add page with back also gives code 0, but with no data; nothing changes then.
        if (resultCode == 0 && requestCode == REQUEST_ADD_ADDRESS && data != null) {
            String name = data.getStringExtra("name");
            String phoneNumber = data.getStringExtra("phone");
            String address = data.getStringExtra("city");
            String details = data.getStringExtra("detailAddress");
            addressIs.setVisibility(View.VISIBLE);
            addressNo.setVisibility(View.GONE);
            consigneeName.setText(name);
            phone.setText(phoneNumber);
            this.address.setText(address + details);
            getAddressList();
        }
        // Edit-address reply: takes siteId from the extras (0 if absent) and recalculates the
        // delivery fee for it.
        if (resultCode == 1 && requestCode == REQUEST_EDIT_ADDRESS) {
            String name = data.getStringExtra("name");
            String phoneNumber = data.getStringExtra("phone");
            String address = data.getStringExtra("city");
            String details = data.getStringExtra("details");
            siteId = String.valueOf(data.getIntExtra("siteId", 0));
            consigneeName.setText(name);
            phone.setText(phoneNumber);
            this.address.setText(address + details);
            getSendMoney();
        }
        // Coupon reply: "0" means no coupon and the total is amount + charged fee again. Otherwise
        // total = amount − coupon + charged fee, e.g. 20 − 5 + 3 → "¥18.0". This step parses
        // realsendmoney, so it needs getSendMoney to have succeeded first.
        if (resultCode == ChooseCouponActivity.RESULT_CODE && requestCode == REQUEST_COUPON) {
            couponCode = data.getStringExtra("couponCode");
            String couponMoney = data.getStringExtra("couponMoney");
            if (couponMoney.equals("0")) {
                discontsNum.setText("不使用优惠券");
                payMoney.setText("¥" + new BigDecimal(Double.toString(carListBean.getData().getAmount())).add(new BigDecimal(Double.valueOf(realsendmoney))).doubleValue());
                youhuiMoney.setText("| 已优惠 ¥" + couponMoney);
            } else {
                discontsNum.setText("-¥" + couponMoney);
                BigDecimal amount = new BigDecimal(Double.toString(carListBean.getData().getAmount()));
                BigDecimal coupon = new BigDecimal(Double.toString(Double.valueOf(couponMoney)));
                BigDecimal fee = new BigDecimal(Double.valueOf(realsendmoney));
                payMoney.setText("¥" + amount.subtract(coupon).add(fee).doubleValue());
                youhuiMoney.setText("| 已优惠 ¥" + couponMoney);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication application = (MyApplication) getApplication();
        // The application-wide finish flag is cleared before this screen closes, so it closes only
        // once per set.
        if (application.isFinsh()) {
            application.setFinsh(false);
            finish();
        }
    }
}
