/*
 * Shared base for the workout map screens: it shows the map view chosen by the "mapType" extra,
 * runs a countdown fragment, then swaps in the bottom panel that tracks time, distance and heart
 * rate. Activity lifecycle calls are forwarded to the IMapActivity controller the subclass builds
 * in onCreate, and location service start and stop follow onResume and onPause. initTitle sends a
 * start state to the device, and finishSport sends an exit state and, when asked, writes heart
 * rates, GPS points and a summary record once, guarded by recordSaved, before starting a device
 * sync.
 */
package com.valvivia.zmoofit.moudle.sport.activity;

import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.constans.ExerciseStateEnum;
import com.valvivia.zmoofit.App;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.MvpActivity;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.GpsDataEntity;
import com.valvivia.zmoofit.db.greendao.entity.MultipleSportEntity;
import com.valvivia.zmoofit.db.greendao.entity.SportHrEntity;
import com.valvivia.zmoofit.moudle.sport.callback.MapControllerListener;
import com.valvivia.zmoofit.moudle.sport.callback.OnCountDownListener;
import com.valvivia.zmoofit.moudle.sport.fragment.MapBottomFragment;
import com.valvivia.zmoofit.moudle.sport.fragment.MapCountDownFragment;
import com.valvivia.zmoofit.moudle.sport.presenter.MapPresenter;
import com.valvivia.zmoofit.moudle.sport.view.IMapActivity;
import com.valvivia.zmoofit.moudle.sport.view.IMapView;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.manager.SyncManager;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.TimeUtil;
import com.valvivia.zmoofit.util.map.PathSmoothTool;
import com.valvivia.zmoofit.util.ui.SportLocationService;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图运动页面公共基类
 *
 * - 统一地图运动页面公共流程：倒计时、定位、轨迹与心率保存、设备同步。
 * - 管理子类（高德/谷歌）地图控制器与底部UI交互。
 */
abstract class MapActivity extends MvpActivity<IMapView, MapPresenter> implements IMapView {

    /** logTag */
    public final String logTag3 = getClass().getSimpleName() + "--->>>";

    /** 运动类型 */
    public int sportType;
    // 默认缩放至18级
    public final float defaultZoom = 18f;
    // 轨迹线宽
    public final float routeWidth = 10.0f;
    // 轨迹主色
    public final int routeColor = Color.parseColor("#007EDE");

    // 地图控制器
    public IMapActivity mapController;
    /**
     * Both map views are bound; initMapType makes one of them visible from the intent extra, and
     * the Google case also shows viewMap.
     */
    @BindView(R.id.a6)
    View mapGoogle;
    @BindView(R.id.Z5)
    MapView mapGaode;
    @BindView(R.id.fd)
    View viewMap;
    /** 运动开始时间（秒） */
    public long startTime;
    /**
     * Null until setMapControllerListener runs; startLocating, onLocationChanged, drawTrack and
     * the save methods use it without a check, so they need the countdown to have finished first.
     */
    public MapBottomFragment bottomFragment;
    /**
     * Set by setCountDownListener and cleared when the workout starts.
     */
    public MapCountDownFragment countDownFragment;
    /** 进入页面时设备是否已连接 */
    public boolean connectedAtStart = false;
    /** 发送运动状态时使用的开始时间戳（秒） */
    public int exerciseStartTime;
    /** 相机是否跟随定位 */
    public boolean cameraFollow = true;
    public boolean deviceReady;
    /** 是否保存过运动记录 */
    public boolean recordSaved = false;

    /**
     * Called once from onCreate; a null result aborts with IllegalStateException.
     */
    public abstract IMapActivity createMapController();

    /**
     * Runs after the controller is created and before the controller's onCreate.
     */
    public abstract void prepareMap();

    /**
     * Receives each new track point from drawTrack with a flag telling whether it differs from the
     * previous one.
     */
    public abstract void onCameraUpdate(LatLng latLng, boolean moved);

