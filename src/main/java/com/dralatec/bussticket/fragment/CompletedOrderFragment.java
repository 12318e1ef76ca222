/*
 * Lists taking orders requested with state 2, merging car and goods entries into one list of
 * TaskCenterBean rows. Both setUserVisibleHint and initialized start at page 1 and rebuild the
 * adapter and refresh listeners. getOrderList sends the request and, on success, converts both
 * response lists, sorts them through an UnderwayOrderFrament instance and gives the unsorted page
 * to loadData for the UI thread. pageIndex is shared between the loaders and the load-more
 * listener, and shownTaskCenterBeans is the list each new adapter is built on.
 */
package com.dralatec.bussticket.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.svideo.common.utils.ThreadUtils;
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
import com.dralatec.bussticket.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompletedOrderFragment extends BaseFragment {

    @BindView(R.id.rv_completed_order)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private int pageIndex = 1;
    /**
     * A response with fewer than 100 combined car and goods rows ends paging.
     */
    private final int PAGESIZE = 100;
    private TakingListAdapter adapter;
    /**
     * Used only for its listSort method, which orders the merged rows.
     */
    private UnderwayOrderFrament frament = new UnderwayOrderFrament();
    private List<TaskCenterBean> taskCenterBeans = new ArrayList<>();
    /**
     * Backing list for each new adapter; cleared before page 1 is loaded from the visibility hint
     * or a pull-down refresh.
     */
    private List<TaskCenterBean> shownTaskCenterBeans = new ArrayList<>();

    /**
     * Hold the car and goods lists of the latest response; each is cleared and then replaced by
     * the response's own list.
     */
    private List<TakingListBean.DataBean.TakingCarModelListBean> takingCarModelListBeans = new ArrayList<>();
    private List<TakingListBean.DataBean.TakingGoodsModelListBean> takingGoodsModelListBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_completed_order;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && urlBuilder != null) {
            // Clearing first means the new adapter is built on an empty list.
            shownTaskCenterBeans.clear();
            pageIndex = 1;
            getOrderList(pageIndex);
            initRecycleView();
        }
    }

    @Override
    protected void initialized() {
        pageIndex = 1;
        getOrderList(pageIndex);
        initRecycleView();

    }


    @Override
    protected void initListener() {

    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The last argument 2 matches the state sent in the request.
        adapter = new TakingListAdapter(R.layout.item_taking_list, shownTaskCenterBeans, 2);
        // The empty view is attached to the RecyclerView's parent and is shown while the adapter
        // has no rows.
        adapter.setEmptyView(R.layout.view_empty, (ViewGroup) recyclerView.getParent());

        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex advances only after a full page of 100, so this asks for the page
                // after the last full one.
                if (adapter != null) {
                    getOrderList(pageIndex);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears and restarts at page 1, shows the emptied list right away and closes the
                // header after 500 ms, whenever the response arrives.
                shownTaskCenterBeans.clear();
                pageIndex = 1;
                getOrderList(pageIndex);
                adapter.setNewData(shownTaskCenterBeans);
                smartRefreshLayout.finishRefresh(500);
            }
        });

    }


    /**
     * Applies merged rows on the UI thread: page 1 replaces the adapter's data, later pages are
     * appended. With PAGESIZE 100, 40 car rows plus 70 goods rows (110) advance pageIndex, while
     * 30 plus 20 (50) marks no more data.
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
                // A full page means more data may follow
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


    @Override
    public void onClick(View v) {

    }

    /**
     * Sends token, page number, page size and state 2; the pageIndex parameter shadows the field
     * that loadData reads.
     */
    private void getOrderList(int pageIndex) {
        String url = urlBuilder.getDomain() + "/api/takingList";
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getToken());
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(PAGESIZE));
        params.put("state", "2");
        PublicNet.get(url, new RequestParams(params), new DisposeDataListener<TakingListBean>() {
            @Override
            public void onSuccess(TakingListBean responseObj) {
                // Car and goods orders are merged into one list
                List<TaskCenterBean> taskCenterBeans = new ArrayList<>();
                if (responseObj.getCode() == 200) {
                    takingCarModelListBeans.clear();
                    takingGoodsModelListBeans.clear();
                    // The field now refers to the response's list; car rows enter the merged list
                    // first and goods rows after them.
                    takingCarModelListBeans = responseObj.getData().getTakingCarModelList();
                    // Each car entry is copied field by field into a new TaskCenterBean through
                    // the car setters, plus the shared type and add time.
                    for (int i = 0; i < takingCarModelListBeans.size(); i++) {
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
                        taskCenterBeans.add(taskCenterBean);
                    }
                    takingGoodsModelListBeans = responseObj.getData().getTakingGoodsModelList();
                    // Goods entries fill the goods setters, plus count, type and add time; no
                    // order number is copied for them.
                    for (int i = 0; i < takingGoodsModelListBeans.size(); i++) {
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
                        taskCenterBeans.add(taskCenterBean);
                    }
                }
                // Runs even when the code is not 200, in which case the list is empty. The adapter
                // was built on the previous shownTaskCenterBeans, so this new sorted list is not the
                // one the adapter holds.
                shownTaskCenterBeans = frament.listSort(taskCenterBeans, 1);
                  loadData(taskCenterBeans);
            }

            @Override
            public void onFailure(Object reasonObj) {
                // Expects an OkHttpException and toasts its message; finishLoadMore(false) closes
                // the footer as a failed load.
                ToastUtils.showShortToast(((OkHttpException) reasonObj).getEmsg().toString());
                smartRefreshLayout.finishLoadMore(false);
            }
        });
    }

}
