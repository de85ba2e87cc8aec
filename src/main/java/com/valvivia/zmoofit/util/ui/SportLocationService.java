/*
 * A bound service that records a sport route from AMap location fixes. onCreate registers a
 * location callback and starts a looping sound. startRecording starts continuous locating and a
 * one-second timer. A non-null timer is the recording flag: only then are fixes checked. A fix
 * must have error code 0, a successful location, a position that differs from the last accepted
 * point, and a pass from GpsPointFilter. Accepted fixes go to the listener and are appended to
 * locations. Every timer tick calls onLocationReset on the main thread. onDestroy stops recording
 * and removes the callback.
 */
package com.valvivia.zmoofit.util.ui;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.moudle.sport.callback.OnLocationChangedListener;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.map.GpsPointFilter;
import com.valvivia.zmoofit.util.map.LocationUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SportLocationService extends Service {
    public final int tickMessage = 1;

    public Timer timer;
    public MediaPlayer mediaPlayer;
    public OnLocationChangedListener listener;
    /**
     * Holds accepted fixes in arrival order. getLocations returns this same list object.
     */
    public List<DbLocation> locations = new ArrayList<>();
    public MyBinder binder = new MyBinder();
    /**
     * These hold the last accepted point and its fix time. They stay null and 0 until the first
     * fix is accepted.
     */
    public LatLng lastLatLng;
    public long lastFixTime;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case tickMessage:
                    if (listener != null) {
                        // This runs once per second while recording, posted from the Timer thread
                        // to the main looper.
                        listener.onLocationReset();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public double defaultLatitude = 22.6559143066406250;

    public double defaultLongitude = 114.0139389038085938;

    public boolean started = false;
    public LocationUtil.ICallBack locationCallback = new LocationUtil.ICallBack() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Null fixes and fixes with any non-zero error code are dropped before they are even
            // logged.
            if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                return;
            }
            LocationUtil.getInstance().logLocationInfo(aMapLocation);
            // Fixes that arrive before startRecording or after stopRecording are only logged.
            if (timer != null) {
                boolean successful = LocationUtil.isLocationSuccessful(aMapLocation);
                if (lastLatLng != null) {
                    // 与上一个点相同则不记录
                    if ((lastLatLng.latitude == aMapLocation.getLatitude()) &&
                            (lastLatLng.longitude == aMapLocation.getLongitude())) {
                        successful = false;
                    } else {
                        successful = LocationUtil.isLocationSuccessful(aMapLocation);
                    }
                }

                // GPS点过滤
                if (successful && !GpsPointFilter.isValid(aMapLocation, lastLatLng != null ? lastLatLng.latitude : Double.NaN, lastLatLng != null ? lastLatLng.longitude : Double.NaN, lastFixTime)) {
                    LogUtil.debug("SportLocationService: GPS点被过滤，不更新距离和卡路里");
                    // A filtered fix returns before the listener is called and leaves lastLatLng
                    // unchanged.
                    return;
                }
                if (successful) {
                    LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    if (listener != null) {
                        listener.onLocationUpdated(aMapLocation, successful);
                        // For the first accepted fix, the previous point passed here is null.
                        listener.onRouteChanged(latLng, lastLatLng);
                    }
                    // Only accepted points move lastLatLng and lastFixTime, so the duplicate check
                    // and the filter always compare against the last accepted point.
                    lastLatLng = latLng;
                    lastFixTime = aMapLocation.getTime();
                    if (successful) {
                        locations.add(new DbLocation(aMapLocation));
                    }
                }
            }
        }

        @Override
        public void onAddressResolved(String addr) {

        }
    };

    /**
     * 开始定位
     */
    public void startLocating() {
        LocationUtil.getInstance().onStart();
    }

    /**
     * 结束定位
     */
    public void stopLocating() {
        LocationUtil.getInstance().onStop();

    }

    public List<DbLocation> getLocations() {
        return locations;
    }

    /**
     * 设置监听器
     *
     * @param listener
     */
    public void setListener(OnLocationChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 开始记录
     */
    public void startRecording() {
        // Locating starts before the timer, and the timer's existence is what lets fixes through
        // the callback.
        LocationUtil.getInstance().startContinuousLocation();
        startTimer();
    }

    /**
     * 开始播放
     */
    public final void startSound() {
        // The player loops until releasePlayer. The partial wake lock keeps the CPU running while
        // it plays.
        mediaPlayer = MediaPlayer.create(this.getApplicationContext(), R.raw.a);
        mediaPlayer.setLooping(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.start();
        mediaPlayer.setWakeMode(this.getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
    }

    /**
     * 开始计时
     */
    public final void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    handler.sendEmptyMessage(tickMessage);
                }
            }, 1000, 1000);
        }
    }

    /**
     * 结束记录
     */
    public void stopRecording() {
        // This calls stopLocation. stopLocating calls onStop instead.
        LocationUtil.getInstance().stopLocation();
        stopTimer();

    }

    /**
     * 结束计时
     */
    public final void stopTimer() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 释放播放器
     */
    public final void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public class MyBinder extends Binder {
        public SportLocationService getService() {
            return SportLocationService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The callback is registered at creation, so fixes can arrive at once, but they are
        // ignored until startRecording creates the timer.
        LocationUtil.getInstance().addCallBack(locationCallback);
        startSound();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recording is stopped and the player released before the location client is destroyed and
        // the callback removed.
        stopRecording();
        releasePlayer();
        LocationUtil.getInstance().destroyClient();
        LocationUtil.getInstance().removeCallBack(locationCallback);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    public class DbLocation {

        public double latitude;
        public double longitude;
        public double altitude;
        public long time;

        public DbLocation(AMapLocation location) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            altitude = location.getAltitude();
            // The time is the wall clock at storage minus 2000 ms, not the fix time. Stored at
            // 1,000,000 ms, it reads 998,000.
            time = System.currentTimeMillis() - 2000;
        }
    }
}
