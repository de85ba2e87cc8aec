/*
 * Holds shared state and callbacks for device key events: init hooks the ringtone manager and
 * hands KeyEventHandler to the SDK's key event router. The handler reads the syncing flag, the
 * logger, lacksLocationPermission and locationCallBack from this object. locationCallBack answers
 * a device location request once: it unregisters itself on the first result, then sends the
 * position to the device through BLEManager.
 */
package com.valvivia.zmoofit.sdk.manager.delegate.biz;

import android.Manifest;
import android.content.Context;
import android.text.format.DateUtils;

import com.amap.api.location.AMapLocation;
import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.QiblaLocation;
import com.veldetra.sdk.callback.biz.KeyEventCallBack;
import com.veldetra.sdk.callback.impl.listener.KeyEventListener;
import com.veldetra.sdk.callback.manager.ListenerRouter;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.manager.RingtoneManager;
import com.valvivia.zmoofit.monitor.LogMonitor;
import com.valvivia.zmoofit.sdk.manager.delegate.base.BaseDelegate;
import com.valvivia.zmoofit.util.map.LocationUtil;
import com.valvivia.zmoofit.util.permission.AppPermissionsManager;

import java.util.TimeZone;

public class KeyEventDelegate extends BaseDelegate {

    /**
     * True while a sport sync started by key code 20 runs; KeyEventHandler sets it before starting
     * and clears it on completion, so repeated presses don't start a second sync.
     */
    public boolean syncing = false;
    public KeyEventCallBack keyEventCallBack = new KeyEventHandler(this);

    @Override
    public void init() {
        super.init();
        // Both ringtone callbacks are empty; ringing is started and stopped by KeyEventHandler on
        // key codes 3 and 19.
        RingtoneManager.getInstance().setCallBack(new RingtoneManager.CallBack() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onStopped() {

            }
        });
        ListenerRouter.from(KeyEventListener.class).setCallBack(keyEventCallBack);
    }

    /**
     * Returns true when isPermissionNotGranted reports false for fine location or for background
     * location; either one alone is enough. KeyEventHandler uses it to choose between a one-shot
     * location request and the saved city for weather.
     */
    public final boolean lacksLocationPermission(Context context) {
        return !AppPermissionsManager.isPermissionNotGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || !AppPermissionsManager.isPermissionNotGranted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    //*****************************             简单位置同步            *****************************//
    public LocationUtil.ICallBack locationCallBack = new LocationUtil.ICallBack() {
        @Override
        public void onAddressResolved(String address) {

        }

        @Override
        public void onLocationChanged(AMapLocation location) {
            // Unregistering first makes this a one-shot listener: later results from the same
            // client send nothing until key code 32 adds it again.
            LocationUtil.getInstance().removeCallBack(locationCallBack);
            LogMonitor.writeLog("监听数据,callback是否清空:"+LocationUtil.getInstance().isCallBackEmpty());
            // The client is stopped and destroyed only when no other callback is still waiting for
            // locations.
            if (LocationUtil.getInstance().isCallBackEmpty()) {
                LocationUtil.getInstance().stopLocation();
                LocationUtil.getInstance().destroyClient();
            }
            // A failed fix has no position to send (its 0/0 would be taken as one).
            if (!LocationUtil.isLocationSuccessful(location)) {
                return;
            }
            QiblaLocation qiblaLocation = new QiblaLocation();
            qiblaLocation.setLongitude(location.getLongitude());
            qiblaLocation.setLatitude(location.getLatitude());
            // Bearing and speed are truncated to whole numbers, e.g. 12.9 becomes 12.
            qiblaLocation.setDirection((int) location.getBearing());
            qiblaLocation.setSpeed((int) location.getSpeed());
            FunctionList functionList = DataManager.getFunctionList();
            if (functionList != null && functionList.isSupportTimeZoneExpand()) {
                // The current offset includes daylight saving and is taken in whole minutes. For
                // UTC+5:30, 19800000 / 60000 = 330, which is sent as 330 minutes.
                int localTimeZoneInMinute = (int) (TimeZone.getDefault().getOffset(System.currentTimeMillis()) / DateUtils.MINUTE_IN_MILLIS);
                qiblaLocation.setTimeZone(localTimeZoneInMinute);
            }
            BLEManager.getInstance().setQiblaLocation(qiblaLocation);
            logger.debug("开始下发位置信息");
            LogMonitor.writeLog("开始下发位置信息");
        }
    };
    //*****************************             简单位置同步            *****************************//
}
