/*
 * Loads the gaze list once while the screen is being set up, using the stored login token, and
 * shows it in a vertical list. There is no click handling.
 */
package com.dralatec.bussticket.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.adapter.MyAttentionAdapter;
import com.dralatec.bussticket.bean.AttentionBean;
import com.dralatec.bussticket.layout.TitleLayout;
import com.dralatec.bussticket.net.PublicNet;
import com.dralatec.bussticket.okhttp.exception.OkHttpException;
import com.dralatec.bussticket.okhttp.listener.DisposeDataListener;
import com.dralatec.bussticket.okhttp.request.RequestParams;
import com.dralatec.bussticket.utils.ToastUtils;

/**
 * 我的关注
 */
public class MyAttentionActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_attention;
    }

    @Override
    protected void initialized() {
        ((TitleLayout) findViewById(R.id.title_layout)).getTvTitle().setText("我的关注");
        final RecyclerView rvAttention = findViewById(R.id.rv_attention);
        rvAttention.setLayoutManager(new LinearLayoutManager(this));
        RequestParams params = new RequestParams();
        params.put("token", MyApplication.getToken());
        // The adapter is created only when the reply arrives, so until then, and after a failed
        // request, the list shows nothing. On failure the error message appears as a toast.
        PublicNet.get(urlBuilder.getDomain() + urlBuilder.getGazeList, params, new DisposeDataListener<AttentionBean>() {
            @Override
            public void onSuccess(AttentionBean attentionBean) {
                rvAttention.setAdapter(new MyAttentionAdapter(R.layout.item_my_attention, attentionBean.getData().getGazeList()));
            }

            @Override
            public void onFailure(Object reasonObj) {
                ToastUtils.showShortToast(((OkHttpException) reasonObj).getEmsg().toString());
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }
}
