/*
 * Shows the real-name form: a name and an ID number which, when both match their patterns, enable
 * Next. Next passes them on to SelectAuthenticationMethodActivity. A RealStateBean.RealName sent
 * as the "realName" extra, when present, fills the fields and decides which status panels show and
 * whether the fields are locked. Watchers on both fields check the pair again after every edit.
 */
package com.dralatec.bussticket.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.RealStateBean;
import com.dralatec.bussticket.layout.TitleLayout;

import java.util.regex.Pattern;

public class IdentityAuthenticationActivity extends BaseActivity {

    /**
     * Extra keys under which onClick forwards the entered name, the ID number and the document
     * type.
     */
    public static final String REAL_NAME = "real_name";
    public static final String ID_NUMBER = "id_number";
    public static final String DOCUMENT_TYPE = "document_type";
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.s_document_type)
    EditText sDocumentType;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.ll_authentication_state)
    LinearLayout llAuthenticationState;
    @BindView(R.id.ll_identity_prompt)
    LinearLayout llIdentityPrompt;
    @BindView(R.id.ll_send_prompt)
    LinearLayout llSendPrompt;
    private Boolean isRealName = false;
    @BindView(R.id.tv_identity_info)
    TextView tvIdentityInfo;
    @BindView(R.id.tv_send_info)
    TextView tvSendInfo;

    /**
     * Pairs a numeric code with a display name.
     */
    class AuthenticationCategory{
        private int code;
        private String name;
        public AuthenticationCategory(int code,String name){
            this.code = code;
            this.name = name;
        }
    }

    private RealStateBean.RealName realName;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_authentication;
    }

    @Override
    protected void initListener() {
        btnNext.setOnClickListener(this);
        etRealName.addTextChangedListener(textChangListener(etRealName,etIdNumber));
        etIdNumber.addTextChangedListener(textChangListener(etRealName,etIdNumber));
    }

    @Override
    protected void initialized() {
        titleLayout.getTvTitle().setText(getResources().getString(R.string.real_name_title));
        // Next starts disabled; either the text watcher or a locked state below enables it.
        btnNext.setEnabled(false);
        show("提示","加载中...");
        Intent intent = getIntent();
        // Without this extra the form stays empty, and only the watchers control the button.
        realName = (RealStateBean.RealName) intent.getSerializableExtra("realName");
        if (realName != null){
            Integer idState = realName.getIdState();
            if (idState != null) {
                // -1 shows the status panel but hides the identity prompt.
                if (idState == -1) {
                    //无状态
                    llAuthenticationState.setVisibility(View.VISIBLE);
                    llIdentityPrompt.setVisibility(View.GONE);
                } else  {
                    //有状态
                    showAuthenticationInfo(llIdentityPrompt);
                    etRealName.setText(realName.getRealName());
                    etIdNumber.setText(realName.getRealIDCode());
                    // Any state other than 2 locks both fields and enables Next with the stored
                    // values. With 2 the fields stay editable; the reason text is shown in both
                    // cases.
                    if (idState != 2) {
                        etRealName.setEnabled(false);
                        etIdNumber.setEnabled(false);
                        setBtnIsOk(R.drawable.btn_ok_bg, true);
                    }
                    tvIdentityInfo.setText(realName.getReason());
                }
            }
            Integer carSenderStart = realName.getCarSenderStart();
            Integer rideSenderState = realName.getRideSenderState();
            // The sender prompt shows when at least one of the two states is set and not -1. For
            // example, car null and ride 0 shows it, while both -1 or both null do not.
            if (!(carSenderStart == null && rideSenderState == null)){
                if ((carSenderStart != null && carSenderStart != -1)
                        || (rideSenderState != null && rideSenderState != -1)) {
                    //有状态
                    showAuthenticationInfo(llSendPrompt);
                    tvSendInfo.setText(realName.getSenderMsg());
                }
            }
        }
        dismiss();
    }

    /**
     * Makes the outer status panel visible together with the given prompt.
     */
    private void showAuthenticationInfo(LinearLayout llPrompt) {
        llAuthenticationState.setVisibility(View.VISIBLE);
        llPrompt.setVisibility(View.VISIBLE);
    }

    /**
     * 按钮的状态
     */
    private void setBtnIsOk(int resId,boolean isClick){
        // Background and enabled state change together, so the button's look matches whether Next
        // can be pressed.
        btnNext.setBackgroundResource(resId);
        btnNext.setEnabled(isClick);
    }

    private void initAuthenticationCategoryList(){
        AuthenticationCategory realName = new AuthenticationCategory(1,"实名认证");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_next:
                // The launching intent is reused, so its extras, including realName, travel on
                // together with the three added here.
                Intent intent = getIntent();
                intent.setClass(this,SelectAuthenticationMethodActivity.class);
                // The document type is always sent as "1".
                intent.putExtra(DOCUMENT_TYPE,"1");
                intent.putExtra(REAL_NAME,etRealName.getText().toString());
                intent.putExtra(ID_NUMBER,etIdNumber.getText().toString());
                startActivity(intent);
                break;
        }
    }

    /**
     * Each field gets its own watcher, and each watcher checks both fields, so an edit to either
     * one re-evaluates the pair.
     */
    TextWatcher textChangListener(final EditText etRealName, final EditText etIdNumber){
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Pattern.matches requires the whole text to fit. The name must be 2 to 13
                // characters from U+4E00 to U+9FA5. The ID number must fit one of two forms. One
                // is 15 digits: a leading 1–9, 7 digits, month, day and 3 digits. The other is 18
                // characters: a leading 1–9, 5 digits, a 4-digit year not starting with 0, month,
                // day, 3 digits, then a digit or a capital X, so a final lowercase x fails.
                if (Pattern.matches("[\\u4e00-\\u9fa5]{2,13}", etRealName.getText())
                        && Pattern.matches("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$|^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$",
                        etIdNumber.getText())){
                    // Valid input shows the enabled look; anything else switches back to the
                    // disabled one.
                    setBtnIsOk(R.drawable.btn_ok_bg,true);

                }else {
                    setBtnIsOk(R.drawable.btn_next,false);
                }
            }
        };
    }
}
