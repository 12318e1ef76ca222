/*
 * Draws one Baidu driving route on a BaiduMap as a polyline through its way points, plus markers
 * at the start and end. setData must run before addToMap, which reads the stored route. Each
 * addToMap call adds a fresh set of overlays, and none are removed here.
 */
package com.dralatec.bussticket.utils.overlayUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.dralatec.bussticket.R;

/**
 * 驾车路线图层：起点、终点标记和路线折线
 */
public class DrivingRouteOverlay {
    private final BaiduMap baiduMap;
    private DrivingRouteLine routeLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    public void addToMap() {
        // 0xAA3385FF is an ARGB value whose alpha byte AA leaves the line partly transparent over
        // the map.
        baiduMap.addOverlay(new PolylineOptions().color(0xAA3385FF).points(routeLine.getWayPoints()));
        baiduMap.addOverlay(new MarkerOptions().position(routeLine.getStarting())
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.yuandianlvse)));
        baiduMap.addOverlay(new MarkerOptions().position(routeLine.getTerminal())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka)));
    }
}
