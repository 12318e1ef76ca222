/*
 * Lists the user's saved addresses and lets each row be picked, edited, deleted or made the
 * default. The list is fetched again in every onResume, so changes made in the add/edit form
 * appear on return without a result callback. Delete and set-default post to the server and then
 * fetch the list again. A single list instance is shared with the adapter and refilled in place.
 * The "status" extra is also passed to the adapter.
 */
package com.dralatec.bussticket.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.adapter.MyAddressAdapter;
import com.dralatec.bussticket.bean.AddressBean;
import com.dralatec.bussticket.bean.BaseBean;
import com.dralatec.bussticket.layout.TitleLayout;
import com.dralatec.bussticket.net.PublicNet;
import com.dralatec.bussticket.okhttp.exception.OkHttpException;
import com.dralatec.bussticket.okhttp.listener.DisposeDataListener;
import com.dralatec.bussticket.okhttp.request.RequestParams;
import com.dralatec.bussticket.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的收货地址: "status" 1 = choose one for an order (answers resultCode 1), otherwise manage the list.
 */
public class MyAddressActivity extends BaseActivity {
    /**
     * Handed to the adapter by reference and only cleared and refilled, never replaced, so the
     * adapter keeps seeing the current contents.
     */
    private List<AddressBean.DataBean.AddressListBean> addressList = new ArrayList<>();
    private MyAddressAdapter adapter;
    private int status;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_address;
    }

    @Override
    protected void initialized() {
        status = getIntent().getIntExtra("status", 0);
        ((TitleLayout) findViewById(R.id.title_layout)).getTvTitle().setText(R.string.address_title);
        RecyclerView rvAddress = findViewById(R.id.rv_address);
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives status, so how rows differ between picking mode and managing mode
        // is decided inside it.
        adapter = new MyAddressAdapter(R.layout.item_my_address, addressList, status);
        rvAddress.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_add_address).setOnClickListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes addressList, and it matches the adapter's rows because both use
                // the same list.
                AddressBean.DataBean.AddressListBean item = addressList.get(position);
                switch (view.getId()) {
                    case R.id.address_cbox:
                        // siteId travels as an int extra and the other fields as strings.
                        Intent data = new Intent();
                        data.putExtra("name", item.getName());
                        data.putExtra("phone", item.getPhone());
                        data.putExtra("city", item.getSite());
                        data.putExtra("details", item.getDetails());
                        data.putExtra("siteId", item.getId());
                        setResult(1, data);
                        finish();
                        break;
                    case R.id.edit_address:
                        // Edit mode is status 1 plus the extras AddAddressActivity reads to
                        // prefill its fields. Its result is not awaited, because onResume reloads
                        // the list.
                        Intent intent = new Intent(MyAddressActivity.this, AddAddressActivity.class);
                        intent.putExtra("status", 1);
                        intent.putExtra("siteId", item.getId());
                        intent.putExtra("name", item.getName());
                        intent.putExtra("phone", item.getPhone());
                        intent.putExtra("city", item.getSite());
                        intent.putExtra("details", item.getDetails());
                        startActivity(intent);
                        break;
                    case R.id.delete_address:
                        // Delete and set-default share siteAction and differ only in the endpoint
                        // path.
                        siteAction("/api/delSite", item.getId());
                        break;
                    case R.id.default_address_cb:
                        siteAction("/api/getSiteDefault", item.getId());
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSiteList();
    }

    private void getSiteList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getToken());
        PublicNet.get(urlBuilder.getDomain() + "/api/getSiteList", new RequestParams(params), new DisposeDataListener<AddressBean>() {
            @Override
            public void onSuccess(AddressBean response) {
                // Clearing first means a server list with no entries empties the screen instead of
                // keeping old rows.
                addressList.clear();
                addressList.addAll(response.getData().getSiteList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Object reasonObj) {
                ToastUtils.showShortToast(((OkHttpException) reasonObj).getEmsg().toString());
            }
        });
    }

    /**
     * Posts the token and the given siteId to path and shows the server's message. On success it
     * refetches the whole list instead of changing the row locally.
     */
    private void siteAction(String path, int siteId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getToken());
        params.put("siteId", String.valueOf(siteId));
        PublicNet.post(urlBuilder.getDomain() + path, new RequestParams(params), new DisposeDataListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                ToastUtils.showShortToast(response.getMessage());
                getSiteList();
            }

            @Override
            public void onFailure(Object reasonObj) {
                ToastUtils.showShortToast(((OkHttpException) reasonObj).getEmsg().toString());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The add button is the only view this method handles; row clicks go through the adapter's
        // child-click listener.
        if (v.getId() == R.id.btn_add_address) {
            Intent intent = new Intent(this, AddAddressActivity.class);
            // Status 0 opens the form in add mode.
            intent.putExtra("status", 0);
            startActivity(intent);
        }
    }
}
