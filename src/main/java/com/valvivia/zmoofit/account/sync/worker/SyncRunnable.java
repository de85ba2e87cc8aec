/*
 * Base class for the download workers. start() either reports success at once when there is no key
 * or runs the subclass's sync(). finish() passes the outcome to the shared Result and to the
 * caller's CallBack. Each instance creates its own network model.
 */
package com.valvivia.zmoofit.account.sync.worker;

import com.valvivia.zmoofit.account.sync.ResultManager;
import com.valvivia.zmoofit.network.bean.BaseNetHealthData;
import com.valvivia.zmoofit.network.impl.UserHealthDataUpdateModel;
import com.valvivia.zmoofit.network.inter.IUserHealthDataUpdateModel;

import java.util.Comparator;

public class SyncRunnable<T> {

    public IUserHealthDataUpdateModel model;
    public ResultManager.Result result;
    public CallBack callBack;
    public Object key;
    public boolean completed = false;

    /**
     * Orders records by ascending time stamp, using the difference of the two values cast to int.
     */
    public static Comparator timeStampComparator = new Comparator<BaseNetHealthData>() {
        @Override
        public int compare(BaseNetHealthData lhs, BaseNetHealthData rhs) {
            return (int) (lhs.getTimeStamp() - rhs.getTimeStamp());
        }
    };

    public SyncRunnable(Object key, ResultManager.Result result, CallBack callBack) {
        this.key = key;
        this.model = new UserHealthDataUpdateModel();
        this.result = result;
        this.callBack = callBack;
    }

    public void sync() {

    }

    /**
     * A null key skips the network request entirely and reports success immediately.
     */
    public void start() {
        completed = false;
        if (key == null) {
            finish(true);
        } else {
            sync();
        }
    }

    /**
     * Reporting only happens while completed is false, and start() resets that flag before each
     * run.
     */
    public void finish(boolean succeed) {
        if (!completed) {
            result.setSuccess(succeed);
            if (callBack != null) {
                callBack.onResult(result, succeed);
            }
        }
    }

    public interface CallBack {
        void onResult(ResultManager.Result result, boolean succeed);
    }
}
