/*
 * Fetches one category of health data for a time range from the server. Each method puts its two
 * bounds into a map under the keys startTimeStamp and endTimeStamp. It then calls
 * RequestManager.getWithParams with a category-specific request id and an empty token string. The
 * raw reply string, or the failure code and message, goes unchanged to the caller's callback.
 * Nothing is parsed or stored here, and unlike SyncDataModel a code of -1 is not turned into an
 * unknown error. A null callback drops the result.
 */
package com.valvivia.zmoofit.network.impl;

import com.valvivia.zmoofit.network.RequestManager;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.inter.IUserHealthDataUpdateModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no fields; each call builds a fresh parameter map and wrapper callback.
 */
public class UserHealthDataUpdateModel implements IUserHealthDataUpdateModel {

    @Override
    public void updateStepData(long beginTimeStamp, long endTimeStamp, IRequestCallBack callback) {
        // The bounds are boxed as Long values, and beginTimeStamp is sent under the key
        // startTimeStamp. Nothing checks that begin comes before end.
        Map<String, Object> params = new HashMap<>();
        params.put("startTimeStamp", beginTimeStamp);
        params.put("endTimeStamp", endTimeStamp);

        // Steps use request id 256. An empty string is passed where SyncDataModel and
        // TimeStampCallback pass the stored token.
        RequestManager.getWithParams(256, params, "", new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (callback != null) {
                    // The reply is relayed as a raw string, and the callback is a raw type, so the
                    // caller decides how to read it.
                    callback.onSuccess(s);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callback != null) {
                    // Failure codes, -1 included, pass through as they are.
                    callback.onFailure(code, error);
                }
            }
        });
    }

    @Override
    public void updateHeartRateData(long beginTimeStamp, long endTimeStamp, IRequestCallBack callback) {
        // Uses the same two keys as updateStepData; only the request id changes.
        Map<String, Object> params = new HashMap<>();
        params.put("startTimeStamp", beginTimeStamp);
        params.put("endTimeStamp", endTimeStamp);

        // Heart rate uses request id 260.
        RequestManager.getWithParams(260, params, "", new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (callback != null) {
                    callback.onSuccess(s);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callback != null) {
                    callback.onFailure(code, error);
                }
            }
        });
    }

    @Override
    public void updateSleepData(long beginTimeStamp, long endTimeStamp, IRequestCallBack callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("startTimeStamp", beginTimeStamp);
        params.put("endTimeStamp", endTimeStamp);

        // Sleep uses request id 258, with the range sent unchanged.
        RequestManager.getWithParams(258, params, "", new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (callback != null) {
                    callback.onSuccess(s);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callback != null) {
                    callback.onFailure(code, error);
                }
            }
        });
    }

    @Override
    public void updateBloodPressureData(long beginTimeStamp, long endTimeStamp, IRequestCallBack callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("startTimeStamp", beginTimeStamp);
        params.put("endTimeStamp", endTimeStamp);

        // Blood pressure uses request id 259.
        RequestManager.getWithParams(259, params, "", new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (callback != null) {
                    callback.onSuccess(s);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callback != null) {
                    callback.onFailure(code, error);
                }
            }
        });
    }

    @Override
    public void updateBloodSugarData(long beginTimeStamp, long endTimeStamp, IRequestCallBack callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("startTimeStamp", beginTimeStamp);
        params.put("endTimeStamp", endTimeStamp);

        // Blood sugar uses request id 257, so the ids do not follow the order in which the methods
        // appear.
        RequestManager.getWithParams(257, params, "", new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (callback != null) {
                    callback.onSuccess(s);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callback != null) {
                    callback.onFailure(code, error);
                }
            }
        });
    }

    @Override
    public void updateBloodOxygenData(long beginTimeStamp, long endTimeStamp, IRequestCallBack callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("startTimeStamp", beginTimeStamp);
        params.put("endTimeStamp", endTimeStamp);

        // Blood oxygen uses request id 266.
        RequestManager.getWithParams(266, params, "", new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (callback != null) {
                    callback.onSuccess(s);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callback != null) {
                    callback.onFailure(code, error);
                }
            }
        });
    }

    @Override
    public void updateBodyTemperatureData(long beginTimeStamp, long endTimeStamp, IRequestCallBack callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("startTimeStamp", beginTimeStamp);
        params.put("endTimeStamp", endTimeStamp);

        // Body temperature uses request id 268.
        RequestManager.getWithParams(268, params, "", new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (callback != null) {
                    callback.onSuccess(s);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callback != null) {
                    callback.onFailure(code, error);
                }
            }
        });
    }

    @Override
    public void updateEcgData(long beginTimeStamp, long endTimeStamp, IRequestCallBack callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("startTimeStamp", beginTimeStamp);
        params.put("endTimeStamp", endTimeStamp);

        // ECG uses request id 265.
        RequestManager.getWithParams(265, params, "", new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (callback != null) {
                    callback.onSuccess(s);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callback != null) {
                    callback.onFailure(code, error);
                }
            }
        });
    }

    @Override
    public void updatePressureData(long beginTimeStamp, long endTimeStamp, IRequestCallBack callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("startTimeStamp", beginTimeStamp);
        params.put("endTimeStamp", endTimeStamp);

        // Pressure uses request id 271.
        RequestManager.getWithParams(271, params, "", new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (callback != null) {
                    callback.onSuccess(s);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callback != null) {
                    // As in the other methods, failures reach the callback without any code
                    // mapping.
                    callback.onFailure(code, error);
                }
            }
        });
    }

    @Override
    public void updateWeightData(long beginTimeStamp, long endTimeStamp, IRequestCallBack callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("startTimeStamp", beginTimeStamp);
        params.put("endTimeStamp", endTimeStamp);

        // Weight uses request id 270. This category has no counterpart in the upload that
        // TimeStampCallback builds.
        RequestManager.getWithParams(270, params, "", new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (callback != null) {
                    callback.onSuccess(s);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callback != null) {
                    callback.onFailure(code, error);
                }
            }
        });
    }

    @Override
    public void updateSportData(long beginTimeStamp, long endTimeStamp, IRequestCallBack callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("startTimeStamp", beginTimeStamp);
        params.put("endTimeStamp", endTimeStamp);

        // Sport uses request id 264, and it is also absent from the upload that TimeStampCallback
        // builds.
        RequestManager.getWithParams(264, params, "", new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (callback != null) {
                    callback.onSuccess(s);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callback != null) {
                    callback.onFailure(code, error);
                }
            }
        });
    }

}
