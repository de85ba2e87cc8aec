/*
 * Holds process-wide SDK setup: the Application, the active BLEProtocolConfig and the two debug
 * log file locations. init must run first: it picks the config, works out the log directory, fixes
 * both file names and then calls BLEManager.initConfig. After that, writeFile and writeBlueFile
 * append text to the two logs, clearData deletes them, and release calls BLEManager.destroyConfig.
 */
package com.veldetra.sdk.config;

import android.app.Application;
import android.text.TextUtils;

import com.veldetra.sdk.manager.impl.BLEManager;
import com.veldetra.sdk.util.FileUtil;
import com.veldetra.sdk.util.TimeUtil;

import java.io.File;

public class BLEProtocolUtil {
    private Application application;
    /**
     * This default comes from the Builder and stays until init replaces it, so
     * getBLEProtocolConfig never returns null.
     */
    private BLEProtocolConfig mConfig = new Builder().create();
    /**
     * 日志文件目录与文件名
     */
    private String parent;
    private String fileName;
    private String fileNameBlue;

    /**
     * The boolean result of delete is ignored, so a file that cannot be removed is left without
     * notice.
     */
    private void deleteFile(File file) {
        if (file.exists()) {
            file.delete();
        }
    }

    public static BLEProtocolUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Call this only after init, because before init fileName and fileNameBlue are null.
     */
    public void clearData() {
        deleteFile(new File(parent, fileName));
        deleteFile(new File(parent, fileNameBlue));
    }

    public Application getApplication() {
        return application;
    }

    public BLEProtocolConfig getBLEProtocolConfig() {
        return mConfig;
    }

    public File getBlueFile() {
        return new File(parent, fileNameBlue);
    }

    public String getParent() {
        return parent;
    }

    public void init(Application app) {
        init(app, null);
    }


    public void release(){
        BLEManager.getInstance().destroyConfig();
    }
    /**
     * Skips silently when no log directory was found or the text is empty. Unlike writeFile, it
     * adds no timestamp.
     */
    public void writeBlueFile(String s) {
        if (!TextUtils.isEmpty(parent) && !TextUtils.isEmpty(fileNameBlue) && !TextUtils.isEmpty(s)) {
            FileUtil.writeFile(parent, fileNameBlue, s);
        }
    }

    public void writeFile(String s) {
        if (!TextUtils.isEmpty(parent) && !TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(s)) {
            s = TimeUtil.getNowTime() + " : " + s;
            FileUtil.writeFile(parent, fileName, s);
        }
    }

    private BLEProtocolUtil() {
    }

    public void init(Application app, BLEProtocolConfig config) {
        // A null config means a fresh default object, not the Builder-created one held before.
        if (config == null) {
            mConfig = new BLEProtocolConfig();
        } else {
            mConfig = config;
        }
        this.application = app;


        if (TextUtils.isEmpty(mConfig.mLogRootPath)) {
            // getExternalFilesDir("log") returns the files/log folder, so taking its parent and
            // adding "log" rebuilds that folder with a trailing separator. When it returns null,
            // parent becomes empty, which turns off both write methods.
            File file = app.getExternalFilesDir("log");
            if (file !=  null && !TextUtils.isEmpty(file.getParent())) {
                parent = file.getParent() + File.separator + "log" + File.separator;
            } else {
                parent = "";
            }
        } else {
            // A custom root gets a log subfolder, created if missing. getAbsolutePath drops the
            // trailing separator, which new File(parent, name) does not need.
            String s = mConfig.mLogRootPath + File.separator + "log" + File.separator;
            File file = new File(s);
            if (!file.exists()) {
                file.mkdirs();
            }
            parent = file.getAbsolutePath();
        }


        fileName = "DebugLog.txt";
        fileNameBlue = "DebugLogBlue.txt";

        BLEManager.getInstance().initConfig(app);

    }

    /**
     * The JVM creates INSTANCE when getInstance first touches this class, which gives one lazily
     * built object without explicit locking.
     */
    public static final class SingletonHolder {
        private static final BLEProtocolUtil INSTANCE = new BLEProtocolUtil();

        private SingletonHolder() {
        }
    }

    /**
     * The setters edit one shared config, and create returns that same object, so setter calls
     * made after create still change it.
     */
    public static class Builder {

        private BLEProtocolConfig mConfig = new BLEProtocolConfig();

        public Builder setCommandAliveTime(long mCommandAliveTime) {
            mConfig.mCommandAliveTime = mCommandAliveTime;
            return this;
        }

        public Builder setCommandSendIntervalNoResponse(long mCommandSendIntervalNoResponse) {
            mConfig.mCommandSendIntervalNoResponse = mCommandSendIntervalNoResponse;
            return this;
        }

        public Builder setCommandTimeOutDelay(long mCommandTimeOutDelay) {
            mConfig.mCommandTimeOutDelay = mCommandTimeOutDelay;
            return this;
        }

        public Builder setCommandWaitTime(long mCommandWaitTime) {
            mConfig.mCommandWaitTime = mCommandWaitTime;
            return this;
        }

        public Builder setDebugEnable(boolean enable) {
            mConfig.debugEnable = enable;
            return this;
        }

        public Builder setLogRootPath(String mLogRootPath) {
            mConfig.mLogRootPath = mLogRootPath;
            return this;
        }

        public Builder setReplyDataCallBack(boolean mReplyDataCallBack) {
            mConfig.mReplyDataCallBack = mReplyDataCallBack;
            return this;
        }

        public BLEProtocolConfig create() {
            return mConfig;
        }
    }


}
