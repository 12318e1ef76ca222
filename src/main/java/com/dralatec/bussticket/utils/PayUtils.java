/*
 * Builds a bottom pay sheet where the user picks WeChat or Alipay, and runs the payment of an
 * already created order with either provider. The sheet records the choice in the static position
 * field and gives the pay button to the caller's listener. WeChatPay and aliPay each post the
 * token and order number to a server URL, then pass the returned signed data to the provider's
 * SDK. Only the Alipay path handles its result here, opening PayFinishActivity on success; this
 * class does not receive the WeChat result.
 */
package com.dralatec.bussticket.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.PayFinishActivity;
import com.dralatec.bussticket.module.OrderConfirmation.alipay.AliPay;
import com.dralatec.bussticket.module.weixinpay.Data;
import com.dralatec.bussticket.module.weixinpay.WxPayBean;
import com.dralatec.bussticket.module.weixinpay.WxPublicPay;
import com.dralatec.bussticket.net.PublicNet;
import com.dralatec.bussticket.okhttp.exception.OkHttpException;
import com.dralatec.bussticket.okhttp.listener.DisposeDataListener;
import com.dralatec.bussticket.okhttp.request.RequestParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付: the pay sheet and the WeChat / Alipay flows of an existing order.
 */
public class PayUtils {
    /**
     * Method picked in the sheet: 0 none, 1 WeChat, 2 Alipay.
     */
    public static int position;
    /**
     * Holds the last sheet built by showBottomDialog; each call replaces it. Because the field is
     * static, it keeps that sheet and its activity referenced until it is replaced.
     */
    public static Dialog dialog;

    public static Dialog showBottomDialog(Activity activity, String amount, View.OnClickListener onPay) {
        // Reset so that a new sheet starts with no method chosen, even if a previous sheet left 1
        // or 2.
        position = 0;
        dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        View contentView = View.inflate(activity, R.layout.dialog_pay_utils, null);
        dialog.setContentView(contentView);
        TextView payMoney = contentView.findViewById(R.id.pay_money);
        ImageView imgWeixin = contentView.findViewById(R.id.img_weixin_pay);
        ImageView imgZhifubao = contentView.findViewById(R.id.img_ali_pay);
        payMoney.setText(amount);
        // The sheet is anchored to the bottom at full width with wrapped height and uses the
        // ActionSheetDialogAnimation window animation.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The two icons act as radio buttons: tapping one sets position and swaps the check image,
        // leaving the other unchecked.
        imgWeixin.setOnClickListener(view -> {
            position = 1;
            imgWeixin.setImageResource(R.mipmap.check_bg);
            imgZhifubao.setImageResource(R.mipmap.normal);
        });
        imgZhifubao.setOnClickListener(view -> {
            position = 2;
            imgWeixin.setImageResource(R.mipmap.normal);
            imgZhifubao.setImageResource(R.mipmap.check_bg);
        });
        // The dialog is returned without being shown or dismissed here. The pay listener can read
        // position, where 0 means neither icon was tapped.
        contentView.findViewById(R.id.pay_now).setOnClickListener(onPay);
        return dialog;
    }

    /**
     * Asks the server for WeChat prepay data for the order and sends the pay request to WeChat.
     */
    public static void WeChatPay(String url, String orderNumber, Context context) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getToken());
        params.put("orderNo", orderNumber);
        // PublicNet delivers the outcome. If the reply carries no data, nothing happens and no
        // message is shown.
        PublicNet.post(url, new RequestParams(params), new DisposeDataListener<WxPayBean>() {
            @Override
            public void onSuccess(WxPayBean body) {
                Data data = body.getData();
                if (data != null) {
                    WxPublicPay wxPublicPay = data.getWxPublicPay();
                    // The app id is registered with the WeChat API before sendReq so that the pay
                    // request is issued for the same app id.
                    IWXAPI api = WXAPIFactory.createWXAPI(context, wxPublicPay.getAppid());
                    api.registerApp(wxPublicPay.getAppid());
                    PayReq req = new PayReq();
                    req.appId = wxPublicPay.getAppid();
                    req.partnerId = "YOUR_WECHAT_PARTNER_ID";
                    req.prepayId = wxPublicPay.getPrepayid();
                    // Fixed package value used for WeChat app payments; timeStamp is turned into a
                    // String because PayReq fields are strings.
                    req.packageValue = "Sign=WXPay";
                    req.nonceStr = wxPublicPay.getNoncestr();
                    req.timeStamp = wxPublicPay.getTimestamp() + "";
                    req.sign = wxPublicPay.getSign();
                    api.sendReq(req);
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                // reasonObj is cast to OkHttpException, and its error message is shown as a long
                // toast.
                ToastUtils.showl(((OkHttpException) reasonObj).getEmsg().toString());
            }
        });
    }

    /**
     * Fetches the signed Alipay order string and runs the Alipay SDK with it; "9000" opens
     * PayFinishActivity.
     */
    public static void aliPay(String url, String orderNumber, Integer whUserSaleId, Activity activity) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getToken());
        params.put("orderNo", orderNumber);
        PublicNet.post(url, new RequestParams(params), new DisposeDataListener<AliPay>() {
            @Override
            public void onSuccess(AliPay body) {
                com.dralatec.bussticket.module.OrderConfirmation.alipay.Data data = body.getData();
                if (data != null) {
                    String orderSgin = data.getOrderSgin();
                    // payV2 blocks until the Alipay flow ends.
                    new Thread(() -> {
                        // The second argument asks the Alipay SDK to show its own loading
                        // indicator.
                        Map<String, String> result = new PayTask(activity).payV2(orderSgin, true);
                        // The result is handled back on the UI thread, which then starts the next
                        // activity.
                        activity.runOnUiThread(() -> {
                            // Only status "9000" counts as paid; any other status, including a
                            // cancelled payment, shows the failure toast.
                            if (result.get("resultStatus").equals("9000")) {
                                Intent intent = new Intent(activity, PayFinishActivity.class);
                                // whUserSaleId goes to PayFinishActivity under the "userid" extra,
                                // and the order number goes under "orderNumber".
                                intent.putExtra("userid", whUserSaleId);
                                intent.putExtra("orderNumber", orderNumber);
                                activity.startActivity(intent);
                            } else {
                                ToastUtils.showl("支付失败");
                            }
                        });
                    }).start();
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                ToastUtils.showl(((OkHttpException) reasonObj).getEmsg().toString());
            }
        });
    }
}
