/*
 * Runs the splash screen: a fading background while startup tasks finish, then the privacy
 * agreement if it has not been accepted, then the guide or main screen. splashHandler drives the
 * flow with two messages: 100001 checks task and agreement state, and 100002 navigates away. A
 * TaskManager callback can bring the check forward once the fade has ended. onDestroy clears both
 * the callback and the queued messages.
 */
package com.valvivia.zmoofit.moudle.launch.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.BaseActivity;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.launcher.task.manager.TaskManager;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.moudle.mine.activity.H5ProtocolActivity;
import com.valvivia.zmoofit.util.BaseDialog;
import com.valvivia.zmoofit.util.BuildModelUtil;
import com.valvivia.zmoofit.util.DialogUtil;
import com.valvivia.zmoofit.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class LauncherActivity extends BaseActivity {

  public View splashView;

  /**
   * Bound to the main looper, so its messages and the dialogs they open run on the UI thread.
   */
  public Handler splashHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      LogUtil.debug("启动页----handleMessage");
      switch (msg.what) {
        case 100001:
          // Proceeds when tasks are done, or at once when BuildModelUtil.isYingYongBao() holds;
          // otherwise it retries after 2000 ms and restarts the fade if it has ended.
          if (TaskManager.getInstance().isTasksEmpty() || BuildModelUtil.isYingYongBao()) {
            // Without agreement, only the dialog's confirm path sends 100002, so navigation waits
            // for the user.
            if (!AppLocalData.getInstance().isAgreed()) {
              showPrivacyDialog();
            } else {
              TaskManager.getInstance().setInitialized(true);
              sendEmptyMessage(100002);
            }
          } else {
            sendEmptyMessageDelayed(100001, 2000L);
            startSplashAnimation();
          }
          break;
        case 100002:
          goToNextPage();
          break;
        default:
          break;
      }
    }
  };

  @Override
  public int getLayoutId() {
    return R.layout.activity_launcher;
  }

  @Override
  public void initTitle() {
    // Finishes at once when brought to front or not the task root, so a relaunch onto an existing
    // task does not start a second splash.
    if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
      finish();
      return;
    }
    if (!isTaskRoot()) {
      finish();
      return;
    }

    setContentView(R.layout.activity_launcher);
    splashView = findViewById(R.id.llSplashBackground);
    startSplashAnimation();

    // With no pending tasks the manager is marked initialized now; otherwise the callback and
    // message 100001 handle completion.
    if (TaskManager.getInstance().isTasksEmpty()) {
      TaskManager.getInstance().setInitialized(true);
    } else {
      TaskManager.getInstance().setCallBack(() -> {
        Animation animation = splashView.getAnimation();
        // While the fade still runs the callback does nothing; the 2000 ms message posted below
        // still runs the check later.
        if (animation != null && !animation.hasEnded()) {
          return;
        }
        splashHandler.removeCallbacksAndMessages(null);
        splashHandler.sendEmptyMessageDelayed(100001, 200);
      });
    }

    long delayTime = 2000L;
    splashHandler.sendEmptyMessageDelayed(100001, delayTime);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Dropping the callback and queued messages stops any check or navigation from running after
    // the activity is gone.
    TaskManager.getInstance().setCallBack(null);
    splashHandler.removeCallbacksAndMessages(null);
  }

  private void goToNextPage() {
    navigateToHome();
  }

  public final void navigateToHome() {
    boolean firstInstallApp = AppLocalData.getInstance().isFirstInstallApp();
    // First install goes to the guide pages; later launches go straight to the main screen.
    if (firstInstallApp) {
      startAndFinish(GuidePageActivity.class);
    } else {
      startAndFinish(MainActivity.class);
    }
  }

  public final void showPrivacyDialog() {
    // Consent takes two steps: confirming opens a second confirmation, and only its confirm stores
    // agreement and navigates; cancelling either dialog finishes the activity.
    DialogUtil.showAgreementDialog(LauncherActivity.this, new BaseDialog.IMultipleCallBack() {
      @Override
      public void onConfirm() {
        DialogUtil.showAgreementConfirmDialog(LauncherActivity.this, new BaseDialog.ICallBack() {
          @Override
          public void onConfirm() {
            AppLocalData.getInstance().setAgreed(true);
            splashHandler.sendEmptyMessage(100002);
          }

          @Override
          public void onCancelClick() {
            finish();
          }
        });
      }

      @Override
      public void onCancel() {
        finish();
      }

      @Override
      public void onSpanClick(int type) {
        LogUtil.debug("type = " + type);
        openProtocolPage(type);
      }
    });
  }

  public final void openProtocolPage(int type) {
    Map<String, Object> params = new HashMap<>();
    // Type 0 opens pageIndex 20 and type 1 pageIndex 10; any other type starts the page with no
    // pageIndex extra.
    switch (type) {
      case 0:
        params.put("pageIndex", 20);
        break;
      case 1:
        params.put("pageIndex", 10);
        break;
      default:
        break;
    }
    startTargetActivityWithExtras(params, H5ProtocolActivity.class);
  }

  public final void startSplashAnimation() {
    Animation currentAnimation = splashView.getAnimation();
    // The 0.1 to 0.9 alpha fade over 2000 ms is created only once; later calls restart it only
    // after it has ended and leave a running fade alone.
    if (currentAnimation == null) {
      AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 0.9f);
      alphaAnimation.setDuration(2000L);
      splashView.setAnimation(alphaAnimation);
    } else {
      if (currentAnimation.hasEnded()) {
        currentAnimation.startNow();
      }
    }
  }

}
