/*
 * Runs the settings screen: going back, logging out after a confirmation, opening the feedback and
 * customer-service screens, showing the version, and submitting a store distance. The distance is
 * entered in a bottom popup that initialized inflates once; its text field and confirm button are
 * kept in fields and read later by the shared click handler. Logout and version taps have their
 * own listeners, while the other five views send clicks to onClick. Logout clears the login state
 * both in MyApplication and in the "data" preferences before it returns to the login screen.
 */
package com.dralatec.bussticket.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.BaseBean;
import com.dralatec.bussticket.net.PublicNet;
import com.dralatec.bussticket.okhttp.exception.OkHttpException;
import com.dralatec.bussticket.okhttp.listener.DisposeDataListener;
import com.dralatec.bussticket.okhttp.request.RequestParams;
import com.dralatec.bussticket.utils.ActivityCollectorUtil;
import com.dralatec.bussticket.utils.PackageUtils;
import com.dralatec.bussticket.utils.PopupWindowUtils;
import com.dralatec.bussticket.utils.ToastUtils;

public class SetActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    /**
     * Counts version-label taps and is never reset, so it keeps growing for the life of this
     * activity.
     */
    private int versionTapCount = 0;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rl_feed_back)
    RelativeLayout rlFeedBack;
    @BindView(R.id.search_banjing)
    RelativeLayout searchBanjing;
    /**
     * These three come from the popup's content view in initialized rather than from ButterKnife,
     * because the popup is not part of the activity layout.
     */
    private Button btnConfirm;
    private EditText etSearchBanjing;
    private PopupWindow popupWindow;
    @BindView(R.id.lianxi_kefu)
    RelativeLayout lianxiKefu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initListener() {
        // btnConfirm is assigned only in initialized, so initialized must have run before this
        // method, or this call fails on null.
        btnConfirm.setOnClickListener(this);
        searchBanjing.setOnClickListener(this);
        rlFeedBack.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        lianxiKefu.setOnClickListener(this);
        // Logout uses its own listener rather than onClick, so a tap shows the confirmation dialog
        // first; the negative button does nothing beyond closing it.
        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(SetActivity.this).setTitle("退出登录").setMessage("您确定退出登录吗").setIcon(R.mipmap.newlogo)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Login state is cleared in memory and in the "data" preferences;
                                // commit writes synchronously, so the cleared values are stored
                                // before the screens close.
                                MyApplication.setIslogin(false);
                                MyApplication.setToken("");
                                SharedPreferences.Editor edit = getSharedPreferences("data", MODE_PRIVATE).edit();
                                edit.putBoolean("islogin", false);
                                edit.putString("token", "");
                                edit.commit();
                                // The login screen is started before every collected activity is
                                // finished, so the app ends up on login.
                                Intent intent = new Intent(SetActivity.this, LoginNewActivity.class);
                                startActivity(intent);
                                ActivityCollectorUtil.finishAllActivity();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
            }
        });
        // Tapping the version label 20 times opens a hidden dialog
        tvVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                versionTapCount++;
                // The check is for equality, so the dialog opens only on the twentieth tap; taps
                // after that push the count past 20 and never open it again.
                if (versionTapCount == 20){
                    showBottomDialog();
                }
            }
        });

    }

    /**
     * Shows the dialog_nana layout centered, at full width and wrap-content height, with the
     * action-sheet style and animation.
     */
    private void showBottomDialog() {
        Dialog bottomDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(R.layout.dialog_nana);
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomDialog.show();
    }

    @Override
    protected void initialized() {
        // The popup is built once here and reused each time the search_banjing row opens it at the
        // bottom of the screen.
        popupWindow = PopupWindowUtils.initPhotoPopView(R.layout.ppw_search_banjing, this);
        View contentView = popupWindow.getContentView();
        etSearchBanjing = contentView.findViewById(R.id.et_search_banjing);
        btnConfirm = contentView.findViewById(R.id.btn_confirm);

        // The label shows the app's version name from PackageUtils after a fixed prefix.
        tvVersion.setText("版本号：" + PackageUtils.getVersionName(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_banjing:
                popupWindow.showAtLocation(searchBanjing, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.btn_confirm:
                // With empty text nothing is sent and no message is shown, and the popup stays
                // open.
                if (!TextUtils.isEmpty(etSearchBanjing.getText())) {
                    // The progress prompt stays up until the answer; only code 200 also closes
                    // the popup.
                    show("提示", "提交数据...");
                    String url = urlBuilder.getDomain() + "/api/postStoreDistance";
                    RequestParams requestParams = new RequestParams();
                    requestParams.put("token", MyApplication.getToken());
                    // The distance is sent exactly as typed, with no numeric check, so "500" goes
                    // as "500" and non-numeric text is also sent for the server to judge.
                    requestParams.put("storeDistance", String.valueOf(etSearchBanjing.getText()));
                    PublicNet.post(url, requestParams, new DisposeDataListener<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean baseBean) {
                            // Any code other than 200 closes the prompt and shows the server
                            // message, leaving the popup on screen.
                            if (baseBean.getCode() == 200) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismiss();
                                        popupWindow.dismiss();
                                        ToastUtils.showl("修改成功");
                                    }
                                });
                            } else {
                                dismiss();
                                ToastUtils.showl(baseBean.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Object reasonObj) {
                            // The failure reason is cast to OkHttpException, so any other reason
                            // type throws here.
                            dismiss();
                            ToastUtils.showl(((OkHttpException) reasonObj).getEmsg().toString());
                        }
                    });
                }
                break;
            case R.id.iv_back:
                // Back only closes this screen; the login state stays as it is.
                finish();
                break;
            case R.id.rl_feed_back:
                startActivity(new Intent(SetActivity.this, FeedBackActivity.class));
                break;
            case R.id.lianxi_kefu:
                startActivity(new Intent(SetActivity.this, CustomerServiceActivity.class));
                break;
        }
    }
}
