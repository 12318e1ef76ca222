/*
 * Shows a two-level category picker and returns the chosen second-level category's name and id
 * with result code 4. initialized requests the categories. The response fills typelist on the
 * network thread, and a handler message refreshes the adapter on the main thread. Tapping a
 * first-level row records its index and opens a full-screen popup with a wheel of that row's
 * second-level names. Moving the wheel updates subCategoryPosition, and the popup's confirm and
 * cancel buttons are routed into this activity's onClick.
 */
package com.dralatec.bussticket.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.adapter.IndexTypeAdapter;
import com.dralatec.bussticket.bean.CategroyBean;
import com.dralatec.bussticket.utils.HttpUtils;
import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ChoseCategroyActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rcy_type)
    RecyclerView rcyType;
    private CategroyBean categroyBean;
    /**
     * Shared by the adapter and the response callback. The list is cleared and refilled in place,
     * so the adapter keeps the same list object and only needs to be notified.
     */
    private List<CategroyBean.DataBean.SortsBean> typelist = new ArrayList<>();
    private IndexTypeAdapter adapter;
    private PopupWindow chosepop;
    private WheelView wheelView;
    private TextView tvConfirm, tvCancel;
    /**
     * categoryPosition is the index of the first-level row and subCategoryPosition is the index on the wheel.
     * Together they pick the returned entry.
     */
    private int categoryPosition = 0, subCategoryPosition = 0;
    /**
     * Created in a field initializer, so it is bound to the main looper. Message 0 is the only one
     * handled, and it tells the adapter that typelist has changed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        initRecyclerView();

    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rcyType.setLayoutManager(layoutManager);
        adapter = new IndexTypeAdapter(R.layout.item_chose_type, typelist);
        rcyType.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                categoryPosition = position;
                // Resetting keeps a wheel index left over from a previously opened row from being
                // applied to this row's list.
                subCategoryPosition = 0;
                initchosePopView(typelist.get(position));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chose_catgroy;
    }

    @Override
    protected void initialized() {
        getCategroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // tv_cancel and tv_confirm belong to the popup layout, which sets this activity as
            // their click listener.
            case R.id.tv_cancel:
                chosepop.dismiss();
                break;
            // If the wheel is never moved, subCategoryPosition stays 0 and the first second-level entry is
            // returned. A first-level entry without second-level ones has nothing to return, and
            // the popup just closes.
            case R.id.tv_confirm:
                if (typelist.get(categoryPosition).getTwoCategroy().isEmpty()) {
                    chosepop.dismiss();
                    break;
                }
                Intent intent = new Intent();
                // Both extras read the same entry, and the id is sent as text.
                intent.putExtra("chose", typelist.get(categoryPosition).getTwoCategroy().get(subCategoryPosition).getName());
                intent.putExtra("id", typelist.get(categoryPosition).getTwoCategroy().get(subCategoryPosition).getId() + "");
                ChoseCategroyActivity.this.setResult(4, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getCategroy() {
        HttpUtils.sendOkHttpGetRequest(urlBuilder.getDomain() + "/api/getCategroy", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                categroyBean = JSON.parseObject(body, CategroyBean.class);
                // On code 200 the list is replaced and the refresh goes through the handler,
                // because this callback is not on the main thread. Other codes show the server's
                // message.
                if (categroyBean.getCode() == 200) {
                    typelist.clear();
                    typelist.addAll(categroyBean.getData().getSorts());
                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);
                } else {
                    ToastUtils.showl(categroyBean.getMessage());
                }
                // The raw body is logged for every parsed response, whether it succeeded or not.
                L.i(body);
            }
        });
    }

    //弹出二级类目的popwindow
    private void initchosePopView(CategroyBean.DataBean.SortsBean sortsBean) {
        // Each tap inflates a fresh layout and builds a new PopupWindow, so chosepop, wheelView
        // and both buttons refer to the most recent popup.
        View inflate = View.inflate(MyApplication.mAppContext, R.layout.chose_type, null);
        wheelView = inflate.findViewById(R.id.wheelview);
        tvConfirm = inflate.findViewById(R.id.tv_confirm);
        tvCancel = inflate.findViewById(R.id.tv_cancel);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        wheelView.setCyclic(false);
        List<String> list = new ArrayList<>();
        // Wheel items follow getTwoCategroy order, so a wheel index maps straight back to the
        // entry read in onClick. Example: names [A, B, C] with the wheel stopped on B gives index
        // 1.
        for (int i = 0; i < sortsBean.getTwoCategroy().size(); i++) {
            list.add(sortsBean.getTwoCategroy().get(i).getName());
        }

        wheelView.setAdapter(new ArrayWheelAdapter(list));
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                subCategoryPosition = index;
            }
        });

        // MATCH_PARENT in both directions, with the half-transparent background, covers the whole
        // screen behind the wheel. Making the popup focusable lets it take key events such as
        // back.
        chosepop = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        chosepop.setFocusable(true);
        chosepop.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.alpha_half)));
        // rcyType only supplies the window to attach to. The popup sits at the bottom, centred
        // horizontally.
        chosepop.showAtLocation(rcyType, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
