/*
 * Merchant hub screen that shows the current user's certification status and opens the related
 * management screens. The status comes from the user's isSale value (2 under review, 1 certified,
 * -1 rejected, anything else blank). It is read first from MyApplication's cached user in
 * initListener(), and again after each EventBus MessageEvent, which posts the token to
 * /api/getUser. A 200 reply replaces the cached user and sends message 1 to the main-thread
 * handler to redraw the text. The fields user, userBean and state are shared between that refresh
 * path and onClick, which uses them to decide where a tap on the shop certification row goes.
 */
package com.dralatec.bussticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.UserBean;
import com.dralatec.bussticket.layout.TitleLayout;
import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.MessageEvent;
import com.dralatec.bussticket.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessManagerActivity extends BaseActivity{

    @BindView(R.id.title_layout)
    TitleLayout title;
    @BindView(R.id.rl_goods_management)
    RelativeLayout rlGoodsManagement;
    @BindView(R.id.rl_shop_aptitude)
    RelativeLayout rlShopAptitude;
    @BindView(R.id.rl_tuiguangma)
    RelativeLayout rlTuiguangma;
    @BindView(R.id.rl_record)
    RelativeLayout rlRecord;
    @BindView(R.id.tv_state)
    TextView tvState;
    private UserBean userBean;
    private UserBean.DataBean.User user;
    /**
     * Set to 2 whenever the user is seen under review; onClick checks it before looking at the
     * user itself.
     */
    private int state;
    @BindView(R.id.orders_for_shipment)
    RelativeLayout orderForShipment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_management;
    }

    @Override
    protected void initListener() {
        // Runs inside BaseActivity.onCreate, before this class registers with EventBus, so the
        // first status shown is the cached user's.
        user=MyApplication.getCurrentUser();
        orderPeisong.setOnClickListener(this);
        rlGoodsManagement.setOnClickListener(this);
        rlShopAptitude.setOnClickListener(this);
        rlRecord.setOnClickListener(this);
        rlTuiguangma.setOnClickListener(this);
        orderForShipment.setOnClickListener(this);
        // With a null user the state text is left unchanged, and a tap on rl_shop_aptitude opens a
        // new application.
        if(user != null){
            if (user.getIsSale()==2){
                state=2;
                tvState.setText("审核中");
            }else if (user.getIsSale()==1){
                tvState.setText("认证成功");
            }else if(user.getIsSale()==-1){
                tvState.setText("请重新提交认证");
            }else {
                tvState.setText("");
            }
        }
    }

    @Override
    protected void initialized() {
        title.getTvTitle().setText(R.string.product_order);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after the base onCreate has run initListener(), and unregistered in onDestroy
        // so events stop reaching a destroyed screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any MessageEvent triggers a fresh user fetch; the screen is registered while it lives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent){
        // The token is read at each event, so the request uses whatever MyApplication holds at
        // that moment.
        String token=MyApplication.getToken();
        getUser(token);
    }

    private void getUser(String token) {
        String url = urlBuilder.getDomain() + "/api/getUser";
        // A new client is built per request; the call runs asynchronously and its callbacks run
        // off the main thread.
        OkHttpClient client = new OkHttpClient.Builder().build();
        FormBody formBody = new FormBody.Builder()
                .add("token",token)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request only logs, and the status text keeps its previous value.
                L.i("onFailure",e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in responseBody for both parsing and
                // logging.
                String responseBody = response.body().string();
                userBean =JSON.parseObject(responseBody,UserBean.class);
                // Any code other than 200 leaves user and the cached user unchanged and shows the
                // server's message instead.
                if(userBean.getCode() == 200){
                    user = userBean.getData().getUser();
                    MyApplication.setUser(userBean.getData().getUser());
                    // The view must be changed on the main thread, so the result is handed to the
                    // handler; only what = 1 matters, and the bundle is empty.
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    msg.setData(bundle);
                    msg.what = 1;
                    handler.sendMessage(msg);
                }else {
                    ToastUtils.showl(userBean.getMessage());
                }
                L.i(responseBody);
            }
        });
    }

    /**
     * Created with the no-argument constructor during field initialisation on the main thread, so
     * handleMessage runs there and may touch tvState.
     */
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                // Same mapping as initListener(): for example, isSale 2 stores state 2 and shows
                // 审核中, while 1 shows 认证成功.
                if (userBean.getData().getUser().getIsSale()==2){
                    state=2;
                    tvState.setText("审核中");
                }else if (userBean.getData().getUser().getIsSale()==1){
                    tvState.setText("认证成功");
                }else if(user.getIsSale()==-1){
                    tvState.setText("请重新提交认证");
                }else {
                    tvState.setText("");
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_goods_management:
                Intent intent=new Intent(this, GoodsManagementActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_shop_aptitude:
                // Checked before the user object, so once this screen has seen isSale 2 it answers
                // with the under-review toast.
                if (state==2){
                    ToastUtils.showShortToast("正在审核中");
                }else {
                    if (user != null && user.getIsSale()==1){
                        ToastUtils.showShortToast("商家已认证，无需重复认证");
                    }else {
                        // A rejected application goes to the change screen; any other value, or no
                        // user yet, opens a new application.
                        if (user != null && user.getIsSale()==-1){
                            Intent intent1 = new Intent(this,ShopAptitudeChangeActivity.class);
                            startActivity(intent1);
                        }else {
                            Intent shopIntent = new Intent(this, ShopAptitudeActivity.class);
                            startActivity(shopIntent);
                        }
                    }
                }

                break;
            case R.id.rl_tuiguangma:
                Intent intent1=new Intent(this, TuiguangmaActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_record:
                Intent intent2=new Intent(this,RecordActivity.class);
                startActivity(intent2);
                break;
            case R.id.orders_for_shipment:
                Intent intent3 = new Intent(this, OrderForShipmentActivity.class);
                startActivity(intent3);
                break;
            // order_peisong is bound with the other views although declared at the end of the
            // class; its tap opens ShopSetActivity.
            case R.id.order_peisong:
                Intent intent4 = new Intent(this, ShopSetActivity.class);
                startActivity(intent4);
                break;

        }

    }

    @BindView(R.id.order_peisong)
    RelativeLayout orderPeisong;
}
