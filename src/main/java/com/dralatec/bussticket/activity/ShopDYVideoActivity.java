/*
 * Shows a shop's videos as vertically paged full-screen items, plays the one on screen, and wires
 * each page's overlay for likes, following, the shop, coupons and sharing. initListener fills
 * listBeans from the "videobean" extra, and the ViewPagerLayoutManager callbacks call playVideo
 * and releaseVideo as pages change. playVideo points the shared fields (videoView, ivAttention,
 * tvFansNum, likeNum, position) at the current page's views and starts the like-count and
 * shop-info requests. Their OkHttp callbacks report back through handler codes 2 and 3. Sharing
 * opens a bottom dialog: a worker thread fetches the cover and posts code 0 or 5, and the handler
 * compresses the cover and sends a WeChat video message through the api registered in initialized.
 * The download option queues a DownloadManager request that CompleteReceiver watches.
 */
package com.dralatec.bussticket.activity;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.adapter.DYVideoAdapter;
import com.dralatec.bussticket.bean.BaseBean;
import com.dralatec.bussticket.bean.LikeCountBean;
import com.dralatec.bussticket.bean.ShopIndexBean;
import com.dralatec.bussticket.bean.ShopSortBean;
import com.dralatec.bussticket.bean.VideoBean;
import com.dralatec.bussticket.net.PublicNet;
import com.dralatec.bussticket.okhttp.exception.OkHttpException;
import com.dralatec.bussticket.okhttp.listener.DisposeDataListener;
import com.dralatec.bussticket.okhttp.request.RequestParams;
import com.dralatec.bussticket.playvideo.PreloadManager;
import com.dralatec.bussticket.utils.HttpUtils;
import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.ToastUtils;
import com.dralatec.bussticket.view.CustomerVideoView;
import com.dralatec.bussticket.view.FlowLikeView;
import com.dralatec.bussticket.viewpager.OnViewPagerListener;
import com.dralatec.bussticket.viewpager.ViewPagerLayoutManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * Description:类似抖音界面视频播放
 */
