/*
 * Collects six photos for vehicle authentication and uploads them in one multipart request.
 * Tapping a tile sets imagePosition (1 ID front, 2 ID back, 3 driver's licence, 4 driving permit
 * front, 5 permit back, 6 vehicle exterior) and opens a popup offering camera, album or cancel.
 * Both picture sources pass through onActivityResult into a crop step. saveImgUriAndPath stores
 * the resulting Uri and File in whichever slot imagePosition names. Upload sends only when all six
 * Files are set, and the slots survive recreation through the saved instance state.
 */
package com.dralatec.bussticket.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * 车辆认证
 */
public class VehiclesAuthenticationActivity extends BaseActivity {


    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.tv_identity_card_front)
    TextView tvIdentityCardFront;
    @BindView(R.id.tv_identity_card_back)
    TextView tvIdentityCardBack;
    /**
     * Bound to tv_non_motor_appearance but used as slot 3, the driver's licence tile.
     */
    @BindView(R.id.tv_non_motor_appearance)
    TextView tvDriversLicenseFront;
    @BindView(R.id.tv_driving_permit_front)
    TextView tvDrivingPermitFront;
    @BindView(R.id.tv_driving_permit_back)
    TextView tvDrivingPermitBack;
    @BindView(R.id.tv_vehicles_appearance)
    TextView tvVehiclesAppearance;
    @BindView(R.id.btn_start_upload)
    Button btnStartUpload;

    // 从相机或相册得到的图片
    private Uri identityCardFrontUri;//身份证正面
    private Uri identityCardBackUri;//身份证反面
    private Uri driversLicenseFrontUri;//驾驶证
    private Uri drivingPermitFrontUri;//行车证正面
    private Uri drivingPermitBackUri;//行车证反面
    private Uri vehiclesAppearanceUri;//车的外观

    /**
     * One File per slot, pointing at camera_imageN.jpg or crop_imageN.jpg in the external cache (N
     * = slot); the upload reads these, and a null in any of them blocks it.
     */
    private File identityCardFrontFile;//身份证正面路径
    private File identityCardBackFile;//身份证反面
    private File driversLicenseFrontFile;//驾驶证
    private File drivingPermitFrontFile;//行车证正面
    private File drivingPermitBackFile;//行车证反面
    private File vehiclesAppearanceFile;//车的外观

    /**
     * Slot currently being filled, 1 to 6 in the order above; it is 0 until a tile is tapped, and
     * every result handler reads it to know which Uri, File and tile to use.
     */
    private int imagePosition;
    //弹出框
    private PopupWindow popupWindow;
    /**
     * Views inside popupWindow, looked up in initialized(); they are not among the
     * ButterKnife-bound fields.
     */
    private TextView tvCamera, tvPhonePicture, tvCancel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vehicles_authentication;
    }

    @Override
    protected void initListener() {
        // tvCamera, tvPhonePicture and tvCancel are only assigned in initialized(), so this method
        // needs that to have run first or those three calls hit null.
        tvIdentityCardFront.setOnClickListener(this);
        tvIdentityCardBack.setOnClickListener(this);
        tvDriversLicenseFront.setOnClickListener(this);
        tvDrivingPermitFront.setOnClickListener(this);
        tvDrivingPermitBack.setOnClickListener(this);
        tvVehiclesAppearance.setOnClickListener(this);

        btnStartUpload.setOnClickListener(this);
        tvCamera.setOnClickListener(this);
        tvPhonePicture.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    protected void initialized() {
        titleLayout.getTvTitle().setText(R.string.authentication_title);
        //选择弹出框
        popupWindow = PopupWindowUtils.initPhotoPopView(R.layout.pop_header_address, this);
        // The three choices are found in the popup's own content view, not in the activity layout.
        View view = popupWindow.getContentView();
        tvCamera = view.findViewById(R.id.tv_camera);
        tvPhonePicture = view.findViewById(R.id.tv_phone_picture);
        tvCancel = view.findViewById(R.id.tv_cancel);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_identity_card_front:
                // Each tile records its slot before the popup opens, so whatever picture comes
                // back is filed under that slot; e.g. tapping the driving permit back sets 5.
                imagePosition = 1;
                popupWindow.showAtLocation(tvIdentityCardFront, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tv_identity_card_back:
                imagePosition = 2;
                popupWindow.showAtLocation(tvIdentityCardBack, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tv_non_motor_appearance://驾驶证
                imagePosition = 3;
                popupWindow.showAtLocation(tvDriversLicenseFront, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tv_driving_permit_front:
                imagePosition = 4;
                popupWindow.showAtLocation(tvDrivingPermitFront, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tv_driving_permit_back:
                imagePosition = 5;
                popupWindow.showAtLocation(tvDrivingPermitBack, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tv_vehicles_appearance:
                imagePosition = 6;
                popupWindow.showAtLocation(tvVehiclesAppearance, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.btn_start_upload:
                // If any of the six files is missing, the tap does nothing and shows no message.
                if (identityCardFrontFile != null && identityCardBackFile != null && driversLicenseFrontFile != null
                        && drivingPermitFrontFile != null && drivingPermitBackFile != null && vehiclesAppearanceFile != null) {
                    // Every file part gets this type; the token travels as a plain form field
                    // ahead of the six images, each sent under its own field name with the file's
                    // name, e.g. crop_image1.jpg for idFront.
                    MediaType mediaType = MediaType.parse("multipart/form-data;charset=utf-8");

                    RequestBody bodyIdFront = createRequestBody(identityCardFrontFile, mediaType);
                    RequestBody bodyIdBack = createRequestBody(identityCardBackFile, mediaType);
                    RequestBody bodyDriverLic = createRequestBody(driversLicenseFrontFile, mediaType);
                    RequestBody bodyDrivingFront = createRequestBody(drivingPermitFrontFile, mediaType);
                    RequestBody bodyDrivingBack = createRequestBody(drivingPermitBackFile, mediaType);
                    RequestBody bodyCarPhoto = createRequestBody(vehiclesAppearanceFile, mediaType);
                    MultipartBody requestBody = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("token", MyApplication.getToken())
                            .addFormDataPart("idFront", identityCardFrontFile.getName(), bodyIdFront)//身份证正面
                            .addFormDataPart("idBack", identityCardBackFile.getName(), bodyIdBack)//身份证反面
                            .addFormDataPart("driverLic", driversLicenseFrontFile.getName(), bodyDriverLic)//驾驶证
                            .addFormDataPart("drivingFront", drivingPermitFrontFile.getName(), bodyDrivingFront)//行车证正面
                            .addFormDataPart("drivingBack", drivingPermitBackFile.getName(), bodyDrivingBack)//行车证反面
                            .addFormDataPart("carPhoto", vehiclesAppearanceFile.getName(), bodyCarPhoto)//外观
                            .build();

                    // The progress shown here is closed again by onFinish.
                    show("提示","提交数据...");
                    //调用接口上传文件
                    String url = urlBuilder.getDomain() + "/api/putCarMessage";
                    HttpUtils.sendPost(this, url, requestBody, new HttpUtils.MyCallBack<BaseBean>() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // Network failures show a generic retry message; server answers reach
                            // onResponse and show the server's own text.
                            ToastUtils.showl("未知错误，请稍后重试。");
                        }

                        @Override
                        public void onResponse(BaseBean baseBean) {
                            //成功
                            if (baseBean.getCode() == 200) {
                                ToastUtils.showl(baseBean.getMessage());
                                // On success the whole authentication flow closes: the identity,
                                // method-selection and this activity are finished together.
                                ActivityCollectorUtil.finishActivities(IdentityAuthenticationActivity.class, SelectAuthenticationMethodActivity.class, VehiclesAuthenticationActivity.class);
                            } else {
                                ToastUtils.showl(baseBean.getMessage());
                            }
                        }

                        @Override
                        public void onFinish() {
                            VehiclesAuthenticationActivity.this.dismiss();
                        }
                    }, BaseBean.class);
                }
                break;
            case R.id.tv_camera:
                try {
                    //创建File对象，用于存储拍照后的图片
                    File outputImage = new File(getExternalCacheDir(), "camera_image" + imagePosition + ".jpg");
                    Uri imageUri = PicUtils.openCamera(this, outputImage, 1);
                    // The slot's Uri and File are recorded as soon as the camera opens; a
                    // cancelled camera empties the slot again in onActivityResult.
                    saveImgUriAndPath(outputImage, imageUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The popup closes even if opening the camera threw; in that case the slot was not
                // updated.
                popupWindow.dismiss();
                break;
            case R.id.tv_phone_picture:
                //动态申请读写权限
                if (ContextCompat.checkSelfPermission(VehiclesAuthenticationActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Permission request code 1 is answered in onRequestPermissionsResult and is
                    // separate from the activity request codes; the album opens there once storage
                    // access is granted.
                    ActivityCompat.requestPermissions(VehiclesAuthenticationActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                } else {
                    //打开相册
                    PicUtils.openPhotoAlbum(this, 2);
                }
                popupWindow.dismiss();
                break;
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
        }
    }

    //添加到文件和路径
    private void saveImgUriAndPath(File outputImage, Uri imageUri) {
        // Any value outside 1 to 6 changes nothing; onRestoreInstanceState drives this method by
        // stepping imagePosition through every slot.
        switch (imagePosition) {
            case 1://身份证正面
                identityCardFrontUri = imageUri;
                identityCardFrontFile = outputImage;
                break;
            case 2://身份证反面
                identityCardBackUri = imageUri;
                identityCardBackFile = outputImage;
                break;
            case 3://驾驶证
                driversLicenseFrontUri = imageUri;
                driversLicenseFrontFile = outputImage;
                break;
            case 4://正面
                drivingPermitFrontUri = imageUri;
                drivingPermitFrontFile = outputImage;
                break;
            case 5://反面
                drivingPermitBackUri = imageUri;
                drivingPermitBackFile = outputImage;
                break;
            case 6://外观
                vehiclesAppearanceUri = imageUri;
                vehiclesAppearanceFile = outputImage;
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // On grant the album opens straight away with request code 2, as if permission had
                // already been held.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PicUtils.openPhotoAlbum(this, 2);
                } else {
                    Toast.makeText(this, "请求权限被拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera or crop cancelled before it wrote its picture leaves the slot empty again.
        if (resultCode != RESULT_OK && (requestCode == 1 || requestCode == 3) && new File(getExternalCacheDir(),
                (requestCode == 1 ? "camera_image" : "crop_image") + imagePosition + ".jpg").length() == 0) {
            // Example: slot 4, camera cancelled, camera_image4.jpg absent so its length reads 0;
            // both slot 4 fields become null and upload stays blocked until it is retaken. A
            // cancel that leaves a non-empty file keeps the slot.
            saveImgUriAndPath(null, null);
        }
        // Request codes are 1 camera, 2 album, 3 crop; the first two feed the crop screen, and
        // only a finished crop updates the tile.
        switch (requestCode) {
            case 1://拍照
                if (resultCode == RESULT_OK) {
                    //启动图片剪辑页
                    Uri imageUri = null;
                    // The camera's output Uri was stored in the slot when the camera opened, so it
                    // is read back here as the crop source.
                    switch (imagePosition) {
                        case 1://身份证正面
                            imageUri = identityCardFrontUri;
                            break;
                        case 2://身份证反面
                            imageUri = identityCardBackUri;
                            break;
                        case 3://驾驶证
                            imageUri = driversLicenseFrontUri;
                            break;
                        case 4://正面
                            imageUri = drivingPermitFrontUri;
                            break;
                        case 5://反面
                            imageUri = drivingPermitBackUri;
                            break;
                        case 6://外观
                            imageUri = vehiclesAppearanceUri;
                            break;
                    }
                    try {
                        //创建File对象，用于存储裁剪后的图片
                        File outputImage = new File(getExternalCacheDir(), "crop_image" + imagePosition + ".jpg");
                        // The slot now moves from the raw camera file to the crop file, so the
                        // tile and the upload use the cropped picture.
                        Uri uri = PicUtils.cropPhoto(this, imageUri, outputImage, 3);
                        saveImgUriAndPath(outputImage, uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2://相册
                if (resultCode == RESULT_OK) {
                    //启动图片剪辑页
                    try {
                        //创建File对象，用于存储裁剪后的图片
                        File outputImage = new File(getExternalCacheDir(), "crop_image" + imagePosition + ".jpg");
                        // The album hands back its pick in data; unlike the camera path, the slot
                        // is first set only here, when cropping starts.
                        Uri uri = PicUtils.cropPhoto(this, data.getData(), outputImage, 3);
                        saveImgUriAndPath(outputImage, uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case 3://裁剪
                if (resultCode == RESULT_OK) {
                    //将裁剪后的照片显示出来
                    TextView textView = null;
                    File file = null;
                    switch (imagePosition) {
                        case 1://身份证正面
                            textView = tvIdentityCardFront;
                            file = identityCardFrontFile;
                            break;
                        case 2://身份证反面
                            textView = tvIdentityCardBack;
                            file = identityCardBackFile;
                            break;
                        case 3://驾驶证
                            textView = tvDriversLicenseFront;
                            file = driversLicenseFrontFile;
                            break;
                        case 4://正面
                            textView = tvDrivingPermitFront;
                            file = drivingPermitFrontFile;
                            break;
                        case 5://反面
                            textView = tvDrivingPermitBack;
                            file = drivingPermitBackFile;
                            break;
                        case 6://外观
                            textView = tvVehiclesAppearance;
                            file = vehiclesAppearanceFile;
                            break;
                    }
                    // The file shown is the crop file stored when cropping began, drawn into the
                    // tile of the current slot.
                    PicUtils.displayImage(this, file.getAbsolutePath(), textView);
                }
                break;
        }
    }

    /**
     * The camera or crop screen in front may outlive this one: the slot in progress and the
     * slots' pictures are kept, and come back before its result arrives.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both arrays hold slot N at index N − 1, e.g. the driver's licence (slot 3) at index 2;
        // null entries are kept so positions stay aligned.
        outState.putInt("imagePosition", imagePosition);
        outState.putSerializable("files", new File[]{identityCardFrontFile, identityCardBackFile, driversLicenseFrontFile,
                drivingPermitFrontFile, drivingPermitBackFile, vehiclesAppearanceFile});
        outState.putParcelableArray("uris", new Uri[]{identityCardFrontUri, identityCardBackUri, driversLicenseFrontUri,
                drivingPermitFrontUri, drivingPermitBackUri, vehiclesAppearanceUri});
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        File[] files = (File[]) savedInstanceState.getSerializable("files");
        Parcelable[] uris = savedInstanceState.getParcelableArray("uris");
        // saveImgUriAndPath fills the slot of imagePosition, so each slot is visited in turn.
        for (imagePosition = 1; imagePosition <= 6; imagePosition++) {
            saveImgUriAndPath(files[imagePosition - 1], (Uri) uris[imagePosition - 1]);
        }
        // The loop leaves imagePosition at 7, so the slot in progress is restored only after it.
        imagePosition = savedInstanceState.getInt("imagePosition");
    }

    private RequestBody createRequestBody(File file, MediaType mediaType) {
        // OkHttp reads the file when the request is written, so the cache file must still exist
        // when the upload is sent.
        return RequestBody.create(mediaType, file);
    }
}
