/*
 * Shows one seller's products of one sort in a two-column grid with pull-to-refresh and 4-item
 * paging, under a cart bar that shows the cart total and item count. Every load is an HttpUtils
 * request whose callback parses the reply off the UI thread and then posts list changes and view
 * updates through ThreadUtils.runOnUiThread. Cart entries fetched by getCarList are matched by
 * goods id onto product rows, so each row's count shows how many units are in the cart. setUserid
 * and setSortId must be called before any load, since every request URL is built from them. The
 * first-page load builds the adapter and its listeners, and the add-to-cart and checkout taps
 * share one 300 ms click throttle.
 */
package com.dralatec.bussticket.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.ProductDetailActivity;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.OrderConfirmationActivity;
import com.dralatec.bussticket.adapter.ProductListAdapterBySortId;
import com.dralatec.bussticket.bean.CarListBean;
import com.dralatec.bussticket.bean.ProductBean;
import com.dralatec.bussticket.utils.HttpUtils;
import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.ToastUtils;
import com.dralatec.bussticket.view.DialogCar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public class ProductFragment extends BaseFragment {

    /**
     * Holds only the most recent load-more page and is cleared before each refill; being static,
     * it is shared by every instance of this fragment.
     */
    private static List<ProductBean.DataBean.ProductListBean> datalist = new ArrayList<>();

    /**
     * Only productList is bound through ButterKnife; the other views below are looked up by id in
     * initialized().
     */
    @BindView(R.id.product_list)
    RecyclerView productList;
    TextView carTotalNumText;
    TextView carTotalMoney;
    ImageView carlistbt;
    RelativeLayout toBuy;
    RelativeLayout carTotalNum;
    RelativeLayout car;
    RelativeLayout caris;
    RelativeLayout carno;
    RelativeLayout nocar;


    private SmartRefreshLayout smartrefreshlayout;
    private int userid, sortId;
    /**
     * One-based page index for the 4-item pages. It is reset to 1 on resume, on becoming visible
     * and on refresh, and raised by one on each load-more, so after a refresh the first load-more
     * asks for page 2, which is items 5 to 8.
     */
    private int mNextRequestPage = 1;
    /**
     * Time of the last accepted click, shared by the add-to-cart and checkout throttles, so a
     * checkout tap within 300 ms of an accepted add is also refused.
     */
    private long mLastClickTime = 0;

    /**
     * Backing list of the grid adapter. A first-page load clears and refills it, and load-more
     * pages reach it through addData because the adapter wraps this same list, so adapter
     * positions index it directly.
     */
    private List<ProductBean.DataBean.ProductListBean> productListBeans = new ArrayList<>();
    private ProductListAdapterBySortId productAdapter;
    /**
     * productBean is the last first-page reply and is what the detail screen and cart dialog
     * receive; nextPageBean is the last load-more reply.
     */
    private ProductBean productBean, nextPageBean;
    private CarListBean carListBean;
    /**
     * Cart entries for this seller; their goodsId values are matched against product ids to copy
     * cart counts onto product rows.
     */
    private List<CarListBean.DataBean.CarBean> carlist = new ArrayList<>();
    private TextView shopNum = null;
    private int id = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product;
    }

    @Override
    protected void initListener() {
        carlistbt.setOnClickListener(this);
        toBuy.setOnClickListener(this);
    }

    /**
     * The seller id placed in every product and cart URL; it is read only when a request is built,
     * so it must be set before the fragment loads, and an unset value sends 0.
     */
    public void setUserid(int userid) {
        this.userid = userid;
    }

    /**
     * The sort id sent with each product page request; like userid, it is read only when a request
     * is built.
     */
    public void setSortId(int sortId) {
        this.sortId = sortId;
    }
    @Override
    protected void initialized() {
        ButterKnife.bind(this, view);
        carTotalNum = view.findViewById(R.id.car_total);
        carTotalNumText = view.findViewById(R.id.cartotal);
        carTotalMoney = view.findViewById(R.id.car_total_money);
        carlistbt = view.findViewById(R.id.car_list);
        toBuy = view.findViewById(R.id.go_buy);
        smartrefreshlayout = view.findViewById(R.id.main_smartrefreshlayout);
        car = view.findViewById(R.id.car);
        nocar = view.findViewById(R.id.nocar);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        productList.setLayoutManager(layoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        getCarList();
        mNextRequestPage = 1;
        getProductList(String.valueOf(userid), String.valueOf(sortId), mNextRequestPage);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && null != urlBuilder) {
            getCarList();
            mNextRequestPage = 1;
            getProductList(String.valueOf(userid), String.valueOf(sortId), mNextRequestPage);
            getProductListBeans(String.valueOf(userid), String.valueOf(sortId), mNextRequestPage);
        }
    }

    /**
     * 防重复点击时间间隔
     */
    public static final long TIME_INTERVAL = 300L;

    /**
     * Called after every first-page load, so each reload builds a new adapter over
     * productListBeans and registers its item and refresh listeners again.
     */
    private void initAdapter() {
        productAdapter = new ProductListAdapterBySortId(R.layout.item_product, productListBeans);
        productList.setAdapter(productAdapter);
        productAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the image opens the product's detail screen, and tapping the add button
                // puts one unit of the product in the cart.
                switch (view.getId()) {
                    case R.id.product_img:
                        // Fetches the whole cart, up to 1000 entries in one page, so the detail
                        // screen gets current counts; if the request fails, nothing is opened.
                        HttpUtils.sendOkHttpGetRequest(urlBuilder.getDomain() + "/api/getShopping?userSaleId=" + userid + "&token=" +
                                MyApplication.getToken() + "&pageIndex=1&pageSize=1000", new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                String result = response.body().string();
                                CarListBean bean = JSON.parseObject(result, CarListBean.class);
                                // Without cart data the detail screen is not opened.
                                if (bean.getData() == null) {
                                    ToastUtils.showl(bean.getMessage());
                                    return;
                                }
                                carListBean = bean;
                                // carlist is replaced with this reply's entries before the counts
                                // are merged on the UI thread.
                                carlist.clear();
                                carlist.addAll(carListBean.getData().getShopping());
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The detail screen indexes productBean's goods with the
                                        // tapped position, which counts every loaded page.
                                        productBean.getData().setGoods(productListBeans);
                                        // Copies each cart entry's count onto the product with the
                                        // same id; for example, a cart entry for goods 7 with
                                        // count 3 sets product 7's count to 3. Products that are
                                        // not in the cart keep their current count.
                                        for (int i = 0; i < carListBean.getData().getShopping().size(); i++) {
                                            for (int j = 0; j < productBean.getData().getGoods().size(); j++) {
                                                if (carListBean.getData().getShopping().get(i).getGoodsId() == productBean.getData().getGoods().get(j).getId()) {
                                                    productBean.getData().getGoods().get(j).setCount(carListBean.getData().getShopping().get(i).getCount());
                                                }
                                            }
                                        }
                                        Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                                        intent.putExtra("id", String.valueOf(productListBeans.get(position).getId()));//传商品ID
                                        intent.putExtra("productBean", productBean);//传商品数据
                                        intent.putExtra("carListBean", carListBean);//传购物车数据
                                        intent.putExtra("userid", userid);//商家ID
                                        intent.putExtra("position", position);//商品位置
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                        break;
                    case R.id.car_add:
                        // A tap is accepted only if more than 300 ms have passed since the last
                        // accepted one. Taps at 1000 and 1200 ms differ by 200, so the second is
                        // refused, while a tap at 1301 ms is accepted.
                        long currentTime = System.currentTimeMillis();
                        if ((currentTime - mLastClickTime) > TIME_INTERVAL) {
                            // Sends the tapped product's id with the token; the timestamp is
                            // recorded as soon as the request is queued, not when the reply comes
                            // back.
                            HttpUtils.sendOkHttpPostRequest(urlBuilder.getDomain() + "/api/addShopping",
                                    new FormBody.Builder().add("token", MyApplication.getToken()).add("goodsId", String.valueOf(productListBeans.get(position).getId())).build()
                                    , new Callback() {
                                        @Override
                                        public void onFailure(Call call, IOException e) {
                                        }

                                        @Override
                                        public void onResponse(Call call, Response response) throws IOException {
                                            String result = response.body().string();
                                            ThreadUtils.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The reply code is read as a string. "200" adds one
                                                    // to the row's count locally and re-fetches the cart
                                                    // for the totals, "500" shows that a shop's own
                                                    // goods cannot be bought, and any other code changes
                                                    // nothing.
                                                    String status = JSON.parseObject(result).getString("code");
                                                    if (status.equals("200")) {
                                                        ToastUtils.showShortToast("添加成功");
                                                        productListBeans.get(position).setCount(productListBeans.get(position).getCount() + 1);
                                                        getCarList();
                                                        productAdapter.notifyDataSetChanged();
                                                    } else if (status.equals("500")) {
                                                        ToastUtils.showShortToast("不可以购买自己店铺的商品");
                                                    }
                                                }
                                            });
                                        }
                                    });
                            mLastClickTime = currentTime;
                        } else {
                            ToastUtils.showShortToast("点击次数过快");
                        }
                        break;
                }
            }
        });

        productAdapter.notifyDataSetChanged();

        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartrefreshlayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page-1 request is asynchronous, so setNewData rebinds the current list at
                // once and finishRefresh(0) closes the header without waiting. The reply later
                // clears and refills productListBeans and builds a new adapter.
                mNextRequestPage = 1;
                getProductList(String.valueOf(userid), String.valueOf(sortId), mNextRequestPage);
                productAdapter.setNewData(productListBeans);
                smartrefreshlayout.finishRefresh(0);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Skipped until the first page has created the adapter. The page number is raised
                // before the request and the footer closes at once; an empty page later marks the
                // list as having no more data.
                if (productAdapter != null) {
                    mNextRequestPage++;
                    getProductListBeans(String.valueOf(userid), String.valueOf(sortId), mNextRequestPage);
                    smartrefreshlayout.finishLoadMore(0);
                }
            }
        });

    }

    /**
     * Loads one 4-item page into datalist, copies cart counts onto it and, for pages after the
     * first, appends it to the grid. The URL takes the seller id from the userid field. A non-200
     * code shows the server message, and the page number stays as raised.
     */
    private void getProductListBeans(String saleUserId, String sortid, int page) {
        HttpUtils.sendOkHttpGetRequest(urlBuilder.getDomain() + "/api/getGoodsBySortId?saleUserId=" + userid + "&sortId=" + sortid + "&pageIndex=" + page + "&pageSize=4", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                nextPageBean = JSON.parseObject(body, ProductBean.class);
                if (nextPageBean.getCode() == 200) {
                    datalist.clear();
                    datalist.addAll(nextPageBean.getData().getGoods());
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < datalist.size(); i++) {
                                for (int j = 0; j < carlist.size(); j++) {
                                    if (carlist.get(j).getGoodsId() == datalist.get(i).getId()) {
                                        datalist.get(i).setCount(carlist.get(j).getCount());
                                    }
                                }
                            }
                            if (page != 1) {
                                if (datalist.size() > 0) {
                                    productAdapter.addData(datalist);
                                }
                            }
                            // An empty reply for any page, including page 1, puts the footer in
                            // its no-more-data state.
                            if (datalist.size() == 0) {
                                smartrefreshlayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    });

                } else {
                    ToastUtils.showl(nextPageBean.getMessage());
                }
                L.i(body);
            }
        });
    }

    /**
     * Refreshes carlist and the cart bar from the seller's cart, fetching up to 1000 entries in
     * one request; if the request fails, everything stays unchanged.
     */
    public void getCarList() {
        HttpUtils.sendOkHttpGetRequest(urlBuilder.getDomain() + "/api/getShopping?userSaleId=" + userid + "&token=" + MyApplication.getToken() + "&pageIndex=1&pageSize=1000", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                CarListBean bean = JSON.parseObject(result, CarListBean.class);
                // A reply without data (such as for an expired token) changes nothing but shows
                // its message.
                if (bean.getData() == null) {
                    ToastUtils.showl(bean.getMessage());
                    return;
                }
                carListBean = bean;
                // Entries are appended here on the network thread; then, on the UI thread, carlist
                // is cleared and refilled when the code is 200, so after a 200 reply it holds
                // exactly this reply's entries.
                carlist.addAll(carListBean.getData().getShopping());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        carTotalMoney.setText("" + carListBean.getData().getAmount());
                        // A zero count hides the badge with INVISIBLE, which keeps its space in
                        // the layout, while any other count shows the badge with the number.
                        if (carListBean.getData().getCount() != 0) {
                            carTotalNum.setVisibility(View.VISIBLE);
                            carTotalNumText.setText("" + carListBean.getData().getCount());
                        }
                        if (carListBean.getData().getCount() == 0) {
                            carTotalNum.setVisibility(View.INVISIBLE);
                            carTotalNumText.setText("" + carListBean.getData().getCount());
                        }
                        Log.d("==", carListBean.getData().getCount() + "");
                        if (carListBean.getCode() == 200) {
                            carlist.clear();
                            carlist.addAll(carListBean.getData().getShopping());
                        }
                        // Whether carlist has any entries decides which is shown, the filled cart
                        // bar or the empty-cart bar.
                        if (carlist.size() == 0) {
                            car.setVisibility(View.GONE);
                            nocar.setVisibility(View.VISIBLE);
                        } else {
                            nocar.setVisibility(View.GONE);
                            car.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取商品列表
     */
    private void getProductList(String saleUserId, String sortid, int page) {
        // Replaces productListBeans with the requested page, which every caller passes as 1, then
        // merges cart counts and rebuilds the adapter on the UI thread. A non-200 code shows the
        // server message and leaves the list as it was.
        HttpUtils.sendOkHttpGetRequest(urlBuilder.getDomain() + "/api/getGoodsBySortId?saleUserId=" + userid + "&sortId=" + sortid + "&pageIndex=" + page + "&pageSize=4", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                productBean = JSON.parseObject(body, ProductBean.class);
                if (productBean.getCode() == 200) {
                    productListBeans.clear();
                    productListBeans.addAll(productBean.getData().getGoods());
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < productListBeans.size(); i++) {
                                for (int j = 0; j < carlist.size(); j++) {
                                    if (carlist.get(j).getGoodsId() == productListBeans.get(i).getId()) {
                                        productListBeans.get(i).setCount(carlist.get(j).getCount());
                                    }
                                }
                            }
                            initAdapter();
                        }
                    });
                } else {
                    ToastUtils.showl(productBean.getMessage());
                }
                L.i(body);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //打开购物车
            case R.id.car_list:
                // The dialog receives the same product list, adapter, product reply and cart-bar
                // views that this fragment uses.
                DialogCar dialogCar = new DialogCar(getActivity(), productListBeans, productAdapter, getActivity(), carTotalMoney, carTotalNum, carTotalNumText, productBean, shopNum, id, caris, carno, car,nocar);
                dialogCar.show();
                break;
            // 去提交订单
            case R.id.go_buy:
                long currentTime = System.currentTimeMillis();
                // Uses the same 300 ms throttle and timestamp as add-to-cart. An accepted tap on
                // an empty cart only shows a notice; otherwise the last cart reply is handed to
                // order confirmation.
                if ((currentTime - mLastClickTime) > TIME_INTERVAL) {
                    if (carlist.size() == 0) {
                        ToastUtils.showShortToast("购物车是空的哦~");
                    } else {
                        Intent intent = new Intent(getActivity(), OrderConfirmationActivity.class);
                        intent.putExtra("carListBean", carListBean);
                        startActivity(intent);
                    }
                    mLastClickTime = currentTime;
                } else {
                    ToastUtils.showShortToast("点击次数过快,请悠着点~");
                }
                break;
        }
    }
}
