// Stand-in for Baidu's route search server: drivingSearch computes a straight route (haversine distance, 30 km/h) between the two nodes and reports it on the main looper.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoutePlanSearch {
    private static final int SEGMENTS = 4;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /**
     * No request is sent, unlike Baidu's server search: a straight line in four equal steps is
     * reported, with haversine distance and a duration at 30 km/h.
     */
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        DrivingRouteResult result;
        if (option.from == null || option.to == null || option.from.getLocation() == null || option.to.getLocation() == null) {
            result = new DrivingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, Collections.<DrivingRouteLine>emptyList());
        } else {
            LatLng from = option.from.getLocation(), to = option.to.getLocation();
            List<LatLng> points = new ArrayList<>();
            for (int i = 0; i <= SEGMENTS; i++) {
                points.add(new LatLng(from.latitude + (to.latitude - from.latitude) * i / SEGMENTS,
                        from.longitude + (to.longitude - from.longitude) * i / SEGMENTS));
            }
            int distance = (int) Math.round(distance(from, to));
            // For example, 1000 m gives 1000 * 36 / 300 = 120 s.
            result = new DrivingRouteResult(SearchResult.ERRORNO.NO_ERROR,
                    Collections.singletonList(new DrivingRouteLine(points, distance, distance * 36 / 300)));
        }
        handler.post(() -> listener.onGetDrivingRouteResult(result));
        return true;
    }

    private static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude), dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
