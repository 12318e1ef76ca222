/*
 * Lists goods in a two-column grid, loads them from the server six at a time, and lets each item
 * be put on sale, taken off sale, deleted or opened for editing. initialized builds the adapter
 * over listBean and requests page 1. loadData, run on the UI thread from the HTTP callback,
 * replaces or appends rows and advances pageIndex, which the adapter's load-more callback reads
 * for the next request. changeGoodsById posts one state or delete change for each confirmed
 * action. Returning with RESULT_OK from the add or edit screen resets pageIndex to 1, so the list
 * loads again from the start.
 */
package com.dralatec.bussticket.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.adapter.MyGoodsManagementAdapter;
import com.dralatec.bussticket.bean.BaseBean;
import com.dralatec.bussticket.bean.ProductBean;
import com.dralatec.bussticket.layout.TitleLayout;
import com.dralatec.bussticket.utils.AlertUtils;
import com.dralatec.bussticket.utils.HttpUtils;
import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public class GoodsManagementActivity extends BaseActivity {

    /**
     * Request codes for GoodsAddActivity; both reload the list in onActivityResult.
     */
    private static final int ADD_GOODS = 1;
    private static final int UPDATE_GOODS = 2;
    /**
     * Intent extra key that carries the product id to GoodsAddActivity when an item's image is
     * tapped.
     */
    public static final String GOOD_ID = "good_id";
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    /**
     * pageIndex is the next page to request and starts at 1. pageSize is both the page length sent
     * to the server and the count loadData uses to recognise a last page.
     */
    private int pageIndex = 1,pageSize = 6;
    /**
     * Initial row list handed to the adapter in initialized.
     */
    private List<ProductBean.DataBean.ProductListBean> listBean = new ArrayList<>();
    private MyGoodsManagementAdapter goodsAdapter;
    /**
     * Holds the last parsed list reply; it is written from the HTTP callback thread.
     */
    private ProductBean productBean;
    /**
     * Read once in initialized and sent with every list and change request.
     */
    private String token;
    private TextView btnAction ;
    private boolean firstLoad = true ;
    @BindView(R.id.goods_list)
    RecyclerView goodsList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_management;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields titleLayout and goodsList, which initialized and initListener
        // both use.
        ButterKnife.bind(this);
    }

    /**
     * Uses goodsAdapter and btnAction, which are both created in initialized, so initialized has
     * to run first.
     */
    @Override
    protected void initListener() {
        btnAction.setOnClickListener(this);
        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests whatever page pageIndex now holds; loadData has already moved it past
                // the last full page.
                getProductList(pageIndex);
            }
        },goodsList);
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The item is read at click time. position is also passed to changeGoodsById,
                // which reads the item again by that index.
                final ProductBean.DataBean.ProductListBean productListBean = goodsAdapter.getItem(position);
                switch (view.getId()){
                    case R.id.goods_on_shelves:
                        // Only an item in state 0 can be put on sale; a tap on an item already in
                        // state 1 does nothing.
                        if (productListBean.getState() == 0){
                            AlertUtils.alertDialog(GoodsManagementActivity.this, "确认上架此商品", new
                                    DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            changeGoodsById(position,1,null,getResources().getString(R.string
                                                    .goods_management_on_shelves_toast));
                                            // The row is switched to state 1 and redrawn straight
                                            // after the request is sent, without waiting for the
                                            // server's reply.
                                            productListBean.setState(1);
                                            goodsAdapter.notifyItemChanged(position);
                                        }
                                    }, null);
                        }
                        break;
                    case R.id.goods_off_shelves:
                        // Taking an item off sale applies only to state 1; the row is switched to
                        // 0 on screen in the same way, right after the request goes out.
                        if (productListBean.getState() == 1){
                            AlertUtils.alertDialog(GoodsManagementActivity.this, "确认下架此商品", new
                                    DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            changeGoodsById(position,0,null,getResources().getString(R.string
                                                    .goods_management_off_shelves_toast));
                                            productListBean.setState(0);
                                            goodsAdapter.notifyItemChanged(position);
                                        }
                                    }, null);
                        }
                        break;
                    case R.id.goods_delete:
                        // Only goods off sale (state 0) can be deleted. state and del are passed
                        // as null and 0, so only del is sent.
                        if (productListBean.getState() == 0) {
                            AlertUtils.alertDialog(GoodsManagementActivity.this, "确认删除此商品", new
                                    DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            changeGoodsById(position,null,0,getResources().getString(R.string
                                                    .goods_management_delete_toast));
                                        }
                                    }, null);
                        }else {
                            ToastUtils.showl("上架中商品无法删除");
                        }
                        break;
                    case R.id.iv_goods_image:
                        // Opens the editor with the product id; a RESULT_OK reply reloads the list
                        // from page 1 in onActivityResult.
                        Intent intent = new Intent(GoodsManagementActivity.this,GoodsAddActivity.class);
                        intent.putExtra(GOOD_ID,productListBean.getId());
                        startActivityForResult(intent,UPDATE_GOODS);
                        break;
                }
            }
        });
    }

    @Override
    protected void initialized() {
        token = MyApplication.getToken();
        titleLayout.getTvTitle().setText(getResources().getString(R.string.goods_management_title));
        btnAction = titleLayout.getBtnAction();
        btnAction.setVisibility(View.VISIBLE);
        btnAction.setBackground(getResources().getDrawable(R.mipmap.add_bank_card));
        // The adapter starts on listBean; later pages reach it through setNewData or addData in
        // loadData.
        goodsAdapter = new MyGoodsManagementAdapter(R.layout.goods_management_item,listBean);
        // The empty view is inflated into the list's parent and shows while the adapter has no
        // rows.
        goodsAdapter.setEmptyView(R.layout.view_empty,(ViewGroup)goodsList.getParent());
        GridLayoutManager layoutManager = new GridLayoutManager(this,2);//设置两列布局管理器
        goodsList.setLayoutManager(layoutManager);
        goodsList.setAdapter(goodsAdapter);
        // pageIndex is 1 here, so the reply replaces the adapter's data.
        getProductList(pageIndex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the title bar's action button is handled; it opens GoodsAddActivity for a new
            // product.
            case R.id.btn_action:
                Intent intent = new Intent(this,GoodsAddActivity.class);
                startActivityForResult(intent,ADD_GOODS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes share one branch. Any RESULT_OK reloads the list, and other result
        // codes leave it as it is.
        switch (requestCode){
            case UPDATE_GOODS:
            case ADD_GOODS:
                if (resultCode == RESULT_OK) {
                    // Resetting to 1 makes loadData call setNewData instead of appending to the
                    // old rows.
                    pageIndex = 1;
                    getProductList(pageIndex);
                }
                break;
        }
    }

    /**
     * 上架商品，下架商品，删除商品
     */
    private void changeGoodsById(final int position,Integer state,final Integer del, final String msg){
        // state and del are each optional form fields. Putting an item on sale sends token,
        // goodsId and state=1; taking it off sends state=0; deleting sends token, goodsId and
        // del=0.
        ProductBean.DataBean.ProductListBean productListBean = goodsAdapter.getItem(position);
        FormBody.Builder params = new FormBody.Builder()
                .add("token",token)
                .add("goodsId",String.valueOf(productListBean.getId()));
        if (state != null){
            params.add("state",String.valueOf(state));
        }
        // Captured as final so the callback knows whether to remove the row.
        final boolean isDel = del != null;
        if (isDel){
            params.add("del",String.valueOf(del));
        }
        FormBody requestBody = params.build();
        // Both callbacks close this dialog.
        show("提示","请稍等...");
        HttpUtils.sendOkHttpPostRequest(urlBuilder.getDomain() + "/api/postChangeGoodsbyId",requestBody,new Callback(){

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only closes the dialog. No message is shown, and the row
                // already changed on screen stays as it is.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // On a delete, the row is removed on the UI thread for every reply, whatever code
                // the body carries.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                        if (isDel){
                            goodsAdapter.remove(position);
                        }
                    }
                });
                // The body is read on the callback thread. A code of 200 shows the caller's
                // success text; any other code shows the server's message.
                String responseText = response.body().string();
                try {
                    BaseBean bean = JSON.parseObject(responseText, BaseBean.class);
                    if (bean.getCode() == 200){
                        ToastUtils.showl(msg);
                    }else {
                        ToastUtils.showl(bean.getMessage());
                    }
                } catch (Exception e) {
                    // A body that fails to parse is only printed; the response text is still
                    // logged below.
                    e.printStackTrace();
                }
                L.i(responseText);
            }
        } );
    }

    /**
     * 获取商品列表
     * @param pageIndex 当前页索引（从1开始）
     */
    private void getProductList(final int pageIndex){
        // The token goes in the query string. For page 2 the request ends with
        // &pageIndex=2&pageSize=6. The URL uses the parameter while loadData reads the field, and
        // every caller passes the field, so the two agree.
        String url = urlBuilder.getDomain() + "/api/getGoodsListbyId"+"?token="+token;
        String param = "&pageIndex="+pageIndex+"&pageSize="+ this.pageSize;
        L.e(param);
        HttpUtils.sendOkHttpGetRequest(url+param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                L.e("数据失败");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                        // Lets the list ask for the page again when it is scrolled to the end.
                        goodsAdapter.loadMoreFail();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();
                // A body that does not parse, or a reply without data, is handled as a failure.
                try {
                    productBean = JSON.parseObject(responseText,ProductBean.class);
                    // Only code 200 reaches loadData. A missing data or goods object throws and is
                    // treated as a failure below.
                    if (productBean.getCode() == 200){
                        loadData(productBean.getData().getGoods());
                    }else {
                        ToastUtils.showl(productBean.getMessage());
                    }
                } catch (RuntimeException e) {
                    // Hands the error to onFailure, which closes the dialog and marks load-more as
                    // failed. The return skips the second dismiss and the log.
                    onFailure(call, new IOException(e));
                    return;
                }
                L.i(responseText);
                // Closes the dialog after any parsed reply, whether or not its code was 200.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }
        });
    }

    /**
     * Runs on the UI thread because it changes the adapter. With pageSize 6: page 1 brings 6 rows,
     * so pageIndex becomes 2. Page 2 brings 3 rows, which are appended, and loadMoreEnd stops
     * further requests. If the last page holds exactly 6 rows, one more request returns 0 rows and
     * paging ends there.
     */
    private void loadData(final List<ProductBean.DataBean.ProductListBean> productList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // pageIndex 1 means a first or reset load, so the old rows are replaced.
                if (pageIndex == 1){
                    goodsAdapter.setNewData(productList);
                }else {
                    goodsAdapter.addData(productList);
                }
                if (productList.size() < pageSize){
                    goodsAdapter.loadMoreEnd();
                }else {
                    pageIndex++;
                    L.d("还有更多数据，下拉加载咯");
                    goodsAdapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Builds a new listBean of twenty fixed products, each in state 0, named with a suffix from 0
     * to 19 and with stocks from 1000 to 1019.
     */
    void getListBean(){
        listBean = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            ProductBean.DataBean.ProductListBean bean = new ProductBean.DataBean.ProductListBean();
            bean.setPic("https://cdn.pixabay.com/user/2015/11/27/06-58-54-609_250x250.jpg");
            bean.setState(0);
            bean.setName("大月饼"+i);
            bean.setPic("￥100"+i);
            bean.setStocks(1000+i);
            listBean.add(bean);
        }
    }
}
