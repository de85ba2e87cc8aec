package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

/**
 * Every channel goes to the single getEcgCallBacks list, so each listener receives all ten channel
 * events and must implement every method.
 */
public class RealDataCallBack {
    public interface ICallBack {
        /**
         * Channel values arrive as strings, except channel J, which carries four ints.
         */
        void onChannelC(int state, String timeout, long mTestTime);
        void onChannelE(int state, String mAccX, long mTestTime);
        void onChannelG(int state, String map, String data, long mTestTime);
        void onChannelB(int state, String mGryX, long mTestTime);
        void onChannelH(int state, String mMagX, long mTestTime);
        void onChannelA(int state, String mAccX, long mTestTime);
        void onChannelF(int state, String mGsrPatchIsOk, long mTestTime);
        void onChannelI(int state, String mBodyTemperature, long mTestTime);
        void onChannelJ(int state, int mHdynamics, int mMaxHdynamics, int mMeanHdynamics, int mMinHdynamics, long mTestTime);
        /**
         * Channel D is the only event without a test-time argument.
         */
        void onChannelD(int state, String map, String data, String mPulseRateHr, String mBloodOxygenValue, String mDBPValue);
    }

    /**
     * ecgTime reaches listeners as the mTestTime parameter of onChannelC.
     */
    public static void notifyChannelC(final int state, final String timeout, final long ecgTime) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The listener list is fetched when the task runs, so listeners added after
                // posting but before execution still receive this event.
                List<RealDataCallBack.ICallBack> ecgCallBacks = CallBackManager.getInstance().getEcgCallBacks();
                for (RealDataCallBack.ICallBack ecgCallBack : ecgCallBacks) {
                    ecgCallBack.onChannelC(state, timeout, ecgTime);
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }

    public static void notifyChannelE(final int state, final String mAccX, final long mTestTime) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> ecgCallBacks = CallBackManager.getInstance().getEcgCallBacks();
                for (ICallBack ecgCallBack : ecgCallBacks) {
                    ecgCallBack.onChannelE(state, mAccX, mTestTime);
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }


    /**
     * map and data are forwarded as separate strings in the order onChannelG declares them.
     */
    public static void notifyChannelG(final int state, final String map, final String data, final long mTestTime) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> ecgCallBacks = CallBackManager.getInstance().getEcgCallBacks();
                for (ICallBack ecgCallBack : ecgCallBacks) {
                    ecgCallBack.onChannelG(state, map, data, mTestTime);
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }



    public static void notifyChannelB(final int state, final String mGryX, final long mTestTime) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> ecgCallBacks = CallBackManager.getInstance().getEcgCallBacks();
                for (ICallBack ecgCallBack : ecgCallBacks) {
                    ecgCallBack.onChannelB(state, mGryX, mTestTime);
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }


    public static void notifyChannelH(final int state, final String mMagX, final long mTestTime) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> ecgCallBacks = CallBackManager.getInstance().getEcgCallBacks();
                for (ICallBack ecgCallBack : ecgCallBacks) {
                    ecgCallBack.onChannelH(state, mMagX, mTestTime);
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }



    public static void notifyChannelA(final int state, final String mAccX, final long mTestTime) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> ecgCallBacks = CallBackManager.getInstance().getEcgCallBacks();
                for (ICallBack ecgCallBack : ecgCallBacks) {
                    ecgCallBack.onChannelA(state, mAccX, mTestTime);
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }


    /**
     * mGsrPatchIsOk is a string, not a boolean, and is passed on exactly as received.
     */
    public static void notifyChannelF(final int state, final String mGsrPatchIsOk, final long mTestTime) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> ecgCallBacks = CallBackManager.getInstance().getEcgCallBacks();
                for (ICallBack ecgCallBack : ecgCallBacks) {
                    ecgCallBack.onChannelF(state, mGsrPatchIsOk, mTestTime);
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }



    public static void notifyChannelI(final int state, final String mBodyTemperature, final long mTestTime) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> ecgCallBacks = CallBackManager.getInstance().getEcgCallBacks();
                for (ICallBack ecgCallBack : ecgCallBacks) {
                    ecgCallBack.onChannelI(state, mBodyTemperature, mTestTime);
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }


    /**
     * The four ints are forwarded unchanged and in declaration order. Swapping arguments here
     * would silently mislabel the max, mean and min values.
     */
    public static void notifyChannelJ(final int state, final int mHdynamics, final int mMaxHdynamics, final int mMeanHdynamics, final int mMinHdynamics, final long mTestTime) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> ecgCallBacks = CallBackManager.getInstance().getEcgCallBacks();
                for (ICallBack ecgCallBack : ecgCallBacks) {
                    ecgCallBack.onChannelJ(state, mHdynamics, mMaxHdynamics, mMeanHdynamics, mMinHdynamics, mTestTime);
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
                List<ICallBack> ecgCallBacks = CallBackManager.getInstance().getEcgCallBacks();
                for (ICallBack ecgCallBack : ecgCallBacks) {
                    ecgCallBack.onChannelD(state, map, data, mPulseRateHr, mBloodOxygenValue, mDBPValue);
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }
}
