/*
 * Shows the user's orders for one status in a paged RecyclerView and runs order actions from taps
 * on item views. On each resume, refreshList resets paging and calls getOrderList, which sends a
 * GET request; the response is parsed on the network callback and handed to loadData, which
 * updates the adapter on the UI thread. The adapter's load-more listener calls getOrderList again,
 * so the request it sends depends on the pageIndex and refresh fields left by the last loadData.
 * Item child clicks pick an action from the clicked view and the order's status: delete, confirm
 * receipt, pay, open the order details, or open the shop's product list.
 */
package com.dralatec.bussticket.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.OrderDetailsActivity;
import com.dralatec.bussticket.activity.ProductListActivity;
import com.dralatec.bussticket.adapter.OrderManagementAdapter;
import com.dralatec.bussticket.bean.BaseBean;
import com.dralatec.bussticket.bean.CarListBean;
import com.dralatec.bussticket.bean.OrderBean;
import com.dralatec.bussticket.utils.AlertUtils;
import com.dralatec.bussticket.utils.HttpUtils;
import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.PayUtils;
import com.dralatec.bussticket.utils.ToastUtils;
import com.dralatec.bussticket.utils.UrlBuilder;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * 订单列表
 */
public class OrderFragment extends BaseFragment {
    /**
     * Used both as the pageSize request parameter and as the threshold in loadData: a page with
     * fewer than 4 orders is taken as the last one.
     */
    private static final int PAGE_SIZE = 4;

    @BindView(R.id.rv_order_list)
    RecyclerView orderList;

    /**
     * Initial list handed to the adapter; later pages reach the adapter through setNewData or
     * addData in loadData.
     */
    private List<OrderBean.DataBean.OrderListBean> orderListBean = new ArrayList<>();
    private OrderManagementAdapter adapter;
    /**
     * One-based number of the next page to request; refreshList resets it to 1, and loadData
     * advances it only after a full page.
     */
    private int pageIndex = 1;
    /**
     * While true, the next loadData replaces the adapter's rows instead of appending; loadData
     * clears it after applying the first page.
     */
    private boolean refresh = true;

    public static final String ORDER_DETAIL = "order_detail";

    private List<CarListBean.DataBean.CarBean> carlist = new ArrayList<>();

    /**
     * Sent as the status query parameter, so each instance lists one order state. It is also kept
     * in the arguments, from which a fragment the system recreates reads it back.
     */
    private int orderState;

    /**
     * Sets no arguments, so initialized leaves orderState at 0 and this instance queries status 0.
     */
    public OrderFragment() {

    }

