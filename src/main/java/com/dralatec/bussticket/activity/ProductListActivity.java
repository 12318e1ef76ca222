/*
 * Shows a seller's shop page with its header, product categories and a follow button. onResume
 * reads the seller id, stores it in MyApplication.userid and requests the header with its category
 * list. When the id is nonzero it also requests the seller detail, which holds the phone, the fan
 * count and whether the user already follows. Each HTTP callback posts a Message to handler, and
 * handler updates the views: what 1 fills the header and builds one ProductFragment page per
 * category, what 3 records the follow state in type and fansnum, and what 2 flips the icon and
 * count after gazeIt succeeds. The follow toggle therefore needs what 3 to have arrived before a
 * tap can call gazeIt.
 */
package com.dralatec.bussticket.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.adapter.ViewPagerFragAdapter;
import com.dralatec.bussticket.bean.BaseBean;
import com.dralatec.bussticket.bean.ShopIndexBean;
import com.dralatec.bussticket.bean.ShopSortBean;
import com.dralatec.bussticket.fragment.ProductFragment;
import com.dralatec.bussticket.utils.HttpUtils;
import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.ToastUtils;
import com.dralatec.bussticket.view.RoundImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ProductListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_attention)
    ImageView ivAttention;
    @BindView(R.id.iv_shop_photo)
    RoundImageView ivShopPhoto;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.tab_titles)
    TabLayout shopType;
    @BindView(R.id.viewpagers_mypager)
    ViewPager mViewPager;
    /**
     * Seller id from the "userid" extra; 0 when the extra is missing, which skips the detail
     * request and leaves the follow button inert.
     */
    private int userid;
    /**
     * Last header/category reply; parsed on the handler from msg.obj.
     */
    private ShopSortBean shopSortBean;
    /**
     * Set by the detail callback before it posts what 3, so handler and the phone button read it
     * only after it is assigned.
     */
    private ShopIndexBean shopIndexBean;
    private ShopSortBean.DataBean.SaleBean saleBean = new ShopSortBean.DataBean.SaleBean();
    private List<ShopSortBean.DataBean.SortsBean> shopTypeList = new ArrayList<>();
    /**
     * Tab titles kept in the same order as shopTypeList and fragmentlist, so title i labels page
     * i.
     */
    private List<String> stringList = new ArrayList<>();
    private ViewPagerFragAdapter mPagerAdapter;
    /**
     * Follower count taken from the detail reply, then moved by one locally after each successful
     * toggle instead of being fetched again.
     */
    private int fansnum=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so both requests repeat and the pager is rebuilt each time the
        // screen comes back to the front.
        userid = getIntent().getIntExtra("userid", 0);
        MyApplication.userid=userid;

        getCategroy();
        if (userid==0){

        }else {
            // mNextRequestPage stays 1 in this class, so this always asks for the first page of
            // 50.
            getVideoListByCateOneIdpush( mNextRequestPage, userid+"");
        }
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // type is set by the msg.what == 3 branch; until the detail has arrived (never with userid
        // 0) the follow state is unknown and a tap does nothing.
        ivAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type != null) {
                    gazeIt(userid+"",type);
                }
            }
        });
        ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                // Reads the phone from shopIndexBean, which is only set once the detail request
                // has returned. A tap before that does nothing.
                if (shopIndexBean == null) {
                    return;
                }
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but does
                // not place the call.
                intent.setData(Uri.parse("tel:"+shopIndexBean.getData().getUser().getPhone()));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
    //获取商铺类型列表
    private void getCategroy() {
        // The raw reply is handed to handler as msg.obj and is parsed there, not in the callback.
        String url=urlBuilder.getDomain() + "/api/getShopCenterByVideoId?saleUserId="+userid+"&lon="+ MyApplication.getLongitude()+"&lat="+MyApplication.getLatitude();
        HttpUtils.sendOkHttpGetRequest(url, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String message = response.body().string();
                Message msg = new Message();
                msg.what = 1;
                msg.obj = message;
                handler.sendMessage(msg);
            }
        });

    }
    //具体商铺数据
    private void getVideoListByCateOneIdpush( int pageIndex, String userId) {
        String url=urlBuilder.getDomain() + "/api/vod/getSaleVodeoList?pageIndex="+ pageIndex+"&pageSize=50&userId="
                +userId+"&token="+ MyApplication.getToken()+"&lon="+MyApplication.getLongitude()+"&lat="+MyApplication.getLatitude();

        HttpUtils.sendOkHttpGetRequest(url, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String message = response.body().string();
                // The code is compared as the string "200" here, while the header reply's code is
                // compared as an int.
                shopIndexBean= JSON.parseObject(message,ShopIndexBean.class);
                if (shopIndexBean.getCode().equals("200")){
                    Message msg = new Message();
                    msg.what =3;
                    handler.sendMessage(msg);
                }else {
                    ToastUtils.showl(shopIndexBean.getMessage());
                }

                L.i(message);
            }
        });
    }
    private List<Fragment> fragmentlist = new ArrayList<>();
    private int mNextRequestPage = 1;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that arrives after the screen is gone is dropped; Glide refuses a destroyed
            // activity.
            if (isDestroyed()) {
                return;
            }
            if (msg.what == 1) {//商铺信息及分类
                shopSortBean = JSON.parseObject(msg.obj.toString(), ShopSortBean.class);
                // A reply without data has no header and no categories; only its message shows.
                if (shopSortBean.getData() == null) {
                    ToastUtils.showl(shopSortBean.getMessage());
                    return;
                }
                //填充数据
                String storeName = shopSortBean.getData().getStoreName();
                ShopSortBean.DataBean.SaleBean sale = shopSortBean.getData().getSale();
                // Sale, address and fans are checked for null one by one, so a partial reply still
                // fills whatever fields it has.
                if (sale!=null){
                    String address = sale.getAddress();
                    if (address!=null){
                        tvShopAddress.setText(address);
                    }
                    String fans = sale.getFans();
                    if (fans!=null){
                        // Only the label is set here; fansnum comes from the detail reply, so
                        // later toggles count from that number.
                        tvFansNum.setText("粉丝:"+fans);
                    }

                }

                if (storeName != null) {
                    tvShopName.setText(storeName);
                }
                String shopphotoimage = shopSortBean.getData().getStorePhoto();
                if (shopphotoimage != null) {
                    Glide.with(ProductListActivity.this).load(shopphotoimage).into(ivShopPhoto);
                }
                //判断是否请求成功
                if (shopSortBean.getCode() == 200) {
                    // Both lists are cleared first so a repeated resume replaces the categories
                    // instead of appending duplicates.
                    shopTypeList.clear();
                    stringList.clear();
                    shopTypeList.addAll(shopSortBean.getData().getSorts());
                    for (int i = 0; i < shopTypeList.size(); i++) {
                        if (shopTypeList.get(i).getName().equals("人气推荐")) {
                            shopTypeList.get(i).setChose(true);
                        }
                        stringList.add(shopTypeList.get(i).getName());
                    }
                    ShopSortBean.DataBean.SaleBean saleBean = shopSortBean.getData().getSale();
                    if (saleBean != null) {
                        // The distance is shown as sent, e.g. "1.2" gives 距您1.2km.
                        tvDistance.setText("距您" + saleBean.getDistance() + "km");
                    } else {
                        tvDistance.setText("");
                    }
                    //设置title
                    shopType.setupWithViewPager(mViewPager);
                    //ViewPager与ViewPagerTab结合
                    //每个分类添加一个fragment
                    fragmentlist.clear();
                    for (int i = 0; i < shopTypeList.size(); i++) {
                        ProductFragment loadItemFragment = new ProductFragment();
                        loadItemFragment.setSortId(shopTypeList.get(i).getId());
                        loadItemFragment.setUserid(userid);
                        fragmentlist.add(loadItemFragment);

                    }
                    //ViewPager与普通Fragment结合
                    mPagerAdapter = new ViewPagerFragAdapter(getSupportFragmentManager(), fragmentlist);
                    //设置分类标题
                    mPagerAdapter.setTitleList(stringList);

                    //添加adapter和创建的fragment
                    mViewPager.setAdapter(mPagerAdapter);
                    //设置当前页码
                    mViewPager.setCurrentItem(1);
                } else {
                    ToastUtils.showl(shopSortBean.getMessage());
                }
                L.i(msg.obj.toString());
            } else if (msg.what == 2) {
                // type already holds the new state here, because gazeIt flips it before posting.
                // Trace: followed means type "0"; a tap sends "0", success flips type to "1", and
                // this else branch lowers the count and shows the unfollowed icon.
                if (type.equals("0")){
                    ivAttention.setImageResource(R.mipmap.attentioned);
                    fansnum+=1;
                    tvFansNum.setText("粉丝:"+fansnum);
                }else {
                    fansnum-=1;
                    tvFansNum.setText("粉丝:"+fansnum);
                    ivAttention.setImageResource(R.mipmap.attention);
                }

            }else if (msg.what == 3) {
                // isGaze 1 (already followed) gives type "0", anything else gives "1"; type is the
                // state value that the next tap sends.
                fansnum =shopIndexBean.getData().getUser().getFans();
                if (shopIndexBean.getData().getIsGaze()==1){
                    type="0";
                    ivAttention.setImageResource(R.mipmap.attentioned);
                }else {
                    type="1";
                }
            }
        }
    };

    private String type;

    /**
     * Posts token, the seller id as gazeId and the current type as state. On code 200 it flips
     * type, then posts what 2 so handler redraws from the new value. Other codes only show the
     * server message.
     */
    private void gazeIt(String userid, String state) {
        String url = urlBuilder.getDomain() + "/api/gazeIt";
        RequestBody requestBody = new FormBody.Builder()
                .add("token", MyApplication.getToken())
                .add("gazeId", userid)
                .add("state", state)
                .build();

        HttpUtils.sendOkHttpPostRequest(url, requestBody, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String message = response.body().string();
                BaseBean baseBean = JSON.parseObject(message, BaseBean.class);
                if (baseBean.getCode() == 200) {
                    // The flip has to happen before the message is sent, because handler reads
                    // type to choose the icon and the count change.
                    if (type.equals("0")){
                        type="1";
                    }else {
                        type="0";
                    }
                    Message msg =new Message();
                    Bundle bundle =new Bundle();
                    msg.setData(bundle);
                    msg.what=2;
                    handler.sendMessage(msg);
                    ToastUtils.showl(baseBean.getMessage());
                } else {
                    ToastUtils.showl(baseBean.getMessage());
                }

                L.i(message);
            }
        });
    }
}
