/*
 * Shows one taxi order passed in through the launching Intent and lets the user cancel it, or
 * raise or lower its price and republish it, while the order is still waiting to be accepted.
 * initialized() reads the order into takingCarModel, fills the address and time rows and picks one
 * of two panels from the order state. onClick() routes taps to cancelling, to changePrice() or to
 * republishing; cancelling and republishing call the server through PublicNet. Every exit path
 * (back icon, system back, successful cancel) finishes the screen with a RESULT_OK Intent so the
 * caller can update its own copy of the order.
 */
package com.dralatec.bussticket.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.adapter.OrderTaxiAdapter;
import com.dralatec.bussticket.bean.BaseBean;
import com.dralatec.bussticket.bean.TakingCarBean;
import com.dralatec.bussticket.layout.TitleLayout;
import com.dralatec.bussticket.net.PublicNet;
import com.dralatec.bussticket.okhttp.exception.OkHttpException;
import com.dralatec.bussticket.okhttp.listener.DisposeDataListener;
import com.dralatec.bussticket.okhttp.request.RequestParams;
import com.dralatec.bussticket.utils.AlertUtils;
import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.ToastUtils;

public class OrderTaxiDetailActivity extends BaseActivity {

    /**
     * Not bound by annotation: it is taken from titleLayout in initialized(), so initListener()
     * only works if it runs after initialized().
     */
    private ImageView titleBack;

    @BindView(R.id.tv_order_created_time)
    TextView tvOrderCreatedTime;
    @BindView(R.id.tv_order_start_address)
    TextView tvOrderStartAddress;
    @BindView(R.id.tv_order_end_address)
    TextView tvOrderEndAddress;

