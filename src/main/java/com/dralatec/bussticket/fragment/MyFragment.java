/*
 * Fills the profile screen from three server calls and routes taps on its rows to other
 * activities. getUser posts the token and parses the reply on the OkHttp thread. It stores the
 * user both here and in MyApplication, then sends message 1 to the handler, which writes the name,
 * sign, fan count and avatar on the handler's thread. The real-name query runs in initialized and
 * again in every onResume; an idState of 1 shows the certified name and unlocks the wallet row.
 * The view's lifetime is also the EventBus registration window, and any MessageEvent in that
 * window refetches the user.
 */
package com.dralatec.bussticket.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.BusinessManagerActivity;
import com.dralatec.bussticket.activity.ChangeUserInfoActivity;
import com.dralatec.bussticket.activity.FeedBackActivity;
import com.dralatec.bussticket.activity.GoodsManagementActivity;
import com.dralatec.bussticket.activity.IdentityAuthenticationActivity;
import com.dralatec.bussticket.activity.LoginNewActivity;
import com.dralatec.bussticket.activity.MessageMainActivity;
import com.dralatec.bussticket.activity.MyAddressActivity;
import com.dralatec.bussticket.activity.MyAttentionActivity;
import com.dralatec.bussticket.activity.MyVideoActivity;
import com.dralatec.bussticket.activity.OrderManagementActivity;
import com.dralatec.bussticket.activity.ProductListActivity;
import com.dralatec.bussticket.activity.ScanCompleteActivity;
import com.dralatec.bussticket.activity.SetActivity;
import com.dralatec.bussticket.activity.TuiguangmaActivity;
import com.dralatec.bussticket.activity.WalletActivity;
import com.dralatec.bussticket.bean.LikeCountBean;
import com.dralatec.bussticket.bean.RealStateBean;
import com.dralatec.bussticket.bean.ShopSortBean;
import com.dralatec.bussticket.bean.UserBean;
import com.dralatec.bussticket.net.PublicNet;
import com.dralatec.bussticket.okhttp.exception.OkHttpException;
import com.dralatec.bussticket.okhttp.listener.DisposeDataListener;
import com.dralatec.bussticket.okhttp.request.RequestParams;
import com.dralatec.bussticket.utils.ClickUtil;
import com.dralatec.bussticket.utils.HttpUtils;
import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.MessageEvent;
import com.dralatec.bussticket.utils.ToastUtils;
import com.dralatec.bussticket.view.RoundImageView;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */

