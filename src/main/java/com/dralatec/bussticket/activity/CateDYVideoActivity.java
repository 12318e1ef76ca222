/*
 * Plays a vertical, page-by-page feed of category videos. It starts at the item the caller chose
 * and loads further pages from either a first- or second-level category as the user scrolls.
 * initListener fills two lists from the intent and wires the pager callbacks; each settled page
 * goes through playVideo, which binds that page's views, starts playback and requests the like
 * count and the publisher's follow state. Network callbacks pass view changes to the shared
 * handler by message code: 2 for a follow toggle, 3 for publisher info, 0 and 5 for WeChat share
 * thumbnails. The share dialog either fetches the cover on a worker thread, compresses it and
 * sends it to WeChat, or enqueues a system download.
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
import com.dralatec.bussticket.bean.OneCateVideoBean;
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
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @des 抖音风格视频播放
 */

public class CateDYVideoActivity extends BaseActivity {


    private static final String TAG = "ViewPagerActivity";
    public static final long TIME_INTERVAL = 1000L;
    @BindView(R.id.rcy_video)
    RecyclerView rcyVideo;
    /**
     * Holds the player of the page most recently passed to playVideo; it stays null until the
     * first page plays, which is why the lifecycle methods check it.
     */
    CustomerVideoView videoView;
    private ViewPagerLayoutManager mLayoutManager;
    private DYVideoAdapter mAdapter;
    private PreloadManager mPreloadManager;
    /**
     * listBeans is the list handed to the adapter. videolist starts with the same items, gets
     * every loaded page appended in the request callbacks, and is the list playVideo indexes by
     * page position.
     */
    private List<VideoBean.DataBean.VideoListBean> listBeans = new ArrayList<>();
    private List<VideoBean.DataBean.VideoListBean> videolist = new ArrayList<>();
    /**
     * Page to open first, read from the intent; initListener scrolls to it, and onInitComplete
     * plays it once the pager reports its layout is ready.
     */
    private int index = 0;
    private OneCateVideoBean.DataBean videoListBean;
    /**
     * Next page number to request. loadData raises it only after a full page of 10 arrives, and
     * the request methods may recompute it from videolist's size before sending.
     */
    private int mNextRequestPage = 1;
    /**
     * 总共点赞数
     */
    private int totalLikeNum;// 点赞数 记录
    private FlowLikeView likeViewLayout;
    private ShopIndexBean shopIndexBean;
    private TextView tvFansNum;//粉丝数
    /**
     * Set from the publisher's fan count on handler message 3, and moved by one on each successful
     * follow toggle (message 2).
     */
    private int fansnum = 0;// 粉丝数量;
    private ImageView ivAttention;//关注图标
    /**
     * Sent as the state parameter of the follow request and flipped after each successful one; the
     * handler reads the flipped value to choose the icon and the direction of the fan count
     * change.
     */
    private String type = "0";//0表示已关注，1表示未关注
    //从推荐页面跳转或者商品的一级分类ID
    private int oneId;
    private int twoId;
    /**
     * Any value other than 1 or 2 makes load-more send no request at all.
     */
    private int typeByV;//1表示从cateOneId请求，2表示从twoId请求视频列表


