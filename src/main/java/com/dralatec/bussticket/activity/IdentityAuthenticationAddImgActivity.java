/*
 * Screen where the user supplies front and back photos of an identity document and uploads them
 * with the name and id number passed in by the previous screen. Tapping a side records which side
 * is active and opens a popup offering the camera or the album. Either source is then sent through
 * a crop step, and the cropped file is shown in that side's ImageView. Each step stores its Uri
 * and File in the slot for the active side. Submit builds a multipart form from both cropped files
 * and the extras, posts it, and finishes the certification screens when the server returns code 200.
 */
package com.dralatec.bussticket.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.AuthenticationBean;
import com.dralatec.bussticket.layout.TitleLayout;
import com.dralatec.bussticket.utils.ActivityCollectorUtil;
import com.dralatec.bussticket.utils.HttpUtils;
import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.PicUtils;
import com.dralatec.bussticket.utils.PopupWindowUtils;
import com.dralatec.bussticket.utils.ToastUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class IdentityAuthenticationAddImgActivity extends BaseActivity {

	/**
	 * Request code for the camera capture; the crop step uses the literal 3 as its own request
	 * code.
	 */
	private static final int TAKE_PHOTO = 1;//拍照
	/**
	 * Request code for the album picker, handled in onActivityResult next to TAKE_PHOTO and 3.
	 */
	private static final int CHOOSE_PHOTO = 2; //相册

	@BindView(R.id.title_layout)
	TitleLayout titleLayout;
	@BindView(R.id.rl_document_front_container)
	RelativeLayout rlDocumentFrontContainer;
	@BindView(R.id.rl_document_back_container)
	RelativeLayout rlDocumentBackContainer;
	@BindView(R.id.iv_document_front)
	ImageView ivDocumentFront; // 证件照正面
	@BindView(R.id.iv_document_back)
	ImageView ivDocumentBack; // 证件照反面
	@BindView(R.id.btn_submit)
	Button btnSubmit; // 提交

	private PopupWindow popupWindow;


	private Uri documentFrontUri, documentBackUri; // 照片的uri
	private File documentFrontFile, documentBackFile; // 照片file
	private TextView tvCamera;
	private TextView tvPhonePicture;
	private TextView tvCancel;
	/**
	 * Active side: 0 is the front, 1 is the back. It decides which slot saveImgUriAndFile fills
	 * and which ImageView the crop result lands in, so it must be set before the popup opens.
	 */
	private int imagePosition;
	private String mDocumentType;
	private String mRealName;
	private String mIdNumber;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_identity_authentication_add_img;
	}

	@Override
	protected void initialized() {
		titleLayout.getTvTitle().setText(getResources().getString(R.string.real_name_authentication_title));
		Intent intent = getIntent();
		// Extras arrive on the intent forwarded by the prompt screen. Only real_name and id_number
		// are uploaded; document_type is only logged.
		mDocumentType = intent.getStringExtra("document_type");
		mRealName = intent.getStringExtra("real_name");
		mIdNumber = intent.getStringExtra("id_number");
		L.e(mDocumentType + mRealName + mIdNumber);

		// pop view
		popupWindow = PopupWindowUtils.initPhotoPopView(R.layout.pop_header_address, getApplicationContext());
		// The popup's three buttons are looked up here so initListener, which runs later, can
		// attach this activity as their click listener.
		View view = popupWindow.getContentView();
		tvCamera = view.findViewById(R.id.tv_camera);
		tvPhonePicture = view.findViewById(R.id.tv_phone_picture);
		tvCancel = view.findViewById(R.id.tv_cancel);
	}

	@Override
	protected void initListener() {
		rlDocumentFrontContainer.setOnClickListener(this);
		rlDocumentBackContainer.setOnClickListener(this);
		tvCamera.setOnClickListener(this);
		tvPhonePicture.setOnClickListener(this);
		tvCancel.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_document_front_container:
				// Set before the popup is shown because every later callback reads imagePosition
				// to find its slot.
				imagePosition = 0;
				popupWindow.showAtLocation(ivDocumentFront, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.rl_document_back_container:
				imagePosition = 1;
				popupWindow.showAtLocation(ivDocumentBack, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.tv_camera:
				try {
					//启动相机程序
					File outputImage = new File(getExternalCacheDir(), "camera_image" + imagePosition + ".jpg");//保存摄像头拍照获取的图片
					Uri imageUri = PicUtils.openCamera(this, outputImage, TAKE_PHOTO);
					// Storing the camera Uri now lets the TAKE_PHOTO result read it back from the
					// slot as the crop source.
					saveImgUriAndFile(outputImage, imageUri);
				} catch (Exception e) {
					e.printStackTrace();
				}
				popupWindow.dismiss();
				break;
			case R.id.tv_phone_picture:
				// The album is opened at once if permission is already granted; otherwise it is
				// opened from onRequestPermissionsResult under request code 1.
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
				} else {
					PicUtils.openPhotoAlbum(this, CHOOSE_PHOTO);
				}
				popupWindow.dismiss();
				break;
			case R.id.tv_cancel:
				popupWindow.dismiss();
				break;
			case R.id.btn_submit:
				// Submit does nothing until both sides hold a Uri; there is no message when one is
				// missing.
				if (documentFrontUri != null && documentBackUri != null) {
					MediaType mediaType = MediaType.parse("multipart/form-data;charset=utf-8");
					RequestBody fileBodyFront = RequestBody.create(mediaType, documentFrontFile);
					RequestBody fileBodyBack = RequestBody.create(mediaType, documentBackFile);
					MultipartBody multipartBody = new MultipartBody.Builder()
							.setType(MultipartBody.FORM)
							.addFormDataPart("token", MyApplication.getToken())
							.addFormDataPart("photoFront", documentFrontFile.getName(), fileBodyFront)
							.addFormDataPart("photoBack", documentBackFile.getName(), fileBodyBack)
							.addFormDataPart("realname", mRealName)
							.addFormDataPart("idCode", mIdNumber)
							.build();
					// The progress dialog opened here is closed only in onFinish.
					show("提示", "提交数据...");
					HttpUtils.sendPost(this, urlBuilder.getDomain() + "/api/saveRealname",
							multipartBody, new HttpUtils.MyCallBack<AuthenticationBean>() {
								@Override
								public void onFailure(Call call, IOException e) {
									L.e(call.toString());
									e.printStackTrace();
									ToastUtils.showl("未知错误，请稍后重试。");
								}

								@Override
								public void onResponse(AuthenticationBean authenticationBean) {
									// The server message is toasted in both cases.
									if (authenticationBean.getCode() == 200) {
										ActivityCollectorUtil.finishActivities(IdentityAuthenticationActivity.class, SelectAuthenticationMethodActivity.class, IdentityAuthenticationAddImgActivity.class);
									}
									ToastUtils.showl(authenticationBean.getMessage());
								}

								@Override
								public void onFinish() {
									// dismiss touches the UI, so it is posted to the main thread
									// whatever thread HttpUtils calls onFinish on.
									IdentityAuthenticationAddImgActivity.this.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											IdentityAuthenticationAddImgActivity.this.dismiss();
										}
									});
								}
							}, AuthenticationBean.class);
				}
				break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Request code 1 here is a permission request code and is unrelated to TAKE_PHOTO in
		// onActivityResult.
		if (requestCode == 1) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				PicUtils.openPhotoAlbum(this, CHOOSE_PHOTO);
			} else {
				Toast.makeText(this, "请求权限被拒绝", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled album is ignored; a camera or crop cancelled before it wrote its picture
		// leaves the side empty again.
		if (resultCode != RESULT_OK && (requestCode == TAKE_PHOTO || requestCode == 3) && new File(getExternalCacheDir(),
				(requestCode == TAKE_PHOTO ? "camera_image" : "crop_image") + imagePosition + ".jpg").length() == 0) {
			saveImgUriAndFile(null, null);
		}
		if (resultCode == RESULT_OK) {
			Uri uri = null;
			File file = null;
			switch (requestCode) {
				case TAKE_PHOTO:
					// 裁剪照片
					uri = imagePosition == 0 ? documentFrontUri : imagePosition == 1 ? documentBackUri : null;
					try {
						File outputImage = new File(getExternalCacheDir(), "crop_image" + imagePosition + ".jpg");
						// The crop output goes to crop_image0.jpg or crop_image1.jpg, and the slot
						// is overwritten with it, so the upload sends the cropped file, not the
						// raw capture.
						Uri imageUri = PicUtils.cropPhoto(this, uri, outputImage, 3);
						saveImgUriAndFile(outputImage, imageUri);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case CHOOSE_PHOTO:
					try {
						// 从相册获取并裁剪照片
						File outputImage = new File(getExternalCacheDir(), "crop_image" + imagePosition + ".jpg");
						// The album's content Uri comes from the result intent and is cropped into
						// the same per-side file.
						Uri imageUri = PicUtils.cropPhoto(this, data.getData(), outputImage, 3);
						saveImgUriAndFile(outputImage, imageUri); // 保存照片地址
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Crop finished: the file already stored for the active side is loaded into that
				// side's ImageView.
				case 3:
					ImageView imgView = null;
					switch (imagePosition) {
						case 0:
							file = documentFrontFile;
							imgView = ivDocumentFront;
							break;
						case 1:
							file = documentBackFile;
							imgView = ivDocumentBack;
							break;
					}
					PicUtils.displayImage(this, file.getAbsolutePath(), imgView);
					break;
			}
		}
	}

	/**
	 * 保存证件照的Uri和file
	 */
	private void saveImgUriAndFile(File file, Uri imageUri) {
		// Positions other than 0 and 1 leave both slots unchanged.
		switch (imagePosition) {
			case 0:
				documentFrontUri = imageUri;
				documentFrontFile = file;
				break;
			case 1:
				documentBackUri = imageUri;
				documentBackFile = file;
				break;
		}
	}

}
