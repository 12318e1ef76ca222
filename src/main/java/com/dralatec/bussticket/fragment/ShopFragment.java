/*
 * Builds a shop home screen: a four-column grid of store categories on top and a paged list of
 * nearby stores below, with search and store taps gated on login. initialized sends the category
 * request and the first store page, then initRecycleView creates both adapters over typelist and
 * storelist. The success callbacks refill those lists in place and notify the adapters.
 * Pull-to-refresh reloads page 1 into storelist, while load-more advances pageIndex and appends
 * each later page through datalist. The last page-1 response is kept in storeBean and forwarded
 * when a category is opened, and a store tap checks the store's shop-center endpoint before
 * opening its product list.
 */
package com.dralatec.bussticket.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.LoginNewActivity;
import com.dralatec.bussticket.activity.ProductListActivity;
import com.dralatec.bussticket.activity.SearchActivity;
import com.dralatec.bussticket.activity.ShopListBySortIdActivity;
import com.dralatec.bussticket.adapter.IndexTypeAdapter;
import com.dralatec.bussticket.adapter.ShopListAdapter;
import com.dralatec.bussticket.bean.CategroyBean;
import com.dralatec.bussticket.bean.ShopSortBean;
import com.dralatec.bussticket.bean.StoreBean;
import com.dralatec.bussticket.net.PublicNet;
import com.dralatec.bussticket.okhttp.exception.OkHttpException;
import com.dralatec.bussticket.okhttp.listener.DisposeDataListener;
import com.dralatec.bussticket.okhttp.request.RequestParams;
import com.dralatec.bussticket.utils.HttpUtils;
import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Shows a 4-column category grid and a paged list of nearby stores; paging uses getshopList for
 * page 1 and getMoreShopList for later pages.
 */
