package com.veldetra.sdk.data.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * SDK 本地存储（SharedPreferences）。init(Context) 须先于其他方法调用，BLEManager.initConfig 会调用它。
 */
public class SDKLocalData {

    private static final String PREFERENCES_NAME = "veldetra_sdk_local_data";
    private static final String KEY_BIND_DEVICE_ADDRESS = "bind_device_address";
    private static final String KEY_CUSTOM_DAIL_SIZE_INFO = "custom_dail_size_info";
    private static final String KEY_DEVICE_INFO = "device_info";
    private static final String KEY_FUNCTION_LIST = "function_list";
    private static final String KEY_LAST_CONNECTED_DEVICE_INFO = "last_connected_device_info";
    private static final String KEY_MTU = "mtu";
    private static final String KEY_UUID = "uuid";

    /**
     * Payload bytes of the default ATT MTU (23 - 3), used until the MTU is negotiated.
     */
    private static final int DEFAULT_MTU = 20;

    private SharedPreferences mPreferences;

    private SDKLocalData() {
    }

    public static SDKLocalData getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public String getBindDeviceAddress() {
        return mPreferences.getString(KEY_BIND_DEVICE_ADDRESS, "");
    }

    public void setBindDeviceAddress(String address) {
        mPreferences.edit().putString(KEY_BIND_DEVICE_ADDRESS, address).apply();
    }

    public String getCustomDailSizeInfo() {
        return mPreferences.getString(KEY_CUSTOM_DAIL_SIZE_INFO, "");
    }

    public void setCustomDailSizeInfo(String customDailSizeInfo) {
        mPreferences.edit().putString(KEY_CUSTOM_DAIL_SIZE_INFO, customDailSizeInfo).apply();
    }

    public String getDeviceInfo() {
        return mPreferences.getString(KEY_DEVICE_INFO, "");
    }

    public void setDeviceInfo(String deviceInfo) {
        mPreferences.edit().putString(KEY_DEVICE_INFO, deviceInfo).apply();
    }

    public String getFunctionList() {
        return mPreferences.getString(KEY_FUNCTION_LIST, "");
    }

    public void setFunctionList(String functionList) {
        mPreferences.edit().putString(KEY_FUNCTION_LIST, functionList).apply();
    }

    public String getLastConnectedDeviceInfo() {
        return mPreferences.getString(KEY_LAST_CONNECTED_DEVICE_INFO, "");
    }

    public void saveLastConnectedDeviceInfo(String deviceInfo) {
        mPreferences.edit().putString(KEY_LAST_CONNECTED_DEVICE_INFO, deviceInfo).apply();
    }

    public int getMtu() {
        return mPreferences.getInt(KEY_MTU, DEFAULT_MTU);
    }

    public void setMtu(int mtu) {
        mPreferences.edit().putInt(KEY_MTU, mtu).apply();
    }

    /**
     * This phone's UUID for the watch, made once and kept from then on.
     */
    public String getUUID() {
        String uuid = mPreferences.getString(KEY_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            mPreferences.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    public static final class SingletonHolder {
        private static final SDKLocalData INSTANCE = new SDKLocalData();

        private SingletonHolder() {
        }
    }
}
