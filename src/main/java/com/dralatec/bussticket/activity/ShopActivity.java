/*
 * Shows a shop's or user's profile page with a paged video list and a follow button. initialized
 * sets up the list and the map popup, reads the userid extra, and asks for page 1. That response
 * is stored in shopIndexBean, and message 3 to the handler fills the header and sets type from the
 * follow state. Later pages come through the adapter's load-more listener. Every page goes through
 * setData, which advances mNextRequestPage and mirrors the adapter into videolist. OkHttp
 * callbacks run off the main thread, so all view work is posted back with runOnUiThread or the
 * handler.
 */
package com.dralatec.bussticket.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.adapter.VideoAdapter;
import com.dralatec.bussticket.bean.BaseBean;
import com.dralatec.bussticket.bean.ShopIndexBean;
import com.dralatec.bussticket.bean.VideoBean;
import com.dralatec.bussticket.utils.HttpUtils;
import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.MapUtil;
import com.dralatec.bussticket.utils.ToastUtils;
import com.dralatec.bussticket.view.RoundImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public class ShopActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_attention)
    ImageView ivAttention;
    @BindView(R.id.iv_shop_photo)
    RoundImageView ivShopPhoto;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    /**
     * These four views live in the popup layout, so initPopView looks them up by hand instead of
     * binding them.
     */
    private TextView tvgaode;
    private TextView tvCancel;
    private TextView tvbaidu;
    private TextView tvtengxun;

    @BindView(R.id.rcy_voucher)
    RecyclerView rcyVideo;
    private VideoAdapter videoAdapter;
    /**
     * Holds the same items as the adapter, across every page loaded so far, and is what gets
     * handed to the video player.
     */
    private List<VideoBean.DataBean.VideoListBean> videolist = new ArrayList<>();
    /**
     * Overwritten by every page response, including later pages, but the header is filled from it
     * only once, by message 3.
     */
    private ShopIndexBean shopIndexBean;
    /**
     * Comes from the "userid" extra. 0 means the extra was missing, and then no request is made.
     */
    private int userid;
    /**
     * "0" while the page is followed (isGaze == 1) and "1" otherwise. It is sent as the state
     * field of gazeIt and flipped after each successful call.
     */
    private String type;
    /**
     * Starts from the server count in message 3, then moves by one on each follow toggle without
     * refetching.
     */
    private int fansnum = 0;
    private PopupWindow popupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop;
    }

    /**
     * Page index for the next request. It starts at 1 and is raised by setData on each page
     * applied, so an empty first page leaves it at 1.
     */
    private int mNextRequestPage = 1;

    /**
     * Each of the three map buttons checks that its app is installed, then opens navigation to the
     * sale's latitude, longitude and address from shopIndexBean. Otherwise it shows a toast.
     */
    private void initPopView() {
        View view = View.inflate(MyApplication.mAppContext, R.layout.pop_ditu, null);
        tvgaode = view.findViewById(R.id.tv_gaode);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvbaidu = view.findViewById(R.id.tv_baidu);
        tvtengxun = view.findViewById(R.id.tv_tengxun);
        tvbaidu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MapUtil.isBaiduMapInstalled()) {
                    MapUtil.openBaiDuNavi(ShopActivity.this, 0, 0, null, shopIndexBean.getData().getSale().getLatitude(), shopIndexBean.getData().getSale().getLongitude(), shopIndexBean.getData().getSale().getAddress());
                } else {
                    ToastUtils.showl("尚未安装百度地图");
                }
            }
        });

        tvgaode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MapUtil.isGdMapInstalled()) {
                    MapUtil.openGaoDeNavi(ShopActivity.this, 0, 0, null, shopIndexBean.getData().getSale().getLatitude(), shopIndexBean.getData().getSale().getLongitude(), shopIndexBean.getData().getSale().getAddress());
                } else {
                    ToastUtils.showl("尚未安装高德地图");
                }
            }
        });

        tvtengxun.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MapUtil.isTencentMapInstalled()) {
                    MapUtil.openTencentMap(ShopActivity.this, 0, 0, null, shopIndexBean.getData().getSale().getLatitude(), shopIndexBean.getData().getSale().getLongitude(), shopIndexBean.getData().getSale().getAddress());
                } else {
                    ToastUtils.showl("尚未安装腾讯地图");
                }
            }
        });

        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // The window fills the screen, and its background is the alpha_half color, so it covers
        // the page behind the sheet.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可获取焦点
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.alpha_half)));
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivAttention.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // type is null until message 3 has run, so this click does nothing until the first
                // page has loaded. userid is sent as a decimal string.
                if (type != null) {
                    gazeIt("" + userid, type);
                }
            }
        });
        tvDistance.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    // The popup is built in initialized before any click can arrive. It is shown
                    // at the bottom, centred, using tvDistance only for its window token.
                    popupWindow.showAtLocation(tvDistance, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });
        ivPhone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                //开启系统拨号器
                intent.setAction(Intent.ACTION_DIAL);
                // This opens the dialer with the number filled in. ACTION_DIAL does not place the
                // call, so no call permission is needed. A tap before the first page has loaded
                // does nothing.
                if (shopIndexBean == null) {
                    return;
                }
                intent.setData(Uri.parse("tel:" + shopIndexBean.getData().getUser().getPhone()));
                startActivity(intent);
            }
        });
    }

    private void initRecyclerView() {
        // Builds the list over videolist and wires item taps to the player and scroll-to-end to
        // the next page request.
        LinearLayoutManager mManager = new LinearLayoutManager(getContext());
        rcyVideo.setLayoutManager(mManager);
        videoAdapter = new VideoAdapter(R.layout.item_video_list, videolist);
        rcyVideo.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ShopActivity.this, ShopDYVideoActivity.class);
                intent.putExtra("index", position);
                // The player gets every page loaded so far, which position counts in, not only
                // the last response's page.
                shopIndexBean.getData().setVideoList(videolist);
                intent.putExtra("videobean", shopIndexBean.getData());
                startActivity(intent);
                // This page closes, so leaving the player does not come back to it.
                finish();
            }
        });
        videoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests whatever page setData has advanced to, for the same user. For example,
                // after page 1 is applied this asks for page 2.
                getVideoListByCateOneId(mNextRequestPage, "" + userid);
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initialized() {
        // The adapter and popup must exist before the request starts, because its callbacks use
        // videoAdapter and the header enables the popup.
        initRecyclerView();
        initPopView();
        userid = getIntent().getIntExtra("userid", 0);
        if (userid != 0) {
            // Page 1 goes through the variant that also fills the header via message 3.
            getVideoListByCateOneIdpush(mNextRequestPage, "" + userid);
        }
    }

    /*
     * 获取第一页数据*/
    private void getVideoListByCateOneIdpush(int nextRequestPage, String userId) {
        // The query carries the page, a page size of 50, the user id, the session token and the
        // stored longitude and latitude. On failure it only re-enables load-more, so the next
        // scroll to the end asks for a page through getVideoListByCateOneId.
        HttpUtils.sendOkHttpGetRequest(urlBuilder.getDomain() + "/api/vod/getSaleVodeoList?pageIndex=" + nextRequestPage + "&pageSize=50&userId=" + userId + "&token=" + MyApplication.getToken() + "&lon=" + MyApplication.getLongitude() + "&lat=" + MyApplication.getLatitude(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoAdapter.setEnableLoadMore(true);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on the OkHttp worker thread. Only the runnables and handler messages below
                // touch views.
                final String responseText = response.body().string();
                shopIndexBean = JSON.parseObject(responseText, ShopIndexBean.class);
                if (shopIndexBean.getCode().equals("200")) {
                    Message message = new Message();
                    // Message 3 is sent before the list is checked, so the header is filled even
                    // when the shop has no videos.
                    message.what = 3;
                    handler.sendMessage(message);
                    if (shopIndexBean.getData().getVideoList().size() == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // No videos: the empty view goes in and the method returns early.
                                // setData is skipped, and the page counter stays at 1.
                                videoAdapter.setEmptyView(R.layout.view_empty, ((ViewGroup) rcyVideo.getParent()));
                            }
                        });
                        return;
                    }
                    setData(true, shopIndexBean.getData().getVideoList());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Posted after setData's runnables from the same thread, so it runs
                            // after loadMoreEnd or loadMoreComplete on the UI queue.
                            videoAdapter.setEnableLoadMore(true);
                        }
                    });
                } else {
                    ToastUtils.showl(shopIndexBean.getMessage());
                }
                L.i(responseText);
            }
        });
    }

    /**
     * Loads later pages for the load-more listener. A failure marks the adapter's load-more footer
     * as failed rather than re-enabling it.
     */
    private void getVideoListByCateOneId(int nextRequestPage, String userId) {
        HttpUtils.sendOkHttpGetRequest(urlBuilder.getDomain() + "/api/vod/getSaleVodeoList?pageIndex=" + nextRequestPage + "&pageSize=50&userId=" + userId + "&token=" + MyApplication.getToken() + "&lon=" + MyApplication.getLongitude() + "&lat=" + MyApplication.getLatitude(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoAdapter.loadMoreFail();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseText = response.body().string();
                // Replaces the stored response with this page's, but the header is not redrawn
                // here.
                shopIndexBean = JSON.parseObject(responseText, ShopIndexBean.class);
                if (shopIndexBean.getCode().equals("200")) {
                    // Refresh only if page 1 was never applied, for example when the first request
                    // failed and this call is fetching page 1 again.
                    setData(mNextRequestPage == 1, shopIndexBean.getData().getVideoList());
                } else {
                    ToastUtils.showl(shopIndexBean.getMessage());
                }
                L.i(responseText);
            }
        });
    }

    private void gazeIt(String userId, String type) {
        // Posts the token, the followed user's id as gazeId, and the current type as state.
        HttpUtils.sendOkHttpPostRequest(urlBuilder.getDomain() + "/api/gazeIt", new FormBody.Builder().add("token", MyApplication.getToken()).add("gazeId", userId).add("state", type).build(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseText = response.body().string();
                final BaseBean bean = JSON.parseObject(responseText, BaseBean.class);
                if (bean.getCode() == 200) {
                    // After success, type is flipped: "0" becomes "1", and anything else becomes
                    // "0". Message 2 then redraws the icon and count on the main thread.
                    if (ShopActivity.this.type.equals("0")) {
                        ShopActivity.this.type = "1";
                    } else {
                        ShopActivity.this.type = "0";
                    }
                    Message msg = new Message();
                    Bundle b = new Bundle();
                    // The bundle is empty. Message 2 reads only the new type.
                    msg.setData(b);
                    msg.what = 2;
                    handler.sendMessage(msg);

                    ToastUtils.showl(bean.getMessage());
                } else {
                    ToastUtils.showl(bean.getMessage());
                }
                L.i(responseText);
            }
        });
    }

    /**
     * 填充列表数据
     *
     * @param data
     */
    private void setData(final boolean isRefresh, final List data) {
        // Raised at once on the calling thread, before the list changes queued below are run.
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        // A refresh replaces both the adapter data and videolist. Otherwise a non-empty page is
        // appended to both, and an empty one changes nothing.
        if (isRefresh) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // videolist is cleared and refilled from the same data so it matches the
                    // adapter after setNewData.
                    videolist.clear();
                    videoAdapter.setNewData(data);
                    videolist.addAll(data);
                }
            });
        } else {
            if (size > 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoAdapter.addData(data);
                        videolist.addAll(data);
                    }
                });
            }
        }

        // The cut-off is 20 items, not the page size of 50. For example, a page of 35 ends with
        // loadMoreComplete and allows the next page, while a page of 12 ends paging.
        if (size < 20) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // isRefresh is passed as the adapter's gone flag, so ending on a first page
                    // hides the end footer. Ending on a later page shows it.
                    videoAdapter.loadMoreEnd(isRefresh);
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    videoAdapter.loadMoreComplete();
                }
            });
        }
    }

    // 2：关注状态已切换，3：店铺信息已加载
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Bundle b = msg.getData();
            } else if (msg.what == 2) {
                // type "0" now means followed, so the icon is filled and the count goes up. For
                // example, 10 fans becomes 11 on follow and returns to 10 on unfollow.
                if (type.equals("0")) {
                    Log.d("fansnum===", "" + fansnum);
                    ivAttention.setImageResource(R.mipmap.attentioned);
                    fansnum = fansnum + 1;
                    tvFansNum.setText("粉丝:" + fansnum);
                } else {
                    Log.d("fansnum===", "" + fansnum);
                    fansnum = fansnum - 1;
                    tvFansNum.setText("粉丝:" + fansnum);

                    ivAttention.setImageResource(R.mipmap.attention);
                }
            } else if (msg.what == 3) {
                // Resets the local count and follow state from the server. When not followed, the
                // icon keeps whatever the layout set.
                fansnum = shopIndexBean.getData().getUser().getFans();
                if (shopIndexBean.getData().getIsGaze() == 1) {
                    type = "0";
                    ivAttention.setImageResource(R.mipmap.attentioned);
                } else {
                    type = "1";
                }
                // A sale record shows the shop's title, photo and address and makes tvDistance the
                // navigation trigger. Without one, the user's name, photo and signature are shown,
                // and tvDistance is hidden so the map popup cannot be opened.
                if (shopIndexBean.getData().getSale() != null) {
                    tvShopName.setText(shopIndexBean.getData().getSale().getTitle());
                    Glide.with(ShopActivity.this).load(shopIndexBean.getData().getSale().getHeadPhoto()).into(ivShopPhoto);
                    tvShopAddress.setText(shopIndexBean.getData().getSale().getAddress());
                    tvDistance.setText("点击导航");
                    tvFansNum.setText("粉丝:" + shopIndexBean.getData().getUser().getFans());
                } else {
                    tvShopName.setText(shopIndexBean.getData().getUser().getName());
                    Glide.with(ShopActivity.this).load(shopIndexBean.getData().getUser().getPhoto()).into(ivShopPhoto);
                    tvFansNum.setText("粉丝:" + shopIndexBean.getData().getUser().getFans());
                    tvDistance.setVisibility(View.INVISIBLE);
                    tvShopAddress.setText(shopIndexBean.getData().getUser().getSign());
                }

            }
        }
    };
}
