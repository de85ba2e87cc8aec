/*
 * Forwards live health readings (ECG, HRV, blood pressure, oxygen, sugar, heart rate, pressure,
 * temperature, sleep and steps) to listeners registered with CallBackManager. Each notify method
 * captures its arguments as finals, wraps a loop over getRealDataCallBacks in a new Runnable and
 * hands it to CommonUtil.runOnMainThread. Because the list is read inside run, the listeners
 * notified are those registered when the task executes. No argument is parsed, validated or
 * converted: state and the value strings pass straight through.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

/**
 * Every channel goes to the single getRealDataCallBacks list, so each listener receives all ten channel
 * events and must implement every method.
 */
public class RealDataCallBack {
    /**
     * Every notify method forwards the state int untouched; its meaning is set by the caller.
     */
    public interface ICallBack {
        /**
         * Values arrive as strings, except in onSleepData, which carries ints.
         */
        void onEcgData(int state, String ecg, long time);
        void onHrvData(int state, String hrv, long time);
        void onBloodPressureData(int state, String systolic, String diastolic, long time);
        void onBloodOxygenData(int state, String bloodOxygen, long time);
        void onBloodSugarData(int state, String bloodSugar, long time);
        /**
         * Heart rate arrives here through notifyHeartRate, whose name differs from this method's.
         */
        void onRealTimeValue(int state, String heartRate, long time);
        void onPressureData(int state, String pressure, long time);
        /**
         * Reached from notifyBodyTemperature, whose name does not match this one.
         */
        void onTemperatureData(int state, String temperature, long time);
        /**
         * Fed by reportSleepData, the only sender here whose name does not start with notify.
         */
        void onSleepData(int state, int total, int deep, int light, int awake, long time);
        /**
         * onStepData is the only event without a test-time argument.
         */
        void onStepData(int state, String step, String percentage, String distance, String calorie, String date);
    }

    /**
     * ecgTime reaches listeners as the time parameter of onEcgData.
     */
    public static void notifyEcg(final int state, final String ecg, final long ecgTime) {
        // A new Runnable per call keeps each event's captured values separate, so two quick ECG
        // notifications each deliver their own state, ecg and time.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<RealDataCallBack.ICallBack> callBacks = CallBackManager.getInstance().getRealDataCallBacks();
                for (RealDataCallBack.ICallBack callBack : callBacks) {
                    // Listeners are called in list order; a listener that throws ends the loop, so
                    // later listeners are not called for this event.
                    callBack.onEcgData(state, ecg, ecgTime);
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }

    /**
     * Follows the notifyEcg pattern: hrv and time are captured and forwarded to onHrvData
     * unchanged.
     */
    public static void notifyHrv(final int state, final String hrv, final long time) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> callBacks = CallBackManager.getInstance().getRealDataCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onHrvData(state, hrv, time);
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }


    /**
     * systolic and diastolic are forwarded as separate strings in the order onBloodPressureData declares them.
     */
    public static void notifyBloodPressure(final int state, final String systolic, final String diastolic, final long time) {
        // Both values travel in one task, so a listener never receives a systolic value without
        // the diastolic value from the same call.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> callBacks = CallBackManager.getInstance().getRealDataCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onBloodPressureData(state, systolic, diastolic, time);
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }



    /**
     * bloodOxygen is a string here, unlike OxygenCallBack, whose onResult takes an int.
     */
    public static void notifyBloodOxygen(final int state, final String bloodOxygen, final long time) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> callBacks = CallBackManager.getInstance().getRealDataCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onBloodOxygenData(state, bloodOxygen, time);
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }


    /**
     * bloodSugar is passed exactly as the caller formatted it; no unit or precision is applied
     * here.
     */
    public static void notifyBloodSugar(final int state, final String bloodSugar, final long time) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> callBacks = CallBackManager.getInstance().getRealDataCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onBloodSugarData(state, bloodSugar, time);
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }



    /**
     * Routes to onRealTimeValue rather than a method named for heart rate, so a listener must
     * override that name to receive heart rate.
     */
    public static void notifyHeartRate(final int state, final String heartRate, final long time) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> callBacks = CallBackManager.getInstance().getRealDataCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onRealTimeValue(state, heartRate, time);
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }


    /**
     * pressure is a string and is passed on exactly as received.
     */
    public static void notifyPressure(final int state, final String pressure, final long time) {
        // Only the getRealDataCallBacks list is reached; this method does not notify
        // PressureCallBack's own listeners.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> callBacks = CallBackManager.getInstance().getRealDataCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onPressureData(state, pressure, time);
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }



    /**
     * temperature is forwarded as a string to onTemperatureData, and time is passed unchanged.
     */
    public static void notifyBodyTemperature(final int state, final String temperature, final long time) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> callBacks = CallBackManager.getInstance().getRealDataCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onTemperatureData(state, temperature, time);
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }


    /**
     * The four ints are forwarded unchanged and in declaration order. Swapping arguments here
     * would silently mislabel the deep, light and awake values.
     */
    public static void reportSleepData(final int state, final int total, final int deep, final int light, final int awake, final long time) {
        // With total 480, deep 120, light 300 and awake 60, each listener receives exactly those
        // four ints in that order; nothing checks that the parts add up to total.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> callBacks = CallBackManager.getInstance().getRealDataCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onSleepData(state, total, deep, light, awake, time);
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }


    /**
     * All five values after state are strings, so step counts and distances reach listeners
     * unparsed.
     */
    public static void notifyStepData(final int state, final String step, final String percentage, final String distance, final String calorie, final String date) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> callBacks = CallBackManager.getInstance().getRealDataCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onStepData(state, step, percentage, distance, calorie, date);
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }
}
