/*
 * Shows the signed-in user's uploaded videos in a paged list and lets them record a new video,
 * import one through an editor, open a video, or delete one after confirming. The first page comes
 * from getPersonalVideoListpush, called from initialized; later pages come from
 * getPersonalVideoList, called by the adapter's load-more callback. Both parse the response on the
 * network callback thread and pass the list to setData, which advances mNextRequestPage and posts
 * the adapter changes to the UI thread. The field videolist mirrors the adapter's items, and the
 * click and delete handlers index into it by position. initListener builds the bottom popup that
 * the add button shows.
 */
package com.dralatec.bussticket.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.aliyun.demo.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.demo.recorder.bean.AlivcRecordInputParam;
import com.aliyun.svideo.common.utils.PermissionUtils;
import com.aliyun.svideo.editor.MediaActivity;
import com.aliyun.svideo.editor.bean.AlivcEditInputParam;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.adapter.MyVideoAdapter;
import com.dralatec.bussticket.bean.DelVideoBean;
import com.dralatec.bussticket.bean.VideoBean;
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

public class MyVideoActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rcy_my_video)
    RecyclerView rcyMyVideo;
    private MyVideoAdapter videoAdapter;
    @BindView(R.id.btn_add_video)
    Button btnAddVideo;
    private PopupWindow popupWindow;
    private TextView tvCamera;
    private TextView tvCancel;
    private TextView tvPhonePicture;
    /**
     * Request code for the storage permission request made in jumpToEditor.
     */
    private static final int PERMISSION_REQUEST_CODE = 1001;
    private VideoBean videoBean;
    /**
     * Kept in step with the adapter's items so that a clicked position can be looked up here. It
     * is changed only on the UI thread, inside the setData runnables and the delete dialog.
     */
    private List<VideoBean.DataBean.VideoListBean> videolist = new ArrayList<>();
    /**
     * One-based number of the next page to fetch. setData raises it after each successful
     * response, so after the first page loads it is 2 and the next load-more asks for page 2.
     */
    private int mNextRequestPage = 1;

    @Override
    protected void initListener() {
        initPopView();
        ivBack.setOnClickListener(this);
        btnAddVideo.setOnClickListener(this);
    }

    @Override
    protected void initialized() {
        initRecyclerView();
        getPersonalVideoListpush(mNextRequestPage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.btn_add_video:
                // The popup exists only after initPopView has run from initListener, so a tap
                // before that shows nothing.
                if (popupWindow != null) {
                    popupWindow.showAtLocation(btnAddVideo, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }

                break;

            case R.id.tv_camera:
                //视频录制
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // The maximum duration is passed as 30 * 1000 = 30000. Recording is only
                    // started on API 18 and above, but the popup is closed on every API level.
                    AlivcRecordInputParam recordInputParam = new AlivcRecordInputParam.Builder()
                            .setMaxDuration(30 * 1000)
                            .build();
                    AlivcSvideoRecordActivity.startRecord(this, recordInputParam);
                }
                popupWindow.dismiss();
                break;

            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;

            case R.id.tv_phone_picture:
                //阿里云插件-跳转编辑器
                jumpToEditor();
                break;

        }
    }


    /**
     * Checks both storage permissions as a group. If any is missing, it only requests them and
     * leaves the popup open, and this call does not open the editor afterwards. If both are
     * granted, it opens the media import screen with default parameters and closes the popup.
     */
    private void jumpToEditor() {
        boolean hasPermissions = PermissionUtils.checkPermissionsGroup(this, permission);

        if (!hasPermissions) {
            PermissionUtils.requestPermissions(this, permission, PERMISSION_REQUEST_CODE);

        } else {
            AlivcEditInputParam alivcEditInputParam = new AlivcEditInputParam.Builder()
                    .build();
            MediaActivity.startImport(MyVideoActivity.this, alivcEditInputParam);
            popupWindow.dismiss();
        }
    }

    String[] permission = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };


    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rcyMyVideo.setLayoutManager(linearLayoutManager);
        videoAdapter = new MyVideoAdapter(R.layout.item_my_video_list, videolist);
        rcyMyVideo.setAdapter(videoAdapter);

        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Videos whose status is "Checking" are still under review, so a toast is shown
                // instead of opening them. Any other status passes the whole list item to
                // VideoActivity under the extra "videobean".
                if (videolist.get(position).getStatus().equals("Checking")) {
                    ToastUtils.showl("视频正在审核中");
                } else {
                    Intent intent = new Intent(MyVideoActivity.this, VideoActivity.class);
                    intent.putExtra("videobean", videolist.get(position));
                    startActivity(intent);
                }
            }
        });

        videoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_delete:
                        new AlertDialog.Builder(MyVideoActivity.this)
                                .setTitle("删除视频")
                                .setMessage("删除后将无法恢复")
                                .setIcon(R.mipmap.newlogo)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The id must be read before either removal, because
                                        // removing the item shifts the next item into this
                                        // position. The row is removed locally at once, without
                                        // waiting for the server's reply, which only produces a
                                        // toast.
                                        deleteVideoById(videolist.get(position).getVideoId());
                                        videoAdapter.remove(position);
                                        videolist.remove(position);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .create().show();
                        break;
                }
            }
        });

        // Asks for whatever page mNextRequestPage currently holds; setData decides whether another
        // load-more may follow.
        videoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 加载更多
                getPersonalVideoList(mNextRequestPage);
            }
        });
    }

    /**
     * Inflates the popup layout with the application context and no parent, then relabels its two
     * action rows for recording and importing video. The popup covers the whole screen with a
     * half-transparent background. Focusable lets it take key events such as back while it is
     * shown.
     */
    private void initPopView() {
        @SuppressLint("InflateParams")
        View view = View.inflate(MyApplication.mAppContext,
                R.layout.pop_header_address, null);
        tvCamera = view.findViewById(R.id.tv_camera);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvPhonePicture = view.findViewById(R.id.tv_phone_picture);
        tvCamera.setText("视频录制");
        tvPhonePicture.setText("视频导入");
        if (tvCamera != null) {
            tvCamera.setOnClickListener(this);
        }
        if (tvPhonePicture != null) {
            tvPhonePicture.setOnClickListener(this);
        }
        if (tvCancel != null) {
            tvCancel.setOnClickListener(this);
        }
        //显示PopupWindow,设置要显示的视图
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true); //获取焦点
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.alpha_half)));
    }

    /**
     * Sends the token and video id as a form POST. A network failure is ignored, and any parsed
     * response, whatever its code, only toasts the server's message.
     */
    private void deleteVideoById(String videoid) {
        String url = urlBuilder.getDomain() + "/api/vod/deleteVideoById";
        FormBody requestBody = new FormBody.Builder()
                .add("token", MyApplication.getToken())
                .add("videoId", videoid)
                .build();
        L.i("getVideoInfo" + url);
        HttpUtils.sendOkHttpPostRequest(url, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                DelVideoBean delVideoBean = JSON.parseObject(result, DelVideoBean.class);
                if (delVideoBean.getCode().equals("200")) {
                    ToastUtils.showl(delVideoBean.getMessage());
                } else {
                    ToastUtils.showl(delVideoBean.getMessage());
                }
                L.i(result);
            }
        });
    }

    /**
     * Only message code 3 does anything: it shows the empty view when videolist has no items, then
     * refreshes the whole list.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Bundle data = msg.getData();

            } else if (msg.what == 0) {


            } else if (msg.what == 3) {
                if (videolist.size() == 0) {
                    videoAdapter.setEmptyView(R.layout.view_empty, (ViewGroup) rcyMyVideo.getParent());
                }
                videoAdapter.notifyDataSetChanged();

            }
        }
    };

    /**
     * Fetches one page of 10 for load-more. On a network failure, loadMoreFail runs on the UI
     * thread so the adapter can show its failed load-more state.
     */
    private void getPersonalVideoList(int pageIndex) {
        HttpUtils.sendOkHttpGetRequest(urlBuilder.getDomain() + "/api/vod/getPersonalVideoList?" +
                "pageIndex=" + pageIndex + "&pageSize=10" +
                "&token=" + MyApplication.getToken(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoAdapter.loadMoreFail();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                videoBean = JSON.parseObject(result, VideoBean.class);
                if (videoBean.getCode().equals("200")) {
                    // Counts as a refresh only while no page has been stored yet. For example, if
                    // the first load returned nothing, the counter stays 1, so this response
                    // replaces the list instead of appending to it.
                    boolean isRefresh = MyVideoActivity.this.mNextRequestPage == 1;
                    setData(isRefresh, videoBean.getData().getVideoList());
                } else {
                    ToastUtils.showl(videoBean.getMessage());
                }
                L.i(result);
            }
        });
    }

    /**
     * Loads the first page. An empty list shows the empty view and returns before setData, so
     * mNextRequestPage stays 1. A non-empty list replaces the contents and then enables load-more.
     * A network failure only enables load-more, so the user can still trigger a fetch of page 1.
     */
    private void getPersonalVideoListpush(int pageIndex) {
        HttpUtils.sendOkHttpGetRequest(urlBuilder.getDomain() + "/api/vod/getPersonalVideoList?" +
                "pageIndex=" + pageIndex + "&pageSize=10" +
                "&token=" + MyApplication.getToken(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoAdapter.setEnableLoadMore(true);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                videoBean = JSON.parseObject(result, VideoBean.class);
                if (videoBean.getCode().equals("200")) {
                    List<VideoBean.DataBean.VideoListBean> videoLists = videoBean.getData().getVideoList();
                    if (videoLists.size() == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                videoAdapter.setEmptyView(R.layout.view_empty, (ViewGroup) rcyMyVideo.getParent());
                            }
                        });
                        return;
                    } else {
                        setData(true, videoBean.getData().getVideoList());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                videoAdapter.setEnableLoadMore(true);
                            }
                        });
                    }
                } else {
                    ToastUtils.showl(videoBean.getMessage());
                }
                L.i(result);
            }
        });
    }

    /**
     * Raises the page counter on every call, even when the list is empty or null. A refresh clears
     * videolist and replaces the adapter data, while an append adds items only when there are
     * some, so both lists keep the same order.
     */
    private void setData(final boolean isRefresh, List<VideoBean.DataBean.VideoListBean> data) {
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();

        if (isRefresh) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    videolist.clear();
                    videoAdapter.setNewData(data);
                    videolist.addAll(data);
                }
            });

        } else {
            if (size > 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoAdapter.addData(data);
                        videolist.addAll(data);
                    }
                });
            }
        }

        // A short page means the server has no more pages. For example, 7 items ends load-more,
        // while exactly 10 marks this load complete; the next request then returns 0 items and
        // ends it.
        if (size < 10) {
            // 第一页如果不够一页就不显示没有更多数据布局
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    videoAdapter.loadMoreEnd(isRefresh);
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    videoAdapter.loadMoreComplete();
                }
            });

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects the @BindView fields on this activity after the base class's onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_video;
    }

}
