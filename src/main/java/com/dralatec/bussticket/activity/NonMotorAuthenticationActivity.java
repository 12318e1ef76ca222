/*
 * Gathers three photos, each tied to its own TextView slot, and uploads them with the user's token
 * as one multipart form. Tapping a slot records its number (1 to 3) in imagePosition and opens a
 * popup offering camera, album or cancel. The chosen source returns through onActivityResult, is
 * cropped into the external cache directory, and the crop is shown in the slot's TextView.
 * imagePosition ties each popup choice, result and crop back to the right File and Uri fields, so
 * one slot is in progress at a time. The popup's option views are found in initialized, so
 * initListener depends on initialized running first.
 */
package com.dralatec.bussticket.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.BaseBean;
import com.dralatec.bussticket.layout.TitleLayout;
import com.dralatec.bussticket.utils.ActivityCollectorUtil;
import com.dralatec.bussticket.utils.HttpUtils;
import com.dralatec.bussticket.utils.PicUtils;
import com.dralatec.bussticket.utils.PopupWindowUtils;
import com.dralatec.bussticket.utils.ToastUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NonMotorAuthenticationActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.tv_identity_card_front)
    TextView tvIdentityCardFront;
    @BindView(R.id.tv_identity_card_back)
    TextView tvIdentityCardBack;
    @BindView(R.id.tv_non_motor_appearance)
    TextView tvNonMotorAppearance;
    @BindView(R.id.btn_start_upload)
    Button btnStartUpload;

    //定义pop上面几个控件
    private TextView tvCamera;
    private TextView tvPhonePicture;
    private TextView tvCancel;
    private PopupWindow popupWindow;
    /**
     * Stays 0 until a slot is tapped; saveImgUriAndPath stores nothing for values outside 1 to 3.
     */
    private int imagePosition;     //第几张图片
    /**
     * Each File first holds the raw camera capture and is then replaced by the crop output; the
     * upload only checks that all three are non-null.
     */
    private File identityCardFrontFile;     //第一、第二、第三张图片路径
    private Uri identityCardFrontUri;
    private File identityCardBackFile;
    private Uri identityCardBackUri;
    private File nonMotorAppearanceFile;
    private Uri nonMotorAppearanceUri;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_non_motor_authentication;
    }

    @Override
    protected void initListener() {
        tvIdentityCardFront.setOnClickListener(this);
        tvIdentityCardBack.setOnClickListener(this);
        tvNonMotorAppearance.setOnClickListener(this);
        btnStartUpload.setOnClickListener(this);
        tvCamera.setOnClickListener(this);
        tvPhonePicture.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    protected void initialized() {
        titleLayout.getTvTitle().setText(R.string.authentication_title);
        // The popup is built once, and its three option views are taken from its content view.
        popupWindow = PopupWindowUtils.initPhotoPopView(R.layout.pop_header_address, this);
        View popView = popupWindow.getContentView();
        tvCamera = popView.findViewById(R.id.tv_camera);
        tvPhonePicture = popView.findViewById(R.id.tv_phone_picture);
        tvCancel = popView.findViewById(R.id.tv_cancel);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_identity_card_front:
                // A slot tap only records which image is being chosen and shows the popup at
                // bottom centre; the file is set later.
                imagePosition = 1;
                popupWindow.showAtLocation(tvIdentityCardFront, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tv_identity_card_back:
                imagePosition = 2;
                popupWindow.showAtLocation(tvIdentityCardBack, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tv_non_motor_appearance:
                imagePosition = 3;
                popupWindow.showAtLocation(tvNonMotorAppearance, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tv_camera:
                try {
                    // Camera captures go to camera_image<N>.jpg in the external cache, e.g.
                    // camera_image2.jpg for the back slot, under request code 1. The File and Uri
                    // are stored before the camera returns so onActivityResult can find them.
                    File file = new File(getExternalCacheDir(), "camera_image" + imagePosition + ".jpg");
                    Uri uri = PicUtils.openCamera(this, file, 1);
                    saveImgUriAndPath(file, uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The popup closes even when opening the camera throws.
                popupWindow.dismiss();
                break;
            case R.id.tv_phone_picture:
                // Without WRITE_EXTERNAL_STORAGE the permission is requested with code 1, and
                // onRequestPermissionsResult opens the album if it is granted. Otherwise the album
                // opens directly under request code 2.
                if (ContextCompat.checkSelfPermission(NonMotorAuthenticationActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(NonMotorAuthenticationActivity.this, new String[]
                                    {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
                } else {
                    PicUtils.openPhotoAlbum(this, 2);
                }
                popupWindow.dismiss();
                break;
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
            case R.id.btn_start_upload:
                //开始上传
                if (identityCardFrontFile == null || identityCardBackFile == null || nonMotorAppearanceFile == null) {
                    // The upload is skipped silently until all three slots have a file.
                    return;
                }
                //创建请求参数
                MediaType mediaType = MediaType.parse("multipart/form-data;charset=utf-8");
                // Each file goes into its own form part, named idFront, idBack and ridePic,
                // carrying the crop file's name, next to a plain token field.
                RequestBody idFrontBody = RequestBody.create(mediaType, identityCardFrontFile);
                RequestBody idBackBody = RequestBody.create(mediaType, identityCardBackFile);
                RequestBody rideBody = RequestBody.create(mediaType, nonMotorAppearanceFile);
                MultipartBody requestBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("token", MyApplication.getToken())
                        .addFormDataPart("idFront", identityCardFrontFile.getName(), idFrontBody)
                        .addFormDataPart("idBack", identityCardBackFile.getName(), idBackBody)
                        .addFormDataPart("ridePic", nonMotorAppearanceFile.getName(), rideBody)
                        .build();
                //调用接口对话框
                show("提示", "提交数据...");
                //开始异步请求
                HttpUtils.sendPost(this, urlBuilder.getDomain() + "/api/putRideMessage", requestBody,
                        new HttpUtils.MyCallBack<BaseBean>() {
                            // A network failure only shows a generic retry toast.
                            @Override
                            public void onFailure(Call call, IOException e) {
                                ToastUtils.showl("未知错误，请稍后重试。");
                            }

                            @Override
                            public void onResponse(BaseBean baseBean) {
                                // On code 200 this screen and the two authentication screens named
                                // here are finished together; any other code only shows the
                                // server's message and keeps the form open.
                                if (baseBean.getCode() == 200) {
                                    ToastUtils.showl(baseBean.getMessage());
                                    ActivityCollectorUtil.finishActivities(IdentityAuthenticationActivity.class, SelectAuthenticationMethodActivity.class, NonMotorAuthenticationActivity.class);
                                } else {
                                    ToastUtils.showl(baseBean.getMessage());
                                }
                            }

                            @Override
                            public void onFinish() {
                                //结束调用接口对话框
                                NonMotorAuthenticationActivity.this.dismiss();
                            }
                        }, BaseBean.class);
                break;
        }
    }


    /**
     * Writes the File and Uri into the pair chosen by imagePosition; a value outside 1 to 3
     * changes nothing.
     */
    private void saveImgUriAndPath(File file, Uri uri) {
        switch (imagePosition) {
            case 1:
                identityCardFrontUri = uri;
                identityCardFrontFile = file;
                break;
            case 2:
                identityCardBackUri = uri;
                identityCardBackFile = file;
                break;
            case 3:
                nonMotorAppearanceUri = uri;
                nonMotorAppearanceFile = file;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed camera, album or crop result leaves the slot state as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                // Request 1 is the camera return. The capture Uri stored for the current slot is
                // cropped into crop_image<N>.jpg under request 3, and the slot's File and Uri then
                // point at the crop output.
                Uri cameraUri = null;
                switch (imagePosition) {
                    case 1:
                        cameraUri = identityCardFrontUri;
                        break;
                    case 2:
                        cameraUri = identityCardBackUri;
                        break;
                    case 3:
                        cameraUri = nonMotorAppearanceUri;
                        break;
                }
                try {
                    File file = new File(getExternalCacheDir(), "crop_image" + imagePosition + ".jpg");
                    Uri uri = PicUtils.cropPhoto(this, cameraUri, file, 3);
                    saveImgUriAndPath(file, uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // Request 2 is the album return; the picked Uri comes from the result Intent
                // instead of a stored field.
                try {
                    File file = new File(getExternalCacheDir(), "crop_image" + imagePosition + ".jpg");
                    Uri uri = PicUtils.cropPhoto(this, data.getData(), file, 3);
                    saveImgUriAndPath(file, uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                // Request 3 is the crop return, and the slot's File, already set to the crop file,
                // is shown in its TextView. Trace for slot 1 through the camera:
                // camera_image1.jpg, then crop_image1.jpg, then shown in tvIdentityCardFront.
                File file = null;
                TextView textView = null;
                switch (imagePosition) {
                    case 1:
                        file = identityCardFrontFile;
                        textView = tvIdentityCardFront;
                        break;
                    case 2:
                        file = identityCardBackFile;
                        textView = tvIdentityCardBack;
                        break;
                    case 3:
                        file = nonMotorAppearanceFile;
                        textView = tvNonMotorAppearance;
                        break;
                }
                PicUtils.displayImage(this, file.getAbsolutePath(), textView);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 here is the storage request from the album option, separate from activity request
        // code 1; an empty result array, as from an interrupted request, counts as denial.
        if (requestCode == 1) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "请求权限被拒绝", Toast.LENGTH_SHORT).show();
            } else {
                PicUtils.openPhotoAlbum(this, 2);
            }
        }
    }

}
