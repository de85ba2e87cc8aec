package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

/**
 * Every channel goes to the single getRealDataCallBacks list, so each listener receives all ten channel
 * events and must implement every method.
 */
public class RealDataCallBack {
    public interface ICallBack {
        /**
         * Values arrive as strings, except in onSleepData, which carries ints.
         */
        void onEcgData(int state, String timeout, long mTestTime);
        void onHrvData(int state, String mAccX, long mTestTime);
        void onBloodPressureData(int state, String map, String data, long mTestTime);
        void onBloodOxygenData(int state, String mGryX, long mTestTime);
        void onBloodSugarData(int state, String mMagX, long mTestTime);
        void onRealTimeValue(int state, String mAccX, long mTestTime);
        void onPressureData(int state, String mGsrPatchIsOk, long mTestTime);
        void onTemperatureData(int state, String mBodyTemperature, long mTestTime);
        void onSleepData(int state, int mHdynamics, int mMaxHdynamics, int mMeanHdynamics, int mMinHdynamics, long mTestTime);
        /**
         * onStepData is the only event without a test-time argument.
         */
        void onStepData(int state, String map, String data, String mPulseRateHr, String mBloodOxygenValue, String mDBPValue);
    }

    /**
     * ecgTime reaches listeners as the mTestTime parameter of onEcgData.
     */
    public static void notifyEcg(final int state, final String timeout, final long ecgTime) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The listener list is fetched when the task runs, so listeners added after
                // posting but before execution still receive this event.
                List<RealDataCallBack.ICallBack> ecgCallBacks = CallBackManager.getInstance().getRealDataCallBacks();
                for (RealDataCallBack.ICallBack ecgCallBack : ecgCallBacks) {
                    ecgCallBack.onEcgData(state, timeout, ecgTime);
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }

    public static void notifyHrv(final int state, final String mAccX, final long mTestTime) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> ecgCallBacks = CallBackManager.getInstance().getRealDataCallBacks();
                for (ICallBack ecgCallBack : ecgCallBacks) {
                    ecgCallBack.onHrvData(state, mAccX, mTestTime);
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }


    /**
     * map and data are forwarded as separate strings in the order onBloodPressureData declares them.
     */
    public static void notifyBloodPressure(final int state, final String map, final String data, final long mTestTime) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> ecgCallBacks = CallBackManager.getInstance().getRealDataCallBacks();
                for (ICallBack ecgCallBack : ecgCallBacks) {
                    ecgCallBack.onBloodPressureData(state, map, data, mTestTime);
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }



    public static void notifyBloodOxygen(final int state, final String mGryX, final long mTestTime) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> ecgCallBacks = CallBackManager.getInstance().getRealDataCallBacks();
                for (ICallBack ecgCallBack : ecgCallBacks) {
                    ecgCallBack.onBloodOxygenData(state, mGryX, mTestTime);
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }


    public static void notifyBloodSugar(final int state, final String mMagX, final long mTestTime) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> ecgCallBacks = CallBackManager.getInstance().getRealDataCallBacks();
                for (ICallBack ecgCallBack : ecgCallBacks) {
                    ecgCallBack.onBloodSugarData(state, mMagX, mTestTime);
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }



    public static void notifyHeartRate(final int state, final String mAccX, final long mTestTime) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> ecgCallBacks = CallBackManager.getInstance().getRealDataCallBacks();
                for (ICallBack ecgCallBack : ecgCallBacks) {
                    ecgCallBack.onRealTimeValue(state, mAccX, mTestTime);
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }


    /**
     * mGsrPatchIsOk is a string, not a boolean, and is passed on exactly as received.
     */
    public static void notifyPressure(final int state, final String mGsrPatchIsOk, final long mTestTime) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> ecgCallBacks = CallBackManager.getInstance().getRealDataCallBacks();
                for (ICallBack ecgCallBack : ecgCallBacks) {
                    ecgCallBack.onPressureData(state, mGsrPatchIsOk, mTestTime);
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }



    public static void notifyBodyTemperature(final int state, final String mBodyTemperature, final long mTestTime) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> ecgCallBacks = CallBackManager.getInstance().getRealDataCallBacks();
                for (ICallBack ecgCallBack : ecgCallBacks) {
                    ecgCallBack.onTemperatureData(state, mBodyTemperature, mTestTime);
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }


    /**
     * The four ints are forwarded unchanged and in declaration order. Swapping arguments here
     * would silently mislabel the max, mean and min values.
     */
    public static void reportSleepData(final int state, final int mHdynamics, final int mMaxHdynamics, final int mMeanHdynamics, final int mMinHdynamics, final long mTestTime) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> ecgCallBacks = CallBackManager.getInstance().getRealDataCallBacks();
                for (ICallBack ecgCallBack : ecgCallBacks) {
                    ecgCallBack.onSleepData(state, mHdynamics, mMaxHdynamics, mMeanHdynamics, mMinHdynamics, mTestTime);
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }


    /**
     * All five strings after state are forwarded in declaration order, without parsing or null
     * checks.
     */
    public static void notifyChannelD(final int state, final String map, final String data, final String mPulseRateHr, final String mBloodOxygenValue, final String mDBPValue) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> ecgCallBacks = CallBackManager.getInstance().getRealDataCallBacks();
                for (ICallBack ecgCallBack : ecgCallBacks) {
                    ecgCallBack.onStepData(state, map, data, mPulseRateHr, mBloodOxygenValue, mDBPValue);
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }
}