public class ShopFragment extends BaseFragment {
    @BindView(R.id.shop_sort)
    RecyclerView shopSorts;
    @BindView(R.id.shop_list)
    RecyclerView shopList;
    @BindView(R.id.main_smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    private IndexTypeAdapter adapter;
    private ShopListAdapter shopListAdapter;
    /**
     * Page last requested; reset to 1 on init and refresh and pre-incremented by load-more, so the
     * first load-more asks for page 2.
     */
    int pageIndex = 1;
    /**
     * Holds the last shop-center check response; only its code and message are read.
     */
    private ShopSortBean shopSortBean;
    /**
     * Category rows backing the grid adapter; refilled in place so the adapter keeps working on
     * the same list.
     */
    private List<CategroyBean.DataBean.SortsBean> typelist = new ArrayList<>();
    /**
     * Stores from the most recent page-1 load; the list adapter is built over it and store taps
     * index it by position.
     */
    private List<StoreBean.DataBean.StoreListBean> storelist = new ArrayList<>();
    /**
     * Holds one load-more page at a time; cleared before each fill and appended to the adapter
     * from there.
     */
    private List<StoreBean.DataBean.StoreListBean> datalist = new ArrayList<>();

    /**
     * Whole page-1 store response, passed on to the category screen; null until the first page-1
     * request returns.
     */
    private StoreBean storeBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void initListener() {
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search opens only for a logged-in user; otherwise the tap opens the login screen
                // instead.
                if (MyApplication.islogin) {
                    Intent intent = new Intent(getContext(), SearchActivity.class);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(getContext(), LoginNewActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initialized() {
        // Both requests go out before initRecycleView, and their success callbacks call
        // notifyDataSetChanged on the adapters that initRecycleView creates.
        getCategroy();
        pageIndex = 1;
        getshopList(pageIndex);
        initRecycleView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Category response codes are compared as integers; a non-200 code shows the server message
     * and leaves typelist unchanged.
     */
    private void getCategroy() {
        String url = urlBuilder.getDomain() + "/api/getCategroy";
        PublicNet.get(url, new RequestParams(), new DisposeDataListener<CategroyBean>() {
            @Override
            public void onSuccess(CategroyBean response) {
                if (response.getCode() == 200) {
                    typelist.clear();
                    typelist.addAll(response.getData().getSorts());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                OkHttpException exception = (OkHttpException) reasonObj;
                ToastUtils.showShortToast(exception.getEmsg().toString());
            }
        });
    }

    /**
     * Location is read from MyApplication at call time, so each page uses the current coordinates.
     * storeBean is overwritten even for a non-200 response, while storelist is replaced only on
     * code 200. Unlike getMoreShopList, this always replaces the list rather than appending.
     */
    private void getshopList(final int pageIndex) {
        String url = urlBuilder.getDomain() + "/api/getStoreMain";
        HashMap<String, String> params = new HashMap<>();
        params.put("lon", String.valueOf(MyApplication.getLongitude()));
        params.put("lat", String.valueOf(MyApplication.getLatitude()));
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        PublicNet.get(url, new RequestParams(params), new DisposeDataListener<StoreBean>() {
            @Override
            public void onSuccess(StoreBean response) {
                storeBean = response;
                // StoreBean's code is compared as the string "200", unlike the integer codes of
                // the other beans.
                if (response.getCode().equals("200")) {
                    storelist.clear();
                    storelist.addAll(response.getData().getStoreList());
                    shopListAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                OkHttpException exception = (OkHttpException) reasonObj;
                ToastUtils.showShortToast(exception.getEmsg().toString());
                L.e(exception.getEmsg().toString());
            }
        });

    }

    private static final int PAGE_SIZE = 10;//每页10条

    /**
     * Sends the same request as getshopList but for a later page. An empty page switches the
     * footer to no-more-data, and a non-empty page is appended to the adapter only when the
     * requested page is not 1.
     */
    private void getMoreShopList(final int pageIndex) {
        String url = urlBuilder.getDomain() + "/api/getStoreMain";
        HashMap<String, String> params = new HashMap<>();
        params.put("lon", String.valueOf(MyApplication.getLongitude()));
        params.put("lat", String.valueOf(MyApplication.getLatitude()));
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        PublicNet.get(url, new RequestParams(params), new DisposeDataListener<StoreBean>() {
            @Override
            public void onSuccess(StoreBean response) {
                if (response.getCode().equals("200")) {
                    // datalist is cleared first so only this page's stores are appended; for
                    // example, page 3 with 4 stores adds exactly 4 rows.
                    datalist.clear();
                    datalist.addAll(response.getData().getStoreList());
                    if (datalist.size() == 0) {
                        smartrefreshlayout.finishLoadMoreWithNoMoreData();
                    }
                    if (pageIndex != 1) {
                        if(datalist.size()>0) {
                            shopListAdapter.addData(datalist);
                        }
                    }
                } else {
                    ToastUtils.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                OkHttpException exception = (OkHttpException) reasonObj;
                ToastUtils.showShortToast(exception.getEmsg().toString());
            }
        });

    }

    private void initRecycleView() {
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        shopSorts.setLayoutManager(gridLayoutManager);
        adapter = new IndexTypeAdapter(R.layout.item_index_type, typelist);
        shopSorts.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), ShopListBySortIdActivity.class);
                // The category id is read from typelist at the tapped position.
                intent.putExtra("cateOneId", typelist.get(position).getId());
                // storeBean goes into the intent as an extra, so StoreBean has to be Serializable
                // or Parcelable.
                intent.putExtra("storeBean", storeBean);
                startActivity(intent);
            }
        });

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        shopList.setLayoutManager(linearLayoutManager);
        shopListAdapter = new ShopListAdapter(R.layout.item_shop_list, storelist);
        shopList.setAdapter(shopListAdapter);

        shopListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.shop:
                        if (MyApplication.islogin) {
                            // Store id and current coordinates are concatenated into the query
                            // string here rather than passed through RequestParams.
                            final String url = urlBuilder.getDomain() + "/api/getShopCenterByVideoId?" + "saleUserId="
                                    + storelist.get(position).getId() + "&lon=" + MyApplication.getLongitude() + "&lat=" + MyApplication.getLatitude();
                            HttpUtils.sendOkHttpGetRequest(url, new Callback() {
                                // A failed check does nothing, so the tap has no visible effect.
                                @Override
                                public void onFailure(Call call, IOException e) {
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // The body is read as a string and parsed with fastjson into
                                    // ShopSortBean. Only a code of 200 opens the product list,
                                    // with the store id taken from storelist at the tapped
                                    // position.
                                    String data = response.body().string();
                                    shopSortBean = JSON.parseObject(data, ShopSortBean.class);
                                    if (shopSortBean.getCode() == 200) {
                                        Intent intent = new Intent(getActivity(), ProductListActivity.class);
                                        intent.putExtra("userid", storelist.get(position).getId());
                                        startActivity(intent);
                                    } else {
                                        ToastUtils.showl(shopSortBean.getMessage());
                                    }
                                }
                            });

                        } else {
                            // A logged-out user's store tap goes straight to the login screen
                            // without making the request.
                            startActivity(new Intent(getActivity(), LoginNewActivity.class));
                        }
                        break;
                }
            }
        });
        // 加refreshheader以及其监听
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(getContext()));
        smartrefreshlayout.setRefreshFooter(new ClassicsFooter(getContext()));
        smartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (shopListAdapter != null) {
                    // Pre-increment: with pageIndex at 1, this requests page 2 and leaves
                    // pageIndex at 2. The footer is closed after a fixed one-second delay,
                    // independent of the response.
                    getMoreShopList(++pageIndex);
                    smartrefreshlayout.finishLoadMore(1000);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1; storelist is handed to the adapter again, and
                // getshopList refills it when its response arrives.
                pageIndex = 1;
                getshopList(pageIndex);
                shopListAdapter.setNewData(storelist);
                smartrefreshlayout.finishRefresh(1000);//刷新成功
            }
        });
    }
}
