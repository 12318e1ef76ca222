/*
 * Lets the user publish a new goods item, or edit an existing one when the start intent carries a
 * "good_id" extra other than -1. In edit mode it loads the item from the server, fills the fields
 * and locks the name and flag controls. In add mode the user fills three image slots through a
 * popup offering camera or album. The chosen slot is held in imagePosition, which the click
 * handling, saveImgUriAndFile, onActivityResult and setImageBitmap all read to route each URI,
 * file and bitmap to the same slot. Publishing validates the inputs, then sends either a multipart
 * add request with three compressed images or a form update request; a server code of 200 returns
 * RESULT_OK and finishes.
 */
package com.dralatec.bussticket.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.aliyun.svideo.common.utils.PermissionUtils;
import com.bumptech.glide.Glide;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.BaseBean;
import com.dralatec.bussticket.bean.GoodsCategoryBean;
import com.dralatec.bussticket.bean.ProductDetailBean;
import com.dralatec.bussticket.layout.TitleLayout;
import com.dralatec.bussticket.net.PublicNet;
import com.dralatec.bussticket.okhttp.exception.OkHttpException;
import com.dralatec.bussticket.okhttp.listener.DisposeDataListener;
import com.dralatec.bussticket.okhttp.request.RequestParams;
import com.dralatec.bussticket.utils.HttpUtils;
import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.PicUtils;
import com.dralatec.bussticket.utils.RegularUtils;
import com.dralatec.bussticket.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

//添加商品页面
public class GoodsAddActivity extends BaseActivity {
    /**
     * Request code for camera capture and for the album's permission request.
     */
    private static final int TAKE_PHOTO = 1;
    /**
     * Request code for the camera's permission request; its grant opens the camera.
     */
    private static final int CAMERA_PERMISSION = 4;
    /**
     * Request code for picking from the album; onActivityResult decodes the result into the
     * current slot.
     */
    private static final int CHOOSE_PHOTO = 2;
    /**
     * Request code for GoodsCategoryActivity; its result carries the chosen category under
     * "chose_category".
     */
    private static final int CHOOSE_CATEGORY = 3;

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    /**
     * Not bound by ButterKnife; initialized takes it from titleLayout, so it is null until
     * initialized has run.
     */
    private TextView btnAction;
    // 商品图片
    @BindView(R.id.goods_image1)
    ImageView goodsImage1;
    @BindView(R.id.goods_image2)
    ImageView goodsImage2;
    @BindView(R.id.goods_image3)
    ImageView goodsImage3;
    //商品名称
    @BindView(R.id.goods_name)
    EditText goodsName;
    //价格
    @BindView(R.id.goods_price)
    EditText goodsPrice;
    //数量
    @BindView(R.id.goods_count)
    EditText goodsCount;
    //分类
    @BindView(R.id.goods_category)
    TextView goodsCategory;
    @BindView(R.id.goods_category_choose)
    ImageView goodsCategoryChose;
    @BindView(R.id.goods_reserve)
    CheckBox goodsReserve;
    //索赔保障
    @BindView(R.id.goods_claim)
    CheckBox goodsClaim;
    //售后保障
    @BindView(R.id.goods_after_sale)
    CheckBox goodsAfterSale;

    /**
     * Content URIs returned when the camera is opened, one per slot. onActivityResult reads the
     * one matching imagePosition to decode the photo.
     */
    private Uri imageUri1;
    private Uri imageUri2;
    private Uri imageUri3;

    /**
     * Files per slot. Add mode publishes only when all three are non-null and every name ends with
     * ".jpg".
     */
    private File goodsImageFile1;
    private File goodsImageFile2;
    private File goodsImageFile3;

    /**
     * Built once in initPopView. The click handlers check it for null before showing or dismissing
     * it.
     */
    private PopupWindow popupWindow;
    private TextView tvCamera, tvCancel, tvPhonePicture;

