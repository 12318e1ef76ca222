/*
 * Hosts the app's bottom-tab screen, where a radio group swaps one of five reusable fragments into
 * a single content frame, but only the index tab is allowed until the user is logged in and other
 * tabs open the login screen. On start it shows the index tab and asks the server for the newest
 * version code, offering a download when that code is higher than the installed one. It then
 * restores a saved login from the "data" preferences and refreshes the user record over the
 * network. Both network calls go through OkHttp's async queue, so their callbacks fill shared
 * fields such as userBean and verBean off the main thread. Back presses first let a nested
 * fast-ride screen reset itself, then need a second press within two seconds to leave.
 */
package com.dralatec.bussticket.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.UserBean;
import com.dralatec.bussticket.bean.VerBean;
import com.dralatec.bussticket.fragment.BussTicketFragment;
import com.dralatec.bussticket.fragment.DispatchFragment;
import com.dralatec.bussticket.fragment.FastRideFragment;
import com.dralatec.bussticket.fragment.IndexFragment;
import com.dralatec.bussticket.fragment.MyFragment;
import com.dralatec.bussticket.fragment.ShopFragment;
import com.dralatec.bussticket.utils.ActivityCollectorUtil;
import com.dralatec.bussticket.utils.DownloadUtils;
import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.ToastUtils;
import com.dralatec.bussticket.utils.UrlBuilder;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NewMainActivity extends BaseActivity{
    /**
     * Taken once at construction and reused by settingFragment for every tab switch.
     */
    private FragmentManager mManager =getSupportFragmentManager();
    /**
     * Mirrors the saved "islogin" flag read in initialized; the tab listener checks
     * MyApplication.islogin instead, so this field only decides whether the saved session is
     * restored.
     */
    private boolean islogin=false;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.rb_index)
    RadioButton rbIndex;
    @BindView(R.id.rb_bussticket)
    RadioButton rbBussticket;
    @BindView(R.id.rb_my)
    RadioButton rbMy;
    @BindView(R.id.rb_dispatch)
    RadioButton rbDispatch;
    @BindView(R.id.rb_shop)
    RadioButton rbShop;
    @BindView(R.id.rg_graoup)
    RadioGroup rgGraoup;

     /**
      * One instance per tab is created up front and kept, so switching back to a tab puts the same
      * fragment object into the frame rather than a fresh one.
      */
     private IndexFragment indexFragment = new IndexFragment();
     private ShopFragment shopFragment = new ShopFragment();
     private BussTicketFragment bussTicketFragment = new BussTicketFragment();
     private DispatchFragment dispatchFragment = new DispatchFragment();
     private MyFragment myFragment = new MyFragment();
     /**
      * Last "type" extra seen by onNewIntent, 0 when the extra is absent.
      */
     private int intenttype=0;
    /**
     * Runs when the activity is brought back with a new intent; a "type" extra of 1 opens
     * MyVideoActivity on top, and any other value only updates intenttype.
     */
    @Override
    protected void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
            L.i("onnewintent");
            intenttype=intent.getIntExtra("type",0);
            if (intenttype==1){
                Intent intent1 = new Intent(this, MyVideoActivity.class);
                startActivity(intent1);

            }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_new;
    }

    @Override
    public void onClick(View view) {

    }
    @Override
    protected void initListener() {
        // Tab changes pass through the login check: a logged-in user gets the chosen fragment,
        // while anyone else is sent back to the index tab and the login screen opens.
        rgGraoup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (MyApplication.islogin){
                    settingFragment(checkedId);
                }else {
                    if (checkedId!=R.id.rb_index){
                        // Re-checking the index button fires this listener again with rb_index,
                        // which takes the logged-out path and does nothing, so the frame keeps its
                        // current fragment and the calls do not loop.
                        rbIndex.setChecked(true);
                        Intent intent = new Intent(NewMainActivity.this, LoginNewActivity.class);
                        startActivity(intent);
                    }

                }

            }
        });
    }
    @Override
    protected void initialized() {
        //默认选择首页
        settingFragment(R.id.rb_index);
        // The version check starts before the saved login is read; its result arrives later on a
        // background thread.
        getVersion();
        // Login state survives restarts in the private "data" preferences; getUser clears these
        // same keys when the server rejects the token.
        SharedPreferences data = getSharedPreferences
                ("data", MODE_PRIVATE);
        islogin=data.getBoolean("islogin", false);
        if (islogin){
            // The token and login flag are set on MyApplication before getUser answers, so the tab
            // listener lets logged-in tabs through at once; a missing token key gives an empty
            // string.
            MyApplication.setToken(data.getString("token",""));
            MyApplication.setIslogin(true);
            getUser(data.getString("token",""));
            ToastUtils.showShortToast("已经登录");
        }
    }
    /**
     * On API 23 and later, collects whichever of the fine and coarse location permissions are not
     * yet granted and requests them together under SDK_PERMISSION_REQUEST; nothing is requested
     * when both are already held.
     */
    private  void getPermissions() {
        if(Build.VERSION.SDK_INT >= 23){
            ArrayList<String> permissions = new ArrayList<String>();
            // 定位精确位置
            if(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            if(checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    /**
     * Request code 127 identifies the location permission request made by getPermissions.
     */
    private final int SDK_PERMISSION_REQUEST=127;

    /**
     * 添加需要判断的危险权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
        if  (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            // Returns true and leaves the list untouched when the permission is already granted or
            // the system says a rationale should be shown; only an ungranted permission with no
            // rationale pending is appended, and that case returns false.
            if (shouldShowRequestPermissionRationale(permission)){
                return true;
            }else{
                permissionsList.add(permission);
                return false;
            }

        }else{
            return true;
        }
    }
    private void settingFragment(int checkedId){
        // One transaction is built per tab change; an unknown id falls to default and commits an
        // empty transaction, leaving the frame unchanged.
        FragmentTransaction transaction=mManager.beginTransaction();
        switch (checkedId){
            case R.id.rb_index:
                transaction.replace(R.id.fl_content, indexFragment);
                break;
            case R.id.rb_bussticket:
                transaction.replace(R.id.fl_content, bussTicketFragment);
                break;
            case R.id.rb_shop:
                transaction.replace(R.id.fl_content, shopFragment);
                break;
            case R.id.rb_dispatch:
                transaction.replace(R.id.fl_content, dispatchFragment);
                // Looks up the fragment tagged "fastride" through the dispatch fragment's manager
                // and only logs it when it is found.
                Fragment fastRideFragmentByTag = dispatchFragment.getFragmentManager().findFragmentByTag("fastride");
                if (fastRideFragmentByTag!=null){
                    L.e(fastRideFragmentByTag.toString());
                }
                break;
            case R.id.rb_my:
                transaction.replace(R.id.fl_content, myFragment);
                break;
            default:
                break;
         }
        // commit() schedules the replace to run later on the main thread rather than executing it
        // immediately.
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // A fragment's getFragmentManager() is null while the fragment is not attached, which the
        // null check covers before the "fastride" lookup.
        FragmentManager dispatchFragmentManager = dispatchFragment.getFragmentManager();
        if (dispatchFragmentManager!=null){
            FastRideFragment fastRideFragmentByTag =(FastRideFragment) dispatchFragmentManager.findFragmentByTag("fastride");
            if (fastRideFragmentByTag!=null){
                        View view = fastRideFragmentByTag.getView();
                        CardView chooseStart = view.findViewById(R.id.choose_start);
                        // A hidden choose_start card means the fast-ride screen has moved past its
                        // start step; back shows the card again, clears overlays, restores
                        // defaults and calls showMyLocation, then consumes the press.
                        if (chooseStart.getVisibility()!=View.VISIBLE){
                            chooseStart.setVisibility(View.VISIBLE);
                            fastRideFragmentByTag.clearOverlay();
                            fastRideFragmentByTag.restoreDefault();
                            fastRideFragmentByTag.showMyLocation();
                            return;
                        }

            }
        }
        // Double press to exit: onBackPressedTime starts at 0, so the first press yields the whole
        // epoch time and shows the hint. For example, a press at t then t+1500 ms gives 1500, not
        // over 2000, so the activity closes; t+2500 only shows the hint again.
        long backPressedTime = System.currentTimeMillis() - onBackPressedTime;
        onBackPressedTime = System.currentTimeMillis();
        if (backPressedTime > 2000) {
            Toast.makeText(NewMainActivity.this, getResources().getString(R.string.alivc_little_main_tip_exit), Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }

    }
    /**
     * Epoch milliseconds of the last back press that reached the double-press check.
     */
    private long onBackPressedTime;
    private UserBean userBean;
    private UserBean.DataBean.User user;
    private VerBean verBean;

    /*从新获取用户信息存入*/
    private void getUser(String token){
        // Posts the token as a form field to the getUser endpoint with a new OkHttp client; the
        // callback runs on OkHttp's worker thread.
        String url = urlBuilder.getDomain() + "/api/getUser";
        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        FormBody requestBody = new FormBody.Builder()
                .add("token", token)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                L.i("onFailure",e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body, which is parsed into UserBean; its code picks one
                // of three outcomes.
                String result = response.body().string();
                userBean = JSON.parseObject(result, UserBean.class);
                if (userBean.getCode()==200){
                    user = userBean.getData().getUser();
                    MyApplication.setUser(userBean.getData().getUser());
                }else if (userBean.getCode()==400){
                    // Code 400 means the token was refused, so both the in-memory and the saved
                    // login state are cleared. commit() writes synchronously, then the login
                    // screen starts and every collected activity is finished.
                    ToastUtils.showl("请您从新登录");
                    MyApplication.setIslogin(false);
                    MyApplication.setToken("");
                    SharedPreferences.Editor editor = getSharedPreferences
                            ("data", MODE_PRIVATE).edit();
                    editor.putBoolean("islogin", false);
                    editor.putString("token", "");
                    editor.commit();
                    startActivity(new Intent(NewMainActivity.this,LoginNewActivity.class));
                    ActivityCollectorUtil.finishAllActivity();
                }else {
                    // Any other code only shows the server's message, and the login state stays as
                    // it is.
                    ToastUtils.showl(userBean.getMessage());
                }
                L.i(result);
            }
        });


    }

    /*检测版本更新*/
    private void getVersion(){
        // Posts an empty form to the getVersion endpoint; the reply's vNum is compared with the
        // installed version code.
        String url = urlBuilder.getDomain() + "/api/getVersion";
        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        FormBody requestBody = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                L.i("onFailure",e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                verBean = JSON.parseObject(result, VerBean.class);
                if (verBean.getCode()==200){
                    int vNum=verBean.getData().getVs().getVNum();
                    // Only a strictly higher server number prompts, while an equal or lower one is
                    // ignored. The dialog is built through runOnUiThread because this callback
                    // runs off the main thread.
                    if (vNum>UrlBuilder.getAppVersionCode(NewMainActivity.this)){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialog.Builder builder = new AlertDialog.Builder(NewMainActivity.this);
                                    builder.setTitle("版本更新")
                                        .setMessage("有最新的版本需要您更新")
                                        .setIcon(R.mipmap.newlogo)
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The positive button only constructs DownloadUtils
                                                // with the URL from the latest verBean and a fixed
                                                // APK name; the negative button just lets the dialog
                                                // close.
                                                DownloadUtils downloadUtils = new DownloadUtils(NewMainActivity.this,verBean.getData().getVs().getUrl(),"shangquan.apk");
                                            }
                                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        }).create().show();
                            }
                        });

                    }
                }else {
                    ToastUtils.showl(verBean.getMessage());
                }
                L.i(result);
            }
        });


    }

}