    /** 初始化地图类型，0是高德，1是谷歌 */
    public final void initMapType() {
        final int mapType = getIntent().getIntExtra("mapType",0);
        // Values other than 0 and 1 make neither map visible but are still stored in
        // App.currentMapType.
        switch (mapType) {
            case 0:
                UiUtil.setVisible(mapGaode, true);
                break;
            case 1:
                UiUtil.setVisible(mapGoogle, true);
                UiUtil.setVisible(viewMap, true);
                break;
        }
        // Global marker of the active map kind; onDestroy resets it to -1.
        App.currentMapType = mapType;
        deviceReady = HBManager.getInstance().isDeviceConnected();
    }

    /**
     * 开始后，隐藏倒计时UI并显示底部UI
     *
     * @param listener 底部功能按钮回调
     */
    @Override
    public void setMapControllerListener(MapControllerListener listener) {
        // Workout start in seconds, taken when the countdown ends rather than when the screen
        // opened; saved GPS points and the summary record are stamped with it.
        startTime = System.currentTimeMillis() / 1000;

        removeFragment(countDownFragment);
        countDownFragment = null;

        bottomFragment = new MapBottomFragment();
        // The listener is static on MapBottomFragment, so it is set here before the fragment is
        // attached and cleared again in onDestroy.
        MapBottomFragment.setControllerListener(listener);
        replaceFragment(R.id.I0, bottomFragment);
    }

    /**
     * 底部UI交互回调（暂停/继续状态）
     *
     * @param paused   是否暂停
     * @param fixedGpsView 底部视图以调整UI
     */
    public void onBottomViewChanged(boolean paused, View fixedGpsView) {
    }

    /** 绑定定位服务 */
    @Override
    public void bindLocationService(ServiceConnection sc) {
        // BIND_AUTO_CREATE starts the service if needed and keeps it running while bound.
        bindService(new Intent(MapActivity.this, SportLocationService.class), sc, BIND_AUTO_CREATE);
    }

    /** 解绑定位服务 */
    @Override
    public void unbindLocationService(ServiceConnection sc) {
        unbindService(sc);
    }

    /** 获取控制器 */
    @Override
    public IMapActivity getMapActivity() {
        return mapController;
    }

    /** 获取布局id */
    @Override
    public int getLayoutId() {
        return R.layout.Z;
    }

    /** 初始化数据 */
    @Override
    public void initTitle() {
        initMapType();

        // A missing extra gives sport type 0.
        sportType = getIntent().getIntExtra("sportType", 0);

        presenter.registerListeners();

        connectedAtStart = HBManager.getInstance().isDeviceConnected();

        // Seconds since the epoch cast to int; this value, not startTime, is sent with both the
        // start and exit states and is carried across recreation under key_time.
        exerciseStartTime = (int) (System.currentTimeMillis() / 1000);

        presenter.sendExerciseState(sportType, ExerciseStateEnum.STATE_START, exerciseStartTime);
    }

    @Override
    public void startLocating() {
        // Only forwards a tick to the bottom panel; no location request is made here.
        bottomFragment.onSportTick();
    }

    @Override
    public void finishSport(boolean save){

        // The exit state is sent whether or not the record is saved.
        presenter.sendExerciseState(sportType, ExerciseStateEnum.STATE_EXIT, exerciseStartTime);

        if (save) {
            // 及时保存数据
            saveSportRecord();

            // Sync depends on the connection at finish time, not on connectedAtStart.
            if (HBManager.getInstance().isDeviceConnected()) {
                SyncManager.getInstance().startSync();
            }
        }
        finish();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation, boolean isLocateOk) {

        bottomFragment.updateGpsStatus(aMapLocation, isLocateOk);
    }

    @Override
    public int getSportType() {
        return sportType;
    }

    @Override
    public void setCountDownListener(OnCountDownListener listener) {
        countDownFragment = new MapCountDownFragment();
        // 设置倒计时数字
        FunctionList functionList = DataManager.getFunctionList();
        // The countdown is never below 3: no function list gives 3, a device value of 5 gives 5,
        // and a value of 1 gives 3.
        int countDown = functionList == null ? 3 : Math.max(3, functionList.getSportCountDownSeconds());
        countDownFragment.setStartCount(countDown);
        // 设置倒计时最小数字
        countDownFragment.setMinCount(1);
        countDownFragment.setSpeechEnabled(true);
        countDownFragment.setCountDownListener(listener);
        // Shares container I0 with the bottom panel, which later replaces this fragment.
        replaceFragment(R.id.I0, countDownFragment);
    }