public class ShopDYVideoActivity extends BaseActivity {
    public static final long TIME_INTERVAL = 1000L;
    private ViewPagerLayoutManager mLayoutManager;
    private PreloadManager mPreloadManager;
    private DYVideoAdapter mAdapter;
    /**
     * Backing list shared with DYVideoAdapter, filled once in initListener from the intent extra;
     * every use of position indexes into it.
     */
    private List<VideoBean.DataBean.VideoListBean> listBeans = new ArrayList<>();
    private static final String TAG = "ViewPagerActivity";
    /**
     * Start page taken from the "index" extra; initListener scrolls to it and onInitComplete plays
     * it.
     */
    private int index = 0;
    /**
     * Page number that playVideo passes to getVideoListByCateOneIdpush.
     */
    private int mNextRequestPage = 1;
    private DownloadManager downloadManager;
    private RelativeLayout download;
    /**
     * Id returned by enqueue for the latest download; CompleteReceiver removes that download when
     * its notification is clicked.
     */
    private long reference;
    private ShopSortBean shopSortBean;
    private ShopIndexBean shopIndexBean;
    /**
     * Follower count on screen; message 3 loads it from the server and message 2 moves it up or
     * down by one.
     */
    private int fansnum = 0;
    /**
     * Index into listBeans of the page being played; playVideo sets it, and the share dialog,
     * shareFriendOrQuan and the overlay click handlers read it.
     */
    private int position;
    /**
     * Follow state sent as "state" to gazeIt; message 3 sets "0" when isGaze is 1 and "1"
     * otherwise, and each successful gazeIt call flips it before message 2 reads it.
     */
    private String type = "0";
    private ShopIndexBean.DataBean videoListBean;
    private long mLastClickTime = 0;
    private FlowLikeView likeViewLayout;
    private TextView likeNum;
    private LinearLayout videoLike;
    /**
     * Last like count returned by getVideosLikeCount.
     */
    private int totalLikeNum;
    /**
     * Built on the main thread during construction, so it runs on the main looper; OkHttp
     * callbacks and the cover-download threads post here to touch views. Codes: 2 follow toggled,
     * 3 shop info loaded, 0 and 5 cover ready for a chat or timeline share.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Example: type starts at "1", the user taps follow, gazeIt gets state "1" and
            // succeeds, type flips to "0", so this branch shows the followed icon and raises fans
            // from 10 to 11.
            if (msg.what == 2) {
                if (type.equals("0")) {
                    ivAttention.setImageResource(R.mipmap.attentioned);
                    ++fansnum;
                    tvFansNum.setText("粉丝:" + fansnum);
                } else {
                    --fansnum;
                    ivAttention.setImageResource(R.mipmap.attention);
                    tvFansNum.setText("粉丝:" + fansnum);
                }

            } else if (msg.what == 3) {

                // Reads shopIndexBean, which getVideoListByCateOneIdpush stores before posting
                // this message.
                fansnum = shopIndexBean.getData().getUser().getFans();
                if (shopIndexBean.getData().getIsGaze() == 1) {
                    type = "0";
                    ivAttention.setImageResource(R.mipmap.attentioned);
                } else {
                    type = "1";
                }
                if (shopIndexBean.getData().getSale() != null) {
                    tvFansNum.setText("粉丝:" + shopIndexBean.getData().getUser().getFans());
                } else {
                    tvFansNum.setText("粉丝:" + shopIndexBean.getData().getUser().getFans());
                }

            } else if (msg.what == 0) {
                // Message 0 is posted by networkTask once the cover image has been fetched; its
                // payload is that Bitmap, squeezed down toward a 32 KB target before it is used
                // as the WeChat chat thumbnail.
                byte[] buf = bmpToByteArray((Bitmap) msg.obj, 32 * 1024);
                shareFriendOrQuan(FRIEND, buf);
            } else if (msg.what == 5) {
                byte[] buf = bmpToByteArray((Bitmap) msg.obj, 32 * 1024);
                shareFriendOrQuan(FRIEND_QUAN, buf);
            }
        }
    };
    /**
     * Scene codes for shareFriendOrQuan: FRIEND selects WXSceneSession, and any other value
     * selects WXSceneTimeline.
     */
    private final int FRIEND = 0;
    private final int FRIEND_QUAN = 1;
    /**
     * Created and registered in initialized, then used by shareFriendOrQuan to send the request.
     */
    private IWXAPI api;
    private String app_id = "YOUR_WECHAT_APP_ID";
    /**
     * Not bound by ButterKnife; playVideo reassigns them to the current page's views, so the
     * handler updates whichever page was played last.
     */
    ImageView ivAttention;
    TextView tvFansNum;
    /**
     * Cover image shared by both download runnables; each run resets it to null before fetching.
     */
    private Bitmap bitmap;
    /**
     * Cover URL of the current video, stored when the share dialog opens and read later by the
     * download threads.
     */
    private String firstUrl;
    private CompleteReceiver completeReceiver;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.share_video)
    ImageView shareVideo;

    /**
     * Player of the current page, looked up in playVideo; onResume, onPause, onDestroy and
     * releaseVideo act on whichever one was found last.
     */
    CustomerVideoView videoView;
    @BindView(R.id.rcy_video)
    RecyclerView rcyVideo;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * The "videobean" extra must be present, because its video list fills listBeans before the
     * adapter is built; playback waits for onInitComplete so the page views exist when playVideo
     * looks them up.
     */
    @Override
    protected void initListener() {
        shareVideo.setOnClickListener(this);
        // Singleton that maps each play URL to the one playVideo hands to the player.
        mPreloadManager = PreloadManager.getInstance(this);

        videoListBean = (ShopIndexBean.DataBean) getIntent().getSerializableExtra("videobean");
        index = getIntent().getIntExtra("index", 0);

        listBeans.addAll(videoListBean.getVideoList());

        mLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        mAdapter = new DYVideoAdapter(R.layout.item_dy_video, listBeans);
        rcyVideo.setLayoutManager(mLayoutManager);
        rcyVideo.setAdapter(mAdapter);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLayoutManager.scrollToPosition(index);
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onInitComplete() {
                Log.e(TAG, "onInitComplete");
                playVideo(index);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.e(TAG, "释放位置:" + position + " 下一页:" + isNext);
                int index = 0;
                if (isNext) {
                    index = 0;
                } else {
                    index = 1;
                }
                releaseVideo(index);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.e(TAG, "选中位置:" + position + "  是否是滑动到底部:" + isBottom);
                if (isBottom) {
                    ToastUtils.showl("已经滑动到最底部");
                }
                playVideo(position);
            }

        });

    }


    /**
     * videoView stays null until the first playVideo, hence the check.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * Posts vId and token to postVideosLike. On code 200 the shown count is raised locally instead
     * of being fetched again: "12" becomes "13". Empty text goes to the else branch, and text that
     * is not a number makes Integer.valueOf throw.
     */
    private void setLike(final TextView likeNum, int id) {
        String url = urlBuilder.getDomain() + "/api/postVideosLike";
        HashMap<String, String> params = new HashMap<>();
        params.put("vId", String.valueOf(id));
        params.put("token", MyApplication.getToken());
        PublicNet.post(url, new RequestParams(params), new DisposeDataListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.getCode() == 200) {
                    ToastUtils.showShortToast("点赞成功");
                    String shownCount = likeNum.getText().toString();
                    if (shownCount != null && !shownCount.equals("")) {
                        int count = Integer.valueOf(shownCount);
                        likeNum.setText((count + 1) + "");
                    } else {
                        ToastUtils.showShortToast("网络异常");
                    }
                }

            }

            @Override
            public void onFailure(Object reasonObj) {
                // The listener hands failures over as an Object, which is cast to OkHttpException
                // to read its message.
                OkHttpException error = (OkHttpException) reasonObj;
                ToastUtils.showl(error.getEmsg().toString());
            }
        });

    }


    /**
     * 初始化
     *
     * @param view
     */
    private void initView(View view) {
        likeViewLayout = view.findViewById(R.id.flowLikeView);
    }

    /***
     * 添加红心view
     */
    public void addLikeView(View view) {
        likeViewLayout.addLikeView();
    }

    /**
     * 播放视频
     *
     * @param position
     */
    private void playVideo(final int position) {
        this.position = position;
        // Requests the owner's shop info; the result comes back as handler message 3.
        getVideoListByCateOneIdpush(mNextRequestPage, String.valueOf(listBeans.get(position).getUserId()));
        View itemView = rcyVideo.getChildAt(0);
        videoView = itemView.findViewById(R.id.sfv);
        final ImageView imgPlay = itemView.findViewById(R.id.iv_play);
        final ImageView imgThumb = itemView.findViewById(R.id.img_thumb);
        final ImageView voucherIcon = itemView.findViewById(R.id.iv_voucher);
        final RelativeLayout rlVoucher = itemView.findViewById(R.id.rl_voucher);
        //A商家
        final LinearLayout shopLayout = itemView.findViewById(R.id.ll_shop);
        //B商品
        final LinearLayout shopCenter = itemView.findViewById(R.id.shop);


        ivAttention = itemView.findViewById(R.id.iv_attention);
        tvFansNum = itemView.findViewById(R.id.tv_voucher_num);
        videoLike = itemView.findViewById(R.id.video_like);
        likeNum = itemView.findViewById(R.id.like_num);
        // Fills likeNum asynchronously through getLikeNum.
        getLikeNum(likeNum, listBeans.get(position).getId());
        // The click listeners capture this call's position parameter, so each page's handlers act
        // on their own item.
        videoLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLike(likeNum, listBeans.get(position).getId());
                initView(itemView);
                addLikeView(itemView);
            }
        });
        shopCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged in, asks getShopCenterByVideoId for the seller's shop with the
                // current coordinates; code 200 opens ProductListActivity with "userid", and any
                // other code shows the server message.
                if (MyApplication.islogin == true) {
                    String url = urlBuilder.getDomain() + "/api/getShopCenterByVideoId?saleUserId=" + listBeans.get(position).getUser().getId() + "&lon=" + MyApplication.getLongitude() + "&lat=" + MyApplication.getLatitude();
                    HttpUtils.sendOkHttpGetRequest(url, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // Runs on the OkHttp callback thread; the body is read once and parsed
                            // into the shopSortBean field.
                            final String shopIndexString = response.body().string();
                            shopSortBean = JSON.parseObject(shopIndexString, ShopSortBean.class);
                            if (shopSortBean.getCode() == 200) {
                                Intent intent = new Intent(ShopDYVideoActivity.this, ProductListActivity.class);
                                intent.putExtra("userid", listBeans.get(position).getUser().getId());
                                startActivity(intent);
                            } else {
                                ToastUtils.showl(shopSortBean.getMessage());
                            }
                        }
                    });
                } else {
                    startActivity(new Intent(ShopDYVideoActivity.this, LoginNewActivity.class));
                }

            }
        });
        // Opens the seller's ShopActivity and finishes this screen, or sends the user to login.
        shopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.islogin) {
                    Intent intent = new Intent(ShopDYVideoActivity.this, ShopActivity.class);
                    intent.putExtra("userid", listBeans.get(position).getUserId());
                    startActivity(intent);
                    finish();
                } else {
                    startActivity(new Intent(ShopDYVideoActivity.this, LoginNewActivity.class));
                }
            }
        });
        // Posts gazeIt with the current type as state. On 200, type is flipped first and then
        // message 2 is posted, so the handler sees the new state when it changes the icon and
        // count.
        ivAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.islogin == true) {
                    String url = urlBuilder.getDomain() + "/api/gazeIt";
                    HttpUtils.sendOkHttpPostRequest(url, new FormBody.Builder().add("token", MyApplication.getToken()).add("gazeId", String.valueOf(listBeans.get(position).getUserId())).add("state", type).build(), new Callback() {

                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String data = response.body().string();
                            BaseBean jsonData = JSON.parseObject(data, BaseBean.class);
                            if (jsonData.getCode() == 200) {
                                if (type.equals("0")) {
                                    type = "1";
                                } else {
                                    type = "0";
                                }
                                Message msg = new Message();
                                msg.setData(new Bundle());
                                msg.what = 2;
                                handler.sendMessage(msg);
                                ToastUtils.showl(jsonData.getMessage());
                            } else {
                                ToastUtils.showl(jsonData.getMessage());
                            }
                            L.i(data);
                        }
                    });

                } else {
                    startActivity(new Intent(ShopDYVideoActivity.this, LoginNewActivity.class));
                }
            }
        });
        // The item URL goes through PreloadManager.getPlayUrl before playback starts straight
        // away.
        Uri uri = Uri.parse(mPreloadManager.getPlayUrl(listBeans.get(position).getPlayUrl()));
        videoView.setVideoURI(uri);
        videoView.start();
        // Restarts when playback ends, so the video repeats.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.start();
            }
        });
        // On the first info event, turns on looping and fades the thumbnail out over 20 ms;
        // returning false leaves the event unconsumed.
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener()

    {
        @Override
        public boolean onInfo(final MediaPlayer mp, int what, int extra) {
            mp.setLooping(true);
            imgThumb.animate()
                    .alpha(0).setDuration(20)
                    .start();
            return false;
        }
    })

    ;

        // Hides the coupon panel before the request, whatever the result turns out to be.
        voucherIcon.setOnClickListener(new View.OnClickListener()

    {
        @Override
        public void onClick(View v) {
            if (MyApplication.islogin) {
                rlVoucher.setVisibility(View.GONE);
                getCouponByUser(listBeans.get(position).getVideoId());
            } else {
                startActivity(new Intent(ShopDYVideoActivity.this, LoginNewActivity.class));
            }
        }
    })

    ;

        // The toggle decides from videoView.isPlaying(): pausing shows the play icon, and resuming
        // hides it again.
        imgPlay.setOnClickListener(new View.OnClickListener()

    {
        boolean isPlaying = true;

        @Override
        public void onClick(View v) {

            if (videoView.isPlaying()) {
                imgPlay.animate().alpha(1).start();
                videoView.pause();
                isPlaying = false;
            } else {
                imgPlay.animate().alpha(0).start();
                videoView.start();
                isPlaying = true;
            }
        }
    })

    ;

}