    /**
     * The value is stored in the field and also in the arguments bundle under "orderState", which
     * initialized reads back.
     */
    public OrderFragment(int orderState) {
        this.orderState = orderState;
        Bundle args = new Bundle();
        args.putInt("orderState", orderState);
        setArguments(args);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    protected void initialized() {
        // Rereads the state from the arguments so an instance that only went through the
        // no-argument constructor still gets the value saved here.
        if (getArguments() != null) {
            orderState = getArguments().getInt("orderState");
        }
        orderList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrderManagementAdapter(R.layout.order_list_item, orderListBean);
        // The empty view is attached to the RecyclerView's parent and is shown while the adapter
        // has no rows.
        adapter.setEmptyView(R.layout.view_empty, (ViewGroup) orderList.getParent());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the page numbered by pageIndex, which loadData has already advanced
                // past the last full page.
                getOrderList();
            }
        }, orderList);
        orderList.setAdapter(adapter);
    }


    @Override
    protected void initListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderBean.DataBean.OrderListBean data = (OrderBean.DataBean.OrderListBean) adapter.getItem(position);
                L.e(position + "");
                List<OrderBean.DataBean.OrderListBean.Goods> goods = data.getGoodsList();
                switch (view.getId()) {
                    case R.id.btn_order_function:
                        // Statuses -1 and 4 offer deletion, 3 offers confirming receipt, 1 offers
                        // payment; any other status does nothing on this button.
                        switch (data.getStatus()) {
                            case -1:
                            case 4:
                                //删除订单
                                AlertUtils.alertDialog(getActivity(), "确认删除此订单", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        FormBody body = new FormBody.Builder()
                                                .add("token", MyApplication.getToken())
                                                .add("orderNumber", data.getOrderNumber()).build();
                                        show("提示", "操作中...");
                                        // A raw OkHttp callback runs off the main thread, so the
                                        // dialog dismissal, row removal and toast are posted
                                        // through ThreadUtils.runOnUiThread in each branch.
                                        HttpUtils.sendOkHttpPostRequest(urlBuilder.getDomain() + "/api/delOrder", body, new Callback() {
                                            @Override
                                            public void onFailure(Call call, IOException e) {
                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        dismiss();
                                                        ToastUtils.showl("删除订单失败");
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onResponse(Call call, Response response) throws IOException {
                                                // A response code of 200 means success; any other
                                                // code shows the server's message and leaves the row
                                                // in place.
                                                BaseBean bean = JSON.parseObject(response.body().string(), BaseBean.class);
                                                if (bean.getCode() == 200) {
                                                    ThreadUtils.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            dismiss();
                                                            // Removes the row at the position captured when the
                                                            // button was tapped.
                                                            adapter.remove(position);
                                                            ToastUtils.showl("删除订单成功");
                                                        }
                                                    });
                                                } else {
                                                    ThreadUtils.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            dismiss();
                                                            ToastUtils.showl(bean.getMessage());
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                    }
                                }, null);
                                break;
                            case 3:
                                //确认收货
                                AlertUtils.alertDialog(getActivity(), "确认收货", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        FormBody body = new FormBody.Builder()
                                                .add("token", MyApplication.getToken())
                                                .add("orderNumber", data.getOrderNumber()).build();
                                        show("提示", "操作中...");
                                        // This helper delivers an already parsed BaseBean, and the
                                        // progress dialog opened by show() is dismissed from
                                        // onFinish rather than from each branch.
                                        HttpUtils.sendPost(getActivity(), urlBuilder.getDomain() + "/api/confirmReceipt", body, new HttpUtils.MyCallBack<BaseBean>() {
                                            @Override
                                            public void onFailure(Call call, IOException e) {

                                            }

                                            @Override
                                            public void onResponse(BaseBean bean) {
                                                // Only code 200 removes the row and shows a toast;
                                                // other codes give the user no message here.
                                                if (bean.getCode() == 200) {
                                                    ThreadUtils.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            adapter.remove(position);
                                                            ToastUtils.showl("操作成功");
                                                        }
                                                    });
                                                }
                                            }

                                            @Override
                                            public void onFinish() {
                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        dismiss();
                                                    }
                                                });
                                            }
                                        }, BaseBean.class);
                                    }
                                }, null);
                                break;
                            case 1:

                                // Payment is offered only when the order has goods; the bottom
                                // dialog shows the order's actual amount as a string.
                                if (!goods.isEmpty()) {
                                    PayUtils.showBottomDialog(getActivity(), String.valueOf(data.getActualAmount()), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // PayUtils.position holds the method picked in the
                                            // dialog: 1 starts WeChat payment, 2 starts Alipay
                                            // with the order's seller id, anything else shows a
                                            // prompt and returns with the dialog still open.
                                            if (PayUtils.position == 1) {
                                                //微信支付
                                                PayUtils.WeChatPay(urlBuilder.getDomain() + UrlBuilder.weixinPayUrl, data.getOrderNumber(),
                                                        getContext());
                                            } else if (PayUtils.position == 2) {
                                                //阿里支付
                                                PayUtils.aliPay(urlBuilder.getDomain() + UrlBuilder.aliPayUrl, data.getOrderNumber(), data.getWhUserSaleId(), getActivity());
                                            } else {
                                                ToastUtils.showl("请选择支付方式");
                                                return;
                                            }
                                            // The dialog is closed only after a payment request
                                            // has been started.
                                            if (PayUtils.dialog != null) {
                                                PayUtils.dialog.dismiss();
                                            }
                                        }
                                    }).show();
                                }


                                break;
                        }
                        break;
                    // A tap on the row opens the detail screen with the order number and status.
                    case R.id.ll_order_list_item:
                        //订单详情
                        Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                        intent.putExtra("orderNumber", data.getOrderNumber());
                        intent.putExtra("status", data.getStatus());
                        startActivity(intent);
                        break;
                    case R.id.tv_shop_name:
                        // The shop is taken from the first goods entry's whUserSaleId; with an
                        // empty goods list, get(0) throws and the catch only prints the stack
                        // trace.
                        if (goods != null) {
                            try {
                                Integer whUserSaleId = goods.get(0).getWhUserSaleId();
                                Intent shopIntent = new Intent(getActivity(), ProductListActivity.class);
                                shopIntent.putExtra("userid", whUserSaleId);
                                startActivity(shopIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    public void refreshList() {
        // Setting refresh before the request makes the coming response replace the rows instead of
        // appending to them.
        refresh = true;
        pageIndex = 1;
        getOrderList();
    }


    private void getOrderList() {
        // Query parameters are the token, page index, page size and this fragment's order status.
        StringBuilder url = new StringBuilder();
        url.append(urlBuilder.getDomain())
                .append("/api/orderList")
                .append("?token=")
                .append(MyApplication.getToken())
                .append("&pageIndex=")
                .append(pageIndex)
                .append("&pageSize=")
                .append(PAGE_SIZE)
                .append("&status=")
                .append(orderState);
        // the URL carries the token, so only the paging parameters are logged
        L.e("orderList pageIndex=" + pageIndex + " status=" + orderState);
        HttpUtils.sendOkHttpGetRequest(url.toString(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                OrderBean bean = JSON.parseObject(response.body().string(), OrderBean.class);
                // On code 200 the order list goes to loadData; otherwise the server's message is
                // shown.
                if (bean.getCode() == 200) {
                    loadData(bean.getData().getOrderVoList());
                } else {
                    ToastUtils.showl(bean.getMessage());
                }
            }
        });

    }

    private void loadData(List<OrderBean.DataBean.OrderListBean> orderVoList) {
        // The network callback runs off the main thread, so all adapter changes are posted to the
        // UI thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For example, after refreshList a response of 4 orders replaces the rows, clears
                // refresh and moves pageIndex to 2.
                if (refresh) {
                    adapter.setNewData(orderVoList);
                    refresh = false;
                } else {
                    adapter.addData(orderVoList);
                }

                // Continuing the example, if page 2 returns 3 orders they are appended,
                // loadMoreEnd stops further load-more calls, and pageIndex stays 2; a full page of
                // 4 instead calls loadMoreComplete and advances pageIndex.
                if (orderVoList.size() < PAGE_SIZE) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                    pageIndex++;
                }
            }
        });
    }

    /**
     * Builds 50 local orders with status 4, shop names numbered 0 to 49, goods counts 0 to 49 and
     * amounts 300 to 349. Every order shares one goods list holding a single item, and the orders
     * are appended to the adapter without a request.
     */
    private void getFalseOrderList() {
        List<OrderBean.DataBean.OrderListBean> list = new ArrayList<>();

        List<OrderBean.DataBean.OrderListBean.Goods> goods = new ArrayList<>();

        OrderBean.DataBean.OrderListBean.Goods good = new OrderBean.DataBean.OrderListBean.Goods();
        good.setGoodsName("欧里给");
        goods.add(good);
        for (int i = 0; i < 50; i++) {
            OrderBean.DataBean.OrderListBean order = new OrderBean.DataBean.OrderListBean();
            order.setShopName("店铺名称" + i);
            order.setGoodsNums(i);
            order.setGoodsList(goods);
            order.setActualAmount(new BigDecimal(i + 300));
            order.setStatus(4);
            list.add(order);
        }
        adapter.addData(list);
    }
}
