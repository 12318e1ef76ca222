/*
 * Shows one shop order's details. On start it reads the order number and two status codes from the
 * launching intent, then sends a GET request for that order. The response is parsed on the network
 * callback thread. If the server code is 200, every view update is posted to the UI thread in a
 * single runnable. That runnable fills the state and prompt texts, the shop name, one inflated row
 * per goods item, the discount and paid amounts, the logistics address, the order number, the
 * creation time and the payment method, and it skips any field the server left null.
 */
package com.dralatec.bussticket.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.adapter.OrderManagementAdapter;
import com.dralatec.bussticket.bean.OrderBeanByOrder;
import com.dralatec.bussticket.layout.TitleLayout;
import com.dralatec.bussticket.utils.HttpUtils;
import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.ToastUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class OrderDetailsActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.textView19)
    TextView tvOrderState;
    @BindView(R.id.tv_order_prompt)
    TextView tvOrderPrompt;
    @BindView(R.id.tv_sale_name)
    TextView tvSaleName;
    @BindView(R.id.rv_goods_list)
    LinearLayout llGoodsList;
    @BindView(R.id.ll_logistics)
    LinearLayout llLogistics;//是否显示物流信息
    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @BindView(R.id.ll_preferential)
    LinearLayout llPreferential;//是否显示优惠信息
    @BindView(R.id.tv_preferential)
    TextView tvPreferential;//优惠金额
    @BindView(R.id.ll_order_preferential)
    LinearLayout llOrderPreferential;
    @BindView(R.id.tv_order_preferential)
    TextView tvOrderPreferential;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;//商品总金额
    @BindView(R.id.tv_send_address)
    TextView tvSendAddress;//物流地址
    @BindView(R.id.tv_exp_info)
    TextView tvExpInfo;//快递信息
    @BindView(R.id.tv_send_method)
    TextView tvSendMethod;//配送方式
    @BindView(R.id.tv_sender)
    TextView tvSender;//寄件人
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;//订单编号
    @BindView(R.id.tv_order_created_time)
    TextView tvOrderCreatedTime;//创建时间
    @BindView(R.id.tv_pay_method)
    TextView tvPayMethod;//付款方式

    /**
     * Last parsed response; it is written on the network thread and read inside the posted
     * runnable.
     */
    private OrderBeanByOrder orderBean;
    /**
     * Order number passed in by the caller and sent as the request's query parameter.
     */
    private String orderNumber;
    /**
     * Read from the intent extras, defaulting to 0 when the extra is absent.
     */
    private int status;
    private int state;
    /**
     * Goods list from the response, assigned before the UI runnable is posted so the runnable sees
     * it.
     */
    private List<OrderBeanByOrder.DataBean.OrderVo.Goods> goods;

    @Override
    protected void initialized() {
        titleLayout.getTvTitle().setText(R.string.order_deitail);
        orderNumber = getIntent().getStringExtra("orderNumber");
        status = getIntent().getIntExtra("status",0);
        state = getIntent().getIntExtra("state",0);
        // The fetch starts only after orderNumber is read, because the URL is built from it.
        getDetailOrder();
    }

    private void getDetailOrder() {
        // The query carries the session token from MyApplication and the order number.
        String url = urlBuilder.getDomain() + "/api/detOrder" + "?token=" + MyApplication.getToken()
                + "&orderNumber=" + orderNumber;
        // OkHttp calls these methods on a background thread, not the main thread.
        HttpUtils.sendOkHttpGetRequest(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so the whole JSON text is pulled into
                // memory here.
                String responseBody = response.body().string();
                // fastjson maps the JSON onto OrderBeanByOrder. Code 200 is the success marker;
                // any other code shows the server's message.
                orderBean = JSON.parseObject(responseBody, OrderBeanByOrder.class);
                if (orderBean.getCode() == 200) {
                    goods = orderBean.getData().getOrderVo().getGoodsList();
                    // Views may only be touched on the main thread, so all updates below run in
                    // this posted runnable.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //获取订单状态
                            OrderBeanByOrder.DataBean.OrderVo orderVo = orderBean.getData().getOrderVo();
                            // This local status comes from the response and shadows the intent
                            // value of the same name. Codes 1 and -1 share the first text pair, 4
                            // uses the sixth pair, and any other code leaves the layout's texts
                            // unchanged.
                            int status = orderVo.getStatus();
                            switch (status) {
                                case OrderManagementAdapter.ORDER_WAIT_FOR_PAYMENT:
                                case OrderManagementAdapter.ORDER_CLOSE:
                                    tvOrderState.setText(getResources().getString(R.string.order_detail_state1));
                                    tvOrderPrompt.setText(getResources().getString(R.string.order_detail_prompt1));
                                    break;
                                case OrderManagementAdapter.ORDER_PAID:
                                    tvOrderState.setText(getResources().getString(R.string.order_detail_state2));
                                    tvOrderPrompt.setText(getResources().getString(R.string.order_detail_prompt2));
                                    break;
                                case OrderManagementAdapter.ORDER_CONFIRM:
                                    tvOrderState.setText(getResources().getString(R.string.order_detail_state3));
                                    tvOrderPrompt.setText(getResources().getString(R.string.order_detail_prompt3));
                                    break;
                                case OrderManagementAdapter.ORDER_DEAL_CLOSE:
                                    tvOrderState.setText(getResources().getString(R.string.order_detail_state6));
                                    tvOrderPrompt.setText(getResources().getString(R.string.order_detail_prompt6));
                                    break;
                            }

                            //商店名字
                            String shopName = orderBean.getData().getOrderVo().getShopName();
                            // Null fields are skipped throughout, which leaves whatever text the
                            // layout already shows.
                            if (shopName != null) {
                                tvSaleName.setText(shopName);
                            }
                            if (goods != null) {
                                for (OrderBeanByOrder.DataBean.OrderVo.Goods good : goods) {
                                    // Inflated with attachToRoot false so the row gets
                                    // llGoodsList's layout params, then attached by addView below.
                                    // Rows are appended without clearing, once per response.
                                    View inflate = LayoutInflater.from(OrderDetailsActivity.this).inflate(R.layout.order_details_goods_item, llGoodsList, false);
                                    //商品图片
                                    ImageView ivGoodsImg = inflate.findViewById(R.id.iv_goods_img);
                                    String goodsPic = good.getGoodsPic();
                                    if (goodsPic!=null){
                                        Glide.with(OrderDetailsActivity.this).load(goodsPic).into(ivGoodsImg);
                                    }
                                    //商品名称
                                    TextView tvGoodsName = inflate.findViewById(R.id.tv_goods_name);
                                    String goodsName = good.getGoodsName();
                                    if (goodsName!=null){
                                        tvGoodsName.setText(goodsName);
                                    }
                                    //商品数量
                                    TextView tvGoodsNumber = inflate.findViewById(R.id.tv_goods_number);
                                    Integer goodsCount = good.getGoodsCount();
                                    if (goodsCount!=null){
                                        // Shown as, for example, "X 3" for a count of 3.
                                        tvGoodsNumber.setText("X "+goodsCount);
                                    }
                                    //商品总价
                                    TextView tvGoodsTotalPrice = inflate.findViewById(R.id.tv_total_price);
                                    BigDecimal price = good.getPrice();
                                    if (price!=null && goodsCount!=null){
                                        // The line total is the unit price times the count: a
                                        // price of 12.50 with a count of 3 gives 37.50. BigDecimal
                                        // keeps the scale, so no floating-point rounding appears.
                                        tvGoodsTotalPrice.setText(String.valueOf(price.multiply(new BigDecimal(good.getGoodsCount()))));
                                    }
                                    llGoodsList.addView(inflate);
                                }
                            }
                            //优惠金额
                            BigDecimal reduceAmount = orderBean.getData().getOrderVo().getReduceAmount();
                            // The same reduce amount fills both discount labels.
                            tvPreferential.setText(String.valueOf(reduceAmount));
                            tvOrderPreferential.setText(String.valueOf(reduceAmount));

                            //实际支付金额
                            BigDecimal actualAmount = orderBean.getData().getOrderVo().getActualAmount();
                            if (actualAmount!=null){
                                // The total-price label shows the amount actually paid, not a sum
                                // of the goods rows.
                                tvTotalPrice.setText(actualAmount.toString());
                            }

                            //物流信息
                            OrderBeanByOrder.DataBean.OrderVo.Logistics whLogistics = orderVo.getWhLogistics();
                            if (whLogistics!=null){
                                L.e(whLogistics.toString());
                                // The logistics block is made visible only when logistics data
                                // exists; otherwise its visibility stays as laid out. Only the end
                                // address is filled from it.
                                llLogistics.setVisibility(View.VISIBLE);
                                //物流地址
                                String endAddress = whLogistics.getEndAddress();
                                if (endAddress!=null){
                                    tvSendAddress.setText(endAddress);
                                }
                            }
                            //订单编号
                            String orderNumber = orderVo.getOrderNumber();
                            if (orderNumber!=null){
                                tvOrderNumber.setText(orderNumber);
                            }
                            //下单时间
                            String addTime = orderVo.getAddTime();
                            if (addTime!=null){
                                tvOrderCreatedTime.setText(addTime);
                            }
                            //支付方式
                            Integer payType = orderVo.getPayType();
                            if (payType!=null){
                                // Payment types 1 to 3 map to fixed labels, and any other value
                                // leaves the label untouched.
                                switch (payType){
                                    case 1:
                                    tvPayMethod.setText("支付宝支付");
                                    break;
                                    case 2:
                                    tvPayMethod.setText("微信支付");
                                    break;
                                    case 3:
                                    tvPayMethod.setText("银行卡支付");
                                    break;
                                }
                            }
                        }
                    });
                } else {
                    // For any non-200 code, the server's message is shown and no view is updated.
                    ToastUtils.showl(orderBean.getMessage());
                }
            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    /**
     * No listeners are registered, so the screen only displays data.
     */
    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }
}