/**
 * GETs getVideosLikeCount with the video id; on code 200 it stores the count in totalLikeNum and
 * shows it, and on failure it toasts the error message.
 */
private void getLikeNum(final TextView likeNum, int id) {
    String url = urlBuilder.getDomain() + "/api/getVideosLikeCount";
    HashMap<String, String> params = new HashMap<>();
    params.put("id", id + "");
    PublicNet.get(url, new RequestParams(params), new DisposeDataListener<LikeCountBean>() {
        @Override
        public void onSuccess(LikeCountBean likeCountBean) {

            if (likeCountBean.getCode() == 200) {
                totalLikeNum = likeCountBean.getData().getCount();
                likeNum.setText(totalLikeNum + "");
            }
        }

        @Override
        public void onFailure(Object reasonObj) {
            OkHttpException error = (OkHttpException) reasonObj;
            ToastUtils.showl(error.getEmsg().toString());
        }
    });
}


/**
 * GETs getSaleVodeoList (pageSize 50) with userId, token and coordinates, and stores the parsed
 * shopIndexBean. Its code is compared as the string "200". Because this runs on the OkHttp thread,
 * views are updated through message 3.
 */
private void getVideoListByCateOneIdpush(int pageNo, String userId) {
    String url = urlBuilder.getDomain() + "/api/vod/getSaleVodeoList?pageIndex=" + pageNo + "&pageSize=50&userId=" + userId + "&token=" + MyApplication.getToken() + "&lon=" + MyApplication.getLongitude() + "&lat=" + MyApplication.getLatitude();
    HttpUtils.sendOkHttpGetRequest(url, new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {

        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            final String shopIndexString = response.body().string();
            shopIndexBean = JSON.parseObject(shopIndexString, ShopIndexBean.class);
            if (shopIndexBean.getCode().equals("200")) {
                Message msg = new Message();
                msg.what = 3;
                handler.sendMessage(msg);
            } else {
                ToastUtils.showl(shopIndexBean.getMessage());
            }
            L.i(shopIndexString);
        }
    });
}

