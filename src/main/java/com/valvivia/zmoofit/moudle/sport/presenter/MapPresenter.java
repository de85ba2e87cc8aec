package com.valvivia.zmoofit.moudle.sport.presenter;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.valvivia.zmoofit.base.BasePresenter;
import com.valvivia.zmoofit.moudle.sport.callback.MapControllerListener;
import com.valvivia.zmoofit.moudle.sport.callback.OnLocationChangedListener;
import com.valvivia.zmoofit.moudle.sport.view.IMapView;
import com.valvivia.zmoofit.sdk.manager.ANTFunctionManager;
import com.valvivia.zmoofit.util.ui.SportLocationService;
import com.veldetra.sdk.bean.ExerciseMode;
import com.veldetra.sdk.bean.constans.ExerciseStateEnum;
import com.veldetra.sdk.bean.constans.ExerciseTypeEnum;

/**
 * Runs a sport with a map: binds SportLocationService for the fixes and the one-second tick, hands
 * over from the countdown to the bottom panel, records while running, and keeps the watch told of
 * the sport state and progress.
 */
public class MapPresenter extends BasePresenter<IMapView> {

    public SportLocationService locationService;
    public boolean serviceBound = false;
    public boolean countDownFinished = false;
    public int sportType;
    public int exerciseStartTime;

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            locationService = ((SportLocationService.MyBinder) service).getService();
            locationService.setListener(locationListener);
            locationService.startLocating();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            locationService = null;
        }
    };

    /**
     * Both points are passed on in the order the service gives them: the new point, then the
     * previous one (null for the first fix).
     */
    public final OnLocationChangedListener locationListener = new OnLocationChangedListener() {
        @Override
        public void onRouteChanged(LatLng newLatLng, LatLng lastLatLng) {
            if (isViewAttached()) {
                getView().drawTrack(newLatLng, lastLatLng);
            }
        }

        @Override
        public void onLocationUpdated(AMapLocation aMapLocation, boolean isAdsorb) {
            if (isViewAttached()) {
                getView().onLocationChanged(aMapLocation, isAdsorb);
            }
        }

        @Override
        public void onLocationReset() {
            // one tick per second while recording
            if (isViewAttached()) {
                getView().startLocating();
            }
        }
    };

    /**
     * Calls from the bottom panel. A "fromDevice" flag is true when the watch changed the state
     * itself, so only changes made in the app are sent to the watch.
     */
    public final MapControllerListener controllerListener = new MapControllerListener() {
        @Override
        public void onTrackingChanged(boolean isSimpleMode) {
        }

        @Override
        public void onLockChanged(boolean save) {
            if (locationService != null) {
                locationService.stopRecording();
            }
            if (isViewAttached()) {
                getView().finishSport(save);
            }
        }

        @Override
        public void onCameraMoved(int sportTime, int calorie, int distance) {
            ANTFunctionManager.getInstance().syncAppSportData(sportType, sportTime, calorie, distance);
        }

        @Override
        public void onCompassVisibilityChanged(boolean isSoundMuted) {
        }

        @Override
        public void onZoomControlsChanged(boolean fromDevice) {
            // paused
            if (locationService != null) {
                locationService.stopRecording();
            }
            if (!fromDevice) {
                sendExerciseState(sportType, ExerciseStateEnum.STATE_PAUSE, exerciseStartTime);
            }
            if (isViewAttached()) {
                getView().setPaused(true);
            }
        }

        @Override
        public void onLocationButtonChanged(boolean fromDevice) {
            // resumed
            if (locationService != null) {
                locationService.startRecording();
            }
            if (!fromDevice) {
                sendExerciseState(sportType, ExerciseStateEnum.STATE_RESUME, exerciseStartTime);
            }
            if (isViewAttached()) {
                getView().setPaused(false);
            }
        }

        @Override
        public void onTrafficChanged(boolean isSupportInteraction) {
        }

        @Override
        public void onMapCleared() {
            // the bottom panel is up: recording starts
            if (locationService != null) {
                locationService.startRecording();
            }
        }

        @Override
        public void onMapReset() {
            if (isViewAttached() && getView().getMapActivity() != null) {
                getView().getMapActivity().moveToLastLocation();
            }
        }

        @Override
        public void onScaleBarChanged(boolean isLocked) {
            if (isViewAttached() && getView().getMapActivity() != null) {
                getView().getMapActivity().setAllGesturesEnabled(!isLocked);
            }
        }
    };

    public SportLocationService getLocationService() {
        return locationService;
    }

    /**
     * Binds the location service and starts the countdown; when it has run out (tick below 0) the
     * bottom panel takes over.
     */
    public void registerListeners() {
        if (!isViewAttached()) {
            return;
        }
        getView().bindLocationService(serviceConnection);
        serviceBound = true;
        getView().setCountDownListener(second -> {
            if (second < 0 && !countDownFinished && isViewAttached()) {
                countDownFinished = true;
                getView().setMapControllerListener(controllerListener);
            }
        });
    }

    /**
     * Tells the watch the app's sport state; a type the watch does not know sends nothing.
     */
    public void sendExerciseState(int sportType, ExerciseStateEnum state, int exerciseStartTime) {
        this.sportType = sportType;
        this.exerciseStartTime = exerciseStartTime;
        ExerciseTypeEnum type = ExerciseTypeEnum.getExerciseTypeByValue(sportType);
        if (type == null) {
            return;
        }
        ANTFunctionManager.getInstance().setExerciseMode(new ExerciseMode(type, state, exerciseStartTime));
    }

    @Override
    public void detachView() {
        if (locationService != null) {
            locationService.stopRecording();
            locationService.setListener(null);
        }
        if (serviceBound && isViewAttached()) {
            getView().unbindLocationService(serviceConnection);
            serviceBound = false;
        }
        locationService = null;
        super.detachView();
    }
}
