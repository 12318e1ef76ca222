/*
 * Searches by a typed keyword around the user's stored position and lists the returned stores.
 * initialized() attaches a SearchAdapter over saleslist. Tapping tv_search trims the field and
 * calls search(), which sends keyword, lon, lat and token with a GET. A reply with code 200
 * refills saleslist in place and notifies the adapter. Any other code, or a failed request, only
 * shows a toast and leaves earlier results on screen.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.adapter.SearchAdapter;
import com.dralatec.bussticket.bean.SearchBean;
import com.dralatec.bussticket.net.PublicNet;
import com.dralatec.bussticket.okhttp.exception.OkHttpException;
import com.dralatec.bussticket.okhttp.listener.DisposeDataListener;
import com.dralatec.bussticket.okhttp.request.RequestParams;
import com.dralatec.bussticket.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索用户和商家
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rcy_search)
    RecyclerView rcySearch;
    private SearchAdapter adapter;
    /**
     * Passed to the adapter once in initialized() and never reassigned; search() only clears and
     * refills it, then calls notifyDataSetChanged().
     */
    private List<SearchBean.DataBean.SalesBean> saleslist = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initialized() {
        rcySearch.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchAdapter(R.layout.item_search, saleslist);
        rcySearch.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // The text is not checked here, so an empty or all-blank field sends an empty
                // keyword.
                search(etSearch.getText().toString().trim());
                break;
        }
    }

    private void search(String keyword) {
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("lon", String.valueOf(MyApplication.getLongitude()));
        params.put("lat", String.valueOf(MyApplication.getLatitude()));
        params.put("token", MyApplication.getToken());
        PublicNet.get(urlBuilder.getDomain() + urlBuilder.search, new RequestParams(params), new DisposeDataListener<SearchBean>() {
            @Override
            public void onSuccess(SearchBean bean) {
                if (bean.getCode() == 200) {
                    saleslist.clear();
                    saleslist.addAll(bean.getData().getSales());
                    // With zero sales the empty view is placed in the RecyclerView's parent; a
                    // non-empty result does not touch it here.
                    if (saleslist.size() == 0) {
                        adapter.setEmptyView(R.layout.view_empty, (ViewGroup) rcySearch.getParent());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShortToast(bean.getMessage());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                // The failure reason is cast to OkHttpException, and its getEmsg() gives the text
                // shown.
                ToastUtils.showShortToast(((OkHttpException) reasonObj).getEmsg().toString());
            }
        });
    }
}
