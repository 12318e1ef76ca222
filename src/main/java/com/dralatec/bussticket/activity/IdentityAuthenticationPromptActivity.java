/*
 * Intro screen for real-name authentication: it sets the title and lets the user go on to the
 * photo step.
 */
package com.dralatec.bussticket.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.dralatec.bussticket.R;
import com.dralatec.bussticket.layout.TitleLayout;

public class IdentityAuthenticationPromptActivity extends BaseActivity {


	@BindView(R.id.title_layout)
	TitleLayout titleLayout;
	@BindView(R.id.btn_start_take_photo)
	Button btnStartTakePhoto;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_identity_authentication_prompt;
	}

	@Override
	protected void initialized() {
		titleLayout.getTvTitle().setText(R.string.real_name_title);
	}

	@Override
	protected void initListener() {
		btnStartTakePhoto.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_start_take_photo) {
			// Reuses the incoming intent so its document_type, real_name and id_number extras
			// reach the photo screen unchanged. finish removes this screen from the back stack.
			Intent intent = getIntent();
			intent.setClass(this, IdentityAuthenticationAddImgActivity.class);
			startActivity(intent);
			finish();
		}
	}

}
