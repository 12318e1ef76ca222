/*
 * A ViewPager adapter that builds one full-screen page for each video record in a list and reuses
 * detached page views from a pool. When a page is bound, instantiateItem fills its text and
 * images, queues the play URL for preloading, and starts requests for the like count and for the
 * uploader's fan count and follow state. When a page is dropped, destroyItem removes the preload
 * and puts the view back in the pool. Tap handlers on each page either send requests or open other
 * screens, and the coupon and shop taps open the login screen first when MyApplication.islogin is
 * false. Network results arrive later and are written back into the page's views and into the
 * ViewHolder, which keeps each page's follow state and fan count.
 */
package com.dralatec.bussticket.playvideo;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.LoginNewActivity;
import com.dralatec.bussticket.activity.ProductListActivity;
import com.dralatec.bussticket.activity.ShopActivity;
import com.dralatec.bussticket.bean.BaseBean;
import com.dralatec.bussticket.bean.LikeCountBean;
import com.dralatec.bussticket.bean.ShopIndexBean;
import com.dralatec.bussticket.bean.ShopSortBean;
import com.dralatec.bussticket.bean.VideoBean;
import com.dralatec.bussticket.net.PublicNet;
import com.dralatec.bussticket.okhttp.exception.OkHttpException;
import com.dralatec.bussticket.okhttp.listener.DisposeDataListener;
import com.dralatec.bussticket.okhttp.request.RequestParams;
import com.dralatec.bussticket.utils.HttpUtils;
import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.ToastUtils;
import com.dralatec.bussticket.utils.UrlBuilder;
import com.dralatec.bussticket.view.FlowLikeView;
import com.dralatec.bussticket.view.video.TikTokView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Pages are plain Views, and each page's ViewHolder is stored as the view's tag.
 */
public class Tiktok2Adapter extends PagerAdapter {

    /**
     * All pages share this one field. initView points it at the FlowLikeView of whichever page was
     * last liked.
     */
    private FlowLikeView likeViewLayout;
    /**
     * Holds the most recent response from the shop-centre check made by the shop tap handler.
     */
    private ShopSortBean shopSortBean;

    private List<VideoBean.DataBean.VideoListBean> mVideoBeans;
    /**
     * Views that destroyItem has detached. instantiateItem takes the first one before it inflates
     * a new view.
     */
    private List<View> mViewPool = new ArrayList<>();

    private UrlBuilder urlBuilder = new UrlBuilder();
    /**
     * This is passed as pageIndex to getVideoListByCateOneIdpush. Nothing in this class changes
     * it, so every request asks for page 1.
     */
    private int mNextRequestPage = 1;
    /**
     * Shared across pages, so it holds the like count from whichever request answered last.
     */
    private int totalLikeNum = 0;
    public static final long TIME_INTERVAL = 1000L;

    private long mLastClickTime = 0;

    /**
     * Keeps the caller's list reference, so getCount and positions always follow that list.
     */
    public Tiktok2Adapter(List<VideoBean.DataBean.VideoListBean> videoBeans) {
        mVideoBeans = videoBeans;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    private void initView(View view) {
        likeViewLayout = view.findViewById(R.id.flowLikeView);
    }

    /**
     * 添加一个likeView
     */
    public void addLikeView(View view) {
        // The view argument is ignored. The animation goes into likeViewLayout, so initView must
        // run first, and the like handler does this.
        likeViewLayout.addLikeView();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Read here so the like handler can capture the id for this position.
        int videoId = mVideoBeans.get(position).getId();
        Context context = container.getContext();

        View itemView = null;
        // Reuse the oldest pooled view. Its holder comes back through the tag that the ViewHolder
        // constructor set.
        if (mViewPool.size() > 0) {
            itemView = mViewPool.get(0);
            mViewPool.remove(0);
        }

        ViewHolder viewHolder = null;
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_tik_tok, container, false);
            viewHolder = new ViewHolder(itemView);
        } else {
            viewHolder = (ViewHolder) itemView.getTag();
        }
        // The count arrives asynchronously and overwrites the likeNum text on this holder.
        getLikeNum(viewHolder.likeNum, videoId, context);
        VideoBean.DataBean.VideoListBean videoBean = mVideoBeans.get(position);
        ViewHolder holder = viewHolder;
        String userId = String.valueOf(videoBean.getUserId());
        // Preload is keyed by URL and position, and destroyItem removes it by the same URL.
        PreloadManager.getInstance(context).addPreloadTask(videoBean.getPlayUrl(), position);
        Glide.with(context)
                .load(videoBean.getFirstFrameUrl())
                .into(holder.mThumb);
        // Cleared so a recycled view does not keep an earlier page's title.
        holder.mTitle.setText("");
        // Fetches the uploader's data only to set this holder's fan count, follow state and follow
        // icon.
        getVideoListByCateOneIdpush(mNextRequestPage, userId, holder.ivAttention, holder.tvVoucherNum, holder);

