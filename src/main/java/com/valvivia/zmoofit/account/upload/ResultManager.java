/*
 * Holds one success flag for each of five data kinds: heart rate, blood oxygen, blood pressure,
 * sleep and steps. Upload workers mark these flags, and the upload manager checks them together.
 */
package com.valvivia.zmoofit.account.upload;

public class ResultManager {
    /*
       这里是结果管理类,用于管理数据同步的结果.
    * */

    public Result heartRateResult = new Result();
    public Result bloodOxygenResult = new Result();
    public Result bloodPressureResult = new Result();
    public Result sleepResult = new Result();
    public Result stepResult = new Result();

    public int getUploadCount() {
        return 5;
    }

    /**
     * Inner rather than static, so each flag object belongs to its ResultManager. Every flag
     * starts false until a worker sets it.
     */
    public class Result {
        public boolean success = false;

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    /**
     * Stops at the first false flag, so any kind that was never marked counts as failed.
     */
    public boolean isAllSuccess() {
        return heartRateResult.isSuccess() &&
                bloodPressureResult.isSuccess() &&
                bloodOxygenResult.isSuccess() &&
                sleepResult.isSuccess() &&
                stepResult.isSuccess();
    }
}
