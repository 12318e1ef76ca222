/*
 * Plays a vertical, one-page-at-a-time feed of short videos handed over in the launching intent.
 * Each page also lets the user like the clip, follow its publisher, claim a voucher, open the
 * publisher's shop or products, download the clip or share it to WeChat. initListener builds the
 * pager over listBeans and starts playback at the requested index; each page selection runs
 * playVideo, which rebinds the on-screen item's views and listeners and fires the like-count and
 * publisher requests. Network replies post numbered messages to handler, which updates the fan
 * count and follow icon; position, type and fansnum are shared between these paths. Reaching the
 * last item requests another page of recommended videos, whose page number is derived from how
 * many videos are already held.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.dralatec.bussticket.playvideo.TikTokController;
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
import okhttp3.FormBody;
import okhttp3.Response;

public class DYVideoActivity extends BaseActivity {

    private TikTokController mController;
    private PreloadManager mPreloadManager;
    /**
     * Index of the page now playing; playVideo sets it, and sharing, downloading and the
     * stale-reply check in getVideoListByCateOneIdpush read it.
     */
    private int position;
    /**
     * Video view of the page on screen, repointed by each playVideo; it stays null until the first
     * page plays, which is why the lifecycle methods check it.
     */
    CustomerVideoView videoView;
    private ViewPagerLayoutManager mLayoutManager;
    private static final String TAG = "ViewPagerActivity";
    /**
     * Start page from the intent extra "index", defaulting to 0; it is played once the pager
     * reports that init is complete.
     */
    private int index = 0;
    private DYVideoAdapter mAdapter;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rcy_video)
    RecyclerView rcyVideo;
    /**
     * Intent payload whose video list seeds both listBeans and videolist.
     */
    private VideoBean.DataBean videoListBean;
    /**
     * Backing list of the adapter; every position the pager reports is looked up here.
     */
    private List<VideoBean.DataBean.VideoListBean> listBeans = new ArrayList<>();
    private FlowLikeView likeViewLayout;
    private ImageView ivAttention;
    private TextView tvFansNum;
    private LinearLayout videoLike;
    private int totalLikeNum;
    private TextView likeNum;
    ImageView imgPlay;
    @BindView(R.id.share_video)
    ImageView shareVideo;
    /**
     * Cover image URL of the video being shared, set by shareVideo before either cover-fetch task
     * runs.
     */
    private String firstUrl;
    /**
     * Written by the cover-fetch tasks on their worker threads and reset to null at the start of
     * each fetch.
     */
    private Bitmap bitmap;
    private RelativeLayout download;
    private ShopIndexBean shopIndexBean;
    private ShopSortBean shopSortBean;
    private int fansnum = 0;
    /**
     * Follow state to send next in the gazeIt request: "0" while the publisher is followed, "1"
     * while not. Example: isGaze 1 sets "0"; a successful click sends "0", flips type to "1", and
     * message 2 then lowers the fan count by one and shows the unfollowed icon.
     */
    private String type = "0";
    /**
     * Page number for the recommended list; it is recomputed from videolist's size before each
     * request, and playVideo also passes it on as the pageIndex of the publisher request.
     */
    private int mNextRequestPage = 2;
    /**
     * Every video held, the intent's list plus each loaded page; its size drives the paging in
     * getRecommendVideoList.
     */
    private List<VideoBean.DataBean.VideoListBean> videolist = new ArrayList<>();
    /**
     * Created while the activity is built, so network callbacks post numbered messages here to
     * change views: 2 after a follow change, 3 to refresh fans and follow state from
     * shopIndexBean, and 0 or 5 with a fetched cover bitmap for the two share targets.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
            } else if (msg.what == 2) {
                // type has already been flipped by the gazeIt reply, so "0" here means the user
                // just followed: the icon turns on and one fan is added.
                if (type.equals("0")) {
                    ivAttention.setImageResource(R.mipmap.attentioned);
                    fansnum += 1;
                } else {
                    fansnum -= 1;
                    ivAttention.setImageResource(R.mipmap.attention);
                }
                tvFansNum.setText("粉丝:" + fansnum);
            } else if (msg.what == 3) {
                // Takes fans and follow state from the last parsed publisher reply; message 3 is
                // sent both after that reply and after a claimed voucher.
                fansnum = shopIndexBean.getData().getUser().getFans();
                tvFansNum.setText("粉丝:" + fansnum);
                if (shopIndexBean.getData().getIsGaze() == 1) {
                    type = "0";
                    ivAttention.setImageResource(R.mipmap.attentioned);
                } else {
                    // Not followed, so the next click on the follow icon sends state "1".
                    type = "1";
                }
            }else if(msg.what==0){
                // maxSize is 32 KB. bmpToByteArray stops lowering quality at 10, so the result
                // can still be larger than 32 KB.
                byte [] bytes=bmpToByteArray((Bitmap) msg.obj,32 * 1024);
                // Message 0 sends the compressed cover with the FRIEND scene, a single chat.
                shareFriendOrQuan(FRIEND,bytes);
            }else if(msg.what==5){
                // Same compression as message 0, shared to the timeline scene instead.
                byte [] bytes=bmpToByteArray((Bitmap) msg.obj,32 * 1024);
                shareFriendOrQuan(FRIEND_QUAN,bytes);
            }
        }

    };
    /**
     * Scene codes passed to shareFriendOrQuan; any value other than FRIEND goes to the timeline.
     */
    private final int FRIEND=0;
    private final int FRIEND_QUAN=1;
    private DownloadManager downloadManager;
    /**
     * Id of the last queued download, removed when a download notification is clicked.
     */
    private long reference;
    private String app_id="YOUR_WECHAT_APP_ID";
    private IWXAPI api;
    /**
     * Receives download-complete and notification-click broadcasts; replaced each time the share
     * dialog opens.
     */
    private CompleteReceiver completeReceiver;

    @Override
    protected void initListener() {
        // Both lists are emptied before the intent's videos are copied in, so the adapter and the
        // paging count start from the same items.
        videolist.clear();
        listBeans.clear();
        mPreloadManager = PreloadManager.getInstance(this);
        // The intent must carry a "videobean" extra; getVideoList is called on it without a null
        // check.
        videoListBean = (VideoBean.DataBean) getIntent().getSerializableExtra("videobean");
        index = getIntent().getIntExtra("index", 0);
        listBeans.addAll(videoListBean.getVideoList());
        videolist.addAll(listBeans);
        mLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        // The adapter is built over listBeans, so positions reported by the pager index into that
        // list.
        mAdapter = new DYVideoAdapter(R.layout.item_dy_video, listBeans);
        rcyVideo.setLayoutManager(mLayoutManager);
        rcyVideo.setAdapter(mAdapter);
        //到了最后一条，请求更多数据
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Called by the adapter when the last item is reached; the reply ends with
                // loadMoreEnd, loadMoreComplete or loadMoreFail, which tells the adapter whether
                // to ask again.
                getRecommendVideoList();
            }
        }, rcyVideo);
        /**
         * 返回按钮
         */
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /**
         * 播放位置
         */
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
                // The computed 0 or 1 is passed on, but releaseVideo acts on the first attached
                // child and the shared videoView.
                int index;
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
                // Reaching the bottom only shows a toast; the selected page still plays below.
                if (isBottom) {
                    ToastUtils.showl("已经滑动到最底部");

                }
                // Each selection, including a return to an earlier page, rebinds the views and
                // starts playback again from the URL.
                playVideo(position);
            }
        });


        // Routes the share icon to this activity's onClick.
        shareVideo.setOnClickListener(this);
    }

    /**
     * 获取更多视频
     */
    private void getRecommendVideoList() {
        String url = urlBuilder.getDomain() + "/api/vod/getRecommendVideoList";
        // Derives the page from the videos held: 10 give page 2; a count that is not a whole
        // number of pages means the last page is already held.
        if (videolist.size() % 10 != 0) {
            mAdapter.loadMoreEnd();
            return;
        }
        // Example: 20 held videos give page 20 / 10 + 1 = 3; 0 held give page 1, which loadData
        // treats as a fresh list.
        mNextRequestPage = videolist.size() / 10 + 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(mNextRequestPage));
        params.put("pageSize", String.valueOf(10));
        params.put("lon", String.valueOf(MyApplication.getLongitude()));
        params.put("lat", String.valueOf(MyApplication.getLatitude()));
        params.put("token", MyApplication.getToken());
        PublicNet.get(url, new RequestParams(params), new DisposeDataListener<VideoBean>() {
            @Override
            public void onSuccess(VideoBean bean) {
                // The code is compared as a string here, while the other replies in this class
                // compare an integer code.
                if (bean.getCode().equals("200")) {
                    List<VideoBean.DataBean.VideoListBean> videoList = bean.getData().getVideoList();
                    // An empty page stops further load-more requests; a non-empty one is added to
                    // videolist before loadData hands it to the adapter, keeping the paging count
                    // in step with what is shown.
                    if (videoList.size() > 0) {
                        videolist.addAll(videoList);
                        loadData(videoList);

                    } else {
                        mAdapter.loadMoreEnd();
                    }
                } else {
                    ToastUtils.showl(bean.getMessage());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                // The failure object is cast to OkHttpException for its message; loadMoreFail
                // marks this load as failed in the adapter.
                ToastUtils.showLongToast(((OkHttpException) reasonObj).getEmsg().toString());
                mAdapter.loadMoreFail();
            }
        });


    }

    /**
     * 加载数据
     *
     * @param data 数据源
     */
    private void loadData(List<VideoBean.DataBean.VideoListBean> data) {
        // Wrapped in runOnUiThread so the adapter is changed on the UI thread whichever thread
        // delivers the reply.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Page 1 replaces the adapter's data; later pages are appended.
                if (mNextRequestPage == 1) {
                    mAdapter.setNewData(data);
                } else {
                    mAdapter.addData(data);
                }

                // Fewer than 10 items is a short page. Example: 7 items end loading; exactly 10
                // leave it open and raise mNextRequestPage by one.
                if (data.size() < 10) {
                    //不足一页，没有更多数据
                    mAdapter.loadMoreEnd();

                } else {
                    mNextRequestPage++;
                    L.d("还有更多数据，下拉加载咯");
                    mAdapter.loadMoreComplete();

                }
            }
        });


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the page that was playing when the activity paused; before the first page plays
        // nothing happens.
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
     * 初始化View
     */
    private void initView(View view) {
        // Looked up from the item passed in, so the like animation appears on the page whose like
        // button was tapped.
        likeViewLayout = view.findViewById(R.id.flowLikeView);

    }

    public void addLikeView(View view) {
        // initView must run first, as the like click does, so that likeViewLayout is set.
        likeViewLayout.addLikeView();
    }

    private void playVideo(int position) {
        this.position = position;
        // Asks for the publisher's data to fill the fan count and follow state; the reply is
        // matched against the shown page before use.
        if (listBeans.size() > 0) {

            getVideoListByCateOneIdpush(mNextRequestPage, String.valueOf(listBeans.get(position).getUserId()));
        }
        // Child 0 of the recycler is taken as the page on screen; every view below is looked up in
        // it, and the shared fields are repointed to it.
        View itemView = rcyVideo.getChildAt(0);
        videoView = itemView.findViewById(R.id.sfv);
        imgPlay = itemView.findViewById(R.id.iv_play);
        ImageView imgThumb = itemView.findViewById(R.id.img_thumb);
        ImageView ivVoucher = itemView.findViewById(R.id.iv_voucher);
        RelativeLayout rlVoucher = itemView.findViewById(R.id.rl_voucher);
        LinearLayout llShop = itemView.findViewById(R.id.ll_shop);
        LinearLayout shop = itemView.findViewById(R.id.shop);
        ivAttention = itemView.findViewById(R.id.iv_attention);

        tvFansNum = itemView.findViewById(R.id.tv_voucher_num);
        videoLike = itemView.findViewById(R.id.video_like);
        likeNum = itemView.findViewById(R.id.like_num);
        // The like count is fetched again for every selection and written straight into this
        // page's label.
        getLikeNum(likeNum, listBeans.get(position).getId());

        videoLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the like, then plays the floating-heart animation on this page without
                // waiting for the reply.
                setLike(likeNum, listBeans.get(position).getId());
                initView(itemView);
                addLikeView(itemView);
            }
        });
        //去购买
        shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only logged-in users query the shop; others are sent to the login screen, as
                // with the other actions here.
                if (MyApplication.islogin) {

                    // The seller's id and the current location go in the query string; on code 200
                    // the product list opens for that seller and this activity finishes.
                    HttpUtils.sendOkHttpGetRequest(urlBuilder.getDomain() + "/api/getShopCenterByVideoId?saleUserId=" + listBeans.get(position).getUser().getId()+"&lon="+MyApplication.getLongitude()+"&lat="+MyApplication.getLatitude(),
                            new okhttp3.Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {

                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // The body is read once and parsed with fastjson; its integer
                                    // code decides whether to navigate or show the message.
                                    String data = response.body().string();
                                    shopSortBean = JSON.parseObject(data, ShopSortBean.class);
                                    if (shopSortBean.getCode() == 200) {
                                        Intent intent = new Intent(DYVideoActivity.this, ProductListActivity.class);
                                        intent.putExtra("userid", listBeans.get(position).getUser().getId());
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        ToastUtils.showl(shopSortBean.getMessage());
                                    }
                                }

                            });
                } else {
                    startActivity(new Intent(DYVideoActivity.this, LoginNewActivity.class));
                }
            }
        });
        //去商家
        llShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyApplication.islogin) {
                    Intent intent = new Intent(DYVideoActivity.this, ShopActivity.class);
                    // The shop screen takes the publisher's userId, while the product path above
                    // uses getUser().getId().
                    intent.putExtra("userid", listBeans.get(position).getUserId());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(DYVideoActivity.this, LoginNewActivity.class));
                }
            }
        });
        //关注
        ivAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关注
                if (MyApplication.islogin) {
                    // state carries type, the follow state to send next.
                    FormBody body = new FormBody.Builder()
                            .add("token", MyApplication.getToken())
                            .add("gazeId", String.valueOf(listBeans.get(position).getUserId()))
                            .add("state", type)
                            .build();
                    HttpUtils.sendOkHttpPostRequest(urlBuilder.getDomain() + "/api/gazeIt", body, new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String data = response.body().string();
                            BaseBean baseBean = JSON.parseObject(data, BaseBean.class);
                            if (baseBean.getCode() == 200) {
                                // type is flipped only after a 200 reply, so a refused request
                                // leaves the next click sending the same state.
                                if (type.equals("0")) {
                                    type = "1";
                                } else {
                                    type = "0";
                                }
                                // The view change is handed to the handler rather than done here;
                                // message 2 reads the flipped type.
                                Message msg = new Message();
                                Bundle bundle = new Bundle();
                                msg.setData(bundle);
                                msg.what = 2;
                                handler.sendMessage(msg);
                                ToastUtils.showl(baseBean.getMessage());
                            } else {
                                ToastUtils.showl(baseBean.getMessage());
                            }
                            L.i(data);
                        }
                    });
                } else {
                    startActivity(new Intent(DYVideoActivity.this, LoginNewActivity.class));
                }

            }
        });
        // 设置视频路径
        Uri uri = Uri.parse(mPreloadManager.getPlayUrl(listBeans.get(position).getPlayUrl()));
        // The URI comes from the preload manager's getPlayUrl for the page's play URL, and that
        // result is what the view plays.
        videoView.setVideoURI(uri);
        // 开始播放视频
        videoView.start();
        // Restarting on completion keeps the clip going round; onInfo below also sets looping on
        // the player.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.start();
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // On each info event looping is set and the cover fades out over 20 ms, revealing
                // the playing video.
                mp.setLooping(true);
                imgThumb.animate().alpha(0).setDuration(20).start();
                return false;
            }
        });
        //领券
        ivVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyApplication.islogin) {
                    // The voucher panel is hidden before the request, so it stays hidden whether
                    // or not the claim succeeds.
                    rlVoucher.setVisibility(View.GONE);

                    getCouponByUser(listBeans.get(position).getVideoId());
                } else {
                    startActivity(new Intent(DYVideoActivity.this, LoginNewActivity.class));
                }
            }
        });
        //播放暂停
        imgPlay.setOnClickListener(new View.OnClickListener() {
            boolean isPlaying = true;

            @Override
            public void onClick(View v) {
                // The play button is shown (alpha 1) while paused and hidden (alpha 0) while
                // playing.
                if (videoView.isPlaying()) {
                    imgPlay.animate().alpha(1f).start();
                    videoView.pause();
                    isPlaying = false;
                } else {
                    imgPlay.animate().alpha(0f).start();
                    videoView.start();
                    isPlaying = true;
                }

            }
        });




    }

    /**
     * Posts a like for videoId with the user's token; on code 200 it adds one to the shown number
     * rather than fetching it again. Example: label "12" becomes "13". An empty label gets a toast
     * instead.
     */
    private void setLike(TextView likeNum, int videoId) {
        String url = urlBuilder.getDomain() + "/api/postVideosLike";
        HashMap<String, String> params = new HashMap<>();
        params.put("vId", String.valueOf(videoId));
        params.put("token", MyApplication.getToken());
        PublicNet.post(url, new RequestParams(params), new DisposeDataListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.getCode() == 200) {
                    if (likeNum.getText().toString() != null && !likeNum.getText().toString().equals("")) {
                        int num;
                        num = Integer.valueOf(likeNum.getText().toString());
                        likeNum.setText(num + 1 + "");
                    } else {
                        ToastUtils.showShortToast("网络异常");
                    }
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                ToastUtils.showl(((OkHttpException) reasonObj).getEmsg().toString());
            }
        });


    }

    /**
     * Reads the like count with no token; code 200 writes it to both totalLikeNum and the given
     * label.
     */
    private void getLikeNum(TextView likeNum, int vId) {
        String url = urlBuilder.getDomain() + "/api/getVideosLikeCount";
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(vId));

        PublicNet.get(url, new RequestParams(params), new DisposeDataListener<LikeCountBean>() {
            @Override
            public void onSuccess(LikeCountBean bean) {
                if (bean.getCode() == 200) {
                    totalLikeNum = bean.getData().getCount();
                    likeNum.setText(totalLikeNum + "");
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                ToastUtils.showl(((OkHttpException) reasonObj).getEmsg().toString());
            }
        });
    }

    /**
     * 获取ShopIndex
     */
    private void getVideoListByCateOneIdpush(int pageIndex, String userId) {
        // Asks for up to 50 of the publisher's videos at pageIndex, but only the fans and follow
        // state are used, through message 3.
        HttpUtils.sendOkHttpGetRequest(urlBuilder.getDomain() + "/api/vod/getSaleVodeoList?pageIndex="
                        + pageIndex + "&pageSize=" + 50 + "&userId=" + userId + "&token=" + MyApplication.getToken()+ "&lon="+MyApplication.getLongitude()+"&lat="+MyApplication.getLatitude(),
                new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String data = response.body().string();
                        // A reply for a publisher the shown page no longer has is dropped, so a
                        // late one cannot overwrite the shown page's fans and follow state.
                        if (!userId.equals(String.valueOf(listBeans.get(position).getUserId()))) {
                            return;
                        }
                        // shopIndexBean is shared with getVideoListByCateOneId and read later by
                        // the handler.
                        shopIndexBean = JSON.parseObject(data, ShopIndexBean.class);

                        if (shopIndexBean.getCode().equals("200")) {
                            Message msg = new Message();
                            msg.what = 3;
                            handler.sendMessage(msg);
                        } else {
                            ToastUtils.showl(shopIndexBean.getMessage());
                        }

                        L.i(data);

                    }
                });
    }

    /**
     * 获取ShopIndex
     */
    private void getVideoListByCateOneId(int pageIndex, String userId) {
        // Same request as getVideoListByCateOneIdpush, but without the stale-reply check and
        // without posting message 3, so the page's counters are not refreshed from here.
        HttpUtils.sendOkHttpGetRequest(urlBuilder.getDomain() + "/api/vod/getSaleVodeoList?pageIndex="
                        + pageIndex + "&pageSize=" + 50 + "&userId=" + userId + "&token=" + MyApplication.getToken()+ "&lon="+MyApplication.getLongitude()+"&lat="+MyApplication.getLatitude(),
                new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String data = response.body().string();
                        shopIndexBean = JSON.parseObject(data, ShopIndexBean.class);

                        if (shopIndexBean.getCode().equals("200")) {

                            if (mNextRequestPage == 1) {
                            } else {
                            }

                        } else {
                            ToastUtils.showl(shopIndexBean.getMessage());
                        }

                        L.i(data);

                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }


    @Override
    protected void onDestroy() {
        // Stops playback and unregisters the download receiver so its broadcasts no longer reach a
        // finished activity.
        super.onDestroy();

        if (videoView != null) {
            videoView.stopPlayback();
        }
        if (completeReceiver != null) {
            unregisterReceiver(completeReceiver);
        }
    }

    private void releaseVideo(int index) {
        // Resets the first attached child: playback stops, the cover returns to full opacity and
        // the play button is hidden, ready for the next playVideo.
        View item = rcyVideo.getChildAt(0);
        ImageView imgThumb;
        ImageView ivPlay;
        imgThumb = item.findViewById(R.id.img_thumb);
        ivPlay = item.findViewById(R.id.iv_play);
        if (videoView != null)
            videoView.stopPlayback();
        if (imgThumb != null)
            imgThumb.animate().alpha(1).start();
        if (ivPlay != null)
            ivPlay.animate().alpha(0).start();

    }

    @Override
    protected void initialized() {
        // Sets a translucent pixel format on the window that hosts the video view; the WeChat API
        // is created and registered with app_id before any share can send a request.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        api = WXAPIFactory.createWXAPI(this, app_id);
        api.registerApp(app_id);
    }

    @Override
    public void onClick(View view) {
        // Only the share icon is routed here.
        if (view.getId() == R.id.share_video) {
                shareVideo();

        }
    }

    private void shareVideo() {
        // The cover URL is captured when the dialog opens, so the fetch tasks use the page shown
        // at that moment.
        firstUrl=listBeans.get(position).getCoverUrl();
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(R.layout.dialog_share_video);
        download=dialog.findViewById(R.id.download);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // The download manager is fetched each time the dialog opens; the receiver uses it to
        // remove a download.
        downloadManager = (DownloadManager)getBaseContext().getSystemService(DOWNLOAD_SERVICE);


        dialog.findViewById(R.id.friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)  {
                // The cover fetch needs the network, so it runs on a new thread; the result comes
                // back as handler message 0.
                new Thread(networkTask).start();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.friend_quan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)  {
                // Same fetch on a new thread, returning as message 5 for the timeline.
                new Thread(networkTask2).start();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)  {

                // The file is saved under the public Downloads folder, named from the title plus
                // ".mp4", with the title and description shown by the system download screen.
                Uri uri = Uri
                        .parse(listBeans.get(position).getPlayUrl());
                DownloadManager.Request request = new DownloadManager.Request(uri);
                // 设置通知栏的标题
                request.setTitle(listBeans.get(position).getTitle());
                // 设置通知栏的描述
                request.setDescription(listBeans.get(position).getDescription());
                // 设置下载中通知栏提示是否可见
                request.setShowRunningNotification(false);
                // 设置在系统下载管理界面中可见
                request.setVisibleInDownloadsUi(true);
                // 设置下载的路径
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,listBeans.get(position).getTitle()+".mp4");

                /** 将下载请求加入下载队列 */
                // Stored so a notification click can remove this download. Only the last enqueued
                // id is kept.
                reference = downloadManager.enqueue(request);
                show("提示","正在保存...");
                dialog.dismiss();
            }
        });
        // 当下载完成后发送的广播
        if (completeReceiver != null) {
            unregisterReceiver(completeReceiver);
        }
        completeReceiver = new CompleteReceiver();
        // 注册广播，接收下载完成后需要进行的操作
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The receiver of an earlier opening is replaced, so one receiver listens; onDestroy
        // unregisters it.
        registerReceiver(completeReceiver, intentFilter);

    }
    Runnable networkTask = new Runnable() {
        @Override
        public void run() {
            // Fetches the cover image on a worker thread, then posts it with what=0 (chat). A cover
            // that cannot be fetched or decoded is not posted; a toast says so.
            URL getbitUrl = null;
            try {
                if(firstUrl==null||firstUrl.equals("")){
                    ToastUtils.showLongToast("该视频无封面图，无法分享");
                    return;
                }
                getbitUrl = new URL(firstUrl);
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
                ToastUtils.showLongToast("该视频无封面图，无法分享");
                return;
            }
            HttpURLConnection connection;
            // Cleared first so a bitmap from an earlier share is never posted if this fetch fails.
            bitmap = null;
            try {
                connection = (HttpURLConnection) getbitUrl.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(input);
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap == null) {
                ToastUtils.showLongToast("该视频无封面图，无法分享");
                return;
            }
            Message msg=new Message();
            msg.what=0;
            msg.obj=bitmap;
            handler.sendMessage(msg);


        }
    };
    /**
     * Same fetch as networkTask, posting with what=5 so the handler shares to the timeline.
     */
    Runnable networkTask2 = new Runnable() {
        @Override
        public void run() {
            URL getbitUrl = null;
            try {
                if(firstUrl==null||firstUrl.equals("")){
                    ToastUtils.showLongToast("该视频无封面图，无法分享");
                    return;
                }
                getbitUrl = new URL(firstUrl);
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
                ToastUtils.showLongToast("该视频无封面图，无法分享");
                return;
            }
            HttpURLConnection connection;
            bitmap = null;
            try {
                connection = (HttpURLConnection) getbitUrl.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(input);
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap == null) {
                ToastUtils.showLongToast("该视频无封面图，无法分享");
                return;
            }
            Message msg=new Message();
            msg.what=5;
            msg.obj=bitmap;
            handler.sendMessage(msg);


        }
    };
    /**
     * 接收下载完成后的intent
     *
     */
    class CompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Both registered actions arrive here and each is checked separately.
            String action = intent.getAction();
            if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                // The toast shows the public Downloads path where the file was saved.
                ToastUtils.showShortToast("保存成功" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
                dismiss();
            }
            if (action.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
                // 删除下载任务,会同时删除文件及下载记录
                downloadManager.remove(reference);
            }
        }

    }
    /**
     * Returns the PNG bytes if they already fit in maxSize; otherwise it recompresses as JPEG at
     * quality 100, 90 and so on down to 20, stopping at the first that fits. Example: a 120 KB PNG
     * against 32 KB tries JPEG 100, then 90; if even quality 20 is over, that result is returned.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final int maxSize) {

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        int options = 100;
        // 逐步降低JPEG质量，直到不超过maxSize字节
        while (output.toByteArray().length > maxSize && options != 10) {
            // reset empties the stream so each pass measures a single encoding.
            output.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, options, output);
            options -= 10;
        }
        return output.toByteArray();
    }

    /**
     * Shares the current page's play URL as a WeChat video message with the compressed cover as
     * thumbnail; the transaction is the current time in milliseconds.
     */
    private void shareFriendOrQuan(int scene,byte[] bytes) {
        if (isWeixinAvilible(this)) {
            WXVideoObject video = new WXVideoObject();
            video.videoUrl = listBeans.get(position).getPlayUrl();
            WXMediaMessage msg = new WXMediaMessage(video);
            msg.title = listBeans.get(position).getTitle();
            msg.description = listBeans.get(position).getDescription();
            msg.thumbData=bytes;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction  = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            if(scene == FRIEND){
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }else {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            api.sendReq(req);
        } else {
            ToastUtils.showLongToast("您还没有安装微信，请先安装微信客户端");
        }
    }

    /**
     * Scans every installed package for the WeChat package name; a null list counts as not
     * installed.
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

    /**
     * Claims the voucher for videoId; on code 200 message 3 refreshes fans and follow state from
     * the last publisher reply.
     */
    private void getCouponByUser(String videoId) {
        String url = urlBuilder.getDomain() + "/api/getCouponByUser?token=" + MyApplication.getToken() + "&videoId=" + videoId;
        L.i("getCouponByUser" + videoId);
        HttpUtils.sendOkHttpGetRequest(url, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                BaseBean baseBean = JSON.parseObject(data, BaseBean.class);

                if (baseBean.getCode() == 200) {
                    Message msg = new Message();
                    msg.what = 3;
                    handler.sendMessage(msg);

                    ToastUtils.showl(baseBean.getMessage());
                } else {
                    ToastUtils.showl(baseBean.getMessage());
                }


                L.i(data);

            }
        });
    }


}
