/*
 * Mutable holder of four String file fields named gps, glo, bds and gal, plus an int version, with
 * plain accessors and no checks.
 */
package com.veldetra.sdk.bean;

public class AssistSupportLocationInfo {
    private String gpsFile;
    private String gloFile;
    private String bdsFile;
    private String galFile;
    /**
     * version defaults to 0 until setVersion is called. The strings stay null until they are set.
     */
    private int version;

    public String getBdsFile() {
        return bdsFile;
    }

    public String getGalFile() {
        return galFile;
    }

    public String getGloFile() {
        return gloFile;
    }

    public String getGpsFile() {
        return gpsFile;
    }

    public int getVersion() {
        return version;
    }

    public void setBdsFile(String bdsFile) {
        this.bdsFile = bdsFile;
    }

    public void setGalFile(String galFile) {
        this.galFile = galFile;
    }

    public void setGloFile(String gloFile) {
        this.gloFile = gloFile;
    }

    public void setGpsFile(String gpsFile) {
        this.gpsFile = gpsFile;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
