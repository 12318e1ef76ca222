/*
 * Builds the home tab from three separate GET requests: a banner list that drives a row of
 * indicator dots and a pager that advances by itself, a category grid whose items open
 * CategroyVideoActivity, and a paged video feed whose items open DYVideoActivity at the tapped
 * position. initialized sets up the adapters before any request starts, so every reply finds an
 * adapter ready to notify. The banner loop is a chain of Handler messages that onDestroyView
 * cancels. The feed's page counter is shared by the first load and each load-more, and every
 * failure is shown as a short toast.
 */
package com.dralatec.bussticket.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.CategroyVideoActivity;
import com.dralatec.bussticket.activity.DYVideoActivity;
import com.dralatec.bussticket.activity.LoginNewActivity;
import com.dralatec.bussticket.activity.SearchActivity;
import com.dralatec.bussticket.adapter.BannerAdapter;
import com.dralatec.bussticket.adapter.IndexTypeAdapter;
import com.dralatec.bussticket.adapter.VideoAdapter;
import com.dralatec.bussticket.bean.BannerBean;
import com.dralatec.bussticket.bean.CategroyBean;
import com.dralatec.bussticket.bean.VideoBean;
import com.dralatec.bussticket.net.PublicNet;
import com.dralatec.bussticket.okhttp.exception.OkHttpException;
import com.dralatec.bussticket.okhttp.listener.DisposeDataListener;
import com.dralatec.bussticket.okhttp.request.RequestParams;
import com.dralatec.bussticket.utils.BaseOnPageChangeListener;
import com.dralatec.bussticket.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页: banners, first-level categories and the recommended video feed.
 */