/**
 * Stops the last player and unregisters the download receiver if one was registered.
 */
@Override
protected void onDestroy() {
    super.onDestroy();
    if (videoView != null) {
        videoView.stopPlayback();
    }
    if (completeReceiver != null) {
        unregisterReceiver(completeReceiver);
    }
}

/**
 * 释放视频
 *
 * @param position
 */
private void releaseVideo(int position) {

    View itemView = rcyVideo.getChildAt(0);
    ImageView imgThumb = itemView.findViewById(R.id.img_thumb);
    ImageView imgPlay = itemView.findViewById(R.id.iv_play);

    if (videoView != null) {
        videoView.stopPlayback();
    }

    if (imgThumb != null) {
        imgThumb.animate().alpha(1).start();
    }
    if (imgPlay != null) {
        imgPlay.animate().alpha(0).start();
    }

}

@Override
protected int getLayoutId() {
    return R.layout.activity_video_list;
}

/**
 * Creates the WeChat API with app_id and registers it, which sharing needs before sendReq.
 */
@Override
protected void initialized() {
    getWindow().setFormat(PixelFormat.TRANSLUCENT);

    api = WXAPIFactory.createWXAPI(this, app_id);

    api.registerApp(app_id);
}

/**
 * share_video is the only view given this listener in initListener.
 */
