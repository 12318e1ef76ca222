/*
 * Shows nearby ride orders to a driver and lets them take one or navigate to its start point. On
 * first init, and whenever the fragment becomes visible, it reads the cached location and asks the
 * server for two things: the driver's status through getRealState and nearby orders through
 * getDispatching. It then rebuilds the list. The list taskCenterBeans is shared with TaskAdapter,
 * so each response refills it in place and notifies the adapter. Taking an order requires carState
 * 1; otherwise the user is offered identity authentication. After a successful take, the order
 * leaves the list and a popup offers map apps for navigation.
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

public class CarOderFragment extends BaseFragment {

    @BindView(R.id.rv_task_center)
    RecyclerView recyclerView;
    private TaskAdapter adapter;
    /**
     * The same list instance the adapter is built on, so it must be mutated in place rather than
     * reassigned.
     */
    private List<TaskCenterBean> taskCenterBeans = new ArrayList<>();
    private List<TakeOrdersBean.DataBean.TakingCars> takingCars = new ArrayList<>();
    /**
     * Location as strings, copied from MyApplication before each order query and sent as request
     * parameters.
     */
    private String myLatitude,myLongitude;
    private TextView tvCancel;
    private TextView tvbaidu;
    private TextView tvgaode;
    private TextView tvtengxun;
    /**
     * Filled asynchronously by getRealState. Until that response arrives carState keeps its
     * default 0, so a take-order tap meanwhile goes to the authentication dialog.
     */
    private int state,carState;
    /**
     * Replaced by every initPopView call, which must therefore run before each showAtLocation, as
     * both navigation paths do.
     */
    private PopupWindow popupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_oder;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            // Visibility can change before urlBuilder is set, and every request builds its URL
            // from it, so refreshing is skipped until it exists.
            if (urlBuilder!=null){
                myLatitude = String.valueOf(MyApplication.getLatitude());
                myLongitude = String.valueOf(MyApplication.getLongitude());
                getRealState();
                getDispatching();
                initRecycleView();
            }
        }
    }

    @Override
    protected void initialized() {
        myLatitude = String.valueOf(MyApplication.getLatitude());
        myLongitude = String.valueOf(MyApplication.getLongitude());
        getRealState();
        getDispatching();
        initRecycleView();
    }

    /**
     * Fetches the driver's status; only these two fields are updated, and on failure they keep
     * their previous values.
     */
    private void getRealState() {
        String url = urlBuilder.getDomain() + "/api/getRealState";
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getToken());
        PublicNet.get(url, new RequestParams(params), new DisposeDataListener<CodeBean>() {
            @Override
            public void onSuccess(CodeBean codeBean) {
                state = codeBean.getData().getIdState();
                carState = codeBean.getData().getCarSenderStart();
            }

            @Override
            public void onFailure(Object reasonObj) {
                // The callback hands failures over as Object, and this cast assumes the network
                // layer always passes an OkHttpException.
                OkHttpException exception = (OkHttpException) reasonObj;
                ToastUtils.showShortToast(exception.getEmsg().toString());
            }
        });
    }

    /**
     * Builds a fresh adapter over the shared list each time it runs, replacing the previous one,
     * and wires the navigate and take buttons of each row.
     */
    private void initRecycleView() {

        adapter = new TaskAdapter(R.layout.item_task_center, taskCenterBeans);
        // The empty layout is attached to the RecyclerView's parent and appears whenever
        // taskCenterBeans has no items, including before the first response.
        adapter.setEmptyView(R.layout.view_empty, (ViewGroup) recyclerView.getParent());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()){
                    case R.id.daohang_car:
                        // Only orders of type 1 get the map chooser; a tap on any other type does
                        // nothing.
                        if (taskCenterBeans.get(position).getType()==1){
                            initPopView(taskCenterBeans.get(position).getCarsOdet(),taskCenterBeans.get(position).getCarsOlon(),taskCenterBeans.get(position).getCarsorigin());
                            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                        break;
                    case R.id.jiedan_car:
                        // Only carState 1 may take orders; every other value, including the
                        // default before getRealState answers, leads to the authentication prompt.
                        if (carState==1){
                            // The tapped order itself, so a later refresh or another taken row
                            // cannot change which one the dialog removes.
                            final TaskCenterBean taken = taskCenterBeans.get(position);
                            String posturl = urlBuilder.getDomain() + "/api/postDispatching";
                            HashMap<String, String> params = new HashMap<>();
                            params.put("token", MyApplication.getToken());
                            params.put("orderNo", taskCenterBeans.get(position).getCarsorderNo());
                            params.put("type", "1");
                            // The take request goes out with the order number and type "1", over
                            // the same GET helper used for reads.
                            PublicNet.get(posturl, new RequestParams(params), new DisposeDataListener<BaseBean>() {
                                @Override
                                public void onSuccess(BaseBean baseBean) {
                                    // A delivered response can still carry a non-200 code, in
                                    // which case the server's message is toasted and the list is
                                    // left unchanged.
                                    if (baseBean.getCode()==200){
                                        new AlertDialog.Builder(getContext())
                                                .setTitle("提示")
                                                .setMessage("接单成功，是否立即导航？")
                                                .setIcon(R.mipmap.newlogo)
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        initPopView(taken.getCarsOdet(),taken.getCarsOlon(),taken.getCarsorigin());
                                                        // view is the tapped take button captured from the
                                                        // click callback, used only as the popup's anchor.
                                                        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                                        // Both dialog buttons drop the taken order locally
                                                        // without refetching. Until the user answers, the
                                                        // row stays visible.
                                                        taskCenterBeans.remove(taken);
                                                        adapter.notifyDataSetChanged();
                                                    }
                                                })
                                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        ToastUtils.showLongToast("您还可以去单子里查看订单详情~");
                                                        taskCenterBeans.remove(taken);
                                                        adapter.notifyDataSetChanged();
                                                    }
                                                })
                                                .create().show();
                                    }else {
                                        ToastUtils.showShortToast(baseBean.getMessage());
                                    }
                                }

                                @Override
                                public void onFailure(Object reasonObj) {
                                    OkHttpException exception= (OkHttpException) reasonObj;
                                    ToastUtils.showShortToast(exception.getEmsg().toString());
                                    L.e(exception.getEmsg().toString());
                                }
                            });
                        }else {
                            // Reached when carState is not 1; the positive button opens identity
                            // authentication, and the negative one only toasts.
                            new AlertDialog.Builder(getContext())
                                    .setTitle("提示")
                                    .setMessage("您还没有进行司机认证，是否立即认证？")
                                    .setIcon(R.mipmap.newlogo)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            startActivity(new Intent(getContext(),IdentityAuthenticationActivity.class));
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            ToastUtils.showLongToast("已取消");
                                        }
                                    })
                                    .create().show();
                        }
                        break;
                }
            }
        });

    }

    /**
     * Fetches orders around the current location and rebuilds taskCenterBeans from them.
     */
    private void getDispatching() {
        String url = urlBuilder.getDomain() + "/api/getDispatching";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", MyApplication.getToken());
        params.put("oDet", myLongitude);
        params.put("oLon", myLatitude);
        PublicNet.get(url, new RequestParams(params), new DisposeDataListener<TakeOrdersBean>() {
            @Override
            public void onSuccess(TakeOrdersBean takeOrdersBean) {
                // takingCars is cleared and then pointed at the response's list. taskCenterBeans
                // is cleared in place because the adapter reads that exact instance.
                takingCars.clear();
                taskCenterBeans.clear();
                takingCars=takeOrdersBean.getData().getTakingCarList();
                // Each TakingCars entry is copied field by field into a new TaskCenterBean. An
                // empty response list leaves the adapter showing its empty view.
                for (int i=0 ;i<takingCars.size();i++){
                    TaskCenterBean taskCenterBean = new TaskCenterBean();
                    taskCenterBean.setCarstaskUserName(takingCars.get(i).getTaskUserName());//任务人姓名
                    taskCenterBean.setCarsorigin(takingCars.get(i).getOrigin());//起点
                    taskCenterBean.setCarsdestination(takingCars.get(i).getDestination());//终点
                    taskCenterBean.setCarsdistance2(takingCars.get(i).getDistance2());//行程距离
                    taskCenterBean.setCarstaskPhone(takingCars.get(i).getTaskPhone());//任务人电话
                    taskCenterBean.setCarsmoney(takingCars.get(i).getMoney());//金额
                    taskCenterBean.setCarsDdet(takingCars.get(i).getDdet());//终点维度
                    taskCenterBean.setCarsDlon(takingCars.get(i).getDlon());//终点经度
                    taskCenterBean.setCarsOdet(takingCars.get(i).getOdet());//开始维度
                    taskCenterBean.setCarsOlon(takingCars.get(i).getOlon());//开始经度
                    taskCenterBean.setCarsorderNo(takingCars.get(i).getOrderNo());
                    taskCenterBean.setType(takingCars.get(i).getType());
                    taskCenterBeans.add(taskCenterBean);
                }
                // Assumes initRecycleView has already created adapter, which happens right after
                // this request is sent and before the callback arrives.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Object reasonObj) {
                // As in getRealState, the failure is cast to OkHttpException; its message is both
                // toasted and logged.
                OkHttpException exception= (OkHttpException) reasonObj;
                ToastUtils.showShortToast(exception.getEmsg().toString());
                L.e("根据半径获取订单网络请求失败=====",exception.getEmsg().toString());
            }
        });
    }
    //弹出高德百度腾讯地图选择窗口
    private void initPopView(final String latitude, final String longitude, final String origin) {
        // Each call inflates a new view and builds a new PopupWindow whose listeners capture this
        // call's three arguments. The view is inflated with the application context, not the
        // fragment's.
        View view = View.inflate(MyApplication.mAppContext,R.layout.pop_ditu, null);
        tvgaode = view.findViewById(R.id.tv_gaode);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvbaidu = view.findViewById(R.id.tv_baidu);
        tvtengxun = view.findViewById(R.id.tv_tengxun);

        tvbaidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each map button checks that its app is installed, and toasts instead of
                // launching when it is not.
                if (MapUtil.isBaiduMapInstalled()){
                    // After 0, 0 and null come the captured longitude then latitude, parsed as
                    // doubles, plus the origin text. Double.valueOf throws if a coordinate string
                    // is null or not a number.
                    MapUtil.openBaiDuNavi(getContext(),0,0,null, Double.valueOf(longitude), Double.valueOf(latitude),origin);
                }else {
                    ToastUtils.showl("尚未安装百度地图");
                }
            }
        });
        tvgaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MapUtil.isGdMapInstalled()){
                    MapUtil.openGaoDeNavi(getContext(),0,0,null, Double.valueOf(longitude), Double.valueOf(latitude),origin);
                }else {
                    ToastUtils.showl("尚未安装高德地图");
                }
            }
        });
        tvtengxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MapUtil.isTencentMapInstalled()){
                    MapUtil.openTencentMap(getContext(),0,0,null, Double.valueOf(longitude), Double.valueOf(latitude),origin);
                }else {
                    ToastUtils.showl("尚未安装腾讯地图");
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses through the popupWindow field, which at this point holds the popup
                // built by this same call.
                popupWindow.dismiss();
            }
        });
        // The popup covers the whole window, and the half-transparent alpha_half colour dims what
        // is behind it. Making it focusable lets it receive key input.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources()
                .getColor(R.color.alpha_half)));
    }
}
