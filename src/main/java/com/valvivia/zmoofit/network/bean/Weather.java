/*
 * Carries one city's weather: today's readings, tomorrow's high and low, and a list of daily
 * forecasts. buildSdkWeather converts these into the sdk package's Weather bean. It stamps the
 * bean with the current local time and a day offset, then fills it from the top-level fields for
 * offset 0 or from list for later offsets. Every condition code passes through getWeatherId to
 * become a device id. The fields are filled through setters or deserialization beforehand, and
 * buildSdkWeather only reads them.
 */
package com.valvivia.zmoofit.network.bean;

import java.util.Calendar;
import java.util.List;

public class Weather {
    private String city;
    private String cityId;
    // 农历
    private String lunar;
    private String festival;

    private int pm25;//空气质量

    private int temp;
    private String date;
    private int weatherId;

    private int code;
    private int max;
    private int min;
    private int api;


    /**
     * The tmr fields are read only in the offset 0 branch of buildSdkWeather, where tmrMin and
     * tmrMax fill the tomorrow slots; tmrCode is not read there.
     */
    private int tmrCode;
    private int tmrMax;
    private int tmrMin;

    // 所有数据包括当天的
    private List<FutureWeather> list;


    /**
     * future is a day offset: 0 uses the top-level fields, and n uses list.get(n) for the day and
     * list.get(n+1) for the tomorrow values. With a 3-item list, future 1 reads indexes 1 and 2.
     * For future 2, index 3 is out of range, so the tomorrow values are 0. A negative future
     * passes the size check and makes list.get throw.
     */
    public com.veldetra.sdk.bean.Weather buildSdkWeather(int future) {
        com.veldetra.sdk.bean.Weather weather = new com.veldetra.sdk.bean.Weather();
        // Date and time come from the device clock at call time for every offset, not from fxDate.
        // Calendar.MONTH is zero-based, hence the +1, so March gives 3.
        Calendar calendar = Calendar.getInstance();
        weather.setYear(calendar.get(Calendar.YEAR));
        weather.setMonth(calendar.get(Calendar.MONTH) + 1);
        weather.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        weather.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        weather.setMinute(calendar.get(Calendar.MINUTE));
        weather.setSecond(calendar.get(Calendar.SECOND));
        weather.setFuture(future);
        // Quality is fixed at 10 for every offset and never taken from pm25 or api.
        weather.setQuality(10);
        if (future == 0) {
            weather.setCode(getWeatherId(code));
            weather.setTemperature(temp);
            weather.setLow(min);
            weather.setMax(max);
            // 明日的高低温是针对今天的
            weather.setTmrLow(tmrMin);
            weather.setTmrMax(tmrMax);

        } else {
            // 未来几天的数据是从list里面拿的
            if (list != null && !list.isEmpty() && future < list.size()) {
                FutureWeather weatherInfo = list.get(future);
                weather.setCode(getWeatherId(weatherInfo.code));
                // 未来的天气没有当前的数据，
                weather.setTemperature(0);
                weather.setLow(weatherInfo.min);
                weather.setMax(weatherInfo.max);

                int index = future + 1;
                if (index < list.size()) {
                    FutureWeather weatherInfoNext = list.get(index);
                    weather.setTmrLow(weatherInfoNext.min);
                    weather.setTmrMax(weatherInfoNext.max);
                } else {
                    // 列表里没有下一天的数据
                    weather.setTmrLow(0);
                    weather.setTmrMax(0);
                }
            }
        }
        return weather;
    }

