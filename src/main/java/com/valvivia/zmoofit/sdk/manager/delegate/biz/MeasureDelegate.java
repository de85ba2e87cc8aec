/*
 * Receives measurement results from the SDK through three routed callbacks: a shared one for heart
 * rate, blood pressure, oxygen, HRV, ECG, pressure and one-click measuring, plus one each for
 * blood sugar and body temperature. init must run for any of them to be registered. For state 1, a
 * value inside its range is saved through SyncManager with the current time in seconds, then sent
 * to the type's own callback and to RealDataCallBack. A value outside the range ends the
 * measurement just as state 2 does.
 */
package com.valvivia.zmoofit.sdk.manager.delegate.biz;

import com.veldetra.sdk.callback.biz.MeasureFun4CallBack;
import com.veldetra.sdk.callback.impl.listener.BloodSugarListener;
import com.veldetra.sdk.callback.impl.listener.BodyTemperatureListener;
import com.veldetra.sdk.callback.impl.listener.MeasureListener;
import com.veldetra.sdk.callback.manager.ListenerRouter;
import com.veldetra.sdk.config.CmdConstant;
import com.valvivia.zmoofit.sdk.callback.BloodPressureCallBack;
import com.valvivia.zmoofit.sdk.callback.BloodSugarCallBack;
import com.valvivia.zmoofit.sdk.callback.BodyTemperatureCallBack;
import com.valvivia.zmoofit.sdk.callback.EcgCallBack;
import com.valvivia.zmoofit.sdk.callback.HRVCallBack;
import com.valvivia.zmoofit.sdk.callback.HeartRateCallBack;
import com.valvivia.zmoofit.sdk.callback.OnekeyMeasureBack;
import com.valvivia.zmoofit.sdk.callback.OxygenCallBack;
import com.valvivia.zmoofit.sdk.callback.PressureCallBack;
import com.valvivia.zmoofit.sdk.callback.RealDataCallBack;
import com.valvivia.zmoofit.sdk.manager.SyncManager;
import com.valvivia.zmoofit.sdk.manager.delegate.base.BaseDelegate;
import com.valvivia.zmoofit.util.TimeUtil;

public class MeasureDelegate extends BaseDelegate {
    @Override
    public void init() {
        super.init();
        ListenerRouter.from(MeasureListener.class).setCallBack(measureCallBack);
        ListenerRouter.from(BloodSugarListener.class).setCallBack(bloodSugarCallBack);
        ListenerRouter.from(BodyTemperatureListener.class).setCallBack(bodyTemperatureCallBack);
    }

