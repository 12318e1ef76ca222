/*
 * Plays a vertically swiped list of videos handed over through the launching Intent, moving one
 * shared VideoView into whichever page is selected. start() packs the list and a starting index;
 * initView reads them back, fills the pager adapter, jumps to that page and posts the first
 * startPlay. Page-change callbacks call startPlay for a newly selected page and pause or resume
 * the PreloadManager around mCurPos in the current scroll direction. A shop request parses its
 * reply on a background thread and passes a message to the main-thread handler, which sets type
 * from the gaze flag. onDestroy drops all preload tasks and clears the video cache.
 */
package com.dralatec.bussticket.activitynew;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.dueeeke.videoplayer.player.VideoView;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.ShopIndexBean;
import com.dralatec.bussticket.bean.VideoBean;
import com.dralatec.bussticket.playvideo.PreloadManager;
import com.dralatec.bussticket.playvideo.ProxyVideoCacheManager;
import com.dralatec.bussticket.playvideo.TikTokController;
import com.dralatec.bussticket.playvideo.Tiktok2Adapter;
import com.dralatec.bussticket.playvideo.Utils;
import com.dralatec.bussticket.playvideo.VerticalViewPager;
import com.dralatec.bussticket.utils.HttpUtils;
import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.ToastUtils;
import com.dralatec.bussticket.utils.UrlBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ShopVideoActivity extends BaseActivity<VideoView> {
    /**
     * Extra key for the page to open at; the list itself travels under the "videobean" key.
     */
    private static final String KEY_INDEX = "index";
    private List<VideoBean.DataBean.VideoListBean> mVideoList = new ArrayList<>();
    private VerticalViewPager mViewPager;
    private Tiktok2Adapter mTiktok2Adapter;
    private int mCurPos;
    /**
     * True while the latest scroll reports a position below the playing one, so the preload
     * manager works in the direction the user is moving.
     */
    private boolean mIsReverseScroll;
    private PreloadManager mPreloadManager;
    private TikTokController mController;
    protected UrlBuilder urlBuilder;

    private VideoBean.DataBean videoData;
    private ShopIndexBean shopIndexBean;
    private String type = "0";

    /**
     * Both extras are read back in initView; the list is read with getSerializableExtra, so it
     * must arrive as a Serializable.
     */
    public static void start(Context context, int index, VideoBean.DataBean videobean) {
        Intent i = new Intent(context, ShopVideoActivity.class);
        i.putExtra(KEY_INDEX, index);
        i.putExtra("videobean", videobean);
        context.startActivity(i);
    }
    /**
     * Created on the main thread as a field, so it runs there. Message 3 arrives only after a 200
     * reply; isGaze 1 sets type to "0" and any other value sets "1", while other message codes are
     * ignored.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 3:
                    if (shopIndexBean.getData().getIsGaze() == 1) {
                        type = "0";
                    } else {
                        type = "1";
                    }
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must exist before any request builds its address from getDomain.
        urlBuilder=new UrlBuilder();
        setStatusBarTransparent();
        // The pager and adapter are built before the extras are read, so notifyDataSetChanged
        // below has an adapter to refresh.
        initViewPager();
        initVideoView();
        mPreloadManager = PreloadManager.getInstance(this);
        Intent i = getIntent();
        // Without the "videobean" extra this is null and the next line throws, so the activity
        // must be opened through start().
        videoData = (VideoBean.DataBean) i.getSerializableExtra("videobean");
        mVideoList.addAll(videoData.getVideoList());
        mTiktok2Adapter.notifyDataSetChanged();
        int index = i.getIntExtra(KEY_INDEX, 0);
        // startPlay is posted instead of called directly because it searches the pager's attached
        // child views, which appear only after layout; called at once it could find no matching
        // page and play nothing.
        mViewPager.setCurrentItem(index);
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                startPlay(index);
            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shop_video;
    }

    @Override
    protected int getTitleResId() {
        return R.string.str_tiktok_2;
    }

    private void initVideoView() {
        mVideoView = new VideoView<>(this);
        mVideoView.setLooping(true);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);
    }

    private void initViewPager() {
        mViewPager = findViewById(R.id.vvp);
        // Keeps four pages on each side attached, so startPlay can usually find the selected page
        // among the children.
        mViewPager.setOffscreenPageLimit(4);
        mTiktok2Adapter = new Tiktok2Adapter(mVideoList);
        mViewPager.setAdapter(mTiktok2Adapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // For example, with page 3 playing, dragging back reports position 2, so the flag
                // becomes true.
                mIsReverseScroll = position < mCurPos;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Reselecting the playing page does not restart the video.
                if (position == mCurPos) return;
                startPlay(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Preloading pauses while the pager is dragged or settling and resumes once it
                // comes to rest.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });
    }

    /**
     * 获取商家视频列表
     */
    private void getVideoListByCateOneIdpush(int page, String uid) {
        // Requests one page of 50 items, adding the stored token and current longitude and
        // latitude to the query.
        String url = urlBuilder.getDomain() + "/api/vod/getSaleVodeoList" + "?pageIndex=" + page + "&pageSize=" + 50 + "&userId=" + uid + "&token=" + MyApplication.getToken() + "&lon=" + MyApplication.getLongitude() + "&lat=" + MyApplication.getLatitude();
        HttpUtils.sendOkHttpGetRequest(url, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                shopIndexBean = JSON.parseObject(result, ShopIndexBean.class);
                if (shopIndexBean.getCode().equals("200")) {

                    Message message = new Message();
                    message.what = 3;
                    handler.sendMessage(message);
                } else {
                    ToastUtils.showl(shopIndexBean.getMessage());
                }
                L.i(result);
            }
        });
    }

    private void startPlay(int position) {
        // Only attached children are searched; each item view's tag holds its
        // Tiktok2Adapter.ViewHolder, whose mPosition is compared with the requested page.
        int count = mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mViewPager.getChildAt(i);
            Tiktok2Adapter.ViewHolder viewHolder = (Tiktok2Adapter.ViewHolder) itemView.getTag();
            if (viewHolder.mPosition == position) {
                // The single player is stopped and detached from its old page first; a view can
                // have only one parent, so adding it to the new container would throw otherwise.
                mVideoView.release();
                Utils.removeViewFormParent(mVideoView);
                VideoBean.DataBean.VideoListBean videoBean = mVideoList.get(position);
                String playUrl = mPreloadManager.getPlayUrl(videoBean.getPlayUrl());
                mVideoView.setUrl(playUrl);
                mController.addControlComponent(viewHolder.mTikTokView, true);
                // Index 0 places the video beneath the page's other views in that container.
                viewHolder.mPlayerContainer.addView(mVideoView, 0);
                mVideoView.start();
                // Updated only when a matching page was found, so mCurPos always names the page
                // actually playing.
                mCurPos = position;
                break;
            }
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPreloadManager.removeAllPreloadTask();
        ProxyVideoCacheManager.clearAllCache(this);
    }

}
