// Stand-in for Baidu route search's DrivingRouteLine: the points of a route with its distance (m), duration (s) and toll.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class DrivingRouteLine {
    private final List<LatLng> wayPoints;
    private final int distance, duration;

    DrivingRouteLine(List<LatLng> wayPoints, int distance, int duration) {
        this.wayPoints = wayPoints;
        this.distance = distance;
        this.duration = duration;
    }

    public LatLng getStarting() {
        return wayPoints.get(0);
    }

    public LatLng getTerminal() {
        return wayPoints.get(wayPoints.size() - 1);
    }

    /** Every point of the route, start and end included. */
    public List<LatLng> getWayPoints() {
        return wayPoints;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public int getToll() {
        return 0;
    }
}
