/*
 * Helpers around the Baidu map and location SDK. They configure a LocationClient and register its
 * listener, move and zoom the map camera to a point or fit it around several points, and push a
 * location fix into the map's my-location layer. They also drop marker overlays at a point.
 */
package com.dralatec.bussticket.utils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.dralatec.bussticket.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class BaiduMapUtils {
    /**
     * Requests GPS, bd09ll coordinates, a scan every 1000 ms, and address plus nearby POI data,
     * then registers the listener on the same client.
     */
    public static void initLocation(LocationClient client, BDAbstractLocationListener listener) {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);
        client.setLocOption(option);
        client.registerLocationListener(listener);
    }

    /**
     * 移动到当前位置，设置缩放大小
     * @param baiduMap
     * @param latLng
     */
    public static void navigateTo(BaiduMap baiduMap, LatLng latLng) {
        // These are two separate animations, first recentring on the point and then zooming to
        // level 18.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(18f));
    }

    /**
     * 移动到当前位置，设置缩放大小
     * @param baiduMap
     * @param location
     */
    public static LatLng navigateTo(BaiduMap baiduMap, BDLocation location) {
        // The fix becomes a LatLng that is both used for centring and returned, so the caller gets
        // the same point the map moved to.
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        //移动到当前位置
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        //设置缩放大小
        baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(18f));
        return latLng;
    }

    /**
     * 地图移动至制定点，缩放至设施大小
     * @param baiduMap
     * @param zoom 缩放大小
     * @param latLng 制定点
     */
    public static void navigateTo(BaiduMap baiduMap, float zoom, LatLng latLng){
        //移动到当前位置
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        //设置缩放大小
        baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(zoom));
    }


    /**
     * Fits the map view around all given points. With zero or one point nothing happens. The
     * area's width and height apply only when both are non-null; otherwise the default fit is used.
     */
    public static void navigateTo(BaiduMap baiduMap, Integer width, Integer height, LatLng... points){
        System.out.println(points.length);
        if(points.length > 1){
            List<LatLng> latLngList = Arrays.asList(points);
            List<Double> longs = latLngList.stream().map(p -> p.longitude).collect(Collectors.toList());
            List<Double> lats = latLngList.stream().map(p -> p.latitude).collect(Collectors.toList());

            // The corners combine separate extremes, so together they enclose every point even
            // when no point sits at a corner; for points (30,119), (31,121) and (32,120) the
            // northwest corner is (32,119) and the southeast corner is (30,121).
            LatLng northwest = new LatLng(Collections.max(lats), Collections.min(longs));
            LatLng southeast = new LatLng(Collections.min(lats), Collections.max(longs));

            // The two corners alone are enough for the builder because they already span every
            // point.
            LatLngBounds bounds = new LatLngBounds.Builder()
                    .include(northwest)
                    .include(southeast)
                    .build();
            //设置缩放大小
            baiduMap.animateMapStatus(width == null || height == null ? MapStatusUpdateFactory.newLatLngBounds(bounds)
                    : MapStatusUpdateFactory.newLatLngBounds(bounds, width, height));
        }
    }

    /**
     * Sets the map's my-location marker from the fix, using its accuracy radius and direction
     * along with its position.
     */
    public static void locateTo(BDLocation bdLocation, BaiduMap baiduMap){
        double latitude = bdLocation.getLatitude(); //纬度
        double longitude = bdLocation.getLongitude();//经度信息
        float radius = bdLocation.getRadius();//获取定位精度，返回值为float类型数据、单位为米
        float direction = bdLocation.getDirection(); //获取方向信息，返回值为单精度float类型的角度。方向为0时，表示正北方向
        String coordinateType =  bdLocation.getCoorType();//地址的类型
        int errorCode = bdLocation.getLocType();//定位结果类型

        baiduMap.setMyLocationData(new MyLocationData.Builder()
                        .accuracy(radius) //设置精度信息
                        .direction(direction) //设置方向信息
                        .latitude(latitude)  //设置纬度
                        .longitude(longitude)   //设置经度
                        .build());
    }

    /**
     * 标记定位点
     * @param baiduMap
     * @param latLng
     */
    public static void markPoint(BaiduMap baiduMap, LatLng latLng){
        // Uses the bundled icon_marka drawable; the overload below takes any drawable resource id
        // instead.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
        //构建MarkerOption,用于在地图上添加Markerr
        OverlayOptions options = new MarkerOptions()
                .position(latLng)
                .icon(bitmap);
        //在地图上添加Marker并显示
        baiduMap.addOverlay(options);
    }

    /**
     * 标记定位点
     * @param baiduMap
     * @param latLng
     * @param ico
     */
    public static void markPoint(BaiduMap baiduMap, LatLng latLng, int ico){
        // ico must be a drawable resource id because it is loaded with fromResource. Each call
        // adds another overlay and removes none of the earlier markers.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(ico);
        //构建MarkerOption,用于在地图上添加Markerr
        OverlayOptions options = new MarkerOptions()
                .position(latLng)
                .icon(bitmap);
        //在地图上添加Marker并显示
        baiduMap.addOverlay(options);
    }
}
