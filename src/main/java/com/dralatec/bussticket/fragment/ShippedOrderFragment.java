/*
 * Lists the user's orders fetched with status 3, ten per page, in a pull-to-refresh list whose
 * rows open an order-detail screen. initialized, and each later time the fragment becomes visible,
 * reset pageIndex to 1, request the first page and rebuild the adapter. getOrderStatusList fetches
 * one page; on success it keeps orderVoList in step and hands the rows to loadData. loadData then,
 * on the UI thread, either replaces or appends adapter data and decides whether another page
 * exists. pageIndex is shared state: loadData advances it after a full page, and the load-more
 * listener requests whatever page it then holds.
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

public class ShippedOrderFragment extends BaseFragment {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_dai_order)
    RecyclerView recyclerView;
    private ShopOrderAdapter adapter;
    /**
     * Next page to request; reset to 1 on init, visibility and refresh, and advanced only by
     * loadData after a full page arrives.
     */
    private int pageIndex = 1;
    /**
     * Rows loaded so far across pages; the adapter is built over it and the detail click reads the
     * order number from it by position.
     */
    private List<ShopOrderBean.DataBean.OrderVoListBean> orderVoList = new ArrayList<>();
    private static final int PAGE_SIZE = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dai_order_for_shipment;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initialized() {
        pageIndex = 1;
        getOrderStatusList(pageIndex);
        initRecycleView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // urlBuilder comes from the base fragment and getOrderStatusList dereferences it, so the
        // reload is skipped while it is null; otherwise a visible fragment restarts from page 1
        // with a fresh adapter.
        if (isVisibleToUser && urlBuilder!=null) {
            pageIndex = 1;
            getOrderStatusList(pageIndex);
            initRecycleView();
        }
    }

    /**
     * The pageIndex parameter shadows the field, so the callback's page-1 check tests the page
     * that was requested, not the field's current value.
     */
    private void getOrderStatusList(int pageIndex) {
        String url = urlBuilder.getDomain() + "/api/orderStatusList";
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getToken());
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        // Status 3 is the same value passed to the adapter and sent as the detail screen's state
        // extra.
        params.put("status", "3");
        PublicNet.get(url, new RequestParams(params), new DisposeDataListener<ShopOrderBean>() {
            @Override
            public void onSuccess(ShopOrderBean response) {
                // Responses with any other code are dropped without a message; the list and footer
                // stay as they were.
                if (response.getCode() == 200) {
                    List<ShopOrderBean.DataBean.OrderVoListBean> orderVoListBeanList = response.getData().getOrderVoList();
                    // An empty page means the previous request was the last full one, so the
                    // footer is switched to no-more-data without touching the adapter.
                    if (orderVoListBeanList.size() > 0) {
                        // Page 1 starts the list again, so click positions match the rows shown.
                        if (pageIndex == 1) {
                            orderVoList.clear();
                        }
                        orderVoList.addAll(response.getData().getOrderVoList());
                        loadData(orderVoListBeanList);
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                // The failure reason is cast to OkHttpException, so the listener relies on the
                // network layer reporting that type; its message is shown as a toast.
                OkHttpException exception = (OkHttpException) reasonObj;
                ToastUtils.showShortToast(exception.getEmsg().toString());
            }
        });
    }

    /**
     * Runs on the UI thread because it changes adapter and refresh-layout state. Here pageIndex is
     * the field: on page 1 the adapter's data is replaced, on later pages appended. A page shorter
     * than PAGE_SIZE ends paging, while a full page moves pageIndex on. For example, page 1 with
     * 10 rows sets it to 2 for the next load-more, and page 2 with 4 rows then marks no more data.
     */
    private void loadData(final List<ShopOrderBean.DataBean.OrderVoListBean> data) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pageIndex == 1) {
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                    smartRefreshLayout.finishLoadMore(500);
                }
                //判断是否有更多数据
                if (data.size() < PAGE_SIZE) {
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

        // The last argument, 3, matches the status requested from the server; the adapter is
        // recreated on every call, so the listeners below are registered again on the new
        // instance.
        adapter = new ShopOrderAdapter(R.layout.item_shop_order, orderVoList, 3);
        // The empty view is attached to the RecyclerView's parent, which therefore has to be a
        // ViewGroup for the cast to succeed.
        adapter.setEmptyView(R.layout.view_empty, (ViewGroup) recyclerView.getParent());
        // 设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // 设置Adapter
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.goods_detail:
                        Intent intent = new Intent(getContext(), OrderDetailsActivity.class);
                        intent.putExtra("state", 3);
                        // The order number is looked up in orderVoList by the tapped row's
                        // position and sent with state 3 to the detail screen.
                        intent.putExtra("orderNumber", orderVoList.get(position).getOrderNumber());
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        // 加refreshheader以及其监听
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the page pageIndex currently holds, which loadData already advanced
                // past the last full page.
                if (adapter != null) {
                    getOrderStatusList(pageIndex);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1; the header is closed after a fixed 500 ms delay
                // rather than when the response arrives.
                pageIndex = 1;
                getOrderStatusList(pageIndex);
                adapter.setNewData(orderVoList);
                smartRefreshLayout.finishRefresh(500);
            }
        });
    }

    @Override
    public void onClick(View v) {
    }
}
