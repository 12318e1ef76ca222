/*
 * Reuses the store form for a second submission: path() points at updateSaleApply, and
 * initialized() fetches getSaleInfo with the token and fills the views from data.sale.
 */
package com.dralatec.bussticket.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 重新提交商家认证: the rejected application, filled in again from the server (its category kept until another is
 * chosen), goes to updateSaleApply.
 */
public class ShopAptitudeChangeActivity extends ShopAptitudeActivity {

    @Override
    protected String path() {
        return urlBuilder.updateSaleApply;
    }

    @Override
    protected void initialized() {
        // Must run first, because the parent's initialized() finds the views filled in below.
        super.initialized();
        HttpUtils.sendOkHttpGetRequest(urlBuilder.getDomain() + urlBuilder.getSaleInfo + "?token=" + MyApplication.getToken(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject sale = JSON.parseObject(response.body().string()).getJSONObject("data").getJSONObject("sale");
                // Without a sale object the form is left blank, and both category and photo must
                // be chosen anew.
                if (sale != null) {
                    runOnUiThread(() -> {
                        etShopName.setText(sale.getString("storeName"));
                        etAddress.setText(sale.getString("address"));
                        // With photoUrl set, submitting passes the photo check without a new file,
                        // and no headPhoto part is sent unless one is picked.
                        photoUrl = sale.getString("headPhoto");
                        tvShopSort.setText(sale.getString("storeSortTwoName"));
                        sortTwoId = sale.getString("storeSortTwoId");
                        Glide.with(ShopAptitudeChangeActivity.this).load(photoUrl).into(ivShopPhoto);
                    });
                }
            }
        });
    }
}
