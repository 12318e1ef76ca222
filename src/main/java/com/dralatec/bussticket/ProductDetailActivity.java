/*
 * Shows one product's details, lets the user add it to or remove it from the shopping cart, and
 * leads on to order confirmation. initialized reads the product id, the cart and product list
 * beans, the user id and the product's list position from the Intent. It then starts two OkHttp
 * requests, one for the product and one for the cart. Each network callback runs off the main
 * thread, so it only parses and posts a Message to handler, whose what code (1 add, 2 remove, 3
 * product loaded, 4 cart loaded) picks the view update. Add, remove and buy clicks share one 500
 * ms throttle.
 */
package com.dralatec.bussticket;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.dralatec.bussticket.activity.BaseActivity;
import com.dralatec.bussticket.activity.OrderConfirmationActivity;
import com.dralatec.bussticket.adapter.PhotoPageAdapter;
import com.dralatec.bussticket.adapter.ProductListAdapterBySortId;
import com.dralatec.bussticket.bean.CarListBean;
import com.dralatec.bussticket.bean.ProductBean;
import com.dralatec.bussticket.bean.ProductDetailBean;
import com.dralatec.bussticket.utils.HttpUtils;
import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.ToastUtils;
import com.dralatec.bussticket.view.DialogCar;
import com.dralatec.bussticket.view.GuidePageChangeListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public class ProductDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private ProductDetailBean productDetailBean;
    private CarListBean carListBean;
    @BindView(R.id.detal_prodect_name)
    TextView productName;
    @BindView(R.id.sale_num)
    TextView saleNum;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.shop_jia)
    ImageView shopAdd;
    @BindView(R.id.car_is)
    RelativeLayout caris;
    @BindView(R.id.car_no)
    RelativeLayout carno;
    @BindView(R.id.car_list)
    ImageView btCarList;
    @BindView(R.id.car_total_money)
    TextView carTotalMoney;
    @BindView(R.id.car_total)
    RelativeLayout carTotalNum;
    @BindView(R.id.shop_jian)
    ImageView shopDel;
    public Context context;
    @BindView(R.id.cartotal)
    TextView carTotalNumText;
    @BindView(R.id.shop_num)
    TextView shopNum;
    @BindView(R.id.go_buy)
    RelativeLayout toBuy;
    @BindView(R.id.rcy_product_img)
    ViewPager viewPager;
    RelativeLayout car;
    RelativeLayout nocar;
    /**
     * Time of the last accepted add, remove or buy click. There is one value for all three, so an
     * add followed by a buy within 500 ms rejects the buy.
     */
    private long mLastClickTime = 0;
    public static final long TIME_INTERVAL = 500L;
    private ProductDetailBean.DataBean.Goods goods;
    /**
     * Sized 3 here but replaced with one dot per gallery page when the product arrives.
     */
    private ImageView[] tips = new ImageView[3];
    private ViewGroup group;
    private ImageView imageView;
    private ProductListAdapterBySortId productAdapter;
    private ProductBean productBean;
    /**
     * Starts as the shopping list of the cart bean from the Intent. After each cart fetch with
     * code 200 it is cleared and refilled, and its size decides whether the cart or the empty-cart
     * layout shows and whether buying is allowed.
     */
    private List<CarListBean.DataBean.CarBean> carlist = new ArrayList<>();
    /**
     * Position of this product in productBean's goods list, 0 when the extra is absent; every
     * count read or write in handler goes through it.
     */
    private int index;
    private int userid;
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        shopAdd.setOnClickListener(this);
        shopDel.setOnClickListener(this);
        btCarList.setOnClickListener(this);
        toBuy.setOnClickListener(this);

    }

    @Override
    protected void initialized() {
        // The carListBean and productBean extras must be present: a missing one is null and the
        // getData calls below throw.
        id = getIntent().getStringExtra("id");
        carListBean = (CarListBean) getIntent().getSerializableExtra("carListBean");
        productBean = (ProductBean) getIntent().getSerializableExtra("productBean");
        carlist = carListBean.getData().getShopping();
        productListBeans = productBean.getData().getGoods();
        productAdapter = new ProductListAdapterBySortId(R.layout.item_product, productListBeans);
        userid = getIntent().getIntExtra("userid", 0);
        index = getIntent().getIntExtra("position", 0);
        initView(id);
        getCarList();
        context = this;
    }

    private void initView(String id) {
        // 获取商品详情列表
        String url = urlBuilder.getDomain() + "/api/getGoodsByGoodsId?id="+id;
        HttpUtils.sendOkHttpGetRequest(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on OkHttp's callback thread, so views are not touched here; the parsed
                // goods go to handler as what 3. Only code 200 counts as success.
                final String s = response.body().string();
                productDetailBean = JSON.parseObject(s, ProductDetailBean.class);
                if (productDetailBean.getCode() == 200) {
                    goods = productDetailBean.getData().getGoods();
                    Message message = new Message();
                    message.obj = goods;
                    message.what = 3;
                    handler.sendMessage(message);
                } else {
                    ToastUtils.showl(productDetailBean.getMessage());
                }
                L.i(s);
            }
        });
    }


    /**
     * Built without a Looper argument while the activity is being constructed, so it binds to that
     * thread's looper, the main one, and every view update from the network callbacks runs there.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Add result: msg.obj is the raw response text. On code "200" the shown and stored
            // count both rise by one, e.g. 2 becomes 3. The cart is refetched either way, so the
            // totals follow the server.
            if (msg.what == 1) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(msg.obj.toString());
                if (jsonObject.getString("code").equals("200")) {
                    ToastUtils.showShortToast("添加成功");
                    shopNum.setText((productBean.getData().getGoods().get(index).getCount() + 1) + "");
                    productBean.getData().getGoods().get(index).setCount(productBean.getData().getGoods().get(index).getCount() + 1);
                }
                getCarList();
            } else if (msg.what == 2) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(msg.obj.toString());
                if (jsonObject.getString("code").equals("200")) {
                    ToastUtils.showShortToast("操作成功");
                    shopNum.setText((productBean.getData().getGoods().get(index).getCount() - 1) + "");
                    productBean.getData().getGoods().get(index).setCount(productBean.getData().getGoods().get(index).getCount() - 1);
                } else {
                    ToastUtils.showShortToast("操作失败");
                }
                getCarList();
            } else if (msg.what == 3) {
                productName.setText(goods.getName());
                saleNum.setText(goods.getSalenum() + "件");
                price.setText(goods.getPrice() + "");
                shopNum.setText(productBean.getData().getGoods().get(index).getCount() + "");
                List lists = new ArrayList();
                lists.add(goods.getPic());
                lists.add(goods.getPico());
                lists.add(goods.getPict());
                List<View> views = new ArrayList<View>();
                View viewtop;
                for (int i = 0; i < lists.size(); i++) {
                    viewtop = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_product_img, null);
                    ImageView imageView = viewtop.findViewById(R.id._detal_product_img);
                    //设置图片的高宽度
                    imageView.setAdjustViewBounds(true);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // A missing picture is null, and Glide shows an empty page for it.
                    String imgurl = (String) lists.get(i);
                    Glide.with(ProductDetailActivity.this).load(imgurl).into(imageView);
                    Log.d("高度====", viewtop.getHeight() + "");
                    views.add(viewtop);
                }
                group = findViewById(R.id.viewGroup);
                // One dot per page; the first gets one background and the rest the other, and the
                // array is handed with the pages to GuidePageChangeListener.
                tips = new ImageView[views.size()];
                for (int i = 0; i < views.size(); i++) {
                    imageView = new ImageView(ProductDetailActivity.this);
                    // Dots are 30 by 30 pixels with a 20 pixel right margin.
                    imageView.setLayoutParams(new ViewGroup.MarginLayoutParams(30, 30));
                    ((ViewGroup.MarginLayoutParams) imageView.getLayoutParams()).rightMargin = 20;
                    imageView.setPadding(20, 0, 20, 0);
                    tips[i] = imageView;
                    if (i == 0) {
                        tips[i].setBackgroundResource(R.mipmap.yuandianlvse);
                    } else {
                        tips[i].setBackgroundResource(R.mipmap.yuandianhuise);
                    }
                    group.addView(tips[i]);
                }
                PhotoPageAdapter adapter = new PhotoPageAdapter(views);
                viewPager.setAdapter(adapter);
                viewPager.addOnPageChangeListener(new GuidePageChangeListener(tips, views));
            } else if (msg.what == 4) {
                // Cart loaded: reads the carListBean field that getCarList just replaced. The two
                // checks on count split it into nonzero, which shows the badge with the count, and
                // zero, which hides it with INVISIBLE so its space is kept.
                carTotalMoney.setText(carListBean.getData().getAmount() + "");
                if (carListBean.getData().getCount() != 0) {
                    carTotalNum.setVisibility(View.VISIBLE);
                    carTotalNumText.setText(carListBean.getData().getCount()+"");
                }
                if (carListBean.getData().getCount() == 0) {
                    carTotalNum.setVisibility(View.INVISIBLE);
                    carTotalNumText.setText(carListBean.getData().getCount()+"");
                }
                Log.d("==", carListBean.getData().getCount() + "");
                // The list is only refreshed on code 200; on any other code it keeps its previous
                // entries, and the empty or non-empty layout below follows that list.
                if (carListBean.getCode() == 200) {
                    carlist.clear();
                    carlist.addAll(carListBean.getData().getShopping());
                }
                if (carlist.size() == 0) {
                    caris.setVisibility(View.GONE);
                    carno.setVisibility(View.VISIBLE);
                } else {
                    carno.setVisibility(View.GONE);
                    caris.setVisibility(View.VISIBLE);
                }
            }
        }

    };

    public void getCarList() {
        // Asks for page 1 with size 10, so only the first ten cart lines are requested; the user
        // id and the stored token are sent as query parameters.
        String url = urlBuilder.getDomain() + "/api/getShopping?userSaleId=" + userid + "&token=" + MyApplication.getToken() + "&pageIndex=1&pageSize=10";
        HttpUtils.sendOkHttpGetRequest(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                // The new bean replaces the field before the message is sent; message 4 carries no
                // object, so handler reads the field.
                carListBean = JSON.parseObject(s, CarListBean.class);
                Message message = new Message();
                message.what = 4;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Filled in initialized from productBean's goods and shared with the adapter and the cart
     * dialog.
     */
    private List<ProductBean.DataBean.ProductListBean> productListBeans = new ArrayList<>();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity at once instead of passing the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClick(View v) {
        // 当前时间
        long currentTime;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.shop_jia://购物车添加商品
                // A click counts only if more than 500 ms have passed since the last accepted one.
                // At 1000 after 700 the gap is 300, so only a toast shows and mLastClickTime stays
                // 700.
                currentTime = System.currentTimeMillis();
                if (currentTime - mLastClickTime > TIME_INTERVAL) {
                    // Posts the token and goods id as a form; the response text is forwarded
                    // untouched as what 1.
                    HttpUtils.sendOkHttpPostRequest(urlBuilder.getDomain() + "/api/addShopping", new FormBody.Builder().add("token", MyApplication.getToken()).add("goodsId", id).build(), new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String s = response.body().string();
                            Message message = new Message();
                            message.what = 1;
                            message.obj = s;
                            handler.sendMessage(message);
                        }
                    });
                    mLastClickTime = currentTime;
                } else {
                    ToastUtils.showShortToast("点击次数过快,请悠着点~");
                }
                break;
            case R.id.shop_jian://购物车删减商品
                currentTime = System.currentTimeMillis();
                if (currentTime - mLastClickTime > TIME_INTERVAL) {
                    // Same request shape as the add case against the remove endpoint, forwarded as
                    // what 2.
                    HttpUtils.sendOkHttpPostRequest(urlBuilder.getDomain() + "/api/subShopping", new FormBody.Builder().add("token", MyApplication.getToken()).add("goodsId", id).build(), new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String s = response.body().string();
                            Message message = new Message();
                            message.obj = s;
                            message.what = 2;
                            handler.sendMessage(message);
                        }
                    });
                    mLastClickTime = currentTime;
                } else {
                    ToastUtils.showShortToast("点击次数过快,请悠着点~");
                }
                break;
            case R.id.car_list:
                // id must be a numeric string here, since Integer.valueOf throws
                // NumberFormatException otherwise.
                new DialogCar(this, productListBeans, productAdapter, context, carTotalMoney, carTotalNum, carTotalNumText, productBean, shopNum, Integer.valueOf(id), caris, carno, car, nocar).show();
                break;
            case R.id.go_buy:
                currentTime = System.currentTimeMillis();
                if (currentTime - mLastClickTime > TIME_INTERVAL) {
                    // With an empty carlist only a toast shows; otherwise the current carListBean
                    // goes to order confirmation. The throttle time is updated in both cases.
                    if (carlist.size() == 0) {
                        ToastUtils.showShortToast("购物车是空的哦~");
                    } else {
                        Intent intent = new Intent(ProductDetailActivity.this, OrderConfirmationActivity.class);
                        intent.putExtra("carListBean", carListBean);
                        startActivity(intent);
                    }
                    mLastClickTime = currentTime;
                } else {
                    ToastUtils.showShortToast("点击次数过快,请悠着点~");
                }
                break;
        }
    }

}
