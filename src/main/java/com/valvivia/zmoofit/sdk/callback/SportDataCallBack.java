/*
 * Sends sport events to the listeners in CallBackManager's sport data list. Each notify method
 * builds a Runnable and hands it to CommonUtil.postDelayedDefault, so listeners run later, not
 * inside the caller. The list is fetched only when that runnable runs.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.veldetra.sdk.bean.SportData;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class SportDataCallBack {

    public interface ICallBack {
        void onStop();

        void onSportData(SportData sportData);
    }

    /**
     * Stop and sport data go to the same listeners from getSportDataCallBacks; each notify posts
     * its own runnable.
     */
    public static void notifyStop() {
        // No payload is captured, so listeners learn only that the stop happened.
        CommonUtil.postDelayedDefault(new Runnable() {
            @Override
            public void run() {
                List<ICallBack> callBacks = (List<ICallBack>) CallBackManager.getInstance().getSportDataCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onStop();
                }
            }
        });
    }

    /**
     * The captured sportData reference, even null, is passed unchanged to each listener in turn; a
     * listener that throws leaves the rest uncalled.
     */
    public static void notifySportData(SportData sportData) {
        CommonUtil.postDelayedDefault(new Runnable() {
            @Override
            public void run() {
                List<ICallBack> callBacks = (List<ICallBack>) CallBackManager.getInstance().getSportDataCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onSportData(sportData);
                }
            }
        });
    }

}
