/*
 * Keeps one success flag for each of the five sync categories; all five start false. isAllSuccess
 * is true only once every flag has been set true.
 */
package com.valvivia.zmoofit.account.sync;

public class ResultManager {

    public Result hrResult;
    public Result boResult;
    public Result bpResult;
    public Result sleepResult;
    public Result stepResult;

    public ResultManager() {
        hrResult = new Result();
        boResult = new Result();
        bpResult = new Result();
        sleepResult = new Result();
        stepResult = new Result();

    }


    /**
     * Fixed at 5, matching the five Result fields. Adding a category means changing this count and
     * isAllSuccess together.
     */
    public int getTaskCount() {
        return 5;
    }

    public boolean isAllSuccess() {
        return hrResult.isSuccess() && bpResult.isSuccess() && boResult.isSuccess()
                && sleepResult.isSuccess() && stepResult.isSuccess();
    }

    /**
     * A non-static inner class, so each Result is created through an existing ResultManager.
     */
    public class Result {
        public boolean success;

        public Result() {
            success = false;
        }

        public void setSuccess(boolean result) {
            this.success = result;
        }

        public boolean isSuccess() {
            return success;
        }
    }

}
