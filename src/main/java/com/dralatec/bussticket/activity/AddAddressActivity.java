/*
 * Fills in one delivery address and saves it, either as a new entry or as an update of an existing
 * one, depending on a mode read once at startup. In edit mode the four fields are prefilled from
 * intent extras. The same fields plus the login token are posted in both modes; edit mode also
 * sends the address id. On success the entered values go back to the caller as result extras and
 * the screen closes. On failure the error message is shown as a toast and the form stays open.
 */
package com.dralatec.bussticket.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.BaseBean;
import com.dralatec.bussticket.layout.TitleLayout;
import com.dralatec.bussticket.net.PublicNet;
import com.dralatec.bussticket.okhttp.exception.OkHttpException;
import com.dralatec.bussticket.okhttp.listener.DisposeDataListener;
import com.dralatec.bussticket.okhttp.request.RequestParams;
import com.dralatec.bussticket.utils.ToastUtils;

import java.util.HashMap;

/**
 * Address form: "status" 0 adds (/api/addSite, answers resultCode 0), 1 edits "siteId" (/api/upDateSite).
 */
public class AddAddressActivity extends BaseActivity {
    private EditText etName, etPhone, etCity, etDetails;
    /**
     * Any value other than 1 is treated as add mode, both for the title and for the endpoint
     * chosen.
     */
    private int status;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initialized() {
        status = getIntent().getIntExtra("status", 0);
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etCity = findViewById(R.id.et_city);
        etDetails = findViewById(R.id.et_details);
        ((TitleLayout) findViewById(R.id.title_layout)).getTvTitle().setText(status == 1 ? R.string.address_edit_title : R.string.address_add);
        if (status == 1) {
            etName.setText(getIntent().getStringExtra("name"));
            etPhone.setText(getIntent().getStringExtra("phone"));
            etCity.setText(getIntent().getStringExtra("city"));
            etDetails.setText(getIntent().getStringExtra("details"));
        }
    }

    @Override
    protected void initListener() {
        // The save button is the only view this class registers, so onClick does not check which
        // view was clicked.
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The map is read again inside onSuccess, so the result returns exactly what was sent, not
        // what the server stored. The "site" key carries the city text.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getToken());
        params.put("name", etName.getText().toString());
        params.put("phone", etPhone.getText().toString());
        params.put("site", etCity.getText().toString());
        params.put("details", etDetails.getText().toString());
        if (status == 1) {
            // If the caller gave no "siteId" extra, this sends "0".
            params.put("siteId", String.valueOf(getIntent().getIntExtra("siteId", 0)));
        }
        PublicNet.post(urlBuilder.getDomain() + (status == 1 ? "/api/upDateSite" : "/api/addSite"), new RequestParams(params), new DisposeDataListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                Intent data = new Intent();
                data.putExtra("name", params.get("name"));
                data.putExtra("phone", params.get("phone"));
                // Result keys differ from the request keys: "site" goes back as "city" and
                // "details" as "detailAddress".
                data.putExtra("city", params.get("site"));
                data.putExtra("detailAddress", params.get("details"));
                setResult(0, data);
                finish();
            }

            @Override
            public void onFailure(Object reasonObj) {
                ToastUtils.showShortToast(((OkHttpException) reasonObj).getEmsg().toString());
            }
        });
    }
}
