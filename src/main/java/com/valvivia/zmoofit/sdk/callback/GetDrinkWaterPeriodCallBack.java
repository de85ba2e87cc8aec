/*
 * Reports drink-water reminder settings. notifyPeriod delivers a DrinkReminder through a Runnable
 * handed to CommonUtil.runOnMainThread, and FailNotifier signals failure when run. Both iterate
 * the same listener list from CallBackManager, so a listener must handle both onSuccess and
 * onFail.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.veldetra.sdk.bean.DrinkReminder;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.Iterator;
import java.util.List;

public class GetDrinkWaterPeriodCallBack {
    /**
     * Listeners come from getDrinkWaterPeriodGetCallBacks, which FailNotifier
     * also uses. Every listener gets the same DrinkReminder reference.
     */
    public static void notifyPeriod(final DrinkReminder drinkReminder) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getDrinkWaterPeriodGetCallBacks()) {
                    callBack.onSuccess(drinkReminder);
                }
            }
        });

    }

    /**
     * onSuccess receives the DrinkReminder exactly as given, including null, and onFail carries no
     * reason.
     */
    public interface ICallBack {
        void onFail();

        void onSuccess(DrinkReminder drinkReminder);
    }

    /**
     * Has no fields and a package-private constructor, so only classes in this package can create
     * it, and it never posts itself to another thread.
     */
    static class FailNotifier
            implements Runnable
    {
        FailNotifier() {}

        /**
         * Calls onFail on each listener from getDrinkWaterPeriodGetCallBacks, on whichever thread runs
         * it.
         */
        public void run()
        {
            Iterator iterator = CallBackManager.getInstance().getDrinkWaterPeriodGetCallBacks().iterator();
            while (iterator.hasNext())
            {
                GetDrinkWaterPeriodCallBack.ICallBack callBack = (GetDrinkWaterPeriodCallBack.ICallBack)iterator.next();
                callBack.onFail();
            }
        }
    }
}
