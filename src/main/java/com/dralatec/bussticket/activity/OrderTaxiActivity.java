/*
 * Lists the ride-hailing orders for the current token in a paged RecyclerView, and lets a row open
 * a detail screen whose result updates that row. initialized sets up the adapter, its empty view
 * and a load-more hook, then fetches the first page. Each response is appended, and pageIndex
 * advances only when a full page came back. initListener must run after initialized, since it
 * registers on the adapter created there, and clickPosition carries the tapped row from the click
 * to onActivityResult.
 */
package com.dralatec.bussticket.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.adapter.OrderTaxiAdapter;
import com.dralatec.bussticket.bean.TakingCarBean;
import com.dralatec.bussticket.bean.TakingCarListBean;
import com.dralatec.bussticket.layout.TitleLayout;
import com.dralatec.bussticket.net.PublicNet;
import com.dralatec.bussticket.okhttp.exception.OkHttpException;
import com.dralatec.bussticket.okhttp.listener.DisposeDataListener;
import com.dralatec.bussticket.okhttp.request.RequestParams;
import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 网约车订单列表
 */
public class OrderTaxiActivity extends BaseActivity{
  @BindView(R.id.title_layout)
  TitleLayout titleLayout;
  @BindView(R.id.rv_order_list)
  RecyclerView rvOrderList;
  private OrderTaxiAdapter adapter;
  private List<TakingCarBean.DataBean.TakingCarModel> orderTaxiList = new ArrayList<>();
  /**
   * Page to request next, starting at 1; it grows by one only after a full page arrives.
   */
  private Integer pageIndex = 1;
  private Integer pageSize = 10;
  /**
   * When true, the next page replaces the list instead of being appended; loadData resets it after
   * use.
   */
  private boolean refresh = false;
  public static final String ORDER_INFO = "order_info";
  /**
   * Row tapped last, read back in onActivityResult to find which item to update.
   */
  private int clickPosition;


  @Override
  protected int getLayoutId(){
    return R.layout.activity_order_taxi;
  }

  @Override
  protected void initListener() {
      adapter.setOnItemChildClickListener((adapter, view, position) -> {
          clickPosition = position ;
          TakingCarBean.DataBean.TakingCarModel order = orderTaxiList.get(position);
          Intent intent = new Intent(getApplicationContext(), OrderTaxiDetailActivity.class);
          intent.putExtra(ORDER_INFO,order);
          // Request code 1 is the value onActivityResult checks for.
          startActivityForResult(intent,1);
      });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode == 1 && resultCode == RESULT_OK){
          if (data != null){
              // A value of -1 means the detail screen sent no new state; the money extra is
              // checked separately, so either update or both can be applied.
              int state = data.getIntExtra("order_state",-1);
              if (state != -1){
                  TakingCarBean.DataBean.TakingCarModel item = adapter.getItem(clickPosition);
                  if (null != item){
                      item.setState(state);
                      adapter.notifyDataSetChanged();
                  }
              }
              String money = data.getStringExtra("order_money");
              if (money != null){
                  TakingCarBean.DataBean.TakingCarModel item = adapter.getItem(clickPosition);
                  if (null != item){
                      item.setMoney(money);
                      adapter.notifyDataSetChanged();
                  }
              }
          }
      }
  }

  @Override
  protected void initialized() {

    titleLayout.getTvTitle().setText(R.string.order_taxi_list_title);
    adapter = new OrderTaxiAdapter(R.layout.order_taxi_item, orderTaxiList);
    // The adapter shows this view whenever the list is empty; the RecyclerView's parent is given
    // so it can be inflated.
    adapter.setEmptyView(R.layout.view_empty, (ViewGroup) rvOrderList.getParent());
    rvOrderList.setAdapter(adapter);
    LinearLayoutManager manager = new LinearLayoutManager(this);
    rvOrderList.setLayoutManager(manager);

    // Fires as the list is scrolled to its end; each call fetches the page at the current
    // pageIndex.
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        getOrderList();
      }
    }, rvOrderList);
    getOrderList();
  }

  @Override
  public void onClick(View view) {

  }

  private void getOrderList() {
    L.e("加载数据:::");
    String url =  urlBuilder.getDomain() + "/api/CarOrderList";
    RequestParams requestParams = new RequestParams();
    requestParams.put("token", MyApplication.getToken());
    requestParams.put("pageIndex", String.valueOf(pageIndex));
    requestParams.put("pageSize", String.valueOf(pageSize));
    PublicNet.get(url,requestParams,new DisposeDataListener<TakingCarListBean>() {
      @Override
      public void onSuccess(TakingCarListBean responseObj) {
        // Only a 200 code with non-null data and a non-null list reaches the UI; other responses
        // leave the list and the load-more state untouched, failures go to onFailure.
        if(responseObj.getCode() == 200){
          TakingCarListBean.DataBean data = responseObj.getData();

          if (data != null){
            List<TakingCarBean.DataBean.TakingCarModel> takingCarModelList = data.getTakingCarModelList();
            if (takingCarModelList != null){

              runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  //处理UI
                  loadData(takingCarModelList);
                }
              });
            }
          }
        }
      }

      @Override
      public void onFailure(Object reasonObj) {
        adapter.loadMoreFail();
        ToastUtils.showShortToast(((OkHttpException) reasonObj).getEmsg().toString());
      }
    });
  }

  private void loadData(List<TakingCarBean.DataBean.TakingCarModel> orders) {
    L.e(orders.toString());
    runOnUiThread(new Runnable() {
      public void run() {
        //  处理UI的逻辑
        if (refresh) {
          adapter.setNewData(orders);
          refresh = false;
        } else {
          adapter.addData(orders);
        }
        // Example with pageSize 10: a page of 10 items marks loading complete and moves pageIndex
        // from 1 to 2, while a page of 7 ends loading so no further requests are made.
        if (orders.size() < pageSize) {
          //数量不足一页，不再加载
          adapter.loadMoreEnd();
        } else {
          adapter.loadMoreComplete();
          pageIndex++;
        }
      }
    });
  }
}
