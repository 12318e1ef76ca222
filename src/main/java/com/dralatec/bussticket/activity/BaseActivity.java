/*
 * Shared base for the app's screens. onCreate registers the activity with ActivityCollectorUtil,
 * sets and binds the layout from getLayoutId() and creates a UrlBuilder. It then runs
 * preliminary(), which calls initialized() before initListener(); all of this happens inside
 * super.onCreate, so subclass code placed after super.onCreate runs later. Every screen except
 * GuideActivity then warns by toast when no network is reported. The class also offers a
 * show/dismiss progress dialog pair and hides the soft keyboard on taps outside a focused text
 * field.
 */
package com.dralatec.bussticket.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.dralatec.bussticket.utils.ActivityCollectorUtil;
import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.ToastUtils;
import com.dralatec.bussticket.utils.UrlBuilder;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected abstract int getLayoutId();

    protected abstract void initListener();

    /**
     * 初始化数据
     */
    protected abstract void initialized();

    /**
     * 上下文
     */
    protected Context mContext;

    /**
     * Holds only the latest dialog from show(); dismiss() closes that one and does nothing if
     * show() was never called.
     */
    private ProgressDialog progressDialog;

    public static void setTitle(String text) {

    }

    protected UrlBuilder urlBuilder;

    @Override
    protected void onResume() {
        super.onResume();
        L.e(this.getClass().getSimpleName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollectorUtil.addActivity(this);
        //设置当前的视图
        int layoutId = getLayoutId();
        // A layout id of 0 skips both setContentView and binding, so the subclass's view fields
        // stay null.
        if (layoutId != 0) {
            setContentView(layoutId);
            ButterKnife.bind(this);
        }
        urlBuilder = new UrlBuilder();
        preliminary();
        if (this.getClass() != GuideActivity.class) {
            //检测网络-----------------------------------------------------------------
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkCapabilities networkCapabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if(networkCapabilities == null ){
                ToastUtils.showShortToast("当前没有网络！");
            }
        }


    }

    public void show(String title, String message) {
        progressDialog = ProgressDialog.show(this, title, message);
    }

    public void dismiss() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 初始化所有控件和监听器
     */
    protected void preliminary() {
        initialized();
        initListener();
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with addActivity in onCreate, so the collector drops this screen when it is
        // destroyed.
        ActivityCollectorUtil.removeActivity(this);
    }

    /**
     * 点击空白位置 隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (shouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // v is non-null here because shouldHideKeyboard returns false for a null view.
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean shouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText qualifies. One at left 100, top 200, 300 wide and 80 high spans
        // x 100–400 and y 200–280, so a tap at (50, 250) returns true and hides the keyboard. A
        // tap exactly on an edge does too, because the comparisons are strict.
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

}
