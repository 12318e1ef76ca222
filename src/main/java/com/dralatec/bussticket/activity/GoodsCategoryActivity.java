/*
 * Shows the goods categories loaded from /api/getSort in a RecyclerView. The user can pick one,
 * which goes back to the calling screen as the result under CHOSE_CATEGORY, or add a new one in a
 * full-screen popup that posts to /api/postNewSort. Network callbacks run off the main thread and
 * report back by posting ADD_SUCCESS, ADD_FAIL or DISMISS to a Handler, which closes the indicator
 * opened by show and, after a successful add, reloads the list. initialized must run before
 * initListener, because btnAction is only assigned there.
 */
package com.dralatec.bussticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.adapter.GoodsCategoryAdapter;
import com.dralatec.bussticket.bean.GoodsCategoryBean;
import com.dralatec.bussticket.layout.TitleLayout;
import com.dralatec.bussticket.utils.HttpUtils;
import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.RegularUtils;
import com.dralatec.bussticket.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

public class GoodsCategoryActivity extends BaseActivity {
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.goods_category_list)
    RecyclerView categoryList;

    private GoodsCategoryAdapter categoryAdapter;

    /**
     * Backing list handed to the adapter; later loads replace the adapter's data through
     * setNewData rather than editing this list.
     */
    private List<GoodsCategoryBean.DataBean.GoodsCategoryListBean> goodsCategory = new ArrayList<>();

    /**
     * Rebuilt on every tap of the title action, so this field refers to the most recently shown
     * popup.
     */
    private PopupWindow popupWindow;
    private EditText etGoodsCategoryDetails;

    private TextView btnAction;

    /**
     * Intent extra key under which the picked category is returned with RESULT_OK.
     */
    public static final String CHOSE_CATEGORY = "chose_category";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_category;
    }

    @Override
    protected void initListener() {
        btnAction.setOnClickListener(this);
    }

    @Override
    protected void initialized() {
        titleLayout.getTvTitle().setText(getResources().getString(R.string.goods_category_title));

        // The action button comes from the title bar rather than from a binding, so it exists only
        // after this line; initListener depends on that.
        btnAction = titleLayout.getBtnAction();
        btnAction.setText("添加");
        btnAction.setTextColor(getResources().getColor(R.color.red));

        categoryAdapter = new GoodsCategoryAdapter(R.layout.goods_category_item, goodsCategory);
        // While the category list is empty, the adapter shows view_empty in the list's parent
        // instead.
        categoryAdapter.setEmptyView(R.layout.view_empty, (ViewGroup) categoryList.getParent());
        // A click on a registered child view of a row picks that row's category, returns it and
        // closes the screen.
        categoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsCategoryBean.DataBean.GoodsCategoryListBean choseCategory = categoryAdapter.getItem(position);
                Intent i = new Intent();
                i.putExtra(CHOSE_CATEGORY, choseCategory);
                setResult(RESULT_OK, i);
                finish();
            }
        });
        categoryList.setLayoutManager(new LinearLayoutManager(this));
        categoryList.setAdapter(categoryAdapter);

        // The first load starts here, after the adapter is attached, so setNewData has an adapter
        // to update.
        getGoodsCategory();
    }

    private void initPopupWindow() {
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_goods_category_add, null, false);

        LinearLayout llBg = contentView.findViewById(R.id.ll_goods_category_bg);

        etGoodsCategoryDetails = contentView.findViewById(R.id.et_goods_category_details);

        Button btnGoodsCategoryAdd = contentView.findViewById(R.id.btn_goods_category_add);

        // Full-screen and focusable (the last argument), so the text field can take keyboard input
        // and taps around the form land on the background layout.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        popupWindow.setTouchable(true);

        //不拦截触摸事件，交由PopupWindow内部的控件处理
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        //相对于父控件的位置（例如正中央Gravity.CENTER，下方Gravity.BOTTOM等），可以设置偏移量
        popupWindow.showAtLocation(categoryList, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // Both the add button and the background report to this activity's onClick; a tap on the
        // background closes the popup without adding.
        btnGoodsCategoryAdd.setOnClickListener(this);
        llBg.setOnClickListener(this);
    }

    /**
     * Created with no Looper argument while the activity is built on the main thread, so
     * handleMessage runs there and may touch views and the popup.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // After a successful add the list is reloaded, which opens the indicator again
                // until that load posts its own DISMISS; then the popup closes.
                case ADD_SUCCESS:
                    dismiss();
                    getGoodsCategory();

                    ToastUtils.showl(getResources().getString(R.string.goods_category_add_success));

                    popupWindow.dismiss();
                    break;
                // Sent only when the request itself fails; a server reply with a non-200 code uses
                // DISMISS instead.
                case ADD_FAIL:
                    dismiss();

                    ToastUtils.showl(getResources().getString(R.string.goods_category_add_fail));
                    break;
                case DISMISS:
                    dismiss();
                    break;
            }
        }
    };


    public static final int ADD_SUCCESS = 1;
    public static final int ADD_FAIL = 2;
    public static final int DISMISS = 3;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_action:
                initPopupWindow();
                break;
            case R.id.ll_goods_category_bg:
                popupWindow.dismiss();
                break;
            case R.id.btn_goods_category_add:
                // The indicator opens before validation, which is why the else branch below closes
                // it again for empty or rejected input.
                show("提示", "添加类别...");

                String category = etGoodsCategoryDetails.getText().toString();
                // The pattern .{1,20} describes one to twenty characters other than line breaks;
                // the error text is passed along for checkContent to use.
                if (!TextUtils.isEmpty(category) && RegularUtils.checkContent(".{1,20}", category, getResources().getString(R.string.goods_category_add_title_error))) {
                    String url = urlBuilder.getDomain() + "/api/postNewSort";

                    FormBody body = new FormBody.Builder()
                            .add("token", MyApplication.getToken())
                            .add("sortName", category)
                            .build();
                    HttpUtils.sendOkHttpPostRequest(url, body, new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Message message = new Message();
                            message.what = ADD_FAIL;
                            handler.sendMessage(message);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String resStr = response.body().string();

                            final GoodsCategoryBean goodsCategoryBean = JSON.parseObject(resStr, GoodsCategoryBean.class);
                            // Any code other than 200 leaves the popup open with its text, so the
                            // user can correct it and send again.
                            switch (goodsCategoryBean.getCode()) {
                                case 200:
                                    Message message = new Message();
                                    message.what = ADD_SUCCESS;
                                    handler.sendMessage(message);
                                    break;
                                default:
                                    Message dismissMessage = new Message();
                                    dismissMessage.what = DISMISS;
                                    handler.sendMessage(dismissMessage);
                                    ToastUtils.showl(goodsCategoryBean.getMessage());
                                    break;
                            }
                        }
                    });
                } else {
                    dismiss();
                }
                break;
        }
    }

    private void getGoodsCategory() {
        show("提示", "获取数据中...");
        String url = urlBuilder.getDomain() + "/api/getSort";

        // The token travels in the query string here, unlike the add request, which sends it in
        // the form body.
        String token = "?token=" + MyApplication.getToken();
        HttpUtils.sendOkHttpGetRequest(url + token, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = new Message();
                message.what = DISMISS;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                final GoodsCategoryBean goodsCategoryBean = JSON.parseObject(json, GoodsCategoryBean.class);
                // On 200 the list is replaced on the UI thread, because this callback runs on an
                // OkHttp worker thread.
                switch (goodsCategoryBean.getCode()) {
                    case 200:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                categoryAdapter.setNewData(goodsCategoryBean.getData().getSorts());
                            }
                        });
                        break;
                    default:
                        ToastUtils.showl(goodsCategoryBean.getMessage());
                        break;
                }
                // DISMISS is posted after either branch, so the indicator closes whether or not
                // the server accepted the request.
                Message message = new Message();
                message.what = DISMISS;
                handler.sendMessage(message);

                L.e(json);
            }
        });
    }
}
