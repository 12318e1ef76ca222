/*
 * Plays one short video passed in the launching intent, looping on a SurfaceView, and shows its
 * shop, coupon amount, fan count and follow state around it. initialized reads the video bean,
 * creates and prepares the player, and sends background requests for the follow state and for the
 * video id, while initListener wires the click handlers. Tapping the surface toggles pause and
 * play through the isplay flag, and the lifecycle callbacks start, pause and finally release the
 * player. Network replies that change the follow state are passed to handler, which alone updates
 * isattention and the follow icon. Claiming a coupon, opening the shop page and following all send
 * a user who is not logged in to the login screen instead.
 */
package com.dralatec.bussticket.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.BaseBean;
import com.dralatec.bussticket.bean.IfAttBean;
import com.dralatec.bussticket.bean.VideoBean;
import com.dralatec.bussticket.bean.VideoDetailBean;
import com.dralatec.bussticket.utils.HttpUtils;
import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.ToastUtils;
import com.dralatec.bussticket.view.RoundImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.Response;

public class VideoActivity extends BaseActivity {

    @BindView(R.id.sfv)
    SurfaceView surfaceView;
    /**
     * Created in initplay only when the intent carries a video bean; onResume, onPause, onDestroy
     * and the surface callbacks all use it, so this activity relies on that extra being present.
     */
    private AliPlayer aliyunVodPlayer;
    /**
     * Video taken from the videobean extra; its user id, coupon, sale and video id feed the views
     * and every request below.
     */
    private VideoBean.DataBean.VideoListBean videoListBean;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_voucher)
    ImageView ivVoucher;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_voucher_num)
    TextView tvVoucherNum;
    @BindView(R.id.iv_attention)
    ImageView ivAttention;
    @BindView(R.id.tv_video_info)
    TextView tvVideoInfo;
    @BindView(R.id.iv_shop_photo)
    RoundImageView ivShopPhoto;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rl_voucher)
    RelativeLayout rlVoucher;
    /**
     * True while the player is meant to be running; the surface click handler reads it to choose
     * between pause and start, and the lifecycle callbacks keep it in step.
     */
    private boolean isplay = true;
    /**
     * Mirrors whether the current user follows the video's owner; only handler changes it, and the
     * follow click reads it to choose the state sent to the server.
     */
    private boolean isattention = false;
    /**
     * Last parsed follow-state reply; hasGaze assigns it before posting message 3, so handler
     * reads the reply that triggered that message.
     */
    private IfAttBean ifAttBean;
    private VideoDetailBean videoDetailBean;
    private String videoid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    /**
     * Back, voucher, shop photo and follow icons share onClick below; the surface gets its own
     * listener because a tap on it toggles playback.
     */
    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        ivVoucher.setOnClickListener(this);
        ivShopPhoto.setOnClickListener(this);
        ivAttention.setOnClickListener(this);
        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: while playing, isplay is true, so a tap pauses, shows the play icon and
                // sets isplay false; the next tap starts again and hides the icon.
                if (isplay) {
                    aliyunVodPlayer.pause();
                    ivPlay.setVisibility(View.VISIBLE);
                    isplay = false;
                } else {
                    aliyunVodPlayer.start();
                    ivPlay.setVisibility(View.INVISIBLE);
                    isplay = true;
                }
            }
        });
    }

    @Override
    protected void initialized() {
        //获取AnimationDrawable对象
        animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.frame_animation);

        // The frame animation behind the voucher icon repeats because one-shot is off, and it
        // keeps running until onClick stops it when the coupon is claimed.
        ivVoucher.setBackground(animationDrawable);
        animationDrawable.setOneShot(false);
        animationDrawable.start();

        videoListBean = (VideoBean.DataBean.VideoListBean) getIntent().getSerializableExtra("videobean");
        // Without the extra nothing is loaded and the views keep their layout defaults.
        if (videoListBean != null) {
            initplay(videoListBean.getPlayUrl());

            // Follow state is queried only for a logged-in user, since the request carries the
            // session token; otherwise the icon keeps its default and isattention stays false.
            if (MyApplication.islogin) {
                hasGaze(videoListBean.getUserId() + "");
            }
            tvMoney.setText(videoListBean.getCoupon().getMoney() + "");
            // Builds the caption from the coupon amount and description, e.g. money 5 and
            // description Spring sale give #5元代金券#Spring sale.
            tvVideoInfo.setText("#" + videoListBean.getCoupon().getMoney() + "元代金券#" + videoListBean.getDescription());
            // A video tied to a sale shows the sale title and head photo; otherwise the uploading
            // user's name and the coupon image are shown.
            if (videoListBean.getSale() != null) {
                tvShopName.setText(videoListBean.getSale().getTitle() + "");
                Glide.with(this).load(videoListBean.getSale().getHeadPhoto()).into(ivShopPhoto);
            } else {
                tvShopName.setText(videoListBean.getUser().getName() + "");
                Glide.with(this).load(videoListBean.getCoupon().getImg()).into(ivShopPhoto);
            }

            tvVoucherNum.setText(videoListBean.getUser().getFans() + "粉丝");
            // Sends the video id to the server; the reply is only logged.
            getVideoInfo(videoListBean.getVideoId());
        }
    }

    /**
     * Configures the player before the surface exists: prepare runs here and the picture is
     * attached later in surfaceCreated, while auto-play and loop are switched on so no explicit
     * start call is made at this point.
     */
    private void initplay(String url) {
        // The play icon is hidden because auto-play starts the video without a tap.
        ivPlay.setVisibility(View.INVISIBLE);

        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(getApplicationContext());
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        aliyunVodPlayer.setDataSource(urlSource);
        aliyunVodPlayer.setAutoPlay(true);
        aliyunVodPlayer.setLoop(true);

        // Local caching is turned on with mMaxDurationS 100 and mMaxSizeMB 200 before the config
        // is handed to the player.
        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.mEnable = true;
        cacheConfig.mMaxDurationS = 100;
        cacheConfig.mDir = "缓存的文件目录";
        cacheConfig.mMaxSizeMB = 200;
        aliyunVodPlayer.setCacheConfig(cacheConfig);
        aliyunVodPlayer.prepare();
        isplay = true;
        // The surface can be created and destroyed on its own schedule, e.g. when the activity
        // goes to the background, so the display is attached on creation, detached on destruction
        // and redrawn after a size change.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                aliyunVodPlayer.setDisplay(surfaceHolder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                aliyunVodPlayer.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                aliyunVodPlayer.setDisplay(null);
            }
        });
        //设置完成监听
        aliyunVodPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {

            }
        });
        //设置错误监听
        aliyunVodPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {

            }
        });
        //设置准备监听
        aliyunVodPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {

            }
        });
        //设置分辨率监听
        aliyunVodPlayer.setOnVideoSizeChangedListener(new IPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
            }
        });
        //设置首帧显示监听
        aliyunVodPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
            }
        });
        //设置信息监听
        aliyunVodPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
            }
        });
        //加载监听
        aliyunVodPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
            }

            @Override
            public void onLoadingProgress(int percent, float netSpeed) {
                L.i("缓冲中");
            }

            @Override
            public void onLoadingEnd() {
                L.i("缓冲结束");
            }
        });
        //设置拖动完成监听
        aliyunVodPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
            }
        });
        //字幕监听
        aliyunVodPlayer.setOnSubtitleDisplayListener(new IPlayer.OnSubtitleDisplayListener() {
            @Override
            public void onSubtitleShow(long id, String data) {

            }

            @Override
            public void onSubtitleHide(long id) {

            }

        });
        //切换音轨监听
        aliyunVodPlayer.setOnTrackChangedListener(new IPlayer.OnTrackChangedListener() {
            @Override
            public void onChangedSuccess(TrackInfo trackInfo) {
            }

            @Override
            public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {
            }
        });
        //播放状态监听
        aliyunVodPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
            }
        });
        //截图监听
        aliyunVodPlayer.setOnSnapShotListener(new IPlayer.OnSnapShotListener() {
            @Override
            public void onSnapShot(Bitmap bitmap, int width, int height) {
            }
        });
        // 使用硬件解码
        aliyunVodPlayer.enableHardwareDecoder(true);
