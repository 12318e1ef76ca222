/*
 * Shows the user's shopping cart in a dialog pinned to the bottom of the screen and keeps it in
 * step with the screen that opened it. The host passes in its product list, that list's adapter
 * and its own total, badge and empty-state views, and the dialog edits them directly alongside its
 * own views. Loading, adding one, removing one and clearing all go through HttpUtils callbacks off
 * the UI thread, which post a numbered Message to the handler; only the handler edits carlist and
 * productListBeans and redraws. A successful add, remove or clear ends by reloading the cart, so
 * the server's list replaces the local edit. Whether shopNum is null decides which set of host
 * views is updated.
 */
package com.dralatec.bussticket.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.OrderConfirmationActivity;
import com.dralatec.bussticket.adapter.CarDialogAdapter;
import com.dralatec.bussticket.adapter.ProductListAdapterBySortId;
import com.dralatec.bussticket.bean.CarListBean;
import com.dralatec.bussticket.bean.ProductBean;
import com.dralatec.bussticket.net.PublicNet;
import com.dralatec.bussticket.okhttp.exception.OkHttpException;
import com.dralatec.bussticket.okhttp.listener.DisposeDataListener;
import com.dralatec.bussticket.okhttp.request.RequestParams;
import com.dralatec.bussticket.utils.HttpUtils;
import com.dralatec.bussticket.utils.ToastUtils;
import com.dralatec.bussticket.utils.UrlBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public class DialogCar extends Dialog implements View.OnClickListener {
    /**
     * The owning activity. Its window manager supplies the display metrics read in
     * setViewLocation.
     */
    private Activity activity;
    /**
     * Rows shown in the dialog. This same list object is handed to CarDialogAdapter, so it is
     * refilled in place with clear and addAll rather than replaced. Positions carried in arg1
     * index into it.
     */
    private List<CarListBean.DataBean.CarBean> carlist = new ArrayList<>();
    /**
     * The host's product list, held by reference. Count and status changes made here show up in
     * productAdapter once that adapter is notified.
     */
    private List<ProductBean.DataBean.ProductListBean> productListBeans = new ArrayList<>();
    /**
     * Host-screen total money and item-count badge. The handler writes them together with their
     * in-dialog counterparts totalMoney, totalNum and totalNumText.
     */
    private TextView mcarTotalMoney;
    private RelativeLayout mcarTotalNum;
    private TextView mcarTotalNumText;
    private CarDialogAdapter adapter;
    private int userid;
    /**
     * Read only when clearing the cart: the first goods entry's user id is sent as userSaleId.
     */
    private ProductBean productBean;
    public  UrlBuilder urlBuilder = new UrlBuilder();
    private ProductListAdapterBySortId productAdapter;
    private RecyclerView rvCarList;
    private TextView totalMoney;
    private RelativeLayout totalNum;
    private TextView totalNumText;
    private TextView carTotalTitle;
    private TextView carDelAll;
    private RelativeLayout toBuy;
    private Context mcontext;
    /**
     * Optional host counter for the product whose goods id equals id. When null, the handler takes
     * the branches that also refresh productAdapter and toggle car and nocar. When set, it takes
     * the branches that write this counter and toggle caris and carno.
     */
    private TextView shopNum;
    private int id;
    /**
     * Host layouts toggled for an empty or non-empty cart. caris and carno are used when shopNum
     * is set, and car and nocar when it is null.
     */
    RelativeLayout caris;
    RelativeLayout carno;
    RelativeLayout car;
    RelativeLayout nocar;
    /**
     * Shared by checkout, add and remove. An action goes ahead only when more than TIME_INTERVAL
     * ms have passed since the last accepted one. Example: accepted at 1000; a tap at 1300 differs
     * by 300 and is refused with a toast; one at 1600 differs by 600, is accepted and becomes the
     * new mark.
     */
    private long mLastClickTime = 0;
    public static final long TIME_INTERVAL = 500;
    /**
     * Last parsed cart response. It is written in getCarList's background callback and read by the
     * handler for amount and count, and is null until the first load arrives.
     */
    private CarListBean mcarListBean;

    /**
     * Only stores the host's data and views. Nothing is inflated or fetched until onCreate.
     */
    public DialogCar(Activity context, List<ProductBean.DataBean.ProductListBean> productListBeans
            , ProductListAdapterBySortId productAdapter, Context mcontext
            , TextView mcarTotalMoney, RelativeLayout mcarTotalNum, TextView mcarTotalNumText
            , ProductBean productBean, TextView shopNum, int id, RelativeLayout caris, RelativeLayout carno
            , RelativeLayout car, RelativeLayout nocar) {
        super(context, R.style.ActionSheetDialogStyle);
        this.activity = context;
        this.productListBeans=productListBeans;
        this.productAdapter=productAdapter;
        this.mcontext = mcontext;
        this.mcarTotalMoney = mcarTotalMoney;
        this.mcarTotalNum = mcarTotalNum;
        this.mcarTotalNumText = mcarTotalNumText;
        this.productBean = productBean;
        this.shopNum = shopNum;
        this.id = id;
        this.caris=caris;
        this.carno=carno;
        this.car=car;
        this.nocar=nocar;
    }

    /**
     * Fetches the whole cart in one page: pageIndex 1 with pageSize 1000. The callback keeps the
     * fetched bean and posts message 2 with a copy of its rows, and the handler replaces carlist in
     * place with them on the UI thread, so the adapter that holds the same list object sees them.
     */
    public void getCarList() {
        HttpUtils.sendOkHttpGetRequest(urlBuilder.getDomain() + "/api/getShopping?userSaleId="+userid+"&token="+ MyApplication.getToken() +"&pageIndex=1&pageSize=1000",new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the response body, so it is read exactly once.
                String responseData=response.body().string();
                // Assigned before the message is sent, so the handler reads this response when it
                // handles message 2.
                mcarListBean=JSON.parseObject(responseData,CarListBean.class);
                Message message=new Message();
                message.what=2;
                message.obj=new ArrayList<>(mcarListBean.getData().getShopping());
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_car_dialog_layout);
        // userid must be set before getCarList builds its URL.
        userid=MyApplication.userid;
        // The fetch is asynchronous, and its message is handled on this thread only after onCreate
        // returns. So initRecycleView first binds to the still-empty carlist.
        getCarList();
        initRecycleView();
    }

    private void initRecycleView() {
        totalMoney = findViewById(R.id.car_total_money);
        totalNum = findViewById(R.id.car_total);
        totalNumText = findViewById(R.id.cartotal);
        toBuy = findViewById(R.id.go_buy);
        carTotalTitle=findViewById(R.id.car_total_title);
        carDelAll=findViewById(R.id.car_delall);
        // Row count, not item count. When reached from message 2, this runs after the handler set
        // the title to the server's count, so the title ends up showing the number of rows.
        carTotalTitle.setText(""+carlist.size());

        rvCarList = findViewById(R.id.rv_car_list);
        // 设置管理器
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCarList.setLayoutManager(manager);
        // 设置适配器
        adapter = new CarDialogAdapter(R.layout.item_car_list, carlist);
        rvCarList.setAdapter(adapter);
        //购物车页面点击订单确认
        toBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same query as getCarList, so checkout works from a fresh copy of the cart.
                HashMap<String,String> params = new HashMap<>();
                params.put("userSaleId",String.valueOf(userid));
                params.put("token",MyApplication.getToken());
                params.put("pageIndex","1");
                params.put("pageSize","1000");
                PublicNet.get(urlBuilder.getDomain() + "/api/getShopping",new RequestParams(params),new DisposeDataListener<CarListBean>(){

                    @Override
                    public void onSuccess(CarListBean carListBean) {

                        // The debounce is checked when the response arrives, not at the moment of
                        // the tap.
                        long nowTime = System.currentTimeMillis();
                        if (nowTime - mLastClickTime > TIME_INTERVAL) {
                            // Emptiness is judged from the dialog's carlist, while the order page
                            // receives the bean just fetched.
                            if(carlist.size()==0){
                                ToastUtils.showShortToast("购物车是空的哦~");
                            }else {
                                Intent intent = new Intent(mcontext, OrderConfirmationActivity.class);
                                // Passes the whole fetched bean as an extra.
                                intent.putExtra("carListBean",carListBean);
                                mcontext.startActivity(intent);
                                dismiss();
                            }
                            // 记录上一次有效点击的时间
                            mLastClickTime = nowTime;
                        } else {
                            ToastUtils.showShortToast("点击次数过快,请悠着点~");
                        }
                    }

                    @Override
                    public void onFailure(Object reasonObj) {
                        // The failure reason is cast to OkHttpException and its message is shown.
                        ToastUtils.showShortToast(((OkHttpException)reasonObj).getEmsg().toString());
                    }
                });

            }
        });
        //清空购物车
        carDelAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(carlist.size()==0){
                    ToastUtils.showShortToast("购物车已经是空的了~");
                }else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
                    builder.setTitle("清空购物车")
                            .setMessage("清空后将无法恢复")
                            .setIcon(R.mipmap.newlogo)
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // userSaleId comes from the first goods entry of
                                            // productBean, not from userid.
                                            FormBody body = new FormBody.Builder()
                                                    .add("userSaleId", String.valueOf(productBean.getData().getGoods().get(0).getUserId()))
                                                    .add("token", MyApplication.getToken())
                                                    .build();
                                            Log.d("======商家用户ID==",""+productBean.getData().getGoods().get(0).getUserId());
                                            HttpUtils.sendOkHttpPostRequest(urlBuilder.getDomain() + "/api/delShopping",body, new Callback() {
                                                @Override
                                                public void onResponse(Call call, Response response) throws IOException {
                                                    String responseText = response.body().string();
                                                    Message message=new Message();
                                                    message.what=4;
                                                    message.obj=responseText;
                                                    handler.sendMessage(message);
                                                }

                                                @Override
                                                public void onFailure(Call call, IOException e) {

                                                }
                                            });

                                        }
                                    }).setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).create().show();
                }

            }
        });
        // Child clicks on a row's plus and minus buttons. position is the row's index in carlist
        // at the time of the tap.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    //加购物车
                    case R.id.car_jia:
                        long nowTime = System.currentTimeMillis();
                        if (nowTime-mLastClickTime>TIME_INTERVAL){
                            // addShopping adds one unit of the row's goods, identified by token
                            // and goodsId only.
                            FormBody requestBody = new FormBody.Builder()
                                    .add("token", MyApplication.getToken())
                                    .add("goodsId", String.valueOf(carlist.get(position).getGoodsId()))
                                    .build();
                            HttpUtils.sendOkHttpPostRequest(urlBuilder.getDomain() + "/api/addShopping",requestBody, new Callback() {
                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    String responseText = response.body().string();
                                    Message message=new Message();
                                    message.what=3;
                                    // The tap-time position travels in arg1. The handler applies
                                    // it to carlist as it stands when the reply arrives.
                                    message.arg1=position;
                                    message.obj=responseText;
                                    handler.sendMessage(message);
                                }

                                @Override
                                public void onFailure(Call call, IOException e) {

                                }
                            });
                            // The mark moves only when a tap is accepted, so refused taps do not
                            // extend the wait.
                            mLastClickTime=nowTime;
                        }else {
                            ToastUtils.showShortToast("点击次数过快,请悠着点~");
                        }

                        break;
                    //减购物车
                    case R.id.car_jian:
                        long nowTime2 = System.currentTimeMillis();
                        if (nowTime2-mLastClickTime>TIME_INTERVAL){
                            // subShopping removes one unit of the row's goods.
                            FormBody body = new FormBody.Builder()
                                    .add("token", MyApplication.getToken())
                                    .add("goodsId", String.valueOf(carlist.get(position).getGoodsId()))
                                    .build();
                            Log.d("goodsId=======",""+carlist.get(position).getGoodsId());
                            HttpUtils.sendOkHttpPostRequest(urlBuilder.getDomain() + "/api/subShopping",body, new Callback() {
                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    String responseText = response.body().string();
                                    Message message=new Message();
                                    message.obj=responseText;
                                    message.arg1=position;
                                    message.what=1;
                                    handler.sendMessage(message);
                                }
                                @Override
                                public void onFailure(Call call, IOException e) {

                                }
                            });
                            mLastClickTime=nowTime2;
                        }else {
                            ToastUtils.showShortToast("点击次数过快,请悠着点~");
                        }

                        break;
                }
            }
        });

        setViewLocation();
        setCanceledOnTouchOutside(true);
    }

    /**
     * Callbacks from HttpUtils arrive off the UI thread, so every network result is posted here
     * and views are changed only in this method. Because the Handler is created with the
     * no-argument constructor when the dialog is built, it runs on that thread's looper. Message
     * codes: 1 is decrement, 2 is list loaded, 3 is increment, 4 is clear. For 1, 3 and 4, obj
     * holds the raw JSON text; for 2, the loaded rows. For 1 and 3, arg1 is the row position in
     * carlist.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //减车
            if(msg.what==1){
                if(shopNum==null){
                    if(JSON.parseObject(msg.obj.toString()).getString("code").equals("200")){
                        ToastUtils.showShortToast("操作成功");
                        // Count before the local decrement. A row at 1 is removed outright, and
                        // the matching product's status is set to 0.
                        if(carlist.get(msg.arg1).getCount()==1){
                            for (int i=0;i<productListBeans.size();i++){
                                if(productListBeans.get(i).getId()==carlist.get(msg.arg1).getGoodsId()){
                                    productListBeans.get(i).setStatus(0);
                                    productListBeans.get(i).setCount(productListBeans.get(i).getCount()-1);
                                    // Shows the server's last count minus one. For example, 3
                                    // becomes "2". It is set only when a matching product exists.
                                    carTotalTitle.setText(""+(mcarListBean.getData().getCount()-1));
                                }
                            }
                            // Removed after the loop, because the loop still reads this row's
                            // goods id.
                            carlist.remove(msg.arg1);

                        }else {
                            carlist.get(msg.arg1).setCount(carlist.get(msg.arg1).getCount()-1);
                            for(int j=0;j<productListBeans.size();j++){
                                if(productListBeans.get(j).getId()==carlist.get(msg.arg1).getGoodsId()){
                                    productListBeans.get(j).setCount(productListBeans.get(j).getCount()-1);
                                }
                            }
                        }

                        // Local edits show at once. The reload that follows then replaces carlist
                        // with the server's rows.
                        adapter.notifyDataSetChanged();
                        getCarList();
                        productAdapter.notifyDataSetChanged();
                    }else {
                        ToastUtils.showShortToast("操作失败");
                    }

                }else {
                            // Same steps as above, plus the host counter when the row is the
                            // product id. productAdapter is not notified in this branch.
                            if(JSON.parseObject(msg.obj.toString()).getString("code").equals("200")){
                                ToastUtils.showShortToast("操作成功");
                                if(carlist.get(msg.arg1).getCount()==1){
                                    if(carlist.get(msg.arg1).getGoodsId()==id){
                                        shopNum.setText("0");
                                    }
                                    for (int i=0;i<productListBeans.size();i++){
                                        if(productListBeans.get(i).getId()==carlist.get(msg.arg1).getGoodsId()){
                                            productListBeans.get(i).setStatus(0);
                                            productListBeans.get(i).setCount(productListBeans.get(i).getCount()-1);
                                           carTotalTitle.setText(""+(mcarListBean.getData().getCount()-1));
                                        }
                                    }
                                    carlist.remove(msg.arg1);

                                }else {
                                    if(carlist.get(msg.arg1).getGoodsId()==id){
                                        // Written before the local decrement. For example, a count
                                        // of 4 shows "3".
                                        shopNum.setText(""+(carlist.get(msg.arg1).getCount()-1));
                                    }
                                    carlist.get(msg.arg1).setCount(carlist.get(msg.arg1).getCount()-1);
                                    for(int j=0;j<productListBeans.size();j++){
                                        if(productListBeans.get(j).getId()==carlist.get(msg.arg1).getGoodsId()){
                                            productListBeans.get(j).setCount(productListBeans.get(j).getCount()-1);
                                        }
                                    }
                                }

                                getCarList();
                                adapter.notifyDataSetChanged();
                            }else {
                                ToastUtils.showShortToast("操作失败");
                            }

                }


            }
            //购物车列表加载完成
            else if(msg.what==2){
                // Refilled in place so the adapter's list reference stays valid.
                carlist.clear();
                carlist.addAll((List<CarListBean.DataBean.CarBean>) msg.obj);
                if(shopNum==null){
                    // Host and dialog totals both take the server amount.
                    mcarTotalMoney.setText(""+mcarListBean.getData().getAmount());
                    totalMoney.setText(""+mcarListBean.getData().getAmount());
                    // This test and the next one are exclusive. A count of 0 hides the badges with
                    // INVISIBLE, which keeps their space, and writes "0".
                    if(mcarListBean.getData().getCount()!=0){
                        mcarTotalNum.setVisibility(View.VISIBLE);
                        totalNum.setVisibility(View.VISIBLE);
                        mcarTotalNumText.setText(""+mcarListBean.getData().getCount());
                        totalNumText.setText(""+mcarListBean.getData().getCount());
                        carTotalTitle.setText(""+mcarListBean.getData().getCount());
                    }
                    if(mcarListBean.getData().getCount()==0){
                        mcarTotalNum.setVisibility(View.INVISIBLE);
                        totalNum.setVisibility(View.INVISIBLE);
                        mcarTotalNumText.setText(""+mcarListBean.getData().getCount());
                        totalNumText.setText(""+mcarListBean.getData().getCount());
                        carTotalTitle.setText(""+mcarListBean.getData().getCount());
                    }
                    if(mcarListBean.getCode()==200){
                        mcarListBean.getData().getShopping().clear();
                        mcarListBean.getData().getShopping().addAll(mcarListBean.getData().getShopping());
                    }
                    // Empty-state swap on the host for the shopNum-null mode.
                    if(carlist.size()==0){
                        car.setVisibility(View.GONE);
                        nocar.setVisibility(View.VISIBLE);
                    }else {
                        nocar.setVisibility(View.GONE);
                        car.setVisibility(View.VISIBLE);
                    }

                } else{
                    mcarTotalMoney.setText(""+mcarListBean.getData().getAmount());
                    totalMoney.setText(""+mcarListBean.getData().getAmount());
                    if(mcarListBean.getData().getCount()!=0){
                        mcarTotalNum.setVisibility(View.VISIBLE);
                        totalNum.setVisibility(View.VISIBLE);
                        mcarTotalNumText.setText(""+mcarListBean.getData().getCount());
                        totalNumText.setText(""+mcarListBean.getData().getCount());
                        carTotalTitle.setText(""+mcarListBean.getData().getCount());
                    }
                    if(mcarListBean.getData().getCount()==0){
                        mcarTotalNum.setVisibility(View.INVISIBLE);
                        totalNum.setVisibility(View.INVISIBLE);
                        mcarTotalNumText.setText(""+mcarListBean.getData().getCount());
                        totalNumText.setText(""+mcarListBean.getData().getCount());
                        carTotalTitle.setText(""+mcarListBean.getData().getCount());
                    }
                    if(mcarListBean.getCode()==200){
                        mcarListBean.getData().getShopping().clear();
                        mcarListBean.getData().getShopping().addAll(mcarListBean.getData().getShopping());
                    }
                    // Empty-state swap on the host when shopNum is set.
                    if(carlist.size()==0){
                        caris.setVisibility(View.GONE);
                        carno.setVisibility(View.VISIBLE);
                    }else {
                        carno.setVisibility(View.GONE);
                        caris.setVisibility(View.VISIBLE);
                    }
                }
                // Rebinds the views, builds a new CarDialogAdapter over carlist, re-registers
                // every click listener and reapplies the window layout.
                initRecycleView();
            }//添加购物车
            else if(msg.what==3){
                // Message 3: one unit added. There is no failure toast, and this branch reloads
                // the cart even when the reply's code is not "200".
                if(shopNum==null){
                    if(JSON.parseObject(msg.obj.toString()).getString("code").equals("200")){
                        ToastUtils.showShortToast("添加成功");
                        carlist.get(msg.arg1).setCount(carlist.get(msg.arg1).getCount()+1);
                        for(int j=0;j<productListBeans.size();j++){
                            if(productListBeans.get(j).getId()==carlist.get(msg.arg1).getGoodsId()){
                                productListBeans.get(j).setCount(productListBeans.get(j).getCount()+1);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        productAdapter.notifyDataSetChanged();
                    }
                    getCarList();
                }
                else {
                    if(JSON.parseObject(msg.obj.toString()).getString("code").equals("200")){
                        ToastUtils.showShortToast("添加成功");
                        // Shows the count after the add. For example, 2 becomes "3".
                        if(carlist.get(msg.arg1).getGoodsId()==id){
                            shopNum.setText(""+(carlist.get(msg.arg1).getCount()+1));
                        }
                        carlist.get(msg.arg1).setCount(carlist.get(msg.arg1).getCount()+1);
                        for(int j=0;j<productListBeans.size();j++){
                            if(productListBeans.get(j).getId()==carlist.get(msg.arg1).getGoodsId()){
                                productListBeans.get(j).setCount(productListBeans.get(j).getCount()+1);
                            }
                        }
                        // In this branch the reload happens only on success.
                        getCarList();
                        adapter.notifyDataSetChanged();
                    }
                }


            }//清空购物车
            else if(msg.what==4){
                // Message 4: cart cleared. Both branches reload afterwards whatever the reply
                // says.
                if(shopNum==null){
                    if(JSON.parseObject(msg.obj.toString()).getString("code").equals("200")){
                        ToastUtils.showShortToast("购物车已清空");
                        mcarListBean.getData().getShopping().clear();
                        carlist.clear();
                        mcarTotalNum.setVisibility(View.INVISIBLE);
                        totalNum.setVisibility(View.INVISIBLE);
                        carTotalTitle.setText("0");
                        mcarTotalMoney.setText("0");
                        totalMoney.setText("0");
                        // Resets every product in the host list, not only those that were in the
                        // cart.
                        for (int i=0;i<productListBeans.size();i++){
                            productListBeans.get(i).setStatus(0);
                            productListBeans.get(i).setCount(0);
                        }
                        adapter.notifyDataSetChanged();
                        productAdapter.notifyDataSetChanged();
                    }
                    getCarList();
                }else {
                    if(JSON.parseObject(msg.obj.toString()).getString("code").equals("200")){
                        ToastUtils.showShortToast("购物车已清空");
                        // Host counter goes to 0 because the whole cart is gone.
                        shopNum.setText("0");
                        mcarListBean.getData().getShopping().clear();
                        carlist.clear();
                        mcarTotalNum.setVisibility(View.INVISIBLE);
                        totalNum.setVisibility(View.INVISIBLE);
                        carTotalTitle.setText("0");
                        mcarTotalMoney.setText("0");
                        totalMoney.setText("0");
                        for (int i=0;i<productListBeans.size();i++){
                            productListBeans.get(i).setStatus(0);
                            productListBeans.get(i).setCount(0);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    getCarList();
                }

            }
        }
    };


    /**
     * Anchors the dialog to the bottom edge at full width, with its height following its content.
     */
    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;

        Window dialogWindow = getWindow();
        // 0 means no dimming behind the dialog, so the host screen stays fully visible.
        dialogWindow.setDimAmount(0.0f);// 透明度0-1,0全透明,1不透明
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.x = 0; // 新位置X坐标
        lp.y = 0;// 新位置Y坐标
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        // Applies the edited attributes to the dialog's window.
        onWindowAttributesChanged(lp);
    }

    @Override
    public void onClick(View v) {

    }


}
