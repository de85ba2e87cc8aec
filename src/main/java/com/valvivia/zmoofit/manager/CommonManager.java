package com.valvivia.zmoofit.manager;

import android.text.TextUtils;

import com.valvivia.zmoofit.bean.SmartWatch;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.util.GsonUtils;
import com.valvivia.zmoofit.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the watch catalogue that ScanModel fetched (request 111) and stored in AppLocalData as a
 * JSON array of SmartWatch. Each entry's functionList is itself a JSON text of
 * SmartWatch.FunctionList.
 */
public class CommonManager {

    /**
     * The stored catalogue, or an empty list when nothing is stored or it cannot be read.
     */
    public static List<SmartWatch> loadWatches() {
        String json = AppLocalData.getInstance().getSmartWatchDevice();
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            List<SmartWatch> watches = GsonUtils.fromJsonList(json, SmartWatch.class);
            return watches != null ? watches : new ArrayList<>();
        } catch (Exception e) {
            LogUtil.error("手表列表解析失败: " + e.getMessage());
            return new ArrayList<>();
        }
    }

    public static List getSmartWatchList() {
        return loadWatches();
    }

    /**
     * Function switches of the catalogue watch whose name matches deviceName (normalized as the scan
     * does), or null when there is none or it has no function list.
     */
    public static SmartWatch.FunctionList findFunctionList(String deviceName) {
        if (TextUtils.isEmpty(deviceName)) {
            return null;
        }
        String name = DataManager.normalizeWatchName(deviceName, AppLocalData.getInstance().getAddress());
        for (SmartWatch watch : loadWatches()) {
            if (watch.getName() == null || !watch.getName().equalsIgnoreCase(name)) {
                continue;
            }
            if (TextUtils.isEmpty(watch.getFunctionList())) {
                return null;
            }
            try {
                return GsonUtils.fromJson(watch.getFunctionList(), SmartWatch.FunctionList.class);
            } catch (Exception e) {
                LogUtil.error("功能列表解析失败: " + e.getMessage());
                return null;
            }
        }
        return null;
    }
}
