/*
 * Two location modes, single fix and continuous, each with a numeric code and a label; getAll
 * builds a new array on each call.
 */
package com.valvivia.zmoofit.util.map;

/**
 * 定位类型
 */
public enum MapLocationType {
    ONCE(1,"单次定位"),
    CONTINUED(2,"连续定位");

    public int code;
    public String description;

    MapLocationType(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * 获取所有枚举
     */
    public static MapLocationType[] getAll() {
        return new MapLocationType[] {ONCE, CONTINUED};
    }
}
