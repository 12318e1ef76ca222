/*
 * Lists in-progress orders in a pull-to-refresh RecyclerView and lets the user mark each one
 * finished. getOrderList fetches a page of up to 100 orders and turns the server's car and goods
 * lists into TaskCenterBean rows. It sorts them by addTime and hands them to loadData, which
 * replaces or appends the adapter's rows on the UI thread and advances pageIndex only after a full
 * page. The refresh and load-more callbacks set up in initRecycleView start further fetches. A tap
 * on a row's status view asks for confirmation, posts the finish request and drops the row on
 * success, and all these callbacks share pageIndex and shownTaskCenterBeans.
 */
package com.dralatec.bussticket.fragment;

import android.content.DialogInterface;
import android.icu.text.SimpleDateFormat;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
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
import com.dralatec.bussticket.bean.BaseBean;
import com.dralatec.bussticket.bean.TakingListBean;
import com.dralatec.bussticket.bean.TaskCenterBean;
import com.dralatec.bussticket.net.PublicNet;
import com.dralatec.bussticket.okhttp.exception.OkHttpException;
import com.dralatec.bussticket.okhttp.listener.DisposeDataListener;
import com.dralatec.bussticket.okhttp.request.RequestParams;
import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.ToastUtils;

import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnderwayOrderFrament extends BaseFragment {
    @BindView(R.id.rv_underway_order)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Next page to request. It is reset to 1 on init and on refresh, and only loadData advances
     * it, after a page of at least PAGESIZE rows.
     */
    private int pageIndex = 1;
    /**
     * Sent as pageSize. A returned page with fewer rows than this is taken as the last one.
     */
    private final int PAGESIZE = 100;
    private TakingListAdapter adapter;

    private  List<TaskCenterBean> taskCenterBeans = new ArrayList<>();
    /**
     * Backing list handed to the adapter at construction.
     */
    private  List<TaskCenterBean> shownTaskCenterBeans = new ArrayList<>();
    /**
     * Hold the raw car and goods lists of the latest successful response; getOrderList points them
     * at each new response's lists.
     */
    private List<TakingListBean.DataBean.TakingCarModelListBean> takingCarModelListBeans = new ArrayList<>();
    private List<TakingListBean.DataBean.TakingGoodsModelListBean> takingGoodsModelListBeans = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_underway_order_frament;
    }
    @Override
    protected void initialized() {
        // The request goes out before initRecycleView runs, and its response reaches loadData,
        // which uses the adapter that initRecycleView assigns, so both calls belong together here.
        pageIndex = 1;
        getOrderList(pageIndex);
        initRecycleView();


    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * Sorts the list in place into ascending addTime order and returns that same list: each
     * position i is compared with every later j and swapped whenever j's time is earlier. For
     * addTimes 10:00, 09:00, 11:00 on one day, i=0 swaps with j=1 to give 09:00, 10:00, 11:00, and
     * no later pair swaps. Both strings must match yyyy-MM-dd HH:mm:ss.
     */
    public List<TaskCenterBean> listSort(List<TaskCenterBean> list, int direc) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        TaskCenterBean temp = new TaskCenterBean();
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = i + 1; j < list.size(); j++) {
                // A fresh ParsePosition is made for each parse, since parse advances the index it
                // is given and a reused one would start past the end of the string.
                ParsePosition pos = new ParsePosition(0);
                ParsePosition pos1 = new ParsePosition(0);
                Date dt1 = format.parse(list.get(i).getAddTime(), pos);
                Date dt2 = format.parse(list.get(j).getAddTime(), pos1);
                // before is strict, so rows with equal timestamps are never swapped.
                if (dt2.before(dt1)) {
                    temp = list.get(i);
                    list.set(i, list.get(j));
                    list.set(j, temp);
                }
            }
        }
        return list;
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TakingListAdapter(R.layout.item_taking_list, shownTaskCenterBeans,1);
        // view_empty, inflated into the RecyclerView's parent, shows whenever the adapter has no
        // rows, for example after a non-200 first page.
        adapter.setEmptyView(R.layout.view_empty, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps look rows up in the adapter's list (every page), not the newest page.
                List<TaskCenterBean> rows = adapter.getData();

                // Only taps on a row's status view do anything. The row's type picks the dialog
                // and which order number is sent: type 1 reads carsorderNo, type 2 reads
                // goodsorderNo, and any other type does nothing.
                if (view.getId() == R.id.status) {
                    if (rows.get(position).getType() ==1){
                        // Asks the user to confirm that the passenger has reached the destination;
                        // only the positive button sends the finish request.
                        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                                .setTitle("提示")
                                .setMessage("确定乘客到达目的地吗？")
                                .setIcon(R.mipmap.newlogo)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // A progress dialog covers the request, and both callbacks
                                        // dismiss it before anything else.
                                        show("提示", "请稍后...");
                                        String url = urlBuilder.getDomain() + "/api/postOrderFinish";
                                        Map<String , String> params = new HashMap<>();
                                        params.put("token", MyApplication.getToken());
                                        params.put("type","1");
                                        // position was captured when the row was tapped, so the
                                        // order number comes from whatever row sits at that index
                                        // when the user confirms.
                                        params.put("orderNo",String.valueOf(rows.get(position).getCarsorderNo()));
                                        PublicNet.post(url, new RequestParams(params), new DisposeDataListener<BaseBean>() {
                                            @Override
                                            public void onSuccess(BaseBean responseObj) {
                                                dismiss();
                                                // Only a 200 code removes the row at the tapped
                                                // position and redraws the whole list. Any other
                                                // code leaves the list as it is and shows the
                                                // server's message.
                                                if (responseObj.getCode() == 200){
                                                    rows.remove(position);
                                                    adapter.notifyDataSetChanged();
                                                    ToastUtils.showLongToast("订单已完成，可以在已完成订单查看！");
                                                }else{
                                                    ToastUtils.showShortToast(responseObj.getMessage());
                                                }
                                            }

                                            @Override
                                            public void onFailure(Object reasonObj) {
                                                dismiss();
                                                // reasonObj is cast to OkHttpException and its error
                                                // message is shown; the list is not changed.
                                                OkHttpException okHttpException = (OkHttpException) reasonObj;
                                                ToastUtils.showShortToast(okHttpException.getEmsg().toString());
                                            }
                                        });

                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ToastUtils.showLongToast("已取消");
                                    }
                                }).create();
                        alertDialog.show();
                    }
                    if (rows.get(position).getType() ==2){
                        // Same flow as the type 1 dialog, but it confirms the food delivery and
                        // sends type 2 with goodsorderNo.
                        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                                .setTitle("提示")
                                .setMessage("确定餐品已送达吗？")
                                .setIcon(R.mipmap.newlogo)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        show("提示", "请稍后...");
                                        String url = urlBuilder.getDomain() + "/api/postOrderFinish";
                                        Map<String , String> params = new HashMap<>();
                                        params.put("token", MyApplication.getToken());
                                        params.put("type","2");
                                        params.put("orderNo",String.valueOf(rows.get(position).getGoodsorderNo()));
                                        PublicNet.post(url, new RequestParams(params), new DisposeDataListener<BaseBean>() {
                                            @Override
                                            public void onSuccess(BaseBean responseObj) {
                                                dismiss();
                                                if (responseObj.getCode() == 200){
                                                    rows.remove(position);
                                                    adapter.notifyDataSetChanged();
                                                    ToastUtils.showLongToast("订单已完成，可以在已完成订单查看！");
                                                }else{
                                                    ToastUtils.showShortToast(responseObj.getMessage());
                                                }
                                            }

                                            @Override
                                            public void onFailure(Object reasonObj) {
                                                dismiss();
                                                OkHttpException okHttpException = (OkHttpException) reasonObj;
                                                ToastUtils.showShortToast(okHttpException.getEmsg().toString());
                                            }
                                        });
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ToastUtils.showLongToast("已取消");
                                    }
                                }).create();
                        alertDialog.show();
                    }

                }
            }
        });
        // The classic header and footer give the pull-down refresh and pull-up load-more
        // indicators.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Refresh restarts from page 1, and load-more asks for the page that loadData last
        // advanced to.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (adapter != null) {
                    // pageIndex here is already the next page, since loadData increments it after
                    // each full page.
                    getOrderList(pageIndex);
                }

            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Empties the shown list and, through setNewData, the adapter right away, so the
                // list stays blank until the page 1 response arrives. finishRefresh(500) ends the
                // header animation after 500 ms without waiting for that response.
                shownTaskCenterBeans.clear();
                pageIndex = 1;
                getOrderList(pageIndex);
                adapter.setNewData(shownTaskCenterBeans);
                smartRefreshLayout.finishRefresh(500);
            }
        });
    }

    /**
     * Posts its work to the UI thread because it touches the adapter and the refresh layout.
     * Example: page 1 returns 100 rows, so they replace the list, pageIndex becomes 2 and
     * load-more stays on. Page 2 then returns 37 rows, which are appended, and load-more is closed
     * with no more data. An empty page 1 clears the list and closes load-more.
     */
    private void loadData(List<TaskCenterBean> data) {

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reads the pageIndex field when the runnable runs, not the page number that was
                // requested.
                if (pageIndex == 1) {
                    adapter.setNewData(data);

                } else {
                    adapter.addData(data);
                    smartRefreshLayout.finishLoadMore(500);

                }
                // A page shorter than PAGESIZE is taken as the last one: the footer stops offering
                // load-more and pageIndex stays where it is.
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
     * Shows a progress dialog and requests one page of takingList. The parameter shadows the
     * field, so the field changes only later, in loadData. A non-200 code yields an empty page
     * that still goes through listSort and loadData. A failure only dismisses the dialog and shows
     * a toast, leaving the list and pageIndex unchanged.
     */
    private void getOrderList(int pageIndex) {
        show("提示", "请稍后...");
        String url = urlBuilder.getDomain() + "/api/takingList";
        Map<String , String> params = new HashMap<>();
        params.put("token", MyApplication.getToken());
        // pageIndex and pageSize are sent as strings, and state 1 is the filter sent for this
        // list.
        params.put("pageIndex",String.valueOf(pageIndex));
        params.put("pageSize",String.valueOf(PAGESIZE));
        params.put("state","1");
        PublicNet.get(url, new RequestParams(params), new DisposeDataListener<TakingListBean>() {
            @Override
            public void onSuccess(TakingListBean responseObj) {
                dismiss();
                List<TaskCenterBean> data = new ArrayList<>();
                if(responseObj.getCode() == 200){
                    // Clears the previous response's lists before the fields are pointed at this
                    // response's lists.
                    takingCarModelListBeans.clear();
                    takingGoodsModelListBeans.clear();
                    takingCarModelListBeans = responseObj.getData().getTakingCarModelList();
                    // Car orders fill the cars fields and carsorderNo; goods orders below fill the
                    // goods fields, goodsorderNo and count. type and addTime are copied for both,
                    // and the click handler picks the order number by that type.
                    for(int i = 0;i < takingCarModelListBeans.size();i++){
                        TaskCenterBean taskCenterBean = new TaskCenterBean();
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
                        data.add(taskCenterBean);
                    }
                    takingGoodsModelListBeans = responseObj.getData().getTakingGoodsModelList();
                    // Goods rows are added after the car rows, and listSort then mixes both kinds
                    // by addTime.
                    for(int i = 0;i < takingGoodsModelListBeans.size();i++) {
                        TaskCenterBean taskCenterBean = new TaskCenterBean();
                        taskCenterBean.setGoodssaleUserName(takingGoodsModelListBeans.get(i).getSaleUserName());
                        taskCenterBean.setGoodssalePhone(takingGoodsModelListBeans.get(i).getSalePhone());
                        taskCenterBean.setGoodsorigin(takingGoodsModelListBeans.get(i).getOrigin());
                        taskCenterBean.setGoodsdestination(takingGoodsModelListBeans.get(i).getDestination());
                        taskCenterBean.setGoodsdistance2(takingGoodsModelListBeans.get(i).getDistance2());
                        taskCenterBean.setGoodsmoney(takingGoodsModelListBeans.get(i).getMoney());
                        taskCenterBean.setGoodsddet(takingGoodsModelListBeans.get(i).getDdet());
                        taskCenterBean.setGoodsdlon(takingGoodsModelListBeans.get(i).getDlon());
                        taskCenterBean.setGoodsodet(takingGoodsModelListBeans.get(i).getOdet());
                        taskCenterBean.setGoodsolon(takingGoodsModelListBeans.get(i).getOlon());
                        taskCenterBean.setType(takingGoodsModelListBeans.get(i).getType());
                        taskCenterBean.setCount(takingGoodsModelListBeans.get(i).getCount());
                        taskCenterBean.setAddTime(takingGoodsModelListBeans.get(i).getAddTime());
                        taskCenterBean.setGoodsorderNo(takingGoodsModelListBeans.get(i).getOrderNo());
                        data.add(taskCenterBean);
                    }
                }
                // listSort sorts the page in place, and the same instance is passed to loadData.
                shownTaskCenterBeans = listSort(data,0);
                loadData(data);
            }

            @Override
            public void onFailure(Object reasonObj) {
                dismiss();
                OkHttpException okHttpException = (OkHttpException) reasonObj;
                ToastUtils.showShortToast(okHttpException.getEmsg().toString());

            }
        });
    }

}
