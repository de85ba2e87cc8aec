package com.valvivia.zmoofit.network.constant;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Server addresses. The base URL is a setting: the system property "zmoofit.server.url" when set,
 * otherwise this machine (DEFAULT_BASE_URL). Each request type maps to a path under it; a type
 * without a path gives "" and RequestManager then fails the request with code 1.
 */
public class ServerConstant {

    public static final String BASE_URL_PROPERTY = "zmoofit.server.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080";

    public static final Map<Integer, String> PATHS = new HashMap<>();

    static {
        // account
        PATHS.put(1, "api/user/register");
        PATHS.put(2, "api/user/login");
        PATHS.put(3, "api/user/authcode");
        PATHS.put(4, "api/user/authcode/verify");
        PATHS.put(5, "api/user/password/reset");
        PATHS.put(6, "api/user/cancel");
        PATHS.put(11, "api/user/info");
        // bulk health sync
        PATHS.put(72, "api/health/sync");
        PATHS.put(74, "api/health/sync/timestamp");
        // rank, weather
        PATHS.put(91, "api/rank/list");
        PATHS.put(101, "api/weather");
        PATHS.put(102, "api/weather/city");
        // device
        PATHS.put(111, "api/device/watch/list");
        PATHS.put(112, "api/device/bind");
        PATHS.put(113, "api/device/cover");
        PATHS.put(114, "api/device/preview");
        // feedback, app
        PATHS.put(121, "api/feedback");
        PATHS.put(122, "api/feedback/error");
        PATHS.put(131, "api/app/version");
        PATHS.put(132, "api/app/background");
        // device resources
        PATHS.put(141, "api/sport/custom");
        PATHS.put(151, "api/location/assist");
        // dial market, ota
        PATHS.put(204, "api/dial/market");
        PATHS.put(206, "api/dial/custom");
        PATHS.put(212, "api/ota/check");
        // health upload
        PATHS.put(251, "api/health/step/upload");
        PATHS.put(252, "api/health/sleep/upload");
        PATHS.put(253, "api/health/heartrate/upload");
        PATHS.put(254, "api/health/pressure/upload");
        PATHS.put(255, "api/health/bloodpressure/upload");
        PATHS.put(261, "api/health/bloodoxygen/upload");
        PATHS.put(262, "api/health/fatigue/upload");
        PATHS.put(263, "api/health/respiration/upload");
        PATHS.put(267, "api/health/vo2max/upload");
        PATHS.put(269, "api/health/sport/upload");
        PATHS.put(272, "api/health/bloodsugar/upload");
        PATHS.put(273, "api/health/ecg/upload");
        PATHS.put(274, "api/health/temperature/upload");
        // health download
        PATHS.put(256, "api/health/step/list");
        PATHS.put(257, "api/health/bloodsugar/list");
        PATHS.put(258, "api/health/sleep/list");
        PATHS.put(259, "api/health/bloodpressure/list");
        PATHS.put(260, "api/health/heartrate/list");
        PATHS.put(264, "api/health/sport/list");
        PATHS.put(265, "api/health/ecg/list");
        PATHS.put(266, "api/health/bloodoxygen/list");
        PATHS.put(268, "api/health/temperature/list");
        PATHS.put(270, "api/health/weight/list");
        PATHS.put(271, "api/health/pressure/list");
        // wechat sport, files
        PATHS.put(303, "api/wxsport/mac");
        PATHS.put(304, "api/wxsport/device");
        PATHS.put(305, "api/file/upload");
    }

    /**
     * The base URL without a trailing "/", e.g. "http://127.0.0.1:8080".
     */
    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (TextUtils.isEmpty(url)) {
            url = DEFAULT_BASE_URL;
        }
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /**
     * Full URL of a request type, e.g. 2 gives "http://127.0.0.1:8080/api/user/login".
     */
    public static String getUrl(int type) {
        String path = PATHS.get(type);
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        return getBaseUrl() + "/" + path;
    }
}
