/*
 * Runs a phone-side workout screen for an exercise recorded by a connected device without a map.
 * It shows a spoken countdown, then the live steps, heart rate, distance, calories and duration
 * the device pushes, with pause, continue, end and lock controls. initTitle reads the intent and
 * either starts the countdown or, if the device has already started the exercise, goes straight to
 * the sport view. initTitleListeners registers the device data callback and the connection
 * callback, and onDestroy removes them. The flags isExerciseAlreadyStarted, isRecordPause and
 * isFinishing are shared by clicks, callbacks and mHandler messages, and each local state change
 * is sent to the device through sportRealTimeChange.
 */
package com.valvivia.zmoofit.moudle.home.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.ExerciseMode;
import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.constans.ExerciseStateEnum;
import com.veldetra.sdk.bean.constans.ExerciseTypeEnum;
import com.veldetra.sdk.callback.biz.NoScreenSportDataCallBack;
import com.veldetra.sdk.callback.impl.listener.NoScreenSportDataListener;
import com.veldetra.sdk.callback.manager.ListenerRouter;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.MvpTitleActivity;
import com.valvivia.zmoofit.bean.sport.SportTypeItem;
import com.valvivia.zmoofit.component.LockScreenView;
import com.valvivia.zmoofit.component.RoundView;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.home.presenter.NoMapSportModelPresenter;
import com.valvivia.zmoofit.moudle.home.view.INoMapSportModelView;
import com.valvivia.zmoofit.moudle.sport.callback.OnCountDownListener;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.ConnectCallback;
import com.valvivia.zmoofit.sdk.manager.ANTFunctionManager;
import com.valvivia.zmoofit.util.BaseDialog;
import com.valvivia.zmoofit.util.DialogUtil;
import com.valvivia.zmoofit.util.SpeechUtils;
import com.valvivia.zmoofit.util.ui.ToastUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