    /**
     * Read by the share, download and WeChat code to pick the item; playVideo sets it.
     */
    private int position;
    @BindView(R.id.share_video)
    ImageView shareVideo;
    /**
     * Id returned by the most recent DownloadManager enqueue; CompleteReceiver removes that
     * download when its notification is clicked.
     */
    private long reference;
    private RelativeLayout download;
    private DownloadManager downloadManager;
    private ShopSortBean shopSortBean;
    private long mLastClickTime = 0;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    private TextView likeNum;
    private LinearLayout videoLike;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }


    @Override
    protected void initListener() {
        // The share button routes to onClick below, which is the only id it handles.
        shareVideo.setOnClickListener(this);

        // Both lists are emptied before refilling, so they start with exactly the items in the
        // intent's bean.
        videolist.clear();
        listBeans.clear();

        oneId = getIntent().getIntExtra("oneId", 0);
        twoId = getIntent().getIntExtra("twoId", 0);
        typeByV = getIntent().getIntExtra("type", 0);


        mPreloadManager = PreloadManager.getInstance(this);
        // Callers must pass the videobean extra, because its video list is read at once; oneId,
        // twoId and type decide which endpoint load-more uses later.
        videoListBean = (OneCateVideoBean.DataBean) getIntent().getSerializableExtra("videobean");
        index = getIntent().getIntExtra("index", 0);
        listBeans.addAll(videoListBean.getVideoList());
        videolist.addAll(listBeans);
        mLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        mAdapter = new DYVideoAdapter(R.layout.item_dy_video, listBeans);
        rcyVideo.setLayoutManager(mLayoutManager);
        rcyVideo.setAdapter(mAdapter);
        //加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Category 1 pages by first-level id and 2 by second-level id; the result arrives
                // asynchronously and reaches the adapter through loadData.
                if (typeByV == 1) {
                    getVideoListByCateOneId(String.valueOf(oneId));
                } else if (typeByV == 2) {
                    getVideoListByCateTwoId(String.valueOf(twoId));
                }

            }
        }, rcyVideo);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Jump to the chosen item before the listener is attached; onInitComplete then plays that
        // same index so the first visible page starts on its own.
        mLayoutManager.scrollToPosition(index);
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onInitComplete() {
                Log.e(TAG, "onInitComplete");
                //自动播放当前条
                playVideo(index);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.e(TAG, "释放位置:" + position + " 下一页:" + isNext);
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

                if (isBottom) {
                    ToastUtils.showl("已经滑动到最底部");
                }
                playVideo(position);

            }
        });
    }

    /**
     * 按一级分类加载下一页视频
     *
     * @param cateOneId
     */
    private void getVideoListByCateOneId(String cateOneId) {
        // The page is derived from the count: 10 items give page 2, 30 give 4; a count that is
        // not a whole number of pages means the last page is already held.
        if (videolist.size() % 10 != 0) {
            mAdapter.loadMoreEnd();
            return;
        }
        mNextRequestPage = videolist.size() / 10 + 1;

        String url = urlBuilder.getDomain() + "/api/vod/getVideoListByCateOneId";
        HashMap<String, String> param = new HashMap<>();
        param.put("pageIndex", String.valueOf(mNextRequestPage));//更多
        param.put("pageSize", String.valueOf(10));
        param.put("cateOneId", cateOneId);
        param.put("lon", String.valueOf(MyApplication.getLongitude()));//经度
        param.put("lat", String.valueOf(MyApplication.getLatitude()));//纬度
        PublicNet.get(url, new RequestParams(param), new DisposeDataListener<VideoBean>() {
            @Override
            public void onSuccess(VideoBean responseObj) {
                // This response's code is compared as a string, while the BaseBean replies
                // elsewhere compare it as an int.
                if (responseObj.getCode().equals("200")) {
                    List<VideoBean.DataBean.VideoListBean> videoList = responseObj.getData().getVideoList();
                    // New items go into videolist here and into the adapter in loadData; an empty
                    // page tells the adapter that no more data exists.
                    if (videoList.size() > 0) {
                        videolist.addAll(videoList);
                        loadData(videoList);
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                } else {
                    ToastUtils.showl(responseObj.getMessage());
                }

            }

            @Override
            public void onFailure(Object reasonObj) {
                // The failure object is cast to OkHttpException, so the listener must deliver that
                // type or the cast throws.
                ToastUtils.showLongToast(((OkHttpException) reasonObj).getEmsg().toString());

            }
        });

    }


    /**
     * 按二级分类加载下一页视频
     *
     * @param cateTwoId
     */
    private void getVideoListByCateTwoId(String cateTwoId) {
        // Same paging rule and response handling as the first-level request; only the endpoint and
        // the category parameter differ.
        if (videolist.size() % 10 != 0) {
            mAdapter.loadMoreEnd();
            return;
        }
        mNextRequestPage = videolist.size() / 10 + 1;

        String url = urlBuilder.getDomain() + "/api/vod/getVideoListByCateTwoId";
        HashMap<String, String> param = new HashMap<>();
        param.put("pageIndex", String.valueOf(mNextRequestPage));//更多
        param.put("pageSize", String.valueOf(10));
        param.put("cateTwoId", cateTwoId);
        param.put("lon", String.valueOf(MyApplication.getLongitude()));//经度
        param.put("lat", String.valueOf(MyApplication.getLatitude()));//纬度
        PublicNet.get(url, new RequestParams(param), new DisposeDataListener<VideoBean>() {
            @Override
            public void onSuccess(VideoBean responseObj) {
                if (responseObj.getCode().equals("200")) {
                    List<VideoBean.DataBean.VideoListBean> videoList = responseObj.getData().getVideoList();
                    if (videoList.size() > 0) {
                        videolist.addAll(videoList);
                        loadData(videoList);
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                } else {
                    ToastUtils.showl(responseObj.getMessage());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                ToastUtils.showLongToast(((OkHttpException) reasonObj).getEmsg().toString());

            }
        });

    }

    /**
     * 把新加载的视频加入列表
     *
     * @param data
     */
    private void loadData(final List<VideoBean.DataBean.VideoListBean> data) {
        // Adapter changes are posted to the UI thread, because this class does not fix which
        // thread the network listener calls back on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Page 1 replaces the adapter's data; any later page is appended after the items
                // already shown.
                if (mNextRequestPage == 1) {
                    mAdapter.setNewData(data);
                } else {
                    mAdapter.addData(data);
                }
                // Fewer than 10 items marks the last page. A full page moves the counter on: after
                // page 2 returns 10 items, the next request asks for page 3.
                if (data.size() < 10) {
                    //如果不够一页,显示没有更多数据布局
                    mAdapter.loadMoreEnd();
                } else {
                    //表示可能还有更多数据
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
     * Looks up the floating-like layer inside the given page view. It is called before every like
     * animation, because the pages share this one field.
     */
    private void initView(View view) {
        likeViewLayout = view.findViewById(R.id.flowLikeView);
    }

    /**
     * Needs initView to have run first; otherwise likeViewLayout is still null.
     */
    public void addLikeView(View view) {
        likeViewLayout.addLikeView();
    }

    /**
     * 播放位置
     *
     * @param position
     */
    private void playVideo(int position) {
        this.position = position;
        // The publisher info for this page's user is requested first. Its reply arrives as handler
        // message 3 and fills in the follow icon and fan count, using the current mNextRequestPage
        // as the page index.
        if (listBeans.size() > 0) {
            getVideoListByCateOneIdpush(mNextRequestPage, String.valueOf(videolist.get(position).getUserId()));

        }
        // The first attached child of the RecyclerView is treated as the page for position; every
        // view below is looked up inside it.
        View itemView = rcyVideo.getChildAt(0);
        videoView = itemView.findViewById(R.id.sfv);
        final ImageView imgPlay = itemView.findViewById(R.id.iv_play);
        final ImageView imgThumb = itemView.findViewById(R.id.img_thumb);
        final ImageView iv_voucher = itemView.findViewById(R.id.iv_voucher);//领券图标
        final RelativeLayout rl_voucher = itemView.findViewById(R.id.rl_voucher);
        final LinearLayout ll_shop = itemView.findViewById(R.id.ll_shop);//视频的店铺
        LinearLayout ll_goods = itemView.findViewById(R.id.shop);//进入商品（店铺中）
        // These fields are overwritten for every page, so the handler's follow and fan updates
        // land on the page now shown.
        ivAttention = itemView.findViewById(R.id.iv_attention);//关注
        tvFansNum = itemView.findViewById(R.id.tv_voucher_num);//粉丝数量
        videoLike = itemView.findViewById(R.id.video_like);//点赞
        likeNum = itemView.findViewById(R.id.like_num);//点赞数
        getLikeNum(likeNum,videolist.get(position).getId());
        // The like request and the floating-heart animation start together; the count text only
        // rises once the server answers 200.
        videoLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setLike(likeNum,videolist.get(position).getId());
                initView(itemView);
                addLikeView(itemView);
            }
        });
        //进入该用户的（所有商品）列表
        ll_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyApplication.islogin) {
                    String url = urlBuilder.getDomain() + "/api/getShopCenterByVideoId?saleUserId=" + videolist.get(position).getUser().getId()
                            + "&lon=" + MyApplication.getLongitude()
                            + "&lat=" + MyApplication.getLatitude();
                    HttpUtils.sendOkHttpGetRequest(url, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read once as a string and parsed into ShopSortBean,
                            // which is kept in a field.
                            String data = response.body().string();
                            shopSortBean = JSON.parseObject(data, ShopSortBean.class);
                            if (shopSortBean.getCode() == 200) {
                                Intent intent = new Intent(CateDYVideoActivity.this, ProductListActivity.class);
                                intent.putExtra("userid", videolist.get(position).getUser().getId());
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtils.showl(shopSortBean.getMessage());
                            }
                        }
                    });
                } else {
                    startActivity(new Intent(CateDYVideoActivity.this, LoginNewActivity.class));
                }

            }
        });
        //进入该店铺
        ll_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyApplication.islogin) {
                    Intent intent = new Intent(CateDYVideoActivity.this, ShopActivity.class);
                    intent.putExtra("userid", videolist.get(position).getUserId());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(CateDYVideoActivity.this, LoginNewActivity.class));
                }
            }
        });
        //关注该用户
        ivAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyApplication.islogin) {
                    String url = urlBuilder.getDomain() + "/api/gazeIt";
                    // The state field carries the value of type before the tap; the server's
                    // reply, not this code, decides the new relation.
                    RequestBody params = new FormBody.Builder()
                            .add("token", MyApplication.getToken())
                            .add("gazeId", String.valueOf(videolist.get(position).getUserId()))
                            .add("state", type).build();

                    HttpUtils.sendOkHttpPostRequest(url, params, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String data = response.body().string();
                            BaseBean baseBean = JSON.parseObject(data, BaseBean.class);
                            if (baseBean.getCode() == 200) {
                                // type flips only after code 200, and then the handler redraws; a
                                // failed reply leaves type and the count unchanged.
                                if (type.equals("0")) {
                                    type = "1";
                                } else {
                                    type = "0";
                                }
                                Message msg = new Message();
                                msg.setData(new Bundle());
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
                    startActivity(new Intent(CateDYVideoActivity.this, LoginNewActivity.class));
                }
            }
        });
        // The preload manager maps the remote play URL to the address that is actually played, and
        // playback starts right away.
        Uri uri = Uri.parse(mPreloadManager.getPlayUrl(videolist.get(position).getPlayUrl()));
        videoView.setVideoURI(uri);
        videoView.start();
        // Restarting on completion keeps the video going until onInfo has switched the MediaPlayer
        // to looping itself.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.start();
            }
        });
        // On the first info event, looping is turned on and the thumbnail fades out over 20 ms;
        // returning false leaves the event unhandled for other listeners.
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                mp.setLooping(true);//设置循环播放
                imgThumb.animate().alpha(0).setDuration(20).start();
                return false;
            }
        });

        //领取优惠券
        iv_voucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyApplication.islogin) {
                    rl_voucher.setVisibility(View.GONE);
                    getCouponByUser(listBeans.get(position).getVideoId());
                } else {
                    startActivity(new Intent(CateDYVideoActivity.this, LoginNewActivity.class));
                }
            }
        });


        // Pause or resume follows videoView's own state, not the local isPlaying flag; the play
        // icon fades in while paused and out while playing.
        imgPlay.setOnClickListener(new View.OnClickListener() {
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
        });


    }

    /**
     * 点赞
     *
     * @param likeNum
     * @param itemId
     */
    private void setLike(final TextView likeNum, int itemId) {

        // Posts the like for the video id with the user token. On code 200, the displayed count is
        // parsed and raised by one, so "41" becomes "42"; empty text shows a network toast instead
        // of a count.
        String url = urlBuilder.getDomain() + "/api/postVideosLike";
        HashMap<String, String> params = new HashMap<>();
        params.put("vId", String.valueOf(itemId));
        params.put("token", MyApplication.getToken());
        PublicNet.post(url, new RequestParams(params), new DisposeDataListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean responseObj) {
                if (responseObj.getCode() == 200) {
                    ToastUtils.showShortToast("点赞成功");
                    if (likeNum.getText().toString() == null || likeNum.getText().toString().equals("")) {
                        ToastUtils.showShortToast("网络异常");
                    } else {
                        likeNum.setText(Integer.valueOf(likeNum.getText().toString()) + 1 + "");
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
     * 获取点赞数
     *
     * @param likeNum
     * @param videoListId
     */
    private void getLikeNum(final TextView likeNum, int videoListId) {
        // Fetches the like count for the video id; on code 200, it stores the count in
        // totalLikeNum and writes it into the TextView passed from playVideo.
        String url = urlBuilder.getDomain() + "/api/getVideosLikeCount";
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(videoListId));
        PublicNet.get(url, new RequestParams(params), new DisposeDataListener<LikeCountBean>() {
            @Override
            public void onSuccess(LikeCountBean responseObj) {
                if (responseObj.getCode() == 200) {
                    totalLikeNum = responseObj.getData().getCount();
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
     * 请求该视频发布者的信息（粉丝数、是否已关注）
     *
     * @param pageIndex
     * @param userId
     */
    private void getVideoListByCateOneIdpush(int pageIndex, String userId) {
        // Only the response code, the user's fan count, the follow flag and the sale field are
        // used, all in handler message 3; the page size is fixed at 50.
        String url = urlBuilder.getDomain() + "/api/vod/getSaleVodeoList";
        url = url + "?pageIndex=" +
                pageIndex + "&pageSize=" + 50 + "&userId="
                + userId
                + "&token=" + MyApplication.getToken()
                + "&lon=" + MyApplication.getLongitude()
                + "&lat=" + MyApplication.getLatitude();
        HttpUtils.sendOkHttpGetRequest(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                // A reply for a publisher the shown page no longer has is dropped, so a late one
                // cannot overwrite the shown page's fans and follow state.
                if (!userId.equals(String.valueOf(videolist.get(position).getUserId()))) {
                    return;
                }
                // shopIndexBean is shared with the handler; message 3 is sent only after this
                // assignment, so the handler reads this reply.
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
     * Created without a Looper while the activity is built, so messages are handled on the main
     * thread; every network callback routes its view changes through here.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 2 comes after a successful follow toggle: type "0" now means followed, so
            // fans go up by one; otherwise they go down by one and the unfollowed icon returns.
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
                fansnum = shopIndexBean.getData().getUser().getFans();
                if (shopIndexBean.getData().getIsGaze() == 1) {
                    type = "0";
                    ivAttention.setImageResource(R.mipmap.attentioned);//已关注
                } else {
                    type = "1";
                }
                if (shopIndexBean.getData().getSale() != null) {
                    tvFansNum.setText("粉丝:" + shopIndexBean.getData().getUser().getFans());
                } else {
                    tvFansNum.setText("粉丝:" + shopIndexBean.getData().getUser().getFans());
                }
            } else if (msg.what == 0) {
                byte[] bytes = bmpToByteArray((Bitmap) msg.obj, 32 * 1024);
                shareFriendOrQuan(FRIEND, bytes);
            } else if (msg.what == 5) {
                byte[] bytes = bmpToByteArray((Bitmap) msg.obj, 32 * 1024);
                shareFriendOrQuan(FRIEND_QUAN, bytes);
            }


        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops only the last page's player; earlier pages were already stopped by releaseVideo.
        if (videoView != null) {
            videoView.stopPlayback();
        }
        if (completeReceiver != null) {
            unregisterReceiver(completeReceiver);
        }
    }


    /**
     * 释放掉视频
     *
     * @param i
     */
    private void releaseVideo(int i) {
        // Stops the current player, shows the thumbnail again and hides the play icon, so a page
        // that comes back shows its cover until playVideo restarts it.
        View itemView = rcyVideo.getChildAt(0);
        ImageView thumb = itemView.findViewById(R.id.img_thumb);
        ImageView mPlayBtn = itemView.findViewById(R.id.iv_play);
        if (videoView != null) {
            videoView.stopPlayback();
        }
        if (thumb != null) {
            thumb.animate().alpha(1).start();
        }
        if (mPlayBtn != null) {
            mPlayBtn.animate().alpha(0).start();
        }
    }


    @Override
    protected void initialized() {
        // The translucent window format is set before the video surfaces are drawn; the WeChat API
        // object is then created and registered with app_id, which shareFriendOrQuan needs.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        api = WXAPIFactory.createWXAPI(this, app_id);
        api.registerApp(app_id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_video:
                shareVideo();
                break;
        }
    }

    private void shareVideo() {
        // The cover URL is captured now, for the worker threads that the dialog's share buttons
        // start.
        firstUrl = listBeans.get(position).getCoverUrl();
        final Dialog bottomDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(R.layout.dialog_share_video);

        download = bottomDialog.findViewById(R.id.download);
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        bottomDialog.show();
        /*下载*/
        downloadManager = (DownloadManager) getBaseContext().getSystemService(
                Context.DOWNLOAD_SERVICE);
        /*好友*/
        bottomDialog.findViewById(R.id.friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(networkTask).start();
                bottomDialog.dismiss();
            }
        });
        /*朋友圈*/
        bottomDialog.findViewById(R.id.friend_quan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(networkTask2).start();
                bottomDialog.dismiss();
            }
        });
        // Enqueues the play URL with the system DownloadManager into the public Downloads folder,
        // naming the file after the title plus .mp4; the returned id is kept in reference.
        bottomDialog.findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(listBeans.get(position).getPlayUrl());
                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setTitle("视频下载");
                request.setDescription("测试的广告");
                request.setVisibleInDownloadsUi(true);
                //sdcard的目录下的download文件夹
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, listBeans.get(position).getTitle() + ".mp4");
                reference = downloadManager.enqueue(request);
                show("提示", "正在保存...");
                bottomDialog.dismiss();
            }
        });
        //接收下载完成后的intent
        if (completeReceiver != null) {
            unregisterReceiver(completeReceiver);
        }
        completeReceiver = new CompleteReceiver();
        //注册广播接收者，监听下载状态
        IntentFilter intentFilter = new IntentFilter();
        // Each opening replaces the receiver of the one before, and onDestroy unregisters it; it
        // listens for both download completion and notification clicks.
        intentFilter.addAction("android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED");
        intentFilter.addAction("android.intent.action.DOWNLOAD_COMPLETE");
        registerReceiver(completeReceiver, intentFilter);
    }

    private String firstUrl;
    private Bitmap bitmap;
    private CompleteReceiver completeReceiver;
    /**
     * Runs on its own thread: it downloads and decodes the cover into the bitmap field, then posts
     * it as message 0. With no cover URL, or one that cannot be fetched or decoded, it only shows a
     * toast.
     */
    Runnable networkTask = new Runnable() {
        @Override
        public void run() {
            if (firstUrl == null || firstUrl.equals("")) {
                ToastUtils.showLongToast("该视频无封面图，无法分享");
            } else {
                URL url = null;
                try {
                    url = new URL(firstUrl);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    ToastUtils.showLongToast("该视频无封面图，无法分享");
                    return;
                }
                bitmap = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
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
                Message message = new Message();
                message.what = 0;
                message.obj = bitmap;
                handler.sendMessage(message);
            }
        }
    };
    /**
     * Same steps as networkTask, but it posts message 5, so the share goes to the timeline.
     */
    Runnable networkTask2 = new Runnable() {
        @Override
        public void run() {
            if (firstUrl == null || firstUrl.equals("")) {
                ToastUtils.showLongToast("该视频无封面图，无法分享");
            } else {
                URL url = null;
                try {
                    url = new URL(firstUrl);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    ToastUtils.showLongToast("该视频无封面图，无法分享");
                    return;
                }
                bitmap = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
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
                Message message = new Message();
                message.what = 5;
                message.obj = bitmap;
                handler.sendMessage(message);
            }
        }
    };

    class CompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A finished download shows the saved toast and calls dismiss() to end the saving
            // prompt; a notification click removes the download whose id is in reference.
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
     * 压缩图片，直到字节数不超过maxLength或质量降到10
     */
    public static byte[] bmpToByteArray(Bitmap bmp, int maxLength) {
        // First encodes as PNG; while the result exceeds maxLength, it re-encodes as JPEG at
        // quality 100, then 90, and so on. After the pass at 20, options reaches 10 and the loop
        // stops, so quality 10 is never tried, and the bytes can stay above maxLength.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);

        int options = 100;
        while (output.toByteArray().length > maxLength && options != 10) {
            output.reset();//清空baos
            bmp.compress(Bitmap.CompressFormat.JPEG, options, output);
            options -= 10;
        }

        return output.toByteArray();
    }

    /**
     * Builds a WeChat video message from the item at the position field, carrying its play URL,
     * title, description and thumbnail. The current time is the transaction id; FRIEND selects the
     * chat scene, and any other flag selects the timeline.
     */
    private void shareFriendOrQuan(int flag, byte[] thumbImage) {
        if (isWeixinAvilible(this)) {
            WXVideoObject video = new WXVideoObject();
            video.videoUrl = listBeans.get(position).getPlayUrl();

            WXMediaMessage msg = new WXMediaMessage(video);
            msg.title = listBeans.get(position).getTitle();
            msg.description = listBeans.get(position).getDescription();
            msg.thumbData = thumbImage;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            if (flag == FRIEND) {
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
     * Scene flags passed from the handler to shareFriendOrQuan.
     */
    private final int FRIEND = 0;
    private final int FRIEND_QUAN = 1;
    // APP_ID
    private String app_id = "YOUR_WECHAT_APP_ID";
    /**
     * Created in initialized; shareFriendOrQuan sends every request through it.
     */
    private IWXAPI api;

    /**
     * 领取优惠券
     *
     * @param videoid
     */
    private void getCouponByUser(String videoid) {
        // Both outcomes only show the server's message in a toast; the coupon banner was already
        // hidden by the click, and a failed call shows nothing.
        String url = urlBuilder.getDomain() + "/api/getCouponByUser" + "?token=" + MyApplication.getToken()
                + "&videoId=" + videoid;
        L.i("getCouponByUser" + videoid);
        HttpUtils.sendOkHttpGetRequest(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                BaseBean baseBean = JSON.parseObject(data, BaseBean.class);
                if (baseBean.getCode() == 200) {
                    ToastUtils.showl(baseBean.getMessage());
                } else {
                    ToastUtils.showl(baseBean.getMessage());
                }
                L.i(data);
            }
        });
    }

}
