package com.valvivia.zmoofit.network.bean;

import java.io.Serializable;

/**
 * A place from the city lookup (or the phone's own location): id, name, first-level area, country,
 * coordinates as text and its time zone id. Passed between screens as a Serializable extra.
 */
public class City implements Serializable {
    private String id;
    private String name;
    private String adm1;
    private String country;
    private String latitude;
    private String longitude;
    private String tz;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAdm1() {
        return adm1;
    }

    public String getCountry() {
        return country;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getTz() {
        return tz;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAdm1(String adm1) {
        this.adm1 = adm1;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Same field as setLatitude.
     */
    public void setLat(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Same field as setLongitude.
     */
    public void setLon(String longitude) {
        this.longitude = longitude;
    }

    public void setTz(String tz) {
        this.tz = tz;
    }
}