public class NoMapSportModelActivity extends MvpTitleActivity<INoMapSportModelView, NoMapSportModelPresenter> implements
		INoMapSportModelView {
	/**
	 * Read from the "bean" intent extra in initTitle. When it is null, all four metrics are shown
	 * and sportRealTimeChange sends nothing to the device.
	 */
	public SportTypeItem sportTypeItem;

	//开启常亮
	public PowerManager.WakeLock mWakeLock;

	/**
	 * Set in startCountDown. handleCountDown calls it with -1 one second after "GO", and any
	 * negative value opens the sport view.
	 */
	public OnCountDownListener mOnCountDownListener;
	/**
	 * Holds the single end-of-sport dialog. showErrorDialog and showFinishDialog do nothing while
	 * it is showing, so repeated end requests do not stack dialogs.
	 */
	public Dialog tipsDialog;

	/**
	 * 锁按钮
	 */
	@BindView(R.id.iv_activity_no_map_sport_model_lock)
	ImageView ivLock;

	/**
	 * 状态提醒声音开关
	 * 默认打开
	 */
	@BindView(R.id.iv_activity_no_map_sport_model_sound)
	ImageView ivSound;

	/**
	 * 继续、播放按钮
	 */
	@BindView(R.id.iv_activity_no_map_sport_model_continue)
	ImageView ivSportContinue;

	/**
	 * 结束按钮
	 */
	@BindView(R.id.iv_activity_no_map_sport_model_end)
	RoundView ivSportEnd;

	/**
	 * 暂停按钮
	 */
	@BindView(R.id.iv_activity_no_map_sport_model_pause)
	ImageView ivSportPause;

	/**
	 * 锁屏界面
	 */
	@BindView(R.id.lockScreenView)
	LockScreenView lockScreenView;

	//倒计时界面
	@BindView(R.id.rl_activity_no_map_sport_model_number)
	RelativeLayout rlNumber;
	/**
	 * Holds the metrics and controls. It is always shown opposite rlNumber, the countdown layer.
	 */
	@BindView(R.id.rl_activity_no_map_sport_model_sport)
	RelativeLayout rlSport;

	/**
	 * 距离提示布局
	 */
	@BindView(R.id.tv_activity_no_map_sport_model_distance)
	TextView tvDistance;

	/**
	 * 心率提示布局
	 */
	@BindView(R.id.tv_activity_no_map_sport_model_heart)
	TextView tvHeart;

	/**
	 * 卡路里提示布局
	 */
	@BindView(R.id.tv_activity_no_map_sport_model_kcal)
	TextView tvKcal;

	/**
	 * Shows the countdown digits and finally "GO".
	 */
	@BindView(R.id.tv_activity_no_map_sport_model_number)
	TextView tvNumber;

	/**
	 * 步数提示布局
	 */
	@BindView(R.id.tv_activity_no_map_sport_model_step)
	TextView tvStep;

	/**
	 * 时间提示布局
	 */
	@BindView(R.id.tv_activity_no_map_sport_model_time)
	TextView tvTime;

	/**
	 * 禁锢触摸界面容器
	 */
	@BindView(R.id.rl_activity_no_map_sport_model_lock)
	View viewLock;

	//是否锁屏
	public boolean isLock = false;
	//是否开始
	public boolean isExerciseAlreadyStarted = false;
	//是否暂停
	public boolean isRecordPause = false;
	//是否结束
	public boolean isFinishing = false;

	/**
	 * The last values taken from the device callback. tryFinishSport and
	 * checkUnbindRecordDurationInfo read them.
	 */
	public int mSteps = 0;
	/**
	 * Heart rate after clamping; readings outside 30..254 are stored as 0.
	 */
	public int mHeart = 0;
	/**
	 * The device distance divided by 1000 and shown in km; tryFinishSport multiplies it back by
	 * 1000 for its 100 check.
	 */
	public double mDistance = 0;
	public int mCalories = 0;
	/**
	 * Duration in seconds; callers multiply by 1000 before formatting or comparing in
	 * milliseconds.
	 */
	public int mDuration = 0;

	//设备是否已连接
	public boolean isConnected = true;
	//声音开关，默认打开
	public boolean isSoundOpen = true;

	public final float mAccuracy = 100f;
	public final long GAP_TIME = 60;

	//3,2,1,go
	public int countdownTime = 3;

	//重新连接后需要同步设备的运动状态
	public boolean isSyncRealTimeData = false;

	/**
	 * Bound to the main looper, so both message kinds run on the UI thread where they touch views.
	 * What 1 is one countdown tick and what 2 is the 12-hour check. onDestroy clears both.
	 */
	public final Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					handleCountDown();
					break;
				case 2:
					// What 2 is posted 12 hours after the record starts. It ends the record only
					// if the device-reported duration has also reached 12 hours, and it is not
					// posted again.
					checkUnbindRecordDurationInfo();//判断是否超过12小时
					break;
				default:
					break;
			}
		}
	};

	/**
	 * On disconnect during a running, unpaused exercise, this switches to the paused controls
	 * locally without sending a state to the device. On reconnect it sets isSyncRealTimeData, so
	 * the next data packet brings the pause state back in line with the device.
	 */
	public final ConnectCallback.ICallBack isConnectedCallback = new ConnectCallback.ICallBack() {
		@Override
		public void onDisconnected() {
			if (isExerciseAlreadyStarted && !isFinishing && !isRecordPause) {
				isRecordPause = true;
				ivSportPause.setVisibility(View.GONE);
				ivSportContinue.setVisibility(View.VISIBLE);
				ivSportEnd.setVisibility(View.VISIBLE);
				ToastUtil.showToast(getApplicationContext(), getString(R.string.v6));
			}
		}

		@Override
		public void onConnected() {
			if (isExerciseAlreadyStarted && !isFinishing) {
				isSyncRealTimeData = true;
			}
		}

		@Override
		public void onConnecting() {

		}
	};

	/**
	 * 步数，心率，距离，卡路里回调
	 */
	public final NoScreenSportDataCallBack onNoScreenSportDataCallBack = data -> {
		// Handles each device data packet. Flags and fields are updated on the calling thread, and
		// all view work goes through runOnUiThread.
		if (null == data) return;
		if (isFinishing) return;
		// An exit status from the device closes the screen with a toast.
		if (ExerciseStateEnum.getExerciseStateByValue(data.getStatus()) == ExerciseStateEnum.STATE_EXIT) {
			ToastUtil.showToast(this, getString(R.string.i8));
			finish();
		}
		// Runs once after a reconnection. If the device reports pause, the paused controls are
		// shown. Otherwise, if the screen is still locally paused, continueView resumes it, which
		// again checks the connection and sends STATE_RESUME.
		if (isSyncRealTimeData) {
			isSyncRealTimeData = false;
			ExerciseStateEnum realTime = ExerciseStateEnum.getExerciseStateByValue(data.getStatus());//绑定实时状态
			if (null != realTime) {
				if (realTime == ExerciseStateEnum.STATE_PAUSE) {
					isRecordPause = true;
					runOnUiThread(() -> {
						ivSportPause.setVisibility(View.GONE);
						ivSportContinue.setVisibility(View.VISIBLE);
						ivSportEnd.setVisibility(View.VISIBLE);
					});
				} else {
					if (isRecordPause) {
						runOnUiThread(this::continueView);
					}
				}
			}
		}
		int mHeart = data.getHeartRate();
		// Example: a reading of 28 or 255 becomes 0 and shows "--", while 72 stays 72.
		int heart = mHeart >= 30 && mHeart < 255 ? mHeart : 0;
		this.mSteps = data.getSteps();
		this.mHeart = heart;
		// Example: a device distance of 2350 becomes 2.35 and is shown as "2.35" km.
		this.mDistance = data.getDistance() / 1000.0;
		this.mCalories = data.getCalories();
		this.mDuration = data.getDuration();

		// Types outside isHaveGPS update only heart and calories. An unknown type code updates
		// none of the four, but the time still updates.
		runOnUiThread(() -> {
			int mSteps = data.getSteps();
			int mHeartRate = heart;
			int mCalories = data.getCalories();
			double mDistance = data.getDistance() / 1000.0;
			int mDuration = data.getDuration();
			if (null == sportTypeItem) {
				showSteps(mSteps);
				showDistance(mDistance);
				showHeart(mHeartRate);
				showCalories(mCalories);
			} else {
				ExerciseTypeEnum type = ExerciseTypeEnum.getExerciseTypeByValue(sportTypeItem.getType());
				if (null != type) {
					if (isHaveGPS(type)) {
						showSteps(mSteps);
						showDistance(mDistance);
						showHeart(mHeartRate);
						showCalories(mCalories);
					} else {
						showHeart(mHeartRate);
						showCalories(mCalories);
					}
				}
			}

			// The device reports seconds, and showTime expects milliseconds.
			showTime(mDuration * 1000L);
		});
	};

	/**
	 * Puts the running controls and placeholder values in place. initTypeView decides which metric
	 * views are visible before the placeholders are written.
	 */
	private void resetSportView() {
		rlNumber.setVisibility(View.GONE);
		rlSport.setVisibility(View.VISIBLE);
		ivSportPause.setVisibility(View.VISIBLE);
		ivSportContinue.setVisibility(View.GONE);
		ivSportEnd.setVisibility(View.GONE);
		initTypeView();
		if (null != sportTypeItem) {
			if (isHaveGPS(ExerciseTypeEnum.getExerciseTypeByValue(sportTypeItem.getType()))) {
				showDistance(0.0);
			} else {
				showSteps(0);
			}
		} else {
			showSteps(0);
			showDistance(0.0);
		}
		showHeart(0);
		showCalories(0);
		showTime(0L);
	}

	/**
	 * The countdown length comes from the device function list but is never below 3. A device
	 * value of 5 counts 5..1, and a value of 0 or no list counts 3..1. The first number is spoken
	 * here, and each later tick is What 1 one second apart.
	 */
	private void startCountDown() {
		FunctionList functionList = DataManager.getFunctionList();
		countdownTime = 3;
		if (null != functionList) {
			countdownTime = Math.max(3, functionList.getSportCountDownSeconds());
		}
		rlNumber.setVisibility(View.VISIBLE);
		rlSport.setVisibility(View.GONE);
		tvNumber.setText(String.valueOf(countdownTime));

		SpeechUtils.getInstance(getApplicationContext()).speak(String.valueOf(countdownTime));
		mOnCountDownListener = leftTime -> {
			if (leftTime < 0) {
				showSportView();
			}
		};
		mHandler.sendEmptyMessageDelayed(1, 1000);
	}

	/**
	 * Records the connection state at start; continueView queries the connection itself rather
	 * than using this field.
	 */
	public final void initDeviceFunction() {
		isConnected = HBManager.getInstance().isDeviceConnected();
	}

	/**
	 * Example: mDuration 43200 s becomes 43,200,000 ms, which meets the 12-hour limit and
	 * completes the record.
	 */
	public final void checkUnbindRecordDurationInfo() {
		long recordDuration = mDuration * 1000L;
		//最多12个小时 12 * 60 * 60 * 1000
		if (recordDuration >= 43200000L) {
			onRecordComplete(true);
		}
	}

	@Override
	public NoMapSportModelPresenter createPresenter() {
		return new NoMapSportModelPresenter();
	}

	/**
	 * 结束运动前检查距离和时长是否足够
	 */
	public final void tryFinishSport() {
		// Called from the end button's onFinish. The four isHaveGPS types need at least 100
		// (mDistance * 1000) and 60 s; all other types need only 60 s. Example: mDistance 0.08
		// gives 80, so the t8 error dialog appears, and confirming it discards the record. The GPS
		// distance rule is checked before duration.
		if (isFinishing) {
			return;
		}
		long recordDuration = mDuration * 1000L;
		boolean haveGps = false;
		if (null != sportTypeItem) {
			ExerciseTypeEnum type = ExerciseTypeEnum.getExerciseTypeByValue(sportTypeItem.getType());
			if (null != type) {
				haveGps = isHaveGPS(type);
			}
		}
		if (haveGps) {
			if (mDistance * 1000.0 < 100.0) {
				showErrorDialog(R.string.t8);
				return;
			}
			if (recordDuration < 60000L) {
				showErrorDialog(R.string.L8);
				return;
			}
			showFinishDialog();
			return;
		}
		if (recordDuration < 60000L) {
			showErrorDialog(R.string.L8);
			return;
		}
		showFinishDialog();
	}

	/**
	 * isFinishing is set first so that later data packets, clicks and reconnects are ignored. Exit
	 * is then sent to the device and the 12-hour check is cancelled. Both values of isComplete end
	 * in finish(); isComplete only chooses whether stopView is used.
	 */
	public final void onRecordComplete(boolean isComplete) {
		isFinishing = true;
		sportRealTimeChange(ExerciseStateEnum.STATE_EXIT);
		mHandler.removeMessages(2);
		if (isComplete) {
			stopView();
			return;
		}
		finish();
	}

	/**
	 * Example starting from 3: ticks show 2, then 1, then "GO". One second after "GO" the listener
	 * receives -1. No tick is posted after 0, so the count never goes negative.
	 */
	public final void handleCountDown() {
		countdownTime--;
		if (countdownTime > 0) {
			tvNumber.setText(String.valueOf(countdownTime));
			SpeechUtils.getInstance(getApplicationContext()).speak(String.valueOf(countdownTime));
			mHandler.sendEmptyMessageDelayed(1, 1000);
		} else if (countdownTime == 0) {
			tvNumber.setText("GO");
			SpeechUtils.getInstance(getApplicationContext()).speak("go");
			mHandler.postDelayed(() -> {
				if (mOnCountDownListener != null) {
					mOnCountDownListener.onCountDownTick(-1);
				}
			}, 1000);
		}
	}

	/**
	 * 是否为显示步数和距离的运动类型
	 *
	 * @param type
	 * @return
	 */
	public final boolean isHaveGPS(ExerciseTypeEnum type) {
		// True only for fast walk, run, mountaineering and indoor running. These types show steps
		// and distance and have the distance rule in tryFinishSport.
		if (type == null) return false;
		if (type == ExerciseTypeEnum.TYPE_WALK_FAST ||
				type == ExerciseTypeEnum.TYPE_RUN ||
				type == ExerciseTypeEnum.TYPE_MOUNTAINEERING ||
				type == ExerciseTypeEnum.TYPE_INDOOR_RUNNING) {
			return true;
		}
		return false;
	}

	/**
	 * A null item shows all four metrics, and an unknown type code hides all four. Known types
	 * always show heart and calories, and show steps and distance only when isHaveGPS is true.
	 */
	public final void initTypeView() {
		if (null == sportTypeItem) {
			tvStep.setVisibility(View.VISIBLE);
			tvDistance.setVisibility(View.VISIBLE);
			tvHeart.setVisibility(View.VISIBLE);
			tvKcal.setVisibility(View.VISIBLE);
			return;
		}
		ExerciseTypeEnum type = ExerciseTypeEnum.getExerciseTypeByValue(sportTypeItem.getType());
		if (null == type) {
			tvStep.setVisibility(View.GONE);
			tvDistance.setVisibility(View.GONE);
			tvHeart.setVisibility(View.GONE);
			tvKcal.setVisibility(View.GONE);
			return;
		}
		if (isHaveGPS(type)) {
			tvStep.setVisibility(View.VISIBLE);
			tvDistance.setVisibility(View.VISIBLE);
		} else {
			tvStep.setVisibility(View.GONE);
			tvDistance.setVisibility(View.GONE);
		}
		tvHeart.setVisibility(View.VISIBLE);
		tvKcal.setVisibility(View.VISIBLE);
	}

	/**
	 * Called when the countdown ends. It stops any ongoing speech before showing the zeroed
	 * metrics and starting the record.
	 */
	public final void showSportView() {
		rlNumber.setVisibility(View.GONE);
		rlSport.setVisibility(View.VISIBLE);
		SpeechUtils.getInstance(getApplicationContext()).stop();
		resetSportView();
		startRecord();
	}

	@Override
	public int getLayoutId() {
		return R.layout.l0;
	}

	/**
	 * Ignored before the start, while already paused, or while finishing. Otherwise the device is
	 * told to pause and the continue and end buttons replace pause.
	 */
	public final void pauseView() {
		if (!isExerciseAlreadyStarted) {
			return;
		}
		if (isRecordPause) {
			return;
		}
		if (isFinishing) {
			return;
		}

		isRecordPause = true;
		sportRealTimeChange(ExerciseStateEnum.STATE_PAUSE);
		ivSportPause.setVisibility(View.GONE);
		ivSportContinue.setVisibility(View.VISIBLE);
		ivSportEnd.setVisibility(View.VISIBLE);
	}

	/**
	 * Resuming requires a live device connection; without one a toast appears and the screen stays
	 * paused.
	 */
	public final void continueView() {
		if (!isExerciseAlreadyStarted) {
			return;
		}
		if (!isRecordPause) {
			return;
		}
		if (isFinishing) {
			return;
		}
		if (!HBManager.getInstance().isDeviceConnected()) {
			ToastUtil.showToast(getApplicationContext(), getString(R.string.v6));
			return;
		}

		isRecordPause = false;
		sportRealTimeChange(ExerciseStateEnum.STATE_RESUME);

		ivSportPause.setVisibility(View.VISIBLE);
		ivSportContinue.setVisibility(View.GONE);
		ivSportEnd.setVisibility(View.GONE);
	}

	public final void stopView() {
		finish();
	}

	@Override
	public void initTitle() {
		// Reads the "bean", "isExerciseAlreadyStarted", "deviceStatus" and "duration" extras.
		sportTypeItem = (SportTypeItem) getIntent().getSerializableExtra("bean");
		if (null != sportTypeItem) {
			titleLayout.setTextTitle(sportTypeItem.getText());
		}
		initDeviceFunction();
		if (getIntent().getBooleanExtra("isExerciseAlreadyStarted", false)) {
			//设备上的运动已经开始，直接进入运动界面
			isExerciseAlreadyStarted = true;
			// The int extra is narrowed to a byte before being compared with the pause state
			// value. A missing extra defaults to -1.
			isRecordPause = (byte) getIntent().getIntExtra("deviceStatus", -1) == ExerciseStateEnum.STATE_PAUSE.getValue();
			int duration = getIntent().getIntExtra("duration", 0);
			// The duration is in seconds. Zero or a negative value leaves mDuration at 0.
			if (duration > 0) {
				mDuration = duration;
			}
			resetSportView();
			if (isRecordPause) {
				ivSportPause.setVisibility(View.GONE);
				ivSportContinue.setVisibility(View.VISIBLE);
				ivSportEnd.setVisibility(View.VISIBLE);
			} else {
				ivSportPause.setVisibility(View.VISIBLE);
				ivSportContinue.setVisibility(View.GONE);
				ivSportEnd.setVisibility(View.GONE);
			}
			if (duration > 0) {
				showTime(duration * 1000L);
			}
			// When joining a running exercise, the 12-hour timer starts now. The check it triggers
			// still compares the device duration.
			mHandler.sendEmptyMessageDelayed(2, 43200000);//最多12个小时
			return;
		}
		// A fresh exercise starts with the countdown, and startRecord runs only after it ends.
		startCountDown();
	}

	/**
	 * 通知设备运动状态
	 *
	 * @param mode
	 */
	public final void sportRealTimeChange(ExerciseStateEnum mode) {
		// Nothing is sent when there is no item or its type code is unknown.
		if (null == sportTypeItem) {
			return;
		}
		ExerciseTypeEnum type = ExerciseTypeEnum.getExerciseTypeByValue(sportTypeItem.getType());
		if (null == type) return;
		ExerciseMode exerciseMode = new ExerciseMode(type, mode, 0);
		ANTFunctionManager.getInstance().setExerciseMode(exerciseMode);
	}

	@Override
	public void initTitleListeners() {
		super.initTitleListeners();
		if (null != lockScreenView) {
			lockScreenView.setICallBack(() -> changeLockModeBG(false));
		}
		if (isExerciseAlreadyStarted && !isFinishing) {
			changeKeepScreenOn(true);
		}
		initTypeView();
		if (null != sportTypeItem) {
			ExerciseTypeEnum type = ExerciseTypeEnum.getExerciseTypeByValue(sportTypeItem.getType());
			if (null != type && isHaveGPS(type)) {
				showSteps(0);
				showDistance(0.0);
			}
		} else {
			showSteps(0);
			showDistance(0.0);
		}
		if (tvHeart.getVisibility() == View.VISIBLE) {
			showHeart(0);
		}
		if (tvKcal.getVisibility() == View.VISIBLE) {
			showCalories(0);
		}
		showTime(0L);
		// Only the RoundView onFinish callback ends the sport; a plain onClick just shows a toast.
		ivSportEnd.setICallBack(new RoundView.ICallBack() {
			@Override
			public void onFinish() {
				tryFinishSport();
			}

			@Override
			public void onClick() {
				ToastUtil.showToast(getApplicationContext(), R.string.y8);
			}
		});
		// Both registrations are undone in onDestroy.
		ListenerRouter.from(NoScreenSportDataListener.class).setCallBack(onNoScreenSportDataCallBack);
		CallBackManager.getInstance().addConnectCallback(isConnectedCallback);
	}

	/**
	 * Locking shows the touch-blocking view and hides every control, including the lock icon.
	 * Unlocking restores the buttons that match the finishing or pause state. Screen keep-on
	 * follows the lock, so unlocking clears it until the next onResume.
	 */
	public final void changeLockModeBG(boolean lock) {
		isLock = lock;
		if (null != viewLock) {
			UiUtil.setVisible(viewLock, lock);
		}
		if (isLock) {
			UiUtil.setVisible(ivSportEnd, false);
			UiUtil.setVisible(ivSportContinue, false);
			UiUtil.setVisible(ivSportPause, false);
			UiUtil.setVisible(ivLock, false);
		} else {
			UiUtil.setVisible(ivLock, true);
			if (isFinishing) {
				UiUtil.setVisible(ivSportEnd, false);
				UiUtil.setVisible(ivSportContinue, false);
				UiUtil.setVisible(ivSportPause, false);
			} else {
				if (isRecordPause) {
					UiUtil.setVisible(ivSportContinue, true);
					UiUtil.setVisible(ivSportPause, false);
					UiUtil.setVisible(ivSportEnd, true);
				} else {
					UiUtil.setVisible(ivSportPause, true);
					UiUtil.setVisible(ivSportContinue, false);
					UiUtil.setVisible(ivSportEnd, false);
				}
			}

		}
		changeKeepScreenOn(lock);
	}

	/**
	 * The dialog's confirm ends the record without completing it.
	 */
	public final void showErrorDialog(int tips) {
		if (null != tipsDialog && tipsDialog.isShowing()) {
			return;
		}
		tipsDialog = DialogUtil.showEndSportDialog(this, tips,
				new BaseDialog.ICallBack() {
					@Override
					public void onConfirm() {
						onRecordComplete(false);
					}

					@Override
					public void onCancelClick() {

					}
				});
	}

	/**
	 * The dialog's confirm completes the record.
	 */
	public final void showFinishDialog() {
		if (null != tipsDialog && tipsDialog.isShowing()) {
			return;
		}
		tipsDialog = DialogUtil.showEndSportDialog(this, R.string.u8,
				new BaseDialog.ICallBack() {
					@Override
					public void onConfirm() {
						onRecordComplete(true);
					}

					@Override
					public void onCancelClick() {

					}
				});
	}

	/**
	 * Only the first call starts the record. It sends start to the device and schedules the
	 * 12-hour check.
	 */
	public final void startRecord() {
		if (isExerciseAlreadyStarted) {
			return;
		}
		isExerciseAlreadyStarted = true;
		isRecordPause = false;
		sportRealTimeChange(ExerciseStateEnum.STATE_START);
		mHandler.sendEmptyMessageDelayed(2, 43200000);//最多12个小时   12 * 60 * 60 * 1000
	}

	/**
	 * Values of 0 or less show "--". The unit label goes on a second line.
	 */
	public final void showCalories(int mCalories) {
		UiUtil.setText(tvKcal, (mCalories > 0 ? mCalories : "--") + "\n" + "kcal");
	}

	/**
	 * 距离
	 *
	 * @param mDistance
	 */
	public final void showDistance(double mDistance) {
		// Example: 2.5 is shown as "2.50". Formatting uses the default locale, so the decimal mark
		// depends on the device settings.
		UiUtil.setText(tvDistance, (mDistance > 0 ? String.format("%.2f", mDistance) : "--") + "\n" + "km");
	}

	public final void showHeart(int mHeart) {
		UiUtil.setText(tvHeart, (mHeart > 0 ? mHeart : "--") + "\n" + "bpm");
	}

	/**
	 * 是否保持常亮
	 *
	 * @param on
	 */
	public final void changeKeepScreenOn(boolean on) {
		// Sets the window flag and also holds a wake lock, which is created once and reused.
		// Acquire and release check isHeld, so repeated calls in either direction do not unbalance
		// it.
		if (on) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
			if (mWakeLock == null) {
				PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
				mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
						"NoMapSport:WakeLock");
			}
			if (null != mWakeLock && !mWakeLock.isHeld()) {
				mWakeLock.acquire();
			}
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			if (null != mWakeLock && mWakeLock.isHeld()) {
				mWakeLock.release();
			}
		}
	}

	public final void showSteps(int mSteps) {
		UiUtil.setText(tvStep, (mSteps > 0 ? mSteps : "--") + "\n" + getString(R.string.r6));
	}

	/**
	 * 时间
	 *
	 * @param millis
	 */
	public final void showTime(long millis) {
		// Example: 3,725,000 ms is 3725 s and shows "01:02:05". Hours are not capped, so 100 hours
		// shows "100:00:00".
		long seconds = millis / 1000;
		long h = seconds / 3600;
		long m = (seconds % 3600) / 60;
		long s = seconds % 60;
		String format = String.format("%02d:%02d:%02d", h, m, s);
		UiUtil.setText(tvTime, format);
	}

	@OnClick(R.id.iv_activity_no_map_sport_model_continue)
	public void onContinueClick() {
		// Clicks are ignored while locked; the same rule applies to pause.
		if (isLock) {
			return;
		}
		continueView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		// Releases the screen lock, drops all pending countdown and 12-hour messages, and
		// unregisters both callbacks, so no late packet reaches this screen.
		super.onDestroy();
		changeKeepScreenOn(false);
		if (mWakeLock != null) {
			mWakeLock = null;
		}
		mHandler.removeCallbacksAndMessages(null);
		ListenerRouter.from(NoScreenSportDataListener.class).setCallBack(null);
		CallBackManager.getInstance().removeConnectCallback(isConnectedCallback);
		mHandler.removeMessages(1);
	}

	/**
	 * 解锁 预览运动界面
	 */
	@OnClick(R.id.iv_activity_no_map_sport_model_lock)
	public void onLockClick() {
		// Toggles the lock; the unlock path is the same one the LockScreenView callback uses.
		if (isLock) {
			changeLockModeBG(false);
			return;
		}
		changeLockModeBG(true);
	}

	@Override
	public void onPause() {
		super.onPause();
		// While locked, the screen stays on even when the activity is paused.
		if (!isLock) {
			changeKeepScreenOn(false);
		}
	}

	@OnClick(R.id.iv_activity_no_map_sport_model_pause)
	public void onPauseClick() {
		if (isLock) {
			return;
		}
		pauseView();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isExerciseAlreadyStarted && !isFinishing) {
			changeKeepScreenOn(true);
		}
	}

	@OnClick(R.id.iv_activity_no_map_sport_model_sound)
	public void onSoundClick() {
		// Toggles isSoundOpen and swaps the icon to match.
		boolean open = isSoundOpen;
		isSoundOpen = !open;
		ivSound.setImageResource(!open ? R.mipmap.J2 : R.mipmap.I2);
	}

	/**
	 * Back is swallowed. The screen closes through the end dialogs, the 12-hour check or a device
	 * exit status.
	 */
	@Override
	public void onBackPressed() {
	}
}