@Override
public void onClick(View v) {

    switch (v.getId()) {
        case R.id.share_video:
            shareVideo();
            break;
    }
}

/**
 * Stores the current cover URL before any download thread can start, then shows a bottom-sheet
 * dialog with chat, timeline and download options.
 */
private void shareVideo() {
    firstUrl = listBeans.get(position).getCoverUrl();
    final Dialog dialog = new Dialog(ShopDYVideoActivity.this, R.style.ActionSheetDialogStyle);
    dialog.setContentView(R.layout.dialog_share_video);
    download = dialog.findViewById(R.id.download);
    //获取对话框所在的窗体
    Window dialogWindow = dialog.getWindow();
    //设置Dialog从窗体底部弹出
    dialogWindow.setGravity(Gravity.BOTTOM);
    dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);  //添加动画
    dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    dialog.show();//显示对话框

    // Fetched on each opening, so the download handler and CompleteReceiver use the same manager.
    downloadManager = (DownloadManager) getBaseContext().getSystemService(DOWNLOAD_SERVICE);

    dialog.findViewById(R.id.friend).

    setOnClickListener(new View.OnClickListener()

    {
        // Chat share: networkTask fetches the cover off the main thread and posts code 0.
        @Override
        public void onClick (View v){
        new Thread(networkTask).start();
        dialog.dismiss();
    }
    })

    ;
    dialog.findViewById(R.id.friend_quan).

    setOnClickListener(new View.OnClickListener()

    {
        @Override
        public void onClick (View v){

        // Timeline share: networkTask2 posts code 5 instead.
        new Thread(networkTask2).start();
        dialog.dismiss();
    }
    })

    ;
    dialog.findViewById(R.id.download).

    setOnClickListener(new View.OnClickListener()

    {
        @Override
        public void onClick (View v){

        // Saves the video to the public Downloads directory as its title plus ".mp4". The id is
        // kept in reference, and the prompt shown here is dismissed by CompleteReceiver when the
        // download completes.
        String url = listBeans.get(position).getPlayUrl();
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        //指定下载的标题
        request.setTitle("视频下载");
        //指定下载描述信息
        request.setDescription("测试的广告");
        //显示下载界面
        request.setVisibleInDownloadsUi(true);

        // sdcard的目录下的download文件夹
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, listBeans.get(position).getTitle() + ".mp4");
        reference = downloadManager.enqueue(request);
        show("提示", "正在保存...");
        dialog.dismiss();
    }
    })

    ;
    if (completeReceiver != null) {
        unregisterReceiver(completeReceiver);
    }
    completeReceiver = new CompleteReceiver();
    /** register download success broadcast **/
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
    intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
    // Each opening of the share dialog replaces the CompleteReceiver of the one before; onDestroy
    // unregisters it.
    registerReceiver(completeReceiver, intentFilter);
}