// 获取当前播放器配置
        PlayerConfig config = aliyunVodPlayer.getConfig();
// 最大延迟
        config.mMaxDelayTime = 5000;
// 最大缓冲时长
        config.mMaxBufferDuration = 50000;
// 高缓内容时长
        config.mHighBufferDuration = 3000;
// 起播缓冲区时长
        config.mStartBufferDuration = 500;

        aliyunVodPlayer.setConfig(config);
    }

    /**
     * Frame animation drawn behind the voucher icon; assigned in initialized and stopped in
     * onClick when the coupon is claimed.
     */
    AnimationDrawable animationDrawable;

    //销毁播放器
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isplay = false;
        // Stop comes before release; after release the player is not used again by this activity.
        aliyunVodPlayer.stop();
        aliyunVodPlayer.release();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_play:
                ivPlay.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_voucher:
                // The voucher branch needs videoListBean for the video id, and otherwise ignores
                // the tap.
                if (videoListBean != null) {
                    if (MyApplication.islogin) {
                        // Claiming stops the animation and hides the voucher area at once, before
                        // the server replies, and nothing restores them if the request fails.
                        animationDrawable.stop();
                        rlVoucher.setVisibility(View.GONE);
                        getCouponByUser(videoListBean.getVideoId());
                    } else {
                        startActivity(new Intent(this, LoginNewActivity.class));
                    }
                }
                break;
            case R.id.iv_shop_photo:
                if (MyApplication.islogin) {
                    Intent intent = new Intent(this, ShopActivity.class);
                    intent.putExtra("userid", videoListBean.getUserId());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, LoginNewActivity.class));
                }
                break;
            case R.id.iv_attention:
                if (MyApplication.islogin) {
                    // The state sent is the opposite of the current one: 0 when isattention is
                    // true, 1 when it is false; the flag itself flips only when the reply
                    // succeeds.
                    if (isattention) {
                        gazeIt(videoListBean.getUserId() + "", "0");
                    } else {
                        gazeIt(videoListBean.getUserId() + "", "1");
                    }
                } else {
                    startActivity(new Intent(this, LoginNewActivity.class));
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming always restarts playback and hides the play icon, so a video paused by a tap
        // plays again after returning to the activity.
        aliyunVodPlayer.start();
        isplay = true;
        ivPlay.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback halts whenever the activity leaves the foreground; isplay is cleared so it
        // matches the paused player until onResume starts it again.
        aliyunVodPlayer.pause();
        isplay = false;
        ivPlay.setVisibility(View.INVISIBLE);
    }

    /**
     * Posts a form with the token, the followed user's id and the state string; on code 200 it
     * sends message 2 so handler toggles isattention and the icon, and the server message is
     * toasted either way.
     */
    private void gazeIt(String gazeId, String state) {

        RequestBody requestBody = new FormBody.Builder()
                .add("token", MyApplication.getToken())
                .add("gazeId", gazeId)
                .add("state", state)
                .build();
        HttpUtils.sendOkHttpPostRequest(urlBuilder.getDomain() + "/api/gazeIt", requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into s, which is then both parsed and logged.
                String responseText = response.body().string();
                BaseBean baseBean = JSON.parseObject(responseText, BaseBean.class);
                if (baseBean.getCode() == 200) {
                    Message message = new Message();
                    message.setData(new Bundle());
                    message.what = 2;
                    handler.sendMessage(message);
                    ToastUtils.showl(baseBean.getMessage());
                } else
                    ToastUtils.showl(baseBean.getMessage());
                L.i(responseText);
            }
        });

    }

    /**
     * Claims the coupon for this video with a GET carrying the token and video id in the query;
     * the server message is toasted whatever the code, and nothing on screen changes afterwards.
     */
    private void getCouponByUser(String videoId) {
        String address = urlBuilder.getDomain() + "/api/getCouponByUser?token=" + MyApplication.getToken() + "&videoId=" + videoId;
        // the address carries the token, so only the video id is logged
        L.i("getCouponByUser videoId=" + videoId);
        HttpUtils.sendOkHttpGetRequest(address, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String responseText = response.body().string();
                BaseBean baseBean = JSON.parseObject(responseText, BaseBean.class);
                if (baseBean.getCode() == 200) {
                    ToastUtils.showl(baseBean.getMessage());
                } else
                    ToastUtils.showl(baseBean.getMessage());
                L.i(responseText);
            }
        });
    }

    /**
     * Sends the video id with a GET request that carries no token; the response body is only
     * logged.
     */
    private void getVideoInfo(String videoId) {
        String address = urlBuilder.getDomain() + "/api/vod/addPlayNum?videoId=" + videoId;
        L.i("getVideoInfo" + address);
        HttpUtils.sendOkHttpGetRequest(address, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String responseText = response.body().string();
                L.i(responseText);
            }
        });
    }

    /**
     * Asks whether the current user follows the given id; on code 200 the parsed reply stays in
     * ifAttBean and message 3 tells handler to set isattention and the icon from its isGaze value.
     */
    private void hasGaze(String id) {
        String address = urlBuilder.getDomain() + "/api/hasGaze?tagId=" + id + "&token=" + MyApplication.getToken();
        // the address carries the token, so only the tag id is logged
        L.i("getVideoInfo tagId=" + id);
        HttpUtils.sendOkHttpGetRequest(address, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String responseText = response.body().string();
                ifAttBean = JSON.parseObject(responseText, IfAttBean.class);
                if (ifAttBean.getCode() == 200) {
                    Message message = new Message();
                    message.what = 3;
                    handler.sendMessage(message);
                } else
                    ToastUtils.showl(ifAttBean.getMessage());
                L.i(responseText);
            }
        });
    }

    /**
     * Created by a field initializer while the activity is constructed, so it is bound to the
     * looper of the main thread and the view changes below run there even when messages come from
     * network callbacks.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 2 follows a successful follow request and toggles the state; message 3
            // carries a fresh query result and sets it outright, e.g. isGaze 0 gives the plain
            // attention icon and any other value the attentioned one.
            if (msg.what == 2) {
                if (isattention) {
                    isattention = false;
                    ivAttention.setImageResource(R.mipmap.attention);
                } else {
                    isattention = true;
                    ivAttention.setImageResource(R.mipmap.attentioned);
                }
            } else if (msg.what == 3) {
                if (ifAttBean.getData().getIsGaze() == 0) {
                    isattention = false;
                    ivAttention.setImageResource(R.mipmap.attention);
                } else {
                    isattention = true;
                    ivAttention.setImageResource(R.mipmap.attentioned);
                }
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }

    }
}
