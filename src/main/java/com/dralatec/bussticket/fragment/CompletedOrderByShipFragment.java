/*
 * Shows a paged list of shop orders requested with status 4 and opens an order's details when a
 * row's detail view is tapped. Both setUserVisibleHint and initialized reset pageIndex to 1,
 * request the first page and rebuild the adapter and refresh listeners. getOrderStatusList sends
 * the query, collects rows into orderVoList in its callback and passes the page to loadData, which
 * updates the adapter on the UI thread and advances pageIndex. orderVoList is shared by the
 * adapter and the click handler, which reads order numbers by row position.
 */
package com.dralatec.bussticket.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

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
import com.dralatec.bussticket.activity.OrderDetailsActivity;
import com.dralatec.bussticket.adapter.ShopOrderAdapter;
import com.dralatec.bussticket.bean.ShopOrderBean;
import com.dralatec.bussticket.net.PublicNet;
import com.dralatec.bussticket.okhttp.exception.OkHttpException;
import com.dralatec.bussticket.okhttp.listener.DisposeDataListener;
import com.dralatec.bussticket.okhttp.request.RequestParams;
import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompletedOrderByShipFragment extends BaseFragment {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Rows asked for per request; loadData compares each returned page against it to decide
     * whether another page may exist.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Next page to request, starting at 1; loadData increments it only after a full page, so a
     * short page leaves it unchanged.
     */
    private int pageIndex = 1;
    @BindView(R.id.rv_dai_order)
    RecyclerView recyclerView;
    private ShopOrderAdapter adapter;
    /**
     * Rows collected across pages in arrival order; the adapter is built on this list and click
     * positions index into it.
     */
    private List<ShopOrderBean.DataBean.OrderVoListBean> orderVoList = new ArrayList<>();
     @Override
    protected int getLayoutId() {
        return R.layout.fragment_dai_order_for_shipment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The urlBuilder check keeps getOrderStatusList from running before it can build the
        // request URL.
        if (isVisibleToUser && urlBuilder != null) {
            pageIndex = 1;
            getOrderStatusList(pageIndex);

            // Each time the fragment becomes visible a new adapter replaces the previous one and
            // the refresh listeners are registered again.
            initRecycleView();
        }
    }

    @Override
    protected void initialized() {
        pageIndex = 1;
        getOrderStatusList(pageIndex);

        initRecycleView();
    }


    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Requests one page with the fixed page size; the pageIndex parameter shadows the field, so
     * the clear-on-page-1 check uses the requested page while loadData reads the field.
     */
    private void getOrderStatusList(int pageIndex) {
        String url = urlBuilder.getDomain() + "/api/orderStatusList";
        HashMap<String,String> params = new HashMap<>();
        params.put("token", MyApplication.getToken());
        params.put("pageIndex",String.valueOf(pageIndex));
        params.put("pageSize",String.valueOf(PAGE_SIZE));
        params.put("status","4");

        PublicNet.get(url, new RequestParams(params), new DisposeDataListener<ShopOrderBean>() {
            @Override
            public void onSuccess(ShopOrderBean responseObj) {
                // Responses with a code other than 200 are ignored, leaving the load-more footer
                // as it was.
                if (responseObj.getCode() == 200){
                    List<ShopOrderBean.DataBean.OrderVoListBean> list = responseObj.getData().getOrderVoList();
                    if (list.size() > 0) {
                        // Page 1 starts the list again, so click positions match the rows shown.
                        if (pageIndex == 1) {
                            orderVoList.clear();
                        }
                        orderVoList.addAll(responseObj.getData().getOrderVoList());
                          loadData(list);
                    }else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                 // Expects reasonObj to be an OkHttpException and shows its message as a short
                 // toast; the footer is not finished on this path.
                 ToastUtils.showShortToast(((OkHttpException) reasonObj).getEmsg().toString());
            }
        });
    }

    /**
     * Applies one page on the UI thread: page 1 replaces the adapter's data, later pages are
     * appended. With PAGE_SIZE 10, a page of 10 rows moves pageIndex from 1 to 2, while a page of
     * 7 ends loading with no more data.
     */
    private void loadData(final List<ShopOrderBean.DataBean.OrderVoListBean> orderVoBeans) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pageIndex == 1) {
                    adapter.setNewData(orderVoBeans);
                } else {
                    adapter.addData(orderVoBeans);
                    smartRefreshLayout.finishLoadMore(500);
                }
                // A full page means more data may follow
                if (orderVoBeans.size() < PAGE_SIZE) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageIndex++;
                    L.d("还有更多数据，下拉加载咯");
                    smartRefreshLayout.finishLoadMore(500);
                }
            }
        });
    }
    private void initRecycleView() {
        // Passes the same value 4 used in the status query, with orderVoList as the adapter's
        // backing list.
        adapter = new ShopOrderAdapter(R.layout.item_shop_order, orderVoList,4);
        // The empty view is attached to the RecyclerView's parent and is shown while the adapter
        // has no rows.
        adapter.setEmptyView(R.layout.view_empty, (ViewGroup) recyclerView.getParent());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.goods_detail:
                        Intent intent = new Intent(getContext(), OrderDetailsActivity.class);
                        intent.putExtra("state",4);
                        // position indexes orderVoList, so it only matches the tapped row while
                        // the adapter shows the same rows in the same order.
                        intent.putExtra("orderNumber",orderVoList.get(position).getOrderNumber());
                        startActivity(intent);
                        break;
                }
            }
        });
         smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the pageIndex that loadData left after the last full page.
                if (adapter != null) {
                    getOrderStatusList(pageIndex);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarts at page 1, points the adapter back at orderVoList at once and closes
                // the header after 500 ms, without waiting for the response.
                pageIndex = 1;
                getOrderStatusList(pageIndex);
                adapter.setNewData(orderVoList);
                smartRefreshLayout.finishRefresh(500);
            }
        });
    }
}
