/*
 * Collects a store's name, address, second-level category and photo, checks each, and posts them
 * as a multipart form with the token and stored coordinates. The photo comes from the album
 * (request 1) and the category from ChoseCategroyActivity (request 2, answered with result code
 * 4). onActivityResult stores them in photoFile, sortTwoId and the category label. path() names
 * the endpoint and photoUrl counts as an existing photo, which lets a subclass reuse the whole
 * form. A 200 reply posts an empty MessageEvent on the default EventBus and closes the screen.
 */
package com.dralatec.bussticket.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.BaseBean;
import com.dralatec.bussticket.layout.TitleLayout;
import com.dralatec.bussticket.utils.HttpUtils;
import com.dralatec.bussticket.utils.MessageEvent;
import com.dralatec.bussticket.utils.PicUtils;
import com.dralatec.bussticket.utils.ToastUtils;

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
 * 商家认证: store name, address, category and photo go to the user's merchant application.
 */
public class ShopAptitudeActivity extends BaseActivity {

    /**
     * These views are looked up in initialized(); initListener() reads ivShopPhoto and tvShopSort,
     * so it relies on running after that.
     */
    protected EditText etShopName;
    protected EditText etAddress;
    protected ImageView ivShopPhoto;
    protected TextView tvShopSort;
    /**
     * Set only by an album result; when present it is sent as the headPhoto part.
     */
    private File photoFile;
    /** The photo already on the server (change screen), so no new one is needed. */
    protected String photoUrl;
    /** The second-level category chosen in ChoseCategroyActivity (change screen: the application's own). */
    protected String sortTwoId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_aptitude;
    }

    /**
     * Appended to the domain at submit time; overriding it changes only the URL, not the fields
     * sent.
     */
    protected String path() {
        return urlBuilder.authenSaleNew;
    }

    @Override
    protected void initListener() {
        ivShopPhoto.setOnClickListener(this);
        tvShopSort.setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    protected void initialized() {
        ((TitleLayout) findViewById(R.id.title_layout)).getTvTitle().setText(R.string.shop_aptitude_title);
        etShopName = findViewById(R.id.et_shop_name);
        etAddress = findViewById(R.id.et_address);
        ivShopPhoto = findViewById(R.id.iv_shop_photo);
        tvShopSort = findViewById(R.id.tv_shop_sort);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_shop_photo:
                PicUtils.openPhotoAlbum(this, 1);
                break;
            case R.id.tv_shop_sort:
                startActivityForResult(new Intent(this, ChoseCategroyActivity.class), 2);
                break;
            case R.id.btn_submit:
                String name = etShopName.getText().toString().trim();
                String address = etAddress.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showl("请填写店铺名称");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showl("请填写店铺地址");
                    return;
                }
                if (sortTwoId == null) {
                    ToastUtils.showl("请选择店铺分类");
                    return;
                }
                // Either a newly picked file or a known photoUrl passes this check; with only
                // photoUrl, no headPhoto part is added below.
                if (photoFile == null && photoUrl == null) {
                    ToastUtils.showl("请上传店铺照片");
                    return;
                }
                // The store name is sent twice, as title and as storeName, and the coordinates are
                // MyApplication's values at the moment of submitting.
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("token", MyApplication.getToken())
                        .addFormDataPart("title", name)
                        .addFormDataPart("storeName", name)
                        .addFormDataPart("address", address)
                        .addFormDataPart("latitude", String.valueOf(MyApplication.getLatitude()))
                        .addFormDataPart("longitude", String.valueOf(MyApplication.getLongitude()))
                        .addFormDataPart("storeSortTwoId", sortTwoId);
                if (photoFile != null) {
                    builder.addFormDataPart("headPhoto", photoFile.getName(),
                            RequestBody.create(MediaType.parse("multipart/form-data;charset=utf-8"), photoFile));
                }
                // The progress dialog is dismissed in both callbacks below, through runOnUiThread.
                show("提示", "提交中...");
                HttpUtils.sendMultipart(urlBuilder.getDomain() + path(), builder.build(), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A failed request only dismisses the dialog; no message is shown and the
                        // form stays filled.
                        runOnUiThread(() -> dismiss());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read and parsed before switching to the UI thread, and only
                        // the parsed bean is used there.
                        BaseBean bean = JSON.parseObject(response.body().string(), BaseBean.class);
                        runOnUiThread(() -> {
                            dismiss();
                            ToastUtils.showl(bean.getMessage());
                            // Any other code shows the server's message and keeps the form open
                            // for another try.
                            if (bean.getCode() == 200) {
                                EventBus.getDefault().post(new MessageEvent());
                                finish();
                            }
                        });
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            PicUtils.showChosePhoto(this, data, ivShopPhoto, new PicUtils.SaveUriAndFile() {
                @Override
                public void doIt(Uri uri, String imagePath) {
                    photoFile = new File(imagePath);
                }
            });
        } else if (requestCode == 2 && resultCode == 4) {
            tvShopSort.setText(data.getStringExtra("chose"));
            sortTwoId = data.getStringExtra("id");
        }
    }
}
