/*
 * Shows a paged, pull-to-refresh list of stores for one shop category, and opens a store's product
 * list when its entry is tapped. The category is the second-level id set through setSortId, or,
 * when that id is 0, the first-level id read from the host activity's intent. Page 1 comes from
 * the getStoreList loaders, which replace the contents of storelist. Later pages come from the
 * getMore loaders, which fetch into datalist and append to the adapter. Both paths share
 * pageIndex: refreshing or becoming visible resets it to 1, and loading more increments it.
 */
package com.dralatec.bussticket.fragment;

import android.content.Intent;
import android.view.View;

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
import com.dralatec.bussticket.adapter.ShopListAdapter;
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

public class ShopListBySoridFragment extends BaseFragment {
    @BindView(R.id.shop_list)
    RecyclerView shopList;
    @BindView(R.id.main_smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    private ShopListAdapter shopListAdapter;
    /**
     * A value of 0 selects the first-level path. Any other value is sent as sortTwoId. It must be
     * set before initialized runs for the first load to use it.
     */
    private int sortId;
    /**
     * The next page to request. It is 1-based, and every request fixes the page size at 10.
     */
    private int pageIndex = 1;
    /**
     * The list given to the adapter. The page-1 loaders replace its contents, and the click
     * handler reads it by position.
     */
    private List<StoreBean.DataBean.StoreListBean> storelist = new ArrayList<>();
    /**
     * A scratch list reused by both paging loaders. It is cleared on every response, so it only
     * ever holds the latest page.
     */
    private List<StoreBean.DataBean.StoreListBean> datalist = new ArrayList<>();
    /**
     * Read from the intent's "cateOneId" extra in initialized, with 0 as the default.
     */
    private int cateOneId;
    /**
     * Holds the last reply to the tap check; only its code and message are read.
     */
    private ShopSortBean shopSortBean;


    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible, the list reloads from page 1. The matching paging loader is also
        // called with page 1. That call never appends, but it marks no-more-data if the category
        // is empty.
        if (isVisibleToUser) {
            // Requests are sent only once urlBuilder exists, since every loader builds its URL
            // from it.
            if (urlBuilder != null) {
                if (sortId == 0) {
                    pageIndex = 1;
                    getStoreListBySortid(cateOneId, pageIndex);
                    getMoreStoreListBySortid(cateOneId, pageIndex);
                } else {
                    pageIndex = 1;
                    getStoreListByTwoSortid(sortId, pageIndex);
                    getMoreStoreListByTwoSortid(sortId, pageIndex);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_list_by_sorid;
    }

    @Override
    protected void initialized() {
        cateOneId = getActivity().getIntent().getIntExtra("cateOneId", 0);
        pageIndex = 1;
        L.e(sortId + "..............................");
        // This request is sent before initRecycleView runs. Its callback calls
        // notifyDataSetChanged on shopListAdapter, which initRecycleView assigns.
        if (sortId == 0) {
            pageIndex = 1;
            getStoreListBySortid(cateOneId, pageIndex);
        } else {
            pageIndex = 1;
            getStoreListByTwoSortid(sortId, pageIndex);
        }
        initRecycleView();
    }

    @Override
    protected void initListener() {
    }

    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        shopList.setLayoutManager(linearLayoutManager);
        // The adapter receives storelist. The page-1 loaders change that list and then call
        // notifyDataSetChanged on the adapter.
        shopListAdapter = new ShopListAdapter(R.layout.item_shop_list, storelist);
        shopList.setAdapter(shopListAdapter);
        shopListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.shop:
                        // Only logged-in users can reach a store; everyone else is sent to the
                        // login screen.
                        if (MyApplication.islogin) {
                            // Sends the tapped store's id as saleUserId, along with the current
                            // coordinates. The product list opens only if the reply's code is 200.
                            // position is final so the callback can look the store up again.
                            HttpUtils.sendOkHttpGetRequest(urlBuilder.getDomain() + "/api/getShopCenterByVideoId?saleUserId=" + storelist.get(position).getId()+"&lon="+ MyApplication.getLongitude()+"&lat="+MyApplication.getLatitude(), new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {

                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // The body is parsed into ShopSortBean. onFailure is empty, so
                                    // a network error gives the tap no visible result.
                                    String body = response.body().string();
                                    shopSortBean = JSON.parseObject(body, ShopSortBean.class);
                                    if (shopSortBean.getCode() == 200) {
                                        Intent intent = new Intent(getActivity(), ProductListActivity.class);
                                        // The store id is passed on as the "userid" extra.
                                        intent.putExtra("userid", storelist.get(position).getId());
                                        startActivity(intent);
                                    } else {
                                        ToastUtils.showl(shopSortBean.getMessage());
                                    }

                                }
                            });

                        } else {
                            startActivity(new Intent(getActivity(), LoginNewActivity.class));
                        }
                        break;
                }
            }
        });


        /**
         *创建并设置Header和Footer的样式
         */
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(getContext()));
        smartrefreshlayout.setRefreshFooter(new ClassicsFooter(getContext()));

        smartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more first advances pageIndex and then requests that page. For example,
                // after a refresh pageIndex is 1, so the first pull-up asks for page 2 and the
                // next one asks for page 3.
                if (shopListAdapter != null) {
                    if (sortId == 0) {
                        pageIndex++;
                        getMoreStoreListBySortid(cateOneId, pageIndex);
                    } else {
                        pageIndex++;
                        getMoreStoreListByTwoSortid(sortId, pageIndex);
                    }
                    // The footer is closed after 1000 ms, whether or not the response has arrived
                    // by then.
                    smartrefreshlayout.finishLoadMore(1000);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh resets to page 1 and refills storelist through the page-1 loader.
                // setNewData and finishRefresh run right away, before that response returns, and
                // the rows update when it does.
                pageIndex = 1;
                if (sortId == 0) {
                    pageIndex = 1;
                    getStoreListBySortid(cateOneId, pageIndex);
                } else {
                    pageIndex = 1;
                    getStoreListByTwoSortid(sortId, pageIndex);
                }
                shopListAdapter.setNewData(storelist);
                smartrefreshlayout.finishRefresh(1000);
            }
        });

    }

    /**
     * Fetches one page of stores for a first-level category near the user's longitude and
     * latitude, and makes that page the whole list. The parameter sortId holds cateOneId and hides
     * the field of the same name.
     */
    private void getStoreListBySortid(int sortId, int pageIndex) {
        String url = urlBuilder.getDomain() + "/api/getStoreByOneSort";
        HashMap<String, String> params = new HashMap<>();
        params.put("sortId", String.valueOf(sortId));
        params.put("lon", String.valueOf(MyApplication.getLongitude()));
        params.put("lat", String.valueOf(MyApplication.getLatitude()));
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(10));
        PublicNet.get(url, new RequestParams(params), new DisposeDataListener<StoreBean>() {
            @Override
            public void onSuccess(StoreBean responseObj) {
                storelist.clear();
                storelist.addAll(responseObj.getData().getStoreList());
                shopListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Object reasonObj) {
                // The failure object is cast to OkHttpException, and its message is shown as a
                // toast.
                ToastUtils.showShortToast(((OkHttpException) reasonObj).getEmsg().toString());
            }
        });
    }

    /**
     * Requests the same endpoint as getStoreListBySortid, but the result is meant for appending
     * rather than replacing.
     */
    private void getMoreStoreListBySortid(int sortId, int pageIndex) {
        String url = urlBuilder.getDomain() + "/api/getStoreByOneSort";
        HashMap<String, String> params = new HashMap<>();
        params.put("sortId", String.valueOf(sortId));
        params.put("lon", String.valueOf(MyApplication.getLongitude()));
        params.put("lat", String.valueOf(MyApplication.getLatitude()));
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(10));
        PublicNet.get(url, new RequestParams(params), new DisposeDataListener<StoreBean>() {
            @Override
            public void onSuccess(StoreBean responseObj) {
                datalist.clear();
                datalist.addAll(responseObj.getData().getStoreList());
                // An empty page tells the footer there is no more data, so further pull-ups stop.
                // pageIndex keeps the value it was already incremented to.
                if (datalist.size() == 0) {
                    smartrefreshlayout.finishLoadMoreWithNoMoreData();
                }
                // This pageIndex is the method parameter captured by the callback, not the field.
                // Page 1 is never appended here, because the page-1 loader already puts those ten
                // stores into storelist and appending would list them twice.
                if (pageIndex != 1) {
                    if (datalist.size() > 0) {
                        shopListAdapter.addData(datalist);
                    }
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                ToastUtils.showShortToast(((OkHttpException) reasonObj).getEmsg().toString());

            }
        });
    }

    /**
     * Works like getStoreListBySortid, but for a second-level category: the id is sent as
     * sortTwoId to getStoreByTwoSort, and failures are also written to the log.
     */
    private void getStoreListByTwoSortid(int sortTwoId, int pageIndex) {
        String url = urlBuilder.getDomain() + "/api/getStoreByTwoSort";
        HashMap<String, String> params = new HashMap<>();
        params.put("sortTwoId", String.valueOf(sortTwoId));
        params.put("lon", String.valueOf(MyApplication.getLongitude()));
        params.put("lat", String.valueOf(MyApplication.getLatitude()));
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(10));
        PublicNet.get(url, new RequestParams(params), new DisposeDataListener<StoreBean>() {
            @Override
            public void onSuccess(StoreBean responseObj) {
                storelist.clear();
                storelist.addAll(responseObj.getData().getStoreList());
                shopListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Object reasonObj) {
                ToastUtils.showShortToast(((OkHttpException) reasonObj).getEmsg().toString());
                L.e("..............................", ((OkHttpException) reasonObj).getEmsg().toString());
            }
        });
    }

    /**
     * Paging loader for a second-level category. It follows the same append and no-more-data rules
     * as getMoreStoreListBySortid.
     */
    private void getMoreStoreListByTwoSortid(int sortTwoId, int pageIndex) {
        String url = urlBuilder.getDomain() + "/api/getStoreByTwoSort";
        HashMap<String, String> params = new HashMap<>();
        // The id goes out under sortTwoId, matching getStoreListByTwoSortid, so page 1 and the
        // later pages come from the same query.
        params.put("sortTwoId", String.valueOf(sortTwoId));
        params.put("lon", String.valueOf(MyApplication.getLongitude()));
        params.put("lat", String.valueOf(MyApplication.getLatitude()));
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(10));
        PublicNet.get(url, new RequestParams(params), new DisposeDataListener<StoreBean>() {
            @Override
            public void onSuccess(StoreBean responseObj) {
                datalist.clear();
                datalist.addAll(responseObj.getData().getStoreList());
                if (datalist.size() == 0) {
                    smartrefreshlayout.finishLoadMoreWithNoMoreData();
                }
                if (pageIndex != 1) {
                    if (datalist.size() > 0) {
                        shopListAdapter.addData(datalist);
                    }
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                ToastUtils.showShortToast(((OkHttpException) reasonObj).getEmsg().toString());
            }
        });
    }

}
