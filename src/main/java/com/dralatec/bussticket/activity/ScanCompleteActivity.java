/*
 * Shows only a title bar, whose text is set at startup. It registers no listeners and handles no
 * clicks.
 */
package com.dralatec.bussticket.activity;

import android.view.View;

import com.dralatec.bussticket.R;
import com.dralatec.bussticket.layout.TitleLayout;

/**
 * 扫一扫: scanning needs the camera, which this screen does not open
 */
public class ScanCompleteActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_complete;
    }

    @Override
    protected void initialized() {
        ((TitleLayout) findViewById(R.id.title_layout)).getTvTitle().setText("扫一扫");
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }
}
