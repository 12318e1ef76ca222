/*
 * Shows the state of three checks (identity, vehicle and non-motor vehicle) from the serialized
 * "realName" extra, and opens the matching prompt screen when a row is tapped. initialized() sets
 * the title, reads RealName and passes each state with its rejection text to showState(), which
 * sets that row's badge and prompt text. The identity row reuses this screen's own intent so its
 * extras travel on, while the other two rows start plain intents.
 */
package com.dralatec.bussticket.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.RealStateBean;
import com.dralatec.bussticket.layout.TitleLayout;

/**
 * 选择认证方式：实名认证、车辆认证、非机动车认证，每行显示是否已认证
 */
public class SelectAuthenticationMethodActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.rl_identity_authentication)
    RelativeLayout rlIdentityAuthentication;
    @BindView(R.id.ll_identity_whether_certification)
    LinearLayout llIdentityWhetherCertification;
    @BindView(R.id.tv_identity_certification_prompt)
    TextView tvIdentityCertificationPrompt;
    @BindView(R.id.rl_vehicles_authentication)
    RelativeLayout rlVehiclesAuthentication;
    @BindView(R.id.ll_vehicles_whether_certification)
    LinearLayout llVehiclesWhetherCertification;
    @BindView(R.id.tv_vehicles_certification_prompt)
    TextView tvVehiclesCertificationPrompt;
    @BindView(R.id.rl_non_motor_authentication)
    RelativeLayout rlNonMotorAuthentication;
    @BindView(R.id.ll_non_motor_whether_certification)
    LinearLayout llNonMotorWhetherCertification;
    @BindView(R.id.tv_non_motor_certification_prompt)
    TextView tvNonMotorCertificationPrompt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_authentication_method;
    }

    @Override
    protected void initListener() {
        rlIdentityAuthentication.setOnClickListener(this);
        rlVehiclesAuthentication.setOnClickListener(this);
        rlNonMotorAuthentication.setOnClickListener(this);
    }

    @Override
    protected void initialized() {
        titleLayout.getTvTitle().setText(R.string.authentication_title);
        RealStateBean.RealName realName = (RealStateBean.RealName) getIntent().getSerializableExtra("realName");
        if (realName == null) {
            // A missing extra gets a fresh RealName, so the getters below are not called on null.
            realName = new RealStateBean.RealName();
        }
        showState(realName.getIdState(), llIdentityWhetherCertification, tvIdentityCertificationPrompt, realName.getReason());
        // The vehicle and non-motor rows share getSenderMsg() as their rejection text, while the
        // identity row uses getReason().
        showState(realName.getCarSenderStart(), llVehiclesWhetherCertification, tvVehiclesCertificationPrompt, realName.getSenderMsg());
        showState(realName.getRideSenderState(), llNonMotorWhetherCertification, tvNonMotorCertificationPrompt, realName.getSenderMsg());
    }

    /**
     * 1 已认证；0 审核中；-1 或空 未认证；其他 未通过（显示原因）
     */
    private void showState(Integer state, LinearLayout certified, TextView prompt, String reason) {
        // null is tested first, so the Integer is never unboxed when absent; only 1 shows the
        // badge.
        certified.setVisibility(state != null && state == 1 ? View.VISIBLE : View.GONE);
        if (state == null || state == -1) {
            prompt.setText("未认证");
        } else if (state == 1) {
            prompt.setText("已认证");
        } else if (state == 0) {
            prompt.setText("审核中");
        } else {
            // For example, state 2 with a null reason shows "未通过"; with a reason, the reason
            // itself is shown.
            prompt.setText(reason == null ? "未通过" : reason);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_identity_authentication:
                // The extras of IdentityAuthenticationActivity go on unchanged to the photo step.
                Intent intent = getIntent();
                // setClass changes the Intent that getIntent() returns, so this activity's own
                // intent now names the prompt class too, and its extras go along unchanged.
                intent.setClass(this, IdentityAuthenticationPromptActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_vehicles_authentication:
                // These two screens get no extras from here.
                startActivity(new Intent(this, VehiclesAuthenticationPromptActivity.class));
                break;
            case R.id.rl_non_motor_authentication:
                startActivity(new Intent(this, NonMotorAuthenticationPromptActivity.class));
                break;
        }
    }
}
