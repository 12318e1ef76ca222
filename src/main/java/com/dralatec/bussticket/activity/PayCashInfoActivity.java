/*
 * Shows the user's payment records as a paged list that loads more as it is scrolled.
 * initialized() sets up the adapter with an empty view and a load-more listener, then asks for the
 * first page. getPayCashInfo() requests the page held in pageIndex from "/api/getPayCashInfo", and
 * loadData() either replaces or extends the list and decides whether more pages remain. pageIndex
 * is the only paging state the request and the result handling share.
 */
package com.dralatec.bussticket.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.adapter.PayCashInfoAdapter;
import com.dralatec.bussticket.bean.PaymentLogBean;
import com.dralatec.bussticket.bean.PaymentLogListBean;
import com.dralatec.bussticket.layout.TitleLayout;
import com.dralatec.bussticket.net.PublicNet;
import com.dralatec.bussticket.okhttp.exception.OkHttpException;
import com.dralatec.bussticket.okhttp.listener.DisposeDataListener;
import com.dralatec.bussticket.okhttp.request.RequestParams;
import com.dralatec.bussticket.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PayCashInfoActivity extends BaseActivity {
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.rv_pay_cash_info)
    RecyclerView rvPayCashInfo;
    private PayCashInfoAdapter adapter;

    /**
     * The list backing the adapter from the start; loadData() changes it only through adapter
     * calls.
     */
    private List<PaymentLogBean.DataBean.PaymentLog> paymentLogList = new ArrayList<>();


    /**
     * One-based page number; it moves forward only after a full page arrives, so a failed or short
     * load asks again for the same page.
     */
    private Integer pageIndex = 1;
    /**
     * Also the threshold in loadData(): a page with fewer records than this is taken as the last
     * one.
     */
    private Integer pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_cash_info;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initialized() {
        titleLayout.getTvTitle().setText(getResources().getText(R.string.pay_cash_info_title));

        adapter = new PayCashInfoAdapter(R.layout.item_pay_cash_info, paymentLogList);
        adapter.setEmptyView(R.layout.view_empty, (ViewGroup) rvPayCashInfo.getParent());
        // The adapter calls back here when the user scrolls near the end of rvPayCashInfo, and the
        // request uses whatever page pageIndex currently holds.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPayCashInfo();
            }
        }, rvPayCashInfo);
        rvPayCashInfo.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvPayCashInfo.setLayoutManager(layoutManager);
        getPayCashInfo();
    }

    /**
     * 查询流水记录
     */
    private void getPayCashInfo() {
        String url = urlBuilder.getDomain() + "/api/getPayCashInfo";
        RequestParams params = new RequestParams();
        params.put("token", MyApplication.getToken());
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        PublicNet.get(url, params, new DisposeDataListener<PaymentLogListBean>() {
            @Override
            public void onSuccess(PaymentLogListBean responseObj) {
                //刷新ui
                runOnUiThread(() -> {
                    // Any code other than 200 shows the server message, leaves the list as it is
                    // and marks the page request as failed.
                    if (responseObj.getCode() == 200) {
                        List<PaymentLogBean.DataBean.PaymentLog> paymentLogs = responseObj.getData().getPaymentLogs();
                        loadData(paymentLogs);
                    } else {
                        ToastUtils.showl(responseObj.getMessage());
                        adapter.loadMoreFail();
                    }
                });
            }

            @Override
            public void onFailure(Object reasonObj) {
                runOnUiThread(() -> {
                    OkHttpException exception = (OkHttpException) reasonObj;
                    ToastUtils.showl(exception.getEmsg().toString());
                    adapter.loadMoreFail();
                });
            }
        });
    }

    /**
     * Page 1 replaces the adapter data, and later pages are appended. Example with pageSize 10:
     * page 1 returns 10 records, so pageIndex becomes 2 and loading continues; page 2 returns 4,
     * which are appended and the list is marked ended. An empty first page clears the list, which
     * brings up the empty view, and ends loading.
     */
    private void loadData(List<PaymentLogBean.DataBean.PaymentLog> data) {
        if (pageIndex == 1) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
        if (data.size() < pageSize) {
            adapter.loadMoreEnd();
        } else {
            pageIndex++;
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onClick(View view) {

    }
}
