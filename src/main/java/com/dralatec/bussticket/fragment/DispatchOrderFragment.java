/*
 * Shows a list of nearby dispatch orders and lets a delivery rider take one or navigate to its
 * origin. On setup, or whenever the fragment becomes visible, it reads the stored location,
 * fetches the rider's status and the nearby orders, and rebuilds the RecyclerView adapter over the
 * shared taskCenterBeans list. The order response refills that list in place, so the adapter sees
 * the new rows. Tapping accept sends the order number only when rideState is 1; otherwise it
 * offers identity certification. Navigation goes through a full-screen popup offering three map
 * apps.
 */
package com.dralatec.bussticket.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.IdentityAuthenticationActivity;
import com.dralatec.bussticket.adapter.TaskAdapter;
import com.dralatec.bussticket.bean.BaseBean;
import com.dralatec.bussticket.bean.CodeBean;
import com.dralatec.bussticket.bean.TakeOrdersBean;
import com.dralatec.bussticket.bean.TaskCenterBean;
import com.dralatec.bussticket.net.PublicNet;
import com.dralatec.bussticket.okhttp.exception.OkHttpException;
import com.dralatec.bussticket.okhttp.listener.DisposeDataListener;
import com.dralatec.bussticket.okhttp.request.RequestParams;
import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.MapUtil;
import com.dralatec.bussticket.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 派单
 */
public class DispatchOrderFragment extends BaseFragment {
    /**
     * Bound by ButterKnife from the layout returned by getLayoutId; it must be bound before
     * initRecycleView runs.
     */
    @BindView(R.id.rv_task_center)
    RecyclerView recyclerView;
    private TaskAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it must be cleared and filled in place,
     * never reassigned, or the adapter would keep showing the old rows.
     */
    private List<TaskCenterBean> taskCenterBeans = new ArrayList<>();
    private String myLatitude, myLongitude;
    /**
     * Raw order entries from the last response; each index maps to the same index in
     * taskCenterBeans.
     */
    private List<TakeOrdersBean.DataBean.TakingGoods> takingGoods = new ArrayList<>();
    /**
     * Both are written only by getRealState's response; until it arrives they keep their previous
     * value, 0 at first.
     */
    private int state;
    private int rideState;

    /**
     * Rebuilt on every initPopView call; the cancel button dismisses whichever instance the field
     * holds at that moment.
     */
    private PopupWindow popupWindow;
    private TextView tvCancel;
    private TextView tvbaidu;
    private TextView tvgaode;
    private TextView tvtengxun;


    protected int getLayoutId() {
        return R.layout.fragment_dispatch_order;
    }

    protected void initListener() {

    }

