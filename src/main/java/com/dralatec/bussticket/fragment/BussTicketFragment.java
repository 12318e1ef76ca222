/*
 * Shows the signed-in user's coupons in a list with a money total, and lets each coupon open a use
 * screen, its shop's screen or a navigation chooser popup. initialized hides the back icon, starts
 * two background requests, one posting the token to fetch the user and one fetching the coupon
 * list, builds the list and the popup, and fills the total from the cached user. The coupon
 * response is parsed off the main thread into a shared field, and Handler message 0 copies its
 * coupons into the list the adapter holds and updates the total on the main thread. The popup's
 * map entries read the coupon chosen by the last navigation click.
 */
package com.dralatec.bussticket.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.ShopActivity;
import com.dralatec.bussticket.activity.VoucherUseActivity;
import com.dralatec.bussticket.adapter.VoucherAdapter;
import com.dralatec.bussticket.bean.MyVouccherBean;
import com.dralatec.bussticket.bean.UserBean;
import com.dralatec.bussticket.utils.HttpUtils;
import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.MapUtil;
import com.dralatec.bussticket.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 我的优惠券页面
 */
public class BussTicketFragment extends BaseFragment {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rcy_voucher)
    RecyclerView rcyVoucher;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private PopupWindow popupWindow;
    private TextView tvCancel;
    private TextView tvgaode;
    private TextView tvtengxun;
    private TextView tvbaidu;
    private VoucherAdapter adapter;
    private MyVouccherBean.DataBean.CouponsBean couponsBean;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_voucher;
    }

    @Override
    protected void initialized() {
        ivBack.setVisibility(View.GONE);

        // Both requests are asynchronous and may finish in either order; the total set below comes
        // from the user already cached in MyApplication and is overwritten when message 0 arrives
        // with the coupon total.
        getUser(MyApplication.getToken());
        initRecyclerView();
        getUserCouponList();

        initPopView();//popiwindow

        if (MyApplication.getCurrentUser() != null) {
            tvMoney.setText(MyApplication.user.getCouponMoney() + "");
        }

    }

    @Override
    protected void initListener() {
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rcyVoucher.setLayoutManager(linearLayoutManager);


        // The adapter is given myvoucherlist itself, which the handler later clears and refills in
        // place before notifying it.
        adapter = new VoucherAdapter(R.layout.item_youhui_list, myvoucherlist);
        rcyVoucher.setAdapter(adapter);

        // Clicks on child views inside a row arrive with the row's position, which indexes the
        // coupons of the last parsed response.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_use:
                        Intent intent = new Intent(getContext(), VoucherUseActivity.class);
                        // Putting the coupon object in the intent compiles only if its type is
                        // Serializable or Parcelable.
                        intent.putExtra("voucherbean", myVouccherBean.getData().getCoupons().get(position));
                        startActivity(intent);
                        break;
                    case R.id.iv_shop_photo:
                        Intent shopIntent = new Intent(getContext(), ShopActivity.class);
                        shopIntent.putExtra("userid", myVouccherBean.getData().getCoupons().get(position).getSendUserId());
                        startActivity(shopIntent);
                        break;
                    case R.id.btn_nav:
                        // The chosen coupon is stored before the popup opens, since the map
                        // entries read couponsBean when tapped.
                        if (popupWindow != null) {
                            couponsBean = myVouccherBean.getData().getCoupons().get(position);
                            popupWindow.showAtLocation(rcyVoucher, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                        break;
                }
            }
        });
    }

    private MyVouccherBean myVouccherBean;
    private List<MyVouccherBean.DataBean.CouponsBean> myvoucherlist = new ArrayList<>();
    /**
     * A Handler built without a Looper uses the looper of the thread creating the fragment,
     * normally the main thread, so the network callbacks post here to touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The adapter's list is refilled here, on the main thread, after a 200 code.
                    myvoucherlist.clear();
                    // When the response has no coupon list, the cleared list stays empty and the
                    // empty-state layout is attached to the list's parent.
                    if (myVouccherBean.getData().getCoupons() != null) {
                        myvoucherlist.addAll(myVouccherBean.getData().getCoupons());
                    }
                    if (myVouccherBean.getData().getCoupons() == null) {
                        adapter.setEmptyView(R.layout.view_empty, (ViewGroup) rcyVoucher.getParent());
                    }
                    // Appending an empty string makes the total text; a bare int passed to setText
                    // would be taken as a string resource id.
                    tvMoney.setText(myVouccherBean.getData().getTotalMoney()+"");
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (view.getId()) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private UserBean userBean;

    private void initPopView() {
        // Inflated without a parent; the PopupWindow built below becomes its host.
        View popview = View.inflate(MyApplication.mAppContext, R.layout.pop_ditu, null);
        tvgaode = popview.findViewById(R.id.tv_gaode);
        tvCancel = popview.findViewById(R.id.tv_cancel);
        tvbaidu = popview.findViewById(R.id.tv_baidu);
        tvtengxun = popview.findViewById(R.id.tv_tengxun);
        tvbaidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each of the three map entries checks that its app is installed, then opens
                // navigation to the chosen coupon's sale latitude, longitude and address, passing
                // 0, 0 and null before them; otherwise it shows a toast.
                boolean mapInstalled = MapUtil.isBaiduMapInstalled();
                if (mapInstalled) {
                    MapUtil.openBaiDuNavi(getContext(), 0, 0, null,
                            couponsBean.getSale().getLatitude(), couponsBean.getSale().getLongitude(), couponsBean.getSale().getAddress());
                } else {
                    ToastUtils.showl("尚未安装百度地图");
                }
            }
        });
        tvgaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean gdMapInstalled = MapUtil.isGdMapInstalled();
                if (gdMapInstalled) {
                    MapUtil.openGaoDeNavi(getContext(), 0, 0, null,
                            couponsBean.getSale().getLatitude(), couponsBean.getSale().getLongitude(), couponsBean.getSale().getAddress());
                } else {
                    ToastUtils.showl("尚未安装高德地图");
                }
            }
        });
        tvtengxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean mapInstalled = MapUtil.isTencentMapInstalled();
                if (mapInstalled) {
                    MapUtil.openTencentMap(getContext(), 0, 0, null,
                            couponsBean.getSale().getLatitude(), couponsBean.getSale().getLongitude(), couponsBean.getSale().getAddress());
                } else {
                    ToastUtils.showl("尚未安装腾讯地图");
                }

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Besides this entry, the focusable popup also closes on the back key.
                popupWindow.dismiss();
            }
        });
        // Both sizes match the parent, so the popup spans the whole window it is shown over.
        popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);

        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.alpha_half)));
    }

    private void getUserCouponList() {
        // The token travels in the query string of a GET here, while getUser posts it as a form
        // field.
        String url = urlBuilder.getDomain() + "/api/getUserCouponList?token=" + MyApplication.getToken();
        HttpUtils.sendOkHttpGetRequest(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp background thread; body().string() reads the whole body and
                // can be consumed only once.
                String json = response.body().string();
                // Stored in the field the handler reads, so message 0 uses whichever response was
                // assigned last.
                myVouccherBean = JSON.parseObject(json, MyVouccherBean.class);
                if (myVouccherBean.getCode() == 200) {
                    // The list is refilled by message 0 only, so other codes keep the old list on
                    // screen.
                    android.os.Message message = new android.os.Message();
                    message.what = 0;
                    handler.sendMessage(message);
                } else {
                    ToastUtils.showl(myVouccherBean.getMessage());
                }

                L.i(json);
            }
        });
    }

    private void getUser(String token) {
        // Posts the token as a form body to getUser with a client built just for this call.
        String url = urlBuilder.getDomain() + "/api/getUser";

        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        FormBody formBody = new FormBody.Builder()

                .add("token", token)
                .build();

        okHttpClient.newCall(new Request.Builder().url(url).post(formBody).build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A failure only logs the message; no toast is shown and MyApplication's
                        // user is left as it was.
                        L.i("onFailure", e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String json = response.body().string();
                        userBean = JSON.parseObject(json, UserBean.class);
                        // On a 200 code message 1 is posted, which the handler's switch matches
                        // without any action, and the user is passed to MyApplication.
                        if (userBean.getCode() == 200) {
                            android.os.Message message = new android.os.Message();
                            message.what = 1;
                            handler.sendMessage(message);


                            MyApplication.setUser(userBean.getData().getUser());

                        } else {
                            ToastUtils.showl(userBean.getMessage());
                        }
                        L.i(json);
                    }
                });
    }

}
