package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

/**
 * Stand-in for AMap's AMapLocation (AMap location is a service that is not reached from here): an
 * Android Location with AMap's error code, address fields and quality report.
 */
public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION = 6;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;
    public static final int ERROR_CODE_FAILURE_SIMULATION_LOCATION = 15;

    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_FIX_CACHE = 4;
    public static final int LOCATION_TYPE_WIFI = 5;
    public static final int LOCATION_TYPE_CELL = 6;

    public static final int GPS_ACCURACY_UNKNOWN = -1;
    public static final int GPS_ACCURACY_BAD = 0;
    public static final int GPS_ACCURACY_GOOD = 1;

    public static final int TRUSTED_LEVEL_HIGH = 1;
    public static final int TRUSTED_LEVEL_NORMAL = 2;
    public static final int TRUSTED_LEVEL_LOW = 3;
    public static final int TRUSTED_LEVEL_BAD = 4;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String locationDetail = "";
    private int locationType;
    private String country = "";
    private String province = "";
    private String city = "";
    private String cityCode = "";
    private String district = "";
    private String adCode = "";
    private String address = "";
    private String poiName = "";
    private int trustedLevel = TRUSTED_LEVEL_NORMAL;
    private int conScenario;
    private AMapLocationQualityReport qualityReport = new AMapLocationQualityReport();

    public AMapLocation(String provider) {
        super(provider);
    }

    /** A successful fix from Android's location service. */
    public AMapLocation(Location location) {
        super(location);
        locationType = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? LOCATION_TYPE_GPS : LOCATION_TYPE_WIFI;
        if (!location.hasAccuracy()) {
            trustedLevel = TRUSTED_LEVEL_LOW;
        } else if (location.getAccuracy() <= 30f) {
            trustedLevel = TRUSTED_LEVEL_HIGH;
        } else if (location.getAccuracy() <= 100f) {
            trustedLevel = TRUSTED_LEVEL_NORMAL;
        } else {
            trustedLevel = TRUSTED_LEVEL_LOW;
        }
        if (location.getExtras() != null) {
            qualityReport.setGPSSatellites(location.getExtras().getInt("satellites", 0));
        }
    }

    /** A failure: no position, an AMap error code and what went wrong. */
    public static AMapLocation failure(int errorCode, String errorInfo, String detail) {
        AMapLocation location = new AMapLocation("lbs");
        location.errorCode = errorCode;
        location.errorInfo = errorInfo;
        location.locationDetail = detail;
        location.trustedLevel = TRUSTED_LEVEL_BAD;
        return location;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public int getLocationType() {
        return locationType;
    }

    public int getSatellites() {
        return qualityReport.getGPSSatellites();
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country == null ? "" : country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province == null ? "" : province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city == null ? "" : city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district == null ? "" : district;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode == null ? "" : adCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address == null ? "" : address;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName == null ? "" : poiName;
    }

    /** GPS fixes: good within 30 m, else bad; other sources: unknown. */
    public int getGpsAccuracyStatus() {
        if (locationType != LOCATION_TYPE_GPS || !hasAccuracy()) {
            return GPS_ACCURACY_UNKNOWN;
        }
        return getAccuracy() <= 30f ? GPS_ACCURACY_GOOD : GPS_ACCURACY_BAD;
    }

    /** 1 (high) to 4 (bad), from the fix's accuracy. */
    public int getTrustedLevel() {
        return trustedLevel;
    }

    /** Indoor/outdoor scene; 0: unknown, which is all the phone's location service tells. */
    public int getConScenario() {
        return conScenario;
    }

    public AMapLocationQualityReport getLocationQualityReport() {
        return qualityReport;
    }

    public void setLocationQualityReport(AMapLocationQualityReport report) {
        this.qualityReport = report;
    }
}
