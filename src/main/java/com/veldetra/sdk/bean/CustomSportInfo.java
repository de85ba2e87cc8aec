/*
 * Describes one custom sport entry by a file string, an integer version and an integer sport type,
 * with plain accessors and a toString that prints all three.
 */
package com.veldetra.sdk.bean;

public class CustomSportInfo {
    private String file;
    private int version;
    private int sportType;

    public String getFile() {
        return file;
    }

    public int getSportType() {
        return sportType;
    }

    public int getVersion() {
        return version;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // The file is printed inside single quotes, so a null file shows as 'null'.
        return "AssistSupportInfo{" +
                "file='" + file + '\'' +
                ", version=" + version +
                ", sportType=" + sportType +
                '}';
    }
}
