/*
 * Shows the vehicle-authentication prompt under the shared title bar, and on the upload button
 * opens VehiclesAuthenticationActivity and closes itself.
 */
package com.dralatec.bussticket.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.dralatec.bussticket.R;
import com.dralatec.bussticket.layout.TitleLayout;

/**
 * 车辆认证提交提示页
 */
public class VehiclesAuthenticationPromptActivity extends BaseActivity {


    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.btn_start_upload)
    Button btnStartUpload;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vehicles_authentication_prompt;
    }

    @Override
    protected void initListener() {
        btnStartUpload.setOnClickListener(this);
    }

    @Override
    protected void initialized() {
        titleLayout.getTvTitle().setText(getResources().getString(R.string.authentication_title));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_start_upload:
                startActivity(new Intent(this,VehiclesAuthenticationActivity.class));
                // Finishing here means Back from the upload screen skips this prompt; after a
                // successful upload, the upload screen closes the identity and method-selection
                // screens itself.
                finish();
                break;
        }
    }
}
