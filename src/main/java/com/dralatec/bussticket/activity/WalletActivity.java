/*
 * Shows the user's wallet amounts and opens the withdraw-way chooser. Each time the screen
 * resumes, it fetches the user's safe record with the stored token and parses it with fastjson. On
 * code 200 it keeps the record in userSafe and writes the total, frozen and cashable amounts into
 * three text views on the UI thread. The cash-out tap reads that same userSafe, so it acts only
 * after at least one successful load.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.WalletBean;
import com.dralatec.bussticket.fragment.ChooseWithdrawWayDialogFragment;
import com.dralatec.bussticket.layout.TitleLayout;
import com.dralatec.bussticket.utils.HttpUtils;
import com.dralatec.bussticket.utils.L;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WalletActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.tv_total_balance)
    TextView tvTotalBalance;
    @BindView(R.id.btn_cashOut)
    Button btnCashOut;
    @BindView(R.id.tv_frozen_money)
    TextView tvFrozenMoney;
    @BindView(R.id.tv_cash_money)
    TextView tvCashMoney;

    /**
     * Written on OkHttp's callback thread and read on the main thread by onClick; stays null until
     * a response with code 200 has been parsed.
     */
    private WalletBean.DataBean.UserSafe userSafe;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initListener() {
        btnCashOut.setOnClickListener(this);
    }

    @Override
    protected void initialized() {
        titleLayout.getTvTitle().setText(R.string.my_wallet_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched in onResume rather than once in initialized, so the amounts are loaded again
        // every time the screen returns to the foreground, for example after coming back from a
        // withdrawal.
        String address = urlBuilder.getDomain() + "/api/getUserSafe?token=" + MyApplication.getToken();
        HttpUtils.sendOkHttpGetRequest(address, new Callback() {
            // Nothing is shown on a network failure; the views keep whatever text they had before.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be consumed only once, so it is read into a string here, off the
                // main thread, before logging and parsing.
                final String result = response.body().string();
                L.e(result);
                WalletBean walletBean = JSON.parseObject(result, WalletBean.class);
                if (walletBean.getCode() == 200) {
                    userSafe = walletBean.getData().getUserSafe();
                    // Views may only be touched on the main thread, so the text updates are posted
                    // there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null amount leaves its view unchanged instead of printing "null".
                            // String.valueOf uses no fixed decimals, so 10.0 shows "10.0" and 12.5
                            // shows "12.5".
                            Double account = userSafe.getTotalMoney();
                            if (account != null) {
                                tvTotalBalance.setText(String.valueOf(account));
                            }
                            Double frozen = userSafe.getFrozenMoney();
                            if (frozen != null) {
                                tvFrozenMoney.setText(String.valueOf(frozen));
                            }
                            Double balance = userSafe.getBalance();
                            if (balance != null) {
                                tvCashMoney.setText(String.valueOf(balance));
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The balance passed on is the cashable amount, not the total or frozen money; until
            // the wallet has come there is none, and the tap does nothing.
            case R.id.btn_cashOut:
                if (userSafe == null) {
                    break;
                }
                ChooseWithdrawWayDialogFragment dialogFragment = ChooseWithdrawWayDialogFragment.newInstance(userSafe.getBalance());
                dialogFragment.show(getSupportFragmentManager(), "ChooseWithdrawWayDialog");
                break;
        }
    }
}
