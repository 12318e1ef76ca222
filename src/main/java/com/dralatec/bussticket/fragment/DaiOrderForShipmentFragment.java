/*
 * Lists orders fetched with status 2 from the orderStatusList endpoint, ten per page, and lets the
 * user open an order's details or mark it shipped. getOrderStatusList fetches a page and appends
 * it to orderVoList, then loadData updates the adapter on the UI thread and advances pageIndex.
 * The refresh layout's listeners request the next page or restart from page 1. Tapping the status
 * button posts to deliverGoods: a reply type of 0 opens a dialog that collects courier details for
 * deliverFreedomGoods, and type 1 removes the row at once. All these callbacks share orderVoList
 * and pageIndex, and match rows to orders by adapter position.
 */
package com.dralatec.bussticket.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.dralatec.bussticket.activity.OrderDetailsActivity;
import com.dralatec.bussticket.adapter.ShopOrderAdapter;
import com.dralatec.bussticket.bean.BaseBean;
import com.dralatec.bussticket.bean.ShopOrderBean;
import com.dralatec.bussticket.bean.TakingListBean;
import com.dralatec.bussticket.net.PublicNet;
import com.dralatec.bussticket.okhttp.exception.OkHttpException;
import com.dralatec.bussticket.okhttp.listener.DisposeDataListener;
import com.dralatec.bussticket.okhttp.request.RequestParams;
import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 待发货
 */
public class DaiOrderForShipmentFragment extends BaseFragment {
    /**
     * Assigned by DaiOrderForShipmentFragment_ViewBinding, which looks up R.id.rv_dai_order in the
     * inflated view.
     */
    @BindView(R.id.rv_dai_order)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Rows asked for per page; loadData also compares each page's size with it to decide whether
     * more pages exist.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * 1-based number of the next page to request; set back to 1 on refresh or when the page
     * becomes visible, and moved on by loadData only after a full page.
     */
    private int pageIndex = 1;
    private ShopOrderAdapter adapter;

