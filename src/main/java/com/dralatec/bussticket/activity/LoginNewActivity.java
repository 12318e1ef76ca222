/*
 * Logs a user in with a phone number and an SMS code. Requesting a code needs only a non-empty
 * phone number and starts a countdown on the button. Logging in needs the phone number, the code
 * and the agreement checkbox, checked in that order. A successful login stores the token and a
 * logged-in flag in the "data" shared preferences and in MyApplication, keeps the returned user
 * there as well, and returns to NewMainActivity. The two agreement links open their own screens.
 */
package com.dralatec.bussticket.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.BaseBean;
import com.dralatec.bussticket.bean.UserBean;
import com.dralatec.bussticket.net.PublicNet;
import com.dralatec.bussticket.okhttp.exception.OkHttpException;
import com.dralatec.bussticket.okhttp.listener.DisposeDataListener;
import com.dralatec.bussticket.okhttp.request.RequestParams;
import com.dralatec.bussticket.utils.CountDownTimerUtils;
import com.dralatec.bussticket.utils.ToastUtils;

/**
 * 手机号验证码登录
 */
public class LoginNewActivity extends BaseActivity {

    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_user_rule)
    TextView tvUserRule;
    @BindView(R.id.tv_private)
    TextView tvPrivate;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void initListener() {
        btnGetCode.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvUserRule.setOnClickListener(this);
        tvPrivate.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The phone number is read on every click, although only the code and login branches use
        // it.
        String phone = edPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btn_get_code:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast("请输入手机号！");
                    return;
                }
                // 60000 ms in 1000 ms ticks gives 60 one-second steps. The countdown starts before
                // the request is sent, so it runs even when sending fails.
                new CountDownTimerUtils(btnGetCode, 60000, 1000).start();
                RequestParams params = new RequestParams();
                params.put("phone", phone);
                PublicNet.post(urlBuilder.getDomain() + urlBuilder.SmsSend, params, new DisposeDataListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showShortToast("验证码已发送");
                    }

                    @Override
                    public void onFailure(Object reasonObj) {
                        ToastUtils.showShortToast(((OkHttpException) reasonObj).getEmsg().toString());
                    }
                });
                break;
            case R.id.btn_login:
                String code = edCode.getText().toString().trim();
                // Because the checks run in this order, with both fields empty only the phone
                // prompt appears; the agreement is checked last.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast("请输入手机号！");
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast("请输入验证码！");
                } else if (!cbAgree.isChecked()) {
                    ToastUtils.showShortToast("请先阅读并同意《用户协议》和《隐私政策》");
                } else {
                    login(phone, code);
                }
                break;
            case R.id.tv_user_rule:
                startActivity(new Intent(this, UserRuleActivity.class));
                break;
            case R.id.tv_private:
                startActivity(new Intent(this, PrivateActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Posts phone and code and reads the reply as a raw JSON object, with the session token at
     * data.token and the user profile at data.user.
     */
    private void login(String phone, String code) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("code", code);
        PublicNet.post(urlBuilder.getDomain() + urlBuilder.login, params, new DisposeDataListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.getJSONObject("data");
                String token = data.getString("token");
                SharedPreferences.Editor edit = getSharedPreferences("data", MODE_PRIVATE).edit();
                edit.putBoolean("islogin", true);
                edit.putString("token", token);
                // commit writes synchronously, so the token is saved before the screen changes.
                edit.commit();
                // The same values are also kept in memory in MyApplication; both copies are set
                // here.
                MyApplication.setToken(token);
                MyApplication.setIslogin(true);
                MyApplication.setUser(data.getObject("user", UserBean.DataBean.User.class));
                ToastUtils.showShortToast("登录成功");
                // back to the main screen, also when logout closed it
                startActivity(new Intent(LoginNewActivity.this, NewMainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                // With CLEAR_TOP and SINGLE_TOP, an existing NewMainActivity in the task is reused
                // and everything above it is removed. finish still closes this screen when no such
                // instance exists and CLEAR_TOP removes nothing.
                finish();
            }

            @Override
            public void onFailure(Object reasonObj) {
                ToastUtils.showShortToast(((OkHttpException) reasonObj).getEmsg().toString());
            }
        });
    }
}
