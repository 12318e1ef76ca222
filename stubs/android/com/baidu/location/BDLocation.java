// Stand-in for Baidu location's BDLocation: one position fix (bd09ll).
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    private final double latitude, longitude;
    private final String locationDescribe;

    BDLocation(double latitude, double longitude, String locationDescribe) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationDescribe = locationDescribe;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        // Fixed at 10 m in this stub, where Baidu's BDLocation reports the accuracy radius of each
        // fix.
        return 10f;
    }

    public float getDirection() {
        return 0f;
    }

    public String getCoorType() {
        return "bd09ll";
    }

    public int getLocType() {
        return TypeGpsLocation;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }
}