    /**
     * @param api 天气接口的天气code
     * @return 设备端的天气id
     */
    public int getWeatherId(int api) {
        // Maps the argument by exact cases, then by one range. 100 and 150 give 2; 101 to 103 and
        // 153 give 0; 104 and 155 give 3. The listed 300-block codes give 5, the listed 400-block
        // codes give 4, and 500 to 502 give 1. The api field is not consulted, only the argument.
        switch (api) {
            case 100:
            case 150:
                return 2;
            case 101:
            case 102:
            case 103:
            case 153:
                return 0;
            case 104:
            case 155:
                return 3;
            case 300:
            case 301:
            case 302:
            case 303:
            case 304:
            case 305:
            case 306:
            case 307:
            case 308:
            case 309:
            case 310:
            case 311:
            case 312:
            case 313:
            case 314:
            case 315:
            case 316:
            case 317:
            case 318:
            case 350:
            case 351:
            case 399:
                return 5;
            case 400:
            case 401:
            case 402:
            case 403:
            case 404:
            case 405:
            case 406:
            case 407:
            case 408:
            case 409:
            case 410:
            case 456:
            case 457:
            case 499:
                return 4;
            case 500:
            case 501:
            case 502:
                return 1;
            default:
                break;
        }

        // Reached only for codes that match no case. For example, 511 lands here and returns 1,
        // while 503 to 508 skip this check and fall back to 2, as does 999.
        if (api >= 509 && api <= 515) {
            return 1;
        }
        return 2;
    }


    /**
     * Returns the stored weatherId as set by setWeatherId or deserialization. Unlike the overload
     * it maps nothing, and buildSdkWeather does not use it.
     */
    public int getWeatherId() {
        return weatherId;
    }


    public int getApi() {
        return api;
    }

    public String getCity() {
        return city;
    }

    public String getCityId() {
        return cityId;
    }

    public int getCode() {
        return code;
    }

    public String getDate() {
        return date;
    }

    public String getFestival() {
        return festival;
    }

    public List<FutureWeather> getList() {
        return list;
    }

    public String getLunar() {
        return lunar;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public int getPm25() {
        return pm25;
    }

    public int getTemp() {
        return temp;
    }

    public int getTmrCode() {
        return tmrCode;
    }

    public int getTmrMax() {
        return tmrMax;
    }

    public int getTmrMin() {
        return tmrMin;
    }

    public void setApi(int api) {
        this.api = api;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFestival(String festival) {
        this.festival = festival;
    }

    public void setList(List<FutureWeather> list) {
        this.list = list;
    }

    public void setLunar(String lunar) {
        this.lunar = lunar;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setPm25(int pm25) {
        this.pm25 = pm25;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public void setTmrCode(int tmrCode) {
        this.tmrCode = tmrCode;
    }

    public void setTmrMax(int tmrMax) {
        this.tmrMax = tmrMax;
    }

    public void setTmrMin(int tmrMin) {
        this.tmrMin = tmrMin;
    }

    public void setWeatherId(int weatherId) {
        this.weatherId = weatherId;
    }

    @Override
    public String toString() {
        return "Weather{" +
                "city='" + city + '\'' +
                ", cityId='" + cityId + '\'' +
                ", lunar='" + lunar + '\'' +
                ", festival='" + festival + '\'' +
                ", pm25=" + pm25 +
                ", temp=" + temp +
                ", weatherId=" + weatherId +
                ", code=" + code +
                ", max=" + max +
                ", min=" + min +
                ", api=" + api +
                ", tmrCode=" + tmrCode +
                ", tmrMax=" + tmrMax +
                ", tmrMin=" + tmrMin +
                ", list=" + list +
                '}';
    }

    /**
     * One day of list. The private constructor lets only Weather itself or reflection-based
     * deserialization create instances. buildSdkWeather reads code, max and min, but not fxDate or
     * api.
     */
    public static class FutureWeather {
        public int code;
        public int max;
        public int min;
        public String fxDate;
        public int api;

        private FutureWeather() {}

        @Override
        public String toString() {
            return "FutureWeather{" +
                    "code=" + code +
                    ", max=" + max +
                    ", min=" + min +
                    ", fxDate='" + fxDate + '\'' +
                    ", api=" + api +
                    '}';
        }
    }
}