public class IndexFragment extends BaseFragment {
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.vp_home)
    ViewPager vpHome;
    @BindView(R.id.ll_points)
    LinearLayout llPoints;
    @BindView(R.id.rcy_type)
    RecyclerView rcyType;
    @BindView(R.id.rcy_video)
    RecyclerView rcyVideo;
    /**
     * The three lists are handed to their adapters once and then changed in place with clear and
     * addAll before a notify, so the adapters keep showing these same list objects.
     */
    private List<BannerBean.DataBean.BannersBean> bannerlist = new ArrayList<>();
    private List<CategroyBean.DataBean.SortsBean> typelist = new ArrayList<>();
    private List<VideoBean.DataBean.VideoListBean> videolist = new ArrayList<>();
    private IndexTypeAdapter typeAdapter;
    private VideoAdapter videoAdapter;
    /**
     * The page to ask for next; 1 means the next reply replaces the feed, and each successful
     * reply moves it on by one.
     */
    private int mNextRequestPage = 1;
    private static final int PAGE_SIZE = 10;
    //6: 轮播下一张
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The size check keeps an empty banner list from a modulo by zero and lets the chain
            // stop by itself.
            if (msg.what == 6 && bannerlist.size() > 0) {
                vpHome.setCurrentItem((vpHome.getCurrentItem() + 1) % bannerlist.size());
                handler.sendEmptyMessageDelayed(6, 3000L);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initialized() {
        // Reset so that a new initialisation loads the feed again from its first page and clears
        // the old items.
        mNextRequestPage = 1;
        initRecyclerView();
        getBannerList();
        getCategroy();
        getRecommendVideoList();
    }

    @Override
    protected void initListener() {
        llSearch.setOnClickListener(this);
        vpHome.addOnPageChangeListener(new BaseOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Dot i turns green only when it is the selected page. This relies on
                // getBannerList creating exactly one dot per banner, in the same order.
                for (int i = 0; i < llPoints.getChildCount(); i++) {
                    llPoints.getChildAt(i).setBackgroundResource(i == position ? R.mipmap.yuandianlvse : R.mipmap.yuandianhuise);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_search) {
            // Without a login, the search entry opens the login screen instead of search.
            if (MyApplication.islogin) {
                startActivity(new Intent(getContext(), SearchActivity.class));
            } else {
                startActivity(new Intent(getContext(), LoginNewActivity.class));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping every pending message stops the banner loop, so no step touches the pager after
        // its view is gone.
        handler.removeCallbacksAndMessages(null);
    }

    private void initRecyclerView() {
        // Categories are laid out four to a row.
        rcyType.setLayoutManager(new GridLayoutManager(getContext(), 4));
        typeAdapter = new IndexTypeAdapter(R.layout.item_index_type, typelist);
        rcyType.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), CategroyVideoActivity.class);
                // The tapped category's bean comes from typelist, which is the list the adapter
                // shows, so the positions match.
                intent.putExtra("catebean", typelist.get(position));
                startActivity(intent);
            }
        });
        rcyVideo.setLayoutManager(new LinearLayoutManager(getContext()));
        videoAdapter = new VideoAdapter(R.layout.item_video_list, videolist);
        rcyVideo.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoBean.DataBean dataBean = new VideoBean.DataBean();
                // A copy of the feed is sent, so later load-more changes here do not alter what
                // the player screen received.
                dataBean.setVideoList(new ArrayList<>(videolist));
                Intent intent = new Intent(getContext(), DYVideoActivity.class);
                intent.putExtra("videobean", dataBean);
                // The player uses this index to start at the tapped video within the copied list.
                intent.putExtra("index", position);
                startActivity(intent);
            }
        });
        // Scrolling near the end requests the page in mNextRequestPage; the adapter waits for
        // loadMoreComplete, loadMoreEnd or loadMoreFail before asking again.
        videoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getRecommendVideoList();
            }
        }, rcyVideo);
    }

    private void getBannerList() {
        PublicNet.get(urlBuilder.getDomain() + urlBuilder.getBannerList, new RequestParams(), new DisposeDataListener<BannerBean>() {
            @Override
            public void onSuccess(BannerBean bean) {
                if (bean.getCode() == 200) {
                    bannerlist.clear();
                    bannerlist.addAll(bean.getData().getBanners());
                    // The dots are rebuilt on every successful load, one per banner, with the
                    // first one green to match page 0.
                    llPoints.removeAllViews();
                    for (int i = 0; i < bannerlist.size(); i++) {
                        ImageView point = new ImageView(getContext());
                        point.setBackgroundResource(i == 0 ? R.mipmap.yuandianlvse : R.mipmap.yuandianhuise);
                        llPoints.addView(point);
                    }
                    vpHome.setAdapter(new BannerAdapter(bannerlist, getContext(), handler));
                    // Removing any pending step before posting keeps a reload from starting a
                    // second chain that would advance the pager twice as fast.
                    handler.removeMessages(6);
                    handler.sendEmptyMessageDelayed(6, 3000L);
                } else {
                    ToastUtils.showShortToast(bean.getMessage());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                // The cast holds because PublicNet only ever reports failures as an
                // OkHttpException.
                ToastUtils.showShortToast(((OkHttpException) reasonObj).getEmsg().toString());
            }
        });
    }

    private void getCategroy() {
        PublicNet.get(urlBuilder.getDomain() + urlBuilder.getCategroy, new RequestParams(), new DisposeDataListener<CategroyBean>() {
            @Override
            public void onSuccess(CategroyBean bean) {
                if (bean.getCode() == 200) {
                    typelist.clear();
                    // The new categories replace the old ones, so reloading never duplicates
                    // entries.
                    typelist.addAll(bean.getData().getSorts());
                    typeAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShortToast(bean.getMessage());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                ToastUtils.showShortToast(((OkHttpException) reasonObj).getEmsg().toString());
            }
        });
    }

    private void getRecommendVideoList() {
        HashMap<String, String> params = new HashMap<>();
        // The page number and size are sent together with the location and token; any null value
        // among them is left out by PublicNet.
        params.put("pageIndex", String.valueOf(mNextRequestPage));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        params.put("lon", String.valueOf(MyApplication.getLongitude()));
        params.put("lat", String.valueOf(MyApplication.getLatitude()));
        params.put("token", MyApplication.getToken());
        PublicNet.get(urlBuilder.getDomain() + urlBuilder.getRecommendVideoList, new RequestParams(params), new DisposeDataListener<VideoBean>() {
            @Override
            public void onSuccess(VideoBean bean) {
                // In VideoBean the code is a String, so it is compared with equals rather than ==.
                if (bean.getCode().equals("200")) {
                    List<VideoBean.DataBean.VideoListBean> list = bean.getData().getVideoList();
                    // Only the first page replaces the feed; later pages are appended.
                    if (mNextRequestPage == 1) {
                        videolist.clear();
                    }
                    videolist.addAll(list);
                    videoAdapter.notifyDataSetChanged();
                    mNextRequestPage++;
                    // A short page ends paging: with PAGE_SIZE 10, a reply of 7 items calls
                    // loadMoreEnd, while exactly 10 items allows one more request.
                    if (list.size() < PAGE_SIZE) {
                        videoAdapter.loadMoreEnd();
                    } else {
                        videoAdapter.loadMoreComplete();
                    }
                } else {
                    ToastUtils.showShortToast(bean.getMessage());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                // The page counter only advances on success, so the retry that loadMoreFail offers
                // asks for the same page again.
                videoAdapter.loadMoreFail();
                ToastUtils.showShortToast(((OkHttpException) reasonObj).getEmsg().toString());
            }
        });
    }
}
