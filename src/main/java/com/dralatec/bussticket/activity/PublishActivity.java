/*
 * Screen for publishing a composed video. onCreate creates the UrlBuilder, binds the views, then
 * reads the intent extras and shows the thumbnail. A publish tap checks the description length,
 * places an AlivcVideoPublishView over the container and starts a chain of requests: image-upload
 * auth first, then on code "200" video-upload auth, then on its "200" message 1 goes to handler. A
 * failure or any other code at either step ends the chain, with at most a toast or a log line.
 */
package com.dralatec.bussticket.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.aliyun.svideo.common.utils.image.ImageLoaderImpl;
import com.aliyun.svideo.common.utils.image.ImageLoaderOptions;
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoParam;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.ImageUploadAuthBean;
import com.dralatec.bussticket.bean.VideoUploadAuthBean;
import com.dralatec.bussticket.publish.AlivcVideoPublishView;
import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.UrlBuilder;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 视频发布/投稿界面。
 * 视频发布/投稿功能
 */
public class PublishActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Intent extra keys; only KEY_PARAM_VIDEO_PARAM is private, and it is read in initData
     * alongside the others.
     */
    public final static String KEY_PARAM_THUMBNAIL = "svideo_thumbnail";
    public final static String KEY_PARAM_DESCRIBE = "svideo_describe";
    public static final String KEY_PARAM_CONFIG = "project_json_path";
    public static final String KEY_PARAM_VIDEO_RATIO = "key_param_video_ratio";
    private static final String KEY_PARAM_VIDEO_PARAM = "videoParam";
    /**
     * Counted with String.length(), i.e. UTF-16 units: 20 Chinese characters pass, 21 are rejected
     * with a toast.
     */
    private static final int MAX_INPUT_DESC_LENGTH = 20;
    private String mThumbnailPath;
    private String mConfigPath;
    private float videoRatio;
    private AliyunVideoParam mVideoParam;
    private TextView mTvPublish;
    private ImageView mIvLeft;
    private ImageView mIvCover;
    private EditText mEtVideoDescribe;
    /**
     * Resolved once when the class loads, from the external storage root.
     */
    public static String DIR_COMPOSE = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/AlivcQuVideo/compose";
    private LinearLayout linearLayout;
    /**
     * Also sent as fileName in the video auth request; joined with DIR_COMPOSE it gives
     * .../AlivcQuVideo/compose/output_compose_video.mp4.
     */
    private String mComposeFileName = "output_compose_video.mp4";

    private String mComposeOutputPath = DIR_COMPOSE + "/" + mComposeFileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.alivc_little_activity_publish);
        // Created before the listeners are attached in initView, so no tap can start a request
        // before urlBuilder exists.
        urlBuilder =new UrlBuilder();
        initView();
        initData();
    }


    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        mConfigPath = intent.getStringExtra(KEY_PARAM_CONFIG);
        mThumbnailPath = intent.getStringExtra(KEY_PARAM_THUMBNAIL);
        //获取视频比例
        videoRatio = intent.getFloatExtra(KEY_PARAM_VIDEO_RATIO, 0);
        mVideoParam = (AliyunVideoParam) intent.getSerializableExtra(KEY_PARAM_VIDEO_PARAM);
        ImageLoaderImpl loader = new ImageLoaderImpl();
        // Both caches are skipped, so a new thumbnail written to the same path is loaded fresh
        // instead of an earlier copy being reused.
        loader.loadImage(this, mThumbnailPath, new ImageLoaderOptions.Builder()
                .skipMemoryCache()
                .skipDiskCacheCache().build()).into(mIvCover);
    }

    private void initView() {
        linearLayout = findViewById(R.id.ll_c);
        mIvLeft = findViewById(R.id.iv_left);
        mIvLeft.setOnClickListener(this);

        mTvPublish = findViewById(R.id.tv_publish);
        mTvPublish.setOnClickListener(this);

        mIvCover = findViewById(R.id.iv_cover);
        mIvCover.setOnClickListener(this);

        mEtVideoDescribe = findViewById(R.id.et_video_describe);
    }

    private UrlBuilder urlBuilder;
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            //左上角返回
            onBackPressed();
        } else if (v.getId() == R.id.tv_publish) {
            //发布视频
            if (mEtVideoDescribe.getText().toString().length() > MAX_INPUT_DESC_LENGTH) {
                ToastUtils.show(this, getResources().getString(R.string.alivc_little_publish_tip_description_beyond));
                return;
            }
            // A new view is created and added on every accepted tap.
            mAlivcVideoPublishView = new AlivcVideoPublishView(this);
            FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            linearLayout.addView(mAlivcVideoPublishView,layoutParams);

            getImageUploadAuth();

        } else if (v.getId() == R.id.iv_cover) {

            startPreview();
        }
    }

    private AlivcVideoPublishView mAlivcVideoPublishView;

    /**
     * 开启预览
     */
    private void startPreview() {
    }

    private ImageUploadAuthBean imageUploadAuthBean;//图片地址凭证

    private void getImageUploadAuth() {
        String url = urlBuilder.getDomain() + "/api/vod/getImageUploadAuth?token="+ MyApplication.getToken()+"&imageType=cover&imageExt=jpg";
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", MyApplication.getToken())
                .add("imageType", "cover")
                .add("imageExt", "jpg")
                .build();
        // Sent as GET, so token, imageType and imageExt travel only in the URL query.
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only logs; no toast is shown, and the video auth step is not
                // reached.
                Log.i("onFailure", e.getMessage());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String message = response.body().string();
                try {
                    imageUploadAuthBean = JSON.parseObject(message, ImageUploadAuthBean.class);
                } catch (JSONException e) {
                    imageUploadAuthBean = null;
                }
                // Video auth is requested only after image auth succeeds. Any other code shows the
                // server message, and a body that does not parse shows the HTTP status; either
                // stops the chain.
                if (imageUploadAuthBean != null && "200".equals(imageUploadAuthBean.getCode())) {
                    getVideoUploadAuth();

                } else {
                    com.dralatec.bussticket.utils.ToastUtils.showShortToast(imageUploadAuthBean == null ? response.code() + " " + response.message() : imageUploadAuthBean.getMessage());

                }
                L.i(message);
            }
        });
    }

    private VideoUploadAuthBean videoUploadAuthBean;//视频地址凭证

    private void getVideoUploadAuth() {

        // The title is the description checked by the publish tap, the file name that of the
        // composed video.
        String url = urlBuilder.getDomain() + "/api/vod/getVideoUploadAuth?token="+ MyApplication.getToken()
                +"&title=" + Uri.encode(mEtVideoDescribe.getText().toString())
                +"&fileName=" + Uri.encode(mComposeFileName);
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", MyApplication.getToken())
                .add("title", mEtVideoDescribe.getText().toString())
                .add("fileName", mComposeFileName)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("onFailure", e.getMessage());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String message = response.body().string();
                try {
                    videoUploadAuthBean = JSON.parseObject(message, VideoUploadAuthBean.class);
                } catch (JSONException e) {
                    videoUploadAuthBean = null;
                }
                // Same rule as the image step: only code "200" posts message 1. The attached
                // Bundle carries no data.
                if (videoUploadAuthBean != null && "200".equals(videoUploadAuthBean.getCode())) {
                    Message msg =new Message();
                    Bundle bundle =new Bundle();
                    msg.setData(bundle);
                    msg.what =1;
                    handler.sendMessage(msg);
                } else {
                    com.dralatec.bussticket.utils.ToastUtils.showShortToast(videoUploadAuthBean == null ? response.code() + " " + response.message() : videoUploadAuthBean.getMessage());
                }
                L.i(message);
            }
        });
    }

    /**
     * Receives message 1, which is posted only after video upload auth returns code "200".
     */
    Handler handler =new Handler(){
      @Override
      public void handleMessage(Message msg) {
          super.handleMessage(msg);

          if (msg.what==1){

          }else if (msg.what==2){

          }

      }
  };

}
