/*
 * Edits a shop's settings and submits them to the server. On start, initialized sets up the title
 * bar and the photo-source popup, and initData fetches the current store options and fills the
 * form. The three radio groups update the sendMethod, isFreeSend and storeState fields through one
 * shared listener and show or hide the delivery-price and rider-pay panels. A cover image comes
 * from the camera or the album through onActivityResult and is kept in shopFaceFile. Tapping the
 * action button checks the fields that the current choices make required, then posts a multipart
 * form.
 */
package com.dralatec.bussticket.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.BaseBean;
import com.dralatec.bussticket.bean.UserStoreBean;
import com.dralatec.bussticket.layout.TitleLayout;
import com.dralatec.bussticket.utils.HttpUtils;
import com.dralatec.bussticket.utils.PicUtils;
import com.dralatec.bussticket.utils.PopupWindowUtils;
import com.dralatec.bussticket.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ShopSetActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    /**
     * Title-bar action button taken from TitleLayout in initialized; its click runs validation and
     * submission in onClick.
     */
    private TextView btnAction;
    /**
     * Bottom popup offering camera, album or cancel; it and the three text views below are
     * assigned only in initialized, from the popup's content view.
     */
    private PopupWindow popupWindow;
    private TextView tvCamera;
    private TextView tvPhonePicture;
    private TextView tvCancel;
    @BindView(R.id.iv_shop_face)
    ImageView ivShopFace;
    /**
     * Newly captured or chosen cover image to upload; it stays null until onActivityResult sets
     * it, and while it is null an existing storePhoto still satisfies the cover check.
     */
    private File shopFaceFile;
    /**
     * Content URI of the last camera capture or album pick; the camera branch of onActivityResult
     * decodes the preview through it.
     */
    private Uri shopFaceUri;
    /**
     * URL of the cover already on the server, loaded by initData; it is never uploaded again,
     * since only shopFaceFile becomes a form part.
     */
    private String storePhoto;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.rb_oneself_deliver)
    RadioButton rbOneselfDeliver;
    @BindView(R.id.rb_platform_deliver)
    RadioButton rbPlatformDeliver;
    @BindView(R.id.rb_free_deliver)
    RadioButton rbFreeDeliver;
    @BindView(R.id.rb_no_free_deliver)
    RadioButton rbNoFreeDeliver;
    @BindView(R.id.rb_open)
    RadioButton rbOpen;
    @BindView(R.id.rb_close)
    RadioButton rbClose;
    @BindView(R.id.et_send_km)
    EditText etSendKm;
    @BindView(R.id.et_send_inner_price)
    EditText etSendInnerPrice;
    @BindView(R.id.et_send_km_copy)
    EditText etSendKmCopy;
    @BindView(R.id.et_send_out_price)
    EditText etSendOutPrice;
    @BindView(R.id.rg_send_method)
    RadioGroup rgSendMethod;
    @BindView(R.id.rg_is_free_send)
    RadioGroup rgIsFreeSend;
    @BindView(R.id.rg_store_state)
    RadioGroup rgStoreState;
    /**
     * Form codes, each 0 or 1, that start at 1 and are changed only by CheckListener; onClick
     * sends them as text and uses sendMethod == 1 and isFreeSend == 0 to decide which extra fields
     * are required.
     */
    private Integer sendMethod = 1;
    private Integer isFreeSend = 1;
    private Integer storeState = 1;
    @BindView(R.id.et_send_start_price)
    EditText etSendStartPrice;
    @BindView(R.id.cl_send_price)
    ConstraintLayout clSendPrice;
    @BindView(R.id.et_salary_km)
    EditText etSalaryKm;
    @BindView(R.id.et_salary_inner_price)
    EditText etSalaryInnerPrice;
    @BindView(R.id.et_salary_km_copy)
    EditText etSalaryKmCopy;
    @BindView(R.id.et_salary_out_price)
    EditText etSalaryOutPrice;
    @BindView(R.id.cl_salary_price)
    ConstraintLayout clSalaryPrice;


    @Override
    protected int getLayoutId() {
        // Layout whose views ShopSetActivity_ViewBinding looks up by id.
        return R.layout.activity_chop_set;
    }

    @Override
    protected void initListener() {
        // tvCamera, tvPhonePicture, tvCancel and btnAction are assigned in initialized, so these
        // calls need initialized to have run first or they throw NullPointerException.
        btnAction.setOnClickListener(this);
        ivShopFace.setOnClickListener(this);
        tvCamera.setOnClickListener(this);
        tvPhonePicture.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // Each edit of the range field is copied into etSendKmCopy on every keystroke, so the copy
        // always shows the same range as etSendKm.
        etSendKm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etSendKmCopy.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // One listener serves all three groups because it switches on the checked button id, and
        // the ids do not overlap between groups.
        CheckListener listener = new CheckListener();
        rgSendMethod.setOnCheckedChangeListener(listener);
        rgIsFreeSend.setOnCheckedChangeListener(listener);
        rgStoreState.setOnCheckedChangeListener(listener);
        // Same mirroring as for the delivery range: typing in etSalaryKm rewrites etSalaryKmCopy.
        etSalaryKm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etSalaryKmCopy.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initialized() {
        titleLayout.getTvTitle().setText(R.string.shop_set_title);
        btnAction = titleLayout.getBtnAction();
        // The action button text is set here, and its click is routed to onClick under
        // R.id.btn_action.
        btnAction.setText("提交");
        btnAction.setTextColor(getResources().getColor(R.color.colorPrimary));
        // The content views are looked up in the popup's own view, not in the activity layout,
        // because the popup inflates its own layout.
        popupWindow = PopupWindowUtils.initPhotoPopView(R.layout.pop_header_address, this);
        View contentView = popupWindow.getContentView();
        tvCamera = contentView.findViewById(R.id.tv_camera);
        tvPhonePicture = contentView.findViewById(R.id.tv_phone_picture);
        tvCancel = contentView.findViewById(R.id.tv_cancel);
        initData();
    }

    private void initData() {
        // The token goes in the query string; the response is parsed into UserStoreBean and
        // handled in onResponse below.
        HttpUtils.sendGet(this, urlBuilder.getDomain() + "/api/getUserStore?token=" + MyApplication.getToken(),
                new HttpUtils.MyCallBack<UserStoreBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onResponse(UserStoreBean bean) {
                        // Any code other than 200 leaves the form at its defaults, so all three
                        // codes stay 1 and no field is filled.
                        if (bean.getCode() == 200) {
                            UserStoreBean.DataBean.StoreOption data = bean.getData().getStoreOption();
                            storePhoto = data.getStorePhoto();
                            // With no server photo, the cover stays empty, and submission then
                            // needs a new image.
                            if (storePhoto!=null){
                                Glide.with(ShopSetActivity.this).load(storePhoto).into(ivShopFace);
                            }
                            Double startPrice = data.getStartPrice();
                            if (startPrice != null) {
                                etSendStartPrice.setText(String.valueOf(startPrice));
                            }
                            String storeName = data.getStoreName();
                            if (storeName != null) {
                                etShopName.setText(storeName);
                            }
                            Integer sendMethod = data.getSendMethod();
                            // A server value of 0 means self-delivery and any other value means
                            // platform delivery; if setChecked changes the group's checked button,
                            // CheckListener also updates the sendMethod field.
                            if (sendMethod != null) {
                                if (sendMethod == 0) {
                                    rbOneselfDeliver.setChecked(true);
                                } else {
                                    rbPlatformDeliver.setChecked(true);
                                }
                                // Called right after setChecked so the rider-pay panel matches the
                                // loaded method, whatever the listener did.
                                judgeIsOneselfSend();
                            }
                            Integer isFreeSend = data.getIsFreeSend();
                            if (isFreeSend != null) {
                                // 0 selects paid delivery and any other value free delivery, the
                                // same 0/1 coding that onClick sends back.
                                if (isFreeSend == 0) {
                                    rbNoFreeDeliver.setChecked(true);
                                } else {
                                    rbFreeDeliver.setChecked(true);
                                }
                            }
                            // Runs even when isFreeSend is null, so the price panel still follows
                            // whatever button is checked; with none checked the id is -1 and the
                            // panel stays visible.
                            judgeIsFree();
                            Double sendKm = data.getSendKm();
                            if (sendKm != null) {
                                etSendKmCopy.setText(String.valueOf(sendKm));
                                // Setting etSendKm also fires its TextWatcher, which writes the
                                // copy a second time with the same text.
                                etSendKm.setText(String.valueOf(sendKm));
                            }
                            Double sendInnerPrice = data.getSendInnerPrice();
                            if (sendInnerPrice != null) {
                                etSendInnerPrice.setText(String.valueOf(sendInnerPrice));
                            }
                            Double sendOutPrice = data.getSendOutPrice();
                            if (sendOutPrice != null) {
                                etSendOutPrice.setText(String.valueOf(sendOutPrice));
                            }
                            Integer storeState = data.getStoreState();
                            if (storeState != null) {
                                // 0 checks closed, any other value open; no panel depends on this
                                // group.
                                if (storeState == 0) {
                                    rbClose.setChecked(true);
                                } else {
                                    rbOpen.setChecked(true);
                                }
                            }
                            Double rewardKm = data.getRewardKm();
                            if (rewardKm != null) {
                                // Setting etSalaryKm fires its watcher, which rewrites
                                // etSalaryKmCopy with the same value set on the next line.
                                etSalaryKm.setText(String.valueOf(rewardKm));
                                etSalaryKmCopy.setText(String.valueOf(rewardKm));
                            }
                            Double rewardInPrice = data.getRewardInPrice();
                            if (rewardInPrice != null) {
                                etSalaryInnerPrice.setText(String.valueOf(rewardInPrice));
                            }
                            Double rewardOutPrice = data.getRewardOutPrice();
                            if (rewardOutPrice != null) {
                                etSalaryOutPrice.setText(String.valueOf(rewardOutPrice));
                            }
                        }
                    }

                    // A failed load is ignored, leaving the form as initialized.
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }
                }, UserStoreBean.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_shop_face:
                // Shows the photo-source popup anchored to the bottom centre of the window.
                popupWindow.showAtLocation(ivShopFace, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            // Request code 2 matches the album branch of onActivityResult.
            case R.id.tv_phone_picture:
                //打开相册
                PicUtils.openPhotoAlbum(this, 2);
                popupWindow.dismiss();
                break;
            case R.id.tv_camera:
                //打开相机
                try {
                    // The capture is written to a fixed name in the external cache, so each new
                    // photo replaces the previous one. The URI is stored before the result
                    // arrives, because the camera branch of onActivityResult reads the photo back
                    // through it; the file becomes the upload only once a photo is taken.
                    File imgCamera = new File(getExternalCacheDir(), "camera_image.jpg");
                    // Request code 1 matches the camera branch of onActivityResult.
                    shopFaceUri = PicUtils.openCamera(this, imgCamera, 1);
                    popupWindow.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    popupWindow.dismiss();
                }
                break;
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
            case R.id.btn_action:
                // An existing server photo counts as a cover, so editing other settings does not
                // force a new upload.
                if (shopFaceFile == null && storePhoto==null) {
                    ToastUtils.showl("请上传店铺封面");
                    return;
                }
                Editable storeName = etShopName.getText();
                // TextUtils.isEmpty fails only on null or zero length, so a name of just spaces
                // passes this check.
                if (TextUtils.isEmpty(storeName)) {
                    ToastUtils.showl("请填写完整店铺名");
                    return;
                }
                Editable startPrice = etSendStartPrice.getText();
                if (TextUtils.isEmpty(startPrice)) {
                    ToastUtils.showl("请填写起送金额");
                    return;
                }
                Editable sendKm = null;
                Editable sendInnerPrice = null;
                Editable sendOutPrice = null;
                // Paid delivery (isFreeSend 0) requires range, inside price and outside price, in
                // that order; the first empty one shows its toast and stops the submission.
                if (isFreeSend == 0) {
                    //不免费配送
                    sendKm = etSendKm.getText();
                    if (TextUtils.isEmpty(sendKm)) {
                        ToastUtils.showl("请填写配送范围");
                        return;
                    }
                    sendInnerPrice = etSendInnerPrice.getText();
                    if (TextUtils.isEmpty(sendInnerPrice)) {
                        ToastUtils.showl("请填写配送范围内价格");
                        return;
                    }
                    sendOutPrice = etSendOutPrice.getText();
                    if (TextUtils.isEmpty(sendOutPrice)) {
                        ToastUtils.showl("请填写配送范围外价格");
                        return;
                    }
                }

                Editable salaryKm = null;
                Editable salaryInPrice = null;
                Editable salaryOutPrice = null;
                // Platform delivery (sendMethod 1) requires the rider's range, inside pay and
                // outside pay; with self-delivery these stay null and are not sent.
                if (sendMethod == 1) {
                    //平台配送
                    salaryKm = etSalaryKm.getText();
                    if (TextUtils.isEmpty(salaryKm)) {
                        ToastUtils.showl("请填写配送员配送的范围");
                        return;
                    }
                    salaryInPrice = etSalaryInnerPrice.getText();
                    if (TextUtils.isEmpty(salaryInPrice)) {
                        ToastUtils.showl("请填写配送员配送范围内价格");
                        return;
                    }
                    salaryOutPrice = etSalaryOutPrice.getText();
                    if (TextUtils.isEmpty(salaryOutPrice)) {
                        ToastUtils.showl("请填写配送员配送范围外价格");
                        return;
                    }
                }

                // Used only as the content type of the cover file part; the text parts are added
                // without one.
                MediaType mediaType = MediaType.parse("multipart/form-data;charset=utf-8");
                // Six text parts are always sent; for example, self-delivery with free delivery
                // and no new cover sends only these six, since both conditional blocks below are
                // skipped.
                MultipartBody.Builder builder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("token", MyApplication.getToken())
                        .addFormDataPart("sendMethod", sendMethod.toString())
                        .addFormDataPart("storeName", storeName.toString())
                        .addFormDataPart("startPrice", startPrice.toString())
                        .addFormDataPart("isFreeSend", isFreeSend.toString())
                        .addFormDataPart("storeState", storeState.toString());
                // The image is attached only when a new one was picked; otherwise the server keeps
                // its current cover.
                if (shopFaceFile != null) {
                    RequestBody body = RequestBody.create(mediaType, shopFaceFile);
                    builder.addFormDataPart("storePic", shopFaceFile.getName(), body);
                }
                // These Editables are non-null here because the validation block above assigned
                // them under the same isFreeSend == 0 condition.
                if (isFreeSend == 0) {
                    //不免费配送
                    builder.addFormDataPart("sendKm", sendKm.toString())
                            .addFormDataPart("sendInnerPrice", sendInnerPrice.toString())
                            .addFormDataPart("sendOutPrice", sendOutPrice.toString());
                }
                // Non-null for the same reason: the validation block filled them under the same
                // sendMethod == 1 test.
                if (sendMethod == 1) {
                    //平台配送
                    builder.addFormDataPart("rewardKm", salaryKm.toString())
                            .addFormDataPart("rewardInPrice", salaryInPrice.toString())
                            .addFormDataPart("rewardOutPrice", salaryOutPrice.toString());
                }
                MultipartBody body = builder.build();
                show("提示", "提交数据中...");
                // The OkHttp callbacks run off the UI thread, so every view or toast update below
                // goes through runOnUiThread.
                HttpUtils.sendMultipart(urlBuilder.getDomain() + "/api/postUserStore", body, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure only closes the progress display; no message is shown
                        // to the user.
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read here on the background thread, before switching to the
                        // UI thread. A body that does not parse, or parses to null when empty, is
                        // handled as a failure.
                        final BaseBean baseBean;
                        try {
                            baseBean = Objects.requireNonNull(JSON.parseObject(response.body().string(), BaseBean.class));
                        } catch (RuntimeException e) {
                            onFailure(call, new IOException(e));
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Code 200 closes the screen and confirms; any other code shows
                                // the server's message and keeps the form open for correction.
                                if (baseBean.getCode() == 200) {
                                    finish();
                                    ToastUtils.showl("提交成功");
                                } else {
                                    ToastUtils.showl(baseBean.getMessage());
                                }
                                // Reached on both outcomes, so what show() opened before the
                                // request is always dismissed.
                                dismiss();
                            }
                        });

                    }
                });
                break;
        }
    }

    /**
     * Called from the album callback; it records the chosen file for upload and its URI together.
     */
    private void saveImgUriAndFile(File imageFile, Uri uri) {
        shopFaceFile = imageFile;
        shopFaceUri = uri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, leaving any earlier image and file in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // camera
                case 1:
                    // Points at the same fixed cache file the camera wrote to, so this capture
                    // becomes the upload.
                    shopFaceFile = new File(getExternalCacheDir(), "camera_image.jpg");
                    try {
                        ContentResolver resolver = getContentResolver();
                        //通过输入流将内容转储到bitmap中
                        Bitmap bitmap = BitmapFactory.decodeStream(resolver.openInputStream(shopFaceUri));
                        //从临时文件中读取旋转角度
                        int degree = PicUtils.readPictureDegree(shopFaceFile.getAbsolutePath());
                        //对图片进行旋转
                        bitmap = PicUtils.rotaingImageView(degree, bitmap);
                        // If opening the stream throws FileNotFoundException, the preview is not
                        // updated, but shopFaceFile is already set and may still be uploaded.
                        ivShopFace.setImageBitmap(bitmap);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                // photo album
                case 2:
                    // PicUtils shows the chosen photo in ivShopFace and passes back its URI and
                    // file path, which become the new upload.
                    PicUtils.showChosePhoto(this, data, ivShopFace, new PicUtils.SaveUriAndFile() {
                        @Override
                        public void doIt(Uri uri, String imagePath) {
                            saveImgUriAndFile(new File(imagePath), uri);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Keeps the code fields in line with the checked buttons, and toggles the panels for the two
     * groups that control one.
     */
    class CheckListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_oneself_deliver:
                    // Self-delivery (0) hides the rider-pay panel, and onClick then skips the
                    // reward fields.
                    sendMethod = 0;
                    judgeIsOneselfSend();
                    break;
                case R.id.rb_platform_deliver:
                    sendMethod = 1;
                    judgeIsOneselfSend();
                    break;
                case R.id.rb_free_deliver:
                    // Free delivery (1) hides the delivery-price panel, and onClick skips the send
                    // range and prices.
                    isFreeSend = 1;
                    judgeIsFree();
                    break;
                case R.id.rb_no_free_deliver:
                    isFreeSend = 0;
                    judgeIsFree();
                    break;
                case R.id.rb_open:
                    // Store open (1) or closed (0) changes only the value sent; no view depends on
                    // it.
                    storeState = 1;
                    break;
                case R.id.rb_close:
                    storeState = 0;
                    break;
            }
        }
    }

    /**
     * Reads the checked button instead of isFreeSend, so it also works in initData before the
     * listener has run; for example, free checked gives GONE, while paid or nothing checked gives
     * VISIBLE.
     */
    private void judgeIsFree() {
        int visibility = rgIsFreeSend.getCheckedRadioButtonId() == R.id.rb_free_deliver ? View.GONE : View.VISIBLE;
        clSendPrice.setVisibility(visibility);
    }

    /**
     * Hides the rider-pay panel only when self-delivery is checked; platform delivery or no
     * selection leaves it visible.
     */
    private void judgeIsOneselfSend() {
        int visibility = rgSendMethod.getCheckedRadioButtonId() == R.id.rb_oneself_deliver ? View.GONE : View.VISIBLE;
        clSalaryPrice.setVisibility(visibility);
    }
}