    /**
     * Both entries must be granted before the camera opens.
     */
    private String[] permission = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    //图片在商品添加那里的对应的图片数组下标
    private int imagePosition = 0;//imagePosition的设置要同步修改goodsImageFile1等文件的数据结构，
    //imagePosition表示是第一张图片还是第二张图片（从0开始自加1）,当imagePosition为0
    //表示是具体到是第一张图片。这时对应的imageUri1、goodsImageFile1、goodsImage1均要同步
    //修改到第一张图片。
    private GoodsCategoryBean.DataBean.GoodsCategoryListBean choseCategory;
    /**
     * Replaced as a whole by the server list in getGoodsCategory and used only to find the entry
     * matching userSortId.
     */
    private List<GoodsCategoryBean.DataBean.GoodsCategoryListBean> goodsCategoryList = new ArrayList<>();
    //待编辑商品所属的分类id
    private Integer userSortId;
    /**
     * -1 means add mode. Any other value is the item id, sent again as goodsId in the update
     * request.
     */
    private int updateGoodId;
    public static final String RESULT_GOODS = "new_goods";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //将该活动和控件绑定
        ButterKnife.bind(this);
    }
    //返回当前xml布局文件
    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_add;
    }

    //添加监听器；仅新增商品时允许点击选择图片
    @Override
    protected void initListener() {
        // btnAction and the popup TextViews are assigned in initialized, so this method must run
        // after it or these calls fail with a null reference.
        btnAction.setOnClickListener(this);
        // Image slots only become clickable in add mode. The update request never sends images, so
        // in edit mode the slots only show the server pictures. This check relies on updateGoodId
        // having been read from the intent first.
        if (updateGoodId == -1){
            goodsImage1.setOnClickListener(this);
            goodsImage2.setOnClickListener(this);
            goodsImage3.setOnClickListener(this);
        }

        // initPopView already set these listeners, so setting them again keeps the same handler.
        tvCamera.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvPhonePicture.setOnClickListener(this);
        // Normalises the start of the price. For example "." typed first empties the field, and
        // "005" becomes "0" with the cursor after the zero.
        goodsPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText runs this watcher again, with "" or "0". Neither starts with "." or
                // "00", so the second call changes nothing and the recursion stops.
                String str = s.toString();
                if (str.startsWith(".")) {
                    goodsPrice.setText("");
                    return;
                } else if (str.startsWith("00")) {
                    goodsPrice.setText("0");
                    goodsPrice.setSelection(1);
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        goodsCategory.setOnClickListener(this);
        goodsCategoryChose.setOnClickListener(this);
    }

    @Override
    protected void initialized() {
        titleLayout.getTvTitle().setText(getResources().getString(R.string.goods_add_title));
        btnAction = titleLayout.getBtnAction();
        btnAction.setText("发布");
        btnAction.setTextColor(getResources().getColor(R.color.red));

        initPopView();

        // Keeps the price to at most two decimal places. It works on dest, the text before the
        // edit, together with the insertion point dstart.
        goodsPrice.setFilters(new InputFilter[]{new InputFilter() {//inputFilter:EditText的输入过滤器
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // source 如果为空，代表删除文字，返回
                if (TextUtils.isEmpty(source)) {
                    return null;
                }
                // split drops trailing empty strings, so "12." gives one part and the first digit
                // after a new dot is always accepted. Two parts exist only once digits follow the
                // dot.
                String[] split = dest.toString().split("\\.");
                if (split.length > 1) {//如果小数点后有多位数字，则将后面加入的数字去掉
                    String temp = split[1];
                    // Insertion lands after the dot. i is the number of existing decimals minus
                    // one. For dest "12.34" plus "5": i = 2 + 1 - 2 = 1, and source.subSequence(0,
                    // 0) rejects the digit. For dest "12.3": i = 0, so null keeps the input and
                    // gives "12.35".
                    if (dstart > split[0].length()) {
                        //小数点后最多两位小数
                        int i = temp.length() + 1 - 2;
                        if (i > 0) {
                            return source.subSequence(start, end - i);
                        }
                        return null;
                    } else {
                        // Insertion lands in the integer part. Only when that part starts with "0"
                        // and the cursor is past its first character is the same decimal count
                        // applied. For dest "0.12" with a digit at position 1: i = 1, so the
                        // single character is cut away. Other integer parts accept the input
                        // unchanged.
                        if(split[0].startsWith("0")&&dstart>=1){
                            int i = temp.length() + 1 - 2;//去掉小数点后的小数位数后的个数
                            if (i > 0) {
                                return source.subSequence(start, end - i);
                            }
                        }
                        return null;
                    }
                }
                return null;
            }
        }});

        //商品分类
        choseCategory = new GoodsCategoryBean.DataBean.GoodsCategoryListBean();
        //人气推荐
        choseCategory.setId(1);
        // Default category with id 1. The sort or sortId field therefore always has a value even
        // if the user never opens the picker. The server match in edit mode or the picker result
        // replaces it.
        choseCategory.setName("人气推荐");
        // Because this text is set before any check, the empty-category check on publish never
        // fails.
        goodsCategory.setText(choseCategory.getName());
        // A missing extra yields -1, which selects add mode.
        updateGoodId = getIntent().getIntExtra(GoodsManagementActivity.GOOD_ID, -1);
        if (updateGoodId != -1){
            // Name and flags are locked because the update request sends only price, stock count
            // and category.
            goodsName.setEnabled(false);
            goodsReserve.setEnabled(false);
            goodsClaim.setEnabled(false);
            goodsAfterSale.setEnabled(false);
            String url = urlBuilder.getDomain() + "/api/getGoodsByGoodsId";
            RequestParams params = new RequestParams();
            params.put("id", String.valueOf(updateGoodId));
            // The show call here is paired with dismiss() in both callbacks below.
            show("提示", "加载数据...");
            PublicNet.get(url, params, new DisposeDataListener<ProductDetailBean>() {

                @Override
                public void onSuccess(ProductDetailBean bean) {
                        // Each field is applied only when the server returns it, so a missing
                        // value leaves the input as it is.
                        if (bean.getCode() == 200) {
                            ProductDetailBean.DataBean.Goods goods = bean.getData().getGoods();
                            String pic = goods.getPic();
                            if (pic != null) {
                                // Server pictures are loaded into the views only. No file slot is
                                // filled, and edit mode does not need one.
                                Glide.with(GoodsAddActivity.this).load(pic).into(goodsImage1);
                            }
                            String pico = goods.getPico();
                            if (pico != null) {
                                Glide.with(GoodsAddActivity.this).load(pico).into(goodsImage2);
                            }
                            String pict = goods.getPict();
                            if (pict != null) {
                                Glide.with(GoodsAddActivity.this).load(pict).into(goodsImage3);
                            }
                            String goodName = goods.getName();
                            if (goodName != null){
                                goodsName.setText(goodName);
                            }
                            Double price = goods.getPrice();
                            if (price != null){
                                goodsPrice.setText(price.toString());
                            }
                            Integer stocks = goods.getStocks();
                            if (stocks != null){
                                goodsCount.setText(stocks.toString());
                            }
                            // userSortId must be stored before getGoodsCategory is called, because
                            // the category list is matched against it when it arrives.
                            userSortId = goods.getUserSortId();
                            getGoodsCategory();
                            Integer reserve = goods.getReserve();
                            if (reserve != null) {
                                // A value of 1 checks the box and any other value clears it. The
                                // same rule holds for claimGoods and afterSale.
                                if (reserve == 1) {
                                    goodsReserve.setChecked(true);
                                } else {
                                    goodsReserve.setChecked(false);
                                }
                            }
                            Integer claimGoods = goods.getClaimGoods();
                            if (claimGoods != null) {
                                if (claimGoods == 1) {
                                    goodsClaim.setChecked(true);
                                } else {
                                    goodsClaim.setChecked(false);
                                }
                            }
                            Integer afterSale = goods.getAfterSale();
                            if (afterSale != null) {
                                if (afterSale == 1) {
                                    goodsAfterSale.setChecked(true);
                                } else {
                                    goodsAfterSale.setChecked(false);
                                }
                            }
                        } else {
                            ToastUtils.showl(bean.getMessage());
                        }
                    dismiss();

                }

                @Override
                public void onFailure(Object reasonObj) {
                    dismiss();
                    // Assumes the failure reason is an OkHttpException and shows its message.
                    ToastUtils.showl(((OkHttpException) reasonObj).getEmsg().toString());
                }
            });
        }

    }
    /**
     * @Description 请求商品分类列表接口
     */
    private void getGoodsCategory() {
        // The session token from MyApplication is sent as a query parameter.
        String url = urlBuilder.getDomain() + "/api/getSort" + "?token=" + MyApplication.getToken();
        HttpUtils.sendOkHttpGetRequest(url, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read and parsed on the callback thread. Only the view and field
                // changes are posted with runOnUiThread.
                final GoodsCategoryBean goodsCategoryBean = JSON.parseObject(response.body().string(), GoodsCategoryBean.class);
                if (goodsCategoryBean.getCode() == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The whole list replaces the earlier one rather than being merged
                            // into it.
                            goodsCategoryList = goodsCategoryBean.getData().getSorts();
                            for (GoodsCategoryBean.DataBean.GoodsCategoryListBean category:goodsCategoryList) {
                                // Integer equals compares values, and a null userSortId matches
                                // nothing. If several entries match, the last one wins. With no
                                // match, choseCategory keeps the default id 1 set in initialized.
                                if (category.getId() != null && category.getId().equals(userSortId)){
                                    choseCategory = category;
                                    goodsCategory.setText(category.getName());
                                }
                            }
                        }
                    });

                } else {
                    ToastUtils.showl(goodsCategoryBean.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_action://发布前需要检查
                // All four inputs are read as text first. An empty value stops here, before any
                // network call.
                String name = goodsName.getText().toString();
                String count = goodsCount.getText().toString();
                String price = goodsPrice.getText().toString();
                String category = goodsCategory.getText().toString();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(count) || TextUtils.isEmpty(price) || TextUtils.isEmpty(category)) {
                    ToastUtils.showShortToast("请填充完整内容");
                    return;
                }
                // A name of 1 to 20 characters passes. checkContent receives the error string to
                // use for names outside that length.
                if (!RegularUtils.checkContent(".{1,20}", name,
                        getResources().getString(R.string.goods_add_name_error))) {
                    return;
                }
                try {
                    // The price is parsed to apply the upper bound. For example "1000000000"
                    // exceeds 999999999, shows the price error and stops.
                    double priceValue = Double.parseDouble(price);
                    if (priceValue>999999999){
                        ToastUtils.showShortToast(getResources().getString(R.string.goods_add_price_error));
                        return;
                    }
                }catch (Exception e){
                    ToastUtils.showShortToast(getResources().getString(R.string.goods_add_price_error));
                }

                try {
                    // The count is parsed as a double, so a value such as "12.5" passes this bound
                    // check and is sent as typed.
                    double countValue = Double.parseDouble(count);//php限定整数最多为数字9位数
                    if (countValue>999999999){
                        ToastUtils.showShortToast(getResources().getString(R.string.goods_add_stocks_error));
                        return;
                    }
                }catch (Exception e){
                    ToastUtils.showShortToast(getResources().getString(R.string.goods_add_stocks_error));
                }

                String addGoods = urlBuilder.getDomain() + "/api/addGoods";
                // Add mode creates a new item with images, and any other id updates the existing
                // item without them.
                if (updateGoodId == -1){
                    //检查商品是否上传
                    if (goodsImageFile1 == null || goodsImageFile2 == null || goodsImageFile3 == null){
                        //一开始上传的三个图片都为null
                        return;
                    }
                    if (!goodsImageFile1.exists()) {
                        return;
                    }
                    //检查图片是否解析正确，而且是否是jpg格式
                    File[] files = {goodsImageFile1, goodsImageFile2, goodsImageFile3};
                    for (int i = 0; i < files.length; i++) {
                        String fileName = files[i].getName();
                        if (fileName.endsWith(".jpg")){
                            continue;
                        }else{
                            ToastUtils.showShortToast("商品只支持JPG图片");
                            return;
                        }
                    }
                    //文件压缩
                    PicUtils.compressPic(GoodsAddActivity.this, files, 5 * 1024);
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    MediaType mediaType = MediaType.parse("multipart/form-data;charset=utf-8");
                    //创建RequestBody对象，并指定MediaType和携带的文件对象
                    RequestBody fileBody1 = RequestBody.create(mediaType, goodsImageFile1);
                    RequestBody fileBody2 = RequestBody.create(mediaType, goodsImageFile2);
                    RequestBody fileBody3 = RequestBody.create(mediaType, goodsImageFile3);
                    //通过MultipartBody.Builder设置上传相关内容，设置MultipartBody.FORM
                    MultipartBody uploadFileBody = builder.setType(MultipartBody.FORM)
                            .addFormDataPart("name", name)
                            .addFormDataPart("pic1", goodsImageFile1.getName(), fileBody1)
                            .addFormDataPart("pic2", goodsImageFile2.getName(), fileBody2)
                            .addFormDataPart("pic3", goodsImageFile3.getName(), fileBody3)
                            .addFormDataPart("reserve", String.valueOf(goodsReserve.isChecked() ? 1 : 0))
                            .addFormDataPart("claimGoods", String.valueOf(goodsClaim.isChecked() ? 1 : 0))
                            .addFormDataPart("afterSale", String.valueOf(goodsAfterSale.isChecked() ? 1 : 0))
                            .addFormDataPart("token", MyApplication.getToken())
                            .addFormDataPart("price", price)
                            .addFormDataPart("stocks", count)
                            .addFormDataPart("sort", choseCategory.getId().toString()).build();
                    show("提示", "发布中...");
                    HttpUtils.sendMultipart(addGoods, uploadFileBody, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // dismiss touches the progress dialog, so it is posted to the
                                    // UI thread from the network callback.
                                    dismiss();
                                }
                            });
                            e.printStackTrace();
                            ToastUtils.showl(getResources().getString(R.string.goods_add_fail));
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String responseBody = response.body().string();
                            // The body is read once into responseBody because OkHttp allows one read
                            // of the body; the same string is then parsed and logged.
                            final BaseBean resultBean = JSON.parseObject(responseBody, BaseBean.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismiss();
                                }
                            });
                            // Code 200 returns RESULT_OK so the caller can react to the new item,
                            // then the activity closes. Any other code shows the server message
                            // and keeps the form open.
                            if (resultBean.getCode() == 200) {
                                setResult(RESULT_OK);
                                finish();
                                ToastUtils.showl(getResources().getString(R.string.goods_add_success));
                            } else {
                                ToastUtils.showl(resultBean.getMessage());
                            }
                            L.i(responseBody);

                        }
                    });
                }else {
                    // The update sends only token, goodsId, price, num and sortId. This matches
                    // the controls left editable in edit mode.
                    FormBody body = new FormBody.Builder().add("token", MyApplication.getToken())
                            .add("goodsId", String.valueOf(updateGoodId)).add("price", price).add("num", count).add
                                    ("sortId", choseCategory.getId().toString()).build();
                    String updateGoodsById = urlBuilder.getDomain() + "/api/updateGoodsById";
                    HttpUtils.sendOkHttpPostRequest(updateGoodsById, body, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismiss();
                                }
                            });
                            e.printStackTrace();
                            ToastUtils.showl(getResources().getString(R.string.goods_add_fail));
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String responseBody = response.body().string();
                            final BaseBean resultBean = JSON.parseObject(responseBody, BaseBean.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismiss();
                                }
                            });
                            if (resultBean.getCode() == 200) {
                                setResult(RESULT_OK);
                                finish();
                                ToastUtils.showl(getResources().getString(R.string.goods_update_success));
                            } else {
                                ToastUtils.showl(resultBean.getMessage());
                            }
                            L.i(responseBody);

                        }
                    });
                }
                break;

            case R.id.goods_image1:
                // The slot index set here is read only later, when the camera or album result
                // arrives. The popup stays tied to this slot until another image is tapped.
                imagePosition = 0;//当前图片为第一张保存到第一张
                if (popupWindow != null) {//需要事先在initialized()中调用initPopView()，否则popupWindow为null
                    popupWindow.showAtLocation(goodsImage1, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.goods_image2:
                imagePosition = 1;//当前图片为第二张保存到第二张
                if (popupWindow != null) {
                    popupWindow.showAtLocation(goodsImage2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.goods_image3:
                imagePosition = 2;//当前图片为第三张保存到第三张
                if (popupWindow != null) {
                    popupWindow.showAtLocation(goodsImage3, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;

            case R.id.tv_camera:
                // The camera needs both CAMERA and storage permission. When they are missing, the
                // request is made and this tap does not open the camera.
                if (!PermissionUtils.checkPermissionsGroup(GoodsAddActivity.this, permission)) {
                    PermissionUtils.requestPermissions(GoodsAddActivity.this, permission, CAMERA_PERMISSION);
                } else {
                    try{
                        // One file per slot in the external cache. For example slot 1 uses
                        // camera_image1.jpg, so retaking a slot overwrites its earlier photo.
                        File imageFile = new File(getExternalCacheDir(), "camera_image"+imagePosition+".jpg");
                        Uri imageUri = PicUtils.openCamera(GoodsAddActivity.this, imageFile, TAKE_PHOTO);
                        // URI and file are stored before the result returns, because
                        // onActivityResult finds them again only through imagePosition.
                        saveImgUriAndFile(imageFile, imageUri);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.tv_phone_picture:
                // The album needs only storage permission, requested under the TAKE_PHOTO code.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission
                        .WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                            .WRITE_EXTERNAL_STORAGE}, TAKE_PHOTO);
                } else {
                    PicUtils.openPhotoAlbum(GoodsAddActivity.this, CHOOSE_PHOTO);
                }
                // The popup is closed in every branch, whether a permission was requested or the
                // picker opened.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.tv_cancel:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.goods_category:
            case R.id.goods_category_choose:
                //选择商品分类
                Intent intent = new Intent(GoodsAddActivity.this, GoodsCategoryActivity.class);
                // The result arrives in onActivityResult under CHOOSE_CATEGORY.
                startActivityForResult(intent, CHOOSE_CATEGORY);
                break;
        }
    }
    //选择拍摄图片后，获取相应的uri对象和文件对象，保存到对应的字段。
    private void saveImgUriAndFile(File file, Uri uri){
        // Writes into the URI and file fields of the current slot. An index outside 0 to 2 changes
        // nothing.
        switch (imagePosition) {
            case 0:
                imageUri1 = uri;
                goodsImageFile1 = file;
                break;

            case 1:
                imageUri2 = uri;
                goodsImageFile2 = file;
                break;

            case 2:
                imageUri3 = uri;
                goodsImageFile3 = file;
                break;
        }
    }


    //权限请求结果回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case CAMERA_PERMISSION:
                if (PermissionUtils.checkPermissionsGroup(this, permission)) {
                    onClick(tvCamera);
                } else {
                    Toast.makeText(this, "请求权限被拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
            case TAKE_PHOTO:
                // The album's storage grant opens the album under CHOOSE_PHOTO.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PicUtils.openPhotoAlbum(GoodsAddActivity.this, CHOOSE_PHOTO);
                } else {
                    Toast.makeText(this, "请求权限被拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    //popWindows:两个功能选择：摄像或者相册功能：控件：TextView  <操作>
    private void initPopView() {//默认配置
        // Inflated with the application context. The three option views are looked up in the
        // inflated layout and each is null-checked before a listener is set.
        View view = View.inflate(MyApplication.mAppContext, R.layout.pop_header_address, null);
        tvCamera = view.findViewById(R.id.tv_camera);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvPhonePicture = view.findViewById(R.id.tv_phone_picture);
        if (tvCamera != null) {
            tvCamera.setOnClickListener(this);
        }
        if (tvPhonePicture != null) {
            tvPhonePicture.setOnClickListener(this);
        }
        if (tvCancel != null) {
            tvCancel.setOnClickListener(this);
        }
        // The window covers the whole screen. A tap on its root view outside the option buttons
        // closes it through the listener below.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 需要设置一下此参数，点击外边可消失
        popupWindow.setFocusable(true);
        //设置点击窗口外边窗口消失
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.alpha_half));
        // A background drawable is set together with focusable so that touches outside the content
        // and the back key can close the window.
        popupWindow.setBackgroundDrawable(dw);

    }
    //处理拍照、相册选图和分类选择的返回结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Slot fields set before launching, such as the
        // camera URI, stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PHOTO:
                    //相册选图
                    ImageView iv = null;
                    // Picks the view for the current slot. showChosePhoto displays the chosen
                    // picture there and hands its URI and path to doIt, which stores them in the
                    // same slot.
                    switch (imagePosition){
                        case 0:
                            iv = goodsImage1;
                            break;
                        case 1:
                            iv = goodsImage2;
                            break;
                        case 2:
                            iv = goodsImage3;
                            break;
                    }
                    PicUtils.showChosePhoto(GoodsAddActivity.this, data,
                            iv, new PicUtils.SaveUriAndFile() {
                                @Override
                                public void doIt(Uri uri, String imagePath) {
                                    saveImgUriAndFile(new File(imagePath), uri);
                                }
                            });
                    break;
                case TAKE_PHOTO:
                    //拍摄照片
                    try {//imageUri匹配
                        // The URI and file are the ones stored for this slot when the camera was
                        // launched.
                        Uri imageUri = null;
                        File file = null;
                        Bitmap bitmap = null;
                        switch (imagePosition){
                            case 0:
                                imageUri = imageUri1;
                                file = goodsImageFile1;
                                break;
                            case 1:
                                imageUri = imageUri2;
                                file = goodsImageFile2;
                                break;
                            case 2:
                                imageUri = imageUri3;
                                file = goodsImageFile3;
                                break;
                        }
                        bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri));
                        String path = file.getAbsolutePath();
                        // The rotation read from the file at path turns the decoded bitmap before
                        // it is shown, so the preview follows the recorded orientation.
                        int degree = PicUtils.readPictureDegree(path);
                        Bitmap rotatedBitmap = PicUtils.rotaingImageView(degree, bitmap);
                        setImageBitmap(rotatedBitmap);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        ToastUtils.showl("文件错误!!!");
                    }
                    break;
                case CHOOSE_CATEGORY:
                    // The picker returns the whole category object, which replaces choseCategory;
                    // its id is later sent as sort or sortId.
                    choseCategory = (GoodsCategoryBean.DataBean.GoodsCategoryListBean) data.getSerializableExtra(GoodsCategoryActivity.CHOSE_CATEGORY);
                    goodsCategory.setText(choseCategory.getName());
                    L.d(choseCategory.toString());
                default:
                    break;
            }
        }
    }

    /**
     * Draws the bitmap into the view for imagePosition. An index outside 0 to 2 draws nothing.
     */
    private void setImageBitmap(Bitmap bitmap) {
        switch (imagePosition){
            case 0:
                goodsImage1.setImageBitmap(bitmap);
                break;
            case 1:
                goodsImage2.setImageBitmap(bitmap);
                break;
            case 2:
                goodsImage3.setImageBitmap(bitmap);
                break;
        }
    }
}
