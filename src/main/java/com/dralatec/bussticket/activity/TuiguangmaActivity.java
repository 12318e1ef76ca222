/*
 * Shows the signed-in user's promotion code as an image and lets eligible users apply for one.
 * Opening the screen sends a GET for the current code. Its OkHttp callback parses the reply into
 * the tuiguangBean field and, on code 200, posts message 1 to handler. Handler then reads that
 * same field to choose one of three displays. The apply button POSTs the token separately and only
 * toasts the server's message.
 */
package com.dralatec.bussticket.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.BaseBean;
import com.dralatec.bussticket.bean.TuiguangBean;
import com.dralatec.bussticket.utils.HttpUtils;
import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 推广码
 */
public class TuiguangmaActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_erweicode)
    ImageView ivErweicode;
    @BindView(R.id.btn_shenqing)
    Button btnShenqing;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Written by the GET callback before message 1 is sent and read by handler afterwards; it
     * stays null until the first successful reply.
     */
    private TuiguangBean tuiguangBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tuiguangma;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fills the four @BindView fields from the activity's window, so every later use of
        // ivBack, btnShenqing, tvTitle and ivErweicode needs this to have run.
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        btnShenqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOneLevePushCode();//申请推广码
            }
        });

    }

    @Override
    protected void initialized() {
        // The request's answer arrives later, so the isSale check below only sets an interim state
        // that handler may overwrite; e.g. with isSale 0 and a put code of state 0, the image
        // still replaces this text.
        getOnePutCode();
        if (MyApplication.getCurrentUser().getIsSale() == 0) {
            tvTitle.setText("您没有获得推广码！");
            btnShenqing.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getOnePutCode() {
        String url = urlBuilder.getDomain() + "/api/getOnePutCode?token=" + MyApplication.getToken();
        L.i("getVideoInfo" + url);
        HttpUtils.sendOkHttpGetRequest(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The callback does not touch views; the display change is handed to handler
                // instead.
                String responseInfo = response.body().string();
                tuiguangBean = JSON.parseObject(responseInfo, TuiguangBean.class);
                if (tuiguangBean.getCode() == 200) {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    // Any code other than 200 leaves the screen as initialized() set it and only
                    // toasts the server's message.
                    ToastUtils.showl(tuiguangBean.getMessage());
                }
                L.i(responseInfo);
            }
        });
    }

    private void getOneLevePushCode() {
        String url = urlBuilder.getDomain() + "/api/applyOnePutCode";
        RequestBody params = new FormBody.Builder()
                .add("token", MyApplication.getToken())
                .build();
        HttpUtils.sendOkHttpPostRequest(url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseInfo = response.body().string();
                BaseBean baseBean = JSON.parseObject(responseInfo, BaseBean.class);
                // Both outcomes only toast the server's message; the displayed code and button are
                // not reloaded after applying.
                if (baseBean.getCode() == 200) {
                    ToastUtils.showl(baseBean.getMessage());
                } else {
                    ToastUtils.showl(baseBean.getMessage());
                }
                L.i(responseInfo);
            }
        });

    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so its messages
     * are handled on the main thread, where views may be changed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // State 0 shows the spreadCode image and hides the button and title; otherwise
                    // a user with isSale 0 gets the no-code text without a button, and anyone else
                    // gets the apply prompt with a visible button.
                    if (tuiguangBean.getData().getPutCode().getState() == 0) {
                        btnShenqing.setVisibility(View.GONE);
                        tvTitle.setVisibility(View.INVISIBLE);
                        Glide.with(TuiguangmaActivity.this).load(tuiguangBean.getData().getPutCode().getSpreadCode())
                                .into(ivErweicode);
                    } else if (MyApplication.getCurrentUser().getIsSale() == 0) {
                        tvTitle.setText("您没有获得推广码！");
                        btnShenqing.setVisibility(View.GONE);
                    } else {
                        tvTitle.setText("您没有获得推广码，请申请！");
                        btnShenqing.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    break;
            }
        }
    };
}