    /**
     * Asynchronously refreshes the rider status; an accept tap made before the reply lands is
     * judged on the old rideState.
     */
    private void getRealState() {
        String url = urlBuilder.getDomain() + urlBuilder.getRealState();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getToken());
        PublicNet.get(url, new RequestParams(params), new DisposeDataListener<CodeBean>() {
            @Override
            public void onSuccess(CodeBean responseObj) {
                state = responseObj.getData().getIdState();
                // rideState 1 is the only value that lets the accept button send a request.
                rideState = responseObj.getData().getRideSenderState();


            }

            @Override
            public void onFailure(Object reasonObj) {
                // The failure object is cast without a check, so this listener expects an
                // OkHttpException here.
                OkHttpException e = (OkHttpException) reasonObj;
                ToastUtils.showShortToast(e.getEmsg().toString());
            }
        });

    }

    /**
     * Runs the same refresh as initialized each time the fragment becomes visible, with a fresh
     * location, status, order list and adapter.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 判断fragment的用户是可见
        if (isVisibleToUser) {
            // Every call below dereferences urlBuilder, so nothing runs until the base fragment
            // has set it.
            if (urlBuilder!=null){
                myLatitude = String.valueOf(MyApplication.getLatitude());
                myLongitude = String.valueOf(MyApplication.getLongitude());
                getRealState();
                getDispatching();
                initRecycleView();
                return;
            }
        }
    }

    /**
     * Initial load; the order request is sent before initRecycleView creates the adapter, and its
     * response later calls notifyDataSetChanged on that adapter.
     */
    protected void initialized() {
        myLatitude = String.valueOf(MyApplication.getLatitude());
        myLongitude = String.valueOf(MyApplication.getLongitude());
        getRealState();
        getDispatching();
        initRecycleView();
    }

    /**
     * Creates a new adapter on every call, so each visibility refresh replaces the previous
     * adapter and its click listener.
     */
    private void initRecycleView() {
        adapter = new TaskAdapter(R.layout.item_task_center, taskCenterBeans);
        // The empty view is attached to the RecyclerView's parent and shows while taskCenterBeans
        // has no rows.
        adapter.setEmptyView(R.layout.view_empty, (ViewGroup) recyclerView.getParent());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // position indexes taskCenterBeans; with three orders, tapping accept on the second row
        // sends the second entry's order number.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String url;
                switch (view.getId()) {
                    case R.id.daohang:

                        // Only type 2 rows open the navigation popup; a tap on any other type does
                        // nothing.
                        if (taskCenterBeans.get(position).getType() == 2) {

                            initPopView(taskCenterBeans.get(position).getGoodsodet(), taskCenterBeans.get(position).getGoodsolon(), taskCenterBeans.get(position).getGoodsorigin());
                            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }

                        break;
                    case R.id.jiedan:

                        // Any rideState other than 1, including the default 0, falls through to
                        // the certification prompt instead of a request.
                        if (rideState == 1) {
                            url = urlBuilder.getDomain() + urlBuilder.getPostDispatching();
                            HashMap<String, String> params = new HashMap<>();
                            params.put("token", MyApplication.getToken());
                            params.put("orderNo", taskCenterBeans.get(position).getGoodsorderNo());//orderNo
                            // The order-taking request always sends type "2", whatever the row's
                            // own type.
                            params.put("type", "2");
                            PublicNet.get(url, new RequestParams(params), new DisposeDataListener<BaseBean>() {
                                @Override
                                public void onSuccess(BaseBean responseObj) {

                                    // A response with any other code only shows the server
                                    // message, and the row stays in the list.
                                    if (responseObj.getCode() == 200) {
                                        new AlertDialog.Builder(getContext())
                                                .setTitle("提示")
                                                .setMessage("接单成功，是否立即导航？")
                                                .setIcon(R.mipmap.newlogo)
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // The popup is built from the row before it is
                                                        // removed below, since removal shifts later rows
                                                        // down into this position.
                                                        initPopView(taskCenterBeans.get(position).getGoodsodet(), taskCenterBeans.get(position).getGoodsolon(), taskCenterBeans.get(position).getGoodsorigin());
                                                        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                                        // Removes the accepted order at the position
                                                        // captured at tap time, then redraws the whole list.
                                                        taskCenterBeans.remove(position);
                                                        adapter.notifyDataSetChanged();
                                                    }
                                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加返回按钮
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {//响应事件

                                                ToastUtils.showLongToast("您还可以去单子里查看订单详情~");
                                                // Declining navigation still removes the accepted
                                                // row; the order stays viewable elsewhere, as the
                                                // toast says.
                                                taskCenterBeans.remove(position);
                                                adapter.notifyDataSetChanged();
                                            }
                                        }).create().show();
                                    } else
                                        ToastUtils.showShortToast(responseObj.getMessage());
                                }

                                @Override
                                public void onFailure(Object reasonObj) {
                                    OkHttpException e = (OkHttpException) reasonObj;
                                    ToastUtils.showShortToast(e.getEmsg().toString());
                                    L.e( e.getEmsg().toString());
                                }
                            });
                        } else {
                            // Reached when the rider is not certified; confirming opens the
                            // identity authentication screen.
                            new AlertDialog.Builder(getContext())
                                    .setTitle("提示")
                                    .setMessage("您还没有进行配送员认证，是否立即认证？")
                                    .setIcon(R.mipmap.newlogo)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            startActivity(new Intent(getContext(), IdentityAuthenticationActivity.class));
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加返回按钮
                                @Override
                                public void onClick(DialogInterface dialog, int which) {//响应事件

                                    ToastUtils.showLongToast("已取消");

                                }
                            }).create().show();
                        }


                        break;
                }

            }
        });

    }

    /**
     * Fetches orders near the stored location; myLongitude is sent as oDet and myLatitude as oLon.
     */
    private void getDispatching() {
        String url = urlBuilder.getDomain() + urlBuilder.getDispatching();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getToken());
        params.put("oDet", myLongitude);//经度myLongitude
        params.put("oLon", myLatitude);//纬度myLatitude
        PublicNet.get(url, new RequestParams(params), new DisposeDataListener<TakeOrdersBean>() {
            @Override
            public void onSuccess(TakeOrdersBean responseObj) {

                // Clearing taskCenterBeans in place keeps the adapter's list reference valid;
                // takingGoods is then replaced by the response list.
                takingGoods.clear();
                taskCenterBeans.clear();
                // Each entry is copied field by field into a new TaskCenterBean in the same order,
                // so two entries give two rows at positions 0 and 1.
                takingGoods = responseObj.getData().getTakingGoodsList();
                for (int i = 0; i < takingGoods.size(); i++) {
                    TaskCenterBean bean = new TaskCenterBean();
                    bean.setGoodssaleUserName(takingGoods.get(i).getSaleUserName());
                    bean.setGoodsorigin(takingGoods.get(i).getOrigin());
                    bean.setGoodsdestination(takingGoods.get(i).getDestination());
                    bean.setGoodsdistance2(takingGoods.get(i).getDistance2());
                    bean.setGoodsmoney(takingGoods.get(i).getMoney());
                    bean.setGoodsddet(takingGoods.get(i).getDdet());
                    bean.setGoodsdlon(takingGoods.get(i).getDlon());
                    bean.setGoodsodet(takingGoods.get(i).getOdet());
                    bean.setGoodsolon(takingGoods.get(i).getOlon());
                    bean.setType(takingGoods.get(i).getType());
                    bean.setGoodsorderNo(takingGoods.get(i).getOrderNo());
                    bean.setUserName(takingGoods.get(i).getUserName());
                    bean.setUserPhone(takingGoods.get(i).getUserPhone());
                    taskCenterBeans.add(bean);
                }

                // Refreshes whichever adapter is assigned when the response is delivered.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Object reasonObj) {
                OkHttpException e = (OkHttpException) reasonObj;
                ToastUtils.showShortToast(e.getEmsg().toString());
                L.e("根据半径获取订单网络请求失败=====", e.getEmsg().toString());
            }
        });
    }

    /**
     * Required by the base fragment; no views in this fragment route clicks here.
     */
    @Override
    public void onClick(View v) {


    }

    /**
     * 初始化popuwindow
     */
    private void initPopView(final String latitude, final String longitude, final String name) {

        // Inflated with the application context and no parent, so the popup layout gets fresh
        // views and listeners on each call.
        View view = View.inflate(MyApplication.mAppContext, R.layout.pop_ditu, null);
        tvgaode = view.findViewById(R.id.tv_gaode);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvbaidu = view.findViewById(R.id.tv_baidu);
        tvtengxun = view.findViewById(R.id.tv_tengxun);
        tvbaidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument (olon from the callers) is parsed and passed before the
                // first (odet), along with the origin name; a non-numeric string makes
                // Double.valueOf throw NumberFormatException.
                if (MapUtil.isBaiduMapInstalled()) {
                    MapUtil.openBaiDuNavi(getContext(), 0, 0, null,
                            Double.valueOf(longitude), Double.valueOf(latitude), name);
                } else {
                    ToastUtils.showl("尚未安装百度地图");
                }
            }
        });
        tvgaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MapUtil.isGdMapInstalled()) {
                    MapUtil.openGaoDeNavi(getContext(), 0, 0, null,
                            Double.valueOf(longitude), Double.valueOf(latitude), name);
                } else {
                    ToastUtils.showl("尚未安装高德地图");
                }
            }
        });
        tvtengxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MapUtil.isTencentMapInstalled()) {
                    MapUtil.openTencentMap(getContext(), 0, 0, null,
                            Double.valueOf(longitude), Double.valueOf(latitude), name);
                } else {
                    ToastUtils.showl("尚未安装腾讯地图");
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Full width and height, so the half-transparent background covers the whole screen behind
        // the map choices.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup takes key input, such as back to dismiss, while it is shown.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.alpha_half)));//pop弹出后背景变灰
    }

}
