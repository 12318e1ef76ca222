/*
 * Lets the user pick one coupon for a payment and hands the choice back to the calling screen.
 * initialized reads the user id and pay amount from the launching intent and requests the coupon
 * list. The network callback puts a "不使用优惠券" entry ahead of the server's coupons, then builds the
 * list on the UI thread. Tapping an entry's cx_coupon view makes it the only selected entry and
 * copies its code, money and threshold into fields. The confirm button checks those fields against
 * the pay amount before returning them with result code 3.
 */
package com.dralatec.bussticket.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.adapter.ChoseConponAdapter;
import com.dralatec.bussticket.bean.ConponBean;
import com.dralatec.bussticket.utils.HttpUtils;
import com.dralatec.bussticket.utils.ToastUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ChooseCouponActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_confirm)
    Button ivConfirm;
    @BindView(R.id.coupon_list)
    RecyclerView couponList;
    private ConponBean conponBean;
    private ChoseConponAdapter choseConponAdapter;
    private String userid;
    private String payMoney = "0";
    /**
     * Backing list of the adapter. After a successful load, index 0 is the no-coupon entry and the
     * server's coupons follow in the order they were received.
     */
    private List<ConponBean.DataBean.ConponListBean> conponListBeans = new ArrayList<>();
    /**
     * Result code passed to setResult on both confirm paths, so the caller has to match on 3.
     */
    public static final int RESULT_CODE = 3;
    //选中的金额
    String couponMoney = "0";
    //选中的编码
    String couponCode = "";
    //选中的全额可用金额
    String fullMoney = "0";

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        ivConfirm.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_coupon;
    }

    @Override
    protected void initialized() {
        // payMoney replaces its "0" default with whatever the intent carries, and onClick later
        // parses it as a double.
        userid = getIntent().getStringExtra("userid");
        payMoney = getIntent().getStringExtra("payMoney");
        getMySaleCouponList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_confirm:
                // The coupon is returned only when the pay amount reaches the coupon's full-use
                // threshold and both a code and a money value are set. Example: payMoney "50" with
                // fullMoney "30" gives 50 >= 30, so the code and money are returned. With
                // fullMoney "80" the check fails and the toast is shown, unless the no-coupon
                // entry is selected. With the initial code "" this branch cannot pass.
                if (new BigDecimal(Double.valueOf(payMoney)).compareTo(new BigDecimal(Double.valueOf(fullMoney))) >= 0
                        && (couponCode != null && !couponCode.equals(""))
                        && (couponMoney != null && !couponMoney.equals(""))) {
                    Intent intent = new Intent();
                    intent.putExtra("couponCode", couponCode);
                    intent.putExtra("couponMoney", couponMoney);
                    ChooseCouponActivity.this.setResult(RESULT_CODE, intent);
                    finish();
                } else if (couponMoney.equals("不使用优惠券")) {
                    Intent intent = new Intent();
                    intent.putExtra("couponCode", "");
                    intent.putExtra("couponMoney", "0");
                    ChooseCouponActivity.this.setResult(RESULT_CODE, intent);
                    finish();
                } else {
                    ToastUtils.showShortToast("不满足优惠条件哦~");
                }
                break;
            default:
                break;
        }
    }

    private void getMySaleCouponList() {
        // The query carries the app token and the user id as given. The response arrives through
        // an OkHttp Callback, so list building is handed to runOnUiThread before any view is
        // touched.
        HttpUtils.sendOkHttpGetRequest(urlBuilder.getDomain() + "/api/getMySaleCouponList?" +
                "token=" + MyApplication.getToken() + "&" +
                "saleUserId=" + userid, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                conponBean = JSON.parseObject(body, ConponBean.class);
                // Only a 200 code rebuilds the list. Any other code leaves the screen as it was.
                if (conponBean.getCode() == 200) {
                    // Clearing first means a later response replaces the list instead of appending
                    // to it.
                    conponListBeans.clear();
                    ConponBean.DataBean.ConponListBean noCoupon = new ConponBean.DataBean.ConponListBean();
                    noCoupon.setCouponMoney("不使用优惠券");
                    noCoupon.setStatuss(1);
                    conponListBeans.add(noCoupon);
                    conponListBeans.addAll(conponBean.getData().getCoupons());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initRecycleView();
                        }
                    });
                }

            }
        });

    }

    private void initRecycleView() {
        // Confirm starts disabled and grey and is enabled only once an entry is tapped, so a
        // freshly loaded list cannot be confirmed with nothing selected.
        ivConfirm.setEnabled(false);
        ivConfirm.setBackgroundColor(Color.LTGRAY);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        couponList.setLayoutManager(layoutManager);
        choseConponAdapter = new ChoseConponAdapter(R.layout.item_chose_coupon, conponListBeans);
        Log.d("conponListBeans大小====", conponListBeans.size() + "");
        couponList.setAdapter(choseConponAdapter);
        choseConponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cx_coupon:
                        ivConfirm.setEnabled(true);
                        ivConfirm.setBackgroundColor(0xffE64454);
                        // Every flag is cleared before the tapped one is set, which keeps exactly
                        // one entry selected for the adapter to draw.
                        for (int i = 0; i < conponListBeans.size(); i++) {
                            conponListBeans.get(i).setSelect(false);
                        }
                        conponListBeans.get(position).setSelect(true);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                couponCode = conponListBeans.get(position).getCouponCode();
                                couponMoney = conponListBeans.get(position).getCouponMoney();
                                fullMoney = conponListBeans.get(position).getFullMoney();
                                // A missing threshold becomes "0" so that Double.valueOf in
                                // onClick has a number to parse. An empty string there would throw
                                // NumberFormatException.
                                if (fullMoney == null || fullMoney.equals("")) {
                                    fullMoney = "0";
                                }

                                // A full refresh is needed so the previously selected row also
                                // redraws as unselected.
                                choseConponAdapter.notifyDataSetChanged();
                            }
                        });
                        break;
                    default:
                        break;
                }

            }
        });
    }
}