/**
 * Handles completion by toasting and dismissing the saving prompt; a click on the notification
 * removes the download recorded in reference through DownloadManager.remove.
 */
class CompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive (Context context, Intent intent){
    String action = intent.getAction();
    if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
        ToastUtils.showShortToast("保存成功");
        dismiss();
    }

    if (action.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
        downloadManager.remove(reference);
    }
}
}

/**
 * maxSize is a byte-size limit. An image over the limit goes
 * through the JPEG passes from quality 100 down to 20 at most.
 */
public static byte[] bmpToByteArray (final Bitmap bmp,final int maxSize){
    // The first pass is PNG, which ignores the quality value; if that already fits, those bytes
    // are returned. Example: with maxSize 32768, a 50 KB PNG is re-encoded as JPEG at 100, then
    // 90, and so on until one fits; if even the pass at 20 is too large, those bytes are returned
    // anyway.
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
    int i = 100;
    while (output.toByteArray().length > maxSize) { //循环判断如果压缩后图片是否大于maxSize,大于继续压缩
        if (i == 10) {
            break;
        }
        output.reset();//重置baos即让下一次写入的数据覆盖之前的
        bmp.compress(Bitmap.CompressFormat.JPEG, i, output);//这里压缩i%，把压缩后的数据存放到baos中
        i -= 10;//每次都减少10
    }
    return output.toByteArray();

}

