/*
 * Shows the videos of one first-level category in a two-column grid, under a horizontal row of its
 * second-level categories. The category arrives as the serialized "catebean" extra. initialized
 * reads it, builds both lists and requests page 1 by the first-level id. Tapping a sub-category
 * sets type to 2 and restarts paging by that sub-category's id, and load-more asks for the next
 * page in whichever mode type holds. Both request methods parse the OkHttp reply with fastjson off
 * the UI thread and pass it to loadData. loadData updates the grid, the accumulated list and
 * mNextRequestPage on the UI thread, and tapping a video opens CateDYVideoActivity with that
 * state.
 */
package com.dralatec.bussticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.adapter.CateVideoAdapter;
import com.dralatec.bussticket.adapter.TwoTypeAdapter;
import com.dralatec.bussticket.bean.BannerBean;
import com.dralatec.bussticket.bean.CategroyBean;
import com.dralatec.bussticket.bean.OneCateVideoBean;
import com.dralatec.bussticket.bean.VideoBean;
import com.dralatec.bussticket.utils.HttpUtils;
import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CategroyVideoActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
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
    private BannerBean bannerBean;
    private CategroyBean.DataBean.SortsBean sortsBean;
    private CategroyBean categroyBean;
    private TwoTypeAdapter adapter;
    private CateVideoAdapter videoAdapter;
    /**
     * This is the 1-based index of the next page to request. It is reset to 1 when a sub-category
     * is picked, and loadData raises it only after a page that brought items.
     */
    private int mNextRequestPage = 1;
    private List<CategroyBean.DataBean.SortsBean.TwoCategroyBean> typelist= new ArrayList<>();
    private List<VideoBean.DataBean.VideoListBean> videolist= new ArrayList<>();
    /**
     * Value 1 pages by the first-level id and 2 pages by twoid. In this class type is only ever
     * set to 2, on a sub-category tap.
     */
    private int type=1;
    /**
     * Holds 123 until a sub-category is tapped. It is sent to the detail screen along with type.
     */
    private int twoid=123;
    /**
     * This is the page size for first-level requests. loadData also uses it as the threshold that
     * ends paging.
     */
    private int pageSize=10;
    /**
     * For message 3 the handler shows the empty layout if videolist has no items, then refreshes
     * the grid. Messages 0 and 1 change nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Bundle bundle = msg.getData();

            } else if (msg.what == 0) {

            } else if (msg.what == 3) {
             if (videolist.size()==0){
                 videoAdapter.setEmptyView(R.layout.view_empty,(ViewGroup) rcyVideo.getParent());
             }
                videoAdapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Holds the last reply with code "200", stored by loadData. An item click puts its data,
     * carrying the accumulated list, into the intent.
     */
    private OneCateVideoBean videoBean;
    private int oneId=123;

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        // Search opens only when MyApplication.islogin is true; otherwise the login screen opens.
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyApplication.islogin){
                    startActivity(new Intent(CategroyVideoActivity.this, SearchActivity.class));
                }else {
                    startActivity(new Intent(CategroyVideoActivity.this,LoginNewActivity.class));
                }

            }
        });

    }

    @Override
    protected void initialized() {
        sortsBean = (CategroyBean.DataBean.SortsBean) getIntent().getSerializableExtra("catebean");
        // typelist becomes the row adapter's data, so the chosen flags set on its items show
        // directly in the row.
        typelist = sortsBean.getTwoCategroy();
        oneId = sortsBean.getId();
        initRecyclerView();
        // The first page is requested by the first-level id while type still holds 1.
        getVideoListByCateOneId(mNextRequestPage,sortsBean.getId()+"");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cate_video;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rcyType.setLayoutManager(manager);
        adapter = new TwoTypeAdapter(R.layout.item_index_type,typelist);
        rcyType.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // All flags are cleared before the tapped item is marked, so exactly one
                // sub-category shows as chosen.
                for (int i=0;i<typelist.size();i++){
                    typelist.get(i).setChose(false);
                }
                typelist.get(position).setChose(true);
                adapter.notifyDataSetChanged();
                type=2;
                twoid = typelist.get(position).getId();
                // Resetting the page to 1 makes loadData replace the grid with the new
                // sub-category's videos instead of appending them.
                mNextRequestPage = 1;
                getVideoListByCateTwoId(mNextRequestPage,typelist.get(position).getId()+"");
            }
        });
        GridLayoutManager gridManager=new GridLayoutManager(getContext(),2);
       rcyVideo.setLayoutManager(gridManager);
        videoAdapter = new CateVideoAdapter(R.layout.item_video_cate_list,videolist);
        rcyVideo.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent =new Intent(CategroyVideoActivity.this,CateDYVideoActivity.class);
                // The reply's video list is swapped for the list of every loaded page, so the
                // index passed with it matches the tapped position in the grid.
                videoBean.getData().setVideoList(videolistByVideo);
                intent.putExtra("oneId",oneId);
                intent.putExtra("twoId",twoid);
                intent.putExtra("type",type);
             intent.putExtra("index",position);
                intent.putExtra("videobean",videoBean.getData());
                startActivity(intent);
            }
        });
        // The empty layout shows whenever the grid's data is empty.
        videoAdapter.setEmptyView(R.layout.view_empty,(ViewGroup) rcyVideo.getParent());
        videoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page index here has already been advanced by loadData, so each call asks for
                // the page after the last one that brought items.
                if (type==1){
                    getVideoListByCateOneId(mNextRequestPage,sortsBean.getId()+"");
                }else {
                    getVideoListByCateTwoId(mNextRequestPage, twoid+"");
                }
            }
        }, rcyVideo);
    }

    private void getVideoListByCateOneId(int index,String typeid){
        // The query carries the page index, pageSize, the category id and the location from
        // MyApplication.
        HttpUtils.sendOkHttpGetRequest(urlBuilder.getDomain() + "/api/vod/getVideoListByCateOneId?pageIndex="
                +index+"&pageSize="+pageSize+"&cateOneId="+typeid+"&lon="+MyApplication.getLongitude()+"&lat="+MyApplication.getLatitude(), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On a failed request this only re-enables load-more on the UI thread.
                        videoAdapter.setEnableLoadMore(true);

                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Runs on the OkHttp thread: the reply is parsed here, while videoBean and the lists
                // are written in loadData on the UI thread, where item clicks read them.
                String json = response.body().string();
                OneCateVideoBean bean = JSON.parseObject(json, OneCateVideoBean.class);
                // The code is compared as the string "200". Any other code shows the reply's
                // message as a toast, and the lists stay unchanged.
                if (bean.getCode().equals("200")) {
                    loadData(bean);
                } else {
                    ToastUtils.showl(bean.getMessage());
                }
                L.i(json);
            }
        });
    }
    /**
     * Collects every loaded page in grid order for the detail screen, and is kept in step with the
     * adapter by loadData.
     */
    private List<VideoBean.DataBean.VideoListBean> videolistByVideo = new ArrayList<>();

    private void getVideoListByCateTwoId(int index,String typeid){
        // This request asks for 100 items per page. loadData still ends paging only when fewer
        // than pageSize (10) arrive.
        HttpUtils.sendOkHttpGetRequest(urlBuilder.getDomain() + "/api/vod/getVideoListByCateTwoId?pageIndex="
                +index+"&pageSize="+100+"&cateTwoId="+typeid+"&lon="+MyApplication.getLongitude()+"&lat="+MyApplication.getLatitude(), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Marks the load-more footer as failed, so the user can trigger the same
                        // page again.
                        videoAdapter.loadMoreFail();
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String json = response.body().string();
                OneCateVideoBean bean = JSON.parseObject(json, OneCateVideoBean.class);
                if (bean.getCode().equals("200")) {
                    loadData(bean);
                } else {
                    ToastUtils.showl(bean.getMessage());
                }
            }
        });
    }

    private void loadData(final OneCateVideoBean videoBean) {
        // All writes to videoBean, the lists and the page index happen in this runnable on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                CategroyVideoActivity.this.videoBean = videoBean;
                // An exception here, such as a reply without data, is printed and the steps after
                // it are skipped. videoBean has already been replaced by then.
                try {
                    List<VideoBean.DataBean.VideoListBean> pageVideos = videoBean.getData().getVideoList();
                    // The accumulated list that item clicks pass on follows the grid: page 1
                    // replaces it, even when empty, and later pages append.
                    if (mNextRequestPage == 1) {
                        videolistByVideo.clear();
                    }
                    videolistByVideo.addAll(pageVideos);
                    if (pageVideos.size() != 0) {
                        if (mNextRequestPage == 1)
                            videoAdapter.setNewData(pageVideos);
                        else {
                            videoAdapter.addData(pageVideos);
                        }
                        // The page index only advances when items arrived, so an empty page never
                        // skips an index.
                        mNextRequestPage++;
                    } else if (mNextRequestPage == 1) {
                        // An empty first page clears the grid of the category shown before.
                        videoAdapter.setNewData(pageVideos);
                    }
                    // For example, 10 items on a first-level page call loadMoreComplete and allow
                    // another page, while 7 items call loadMoreEnd and stop load-more. An empty
                    // page also ends it.
                    if (pageVideos.size() < pageSize) {
                        videoAdapter.loadMoreEnd();
                    } else {
                        videoAdapter.loadMoreComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private View getview() {
        // Inflates the empty layout with the application context and no parent view.
        return View.inflate(MyApplication.mAppContext, R.layout.view_empty, null);
    }
}
