/*
 * Main screen inflated from activity_main. It also acts as a list item click listener and opens
 * VideoActivity for any tapped item. Its other callbacks do nothing.
 */
package com.dralatec.bussticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralatec.bussticket.R;
import com.dralatec.bussticket.adapter.CommonViewHolder;

public class MainActivity extends BaseActivity implements CommonViewHolder.onItemCommonClickListener {

    private boolean islogin = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClickListener(int position) {
        // The tapped position is not used; every item opens the same screen.
        startActivity(new Intent(this, VideoActivity.class));
    }

    @Override
    public void onItemLongClickListener(int position) {

    }

}
