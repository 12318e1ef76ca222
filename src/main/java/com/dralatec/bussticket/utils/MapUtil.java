/*
 * Checks whether each map app is installed and starts driving navigation in it with a
 * package-pinned VIEW intent built from that app's URI scheme. Baidu gets the BD09ll destination
 * as it is, declared through coord_type. Gaode and Tencent first have it converted by bd09ToGcj02.
 */
package com.dralatec.bussticket.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.dralatec.bussticket.MyApplication;

/**
 * 第三方地图导航 (Baidu, Gaode, Tencent). Coordinates come in BD09ll. The route starts at the
 * user's position: every caller passes no start point.
 */
public class MapUtil {
    private static final String BAIDU = "com.baidu.BaiduMap";
    private static final String GAODE = "com.autonavi.minimap";
    private static final String TENCENT = "com.tencent.map";

    public static boolean isBaiduMapInstalled() {
        return isInstalled(BAIDU);
    }

    public static boolean isGdMapInstalled() {
        return isInstalled(GAODE);
    }

    public static boolean isTencentMapInstalled() {
        return isInstalled(TENCENT);
    }

    /**
     * Uses the application context, so no activity is needed; NameNotFoundException means the
     * package is absent.
     */
    private static boolean isInstalled(String packageName) {
        try {
            MyApplication.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openBaiDuNavi(Context context, double sLat, double sLng, String sName, double dLat, double dLng, String dName) {
        // The destination goes in as latlng:lat,lng with coord_type=bd09ll, so Baidu needs no
        // conversion.
        open(context, BAIDU, "baidumap://map/direction?destination=latlng:" + dLat + "," + dLng + "|name:" + dName
                + "&coord_type=bd09ll&mode=driving&src=" + context.getPackageName());
    }

    public static void openGaoDeNavi(Context context, double sLat, double sLng, String sName, double dLat, double dLng, String dName) {
        // gcj[0] is the latitude and gcj[1] the longitude, matching dlat and dlon.
        double[] gcj = bd09ToGcj02(dLat, dLng);
        open(context, GAODE, "amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&dlat=" + gcj[0] + "&dlon=" + gcj[1] + "&dname=" + dName + "&dev=0&t=0");
    }

    public static void openTencentMap(Context context, double sLat, double sLng, String sName, double dLat, double dLng, String dName) {
        double[] gcj = bd09ToGcj02(dLat, dLng);
        open(context, TENCENT, "qqmap://map/routeplan?type=drive&from=我的位置&fromcoord=CurrentLocation&to=" + dName
                + "&tocoord=" + gcj[0] + "," + gcj[1] + "&referer=" + context.getPackageName());
    }

    private static void open(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage pins the intent to the chosen app; if that app is missing, startActivity
        // throws ActivityNotFoundException, so run the matching installed check first.
        intent.setPackage(packageName);
        context.startActivity(intent);
    }

    /**
     * Gaode and Tencent take GCJ-02: {lat, lng}.
     */
    private static double[] bd09ToGcj02(double lat, double lng) {
        // Removes the fixed BD-09 offset, then in polar form corrects the radius z and the angle
        // theta by small sine and cosine terms before converting back; sin(theta) gives the
        // latitude and cos(theta) the longitude.
        double x = lng - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
