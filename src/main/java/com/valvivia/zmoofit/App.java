/*
 * Android Application subclass that stores itself in a static field and starts the app's shared
 * managers in onCreate, one after another. It also keeps process-wide static flags and counters
 * that any code can read or change.
 */
package com.valvivia.zmoofit;

import android.app.Application;

import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.launcher.task.manager.TaskManager;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.manager.ANTFunctionManager;
import com.valvivia.zmoofit.sdk.manager.OneKeyMeasureManager;
import com.valvivia.zmoofit.util.LogUtil;

public class App extends Application {

    public static boolean debuggable = true;

    /**
     * Map type of the running map sport, -1 when none runs (set by MapActivity).
     */
    public static int currentMapType = -1;

    /**
     * Holds a plain int with no range checks; it is 0 until setState is called.
     */
    public int state;

    public static int maxRetries = 3;
    public static int retryCount = 0;
    public static boolean networkReady = false;
    public static int lastErrorCode = -1;
    public static boolean crashed;

    public static Application instance;

    /**
     * Returns null until onCreate has run, or returns whatever setInstance last stored.
     */
    public static Application getInstance() {
        return instance;
    }

    public static void setInstance(Application app) {
        instance = app;
    }

    public int getState() {
        return state;
    }

    public boolean isState(int state) {
        return this.state == state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Each step runs in order. The first exception skips every later step, and the app keeps
        // running with only the earlier managers initialized.
        try {
            // Set before the managers start, so getInstance already returns this object while they
            // initialize.
            instance = this;
            DbHelper.getInstance().initDatabase(this);
            AppLocalData.getInstance().initMmkv(this);
            TaskManager.getInstance().init(this);
            ANTFunctionManager.getInstance().initSdk(this);
            HBManager.getInstance().init(this);
            // The returned object is discarded; the call only makes sure the manager instance gets
            // created.
            OneKeyMeasureManager.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("App初始化失败: " + e.getMessage());
        }
    }

}
