/*
 * Login screen with phone and verification-code inputs, an agreement checkbox and two rule links,
 * inflated from activity_login. initListener wires the login button to its own anonymous listener
 * and routes the get-code button through the activity's onClick. Neither handler starts a request
 * or navigates anywhere.
 */
package com.dralatec.bussticket.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dralatec.bussticket.R;

public class LoginActivity extends BaseActivity {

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
    private String userphone;
    private String userpass;
    private String username;
    private String userid;
    private boolean islogin;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void initListener() {
        // Login uses a dedicated listener, so onClick below only ever sees the get-code button.
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code field is read only when the phone field is non-empty.
                if (!TextUtils.isEmpty(edPhone.getText().toString())) {
                    TextUtils.isEmpty(edCode.getText().toString());
                }
            }
        });
        // The get-code button is routed to the activity-level onClick.
        btnGetCode.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        v.getId();


    }

    private void intent() {
    }
}
