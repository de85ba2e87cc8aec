package com.veldetra.sdk.manager;

import com.veldetra.sdk.bean.OneKeyMeasureData;
import com.veldetra.sdk.util.HandlerUtil;
import com.veldetra.sdk.util.LogUtil;

/**
 * 一键测量状态管理：收集设备分次上报的心率、血氧、血压，全部收到即完成；
 * 开始测量 30 秒后仍未收齐时，用已收到的数据自动完成。
 */
public class OneKeyMeasureStateManager {

    /**
     * The device reports 255 for a value it has not measured.
     */
    public static final int INVALID_VALUE = 255;
    private static final long MEASURE_TIMEOUT_MILLS = 30 * 1000L;

    public interface OnMeasureCompleteListener {
        void onMeasureComplete(OneKeyMeasureData data);
    }

    public interface OnPartialDataUpdateListener {
        void onPartialDataUpdate(OneKeyMeasureData data);
    }

    private final LogUtil.Logger logger = LogUtil.Logger.getLogger(OneKeyMeasureStateManager.class);
    private OneKeyMeasureData mCurrentData = new OneKeyMeasureData();
    private boolean isMeasuring;
    private boolean hrReceived;
    private boolean boReceived;
    private boolean bpReceived;
    private OnMeasureCompleteListener mOnMeasureCompleteListener;
    private OnPartialDataUpdateListener mOnPartialDataUpdateListener;

    /**
     * Ends a measurement that has not got every value 30 s after it started. Values received so
     * far complete it; with none it is only stopped.
     */
    private final Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isMeasuring) {
                return;
            }
            if (hrReceived || boReceived || bpReceived) {
                logger.d("一键测量超时,使用已收到的数据完成: " + getProgressInfo());
                OneKeyMeasureData data = mCurrentData;
                completeMeasure();
                if (mOnMeasureCompleteListener != null) {
                    mOnMeasureCompleteListener.onMeasureComplete(data);
                }
            } else {
                logger.d("一键测量超时,未收到数据");
                stopMeasure();
            }
        }
    };

    private OneKeyMeasureStateManager() {
    }

    public static OneKeyMeasureStateManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Clears the values of any earlier measurement and starts the 30 s timeout again.
     */
    public void startMeasure() {
        reset();
        isMeasuring = true;
        HandlerUtil.removeRunnable(mTimeoutRunnable);
        HandlerUtil.postDelayed(mTimeoutRunnable, MEASURE_TIMEOUT_MILLS);
    }

    /**
     * Stores each value that is not 255 and tells the partial-update listener while some are still
     * missing. Returns whether this report held a valid value.
     */
    public boolean updateMeasureData(int hr, int bo, int sbp, int dbp) {
        boolean hasValidData = false;
        if (hr != INVALID_VALUE) {
            mCurrentData.setHr(hr);
            hrReceived = true;
            hasValidData = true;
        }
        if (bo != INVALID_VALUE) {
            mCurrentData.setBo(bo);
            boReceived = true;
            hasValidData = true;
        }
        if (sbp != INVALID_VALUE && dbp != INVALID_VALUE) {
            mCurrentData.setSbp(sbp);
            mCurrentData.setDbp(dbp);
            bpReceived = true;
            hasValidData = true;
        }
        if (hasValidData && !isAllDataReceived() && mOnPartialDataUpdateListener != null) {
            mOnPartialDataUpdateListener.onPartialDataUpdate(mCurrentData);
        }
        return hasValidData;
    }

    public boolean isAllDataReceived() {
        return hrReceived && boReceived && bpReceived;
    }

    public OneKeyMeasureData getCurrentData() {
        return mCurrentData;
    }

    /**
     * Ends the measurement and keeps its values.
     */
    public void completeMeasure() {
        isMeasuring = false;
        HandlerUtil.removeRunnable(mTimeoutRunnable);
    }

    /**
     * Ends the measurement and drops its values.
     */
    public void stopMeasure() {
        isMeasuring = false;
        HandlerUtil.removeRunnable(mTimeoutRunnable);
        reset();
    }

    public String getProgressInfo() {
        return "心率:" + (hrReceived ? mCurrentData.getHr() : "等待中")
                + " 血氧:" + (boReceived ? mCurrentData.getBo() : "等待中")
                + " 血压:" + (bpReceived ? mCurrentData.getSbp() + "/" + mCurrentData.getDbp() : "等待中");
    }

    public void setOnMeasureCompleteListener(OnMeasureCompleteListener listener) {
        mOnMeasureCompleteListener = listener;
    }

    public void setOnPartialDataUpdateListener(OnPartialDataUpdateListener listener) {
        mOnPartialDataUpdateListener = listener;
    }

    private void reset() {
        mCurrentData = new OneKeyMeasureData();
        hrReceived = false;
        boReceived = false;
        bpReceived = false;
    }

    public static final class SingletonHolder {
        private static final OneKeyMeasureStateManager INSTANCE = new OneKeyMeasureStateManager();

        private SingletonHolder() {
        }
    }
}
