package com.valvivia.zmoofit.network.bean;

/**
 * One entry of the OTA check answer: which part (type) has a new version and where to download it.
 */
public class FirmwareUpdateInfo {
    private int type;
    private String url;
    private String version;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
