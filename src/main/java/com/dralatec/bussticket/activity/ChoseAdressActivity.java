/*
 * Shows a map, starts a location client that moves the map to the device's position and fills the
 * address field with the location description, and on confirm returns the map's current center
 * together with that field's text. The text and the coordinates are independent: panning the map
 * changes the returned coordinates but not the address, unless the user edits the field. The
 * location client and the map view are both released in onDestroy.
 */
package com.dralatec.bussticket.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.utils.BaiduMapUtils;

/**
 * 地图选点：地图中心即所选位置，确定后以 resultCode 1 返回 currentAddress、latitude、longitude
 */
public class ChoseAdressActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.bmapView)
    MapView mMapView;
    private EditText etAddress;
    private LocationClient client;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chose_adress;
    }

    @Override
    protected void initialized() {
        etAddress = findViewById(R.id.et_address);
        // 单次定位：地图移到当前位置，地址栏填当前地址
        client = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        // "bd09ll" requests latitude and longitude in Baidu's coordinate system, so the values
        // sent back are in that system.
        option.setCoorType("bd09ll");
        // Without address information the location would carry no description for the address
        // field.
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // The map is moved first, so the point returned on confirm starts at the located
                // position.
                BaiduMapUtils.navigateTo(mMapView.getMap(), location);
                etAddress.setText(location.getLocationDescribe());
            }
        });
        client.start();
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                LatLng center = mMapView.getMap().getMapStatus().target;
                Intent intent = new Intent();
                intent.putExtra("currentAddress", etAddress.getText().toString());
                // Coordinates are passed as strings, so the caller has to parse them back into
                // numbers.
                intent.putExtra("latitude", String.valueOf(center.latitude));
                intent.putExtra("longitude", String.valueOf(center.longitude));
                setResult(1, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The client is stopped before the map view is destroyed and before the superclass runs
        // its own teardown.
        client.stop();
        mMapView.onDestroy();
        super.onDestroy();
    }
}
