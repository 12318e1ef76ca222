/*
 * Lets a user type feedback and post it to the server's /api/getSuggest endpoint together with the
 * session token. A tap on the back icon closes the screen. A tap on the send button reads the text
 * and refuses empty input with a toast; otherwise it sends a form POST asynchronously. The reply
 * is parsed as JSON into feedBackBean, and only a reply whose code is 200 shows a thanks toast and
 * closes the activity; any other reply shows an error toast.
 */
package com.dralatec.bussticket.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.FeedBackBean;
import com.dralatec.bussticket.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 客户反馈界面
 */
public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.edt_feedback_content)
    EditText mFeedBackEditText;
    @BindView(R.id.feed_back_btn)
    TextView mSendFeedBackButton;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    public FeedBackBean feedBackBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void initListener() {

        // Both views report to this activity's onClick, which tells them apart by view id, so any
        // new clickable view needs its own case there.
        ivBack.setOnClickListener(this);
        mSendFeedBackButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.feed_back_btn:
                final String feedBackContent = mFeedBackEditText.getText().toString();
                // TextUtils.isEmpty treats null and "" alike; text made only of spaces still
                // counts as content and is sent.
                if (!TextUtils.isEmpty(feedBackContent)) {
                    String feedBackUrl = urlBuilder.getDomain() + "/api/getSuggest";
                    // A new client is built on every send, so nothing is shared between
                    // submissions.
                    OkHttpClient client = new OkHttpClient.Builder()
                            .build();
                    FormBody requestBody = new FormBody.Builder()
                            .add("token", MyApplication.getToken())
                            .add("content", feedBackContent)
                            .build();
                    final Request request = new Request.Builder()
                            .url(feedBackUrl)
                            .post(requestBody)
                            .build();

                    // enqueue returns at once and OkHttp runs the callback on a worker thread, so
                    // the click handler is done before any reply arrives.
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // string() reads the whole body into memory and can be called only
                            // once per response.
                            String res = response.body().string();
                            // The parsed reply is kept in a public field, so it outlives this
                            // callback and is replaced on every submission. An empty body parses
                            // to null and one that is not JSON throws; both count as an error.
                            try {
                                feedBackBean = JSON.parseObject(res,FeedBackBean.class);
                            } catch (JSONException e) {
                                feedBackBean = null;
                            }
                            // Success is decided by the code field inside the JSON, not by the
                            // HTTP status; an HTTP 200 whose body carries code 500 takes the error
                            // branch.
                            if (feedBackBean != null && feedBackBean.getCode() == 200) {
                                // 提交成功
                                ToastUtils.showShortToast("提交成功，感谢您的反馈与建议！");
                                FeedBackActivity.this.finish();

                            }else {
                                ToastUtils.showLongToast("程序异常，请联系人工客服处理~");
                            }

                        }
                    });
                } else {
                    ToastUtils.showShortToast("请输入内容！");
                }
                break;
        }

    }
}
