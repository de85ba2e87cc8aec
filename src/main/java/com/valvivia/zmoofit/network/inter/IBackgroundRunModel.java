/*
 * Declares a query for a user's background run records between a start and end time, answered by
 * callback.
 */
package com.valvivia.zmoofit.network.inter;

import com.valvivia.zmoofit.network.callback.IRequestCallBack;

public interface IBackgroundRunModel {
    /**
     * @param callBack 回调
     * **/
    void queryBackgroundRun(String userId, int startTime, int endTime, int requestType, IRequestCallBack callBack);
}
