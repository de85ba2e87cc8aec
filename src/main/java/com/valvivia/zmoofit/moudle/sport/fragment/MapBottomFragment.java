/*
 * Runs the bottom panel of a live workout map: elapsed time, distance, calories, heart rate, pace
 * and GPS icon, plus the pause, continue, end, lock, mute and simple-mode controls. onAttach
 * requires the host to implement IMapView. The static MapControllerListener must be set before
 * initListeners, because most paths call it without a null check. The host drives the panel
 * through onSportTick, which adds one second, redraws, speaks announcements and checks the goal,
 * and through updateGpsStatus and accumulateDistance. Heart rate comes from either real-time
 * callbacks or device interaction data, sampled into a list. Time, distance and calories survive
 * recreation through the saved-instance Bundle.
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

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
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
import com.valvivia.zmoofit.moudle.sport.callback.MapControllerListener;
import com.valvivia.zmoofit.moudle.sport.view.IMapView;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.ConnectCallback;
import com.valvivia.zmoofit.sdk.callback.ExerciseStateCallBack;
import com.valvivia.zmoofit.util.BaseDialog;
import com.valvivia.zmoofit.util.DialogUtil;
import com.valvivia.zmoofit.util.GlobalSetting;
import com.valvivia.zmoofit.util.SpanStringUtil;
import com.valvivia.zmoofit.util.SpeechUtils;
import com.valvivia.zmoofit.util.StringUtil;
import com.valvivia.zmoofit.util.UnitChangeUtil;
import com.valvivia.zmoofit.util.map.LocationUtil;
import com.valvivia.zmoofit.util.map.MultipleSportDataManager;
import com.valvivia.zmoofit.util.ui.ToastUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MapBottomFragment extends BaseFragment {

  private boolean isMetricUnit;
  private boolean isSimpleMode; // 试试运动精简界面
  private boolean isSoundMuted; // 运动声音播报
  private boolean isLocked;
  /**
   * Starts true, so recording is on from the first tick. toggleSport and the pause and resume
   * callbacks flip it, and distance and heart rate only accumulate while it is true.
   */
  private boolean isRunning = true;
  /**
   * Set only by updateGpsStatus. While it is false, accumulateDistance adds nothing.
   */
  private boolean isLocationValid = false;
  /**
   * Accuracy status of the last location. updateSportInfo maps 1, 0 and -1 to icons and leaves the
   * icon unchanged for any other value.
   */
  private int gpsStatus = 1;

  @BindView(5554)
  RelativeLayout relBottom;
  // 试试运动 均速 心率
  @BindView(5323)
  TextView tvDistance;
  @BindView(5324)
  TextView tvDistanceUnit;
  @BindView(5491)
  TextView tvTime;
  @BindView(5282)
  TextView tvCalorie;
  @BindView(5350)
  TextView tvHeartRate;
  @BindView(5268)
  TextView tvAvgPace;
  @BindView(4740)
  ImageView ivGps;
  // 按钮
  @BindView(5615)
  View viewSport;
  @BindView(4860)
  LockScreenView lockScreenView;
  @BindView(5590)
  View viewLock;
  @BindView(5617)
  RelativeLayout viewStartEnd;
  // 开始 声音 停止
  @BindView(4774)
  ImageView ivSport;
  @BindView(4776)
  RoundView ivSportEnd;
  @BindView(4775)
  View ivSportContinue;
  @BindView(4777)
  View ivSportPause;
  @BindView(4773)
  ImageView ivSound;

  /**
   * An ended session counts only when both thresholds are met, for example at least 100 m and at
   * least 60 s. checkSportEnd and the external stop callback both test them.
   */
  private static final float minDistance = 100; // m 单位：米 100
  private static final long minTime = 60; // s 单位：秒 60
  /**
   * Static, so it is shared by every instance and kept after one is destroyed. It is set through
   * setControllerListener.
   */
  private static MapControllerListener controllerListener;
  private IMapView mapView;
  private Dialog dialog; // 弹窗
  private float sportDistance = 0; // m 单位：米
  private int sportTime; // s 单位：秒
  private int calorie = 0;
  private int heartRate = 0;
  private int avgPace = 0;
  private int weight; // 用户体重
  /**
   * Period of the time announcement in seconds. updateSportInfo also declares a local variable
   * with the same name, which holds the distance step.
   */
  private int speechInterval = 600; // s 单位：秒 播放间隔时间，默认10分钟
  /**
   * Distance at the last distance announcement, truncated to whole metres.
   */
  private long lastSpeechDistance = 0;

  /**
   * Heart-rate samples with timestamps in seconds, spaced at least 10 s apart. getHeartRates
   * exposes this list.
   */
  private final List<DbHeartRate> heartRateList = new ArrayList<>();
  /**
   * Time of the last stored sample in milliseconds. Because it starts at 0, the first valid
   * reading is always stored.
   */
  private long lastSaveTime = 0;

  /**
   * When true, heart rate comes from device interaction data and onSportTick pushes time, calories
   * and distance to the controller.
   */
  private boolean isSupportInteraction = false;
  private long lastClickTime;
  /**
   * Debounce window for toggleSport, in milliseconds.
   */
  private final long clickInterval = 500;

  public int getCalorie() {
    return calorie;
  }

  public float getDistance() {
    return sportDistance;
  }

  public int getSportTime() {
    return sportTime;
  }

  private final RealHeartRateCallBack heartRateCallBack =
      new RealHeartRateCallBack() {
        @Override
        public void onData(int heartRate) {
          // This path is skipped while paused and whenever the function list says the device
          // supports sport interaction, because sportInteractionCallBack supplies heart rate then.
          if (isRunning) {
            FunctionList functionList = DataManager.getFunctionList();
            if (functionList != null && functionList.isSupportSportInteraction()) {
              return;
            }

            // Readings are accepted only in the range 30 to 254.
            if (heartRate < 30 || heartRate >= 255) {
              return;
            }
            String key =
                MapBottomFragment.this.heartRate == 0 ? "--" : String.valueOf(MapBottomFragment.this.heartRate);
            final String text = getString(R.string.w8, key);
            UiUtil.setText(tvHeartRate, buildSpan(text, 1.73f, key));

            MapBottomFragment.this.heartRate = heartRate;
            // A reading is stored only if at least 10 s have passed since the last one. For
            // example, readings at 0 s, 4 s and 11 s store only the first and the third.
            if (System.currentTimeMillis() - lastSaveTime >= 10 * 1000) {
              heartRateList.add(new DbHeartRate(System.currentTimeMillis() / 1000, heartRate));
              lastSaveTime = System.currentTimeMillis();
            }
          }
        }
      };

  private final ExerciseStateCallBack.ICallBack exerciseStateCallBack =
      new ExerciseStateCallBack.ICallBack() {
        @Override
        public void onStart() {
        }

        @Override
        public void onPause() {
          // Mirrors toggleSport(false) for pauses reported through CallBackManager, but passes
          // true to the controller.
          isRunning = false;
          updateControlButtons();
          controllerListener.onZoomControlsChanged(true);
        }

        @Override
        public void onResume() {
          isRunning = true;
          updateControlButtons();
          controllerListener.onLocationButtonChanged(true);
        }

        @Override
        public void onStop() {
          isSupportInteraction = false;
          // Sends the same threshold verdict as checkSportEnd, but without showing a dialog.
          if (sportDistance >= minDistance && sportTime >= minTime) {
            controllerListener.onLockChanged(true);
          } else {
            controllerListener.onLockChanged(false);
          }
        }
      };

  private final ConnectCallback.ICallBack connectCallBack =
      new ConnectCallback.ICallBack() {
        @Override
        public void onConnecting() {
        }

        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected() {
          // Resetting to 0 makes the label show "--", and interaction mode is turned off until new
          // device data arrives.
          heartRate = 0;
          String key =
              MapBottomFragment.this.heartRate == 0 ? "--" : String.valueOf(MapBottomFragment.this.heartRate);
          final String text = getString(R.string.w8, key);
          UiUtil.setText(tvHeartRate, buildSpan(text, 1.73f, key));
          isSupportInteraction = false;
          controllerListener.onTrafficChanged(isSupportInteraction);
        }
      };

  private SportInteractionCallBack sportInteractionCallBack =
      new SportInteractionCallBack() {
        @Override
        public void onData(SportInteraction sportInteraction) {
          // 设备与App的运动时间不一致时不使用设备数据
          if (sportInteraction.getTime() != mapView.getExerciseStartTime()) {
            isSupportInteraction = false;
            controllerListener.onTrafficChanged(isSupportInteraction);
          } else {
            isSupportInteraction = true;
            controllerListener.onTrafficChanged(isSupportInteraction);
            if (isRunning && isSupportInteraction) {
              // Uses the same 30 to 254 range and the same 10-second sampling as
              // heartRateCallBack.
              if (sportInteraction.getHr() < 30 || sportInteraction.getHr() >= 255) {
              } else {
                heartRate = sportInteraction.getHr();
                String key = heartRate == 0 ? "--" : String.valueOf(heartRate);
                final String text = getString(R.string.w8, key);
                UiUtil.setText(tvHeartRate, buildSpan(text, 1.73f, key));
                if (heartRate >= 30 && heartRate < 255) {
                  long now = System.currentTimeMillis();
                  if (now - lastSaveTime < 10 * 1000) {
                  } else {
                    heartRateList.add(new DbHeartRate(System.currentTimeMillis() / 1000, heartRate));
                    lastSaveTime = System.currentTimeMillis();
                  }
                }
              }
            }
          }
        }
      };

  /**
   * 运动地图Activity提供控制器监听器
   *
   * @param controllerListener 运动地图控制器监听器
   */
  public static void setControllerListener(MapControllerListener controllerListener) {
    MapBottomFragment.controllerListener = controllerListener;
  }

  @Override
  public int getLayoutId() {
    return R.layout.o2;
  }

  @Override
  public void initViews() {
    isMetricUnit = DataManager.isMetric();
    weight = DataManager.getPersonInfo().getWeight();
    // Interaction support is read from the device function list only when the device was connected
    // on entry.
    if (mapView.isConnectedAtStart()) {
      FunctionList functionList = DataManager.getFunctionList();
      if (functionList != null) {
        isSupportInteraction = functionList.isSupportSportInteraction();
      }
    } else {
      isSupportInteraction = false;
    }

    // This is the only place where the static listener is checked for null.
    if (controllerListener != null) {
      controllerListener.onTrafficChanged(isSupportInteraction);
    }
    updateSportInfo();
  }

  private boolean hasShownFinishDialog = false;

  /**
   * 运动目标完成时弹窗，只弹出一次
   */
  private void showFinishDialog() {
    // The flag is never reset in this class, so the goal dialog appears at most once per fragment
    // instance.
    if (hasShownFinishDialog) {
      return;
    }
    hasShownFinishDialog = true;
    DialogUtil.showLeftRightDialog(
        getActivity(),
        new BaseDialog.ICallBack() {
          @Override
          public void onCancelClick() {
          }

          @Override
          public void onConfirm() {
            // 重置全局设置
            GlobalSetting.reset();
            // Confirming resets the global goal settings and reports the session as long enough.
            controllerListener.onLockChanged(true);
          }
        });
  }

  @Override
  public void initListeners() {
    // Each registration made here has a matching removal in releaseViews. Any new one needs the
    // same pairing, or the callbacks keep pointing at a released fragment.
    super.initListeners();
    // 解锁界面
    lockScreenView.setICallBack(
        () -> {
          updateLockState(false);
        });
    // Calls the static listener directly, so setControllerListener must already have run.
    controllerListener.onMapCleared();

    ivSportEnd.setICallBack(
        new RoundView.ICallBack() {
          @Override
          public void onFinish() {
            // 判断运动是否达标
            checkSportEnd();
          }

          @Override
          public void onClick() {
            ToastUtil.showToast(getAppContext(), R.string.y8);
          }
        });

    // 防止穿透手势
    relBottom.setOnTouchListener((v, event) -> true);
    // 心率监听器
    ListenerRouter.from(RealHeartRateListener.class).setCallBack(heartRateCallBack);
    // releaseViews clears these by setting the callback to null.
    ListenerRouter.from(SportInteractionListener.class).setCallBack(sportInteractionCallBack);
    // 设备连接监听器
    CallBackManager.getInstance().addConnectCallback(connectCallBack);
    // 运动状态监听器
    CallBackManager.getInstance().addExerciseStateCallBack(exerciseStateCallBack);
  }

  public void updateGpsStatus(AMapLocation location, boolean isLocationValid) {
    // Only the accuracy status is stored here. The icon changes on the next updateSportInfo.
    gpsStatus = location.getGpsAccuracyStatus();
    // The fix counts as valid only when the caller marks it valid and LocationUtil also accepts
    // it.
    this.isLocationValid = isLocationValid ? LocationUtil.isLocationSuccessful(location) : false;
  }

  /**
   * 锁屏、解锁操作
   *
   * @param isLocked 锁屏状态
   */
  private void updateLockState(boolean isLocked) {
    // Locking hides all three control buttons. Unlocking shows end and continue when paused, or
    // pause when running.
    this.isLocked = isLocked;
    // 显示锁屏界面
    UiUtil.setVisible(viewLock, isLocked);
    // 隐藏运动主界面
    UiUtil.setVisible(viewSport, !this.isLocked);
    controllerListener.onScaleBarChanged(this.isLocked);
    // 显示结束 继续按钮
    UiUtil.setVisible(ivSportEnd, !isLocked && !isRunning);
    // 显示结束 继续按钮
    UiUtil.setVisible(ivSportContinue, !isLocked && !isRunning);
    // 显示暂停按钮
    UiUtil.setVisible(ivSportPause, !isLocked && isRunning);
  }

  // 按钮点击事件，锁屏时不响应
  @OnClick({5615, 4775, 4777, 4773, 4754, 4712})
  public void OnClickEvent(View view) {
    // While locked, every click is ignored. The lock screen view's callback is the only way back
    // out.
    if (isLocked) {
    } else {
      if (view.getId() == R.id.rd) {
        // 简单模式
        isSimpleMode = !isSimpleMode;
        updateStartViews();
        controllerListener.onTrackingChanged(isSimpleMode);
      }
      if (view.getId() == R.id.k5) {
        // toggleSport(true) resumes recording and toggleSport(false) pauses it, both behind the
        // 500 ms debounce.
        toggleSport(true);
      }
      if (view.getId() == R.id.m5) {
        toggleSport(false);
      }
      if (view.getId() == R.id.i5) {
        // 声音播报
        isSoundMuted = !isSoundMuted;
        updateSoundIcon();
        controllerListener.onCompassVisibilityChanged(isSoundMuted);
      }
      // 显示锁屏界面
      if (view.getId() == R.id.W4) {
        updateLockState(true);
      }
      if (view.getId() == R.id.n4) {
        controllerListener.onMapReset();
      }
    }
  }

  /**
   * 判断运动是否达标
   */
  private void checkSportEnd() {
    // Distance is checked before time. For example, 80 m in 5 minutes shows the distance dialog,
    // 500 m in 30 s shows the time dialog, and 500 m in 90 s reports true to the controller at
    // once.
    if (sportDistance < minDistance) {
      showConfirmDialog(R.string.t8);
      return;
    } else {
      if (sportTime < minTime) {
        showConfirmDialog(R.string.L8);
        return;
      }
    }
    controllerListener.onLockChanged(true);
  }

  private void showConfirmDialog(int resId) {
    // A new dialog is not stacked over one already showing. Cancel reports false to the
    // controller, and confirm takes no action here.
    if (dialog == null || !dialog.isShowing()) {
      dialog =
          DialogUtil.showEndSportDialog(
              getActivity(),
              resId,
              new BaseDialog.ICallBack() {
                @Override
                public void onCancelClick() {
                  controllerListener.onLockChanged(false);
                }

                @Override
                public void onConfirm() {
                }
              });
    }
  }

  /**
   * 运动计时，每次调用增加一秒
   */
  public void onSportTick() {
    // 运动时间+1
    sportTime++;
    // 设置UI
    updateSportInfo();
    // The distance sent here is truncated to whole metres.
    if (isSupportInteraction) {
      controllerListener.onCameraMoved(sportTime, calorie, (int) sportDistance);
    }
  }

  public void accumulateDistance(LatLng newLocation, LatLng lastLocation) {
    // When the last location is null, as on the first point, nothing is added. No distance is
    // added while paused or while GPS is invalid.
    if (isRunning && isLocationValid && lastLocation != null) {
      // 保存距离
      sportDistance += AMapUtils.calculateLineDistance(lastLocation, newLocation);
      // 计算卡路里
      calorie = (int) LocationUtil.scaleByFactor(weight, sportDistance / 1000);
      // In imperial mode the metres are scaled by 0.6214, giving thousandths of a mile. For
      // example, 1000 m becomes 621.4 before the pace is calculated.
      avgPace =
          MultipleSportDataManager.calculatePace(
              sportTime, isMetricUnit ? sportDistance : sportDistance * 0.6214f);
    }
  }

  private void updateSportInfo() {
    // This local variable shadows the field and holds the distance step for announcements: 1000 m
    // in metric, 1609 m in imperial.
    int speechInterval = 1000;
    if (!isMetricUnit) {
      speechInterval = 1609;
    }

    // The time announcement fires at each multiple of the field interval, for example at 600 s and
    // 1200 s, speaking minutes 10 and 20. In that tick it takes precedence, so a due distance
    // announcement waits for the next tick.
    if (!isSoundMuted && sportTime >= this.speechInterval && (sportTime % this.speechInterval == 0)) {
      // 语音播报时间 - 播放间隔时间
      SpeechUtils.getInstance(getAppContext())
          .speak(String.format(getString(R.string.P8), sportTime / 60));
    } else {
      // The distance announcement fires once the distance gained reaches the step. For example,
      // metric with the last announcement at 1000 m and 2050 m now stores 2050 and speaks 2050 /
      // 1000 = 2.
      if (!isSoundMuted && (sportDistance - lastSpeechDistance) >= speechInterval) {
        lastSpeechDistance = (long) sportDistance;
        SpeechUtils.getInstance(getAppContext())
            .speak(
                String.format(
                    getString(isMetricUnit ? R.string.N8 : R.string.O8),
                    (int) lastSpeechDistance / speechInterval));
      }
    }
    // 保留两位小数
    BigDecimal bigDecimal = new BigDecimal(String.valueOf(UnitChangeUtil.toDistanceUnit(sportDistance)));
    // The BigDecimal is built from the string form so the float's binary expansion is not carried
    // over, and ROUND_FLOOR truncates. For example, 1.239 shows as 1.23, not 1.24.
    float distance = bigDecimal.setScale(2, BigDecimal.ROUND_FLOOR).floatValue();
    // Zero distance always shows exactly "0.00".
    String distanceStr = sportDistance == 0 ? "0.00" : StringUtil.format("%.2f", distance);
    // 运动距离 小数点2位
    UiUtil.setText(tvDistance, distanceStr);
    // 距离单位
    UiUtil.setTextRes(tvDistanceUnit, isMetricUnit ? R.string.V6 : R.string.X6);

    // 运动时长
    String timeStr =
        String.format(
            "%02d:%02d:%02d",
            sportTime / 3600,
            sportTime % 3600 / 60,
            sportTime % 60);
    // For example, 3725 s is shown as 01:02:05.
    final String timeText = this.getString(R.string.J8, timeStr);
    UiUtil.setText(tvTime, buildSpan(timeText, 1.73f, timeStr));
    String calor = calorie == 0 ? "0" : String.valueOf(calorie);
    final String text = getString(R.string.s8, calor);
    UiUtil.setText(tvCalorie, buildSpan(text, 1.73f, calor));

    String key = heartRate == 0 ? "--" : String.valueOf(heartRate);
    final String heartStr = getString(R.string.w8, key);
    UiUtil.setText(tvHeartRate, buildSpan(heartStr, 1.73f, key));

    String paceStr =
        String.format("%d'%d''", avgPace / 60, avgPace % 60);
    final String paceText = getString(R.string.r8, paceStr);
    UiUtil.setText(tvAvgPace, buildSpan(stripMetricUnit(paceText), 1.73f, paceStr));

    // GPS 精度状态
    switch (gpsStatus) {
      case 1:
        UiUtil.setImageResourceIfValid(ivGps, R.mipmap.i1);
        break;
      case 0:
        UiUtil.setImageResourceIfValid(ivGps, R.mipmap.h1);
        break;
      case -1:
        UiUtil.setImageResourceIfValid(ivGps, R.mipmap.g1);
        break;
      default:
        break;
    }
    // 是否完成目标
    final float targetValue = GlobalSetting.setting.goalValue;
    // 完成判断
    if (targetValue > 0) {
      switch (GlobalSetting.setting.goalType) {
        case DISTANCE:
          // Distance goals are compared in kilometres. Time goals use whole minutes from integer
          // division, so 119 s counts as 1. Calorie goals compare calories directly.
          if (sportDistance / 1000 >= targetValue) {
            showFinishDialog();
          }
          break;
        case TIME:
          if (sportTime / 60 >= targetValue) {
            showFinishDialog();
          }
          break;
        case CAL:
          if (calorie >= targetValue) {
            showFinishDialog();
          }
          break;
        default:
          break;
      }
    }
  }

  private String stripMetricUnit(String origin) {
    // Only imperial text is changed. Everything after the last '/' up to the closing bracket is
    // replaced with the unit string, after its "%s" and its whitespace are removed. For example,
    // "a (b/c)" becomes "a (b/" + unit + ")".
    if (!isMetricUnit) {
      int slashIndex = findLastSlash(origin);
      int endBracketIndex = findClosingBracket(origin);
      if (slashIndex == -1 || endBracketIndex == -1) {
      } else {
        String unit = this.getString(R.string.U3);
        unit = unit.replaceAll("%s", "");
        unit = unit.replaceAll("\\s", "");
        origin = origin.substring(0, slashIndex) + unit + origin.substring(endBracketIndex);
      }
    }
    return origin;
  }

  private int findLastSlash(String origin) {
    // Each pass searches the rest of the text after the previous match and adds that offset plus
    // one. The result is the index just after the last '/', or 0 if there is none. For example,
    // "a/b/c" gives 2, then 4, then no further match, so it returns 4.
    int length = 0;
    while (true) {
      String checkString = origin.substring(length > 0 ? length : 0);
      int res = indexOfText(checkString, "/");
      if (res == -1) {
        break;
      }
      length += res + 1;
    }
    return length;
  }

  private int findClosingBracket(String origin) {
    // An ASCII ')' is used when it is found past index 0. Otherwise the full-width '）' is
    // searched, and -1 is returned when neither is present.
    int res = indexOfText(origin, ")");
    if (res > 0) {
      return res;
    }
    return indexOfText(origin, "）");
  }

  private int indexOfText(String checkString, String keyText) {
    return checkString.indexOf(keyText);
  }

  private SpannableString buildSpan(String text, float scale, String key) {
    return SpanStringUtil.getSizedColorSpan(getResources(), R.color.d, scale, text, key);
  }

  /**
   * 设置运动声音播报状态 UI
   */
  private void updateSoundIcon() {
    UiUtil.setImageResourceIfValid(ivSound, isSoundMuted ? R.mipmap.I2 : R.mipmap.J2);
  }

  /**
   * 切换精简模式的显示
   */
  private void updateStartViews() {
    // 显示心率
    UiUtil.setVisible(tvHeartRate, !isSimpleMode);
    // 显示配速
    UiUtil.setVisible(tvAvgPace, !isSimpleMode);
    // 显示操作按钮
    UiUtil.setVisible(viewStartEnd, !isSimpleMode);
    UiUtil.setImageResourceIfValid(ivSport, isSimpleMode ? R.mipmap.M2 : R.mipmap.m3);
  }

  /**
   * 开始结束隐藏按钮
   */
  private void updateControlButtons() {
    UiUtil.setVisible(ivSportEnd, !isRunning);
    UiUtil.setVisible(ivSportContinue, !isRunning);
    UiUtil.setVisible(ivSportPause, isRunning);
  }

  private void toggleSport(boolean isTrack) {
    // Since lastClickTime starts at 0, the first click is always accepted. Any later click within
    // 500 ms of the previous accepted one is dropped.
    if (lastClickTime != 0 && System.currentTimeMillis() - lastClickTime < clickInterval) {
      return;
    }
    lastClickTime = System.currentTimeMillis();
    // 设置当前记录状态
    isRunning = isTrack;
    // 结束 继续 暂停按钮显示
    updateControlButtons();
    if (isRunning) {
      controllerListener.onLocationButtonChanged(false);
    } else {
      controllerListener.onZoomControlsChanged(false);
    }
  }

  // region 生命周期方法

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A host that does not implement IMapView fails here, before initViews can use mapView.
    if (context instanceof IMapView) {
      mapView = (IMapView) context;
    } else {
      throw new IllegalArgumentException(context + "一定要是IMapActivity");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The keys must match those written in onSaveInstanceState. Heart rate, pace and the sample
    // list are not restored.
    if (savedInstanceState != null) {
      sportTime = savedInstanceState.getInt("sportTime", 0);
      sportDistance = savedInstanceState.getFloat("sportDistance", 0);
      calorie = savedInstanceState.getInt("sportCalorie", 0);
    }
  }

  @Override
  public void releaseViews() {
    super.releaseViews();
    // Undoes each registration from initListeners and stops any speech in progress.
    ListenerRouter.from(RealHeartRateListener.class).setCallBack(null);
    ListenerRouter.from(SportInteractionListener.class).setCallBack(null);
    CallBackManager.getInstance().removeConnectCallback(connectCallBack);
    CallBackManager.getInstance().removeExerciseStateCallBack(exerciseStateCallBack);
    SpeechUtils.getInstance(getAppContext()).stop();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("sportTime", sportTime);
    outState.putFloat("sportDistance", sportDistance);
    outState.putInt("sportCalorie", calorie);
  }

  // end

  public static class DbHeartRate {
    /**
     * Unix time in seconds, taken when the sample was stored.
     */
    public long timestamp;
    public int heartRate;

    public DbHeartRate(long timestamp, int heartRate) {
      this.timestamp = timestamp;
      this.heartRate = heartRate;
    }
  }

  /**
   * Returns the live list itself, so later samples also appear in a list obtained earlier.
   */
  public List getHeartRates() {
    return heartRateList;
  }
}