    @BindView(R.id.cl_close_order_state)
    ConstraintLayout clCloseOrderState;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_order_state_info)
    TextView tvOrderStateInfo;

    @BindView(R.id.cl_wait_for_accept_order_state)
    ConstraintLayout clWaitForAcceptOrderState;
    @BindView(R.id.tv_order_original_state)
    TextView tvOrderOriginalState;
    @BindView(R.id.tv_order_del_money)
    TextView tvOrderDelMoney;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_order_price_unit)
    TextView tvOrderPriceUnit;
    @BindView(R.id.tv_order_add_money)
    TextView tvOrderAddMoney;
    @BindView(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @BindView(R.id.btn_issue_new_order)
    Button btnIssueNewOrder;
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;

    /**
     * The order being shown, read from the OrderTaxiActivity.ORDER_INFO extra; its money is the
     * baseline that changePrice() compares against, and its orderNo is sent with both server
     * calls.
     */
    private TakingCarBean.DataBean.TakingCarModel takingCarModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_taxi_detail;
    }

    /**
     * All five views share this activity as their click handler, and onClick() tells them apart by
     * view id.
     */
    @Override
    protected void initListener() {
        titleBack.setOnClickListener(this);
        tvOrderAddMoney.setOnClickListener(this);
        tvOrderDelMoney.setOnClickListener(this);
        tvCancelOrder.setOnClickListener(this);
        btnIssueNewOrder.setOnClickListener(this);
    }

    /**
     * Each text field is written only when its value is non-null, so a missing value leaves the
     * layout's default text. If the extra itself is missing, nothing is filled and no panel is
     * chosen.
     */
    @Override
    protected void initialized() {
        TextView tvTitle = titleLayout.getTvTitle();
        titleBack = titleLayout.getTitleBack();
        takingCarModel = (TakingCarBean.DataBean.TakingCarModel) getIntent().getSerializableExtra(OrderTaxiActivity.ORDER_INFO);
        if (takingCarModel != null) {
            String addTime = takingCarModel.getAddTime();
            if (addTime != null) {
                tvOrderCreatedTime.setText(addTime);
            }
            String origin = takingCarModel.getOrigin();
            if (origin != null) {
                tvOrderStartAddress.setText(origin);
            }
            String destination = takingCarModel.getDestination();
            if (destination != null) {
                tvOrderEndAddress.setText(destination);
            }
            // The order state picks the title and the panel. An unaccepted order shows the
            // editable price panel; an accepted, finished or failed order shows the closed panel
            // with a status line. Any other state value leaves the layout as inflated.
            Integer state = takingCarModel.getState();
            if (state != null) {
                switch (state) {
                    case OrderTaxiAdapter.UNACCEPTED_ORDER:
                        tvTitle.setText("已发布");
                        orderState(true);
                        // Only this branch copies the stored money into the price field, so
                        // changePrice() and returnMoney() see the order's real price only for
                        // unaccepted orders.
                        tvOrderPrice.setText(takingCarModel.getMoney());
                        break;
                    case OrderTaxiAdapter.ACCEPTED_ORDER:
                        tvTitle.setText("已接单");
                        tvOrderState.setText("订单已接单");
                        // The driver line is built from the accepting driver's name and phone as
                        // stored on the order; a null value is printed as the text "null".
                        tvOrderStateInfo.setText("司机信息：" + takingCarModel.getAcceptName() + "，车牌号," + takingCarModel.getAcceptPhone());
                        orderState(false);
                        break;
                    // Finished and failed orders fall through to the same closed view.
                    case OrderTaxiAdapter.OVER_ORDER:
                    case OrderTaxiAdapter.FAILED_ORDER:
                        tvTitle.setText("订单关闭");
                        tvOrderState.setText("订单已结束");
                        orderState(false);
                        break;
                }
            }
        }
    }

    /**
     * Exactly one of the two panels is visible at a time: true shows the wait-for-accept panel
     * with the price controls, false shows the closed-order panel.
     */
    private void orderState(Boolean state) {
        if (state) {
            clWaitForAcceptOrderState.setVisibility(View.VISIBLE);
            clCloseOrderState.setVisibility(View.GONE);
        } else {
            clWaitForAcceptOrderState.setVisibility(View.GONE);
            clCloseOrderState.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back icon does the same as the system back key: it returns the shown price and
            // finishes.
            case R.id.iv_back:
                returnMoney();
                break;
            // The plus and minus controls move the price by exactly one unit per tap.
            case R.id.tv_order_add_money:
                changePrice(1.00d);
                break;
            case R.id.tv_order_del_money:
                changePrice(-1.00d);
                break;
            case R.id.tv_cancel_order:
                // Asks for confirmation first; the request is sent only if the user confirms the
                // dialog, and nothing happens on dismiss because the negative listener is null.
                AlertUtils.alertDialog(this, "确认取消订单", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String url = urlBuilder.getDomain() + "/api/cancelCarOrder";
                        RequestParams params = new RequestParams();
                        params.put("token", MyApplication.getToken());
                        params.put("orderNo", takingCarModel.getOrderNo());
                        show("提示", "操作中...");
                        PublicNet.get(url, params, new DisposeDataListener<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                L.e("取消订单返回成功");
                                // The result is posted to the UI thread before any view or
                                // activity call. On success the caller receives FAILED_ORDER under
                                // "order_state", which marks the order as closed on its side.
                                runOnUiThread(() -> {
                                    dismiss();
                                    Intent intent = new Intent();
                                    intent.putExtra("order_state", OrderTaxiAdapter.FAILED_ORDER);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                });
                                L.e("成功返回值::::" + baseBean.getMessage() + baseBean.getCode());
                            }

                            @Override
                            public void onFailure(Object error) {
                                OkHttpException exception = (OkHttpException) error;
                                runOnUiThread(() -> {
                                    dismiss();
                                    // On any failure the dialog is dismissed and the screen stays
                                    // open, so the user can try again.
                                    ToastUtils.showl("未知原因!取消失败");
                                });
                            }
                        });
                    }
                }, null);
                break;
            case R.id.btn_issue_new_order:
                // Republishes the order with the price currently shown. The text is sent as it is,
                // for example "21.0" after one tap on plus from "20".
                String url = urlBuilder.getDomain() + "/api/updateCarOrder";
                RequestParams params = new RequestParams();
                params.put("token", MyApplication.getToken());
                params.put("orderNo", takingCarModel.getOrderNo());
                params.put("money", tvOrderPrice.getText().toString());
                show("提示", "发布中...");
                PublicNet.get(url, params, new DisposeDataListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        runOnUiThread(() -> {
                            //刷新ui
                            dismiss();
                            // After a successful publish the published price is the order's
                            // price, so the panel shows the original-state view again.
                            takingCarModel.setMoney(tvOrderPrice.getText().toString());
                            tvOrderOriginalState.setVisibility(View.VISIBLE);
                            tvOrderDelMoney.setVisibility(View.GONE);
                            btnIssueNewOrder.setVisibility(View.GONE);
                            ToastUtils.showl("发布成功");
                        });


                        L.e("成功返回值::::" + baseBean.getMessage() + baseBean.getCode());
                    }

                    @Override
                    public void onFailure(Object error) {
                        // Only the progress dialog is closed on failure; the price field and
                        // buttons stay as they were, so the user can publish again.
                        runOnUiThread(() -> {
                            dismiss();
                        });
                        OkHttpException exception = (OkHttpException) error;
                        L.e("失败返回：" + exception.getEmsg().toString());
                    }
                });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        returnMoney();
    }

    /**
     * Hands the current price text back under "order_money" with RESULT_OK. This happens even when
     * the price was never changed or republished, and for orders that are not unaccepted, where
     * the field still holds the layout's text.
     */
    private void returnMoney() {

        Intent intent = new Intent();
        intent.putExtra("order_money", tvOrderPrice.getText());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Reads the shown price, adds the step and chooses the controls from the result. Example with
     * stored money "20": shown "20", plus gives 21.0, which differs, so the minus and publish
     * controls appear and the field reads "21.0". Minus then gives 20.0, which equals 20, so the
     * original-state label returns and minus and publish are hidden again.
     */
    private void changePrice(double addNum) {
        // The shown text must parse as a double; it starts as the stored money and is later
        // replaced by Double.toString output such as "21.0".
        double orderPrice = Double.parseDouble(tvOrderPrice.getText().toString());
        orderPrice += addNum;

        // The comparison is an exact double equality with the stored money, parsed on every call,
        // so it follows any update made by a successful republish.
        if (orderPrice == Double.parseDouble(takingCarModel.getMoney())) {
            tvOrderOriginalState.setVisibility(View.VISIBLE);
            tvOrderDelMoney.setVisibility(View.GONE);
            btnIssueNewOrder.setVisibility(View.GONE);
        } else {
            tvOrderOriginalState.setVisibility(View.GONE);
            tvOrderDelMoney.setVisibility(View.VISIBLE);
            btnIssueNewOrder.setVisibility(View.VISIBLE);
        }
        tvOrderPrice.setText(Double.toString(orderPrice));
    }
}
