/*
 * Form for withdrawing the cashable balance to an Alipay account. initialized reads the withdraw
 * way and balance from the launching intent and sets the title, icon and hint. btnAction is
 * assigned there, so initialized must run before initListener. Two text watchers keep moneyOk and
 * the OK button's enabled state in step with the account and amount fields. The OK tap posts the
 * token, amount and account to transferToPerson and closes the screen when the reply's code is
 * 200. The title bar's action button opens PayCashInfoActivity.
 */
package com.dralatec.bussticket.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.PaymentLogBean;
import com.dralatec.bussticket.filter.PriceInputFilter;
import com.dralatec.bussticket.layout.TitleLayout;
import com.dralatec.bussticket.net.PublicNet;
import com.dralatec.bussticket.okhttp.exception.OkHttpException;
import com.dralatec.bussticket.okhttp.listener.DisposeDataListener;
import com.dralatec.bussticket.okhttp.request.RequestParams;
import com.dralatec.bussticket.utils.RegularUtils;
import com.dralatec.bussticket.utils.ToastUtils;

public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.tv_withdraw_way)
    TextView tvWithdrawWay;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_all_withdraw)
    TextView tvAllWithdraw;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Accepts exactly eleven digits with a first digit of 1 and a second digit from 3 to 9; a
     * value starting 13 passes, while one starting 12 or only ten digits long fails.
     */
    private String accountPattern = "^1[3-9]\\d{9}$";

    /**
     * Cashable amount from the "balance" intent extra, defaulting to 0.00 when the extra is
     * absent; both the amount watcher and the all-withdraw tap compare against it.
     */
    private Double balance;
    private String hint;
    private String way;
    private String title;
    private Integer icon;
    private TextView btnAction;
    /**
     * True only while the amount field is non-empty and not above balance; checkIsAllOk combines
     * it with the account check.
     */
    private Boolean moneyOk = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initialized() {
        Intent intent = getIntent();
        // -1 means the extra is missing, in which case the title, icon and hint keep their layout
        // values. Only way 1 is handled.
        int type = intent.getIntExtra("withdraw_way", -1);
        if (type != -1) {
            switch (type) {
                case 1:
                    title = "提现到支付宝";
                    icon = R.drawable.alipay_small;
                    way = "支付宝";
                    balance = intent.getDoubleExtra("balance", 0.00);
                    // With a balance of 35.5 the hint reads "可提现余额 35.5 元"; the Double is
                    // concatenated without fixed decimals.
                    hint = "可提现余额 " + balance + " 元";
                    break;
            }
            titleLayout.getTvTitle().setText(title);
            Drawable dr = getResources().getDrawable(icon);
            // setCompoundDrawables draws nothing unless bounds are set, so the icon's size is
            // applied explicitly here.
            dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getMinimumHeight());
            tvWithdrawWay.setCompoundDrawables(dr, null, null, null);
            tvWithdrawWay.setText(way);
            tvHint.setText(hint);
        }
        InputFilter[] filters = {new PriceInputFilter()};
        etMoney.setFilters(filters);
        btnAction = titleLayout.getBtnAction();
        btnAction.setText("记录");

    }

    @Override
    protected void initListener() {
        btnAction.setOnClickListener(this);
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An account edit re-evaluates the button with the last moneyOk that the amount
                // watcher computed.
                checkIsAllOk();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With a balance of 50, typing 60 hides the hint and clears moneyOk, while typing
                // 30 shows the hint and sets moneyOk. Emptying the field clears moneyOk but leaves
                // the hint and link visibility as they were.
                if (!TextUtils.isEmpty(s)) {
                    double money = Double.parseDouble(s.toString());
                    if (money > balance) {
                        tvHint.setVisibility(View.GONE);
                        moneyOk = false;
                    } else {
                        moneyOk = true;
                        tvHint.setVisibility(View.VISIBLE);
                    }
                    // The all-withdraw link reappears only here, once the amount differs from the
                    // balance; typing exactly the balance leaves it as the tap left it.
                    if (money != balance) {
                        tvAllWithdraw.setVisibility(View.VISIBLE);
                    }
                } else {
                    moneyOk = false;
                }
                checkIsAllOk();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvAllWithdraw.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }

    /**
     * The button is enabled only when the account matches accountPattern and moneyOk holds; every
     * other combination disables it.
     */
    private void checkIsAllOk() {
        String account = etAccount.getText().toString();
        if (RegularUtils.checkContent(accountPattern, account)) {
            // 判断输入金额的是否大于实际账户金额
            if (moneyOk) {
                btnOk.setEnabled(true);
            } else {
                btnOk.setEnabled(false);
            }
        } else {
            btnOk.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_action:
                startActivity(new Intent(this, PayCashInfoActivity.class));
                break;
            case R.id.tv_all_withdraw:
                // setText fires the amount watcher at once, which sets moneyOk (the amount equals
                // the balance) and refreshes the button. The link is hidden afterwards, so it
                // stays hidden.
                etMoney.setText(String.valueOf(balance));
                tvAllWithdraw.setVisibility(View.INVISIBLE);
                break;
            case R.id.btn_ok:
                Editable money = etMoney.getText();
                // The amount is sent as the typed string, not reparsed, and the account is read at
                // tap time.
                if (!TextUtils.isEmpty(money)) {
                    String address = urlBuilder.getDomain() + "/api/transferToPerson";
                    RequestParams params = new RequestParams();
                    params.put("token", MyApplication.getToken());
                    params.put("money", money.toString());
                    params.put("aliPayAccount", etAccount.getText().toString());

                    // Code 200 shows the server message and closes the form; any other code shows
                    // the message and keeps the form open so the user can retry.
                    PublicNet.post(address, params, new DisposeDataListener<PaymentLogBean>() {
                        @Override
                        public void onSuccess(PaymentLogBean paymentLogBean) {
                            if (paymentLogBean.getCode() == 200) {
                                // 提交成功 退出页面
                                ToastUtils.showl(paymentLogBean.getMessage());
                                finish();
                            } else {
                                ToastUtils.showl(paymentLogBean.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Object reasonObj) {
                            // The failure object is treated as an OkHttpException, and its error
                            // message is shown as a toast.
                            OkHttpException exception = (OkHttpException) reasonObj;
                            ToastUtils.showl(exception.getEmsg().toString());
                        }
                    });
                }
                break;
        }
    }
}