    /**
     * Null values become 0 before the switch; 0 fails every range check below, so a missing
     * reading ends the measurement instead of being saved.
     */
    public MeasureFun4CallBack measureCallBack = (MeasureFun4CallBack<Integer>) (byte type, byte state, Integer value1, Integer value2) -> {
        value1 = value1 == null ? 0 : value1;
        value2 = value2 == null ? 0 : value2;
        // States other than 1 and 2 are ignored by this callback.
        switch (state) {
            case 1:
                if (type == CmdConstant.KEY_MEASURE_HR) {
                    // Heart rate is accepted from 31 to 254; e.g. 72 is saved with 72 passed as
                    // all three values, while 30 or 255 only sends the event notice.
                    if (value2 > 30 && value2 < 255) {
                        long date = TimeUtil.getNowSeconds();
                        // Saving comes first, and the saved record and both notices below share
                        // the same date.
                        SyncManager.getInstance().saveHeartRate(value2, value2, value2, date, "");
                        HeartRateCallBack.notifyHeartRateValue(value2);
                        // RealDataCallBack gets the value as a string with 0 as its first
                        // argument.
                        RealDataCallBack.notifyHeartRate(0, String.valueOf(value2), date);
                    } else {
                        // Out-of-range heart rate sends the same event notice as a state-2 end,
                        // with no value.
                        HeartRateCallBack.notifyHeartRateEvent();
                    }
                } else if (type == CmdConstant.KEY_MEASURE_BP) {
                    // Only value1's upper bound and value2's lower bound are checked: 120 and 80
                    // are saved as (120, 80), while a value2 of 30 ends the measurement.
                    if (value1 < 255 && value2 > 30) {
                        long date = TimeUtil.getNowSeconds();
                        SyncManager.getInstance().saveBloodPressure(value1, value2, date, "");
                        BloodPressureCallBack.notifyResult(value1, value2);
                        RealDataCallBack.notifyBloodPressure(0, String.valueOf(value1), String.valueOf(value2), date);
                    } else {
                        // Out-of-range blood pressure is reported with the same notifyComplete as
                        // a state-2 end.
                        BloodPressureCallBack.notifyComplete();
                    }
                } else if (type == CmdConstant.KEY_MEASURE_OXYGEN) {
                    // Oxygen, like pressure below, accepts 1 to 100 inclusive; 0 or 101 ends the
                    // measurement.
                    if (value2 > 0 && value2 <= 100) {
                        long date = TimeUtil.getNowSeconds();
                        SyncManager.getInstance().saveBloodOxygen(value2, date, "");
                        OxygenCallBack.notifyResult(value2);
                        RealDataCallBack.notifyBloodOxygen(0, String.valueOf(value2), date);
                    } else {
                        OxygenCallBack.notifyComplete();
                    }
                } else if (type == CmdConstant.KEY_MEASURE_HRV) {
                    // HRV accepts 1 to 254, while ECG below also accepts 255.
                    if (value2 > 0 && value2 < 255) {
                        long date = TimeUtil.getNowSeconds();
                        SyncManager.getInstance().saveHrv(value2, value2, value2, date, "");
                        HRVCallBack.notifyHrvValue(value2);
                        RealDataCallBack.notifyHrv(0, String.valueOf(value2), date);
                    } else {
                        HRVCallBack.notifyHrvEvent();
                    }
                } else if (type == CmdConstant.KEY_MEASURE_ECG) {
                    if (value2 > 0 && value2 <= 255) {
                        long date = TimeUtil.getNowSeconds();
                        SyncManager.getInstance().saveEcg(value2, date, "");
                        EcgCallBack.notifyResult(value2);
                        RealDataCallBack.notifyEcg(0, String.valueOf(value2), date);
                    } else {
                        EcgCallBack.notifyComplete();
                    }
                }else if (type == CmdConstant.KEY_MEASURE_PRESSURE) {
                    if (value2 > 0 && value2 <= 100) {
                        long date = TimeUtil.getNowSeconds();
                        SyncManager.getInstance().savePressure(value2,  date, "");
                        PressureCallBack.notifyResult(value2);
                        RealDataCallBack.notifyPressure(0, String.valueOf(value2), date);
                    } else {
						PressureCallBack.notifyComplete();
                    }
                }
                // A state-1 result for any other type, including one-click, is dropped without
                // notice.
                break;
            case 2:
                switch (type) {
                    case CmdConstant.KEY_MEASURE_HR:
                        HeartRateCallBack.notifyHeartRateEvent();
                        break;
                    case CmdConstant.KEY_MEASURE_BP:
                        BloodPressureCallBack.notifyComplete();
                        break;
                    case CmdConstant.KEY_MEASURE_OXYGEN:
                        OxygenCallBack.notifyComplete();
                        break;
                    case CmdConstant.KEY_MEASURE_HRV:
                        HRVCallBack.notifyHrvEvent();
                        break;
                    case CmdConstant.KEY_MEASURE_ECG:
                        EcgCallBack.notifyComplete();
                        break;
                    case CmdConstant.KEY_MEASURE_PRESSURE:
						PressureCallBack.notifyComplete();
                        break;
                    // One-click measuring reports only completion; it has no state-1 result
                    // handling.
                    case CmdConstant.KEY_MEASURE_ONE_CLICK:
                        //监听一键测量
                        OnekeyMeasureBack.notifyComplete();
                        break;
                }
                break;
        }
    };

    /**
     * Only value2 is read and the type is not checked. State 0 announces the start; a state-1
     * value above 0 and at most 25.5 is saved, e.g. 5.6, while 0 or 26 ends the measurement.
     */
    public MeasureFun4CallBack bloodSugarCallBack = new MeasureFun4CallBack<Float>() {
        @Override
        public void onMeasure(byte type, byte state, Float value1, Float value2) {
            value2 = value2 == null ? Float.valueOf("0") : value2;
            // States 0, 1 and 2 are handled; any other is ignored.
            switch (state) {
                case 0:
                    BloodSugarCallBack.notifyStart();
                    break;
                case 1:
                    if (value2 <= 25.5 && value2 > 0) {
                        long date = TimeUtil.getNowSeconds();
                        SyncManager.getInstance().saveBloodSugar(value2, date, "");
                        BloodSugarCallBack.notifyResult(value2);
                        RealDataCallBack.notifyBloodSugar(0, String.valueOf(value2), date);
                    } else {
                        BloodSugarCallBack.notifyComplete();
                    }
                    break;

                case 2:
                    BloodSugarCallBack.notifyComplete();
                    break;
            }
        }
    };

    /**
     * Same flow as blood sugar with a 34 to 43 inclusive range: 36.5 is saved and reported, 33.9
     * or 43.1 ends the measurement.
     */
    public MeasureFun4CallBack bodyTemperatureCallBack = new MeasureFun4CallBack<Float>() {
        @Override
        public void onMeasure(byte type, byte state, Float value1, Float value2) {
            // A missing value becomes 0, which is below 34 and so ends the measurement in state 1.
            value2 = value2 == null ? Float.valueOf("0") : value2;
            switch (state) {
                case 0:
                    BodyTemperatureCallBack.notifyStart();
                    break;
                case 1:
                    if (value2 <= 43 && value2 >= 34) {
                        long date = TimeUtil.getNowSeconds();
                        SyncManager.getInstance().saveBodyTemperature(value2, date, "");
                        BodyTemperatureCallBack.notifyResult(value2);
                        RealDataCallBack.notifyBodyTemperature(0, String.valueOf(value2), date);
                    } else {
                        BodyTemperatureCallBack.notifyComplete();
                    }
                    break;

                case 2:
                    BodyTemperatureCallBack.notifyComplete();
                    break;
            }
        }
    };

}
