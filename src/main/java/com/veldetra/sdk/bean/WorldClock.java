/*
 * Carries the world-clock city list synced with a device, with a separately stored cityCount that
 * nothing keeps equal to the list's size.
 */
package com.veldetra.sdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 数据同步-世界时钟
 */
public class WorldClock {
    private int cityCount;
    private List<CityInfo> cityInfoList;

    public int getCityCount() {
        return this.cityCount;
    }

    public List<CityInfo> getCityInfoList() {
        return this.cityInfoList;
    }

    public void setCityCount(int cityCount) {
        this.cityCount = cityCount;
    }

    public void setCityInfoList(List<CityInfo> cityInfoList) {
        this.cityInfoList = cityInfoList;
    }

    public String toString() {
        return "WorldClock{cityCount=" + this.cityCount + ", cityInfoList=" + this.cityInfoList + '}';
    }

    /**
     * Serializable on its own although WorldClock is not; the three-argument constructor leaves
     * tzId null.
     */
    public static class CityInfo implements Serializable {
        public int id;
        public String name;
        public int timeZone;
        public String tzId;

        /**
         * Arguments run id, timeZone, name, not in field order.
         */
        public CityInfo(int id, int timeZone, String name) {
            this.id = id;
            this.timeZone = timeZone;
            this.name = name;
        }

        public CityInfo() {
        }
    }
}