/**
 * Runs on a new Thread from the chat option. It downloads and decodes the cover with
 * HttpURLConnection, then passes the Bitmap to the handler as code 0; a missing URL, a bad URL or
 * a failed decode shows a toast instead.
 */
Runnable networkTask = new Runnable() {

    @Override
    public void run () {
        // 子线程中下载封面图
        if (firstUrl != null && !firstUrl.equals("")) {
            URL myFileUrl = null;
            try {
                myFileUrl = new URL(firstUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                ToastUtils.showLongToast("该视频无封面图，无法分享");
                return;
            }
            bitmap = null;
            try {
                // A malformed URL has already ended the task. A cover that cannot be fetched or
                // decoded leaves bitmap null, and then only a toast is shown.
                HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap == null) {
                ToastUtils.showLongToast("该视频无封面图，无法分享");
                return;
            }
            Message msg = new Message();
            msg.what = 0;
            msg.obj = bitmap;
            handler.sendMessage(msg);
        } else {
            ToastUtils.showLongToast("该视频无封面图，无法分享");
        }
    }
};
/**
 * Same steps as networkTask, but it posts code 5 so the handler shares to the timeline.
 */
Runnable networkTask2 = new Runnable() {

    @Override
    public void run () {
        // 子线程中下载封面图
        if (firstUrl != null && !firstUrl.equals("")) {
            URL myFileUrl = null;
            try {
                myFileUrl = new URL(firstUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                ToastUtils.showLongToast("该视频无封面图，无法分享");
                return;
            }
            bitmap = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap == null) {
                ToastUtils.showLongToast("该视频无封面图，无法分享");
                return;
            }
            Message msg = new Message();
            msg.what = 5;
            msg.obj = bitmap;
            handler.sendMessage(msg);
        } else {
            ToastUtils.showLongToast("该视频无封面图，无法分享");
        }
    }
};

/**
 * Builds a WXVideoObject from the current item's play URL, title and description, with the
 * compressed cover as thumbnail. The transaction id is the current time in milliseconds, and scene
 * picks chat or timeline. Without WeChat installed, only a toast is shown.
 */
private void shareFriendOrQuan ( int scene, byte[] content){
    if (isWeixinAvilible(ShopDYVideoActivity.this)) {
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = listBeans.get(position).getPlayUrl();

        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = listBeans.get(position).getTitle();
        msg.description = listBeans.get(position).getDescription();

        msg.thumbData = content;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        if (scene == FRIEND) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;

        }
        api.sendReq(req);
    } else {
        ToastUtils.showLongToast("您还没有安装微信，请先安装微信客户端");
    }
}

/**
 * 判断微信是否安装
 *
 * @param context
 * @return
 */
public static boolean isWeixinAvilible(Context context) {
    final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
    List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
    if (pinfo != null) {
        for (int i = 0; i < pinfo.size(); i++) {
            String pn = pinfo.get(i).packageName;
            if (pn.equals("com.tencent.mm")) {
                return true;
            }
        }
    }
    return false;
}

private void getCouponByUser(String videoId
)
{
    // GETs getCouponByUser with token and videoId; the server message is toasted whether the code
    // is 200 or not.
    String url = urlBuilder.getDomain() + "/api/getCouponByUser?token=" + MyApplication.getToken() + "&videoId=" + videoId;
    L.i("getCouponByUser" + url);
    HttpUtils.sendOkHttpGetRequest(url, new Callback() {


        @Override
        public void onFailure(Call call, IOException e) {

        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {

            String data = response.body().string();
            BaseBean jsonData = JSON.parseObject(data, BaseBean.class);
            if (jsonData.getCode() == 200) {
                ToastUtils.showl(jsonData.getMessage());
            } else {
                ToastUtils.showl(jsonData.getMessage());
            }
            L.i(data);
        }
    });
}

}
