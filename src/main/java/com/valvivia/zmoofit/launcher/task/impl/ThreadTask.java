/*
 * Startup task that prepares the cache directories on the calling thread, then runs the other
 * initializers on an RxJava io thread and reports the result on the main thread. When
 * BuildModelUtil.isYingYongBao() is true, the io thread first waits until the user's agreement is
 * recorded. Any exception during that work sends a shortened stack trace through FeedbackModel and
 * ends in onTaskFailure.
 */
package com.valvivia.zmoofit.launcher.task.impl;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.valvivia.zmoofit.constant.AppConstant;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.launcher.task.base.BaseTask;
import com.valvivia.zmoofit.manager.PlayerManager;
import com.valvivia.zmoofit.manager.RingtoneManager;
import com.valvivia.zmoofit.monitor.LogMonitor;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.impl.FeedbackModel;
import com.valvivia.zmoofit.util.BuildModelUtil;
import com.valvivia.zmoofit.util.CrashHandler;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.SpeechUtils;
import com.valvivia.zmoofit.util.Utils;
import com.valvivia.zmoofit.util.map.LocationUtil;
import com.valvivia.zmoofit.util.permission.AppPermissionsManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class ThreadTask extends BaseTask {
    @Override
    public void start(Application application) {
        super.start(application);
        // Goes first and before start returns, because it sets AppConstant.baseDir and
        // AppConstant.dataDir, which the SDK and RequestManager read.
        prepareCacheDirs(application);
        // The initialisers run in this order inside the emitter. The lambda given to subscribe turns the
        // emitted value into a callBack result.
        Observable.<Boolean>create(emitter -> {
            PlayerManager.getInstance().init(application);
            RingtoneManager.getInstance().init(application);
            LocationUtil.getInstance().init(application);
            CrashHandler.getInstance().init(application);
            LogMonitor.init(application);
            SpeechUtils.getInstance(application);
            // The loop polls AppLocalData every 30 ms and leaves only once isAgreed returns true.
            // Until then the io thread and the task's callback wait, with no timeout.
            if (BuildModelUtil.isYingYongBao()){
                //应用宝 授权首先
                boolean flag = true;
                while (flag) {
                    boolean agreed = AppLocalData.getInstance().isAgreed();
                    if (!agreed) {
                        // If the thread is interrupted during the sleep, InterruptedException
                        // leaves the emitter, and onErrorReturn turns it into failure.
                        Thread.sleep(30);
                    } else {
                        flag = false;
                    }
                }
            }

            onInitFinished(application);
            // Location runs once only when auto location is on and needsLocationPermission returns
            // true.
            if (AppLocalData.getInstance().isAutoLocationEnabled() && needsLocationPermission(application)){
                LocationUtil.getInstance().startOnceLocation();
            }

            // This line is reached only when every step above returns normally; a thrown exception
            // skips it.
            emitter.onNext(true);
        })
            .onErrorReturn(throwable -> {
                logger.debug(throwable.getMessage());
                // The trace is cut to its first 400 characters, so a 1,000-character trace sends
                // 400 and a 250-character trace is sent whole. The request callbacks are empty, so
                // the report's outcome does not change the task result.
                String stackTrace = Utils.getStackTraceString(throwable);
                new FeedbackModel().submitInitError(stackTrace.substring(0, Math.min(400, stackTrace.length())), new IRequestCallBack<String>() {
                    @Override
                    public void onSuccess(String res) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
                // false makes the lambda passed to subscribe call onTaskFailure.
                return false;

            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(success -> {
                // observeOn puts this on the main thread, so both callback methods are called
                // there.
                if (success) {
                    callBack.onTaskSuccess(this);
                } else {
                    callBack.onTaskFailure(this);
                }
            });
    }

    /**
     * mkdir creates only the last path element, so the parent directory must already exist.
     */
    public final void ensureDirectory(String dir) {
        File file = new File(dir);
        if (file.exists() && file.isDirectory()) {
            return;
        }
        file.mkdir();
    }

    public final void prepareCacheDirs(Application application) {
        String targetDir;
        // From Android 11 the external cache dir is used first and then the internal cache dir.
        // The shared-storage path built from the package name is used only when both are null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                File externalCacheDir = application.getExternalCacheDir();
                if (externalCacheDir != null) {
                    targetDir = externalCacheDir.getAbsolutePath();
                } else {
                    File cacheDir = application.getCacheDir();
                    if (cacheDir != null) {
                        targetDir = cacheDir.getAbsolutePath();
                    } else {
                        targetDir = Environment.getExternalStorageDirectory() + "/Android/data/" + application.getPackageName() + "/cache";
                    }
                }
        }else {
            // Below Android 11 the shared-storage path comes first. If it is missing and mkdirs
            // fails, the external cache dir replaces it, and if that is null the built path is
            // kept.
            targetDir = Environment.getExternalStorageDirectory() + "/Android/data/" + application.getPackageName() + "/cache";

            File cacheDir = new File(targetDir);
            if (cacheDir.exists()) {
            } else {
                boolean mkdirs = cacheDir.mkdirs();
                if (!mkdirs) {
                    File externalCacheDir = application.getExternalCacheDir();
                    if (externalCacheDir != null) {
                        targetDir = externalCacheDir.getAbsolutePath();
                    }
                }
            }
        }
        AppConstant.baseDir = targetDir;

        // Prefers the cache folder under the app data dir when it exists, otherwise getCacheDir().
        // If the result is null, AppConstant.dataDir keeps its earlier value.
        File dataDir = application.getDataDir();
        File cacheDataDir = new File(dataDir, "cache");
        File systemCacheDir;
        if (cacheDataDir.exists()) {
            systemCacheDir = cacheDataDir;
        } else {
            systemCacheDir = application.getCacheDir();
        }
        if (systemCacheDir != null) {
            AppConstant.dataDir = systemCacheDir.getAbsolutePath();
        }
        LogUtil.debug("创建缓存目录:" + targetDir);
        LogUtil.debug("创建系统缓存目录:" + AppConstant.dataDir);
        ensureDirectory(AppConstant.getTempPicDir());
        ensureDirectory(AppConstant.getYunDir());
        ensureDirectory(AppConstant.getLogDir());
        ensureDirectory(AppConstant.getFirmwareDir());
        ensureDirectory(AppConstant.getFontDir());
        ensureDirectory(AppConstant.getImageDir());
        ensureDirectory(AppConstant.getOkhttpCacheDir());
    }

    /**
     * Empty hook, called on the io thread after the initializers and any agreement wait.
     */
    public final void onInitFinished(Application application) {

    }

    /**
     * Returns true when isPermissionNotGranted is false for fine location or for background
     * location, so one of the two is enough.
     */
    public final boolean needsLocationPermission(Context context) {
        return !AppPermissionsManager.isPermissionNotGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || !AppPermissionsManager.isPermissionNotGranted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }
}
