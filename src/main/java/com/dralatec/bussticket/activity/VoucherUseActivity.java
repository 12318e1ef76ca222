/*
 * Displays one coupon taken from the serialized extra and redeems it. initialized() fills the
 * store name, amount, spend rule, expiry and store photo from the coupon. A tap on btn_use posts
 * the token and coupon code, then shows the server's message and closes.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.BaseBean;
import com.dralatec.bussticket.bean.MyVouccherBean;
import com.dralatec.bussticket.layout.TitleLayout;
import com.dralatec.bussticket.net.PublicNet;
import com.dralatec.bussticket.okhttp.exception.OkHttpException;
import com.dralatec.bussticket.okhttp.listener.DisposeDataListener;
import com.dralatec.bussticket.okhttp.request.RequestParams;
import com.dralatec.bussticket.utils.ToastUtils;

import java.util.HashMap;

/**
 * Shows one of my coupons ("voucherbean") and redeems it at the store with /api/userCoupon.
 */
public class VoucherUseActivity extends BaseActivity {
    /**
     * Set in initialized(); onClick() reads its coupon code, so it must be set before a tap.
     */
    private MyVouccherBean.DataBean.CouponsBean voucher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher_use;
    }

    @Override
    protected void initialized() {
        // The extra must be present, since every line below reads voucher; for example, the rule
        // reads "无门槛优惠券" for fullMoney 0 and "满50可用" for 50.
        voucher = (MyVouccherBean.DataBean.CouponsBean) getIntent().getSerializableExtra("voucherbean");
        ((TitleLayout) findViewById(R.id.title_layout)).getTvTitle().setText(R.string.voucher_use_title);
        ((TextView) findViewById(R.id.tv_shop_name)).setText(voucher.getSaleTitle());
        ((TextView) findViewById(R.id.tv_money)).setText("¥" + voucher.getCouponMoney());
        ((TextView) findViewById(R.id.tv_money_rule)).setText(voucher.getFullMoney() == 0 ? "无门槛优惠券" : "满" + voucher.getFullMoney() + "可用");
        ((TextView) findViewById(R.id.tv_use_time)).setText("有效期至" + voucher.getEffTime());
        Glide.with(this).load(voucher.getSalePhoto()).into((ImageView) findViewById(R.id.iv_shop_photo));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_use).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // No view check is made, because btn_use is the only view given this listener here.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getToken());
        params.put("couponCode", voucher.getCouponCode());
        PublicNet.post(urlBuilder.getDomain() + "/api/userCoupon", new RequestParams(params), new DisposeDataListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                // Every reply that reaches onSuccess closes the screen, whatever its code; only
                // its message is shown.
                ToastUtils.showShortToast(response.getMessage());
                finish();
            }

            @Override
            public void onFailure(Object reasonObj) {
                // A failure keeps the screen open and shows the OkHttpException's getEmsg() text.
                ToastUtils.showShortToast(((OkHttpException) reasonObj).getEmsg().toString());
            }
        });
    }
}
