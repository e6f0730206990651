// Stand-in for a Baidu location fix (com.baidu.location.BDLocation).
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocationNetworkFail = 68;
    public static final int TypeServerError = 167;

    private final int locType;
    private final double latitude, longitude;
    private final float radius;
    private final String coorType, city, district, streetNumber;

    /**
     * Only code in this package can build a fix, and its values never change afterwards. Baidu's
     * BDLocation has a public constructor and setters.
     */
    BDLocation(int locType, double latitude, double longitude, float radius, String coorType, String city, String district, String streetNumber) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.coorType = coorType;
        this.city = city;
        this.district = district;
        this.streetNumber = streetNumber;
    }

    public int getLocType() { return locType; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public float getRadius() { return radius; }
    public String getCoorType() { return coorType; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getStreetNumber() { return streetNumber; }
}
