/*
 * The bottom control panel for a workout without a map. Each onSportTick adds one second to the
 * elapsed time, redraws the timer and heart rate, may speak a progress line, and checks a time
 * goal. Button taps, device exercise-state events and connection events all change the shared
 * running and screenLocked flags, update the end, continue and pause buttons, and report to the
 * NoMapControllerListener. Heart rate comes from the real-time heart-rate feed, or from
 * interaction packets when the device supports sport interaction. A reading is stored at most once
 * every ten seconds. The host activity must implement INoMapView, and setControllerListener must
 * be called before the views are initialised.
 */
package com.valvivia.zmoofit.moudle.sport.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.SportInteraction;
import com.veldetra.sdk.callback.biz.RealHeartRateCallBack;
import com.veldetra.sdk.callback.biz.SportInteractionCallBack;
import com.veldetra.sdk.callback.impl.listener.RealHeartRateListener;
import com.veldetra.sdk.callback.impl.listener.SportInteractionListener;
import com.veldetra.sdk.callback.manager.ListenerRouter;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.BaseFragment;
import com.valvivia.zmoofit.component.LockScreenView;
import com.valvivia.zmoofit.component.RoundView;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.sport.callback.NoMapControllerListener;
import com.valvivia.zmoofit.moudle.sport.view.INoMapView;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.ConnectCallback;
import com.valvivia.zmoofit.sdk.callback.ExerciseStateCallBack;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.util.BaseDialog;
import com.valvivia.zmoofit.util.DialogUtil;
import com.valvivia.zmoofit.util.GlobalSetting;
import com.valvivia.zmoofit.util.SpanStringUtil;
import com.valvivia.zmoofit.util.SpeechUtils;
import com.valvivia.zmoofit.util.ui.ToastUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class NoMapBottomFragment extends BaseFragment {
    @BindView(R.id.Vb)
    TextView tvTime;
    @BindView(R.id.G9)
    TextView tvHeartRate;
    @BindView(R.id.H9)
    TextView tvHeartRateHint;
    @BindView(R.id.i5)
    ImageView ivSound;
    @BindView(R.id.l5)
    RoundView ivSportEnd;
    @BindView(R.id.k5)
    View ivSportContinue;
    @BindView(R.id.m5)
    View ivSportPause;

    @BindView(R.id.cd)
    View viewLock;
    @BindView(R.id.V5)
    LockScreenView lockScreenView;
    @BindView(R.id.Hc)
    RelativeLayout relBottom;

    /**
     * Every state change made here is sent to this listener. initViews, initListeners and the
     * callbacks use it without a null check, so it must be set first.
     */
    public NoMapControllerListener controllerListener;
    /**
     * Set in onAttach by casting the host context, so attaching to an activity that does not
     * implement INoMapView throws ClassCastException.
     */
    public INoMapView noMapView;
    /**
     * The last tip dialog shown; it is kept so that showTipDialog does not open a second one while
     * this one is showing.
     */
    public Dialog dialog;

    public boolean soundOn;
    /**
     * 屏幕上锁
     */
    public boolean screenLocked;
    /**
     * 运动中标志变量
     */
    public boolean running = true;

    /**
     * Elapsed workout seconds. Only onSportTick advances it, and onCreate restores it from the
     * saved state under the key sportTime.
     */
    public int sportTime;
    /**
     * Time of the last accepted pause or continue tap, in epoch milliseconds; zero means no tap
     * yet, so the first tap always passes.
     */
    public long lastClickTime;
    /**
     * Ending a workout shorter than this many seconds shows a tip dialog instead of ending it
     * directly.
     */
    public final long minSportSeconds = 60L;

    public boolean supportsHeartRate;
    /**
     * The latest accepted reading. Zero is shown as "--" and hides the hint label.
     */
    public int heartRate = 0;

    /**
     * 语音播报间隔（秒）
     */
    public int speakIntervalSeconds = 600;

    /**
     * One stored heart-rate sample, with its timestamp in epoch seconds, as appended by the
     * heart-rate and interaction callbacks.
     */
    public static class DbHeartRate {
        public long timestamp;
        public int heartRate;

        public DbHeartRate(long timestamp, int heartRate) {
            this.timestamp = timestamp;
            this.heartRate = heartRate;
        }
    }

    /**
     * 运动期间的心率记录
     */
    public final List<DbHeartRate> heartRateRecords = new ArrayList<>();
    /**
     * Epoch milliseconds of the last stored sample, used to limit storage to one sample per ten
     * seconds; zero lets the first valid reading through.
     */
    public long lastRecordTime = 0;

    /**
     * True while the device sends interaction packets that match the host's map state. While it is
     * true, onSportTick sends progress to the listener.
     */
    public boolean supportsInteraction = false;

    /**
     * Pause and continue taps closer together than this are dropped.
     */
    public final long clickIntervalMs = 500L;

    @Override
    public int getLayoutId() {
        return R.layout.u2;
    }

    @Override
    public void initViews() {
        supportsHeartRate = FunctionManager.isHeartRateSupported();
        // Interaction support is read from the stored function list only while the host reports a
        // running workout; otherwise it starts off. The listener is told the result either way.
        if (noMapView.isRunning()) {
            FunctionList functionList = DataManager.getFunctionList();
            if (functionList != null) {
                supportsInteraction = functionList.isSupportSportInteraction();
            }
        } else {
            supportsInteraction = false;
        }
        controllerListener.onAutoPauseChanged(supportsInteraction);

        // Draws the first timer and heart-rate text, including a sportTime restored in onCreate.
        refreshSportData();
    }

    @Override
    public void initListeners() {
        super.initListeners();

        // The lock view's callback is the only path that unlocks the screen.
        lockScreenView.setICallBack(() -> setScreenLocked(false));
        controllerListener.onStateReset();

        ivSportEnd.setICallBack(new RoundView.ICallBack() {
            @Override
            public void onFinish() {
                tryEndSport();
            }

            @Override
            public void onClick() {
                ToastUtil.show(NoMapBottomFragment.this.getAppContext(), R.string.y8);
            }
        });

        // Consumes every touch on the bottom panel so that touches do not reach the views behind
        // it.
        relBottom.setOnTouchListener((v, event) -> true);

        // These registrations are cleared to null or removed in releaseViews, and the two must
        // stay paired.
        ListenerRouter.from(RealHeartRateListener.class).setCallBack(heartRateCallBack);
        ListenerRouter.from(SportInteractionListener.class).setCallBack(interactionCallBack);
        CallBackManager.getInstance().addConnectCallback(connectCallBack);
        CallBackManager.getInstance().addExerciseStateCallBack(exerciseStateCallBack);
    }

    /**
     * Every tap is ignored while screenLocked is true, including taps on the lock button itself.
     */
    @OnClick({R.id.i5, R.id.k5, R.id.m5, R.id.W4,})
    public void OnClickEvent(View view) {
        if (!screenLocked) {
            if (view.getId() == R.id.k5) {
                switchSportState(true);
            } else if (view.getId() == R.id.m5) {
                switchSportState(false);
            } else if (view.getId() == R.id.i5) {
                // Toggles the sound flag, swaps the icon and reports the new value through
                // onStartChanged.
                soundOn = !soundOn;

                updateSoundIcon();
                controllerListener.onStartChanged(soundOn);
            } else if (view.getId() == R.id.W4) {
                setScreenLocked(true);
            }
        }
    }

    @Override
    public void releaseViews() {
        super.releaseViews();

        // Undoes each registration made in initListeners, then stops any speech in progress.
        ListenerRouter.from(RealHeartRateListener.class).setCallBack(null);
        ListenerRouter.from(SportInteractionListener.class).setCallBack(null);
        CallBackManager.getInstance().removeConnectCallback(connectCallBack);
        CallBackManager.getInstance().removeExerciseStateCallBack(exerciseStateCallBack);

        SpeechUtils.getInstance(getAppContext()).stop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        noMapView = (INoMapView) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the elapsed time after the fragment is recreated; the key must match the one
        // used in onSaveInstanceState.
        if (savedInstanceState != null) {
            sportTime = savedInstanceState.getInt("sportTime", 0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("sportTime", sportTime);
    }

    // region 服务于其他组件和数据类的方法

    public List<DbHeartRate> getHeartRateRecordList() {
        // Returns the live list, not a copy, so the caller also sees samples added later.
        return heartRateRecords;
    }

    public int getSportTimeSeconds() {
        return sportTime;
    }

    /**
     * Each call adds one second, redraws, and, while interaction is active, sends the new time
     * with zero for the other two values.
     */
    public void onSportTick() {
        ++sportTime;
        refreshSportData();

        if (supportsInteraction) {
            controllerListener.onProgressUpdated(sportTime, 0, 0);
        }
    }

    public void setControllerListener(NoMapControllerListener listener) {
        controllerListener = listener;
    }

    // endregion

    // region 私有实现

    private void tryEndSport() {
        // 运动时间小于 1 分钟时弹出提示
        if (sportTime < minSportSeconds) {
            showTipDialog(R.string.L8);
        } else {
            // At 60 seconds or more the end goes straight to the listener with true. For a shorter
            // workout, confirming the tip dialog sends false instead.
            controllerListener.onPauseChanged(true);
        }
    }

    /**
     * Shows end and continue only while paused, and pause only while running.
     */
    private void updateControlButtons() {
        UiUtil.setVisible(ivSportEnd, !running);
        UiUtil.setVisible(ivSportContinue, !running);
        UiUtil.setVisible(ivSportPause, running);
    }

    private void switchSportState(boolean running) {
        long now = System.currentTimeMillis();
        // A tap within 500 ms of the last accepted one is dropped. For example, taps at 1000 ms
        // and 1300 ms keep only the first.
        if (lastClickTime != 0 && now - lastClickTime < clickIntervalMs) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // The parameter shadows the field, so this.running is needed here. Continue reports
        // onFinishChanged(false) and pause reports onStopChanged(false); the same events from
        // exerciseStateCallBack pass true.
        this.running = running;

        updateControlButtons();
        if (running) {
            controllerListener.onFinishChanged(false);
        } else {
            controllerListener.onStopChanged(false);
        }
    }

    /**
     * Locking shows the lock overlay and hides all three control buttons. Unlocking restores the
     * visibility that updateControlButtons would give.
     */
    private void setScreenLocked(boolean locked) {
        screenLocked = locked;
        UiUtil.setVisible(viewLock, locked);
        controllerListener.onResumeChanged(screenLocked);

        UiUtil.setVisible(ivSportEnd, !locked && !this.running);
        UiUtil.setVisible(ivSportContinue, !locked && !this.running);
        UiUtil.setVisible(ivSportPause, !locked && this.running);
    }

    private void showTipDialog(int resId) {
        // Only one tip dialog is shown at a time; a tap while one is showing does nothing.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        dialog = DialogUtil.showEndSportDialog(getActivity(),
                resId, new BaseDialog.ICallBack() {
                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onConfirm() {
                        // Confirming the short-workout tip reports onPauseChanged(false);
                        // cancelling does nothing here.
                        controllerListener.onPauseChanged(false);
                    }
                });
    }

    private void updateSoundIcon() {
        int iconRes;
        if (soundOn) {
            iconRes = R.mipmap.I2;
        } else {
            iconRes = R.mipmap.J2;
        }

        UiUtil.setImageResourceIfValid(ivSound, iconRes);
    }

    private void refreshSportData() {
        if (!soundOn) {
            // Speech happens only while soundOn is false and sportTime is a positive multiple of
            // speakIntervalSeconds. With 600, it speaks at 600 and 1200 seconds, passing minutes:
            // 1200 / 60 = 20.
            if (sportTime >= speakIntervalSeconds && sportTime % speakIntervalSeconds == 0) {
                SpeechUtils.getInstance(getAppContext()).speak(String.format(getString(R.string.P8),
                        sportTime / 60));
            }
        }

        // Formats hours:minutes:seconds. For example, 3725 gives 01:02:05, since 3725/3600 = 1,
        // 125/60 = 2 and 3725%60 = 5.
        String timeStr = String.format("%02d:%02d:%02d", sportTime / 3600, (sportTime % 3600) / 60, sportTime % 60);
        String result = getString(R.string.J8, timeStr);
        // Within the surrounding string, the time substring is enlarged 1.73 times and coloured.
        UiUtil.setTextIfNotEmpty(tvTime, buildTimeSpan(result, 1.73f, timeStr));

        String heartRate = this.heartRate == 0 ? "--" : String.valueOf(this.heartRate);
        UiUtil.setTextIfNotEmpty(tvHeartRate, heartRate);
        UiUtil.setVisible(tvHeartRateHint, this.heartRate > 0);

        // Only a time goal is acted on, and goalValue is compared in minutes. A goal of 30 fires
        // once sportTime reaches 1800. Other goal types and a goal of zero or less do nothing.
        float distanceToReach = GlobalSetting.setting.goalValue;
        if (distanceToReach > 0) {
            switch (GlobalSetting.setting.goalType) {
                case TIME:
                    if (sportTime / 60 >= distanceToReach) {
                        showEndDialog();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private SpannableString buildTimeSpan(String content, float timeSizeMultiplier, String timeStr) {
        return SpanStringUtil.getSizedColorSpan(
                getResources(),
                R.color.d,
                timeSizeMultiplier,
                content,
                timeStr);
    }

    /**
     * Shows the goal-reached dialog at most once per fragment instance, even though
     * refreshSportData checks the goal on every tick.
     */
    public boolean endDialogShown = false;

    private void showEndDialog() {
        if (endDialogShown) {
            return;
        }
        endDialogShown = true;

        // Cancel resets the global goal setting and reports onPauseChanged(true). Confirm changes
        // no state here.
        DialogUtil.showLeftRightDialog(getActivity(), new BaseDialog.ICallBack() {
            @Override
            public void onCancelClick() {
                GlobalSetting.reset();
                controllerListener.onPauseChanged(true);
            }

            @Override
            public void onConfirm() {

            }
        });
    }

    /**
     * The plain heart-rate feed. It is ignored while paused, and also when the function list says
     * the device supports sport interaction; interactionCallBack then supplies the readings.
     * Values outside 30..254 are dropped.
     */
    public final RealHeartRateCallBack heartRateCallBack = new RealHeartRateCallBack() {
        @Override
        public void onData(int heartRateVal) {
            if (!running) return;
            FunctionList functionList = DataManager.getFunctionList();
            if (functionList != null && functionList.isSupportSportInteraction()) {
                return;
            }

            if (heartRateVal < 30 || heartRateVal >= 255) {
                return;
            }

            heartRate = heartRateVal;

            String heartRate = NoMapBottomFragment.this.heartRate == 0 ? "--" : String.valueOf(NoMapBottomFragment.this.heartRate);
            UiUtil.setTextIfNotEmpty(tvHeartRate, heartRate);
            UiUtil.setVisible(tvHeartRateHint, NoMapBottomFragment.this.heartRate > 0);

            // Stores at most one sample every 10 seconds. The timestamp is in seconds, while
            // lastRecordTime stays in milliseconds.
            if (System.currentTimeMillis() - lastRecordTime >= 10 * 1000) {
                heartRateRecords.add(new DbHeartRate(System.currentTimeMillis() / 1000, heartRateVal));
                lastRecordTime = System.currentTimeMillis();
            }
        }
    };

    /**
     * Pause and resume from the device do what the buttons do, but skip the debounce and pass true
     * to the listener.
     */
    public final ExerciseStateCallBack.ICallBack exerciseStateCallBack = new ExerciseStateCallBack.ICallBack() {
        @Override
        public void onPause() {
            running = false;
            updateControlButtons();
            controllerListener.onStopChanged(true);
        }

        @Override
        public void onResume() {
            running = true;
            updateControlButtons();
            controllerListener.onFinishChanged(true);
        }

        @Override
        public void onStart() {

        }

        // A stop from the device turns interaction off and reports true for workouts of 60 seconds
        // or more and false for shorter ones, the same split as tryEndSport and its tip dialog.
        @Override
        public void onStop() {
            supportsInteraction = false;
            if (sportTime >= minSportSeconds) {
                controllerListener.onPauseChanged(true);
            } else {
                controllerListener.onPauseChanged(false);
            }
        }
    };

    public final ConnectCallback.ICallBack connectCallBack = new ConnectCallback.ICallBack() {
        @Override
        public void onDisconnected() {
            // On disconnect the reading is cleared, so the label shows "--" and the hint is
            // hidden, and interaction is turned off.
            heartRate = 0;
            String text = heartRate == 0 ? "--" : String.valueOf(heartRate);
            UiUtil.setTextIfNotEmpty(tvHeartRate, text);
            UiUtil.setVisible(tvHeartRateHint, heartRate > 0);

            supportsInteraction = false;
            controllerListener.onAutoPauseChanged(false);
        }

        @Override
        public void onConnected() {

        }

        @Override
        public void onConnecting() {

        }
    };

    public SportInteractionCallBack interactionCallBack = new SportInteractionCallBack() {
        @Override
        public void onData(SportInteraction sportInteraction) {
            // A packet counts only when its time field equals the host's map state; a mismatch
            // turns interaction off and stops here. A match turns interaction on before the
            // running and range checks, so it stays on even while paused.
            if (sportInteraction.getTime() != noMapView.getMapState()) {
                supportsInteraction = false;
                controllerListener.onAutoPauseChanged(false);
                return;
            }

            supportsInteraction = true;
            controllerListener.onAutoPauseChanged(true);

            if (!running || !supportsInteraction) {
                return;
            }

            if (sportInteraction.getHr() < 30 || sportInteraction.getHr() >= 255) {
                return;
            }

            heartRate = sportInteraction.getHr();
            String text = heartRate == 0 ? "--" : String.valueOf(heartRate);
            UiUtil.setTextIfNotEmpty(tvHeartRate, text);
            UiUtil.setVisible(tvHeartRateHint, heartRate > 0);

            if (heartRate < 30 || heartRate >= 255) {
                return;
            }
            // This feed shares lastRecordTime with the plain heart-rate feed, so the two together
            // store at most one sample every ten seconds.
            if (System.currentTimeMillis() - lastRecordTime >= 10 * 1000) {
                heartRateRecords.add(new DbHeartRate(System.currentTimeMillis() / 1000, heartRate));
                lastRecordTime = System.currentTimeMillis();
            }
        }
    };
    // endregion

}
