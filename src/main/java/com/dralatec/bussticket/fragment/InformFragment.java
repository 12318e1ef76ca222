/*
 * Shows the user's system notices in a list that displays a placeholder layout while it is empty.
 * initialized builds the list with empty data and then fetches the notices once with the user's
 * token; a successful reply replaces the adapter's data. It has no click or listener behaviour.
 */
package com.dralatec.bussticket.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.adapter.InformAdapter;
import com.dralatec.bussticket.bean.InformBean;
import com.dralatec.bussticket.net.PublicNet;
import com.dralatec.bussticket.okhttp.exception.OkHttpException;
import com.dralatec.bussticket.okhttp.listener.DisposeDataListener;
import com.dralatec.bussticket.okhttp.request.RequestParams;
import com.dralatec.bussticket.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 通知: the system notices, newest first.
 */
public class InformFragment extends BaseFragment {
    private RecyclerView rclInform;
    private InformAdapter informAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inform;
    }

    @Override
    protected void initialized() {
        // The list is looked up by hand from the view field, because this fragment has no bound
        // fields.
        rclInform = view.findViewById(R.id.rcl_inform);
        rclInform.setLayoutManager(new LinearLayoutManager(getContext()));
        informAdapter = new InformAdapter(R.layout.item_inform, new ArrayList<>());
        // The empty view is attached to the list's parent; the adapter shows it whenever its data
        // is empty, including before the reply arrives.
        informAdapter.setEmptyView(R.layout.item_inform_nothing, (ViewGroup) rclInform.getParent());
        rclInform.setAdapter(informAdapter);
        getInformList();
    }

    @Override
    protected void initListener() {

    }

    private void getInformList() {
        String url = urlBuilder.getDomain() + "/api/getSysMessage";
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getToken());
        PublicNet.get(url, new RequestParams(params), new DisposeDataListener<InformBean>() {
            @Override
            public void onSuccess(InformBean informBean) {
                // setNewData replaces the whole list, so each fetch shows only the latest notices.
                if (informBean.getCode() == 200) {
                    informAdapter.setNewData(informBean.getData().getUserSysMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                // The cast holds because PublicNet only reports failures as an OkHttpException.
                ToastUtils.showShortToast(((OkHttpException) reasonObj).getEmsg().toString());
            }
        });
    }

    @Override
    public void onClick(View view) {

    }
}
