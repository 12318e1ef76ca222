// Stand-in for Baidu location's LocationClient: reports the position set by the system properties bussticket.lat / bussticket.lng / bussticket.address (default Tiananmen, Beijing) on the main looper.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            // Each report carries the position from the bussticket system properties or the fixed
            // default, where Baidu's client reports the device's real fix.
            BDLocation location = new BDLocation(Double.parseDouble(System.getProperty("bussticket.lat", "39.915")),
                    Double.parseDouble(System.getProperty("bussticket.lng", "116.404")),
                    System.getProperty("bussticket.address", "北京市天安门附近"));
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (option.scanSpan > 0) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stop() {
        handler.removeCallbacks(report);
    }
}
