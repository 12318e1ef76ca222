/*
 * Shows the user agreement: the title is set and an HTML string resource is rendered in the
 * WebView.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;

import com.dralatec.bussticket.R;
import com.dralatec.bussticket.layout.TitleLayout;

/**
 * 用户协议
 */
public class UserRuleActivity extends BaseActivity {

    @BindView(R.id.wv)
    WebView webView;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_rule;
    }

    @Override
    protected void initialized() {
        ((TitleLayout) findViewById(R.id.title_layout)).getTvTitle().setText("用户协议");
        // With a null base URL and the "text/html" type, the resource text is rendered as HTML in
        // UTF-8.
        webView.loadDataWithBaseURL(null, getString(R.string.user_rule_text), "text/html", "utf-8", null);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }
}
