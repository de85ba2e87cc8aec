/*
 * Startup task that installs process-wide hooks and then reports success at once. It sets a global
 * RxJava error handler, registers the shared background and activity lifecycle callbacks, and
 * registers the broadcast receivers.
 */
package com.valvivia.zmoofit.launcher.task.impl;

import android.app.Application;

import com.valvivia.zmoofit.keeplive.BackgroundManager;
import com.valvivia.zmoofit.keeplive.observer.impl.ReceiverActionManager;
import com.valvivia.zmoofit.launcher.task.base.BaseTask;
import com.valvivia.zmoofit.launcher.task.constans.CallBackTaskImpl;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.Utils;

import io.reactivex.plugins.RxJavaPlugins;

public class CallBackTask extends BaseTask {

    @Override
    public void start(Application application) {
        super.start(application);
        // Once a handler is set, RxJava errors that have no subscriber to take them are logged as
        // a stack trace instead of being rethrown on the thread.
        RxJavaPlugins.setErrorHandler((Throwable throwable) -> {
            LogUtil.debug("RXJAVA:" + Utils.getStackTraceString(throwable));
        });
        BackgroundManager.setCallBack(CallBackTaskImpl.backgroundCallBack);
        application.registerActivityLifecycleCallbacks(CallBackTaskImpl.lifeCycleCallBack);

        ReceiverActionManager.getInstance().registerReceiver(application);
        callBack.onTaskSuccess(this);
    }

}
