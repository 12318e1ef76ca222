/*
 * Keeps process-wide state in static fields that other screens read: the application context, the
 * login flag, the current user, the auth token and the latest device coordinates.
 * attachBaseContext installs multidex before anything else. onCreate then initialises the HTTP and
 * downloader helpers and starts a location client. That client's listener overwrites latitude and
 * longitude on every fix, so readers always get the most recent position.
 */
package com.dralatec.bussticket;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.aliyun.common.httpfinal.QupaiHttpFinal;
import com.aliyun.downloader.DownloaderManager;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dralatec.bussticket.bean.UserBean;

public class MyApplication extends Application {
    public static Context mAppContext;
    private boolean isFinsh=false;
    public static int userid;
    public static String orderNumber;
    /**
     * Both start at 0.0 and stay there until the first location fix arrives in MyLocationListener.
     */
    public static double latitude, longitude;

    public static double getLatitude() {
        return latitude;
    }

    public static void setLatitude(double latitude) {
        MyApplication.latitude = latitude;
    }

    public static double getLongitude() {
        return longitude;
    }

    public static void setLongitude(double longitude) {
        MyApplication.longitude = longitude;
    }

    public static boolean isIslogin() {
        return islogin;
    }

    public static void setIslogin(boolean islogin) {
        MyApplication.islogin = islogin;
    }

    public static UserBean.DataBean.User getCurrentUser() {
        return user;
    }

    public static void setUser(UserBean.DataBean.User user) {
        MyApplication.user = user;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        MyApplication.token = token;
    }

    /**
     * Nothing in this class assigns these three, so they stay false and null until callers use the
     * setters or write the public fields directly.
     */
    public static boolean islogin;
    public static UserBean.DataBean.User user;
    public static String token;
    public boolean isFinsh() {
        return isFinsh;
    }

    public void setFinsh(boolean finsh) {
        isFinsh = finsh;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run before any code in secondary dex files is loaded, so it comes ahead of
        // onCreate and the SDK initialisations there.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getAppContext returns null until this line has run.
        mAppContext = getApplicationContext();
        QupaiHttpFinal.getInstance().initOkHttpFinal();
        /**
         * 初始化downloader配置
         */
        DownloaderManager.getInstance().init(this);
        LocationClient locationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Requests a fix about every 1000 ms; the coordinate type string set above decides the
        // system of the values written to latitude and longitude.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        // Registered before start, so the listener is in place when updates begin.
        locationClient.registerLocationListener(new MyLocationListener());
        locationClient.start();
    }


    /**
     * 获得当前APP运行的Context
     */
    public static Context getAppContext() {
        return mAppContext;
    }

    /**
     * 实现实时位置回调监听
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Runs once per fix; each call replaces the previous coordinates rather than
            // accumulating them.
            latitude=location.getLatitude();
            longitude=location.getLongitude();
            location.getRadius();
            location.getCoorType();
            location.getLocType();
        }
    }

}
