/*
 * Shows a paged list of entries from the takingList endpoint, requested with state "0", and lets
 * the user open map navigation to a row's start or end point. getOrderList fetches one page, turns
 * each car-model and goods-model entry into a TaskCenterBean, passes the page through
 * frament.listSort and hands it to loadData, which fills the adapter on the UI thread. The
 * pageIndex field is shared between the refresh listeners and loadData: resets set it to 1, and
 * loadData advances it only after a full page arrives. A row tap stores a text and two coordinate
 * strings in fields that the popup built by initPopView reads later.
 */
package com.dralatec.bussticket.fragment;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.adapter.TakingListAdapter;
import com.dralatec.bussticket.bean.TakingListBean;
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

public class HaveOrderFragment extends BaseFragment {

    /**
     * Set by the row-tap handler just before initPopView and read by the popup's map buttons when
     * clicked; origin is passed as the last argument, the other two go through Double.valueOf as
     * coordinates.
     */
    private String origin = null;
    private String dLatitude = null;
    private String dLongitude = null;

    private TextView tvgaode;
    private TextView tvCancel;
    private PopupWindow popupWindow;
    private TextView tvbaidu;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private TextView tvtengxun;
    @BindView(R.id.rv_have_order)
    RecyclerView recyclerView;
    /**
     * Next page to request. It starts at 1 and only loadData advances it, so after a short page it
     * keeps pointing at the same page.
     */
    private int pageIndex = 1;
    /**
     * Sent to the server as pageSize and also used by loadData as the threshold for whether more
     * pages exist.
     */
    private final int PAGESIZE = 10;
    private TakingListAdapter adapter;
    /**
     * Used here only for its listSort method.
     */
    private UnderwayOrderFrament frament = new UnderwayOrderFrament();
    private List<TaskCenterBean> taskCenterBeans = new ArrayList<>();
    /**
     * Handed to the adapter when it is built and on refresh; getOrderList replaces it with the
     * value returned by listSort for each page.
     */
    private List<TaskCenterBean> shownTaskCenterBeans = new ArrayList<>();
    /**
     * Reassigned on every successful response, so these two lists hold only the latest page's raw
     * entries.
     */
    private List<TakingListBean.DataBean.TakingCarModelListBean> takingCarModelListBeans = new ArrayList<>();
    private List<TakingListBean.DataBean.TakingGoodsModelListBean> takingGoodsModelListBeans = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_have_order;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // getOrderList reads urlBuilder to build the URL, so the reload is skipped while it is
        // null; initRecycleView then builds a new adapter and re-registers the listeners.
        if (isVisibleToUser && urlBuilder != null) {

            shownTaskCenterBeans.clear();
            pageIndex = 1;
            getOrderList(1);
            initRecycleView();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initialized() {
        // First load: request page 1, then set up the list and refresh views.
        pageIndex = 1;
        getOrderList(1);
        initRecycleView();

    }


    /**
     * Builds a new adapter over shownTaskCenterBeans with an empty-state view, then wires
     * row-child taps and the refresh and load-more listeners; each call replaces the previous
     * adapter.
     */
    private void initRecycleView(){
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        adapter = new TakingListAdapter(R.layout.item_taking_list,shownTaskCenterBeans,0);
        adapter.setEmptyView(R.layout.view_empty, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps look rows up in the adapter's list (every page), not the newest page.
                List<TaskCenterBean> rows = adapter.getData();
                // status reads the row's origin fields and status_2 its destination fields; within
                // each, type 1 uses the car fields and type 2 the goods fields, and any other type
                // shows no popup.
                switch (view.getId()){
                    case  R.id.status:
                        if (rows.get(position).getType()==1){
                            origin=rows.get(position).getCarsorigin();
                            dLatitude=rows.get(position).getCarsOlon();
                            dLongitude=rows.get(position).getCarsOdet();
                            initPopView();
                            // Anchored at the bottom, centred horizontally; with the MATCH_PARENT
                            // size set in initPopView the popup covers the window.
                            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                        }

                        if (rows.get(position).getType()==2){
                            origin=rows.get(position).getGoodsorigin();
                            dLatitude=rows.get(position).getGoodsolon();
                            dLongitude=rows.get(position).getGoodsodet();
                            initPopView();
                            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                        }
                        break;
                    case R.id.status_2:
                        if (rows.get(position).getType()==1){
                            origin=rows.get(position).getCarsdestination();
                            dLatitude=rows.get(position).getCarsDlon();
                            dLongitude=rows.get(position).getCarsDdet();
                            initPopView();
                            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }

                        if (rows.get(position).getType()==2){
                            origin=rows.get(position).getGoodsdestination();
                            dLatitude=rows.get(position).getGoodsdlon();
                            dLongitude=rows.get(position).getGoodsddet();
                            initPopView();
                            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                        break;
                }
            }
        });

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Load more requests the page pageIndex already points at; after two full pages of
                // 10 it is 3.
                if (adapter!=null) {
                    getOrderList(pageIndex);
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh empties the shown rows and resets to page 1 before requesting, then
                // passes shownTaskCenterBeans to the adapter; finishRefresh(500) is not tied to
                // the request's outcome.
                shownTaskCenterBeans.clear();
                pageIndex = 1;
                getOrderList(pageIndex);
                adapter.setNewData(shownTaskCenterBeans);
                smartRefreshLayout.finishRefresh(500);
            }
        });

    }


    /**
     * Applies one fetched page on the UI thread, since it changes the adapter and the refresh
     * layout. Page 1 replaces the adapter data; later pages are appended. A page shorter than
     * PAGESIZE marks the footer as having no more data and leaves pageIndex as is; a full page
     * increments it. Example: 10 rows on page 1 are set and pageIndex becomes 2; 4 rows on page 2
     * are appended, load-more stops, pageIndex stays 2. An empty page 1 clears the list and shows
     * the empty view.
     */
    private void loadData(List<TaskCenterBean> data) {

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (pageIndex == 1) {
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                    smartRefreshLayout.finishLoadMore(500);
                }
                if (data.size() < PAGESIZE) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageIndex++;
                    L.d("还有更多数据，下拉加载咯");
                    smartRefreshLayout.finishLoadMore(500);
                }

            }
        });

    }


    /**
     * The parameter shadows the pageIndex field: it only chooses the requested page, while
     * loadData reads the field. The request carries the token, the page number, PAGESIZE and state
     * "0".
     */
    private void getOrderList(int pageIndex) {

        String url = urlBuilder.BASE_URL + urlBuilder.takingList;
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", MyApplication.getToken());
        paramsMap.put("pageIndex", String.valueOf(pageIndex));
        paramsMap.put("pageSize", String.valueOf(PAGESIZE));
        paramsMap.put("state", "0");
        RequestParams params = new RequestParams(paramsMap);
        PublicNet.get(url, params, new DisposeDataListener<TakingListBean>() {
            @Override
            public void onSuccess(TakingListBean takingListBean) {
                // A local list shadowing the field; it stays empty when the code is not 200, so
                // loadData then gets an empty page and stops load-more.
                List<TaskCenterBean> taskCenterBeans = new ArrayList<>();
                if (takingListBean.getCode()==200){
                    takingCarModelListBeans.clear();
                    takingGoodsModelListBeans.clear();

                    // Car entries are added first, then goods entries; each keeps the type from
                    // the server, which the tap handler later uses to choose car or goods fields.
                    takingCarModelListBeans = takingListBean.getData().getTakingCarModelList();
                    for(int i = 0;i<takingCarModelListBeans.size();i++) {
                        TaskCenterBean taskCenterBean =new TaskCenterBean();
                        taskCenterBean.setCarstaskUserName(takingCarModelListBeans.get(i).getTaskUserName());
                        taskCenterBean.setCarsorigin(takingCarModelListBeans.get(i).getOrigin());
                        taskCenterBean.setCarsdestination(takingCarModelListBeans.get(i).getDestination());
                        taskCenterBean.setCarsdistance2(takingCarModelListBeans.get(i).getDistance2());
                        taskCenterBean.setCarstaskPhone(takingCarModelListBeans.get(i).getTaskPhone());
                        taskCenterBean.setCarsmoney(takingCarModelListBeans.get(i).getMoney());
                        taskCenterBean.setCarsDdet(takingCarModelListBeans.get(i).getDdet());
                        taskCenterBean.setCarsDlon(takingCarModelListBeans.get(i).getDlon());
                        taskCenterBean.setCarsOdet(takingCarModelListBeans.get(i).getOdet());
                        taskCenterBean.setCarsOlon(takingCarModelListBeans.get(i).getOlon());
                        taskCenterBean.setCarsorderNo(takingCarModelListBeans.get(i).getOrderNo());
                        taskCenterBean.setType(takingCarModelListBeans.get(i).getType());
                        taskCenterBean.setAddTime(takingCarModelListBeans.get(i).getAddTime());
                        taskCenterBean.setCarsstate(takingCarModelListBeans.get(i).getState());
                        taskCenterBeans.add(taskCenterBean);
                    }

                    takingGoodsModelListBeans = takingListBean.getData().getTakingGoodsModelList();
                    for (int j =0;j<takingGoodsModelListBeans.size();j++){
                        TaskCenterBean taskCenterBean =new TaskCenterBean();
                        taskCenterBean.setGoodssaleUserName(takingGoodsModelListBeans.get(j).getSaleUserName());
                        taskCenterBean.setGoodssalePhone(takingGoodsModelListBeans.get(j).getSalePhone());
                        taskCenterBean.setGoodsorigin(takingGoodsModelListBeans.get(j).getOrigin());
                        taskCenterBean.setGoodsdestination(takingGoodsModelListBeans.get(j).getDestination());
                        taskCenterBean.setGoodsdistance2(takingGoodsModelListBeans.get(j).getDistance2());
                        taskCenterBean.setGoodsmoney(takingGoodsModelListBeans.get(j).getMoney());
                        taskCenterBean.setGoodsddet(takingGoodsModelListBeans.get(j).getDdet());
                        taskCenterBean.setGoodsdlon(takingGoodsModelListBeans.get(j).getDlon());
                        taskCenterBean.setGoodsodet(takingGoodsModelListBeans.get(j).getOdet());
                        taskCenterBean.setGoodsolon(takingGoodsModelListBeans.get(j).getOlon());
                        taskCenterBean.setType(takingGoodsModelListBeans.get(j).getType());
                        taskCenterBean.setCount(takingGoodsModelListBeans.get(j).getCount());
                        taskCenterBean.setAddTime(takingGoodsModelListBeans.get(j).getAddTime());
                        taskCenterBean.setGoodsstate(takingGoodsModelListBeans.get(j).getState());
                        taskCenterBeans.add(taskCenterBean);
                    }
                }
                // listSort sorts the page in place, so loadData shows it in time order.
                shownTaskCenterBeans=frament.listSort(taskCenterBeans,1);
                loadData(taskCenterBeans);
            }

            @Override
            public void onFailure(Object reasonObj) {
                // Assumes the failure reason is an OkHttpException, as the cast fails otherwise;
                // only a toast is shown, and the refresh layout is not finished here.
                ToastUtils.showShortToast(((OkHttpException)reasonObj).getEmsg().toString());

            }
        });

    }


    /**
     * Inflates a fresh popup on each row tap, with three map buttons and a cancel button. Each map
     * button reads origin, dLatitude and dLongitude when clicked, so it uses the latest tap. When
     * the MapUtil check for its app is true, it opens navigation through MapUtil; otherwise it
     * shows a toast. The coordinate strings must parse as numbers, since Double.valueOf throws on
     * null or non-numeric text.
     */
    private void initPopView() {
        final View view = View.inflate(MyApplication.mAppContext, R.layout.pop_ditu, null);
        tvgaode = view.findViewById(R.id.tv_gaode);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvbaidu = view.findViewById(R.id.tv_baidu);

        tvtengxun = view.findViewById(R.id.tv_tengxun);
        tvbaidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean baiduMapInstalled = MapUtil.isBaiduMapInstalled();
                if (baiduMapInstalled) {
                    MapUtil.openBaiDuNavi(getActivity(), 0, 0, null, Double.valueOf(dLatitude), Double.valueOf(dLongitude), origin);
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
                    MapUtil.openGaoDeNavi(getActivity(), 0, 0, null, Double.valueOf(dLatitude), Double.valueOf(dLongitude), origin);
                } else {
                    ToastUtils.showl("尚未安装高德地图");
                }
            }
        });

        tvtengxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean tencentMapInstalled = MapUtil.isTencentMapInstalled();
                if (tencentMapInstalled) {
                    MapUtil.openTencentMap(getActivity(), 0, 0, null, Double.valueOf(dLatitude), Double.valueOf(dLongitude), origin);
                } else {
                    ToastUtils.showl("尚未安装腾讯地图");
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // Full-window size with setFocusable(true) gives the popup touch and key input; the
        // alpha_half background fills the area around its content.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.alpha_half)));//设置背景颜色
    }
}
