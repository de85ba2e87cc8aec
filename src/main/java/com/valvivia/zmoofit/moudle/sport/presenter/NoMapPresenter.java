package com.valvivia.zmoofit.moudle.sport.presenter;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.valvivia.zmoofit.base.BasePresenter;
import com.valvivia.zmoofit.moudle.sport.callback.NoMapControllerListener;
import com.valvivia.zmoofit.moudle.sport.view.INoMapView;
import com.valvivia.zmoofit.sdk.manager.ANTFunctionManager;
import com.valvivia.zmoofit.util.ui.NoMapSportService;
import com.veldetra.sdk.bean.ExerciseMode;
import com.veldetra.sdk.bean.constans.ExerciseStateEnum;
import com.veldetra.sdk.bean.constans.ExerciseTypeEnum;

/**
 * Runs a sport without a map: binds NoMapSportService for the one-second tick, hands over from the
 * countdown to the bottom panel, and keeps the watch told of the sport state and progress.
 */
public class NoMapPresenter extends BasePresenter<INoMapView> {

    public NoMapSportService sportService;
    public boolean serviceBound = false;
    public boolean countDownFinished = false;
    /**
     * The bottom panel asked for the timer before the service was connected.
     */
    public boolean timerRequested = false;
    public int sportType;
    public int exerciseStartTime;

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            sportService = ((NoMapSportService.MyBinder) service).getService();
            sportService.setListener(() -> {
                if (isViewAttached()) {
                    getView().startSport();
                }
            });
            if (timerRequested) {
                sportService.startTimer();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            sportService = null;
        }
    };

    /**
     * Calls from the bottom panel. A "fromDevice" flag is true when the watch changed the state
     * itself, so only changes made in the app are sent to the watch.
     */
    public final NoMapControllerListener controllerListener = new NoMapControllerListener() {
        @Override
        public void onStartChanged(boolean soundOn) {
        }

        @Override
        public void onStopChanged(boolean fromDevice) {
            // paused
            stopTimer();
            if (!fromDevice) {
                sendExerciseState(sportType, ExerciseStateEnum.STATE_PAUSE, exerciseStartTime);
            }
        }

        @Override
        public void onPauseChanged(boolean save) {
            // ended; the record is kept only when save is true
            stopTimer();
            if (isViewAttached()) {
                getView().setLocationEnabled(save);
            }
        }

        @Override
        public void onResumeChanged(boolean isLocked) {
        }

        @Override
        public void onFinishChanged(boolean fromDevice) {
            // resumed
            startTimer();
            if (!fromDevice) {
                sendExerciseState(sportType, ExerciseStateEnum.STATE_RESUME, exerciseStartTime);
            }
        }

        @Override
        public void onProgressUpdated(int sportTime, int calorie, int distance) {
            ANTFunctionManager.getInstance().syncAppSportData(sportType, sportTime, calorie, distance);
        }

        @Override
        public void onAutoPauseChanged(boolean isSupportInteraction) {
        }

        @Override
        public void onStateReset() {
            // the bottom panel is up: the sport time starts
            startTimer();
        }
    };

    public final void startTimer() {
        timerRequested = true;
        if (sportService != null) {
            sportService.startTimer();
        }
    }

    public final void stopTimer() {
        timerRequested = false;
        if (sportService != null) {
            sportService.stopTimer();
        }
    }

    /**
     * Binds the sport service and starts the countdown; when it has run out (tick below 0) the
     * bottom panel takes over.
     */
    public void registerListeners() {
        if (!isViewAttached()) {
            return;
        }
        getView().bindSportService(serviceConnection);
        serviceBound = true;
        getView().setCountDownListener(second -> {
            if (second < 0 && !countDownFinished && isViewAttached()) {
                countDownFinished = true;
                getView().setNoMapControllerListener(controllerListener);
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
        stopTimer();
        if (sportService != null) {
            sportService.setListener(null);
        }
        if (serviceBound && isViewAttached()) {
            getView().unbindSportService(serviceConnection);
            serviceBound = false;
        }
        sportService = null;
        super.detachView();
    }
}
