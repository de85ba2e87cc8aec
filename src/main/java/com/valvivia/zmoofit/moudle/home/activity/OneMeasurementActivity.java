/*
 * Runs a one-tap measurement screen: the measure button asks the presenter to start, and the
 * IOneMeasurementView methods update buttons, results and toasts. While measuring, a scan line
 * bounces over the human icon and a 60-second countdown ticks on a main-looper Handler;
 * setMeasuring(false) and onDestroy stop both. Readings of 255 or 0 count as "no value" and are
 * shown as "--". showMeasureResult keeps the old text for a reading that is absent, while
 * showMeasureValues overwrites all three fields every time.
 */
package com.valvivia.zmoofit.moudle.home.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.MvpTitleActivity;
import com.valvivia.zmoofit.bean.OneKeyMeasure;
import com.valvivia.zmoofit.moudle.home.presenter.OneMeasurementPresenter;
import com.valvivia.zmoofit.moudle.home.view.IOneMeasurementView;
import com.valvivia.zmoofit.util.ui.ToastUtil;

/**
 * 一键测量界面
 */
public class OneMeasurementActivity extends MvpTitleActivity<IOneMeasurementView, OneMeasurementPresenter>
        implements IOneMeasurementView {

    @BindView(R.id.tv_on_measure)
    TextView tvOnMeasure;

    @BindView(R.id.v_scan_line)
    View scanLine;

    @BindView(R.id.rl_human_icon_container)
    RelativeLayout rlHumanIconContainer;

    @BindView(R.id.iv_human_icon)
    ImageView ivHumanIcon;

    @BindView(R.id.tv_countdown)
    TextView tvCountdown;

    @BindView(R.id.tv_hr_result)
    TextView tvHrResult;

    @BindView(R.id.tv_bo_result)
    TextView tvBoResult;

    @BindView(R.id.tv_bp_result)
    TextView tvBpResult;

    /**
     * Non-null only while the scan animation exists: it is created inside the posted start
     * runnable and cleared by stopScanAnimation.
     */
    public ObjectAnimator scanAnimator;
    /**
     * Created on first use by startCountdown and nulled in onDestroy, so a later countdown would
     * create a new one.
     */
    public Handler handler;
    public Runnable countdownRunnable;
    /**
     * Seconds still to show; it is set back to 60 on every start and reset.
     */
    public int countdownSeconds = 60;
    /**
     * Identifies the start runnable that is currently valid; stopScanAnimation sets it to null, so
     * an older runnable that still runs sees a mismatch and exits.
     */
    private Runnable scanStartRunnable;

    @Override
    public OneMeasurementPresenter createPresenter() {
        return new OneMeasurementPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_measurement;
    }

    @Override
    public void initTitle() {
        setTitle(R.string.one_key_measurement);
    }

    @Override
    public void setMeasuring(boolean isMeasuring) {
        if (tvOnMeasure != null) {
            if (isMeasuring) {
                tvOnMeasure.setText(getString(R.string.measuring));
                tvOnMeasure.setEnabled(false);
                startScanAnimation();
                startCountdown();
            } else {
                tvOnMeasure.setText(R.string.one_key_measurement);
                tvOnMeasure.setEnabled(true);
                stopScanAnimation();
                resetCountdown();
            }
        }
    }

    /**
     * 启动扫描动画
     */
    public final void startScanAnimation() {
        if (scanLine == null || rlHumanIconContainer == null || ivHumanIcon == null) {
            return;
        }

        // Stopping first means that repeated start calls never leave two animators or two pending
        // start runnables.
        stopScanAnimation();

        scanLine.setVisibility(View.VISIBLE);

        // The runnable is posted so that it runs after layout, and it is stored in the field in
        // the same expression so it can check its own identity.
        ivHumanIcon.post(scanStartRunnable = new Runnable() {
            @Override
            public void run() {
                if (scanStartRunnable != this) {
                    return;
                }
                int imageTop = ivHumanIcon.getTop();
                int imageHeight = ivHumanIcon.getBottom() - imageTop;
                
                // A height of zero or less means the icon is not laid out yet; the same runnable
                // retries every 100 ms, so its identity check still works.
                if (imageHeight <= 0) {
                    ivHumanIcon.postDelayed(this, 100);
                    return;
                }

                int startY = scanLine.getTop();
                // Translation is measured from the line's resting position, so the range is the
                // icon height minus the line height: for example, a 400 px icon and a 4 px line
                // give a travel of 0 to 396 px.
                int endY = imageHeight - scanLine.getHeight();
                float translationRange = endY;

                scanAnimator = ObjectAnimator.ofFloat(scanLine, "translationY", 0f, translationRange);
                // REVERSE with INFINITE repeats moves the line down for 2000 ms and back up for
                // 2000 ms until cancel is called.
                scanAnimator.setDuration(2000);
                scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
                scanAnimator.setRepeatMode(ValueAnimator.REVERSE);
                scanAnimator.setInterpolator(new LinearInterpolator());
                scanAnimator.start();
            }
        });
    }

    /**
     * 停止扫描动画
     */
    public final void stopScanAnimation() {
        // The pending start runnable is removed before the animator is cancelled, so an animator
        // cannot be created after the stop.
        if (scanStartRunnable != null) {
            if (ivHumanIcon != null) {
                ivHumanIcon.removeCallbacks(scanStartRunnable);
            }
            scanStartRunnable = null;
        }
        if (scanAnimator != null) {
            scanAnimator.cancel();
            scanAnimator = null;
        }
        if (scanLine != null) {
            scanLine.setVisibility(View.GONE);
            // Resetting the translation makes the next animation start from the top of the icon.
            scanLine.setTranslationY(0);
        }
    }

    /**
     * 测量倒计时
     */
    public final void startCountdown() {
        // Clearing any earlier runnable first prevents two countdown chains from ticking at once.
        resetCountdown();

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        if (tvCountdown != null) {
            tvCountdown.setVisibility(View.VISIBLE);
        }

        countdownSeconds = 60;

        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                // Each tick shows the current value, decrements it and reposts itself one second
                // later, so the screen shows 60 down to 1; on the tick where the value is 0, or
                // once the presenter stops reporting a measurement, the countdown is hidden.
                if (countdownSeconds > 0 && presenter.isMeasuring()) {
                    if (tvCountdown != null) {
                        tvCountdown.setText(getString(R.string.measuring) + countdownSeconds + "s");
                    }
                    countdownSeconds--;
                    handler.postDelayed(this, 1000);
                } else {
                    resetCountdown();
                }
            }
        };
        // The first tick is posted rather than run directly, so it happens on the next pass of the
        // main looper.
        handler.post(countdownRunnable);
    }

    /**
     * This can be called repeatedly: callbacks are removed only when both the handler and a
     * runnable exist, and the value always goes back to 60.
     */
    public final void resetCountdown() {
        if (handler != null && countdownRunnable != null) {
            handler.removeCallbacks(countdownRunnable);
            countdownRunnable = null;
        }
        if (tvCountdown != null) {
            tvCountdown.setVisibility(View.GONE);
        }
        countdownSeconds = 60;
    }

    @OnClick({R.id.tv_on_measure})
    public void onBindClick(View view) {
        // A disabled button means a measurement is already running, so the tap is ignored.
        if (view.getId() == R.id.tv_on_measure) {
            // 开始测量
            if (tvOnMeasure.isEnabled()) {
                presenter.startMeasure();
            }
        }
    }

    @Override
    public void showMeasuring() {
        ToastUtil.showToast(this, R.string.measuring);
    }

    @Override
    public void showMeasureResult(OneKeyMeasure measure) {
        if (measure != null) {
            // Each reading updates its view only when it is above 0 and not 255; otherwise the
            // text shown before is kept.
            if (measure.getHr() != 255 && measure.getHr() > 0) {
                if (tvHrResult != null) {
                    tvHrResult.setText(String.valueOf(measure.getHr()));
                }
            }

            if (measure.getBo() != 255 && measure.getBo() > 0) {
                if (tvBoResult != null) {
                    tvBoResult.setText(String.valueOf(measure.getBo()));
                }
            }

            // 值为255或0时显示"--"
            if ((measure.getSbp() != 255 && measure.getSbp() > 0) || (measure.getDbp() != 255 && measure.getDbp() > 0)) {
                if (tvBpResult != null) {
                    String sbpText = (measure.getSbp() == 255 || measure.getSbp() == 0) ? "--" : String.valueOf(measure.getSbp());
                    String dbpText = (measure.getDbp() == 255 || measure.getDbp() == 0) ? "--" : String.valueOf(measure.getDbp());
                    tvBpResult.setText(sbpText + "/" + dbpText);
                }
            }
        }
    }

    @Override
    public void showMeasureValues(OneKeyMeasure measure) {
        if (measure == null) {
            return;
        }

        // Unlike showMeasureResult, all three views are overwritten here, so a missing reading
        // replaces the old text with "--".
        String hrStr = (measure.getHr() == 255 || measure.getHr() == 0) ? "--" : String.valueOf(measure.getHr());
        String boStr = (measure.getBo() == 255 || measure.getBo() == 0) ? "--" : String.valueOf(measure.getBo());
        // 值为255或0时显示"--"
        String bpStr;
        // When both halves are missing, a single "--" is shown; for example, sbp 0 and dbp 80 give
        // "--/80", while 0 and 255 give "--".
        if ((measure.getSbp() == 255 || measure.getSbp() == 0) && (measure.getDbp() == 255 || measure.getDbp() == 0)) {
            bpStr = "--";
        } else {
            String sbpStr = (measure.getSbp() == 255 || measure.getSbp() == 0) ? "--" : String.valueOf(measure.getSbp());
            String dbpStr = (measure.getDbp() == 255 || measure.getDbp() == 0) ? "--" : String.valueOf(measure.getDbp());
            bpStr = sbpStr + "/" + dbpStr;
        }

        if (tvHrResult != null) {
            tvHrResult.setText(hrStr);
        }
        if (tvBoResult != null) {
            tvBoResult.setText(boStr);
        }
        if (tvBpResult != null) {
            tvBpResult.setText(bpStr);
        }
    }

    @Override
    public void showMeasureFailed() {
        ToastUtil.showToast(this, R.string.measure_failed);
    }

    @Override
    public void showError(String errorMsg) {
        // A null message falls back to the default error string.
        ToastUtil.showToast(this, errorMsg != null ? errorMsg : getString(R.string.error_default));
    }

    @Override
    public void onDestroy() {
        // After the view teardown, the animation and countdown are stopped;
        // removeCallbacksAndMessages(null) also drops anything else still queued on the handler.
        super.onDestroy();
        stopScanAnimation();
        resetCountdown();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
