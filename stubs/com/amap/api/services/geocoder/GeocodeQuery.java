package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap search's GeocodeQuery: a place name to look up, optionally in one city.
 */
public class GeocodeQuery {

    private String locationName;
    private String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
