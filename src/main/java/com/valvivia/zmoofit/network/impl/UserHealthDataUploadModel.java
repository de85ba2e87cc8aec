/*
 * Builds JSON bodies for health and activity readings and posts each one through
 * RequestManager.postJson under a fixed request code per metric. Every public method fills a fresh
 * JSONObject from its arguments, serialises it and hands it to RequestManager, so the class keeps
 * no state of its own between calls. Most methods wrap the caller's callback in an anonymous
 * IRequestCallBack<String> that forwards the error code and message, or the raw response string,
 * only when the callback is non-null. The blood sugar, ECG and body temperature uploads instead go
 * through postValue, which hands the callback on unwrapped. Only the step, sleep and sport record
 * bodies carry a userId.
 */
package com.valvivia.zmoofit.network.impl;

import com.valvivia.zmoofit.account.AccessToken;
import com.valvivia.zmoofit.network.RequestManager;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.inter.IUserHealthDataUploadModel;
import com.valvivia.zmoofit.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UserHealthDataUploadModel implements IUserHealthDataUploadModel {

    /**
     * Posts a daily step summary with request code 251; the per-minute or per-interval breakdown,
     * if any, travels as the opaque details string.
     */
    @Override
    public void uploadStepData(int steps, float calories, float distance, long timeStamp, String details, final IRequestCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("steps", steps);
            // calories is a float stored through put(String, double), which throws JSONException
            // for NaN or infinite values; the catch below only prints it, so the request still
            // goes out holding just the fields put before the failure.
            jsonObject.put("calories", calories);
            jsonObject.put("distance", distance);
            jsonObject.put("timeStamp", timeStamp);
            jsonObject.put("details", details);
            // The user id is read from AccessToken at the moment of the call, not cached, so it
            // reflects whichever token is current when the upload runs.
            jsonObject.put("userId", AccessToken.getToken().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The wrapper lets callers pass a null callback: the request is still sent and both
        // outcomes are simply dropped in that case.
        RequestManager.postJson(251, jsonObject.toString(), new IRequestCallBack<String>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (callBack != null) {
                    callBack.onFailure(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess(String d) {
                if (callBack != null) {
                    callBack.onSuccess(d);
                }
            }
        });
    }

    /**
     * Sends one SpO2 reading in the shared {value, timeStamp, details, once, allDay} shape with
     * request code 261; unlike the step upload, no userId is added to the body.
     */
    @Override
    public void uploadSpo2(int spo2, long timeStamp, String details, String once, String allDay, IRequestCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("value", spo2);
            jsonObject.put("timeStamp", timeStamp);
            jsonObject.put("details", details);
            jsonObject.put("once", once);
            jsonObject.put("allDay", allDay);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestManager.postJson(261, jsonObject.toString(), new IRequestCallBack<String>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (callBack != null) {
                    callBack.onFailure(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess(String d) {
                if (callBack != null) {
                    callBack.onSuccess(d);
                }
            }
        });
    }

    /**
     * Same body shape as the SpO2 upload, with the respiratory rate as value and request code 263.
     */
    @Override
    public void uploadRespiratoryRate(int respiratoryRate, long timeStamp, String details, String once, String allDay, IRequestCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("value", respiratoryRate);
            jsonObject.put("timeStamp", timeStamp);
            jsonObject.put("details", details);
            jsonObject.put("once", once);
            jsonObject.put("allDay", allDay);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestManager.postJson(263, jsonObject.toString(), new IRequestCallBack<String>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (callBack != null) {
                    callBack.onFailure(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess(String d) {
                if (callBack != null) {
                    callBack.onSuccess(d);
                }
            }
        });
    }

    /**
     * Posts one workout with request code 269. Several arguments are renamed in the body:
     * sportMode goes out as type, gpsDetail as gpsData and heartRateDetail as hrData, and the two
     * detail strings are put as strings rather than nested JSON. distance is an int here, whereas
     * the step upload sends a float.
     */
    @Override
    public void uploadSportRecord(long startTime, long endTime, long sportTime, int avgHr, int steps, float calories, int distance, int sportMode, int source, String gpsDetail, String heartRateDetail, final IRequestCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startTime", startTime);
            jsonObject.put("endTime", endTime);
            jsonObject.put("sportTime", sportTime);
            jsonObject.put("avgHr", avgHr);
            jsonObject.put("steps", steps);
            jsonObject.put("calories", calories);
            jsonObject.put("distance", distance);
            jsonObject.put("source", source);
            jsonObject.put("type", sportMode);
            jsonObject.put("gpsData", gpsDetail);
            jsonObject.put("hrData", heartRateDetail);
            jsonObject.put("userId", AccessToken.getToken().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestManager.postJson(269, jsonObject.toString(), new IRequestCallBack<String>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (callBack != null) {
                    callBack.onFailure(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess(String d) {
                if (callBack != null) {
                    callBack.onSuccess(d);
                }
            }
        });
    }

    /**
     * Blood pressure carries two numbers, so it uses sbp and dbp keys instead of the single value
     * key of the other readings; request code 255.
     */
    @Override
    public void uploadBloodPressure(int systolic, int diastolic, long timeStamp, String details, String once, String allDay, IRequestCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sbp", systolic);
            jsonObject.put("dbp", diastolic);
            jsonObject.put("timeStamp", timeStamp);
            jsonObject.put("details", details);
            jsonObject.put("once", once);
            jsonObject.put("allDay", allDay);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestManager.postJson(255, jsonObject.toString(), new IRequestCallBack<String>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (callBack != null) {
                    callBack.onFailure(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess(String d) {
                if (callBack != null) {
                    callBack.onSuccess(d);
                }
            }
        });
    }

    /**
     * No numeric reading is put here: the heart rate data travels only in details, once and
     * allDay, posted with request code 253.
     */
    @Override
    public void uploadHeartRate(long timeStamp, String details, String once, String allDay, IRequestCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timeStamp", timeStamp);
            jsonObject.put("details", details);
            jsonObject.put("once", once);
            jsonObject.put("allDay", allDay);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The body is serialised once so the exact string that is logged is also the one posted.
        String json = jsonObject.toString();
        LogUtil.log("uploadHr, json", json);

        RequestManager.postJson(253, json, new IRequestCallBack<String>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (callBack != null) {
                    callBack.onFailure(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess(String d) {
                if (callBack != null) {
                    callBack.onSuccess(d);
                }
            }
        });
    }

    /**
     * Posts a sleep summary with request code 252; breakTime is sent under the key awake, and the
     * userId from AccessToken is included as in the step upload.
     */
    @Override
    public void uploadSleepData(int sleepTotal, int deepSleep, int lightSleep, int breakTime, long timeStamp, String details, final IRequestCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("total", sleepTotal);
            jsonObject.put("deep", deepSleep);
            jsonObject.put("light", lightSleep);
            jsonObject.put("awake", breakTime);
            jsonObject.put("timeStamp", timeStamp);
            jsonObject.put("details", details);
            jsonObject.put("userId", AccessToken.getToken().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestManager.postJson(252, jsonObject.toString(), new IRequestCallBack<String>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (callBack != null) {
                    callBack.onFailure(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess(String d) {
                if (callBack != null) {
                    callBack.onSuccess(d);
                }
            }
        });
    }

    /**
     * Stress reading in the shared value shape, request code 254, with the null-checking wrapper.
     */
    @Override
    public void uploadStress(int stress, long timeStamp, String details, String once, String allDay, IRequestCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("value", stress);
            jsonObject.put("timeStamp", timeStamp);
            jsonObject.put("details", details);
            jsonObject.put("once", once);
            jsonObject.put("allDay", allDay);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestManager.postJson(254, jsonObject.toString(), new IRequestCallBack<String>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (callBack != null) {
                    callBack.onFailure(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess(String d) {
                if (callBack != null) {
                    callBack.onSuccess(d);
                }
            }
        });
    }

    /**
     * VO2 max reading in the shared value shape, request code 267.
     */
    @Override
    public void uploadVo2max(int vo2max, long timeStamp, String details, String once, String allDay, IRequestCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("value", vo2max);
            jsonObject.put("timeStamp", timeStamp);
            jsonObject.put("details", details);
            jsonObject.put("once", once);
            jsonObject.put("allDay", allDay);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestManager.postJson(267, jsonObject.toString(), new IRequestCallBack<String>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (callBack != null) {
                    callBack.onFailure(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess(String d) {
                if (callBack != null) {
                    callBack.onSuccess(d);
                }
            }
        });
    }

    /**
     * Fatigue reading in the shared value shape, request code 262.
     */
    @Override
    public void uploadFatigue(int fatigue, long timeStamp, String details, String once, String allDay, IRequestCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("value", fatigue);
            jsonObject.put("timeStamp", timeStamp);
            jsonObject.put("details", details);
            jsonObject.put("once", once);
            jsonObject.put("allDay", allDay);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestManager.postJson(262, jsonObject.toString(), new IRequestCallBack<String>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (callBack != null) {
                    callBack.onFailure(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess(String d) {
                if (callBack != null) {
                    callBack.onSuccess(d);
                }
            }
        });
    }

    /**
     * Delegates to postValue with request code 272, so this body matches the SpO2 and stress ones
     * but the callback reaches RequestManager without the null-checking wrapper.
     */
    @Override
    public void uploadBloodSugar(int bloodSugar, long timeStamp, String details, String once, String allDay, IRequestCallBack callBack) {
        postValue(272, bloodSugar, timeStamp, details, once, allDay, callBack);
    }

    /**
     * Same path as blood sugar, request code 273.
     */
    @Override
    public void uploadEcg(int ecg, long timeStamp, String details, String once, String allDay, IRequestCallBack callBack) {
        postValue(273, ecg, timeStamp, details, once, allDay, callBack);
    }

    /**
     * Same path as blood sugar, request code 274; the temperature is an int here.
     */
    @Override
    public void uploadBodyTemperature(int temperature, long timeStamp, String details, String once, String allDay, IRequestCallBack callBack) {
        postValue(274, temperature, timeStamp, details, once, allDay, callBack);
    }

    /**
     * The {value, timeStamp, details, once, allDay} body that the per-day metrics share, posted
     * under the given request code.
     */
    private void postValue(int type, int value, long timeStamp, String details, String once, String allDay, IRequestCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("value", value);
            jsonObject.put("timeStamp", timeStamp);
            jsonObject.put("details", details);
            jsonObject.put("once", once);
            jsonObject.put("allDay", allDay);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unlike the wrapped methods above, no null check is made here before the callback is
        // handed to RequestManager.
        RequestManager.postJson(type, jsonObject.toString(), callBack);
    }
}
