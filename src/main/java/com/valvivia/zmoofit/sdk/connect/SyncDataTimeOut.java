/*
 * Holds one task id for each of eight kinds of synced data (step, sleep and heart rate, each with
 * a history variant, plus blood pressure and blood oxygen), read and written by the timeout
 * callbacks in this package. Each callback checks its own field through a static getter, treats a
 * negative value as nothing pending and, after running its task on the main thread, sets the field
 * back to -1 through the matching setter. Each field is an int and is never initialized here, so
 * it starts at 0 and reads as pending until -1 or another id is stored.
 */
package com.valvivia.zmoofit.sdk.connect;

/**
 * description: 同步数据任务超时管理
 */
public class SyncDataTimeOut implements ISyncDataTimeOut {

    // ids of the pending timeout tasks, negative when none is pending
    public int stepTaskId;

    /**
     * Same convention as stepTaskId; each field is owned by one timeout class and has one getter
     * and setter pair.
     */
    public int stepHistoryTaskId;

    public int sleepTaskId;

    public int sleepHistoryTaskId;

    public int hrTaskId;

    public int hrHistoryTaskId;

    public int bloodPressureTaskId;

    public int bloodOxygenTaskId;

    /**
     * Static accessors take the instance as an argument; a null out throws NullPointerException.
     */
    public static int getStepTaskId(SyncDataTimeOut out) {
        return out.stepTaskId;
    }

    /**
     * Returns the value just stored, so a call with -1 gives -1, like an assignment expression.
     */
    public static int setStepTaskId(SyncDataTimeOut out, int stepTaskId) {
        out.stepTaskId = stepTaskId;
        return stepTaskId;
    }

    public static int getStepHistoryTaskId(SyncDataTimeOut out) {
        return out.stepHistoryTaskId;
    }

    public static int setStepHistoryTaskId(SyncDataTimeOut out, int stepHistoryTaskId) {
        out.stepHistoryTaskId = stepHistoryTaskId;
        return stepHistoryTaskId;
    }

    public static int getSleepTaskId(SyncDataTimeOut out) {
        return out.sleepTaskId;
    }

    public static int setSleepTaskId(SyncDataTimeOut out, int sleepTaskId) {
        out.sleepTaskId = sleepTaskId;
        return sleepTaskId;
    }

    public static int getSleepHistoryTaskId(SyncDataTimeOut out) {
        return out.sleepHistoryTaskId;
    }

    public static int setSleepHistoryTaskId(SyncDataTimeOut out, int sleepHistoryTaskId) {
        out.sleepHistoryTaskId = sleepHistoryTaskId;
        return sleepHistoryTaskId;
    }

    public static int getHrTaskId(SyncDataTimeOut out) {
        return out.hrTaskId;
    }

    public static int setHrTaskId(SyncDataTimeOut out, int hrTaskId) {
        out.hrTaskId = hrTaskId;
        return hrTaskId;
    }

    public static int getHrHistoryTaskId(SyncDataTimeOut out) {
        return out.hrHistoryTaskId;
    }

    public static int setHrHistoryTaskId(SyncDataTimeOut out, int hrHistoryTaskId) {
        out.hrHistoryTaskId = hrHistoryTaskId;
        return hrHistoryTaskId;
    }

    public static int getBloodPressureTaskId(SyncDataTimeOut out) {
        return out.bloodPressureTaskId;
    }

    public static int setBloodPressureTaskId(SyncDataTimeOut out, int bloodPressureTaskId) {
        out.bloodPressureTaskId = bloodPressureTaskId;
        return bloodPressureTaskId;
    }

    public static int getBloodOxygenTaskId(SyncDataTimeOut out) {
        return out.bloodOxygenTaskId;
    }

    public static int setBloodOxygenTaskId(SyncDataTimeOut out, int bloodOxygenTaskId) {
        out.bloodOxygenTaskId = bloodOxygenTaskId;
        return bloodOxygenTaskId;
    }

}
