/*
 * Edits the signed-in user's nickname, signature and avatar. The starting values come from a
 * serialized user object passed as the "userbean" extra. The title bar's action button saves name
 * and signature in one request, while a new avatar is uploaded separately as soon as it has been
 * picked. The avatar comes from a bottom popup offering camera or album, and the picture returns
 * through onActivityResult with request code 1 for the camera (written to headFile) or 2 for the
 * album. Every successful save posts a MessageEvent on the default EventBus.
 */
package com.dralatec.bussticket.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.BaseBean;
import com.dralatec.bussticket.bean.UserBean;
import com.dralatec.bussticket.layout.TitleLayout;
import com.dralatec.bussticket.net.PublicNet;
import com.dralatec.bussticket.okhttp.exception.OkHttpException;
import com.dralatec.bussticket.okhttp.listener.DisposeDataListener;
import com.dralatec.bussticket.okhttp.request.RequestParams;
import com.dralatec.bussticket.utils.HttpUtils;
import com.dralatec.bussticket.utils.MessageEvent;
import com.dralatec.bussticket.utils.PicUtils;
import com.dralatec.bussticket.utils.PopupWindowUtils;
import com.dralatec.bussticket.utils.ToastUtils;
import com.dralatec.bussticket.view.RoundImageView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 编辑资料: 昵称、签名、头像
 */
public class ChangeUserInfoActivity extends BaseActivity {

    private RoundImageView ivHead;
    private EditText etName;
    private EditText etSign;
    private TextView btnAction;
    /**
     * Built once in initialized with its three buttons wired to this activity's onClick, then
     * shown and dismissed from the click handlers.
     */
    private PopupWindow popupWindow;
    /**
     * Set just before the camera opens and read again when request code 1 returns; the album path
     * does not use it.
     */
    private File headFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_user_info;
    }

    @Override
    protected void initialized() {
        TitleLayout titleLayout = findViewById(R.id.title_layout);
        titleLayout.getTvTitle().setText("编辑资料");
        // btnAction is assigned here and used by initListener, so initialized has to run first.
        btnAction = titleLayout.getBtnAction();
        btnAction.setText("保存");
        btnAction.setVisibility(View.VISIBLE);
        ivHead = findViewById(R.id.iv_head);
        etName = findViewById(R.id.et_name);
        etSign = findViewById(R.id.et_sign);
        // The caller must put a UserBean.DataBean.User under "userbean"; name, sign and photo are
        // read from it straight away.
        UserBean.DataBean.User user = (UserBean.DataBean.User) getIntent().getSerializableExtra("userbean");
        etName.setText(user.getName());
        etSign.setText(user.getSign());
        Glide.with(this).load(user.getPhoto()).into(ivHead);
        // Listeners go on the popup's content view, so the popup's buttons are handled by the same
        // onClick switch as the screen's own views.
        popupWindow = PopupWindowUtils.initPhotoPopView(R.layout.pop_header_address, this);
        View contentView = popupWindow.getContentView();
        contentView.findViewById(R.id.tv_camera).setOnClickListener(this);
        contentView.findViewById(R.id.tv_phone_picture).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        btnAction.setOnClickListener(this);
        ivHead.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head:
                popupWindow.showAtLocation(ivHead, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tv_camera:
                try {
                    // The same file name is used every time, so a new photo replaces the previous
                    // one in the external cache directory.
                    headFile = new File(getExternalCacheDir(), "head_image.jpg");
                    PicUtils.openCamera(this, headFile, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The popup is dismissed whether or not the camera could be opened.
                popupWindow.dismiss();
                break;
            case R.id.tv_phone_picture:
                PicUtils.openPhotoAlbum(this, 2);
                popupWindow.dismiss();
                break;
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
            case R.id.btn_action:
                // The nickname is required after trimming; the signature may be empty and is sent
                // as it is.
                String name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShortToast("请输入昵称！");
                    return;
                }
                RequestParams params = new RequestParams();
                params.put("token", MyApplication.getToken());
                params.put("name", name);
                params.put("sign", etSign.getText().toString().trim());
                PublicNet.post(urlBuilder.getDomain() + urlBuilder.updateUser, params, new DisposeDataListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showShortToast("修改成功");
                        EventBus.getDefault().post(new MessageEvent());
                        finish();
                    }

                    @Override
                    public void onFailure(Object reasonObj) {
                        ToastUtils.showShortToast(((OkHttpException) reasonObj).getEmsg().toString());
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick, leaves the avatar unchanged
        // and uploads nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // The camera wrote the full image into headFile, so the preview is decoded from
                // that file before the same file is uploaded.
                ivHead.setImageBitmap(BitmapFactory.decodeFile(headFile.getAbsolutePath()));
                uploadHead(headFile);
            } else if (requestCode == 2) {
                // For album picks the preview is left to PicUtils, and the upload starts only when
                // it reports a file path through doIt.
                PicUtils.showChosePhoto(this, data, ivHead, new PicUtils.SaveUriAndFile() {
                    @Override
                    public void doIt(Uri uri, String imagePath) {
                        uploadHead(new File(imagePath));
                    }
                });
            }
        }
    }

    /**
     * Sends the image as a multipart form containing the token and a "file" part labelled
     * image/jpeg, whatever the source format. Success is judged by the JSON body's code being 200,
     * not by the HTTP status. A network error shows a generic failure toast.
     */
    private void uploadHead(File file) {
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", MyApplication.getToken())
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        HttpUtils.sendMultipart(urlBuilder.getDomain() + urlBuilder.uploadHeadPicture, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showShortToast("上传失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BaseBean baseBean = JSON.parseObject(response.body().string(), BaseBean.class);
                if (baseBean.getCode() == 200) {
                    ToastUtils.showShortToast("头像修改成功");
                    EventBus.getDefault().post(new MessageEvent());
                } else {
                    ToastUtils.showShortToast(baseBean.getMessage());
                }
            }
        });
    }
}
