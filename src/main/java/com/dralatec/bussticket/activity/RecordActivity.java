/*
 * Loads the coupon usage log once at startup and shows it in a list, with an empty-state view
 * while there are no rows. The request goes through HttpUtils.sendGet with the token in the query
 * string, and the reply is parsed into RecordBean.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.adapter.RecordAdapter;
import com.dralatec.bussticket.bean.RecordBean;
import com.dralatec.bussticket.layout.TitleLayout;
import com.dralatec.bussticket.utils.HttpUtils;
import com.dralatec.bussticket.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * 优惠券使用记录
 */
public class RecordActivity extends BaseActivity {

    private RecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initialized() {
        ((TitleLayout) findViewById(R.id.title_layout)).getTvTitle().setText(R.string.record_title);
        RecyclerView rvRecord = findViewById(R.id.rv_record);
        // Starting with an empty list makes the empty view show until data arrives; setNewData
        // replaces that list later.
        adapter = new RecordAdapter(R.layout.item_record, new ArrayList<>());
        // The empty view is inflated into the RecyclerView's parent layout.
        adapter.setEmptyView(R.layout.view_empty, (ViewGroup) rvRecord.getParent());
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        rvRecord.setAdapter(adapter);
        // The token is passed as a query parameter on the URL; there is no request body.
        HttpUtils.sendGet(this, urlBuilder.getDomain() + urlBuilder.getCouponLogs + "?token=" + MyApplication.getToken(),
                new HttpUtils.MyCallBack<RecordBean>() {
                    @Override
                    public void onResponse(RecordBean bean) {
                        // Any code other than 200 leaves the list empty and shows the server's
                        // message. A network failure changes nothing on screen.
                        if (bean.getCode() == 200) {
                            adapter.setNewData(bean.getData().getLogs());
                        } else {
                            ToastUtils.showl(bean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onFinish() {
                    }
                }, RecordBean.class);
    }

    @Override
    public void onClick(View v) {
    }
}