public class MyFragment extends BaseFragment {

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.rl_my_attention)
    RelativeLayout rlMyAttention;
    @BindView(R.id.rl_order_management)
    RelativeLayout rlOrderManagement;
    @BindView(R.id.rl_my_video)
    RelativeLayout rlMyVideo;
    @BindView(R.id.rl_my_comment)
    RelativeLayout rlMyComment;
    @BindView(R.id.message)
    ImageView message;
    @BindView(R.id.tv_shop_fans)
    TextView tvShopFans;
    @BindView(R.id.tv_shop_id)
    TextView tvShopId;
    @BindView(R.id.iv_myhead)
    RoundImageView ivMyhead;
    @BindView(R.id.rl_saoyisao)
    RelativeLayout rlSaoyisao;
    @BindView(R.id.btn_edit)
    ImageView btnEdit;
    @BindView(R.id.rl_identity_authentication)
    RelativeLayout rlMyWallet;
    @BindView(R.id.rl_set)
    RelativeLayout rlSet;
    @BindView(R.id.my_address)
    RelativeLayout myAddress;
    @BindView(R.id.rl_product_order)
    RelativeLayout rlProductOrder;
    @BindView(R.id.newCount)
    RelativeLayout rclNewCount;
    @BindView(R.id.new_count)
    TextView newCountText;
    @BindView(R.id.rl_real_name)
    RelativeLayout rlRealName;
    @BindView(R.id.ll_whether_certification)
    LinearLayout llWhetherCertification;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.my_shop)
    ImageView myshop;

    /**
     * Last parsed getUser reply. It is written on the OkHttp thread before message 1 is sent, and
     * the handler reads it from this field.
     */
    private UserBean userBean;
    /**
     * Last reply from the shop-center lookup made when the shop icon is tapped.
     */
    private ShopSortBean shopSortBean;
    /**
     * Starts as the user cached in MyApplication and is replaced by each successful getUser reply.
     * It is handed to the edit screen.
     */
    private UserBean.DataBean.User user;
    /**
     * Data of the last 200 real-name reply; it stays null until one arrives and is passed on to
     * the identity screen.
     */
    private RealStateBean.RealName realName;
    /**
     * Boxed, so null can mean no reply yet. Only the value 1 counts as certified, both for the
     * header and for the wallet row.
     */
    private Integer idState;
    /**
     * Latest new-message count, set only when the reply code is 200.
     */
    private int newCount;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment. getUser
     * uses it to get back from the OkHttp callback thread before touching views.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that arrives after the view has gone updates nothing.
            if (msg.what == 1 && getView() != null) {
                // Fan count is followed by the fixed label, so 12 fans shows as "12粉丝".
                tvShopFans.setText(userBean.getData().getUser().getFans() + "粉丝");
                tvShopId.setText(userBean.getData().getUser().getSign() + "");
                tvShopName.setText(userBean.getData().getUser().getName() + "");
                // Glide loads the photo URL into the round avatar view, tied to the fragment's
                // context.
                Glide.with(getContext()).load(userBean.getData().getUser().getPhoto()).into(ivMyhead);
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();

        getNewCount();
        // Repeats the real-name query from initialized on every resume, so certification done on
        // another screen shows up on return.
        HttpUtils.sendGet(getActivity(), urlBuilder.getDomain() + "/api/getRealState" + "?token=" + MyApplication.getToken(), new HttpUtils.MyCallBack<RealStateBean>() {
            @Override
            public void onResponse(RealStateBean response) {
                if (response.getCode() == 200) {
                    realName = response.getData();
                    if (realName != null) {
                        idState = realName.getIdState();
                        // A value of 1 shows the trimmed real name and the certification block.
                        // Any other value leaves both as they were, since nothing here hides them
                        // again.
                        if (idState != null && idState == 1) {
                            tvUserName.setText(realName.getRealName().trim());
                            llWhetherCertification.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // Network failures of the real-name query are ignored, and the header keeps its
            // previous state.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onFinish() {
                // dismiss() from BaseFragment runs when the request finishes.
                dismiss();
            }
        }, RealStateBean.class);
    }

    /**
     * Same query as MessageFragment's badge, except that the number is padded with two spaces on
     * each side, so 5 shows as "  5  ".
     */
    private void getNewCount(){
        String url = urlBuilder.getDomain() + "/api/getNewMessage";
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getToken());
        RequestParams requestParams = new RequestParams(params);

        PublicNet.get(url, requestParams, new DisposeDataListener<LikeCountBean>() {

            @Override
            public void onSuccess(LikeCountBean likeCountBean) {
                // Non-200 replies leave the badge untouched.
                if (likeCountBean.getCode() == 200){
                    newCount = likeCountBean.getData().getNewCount();
                    if(newCount > 0 ) {
                        rclNewCount.setVisibility(View.VISIBLE);
                        newCountText.setText("  " + newCount + "  ");
                    } else{
                        rclNewCount.setVisibility(View.INVISIBLE);

                    }
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                // Failures are expected as OkHttpException; its message goes to a short toast.
                ToastUtils.showShortToast(((OkHttpException) reasonObj).getEmsg().toString());
            }
        });

    }

    /**
     * Shows the cached user straight away, if one is set, so the header is filled before getUser
     * replies. It then attaches listeners, mostly this fragment's onClick.
     */
    @Override
    protected void initListener() {

        // With no user yet, the header keeps its layout defaults until the handler receives
        // message 1.
        if (user != null) {
            tvShopFans.setText(user.getFans() + "粉丝");
            tvShopId.setText(user.getSign() + "");
            tvShopName.setText(user.getName() + "");
            Glide.with(getContext()).load(user.getPhoto()).into(ivMyhead);
        }
        btnEdit.setOnClickListener(this);
        message.setOnClickListener(this);
        rlSaoyisao.setOnClickListener(this);
        rlSet.setOnClickListener(this);
        rlOrderManagement.setOnClickListener(this);

        myAddress.setOnClickListener(this);
        rlProductOrder.setOnClickListener(this);
        // The avatar bypasses the double-click guard. It opens the login screen only while
        // MyApplication.islogin is false, and does nothing once logged in.
        ivMyhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.islogin) {
                    startActivity(new Intent(getContext(), LoginNewActivity.class));
                }
            }
        });
        rlMyAttention.setOnClickListener(this);
        rlMyVideo.setOnClickListener(this);
        rlMyComment.setOnClickListener(this);
        rlMyWallet.setOnClickListener(this);
        rlRealName.setOnClickListener(this);

        //跳转到商家中心
        myshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a stored user there is no shop to look up; the login screen opens.
                if (MyApplication.getCurrentUser() == null) {
                    startActivity(new Intent(getContext(), LoginNewActivity.class));
                    return;
                }

                // The lookup is keyed by the current user's id plus the stored longitude and
                // latitude, all passed as query parameters.
                String url =  urlBuilder.getDomain() + "/api/getShopCenterByVideoId" + "?saleUserId=" + MyApplication.getCurrentUser().getId() +
                        "&lon=" + MyApplication.getLongitude() + "&lat=" + MyApplication.getLatitude();

                // Both callbacks run on the OkHttp thread, not the main thread.
                HttpUtils.sendOkHttpGetRequest(url,new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A failed request is only printed, and the user sees nothing.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        // The body can be read only once, and it is parsed straight into
                        // ShopSortBean.
                        shopSortBean = JSON.parseObject(response.body().string(), ShopSortBean.class);
                        // Code 200 means a shop exists, so its product list opens for this user's
                        // id under the "userid" extra. Any other code shows a toast saying no shop
                        // has been opened yet.
                        if (shopSortBean.getCode() == 200) {
                            Intent intent = new Intent(getActivity(), ProductListActivity.class);
                            intent.putExtra("userid", MyApplication.getCurrentUser().getId());
                            startActivity(intent);
                        } else {
                            ToastUtils.showLongToast("您还没有开店，请实名认证后去商户管理上传产品~");
                        }
                    }
                });

            }
        });


    }

    /**
     * getUser runs asynchronously, so the next line reads the user cached in MyApplication, not
     * the reply. The real-name query then runs as it does in onResume.
     */
    @Override
    protected void initialized() {
        getUser(MyApplication.getToken());

        user = MyApplication.getCurrentUser();
        HttpUtils.sendGet(getActivity(), urlBuilder.getDomain() + "/api/getRealState" + "?token=" + MyApplication.getToken(), new HttpUtils.MyCallBack<RealStateBean>() {
            @Override
            public void onResponse(RealStateBean response) {
                if (response.getCode() == 200) {
                    realName = response.getData();

                    if (realName != null) {
                        idState = realName.getIdState();
                        if (idState != null && idState == 1) {
                            tvUserName.setText(realName.getRealName().trim());
                            llWhetherCertification.setVisibility(View.VISIBLE);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onFinish() {
                dismiss();
            }
        }, RealStateBean.class);
    }


    /**
     * Taps that ClickUtil reports as a fast double click are dropped whole. The rest are routed by
     * view id.
     */
    @Override
    public void onClick(View v) {
        if (!ClickUtil.isFastDoubleClick()) {
            switch (v.getId()) {
                // Passes the current user under "userbean"; it is null if nothing was cached and
                // getUser has not yet succeeded.
                case R.id.btn_edit:
                    Intent intent = new Intent(getContext(), ChangeUserInfoActivity.class);
                    intent.putExtra("userbean", user);
                    getContext().startActivity(intent);
                    break;
                case R.id.message:
                    startActivity(new Intent(getContext(), MessageMainActivity.class));
                    break;
                case R.id.rl_my_attention:
                    startActivity(new Intent(getContext(), MyAttentionActivity.class));
                    break;
                case R.id.rl_order_management:
                    startActivity(new Intent(getContext(), OrderManagementActivity.class));
                    break;
                case R.id.rl_goods_management:
                    startActivity(new Intent(getContext(), GoodsManagementActivity.class));
                    break;
                case R.id.rl_my_video:
                    startActivity(new Intent(getContext(), MyVideoActivity.class));
                    break;
                // This id is bound to the rlMyWallet field. The wallet opens only when idState is
                // 1; while it is null or any other value, a toast asks for real-name
                // certification.
                case R.id.rl_identity_authentication:

                    if (idState != null && idState == 1) {
                        startActivity(new Intent(getContext(), WalletActivity.class));
                    } else {
                        ToastUtils.showShortToast("请实名认证后使用");
                    }

                    break;
                case R.id.my_address:
                    startActivity(new Intent(getContext(), MyAddressActivity.class));
                    break;
                case R.id.rl_saoyisao:
                    startActivity(new Intent(getContext(), ScanCompleteActivity.class));
                    break;
                case R.id.rl_set:
                    startActivity(new Intent(getContext(), SetActivity.class));
                    break;
                case R.id.rl_product_order:
                    startActivity(new Intent(getContext(), BusinessManagerActivity.class));
                    break;
                // Reuses the intent variable declared in the btn_edit case, since all cases share
                // one switch scope.
                case R.id.rl_real_name://实名认证
                    intent = new Intent(getContext(), IdentityAuthenticationActivity.class);
                    // realName is null until a 200 real-name reply has arrived, and then the extra
                    // is null as well.
                    intent.putExtra("realName", realName);
                    startActivity(intent);
                    break;
                case R.id.rl_feed_back:
                    startActivity(new Intent(getContext(), FeedBackActivity.class));
                    break;
                case R.id.rl_tuiguangma:
                    startActivity(new Intent(getContext(), TuiguangmaActivity.class));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Registers after the base class has built the view. onDestroyView unregisters, so each view
     * lifetime registers exactly once; EventBus throws if the same subscriber registers twice.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * The fragment uses the activity_my layout, and MyFragment_ViewBinding binds its ids.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my;
    }

    /**
     * Unregisters after the base teardown, so no MessageEvent reaches a fragment without a view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. The event's content is ignored, and every MessageEvent just
     * refetches the user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        getUser(MyApplication.getToken());
    }


    /**
     * Builds a new OkHttpClient on each call and posts the token as a form field. The reply is
     * handled on the OkHttp thread.
     */
    private void getUser(String token) {
        L.i("11111111111");
        String url = urlBuilder.getDomain() + "/api/getUser";
        OkHttpClient client = new OkHttpClient.Builder().build();
        FormBody params = new FormBody.Builder().add("token", token).build();
        Request request = new Request.Builder().url(url).post(params).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                L.i("onFailure", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                L.e(json);
                userBean = JSON.parseObject(json, UserBean.class);
                // On 200 the user is stored in this fragment and in MyApplication before the
                // handler is told. The message's bundle stays empty, because the handler reads
                // userBean directly.
                if (userBean.getCode() == 200) {
                    user = userBean.getData().getUser();
                    MyApplication.setUser(userBean.getData().getUser());

                    Message message = new Message();
                    message.setData(new Bundle());
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    // Any other code shows the server's message text.
                    ToastUtils.showl(userBean.getMessage());
                }
                L.i(json);
            }
        });
    }
}