    @Override
    public int getExerciseStartTime() {
        return exerciseStartTime;
    }

    @Override
    public void setPaused(boolean isPaused) {
        if (bottomFragment != null && bottomFragment.getView() != null) {
            // Passes view Hc from inside the bottom panel to the subclass; skipped while the panel
            // or its view does not exist yet.
            onBottomViewChanged(isPaused, bottomFragment.getView().findViewById(R.id.Hc));
        }
    }

    @Override
    public void drawTrack(LatLng newLatLng, LatLng lastLatLng) {
        // Distance is accumulated before the subclass is notified; onCameraUpdate receives the
        // new point, and moved is true when the two points differ.
        bottomFragment.accumulateDistance(newLatLng, lastLatLng);
        // 通知子类新位置及位置是否发生变化
        onCameraUpdate(newLatLng, !newLatLng.equals(lastLatLng));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller must exist before prepareMap and its own onCreate, because every
        // forwarded lifecycle method uses it without a null check.
        mapController = createMapController();
        if (mapController == null) {
            throw new IllegalStateException("地图控制器不能为空");
        }
        prepareMap();
        mapController.onCreate(savedInstanceState);

        mapController.initMap();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static listener so it is not kept after this screen is gone.
        mapController.onDestroy();
        MapBottomFragment.setControllerListener(null);
        App.currentMapType = -1;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Location updates stop while the screen is in the background and restart in onResume; the
        // null check covers a service that is not bound yet.
        mapController.onPause();
        // 停止定位
        if (presenter.getLocationService() != null) {
            presenter.getLocationService().stopLocating();
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the value written under key_time in onSaveInstanceState, falling back to 0.
        exerciseStartTime = savedInstanceState.getInt("key_time", 0);
        LogUtil.debug(logTag3 + "此处恢复临时数据");
    }

    @Override
    public void onResume() {
        super.onResume();
        mapController.onResume();
        // 开始定位
        if (presenter.getLocationService() != null) {
            presenter.getLocationService().startLocating();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapController.onSaveInstanceState(outState);
        outState.putInt("key_time", exerciseStartTime);
        LogUtil.debug(logTag3 + "此处保存临时数据");
    }

    public final void replaceFragment(int flId, Fragment fragment) {
        // commitAllowingStateLoss lets the swap run even after state is saved, but the change can
        // be lost if the activity is then recreated.
        getSupportFragmentManager().beginTransaction().replace(flId, fragment).commitAllowingStateLoss();
    }

    public final void removeFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().remove(fragment);
    }

    @Override
    public boolean isConnectedAtStart() {
        return connectedAtStart;
    }

    @Override
    public MapPresenter createPresenter() {
        return new MapPresenter();
    }

public final int findNearestIndex(LatLng target, List<LatLng> candidates) {
        // Returns -1 for null or empty input, otherwise the index of the closest point by
        // straight-line distance in metres; on a tie the earlier index wins because the comparison
        // is strict. Example: distances 12 m, 7 m, 5 m give index 2.
        if (candidates == null || candidates.isEmpty()) return -1;
        int nearestIndex = 0;
        double nearestDistance = Double.MAX_VALUE;
        for (int i = 0; i < candidates.size(); i++) {
            LatLng c = candidates.get(i);
            double d = AMapUtils.calculateLineDistance(target, c);
            if (d < nearestDistance) {
                nearestDistance = d;
                nearestIndex = i;
            }
        }
        return nearestIndex;
    }

    public final void saveTrackPoints() {
        // Needs the location service to be bound; returns without writing when no points were
        // recorded.
        List<SportLocationService.DbLocation> dbLocations = presenter.getLocationService().getLocations();
        if (dbLocations == null || dbLocations.isEmpty()) return;

        List<LatLng> dbLatLngs = new ArrayList<>();
        for (SportLocationService.DbLocation loc : dbLocations) {
            dbLatLngs.add(new LatLng(loc.latitude, loc.longitude));
        }

        List<LatLng> optimizedLatLngs = dbLatLngs;
        // Smoothing runs only with more than two points; one or two raw points are saved as they
        // are.
        if (dbLatLngs.size() > 2) {
            PathSmoothTool pathSmoothTool = new PathSmoothTool();
            pathSmoothTool.setPasses(4);
            optimizedLatLngs = pathSmoothTool.smooth(dbLatLngs);
        }
        List<GpsDataEntity> dbList = new ArrayList<>();
        // When smoothing kept the count, smoothed point i still pairs with recorded location i for
        // altitude and time.
        if (optimizedLatLngs.size() == dbLatLngs.size()) {
            for (int i = 0; i < optimizedLatLngs.size(); i++) {
                LatLng ll = optimizedLatLngs.get(i);
                SportLocationService.DbLocation loc = dbLocations.get(i);
                com.valvivia.zmoofit.db.greendao.entity.GpsDataEntity entity = new com.valvivia.zmoofit.db.greendao.entity.GpsDataEntity();
                // Each point gets the same startTime as the summary record, while collectTime
                // holds its own fix time.
                entity.setTimeStamp(startTime);
                entity.setAltitude(loc.altitude);
                entity.setLatitude(ll.latitude);
                entity.setLongitude(ll.longitude);
                entity.setCollectTime(loc.time);
                dbList.add(entity);
            }
        } else {
            // 平滑后点数变化时，按最近的原始点取高度与时间
            for (LatLng ll : optimizedLatLngs) {
                // The nearest raw point supplies altitude and time; a smoothed point 2 m from raw
                // point 4 and 9 m from raw point 5 takes point 4's values.
                int idx = findNearestIndex(ll, dbLatLngs);
                if (idx < 0 || idx >= dbLocations.size()) continue;
                SportLocationService.DbLocation loc = dbLocations.get(idx);
                com.valvivia.zmoofit.db.greendao.entity.GpsDataEntity entity = new com.valvivia.zmoofit.db.greendao.entity.GpsDataEntity();
                entity.setTimeStamp(startTime);
                entity.setAltitude(loc.altitude);
                entity.setLatitude(ll.latitude);
                entity.setLongitude(ll.longitude);
                entity.setCollectTime(loc.time);
                dbList.add(entity);
            }
        }
        DbHelper.getInstance().saveGpsDataList(dbList);
    }

    public final void saveHeartRates() {
        // An empty list writes nothing.
        List<MapBottomFragment.DbHeartRate> dbHeartRates = bottomFragment.getHeartRates();
        if (dbHeartRates.isEmpty()) {
            return;
        }
        List<SportHrEntity> entities = new ArrayList<>();
        for (MapBottomFragment.DbHeartRate info : dbHeartRates) {
            SportHrEntity entity = new SportHrEntity();
            entity.setHr(info.heartRate);
            entity.setSportHrTime(info.timestamp);
            entities.add(entity);
        }
        DbHelper.getInstance().saveSportHrList(entities);
    }

    public final void saveSportRecord() {
        // Runs at most once per activity instance; the flag is set before saving, so a repeated
        // call does nothing even if a save below throws.
        if (recordSaved) {
            return;
        }
        recordSaved = true;
        saveHeartRates();
        saveTrackPoints();
        final MultipleSportEntity entity = new MultipleSportEntity();
        entity.setSportState(sportType);
        entity.setTimeStamp(startTime);
        // End time is the save time in seconds, while sport time comes from the bottom panel.
        entity.setEndTime(TimeUtil.getNowSeconds());
        entity.setSportTime(bottomFragment.getSportTime());
        entity.setDistance(bottomFragment.getDistance());
        entity.setCalories(bottomFragment.getCalorie());
        DbHelper.getInstance().saveMultipleSport(entity);
    }
}