        // Concatenating with "" calls setText with a CharSequence, not the int resource-id
        // overload. A null description shows as "null".
        holder.tvMoney.setText("" + videoBean.getCoupon().getMoney());
        holder.tvVideoInfo.setText("" + videoBean.getDescription());
        // Each bind gets its own frame-animation drawable from resources.
        AnimationDrawable animationDrawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.frame_animation);
        holder.ivvoucher.setImageDrawable(animationDrawable);
        //shopinformation
        if (videoBean.getSale() != null) {
            holder.tvShopName.setText(videoBean.getSale().getTitle());
            Glide.with(context).load(videoBean.getSale().getHeadPhoto()).into(holder.imgShopPhoto);
        } else {
            holder.tvShopName.setText("" + videoBean.getUser().getName());
            Glide.with(context).load(videoBean.getCoupon().getImg()).into(holder.imgShopPhoto);
        }


        // Listeners are set again on every bind and replace the ones from the view's previous
        // page, because each one captures this position's videoBean and holder.
        holder.ivvoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyApplication.islogin) {
                    // 领取优惠券
                    holder.rlVoucher.setVisibility(View.GONE);
                    getCouponByUser(videoBean.getVideoId());
                } else {
                    context.startActivity(new Intent(context, LoginNewActivity.class));
                }
            }
        });
        holder.shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyApplication.islogin) {
                    // The uploader's id and the current coordinates are concatenated straight into
                    // the query string.
                    HttpUtils.sendOkHttpGetRequest(urlBuilder.getDomain() +
                                    "/api/getShopCenterByVideoId?saleUserId=" + videoBean.getUser().getId() + "&lon=" + MyApplication.getLongitude() + "&lat=" +
                                    MyApplication.getLatitude()
                            , new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {

                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    String json = response.body().string();
                                    shopSortBean = JSON.parseObject(json, ShopSortBean.class);
                                    // Only code 200 opens the product list with the uploader's id.
                                    // Any other code shows the server's message.
                                    if (shopSortBean.getCode() == 200) {
                                        Intent intent = new Intent(context, ProductListActivity.class);
                                        intent.putExtra("userid", videoBean.getUser().getId());
                                        context.startActivity(intent);
                                    } else {
                                        ToastUtils.showl(shopSortBean.getMessage());
                                    }

                                }
                            });
                } else {
                    context.startActivity(new Intent(context, LoginNewActivity.class));
                }
            }
        });
        holder.llshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyApplication.islogin) {
                    Intent intent = new Intent(context, ShopActivity.class);
                    // Here the id comes from getUserId(), while the product-list handler uses
                    // getUser().getId().
                    intent.putExtra("userid", videoBean.getUserId());
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginNewActivity.class));
                }


            }
        });
        // The same uploader id as userId above, captured for the follow handler.
        String gazeId = String.valueOf(videoBean.getUserId());
        holder.ivAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAttention(holder.ivAttention, holder.tvVoucherNum, holder, gazeId);
            }
        });
        holder.videoLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The like request goes out, and the floating animation is added at once without
                // waiting for the result.
                setLike(holder.likeNum, videoId, context);
                initView(holder.rootView);
                addLikeView(holder.rootView);

            }
        });
        // Records which list position this view is currently bound to.
        viewHolder.mPosition = position;
        container.addView(itemView);
        return itemView;
    }

    /**
     * GETs the like count for the video id. On code 200 it stores the count in totalLikeNum and
     * shows it. On failure it casts the reason to OkHttpException and toasts its message.
     */
    private void getLikeNum(TextView likeNum, int videoId, Context context) {
        String url = urlBuilder.getDomain() + "/api/getVideosLikeCount";
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(videoId));
        PublicNet.get(url, new RequestParams(params), new DisposeDataListener<LikeCountBean>() {
            @Override
            public void onSuccess(LikeCountBean likeCountBean) {
                if (likeCountBean.getCode() == 200) {
                    totalLikeNum = likeCountBean.getData().getCount();
                    likeNum.setText("" + totalLikeNum);

                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                ToastUtils.showl(((OkHttpException) reasonObj).getEmsg().toString());

            }
        });

    }

    /**
     * POSTs the video id and token. On code 200 it adds one to the number already shown, for
     * example "12" becomes 12 + 1 = 13 and is set as "13". If the label is empty, it shows a toast
     * and leaves the label unchanged.
     */
    private void setLike(TextView likeNum, int videoId, Context context) {

        String url = urlBuilder.getDomain() + "/api/postVideosLike";
        HashMap<String, String> params = new HashMap<>();
        params.put("vId", String.valueOf(videoId));
        params.put("token", MyApplication.getToken());
        PublicNet.post(url, new RequestParams(params), new DisposeDataListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.getCode() == 200) {
                    ToastUtils.showShortToast("点赞成功");
                    if (likeNum.getText().toString() != null && !likeNum.getText().toString().equals("")) {
                        likeNum.setText(Integer.valueOf(likeNum.getText().toString()) + 1 + "");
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
     * POSTs the token, the followed user's id and the holder's current type. The icon and fan
     * count change only when the server answers 200, and the server's message is toasted in both
     * cases.
     */
    private void setAttention(ImageView attentionIcon, TextView tvFansNum, ViewHolder page, String gazeId) {
        String url = urlBuilder.getDomain() + "/api/gazeIt";
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getToken());
        params.put("gazeId", gazeId);
        // type is sent before it is flipped, so the request carries the state that the success
        // handler then toggles away from; each page keeps its own in its holder.
        params.put("state", page.type);
        PublicNet.post(url, new RequestParams(params), new DisposeDataListener<BaseBean>() {
            @Override
            public void onFailure(Object reasonObj) {
                ToastUtils.showl(((OkHttpException) reasonObj).getEmsg().toString());

            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.getCode() == 200) {
                    // Flip first, then draw from the new value. For example, with "1" sent and
                    // success, type becomes "0", the icon becomes the followed one and fans go
                    // from 10 to 11. With "0" sent, type becomes "1", the icon is reset and fans
                    // drop back to 10.
                    if (page.type.equals("0")) {
                        page.type = "1";
                    } else {
                        page.type = "0";
                    }
                    if (page.type.equals("0")) {
                        attentionIcon.setImageResource(R.mipmap.attentioned);
                        page.fansnum++;
                        tvFansNum.setText("粉丝:" + page.fansnum);


                    } else {
                        page.fansnum--;
                        attentionIcon.setImageResource(R.mipmap.attention);
                        tvFansNum.setText("粉丝:" + page.fansnum);

                    }
                    ToastUtils.showl(baseBean.getMessage());
                } else {
                    ToastUtils.showl(baseBean.getMessage());

                }
            }
        });


    }


    /**
     * GETs up to 50 videos of the uploader, with token and coordinates. Only the user's fan count
     * and follow flag from the reply are used here. The code is compared as the string "200",
     * unlike the integer checks elsewhere.
     */
    private void getVideoListByCateOneIdpush(int pageIndex, String userId, ImageView attentionIcon, TextView tvFansNum, ViewHolder page) {
        String url = urlBuilder.getDomain() +
                "/api/vod/getSaleVodeoList?pageIndex=" + pageIndex + "&pageSize=50" + "&userId=" +
                userId +
                "&token=" + MyApplication.getToken() +
                "&lon=" + MyApplication.getLongitude() +
                "&lat=" + MyApplication.getLatitude();
        PublicNet.get(url, new RequestParams(), new DisposeDataListener<ShopIndexBean>() {
            @Override
            public void onSuccess(ShopIndexBean shopIndexBean) {
                if (shopIndexBean.getCode().equals("200")) {
                    // This sets the page's fan counter and follow state from the server for the
                    // page just bound; setAttention then increments or decrements from this value.
                    page.fansnum = shopIndexBean.getData().getUser().getFans();
                    // An isGaze of 1 sets type to "0", the value sent when the follow button is
                    // next pressed; any other value sets "1". The icon is set in both cases, so a
                    // recycled view does not keep an earlier page's icon.
                    if (shopIndexBean.getData().getIsGaze() == 1) {
                        page.type = "0";
                        attentionIcon.setImageResource(R.mipmap.attentioned);


                    } else {
                        page.type = "1";
                        attentionIcon.setImageResource(R.mipmap.attention);

                    }
                    if (shopIndexBean.getData().getSale() != null) {
                        tvFansNum.setText("粉丝:" + shopIndexBean.getData().getUser().getFans());

                    } else {
                        tvFansNum.setText("粉丝:" + shopIndexBean.getData().getUser().getFans());
                    }


                } else {
                    // A non-200 reply toasts its message. A network failure is ignored and leaves
                    // the recycled view's earlier icon and count in place.
                    ToastUtils.showl(shopIndexBean.getMessage());

                }
            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        });

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view, cancels its preload by play URL, and pools it. Its listeners stay
        // attached until the next bind replaces them.
        View itemView = (View) object;
        container.removeView(itemView);
        VideoBean.DataBean.VideoListBean videoBean = mVideoBeans.get(position);
        PreloadManager.getInstance(container.getContext()).removePreloadTask(videoBean.getPlayUrl());
        mViewPool.add(itemView);
    }

    /**
     * GETs the coupon claim with token and video id, and toasts the server's message whatever the
     * code. Network failure is ignored.
     */
    private void getCouponByUser(String videoId) {

        String url = urlBuilder.getDomain() + "/api/getCouponByUser?token=" + MyApplication.getToken()
                + "&videoId=" + videoId;
        L.i("getCouponByUser" + videoId);
        HttpUtils.sendOkHttpGetRequest(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                BaseBean baseBean = JSON.parseObject(json, BaseBean.class);
                if (baseBean.getCode() == 200) {
                    ToastUtils.showl(baseBean.getMessage());

                } else {
                    ToastUtils.showl(baseBean.getMessage());

                }
            }
        });

    }

    /**
     * Looks up each child view once per inflated page and keeps the per-page follow state that
     * setAttention toggles.
     */
    public static class ViewHolder {
        public FrameLayout mPlayerContainer;
        public ImageView mThumb;
        public TextView mTitle;
        public TikTokView mTikTokView;
        public ImageView ivAttention;
        public ImageView imgShopPhoto;
        public TextView tvMoney;
        public TextView tvVideoInfo;
        public TextView tvVoucherNum;
        public TextView tvShopName;
        public ImageView ivvoucher;
        public RelativeLayout rlVoucher;
        public LinearLayout llshop;
        public LinearLayout shop;
        public LinearLayout videoLike;
        public TextView likeNum;

        public int mPosition;
        public View rootView;
        /** The follow state sent by this page's follow tap, and the fan count it shows. */
        private String type = "0";
        private int fansnum = 0;

        ViewHolder(View itemView) {
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            // The title and thumbnail are searched inside the TikTokView, not the whole item.
            mTitle = mTikTokView.findViewById(R.id.tv_title);
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);
            mPlayerContainer = itemView.findViewById(R.id.container);
            ivAttention = itemView.findViewById(R.id.iv_attention);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvVideoInfo = itemView.findViewById(R.id.tv_video_info);
            tvVoucherNum = itemView.findViewById(R.id.tv_voucher_num);
            tvShopName = itemView.findViewById(R.id.tv_shop_name);
            imgShopPhoto = itemView.findViewById(R.id.iv_shop_photo);
            ivvoucher = itemView.findViewById(R.id.iv_voucher);
            rlVoucher = itemView.findViewById(R.id.rl_voucher);
            llshop = itemView.findViewById(R.id.ll_shop);
            shop = itemView.findViewById(R.id.shop);
            videoLike= itemView.findViewById(R.id.video_like);
            likeNum= itemView.findViewById(R.id.like_num);
            rootView = itemView;
            // The tag lets instantiateItem get this holder back when the view is taken from the
            // pool.
            itemView.setTag(this);
        }
    }
}
