/*
 * Describes one OTA item: a type code, a version string and a byte payload. The TYPE_ constants
 * list the type codes from 0 to 10, but setType takes any int and checks none.
 */
package com.veldetra.sdk.bean;

public class OtaBean {
    public static final int TYPE_START = 0;
    public static final int TYPE_FIRMWARE = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_FONT = 3;
    public static final int TYPE_YUN = 4;
    public static final int TYPE_CUSTOM = 5;
    public static final int TYPE_PRAY_CLOCK = 6;
    public static final int TYPE_LOCAL_MUSIC = 7;
    public static final int TYPE_ASSIST_SUPPORT_LOCATION = 8;
    public static final int TYPE_EXPAND_SPORT = 9;
    public static final int TYPE_MAP_TRAJECTORY = 10;

    private String version;
    private int type;

    /**
     * values is left out of toString, so logging an OtaBean prints only type and version, never
     * the payload bytes.
     */
    private byte[] values;

    public int getType() {
        return type;
    }

    public byte[] getValues() {
        return values;
    }

    public String getVersion() {
        return version;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValues(byte[] values) {
        this.values = values;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "OtaBean{" +
            "type=" + type +
            ", version='" + version + '\'' +
            '}';
    }
}
