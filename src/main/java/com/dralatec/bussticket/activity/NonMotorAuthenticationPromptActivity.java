/*
 * Intro screen shown before the non-motor authentication upload: it sets its title and, when the
 * upload button is pressed, opens the upload screen and closes itself.
 */
package com.dralatec.bussticket.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.dralatec.bussticket.R;
import com.dralatec.bussticket.layout.TitleLayout;

public class NonMotorAuthenticationPromptActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.btn_start_upload)
    Button btnStartUpload;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_non_motor_authentication_prompt;
    }

    @Override
    protected void initialized() {
        titleLayout.getTvTitle().setText(R.string.authentication_title);
    }

    @Override
    protected void initListener() {
        // The activity itself is the listener, so every click registered this way reaches onClick
        // below.
        btnStartUpload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not checked, because the button is the only view registered.
        startActivity(new Intent(this,NonMotorAuthenticationActivity.class));
        // Finishing removes this screen from the back stack, so Back from the upload screen skips
        // it.
        finish();
    }
}