    /**
     * Backing list of the adapter's rows, in display order; click handlers index into it by
     * adapter position, so it has to change together with the adapter.
     */
    private List<ShopOrderBean.DataBean.OrderVoListBean> orderVoList = new ArrayList<>();
    private List<TakingListBean.DataBean.TakingGoodsModelListBean> takingGoodsModelListBeans = new ArrayList<>();
    /**
     * Last type returned by deliverGoods: 0 leads to the courier-details dialog, 1 to removing the
     * row directly.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dai_order_for_shipment;
    }

    /**
     * Reloads from page 1 each time the fragment becomes visible; nothing is requested while
     * urlBuilder is still null, because getOrderStatusList builds its URL from it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser&&urlBuilder!=null){
            orderVoList.clear();
            pageIndex = 1;
            getOrderStatusList(pageIndex);
            // Builds a new adapter over the same orderVoList and registers the click and refresh
            // listeners again on the bound views.
            initRecycleView();
        }
    }

    /**
     * First load once the view is ready; the response arrives later, so the adapter starts empty
     * and loadData fills it.
     */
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
     * Requests one page of status-2 orders. Only a 200 code with a non-empty list changes
     * orderVoList; an empty list tells the footer there is no more data, and any other code
     * changes nothing.
     */
    private void getOrderStatusList(int pageNum) {
        String url = urlBuilder.getDomain() + "/api/orderStatusList";
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getToken());
        params.put("pageIndex", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        // The same status value 2 is also passed to the adapter and, as the state extra, to
        // OrderDetailsActivity.
        params.put("status", "2");
        PublicNet.get(url, new RequestParams(params), new DisposeDataListener<ShopOrderBean>() {
            @Override
            public void onSuccess(ShopOrderBean shopOrderBean) {
                if (shopOrderBean.getCode() == 200) {
                    List<ShopOrderBean.DataBean.OrderVoListBean> data = shopOrderBean.getData().getOrderVoList();
                    if (data.size() > 0) {
                        // This keeps orderVoList aligned with the rows the adapter shows, since
                        // click handlers look up orders by position in it. Page 1 starts it again.
                        if (pageNum == 1) {
                            orderVoList.clear();
                        }
                        orderVoList.addAll(shopOrderBean.getData().getOrderVoList());
                        loadData(data);
                    } else {
                        // An empty page, including an empty first page, stops further load-more;
                        // orderVoList and the adapter keep the rows they already had.
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                // The failure object is cast to OkHttpException to read its message, and the
                // footer is closed in its failed state.
                OkHttpException okHttpException = (OkHttpException) reasonObj;
                ToastUtils.showShortToast(okHttpException.getEmsg().toString());
                smartRefreshLayout.finishLoadMore(false);
            }
        });

    }

    /**
     * Page 1 hands orderVoList to the adapter and later pages refresh it. A page shorter than
     * PAGE_SIZE ends loading; for example, 7 rows at size 10 means no more data. A full page moves
     * pageIndex on to the next request.
     */
    private void loadData(List<ShopOrderBean.DataBean.OrderVoListBean> data) {
        // View changes are posted through ThreadUtils.runOnUiThread so they run on the UI thread,
        // whichever thread delivers the response.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The adapter shows orderVoList itself, which already holds this page.
                if (pageIndex == 1) {
                    adapter.setNewData(orderVoList);
                } else {
                    adapter.notifyDataSetChanged();
                    //这个方法是加载成功之后 的刷新
                    smartRefreshLayout.finishLoadMore(500);
                }
//                如果数据小于传过去的数据  就不再刷新
                if (data.size() < PAGE_SIZE) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Example: page 1 returning 10 rows sets pageIndex to 2, so the next load-more
                    // asks for page 2.
                    pageIndex += 1;
                    L.d("还有更多数据，下拉加载咯");
                    smartRefreshLayout.finishLoadMore(500);
                }
            }
        });
    }

    /**
     * Connects a fresh ShopOrderAdapter to orderVoList and sets up the refresh layout; it runs on
     * the first load and on each visibility reload, and each run replaces the previous adapter and
     * listeners.
     */
    private void initRecycleView() {
        adapter = new ShopOrderAdapter(R.layout.item_shop_order, orderVoList, 2);
        // The empty view goes into the RecyclerView's parent and shows while orderVoList has no
        // rows.
        adapter.setEmptyView(R.layout.view_empty, (ViewGroup) recyclerView.getParent());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.goods_detail:
                        // Opens details for the tapped order with state 2 and its order number,
                        // read from orderVoList at the tapped position.
                        Intent intent = new Intent(getContext(), OrderDetailsActivity.class);
                        intent.putExtra("state", 2);
                        intent.putExtra("orderNumber", orderVoList.get(position).getOrderNumber());
                        startActivity(intent);
                        break;
                    case R.id.status:
                        // Marks the tapped order as shipped. The reply's data type picks the next
                        // step: 0 asks for courier details and 1 removes the row; any other type
                        // does nothing. A non-200 code shows the server message in a long toast.
                        String url = urlBuilder.getDomain() + "/api/deliverGoods";
                        HashMap<String, String> params = new HashMap<>();
                        params.put("token", MyApplication.getToken());
                        L.e(position + "....." + orderVoList.size() + "..." + pageIndex);
                        params.put("orderNumber", orderVoList.get(position).getOrderNumber());
                        PublicNet.post(url, new RequestParams(params), new DisposeDataListener<TakingListBean>() {
                            @Override
                            public void onSuccess(TakingListBean takingListBean) {
                                if (takingListBean.getCode() == 200) {
                                    type = takingListBean.getData().getType();
                                    if (type == 0) {
                                        // The position captured at tap time is passed on, so the
                                        // dialog later removes the row at that same index.
                                        showDialog(orderVoList.get(position).getOrderNumber(), takingListBean.getMessage(), position);
                                    } else if (type == 1) {
                                        // The same list goes back to setNewData after the removal,
                                        // so the adapter redraws without that row.
                                        orderVoList.remove(position);
                                        adapter.setNewData(orderVoList);
                                        ToastUtils.showShortToast(takingListBean.getMessage());
                                    }
                                } else {
                                    ToastUtils.showLongToast(takingListBean.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(Object reasonObj) {
                                OkHttpException okHttpException = (OkHttpException) reasonObj;
                                ToastUtils.showShortToast(okHttpException.getEmsg().toString());
                            }
                        });
                        break;
                }
            }
        });
        // 设置刷新头部
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        // 设置底部
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // 设置下拉和上拉监听器
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for pageIndex, which loadData has already moved past the last full page;
                // after two full pages it is 3.
                if (null != adapter) {
                    getOrderStatusList(pageIndex);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the rows and restarts at page 1. The adapter shows the emptied list at
                // once, and loadData refills it when the response arrives. The header closes after
                // 500 ms whatever the request's outcome.
                orderVoList.clear();
                pageIndex = 1;
                getOrderStatusList(pageIndex);
                adapter.setNewData(orderVoList);
                smartRefreshLayout.finishRefresh(500);
            }
        });
    }

    /**
     * Collects courier name, phone and tracking number for an order whose deliverGoods reply had
     * type 0, and posts them to deliverFreedomGoods. The dialog stays open until a 200 reply or a
     * tap on the close view; a non-200 reply or a failure only shows a toast.
     */
    private void showDialog(String orderNumber, String message, final int position) {
        final Dialog dialog = new Dialog(getContext(), R.style.ActionSheetDialogStyle);
        //将布局设置给Dialog
        dialog.setContentView(R.layout.dialog_fahuo_tishi);
        //获取Dialog的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);
        //设置窗体动画
        dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        // The window wraps its content; together with Gravity.CENTER this keeps the dialog in the
        // middle of the screen.
        int width = WindowManager.LayoutParams.WRAP_CONTENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setLayout(width, height);
        dialog.show();//显示对话框
        // These lookups find the views from the dialog_fahuo_tishi layout set as content above.
        TextView ok = dialog.findViewById(R.id.ok);
        TextView no = dialog.findViewById(R.id.X);
        final EditText editText_name = dialog.findViewById(R.id.name);
        final EditText editText_phone = dialog.findViewById(R.id.phone);
        final EditText editText_number = dialog.findViewById(R.id.number);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = editText_name.getText().toString();
                String phone = editText_phone.getText().toString();
                String number = editText_number.getText().toString();
                // All three fields must be non-empty; if any is blank nothing is sent and a toast
                // asks the user to complete the form.
                if (name != null && !name.equals("") && phone != null && !phone.equals("") && number != null && !number.equals("")) {
                    String url = urlBuilder.getDomain() + "/api/deliverFreedomGoods";
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("token", MyApplication.getToken());
                    params.put("orderNumber", orderNumber);
                    // expNo carries the tracking number, expName the courier name and expPhone the
                    // phone, read from the three fields.
                    params.put("expNo", number);
                    params.put("expName", name);
                    params.put("expPhone", phone);
                    PublicNet.post(url, new RequestParams(params), new DisposeDataListener<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean baseBean) {
                            if (baseBean.getCode() == 200) {
                                dialog.dismiss();
                                // Removes the row at the position captured when the status button
                                // was tapped, then hands the same list back to the adapter to
                                // redraw.
                                orderVoList.remove(position);
                                adapter.setNewData(orderVoList);
                                ToastUtils.showShortToast(baseBean.getMessage());
                            } else {
                                ToastUtils.showShortToast(baseBean.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Object reasonObj) {
                            OkHttpException okHttpException = (OkHttpException) reasonObj;
                            ToastUtils.showShortToast(okHttpException.getEmsg().toString());
                            L.e(okHttpException.getEmsg().toString() + ".......");
                        }
                    });
                } else {
                    ToastUtils.showLongToast("请完善信息！");
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
