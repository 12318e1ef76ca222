/*
 * Profile-style screen whose rows open other screens. The activity is the click listener for the
 * back icon and five rows, and onClick dispatches on the view id. The wallet, attention and
 * aptitude rows each start their own activity, while the back icon and the video and comment rows
 * close the screen. ButterKnife.bind in onCreate fills the @BindView fields, so listeners work
 * only once binding has happened.
 */
package com.dralatec.bussticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralatec.bussticket.R;

public class MyActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_myhead)
    ImageView ivMyhead;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    /**
     * The field name differs from its id: rlMyWallet is bound to rl_identity_authentication, which
     * onClick maps to WalletActivity.
     */
    @BindView(R.id.rl_identity_authentication)
    RelativeLayout rlMyWallet;
    @BindView(R.id.rl_my_attention)
    RelativeLayout rlMyAttention;
    @BindView(R.id.rl_shop_aptitude)
    RelativeLayout rlShopAptitude;
    @BindView(R.id.rl_my_video)
    RelativeLayout rlMyVideo;
    @BindView(R.id.rl_my_comment)
    RelativeLayout rlMyComment;
    @BindView(R.id.btn_edit)
    Button btnEdit;
    @BindView(R.id.tv_shop_fans)
    TextView tvShopFans;
    @BindView(R.id.tv_shop_id)
    TextView tvShopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding reads views from the window's content, so the layout must already be set at this
        // point.
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        rlMyWallet.setOnClickListener(this);
        rlMyAttention.setOnClickListener(this);
        rlShopAptitude.setOnClickListener(this);
        rlMyVideo.setOnClickListener(this);
        rlMyComment.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each case matches one of the six views registered in initListener(). A click on any
        // other view matches no case and does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_identity_authentication:
                startActivity(new Intent(this, WalletActivity.class));
                break;
            case R.id.rl_my_attention:
                startActivity(new Intent(this, MyAttentionActivity.class));
                break;
            case R.id.rl_shop_aptitude:
                startActivity(new Intent(this, ShopAptitudeActivity.class));
                break;
            case R.id.rl_my_video:
                finish();
                break;
            case R.id.rl_my_comment:
                finish();
                break;
        }
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my;
    }
}
