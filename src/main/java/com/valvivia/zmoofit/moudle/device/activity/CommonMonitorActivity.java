/*
 * Abstract base screen for a monitoring setting whose texts and switches come from the subclass
 * through getBuildInfo. initTitle stores that CommonBuildInfo in buildInfo and uses it to fill
 * texts and pick which rows show; the switch listener, the click handler and the interval helpers
 * read it later, so initTitle must run before them. Start and end times come from lazily built
 * TimeDialogs that write back through setStartTime and setEndTime. The interval comes from one of
 * two fixed arrays through the NumberDialogDelegate that initData creates. initData also registers
 * on the default EventBus, and onDestroy unregisters.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.util.parser.version.v2.MeasureParamsParser;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.component.MsgItemLayout;
import com.valvivia.zmoofit.component.dialog.TimeDialog;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.delegate.NumberDialogDelegate;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class CommonMonitorActivity extends TitleActivity {
    @BindView(4606)
    protected ItemLayout itemEndTime;
    @BindView(4596)
    protected MsgItemLayout itemDetection;
    @BindView(4625)
    protected ItemLayout itemIntervalTime;
    @BindView(4681)
    protected ItemLayout itemStartTime;
    public TimeDialog startTimeDialog;
    public TimeDialog endTimeDialog;
    /**
     * Set in initTitle; while it is still null, the click handler and the interval helpers treat
     * the screen as not in fast mode.
     */
    public CommonBuildInfo buildInfo;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
    public NumberDialogDelegate numberDialogDelegate;
    /**
     * List position in these arrays is what indexOfInterval returns and what the picker
     * preselects.
     */
    public final int[] normalIntervals = {10, 20, 30, 60, 90, 120};
    public final int[] fastIntervals = {5, 10, 20, 30, 60, 120, 240};
    /**
     * Holds the chosen interval value, not a position: picking the option "30" stores 30, and
     * indexOfInterval turns that back into position 2 of normalIntervals.
     */
    public int intervalIndex;
    @BindView(5394)
    protected TextView tvMonitorHint;
    @BindView(5642)
    protected View vwEmpty;

    public abstract CommonBuildInfo getBuildInfo();

    /**
     * Hook for subclasses, empty by default; it is called once from initTitleListeners with the
     * stored result and again for each MeasureResult posted on the EventBus.
     */
    public void onMeasureResult(MeasureParamsParser.MeasureResult measureResult) {
    }

    /**
     * Settings a subclass passes in: hint and title text, whether the interval and time rows are
     * offered, the starting interval value, the initial switch state, and fast mode, which hides
     * the time rows and uses fastIntervals.
     */
    public class CommonBuildInfo {
        public String hint;
        public boolean intervalEnabled;
        public String title;

        public int intervalIndex;
        public boolean detectionChecked;
        public boolean fastMode;

        /**
         * Arguments map in order to hint, title, intervalEnabled, intervalIndex, detectionChecked
         * and fastMode.
         */
        public CommonBuildInfo(String hint, String title, boolean step0, int step1, boolean sleep, boolean check) {

            this.hint = hint;
            this.title = title;
            this.intervalEnabled = step0;
            this.intervalIndex = step1;
            this.detectionChecked = sleep;
            this.fastMode = check;
        }
    }

    private void showEndTimeDialog() {
        // The dialog is built on first use and reused; getDefaultPositions reads endHour and
        // endMinute on each call, so the picker opens at the last confirmed end time.
        if (this.endTimeDialog == null) {
            this.endTimeDialog = new TimeDialog(getCurrentActivity(), Arrays.asList(23, 59), Arrays.asList(0, 0)) {
                @Override
                public int getTitleRes() {
                    return R.string.t1;
                }

                @Override
                public List<Integer> getDefaultPositions() {
                    return Arrays.asList(Integer.valueOf(CommonMonitorActivity.this.endHour), Integer.valueOf(CommonMonitorActivity.this.endMinute));
                }

                @Override
                public List<Integer> getIndicatorResIds() {
                    return Arrays.asList(Integer.valueOf(R.string.Y6), Integer.valueOf(R.string.Z6));
                }

                @Override
                public void onConfirm(Integer col1, int hour, Integer col2, int min) {
                    CommonMonitorActivity.this.setEndTime(hour, min);
                }
            };
        }
        // Skips a second show on a dialog that is already open.
        if (this.endTimeDialog.isShowing()) {
            return;
        }
        this.endTimeDialog.show();
    }

    public void setEndTime(int hour, int min) {
        this.endHour = hour;
        this.endMinute = min;
        // Zero-padded display, so hour 7 and minute 5 become "07:05".
        this.itemEndTime.setRightText(String.format("%02d:%02d", Integer.valueOf(hour), Integer.valueOf(this.endMinute)));
    }

    private void showStartTimeDialog() {
        // Built and reused the same way as the end-time dialog, but bound to startHour and
        // startMinute and confirmed through setStartTime.
        if (this.startTimeDialog == null) {
            this.startTimeDialog = new TimeDialog(getCurrentActivity(), Arrays.asList(23, 59), Arrays.asList(0, 0)) {
                @Override
                public int getTitleRes() {
                    return R.string.v1;
                }

                @Override
                public List<Integer> getDefaultPositions() {
                    return Arrays.asList(Integer.valueOf(CommonMonitorActivity.this.startHour), Integer.valueOf(CommonMonitorActivity.this.startMinute));
                }

                @Override
                public List<Integer> getIndicatorResIds() {
                    return Arrays.asList(Integer.valueOf(R.string.Y6), Integer.valueOf(R.string.Z6));
                }

                @Override
                public void onConfirm(Integer col1, int hour, Integer col2, int min) {
                    CommonMonitorActivity.this.setStartTime(hour, min);
                }
            };
        }
        if (this.startTimeDialog.isShowing()) {
            return;
        }
        this.startTimeDialog.show();
    }

    public void setStartTime(int hour, int min) {
        this.startHour = hour;
        this.startMinute = min;
        this.itemStartTime.setRightText(String.format("%02d:%02d", Integer.valueOf(hour), Integer.valueOf(this.startMinute)));
    }

    @OnClick({4681, 4606})
    public void OnClickEvent(View v) {
        // The time rows respond only outside fast mode, and a null buildInfo counts as normal
        // mode.
        if (this.buildInfo == null || !this.buildInfo.fastMode) {
            if (v.getId() == R.id.M3) {
                showStartTimeDialog();
                return;
            }
            if (v.getId() == R.id.q2) {
                showEndTimeDialog();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.k1;
    }

    @Override
    public void initTitle() {
        this.buildInfo = getBuildInfo();
        this.tvMonitorHint.setText(this.buildInfo.hint);
        this.titleLayout.setTextTitle(this.buildInfo.title);
        this.itemDetection.setTimeTextSize(20.0f);
        this.itemDetection.setTime(this.buildInfo.title);
        this.itemDetection.setChecked(this.buildInfo.detectionChecked);
        // The interval row needs both flags: intervalEnabled true with detectionChecked false
        // keeps it hidden until the switch is turned on.
        UiUtil.setVisible(this.itemIntervalTime, this.buildInfo.intervalEnabled && this.itemDetection.isChecked());
        if (this.buildInfo.fastMode) {
            UiUtil.setVisible(this.itemStartTime, false);
            UiUtil.setVisible(this.itemEndTime, false);
        } else {
            UiUtil.setVisible(this.itemStartTime, this.buildInfo.intervalEnabled && this.itemDetection.isChecked());
            UiUtil.setVisible(this.itemEndTime, this.buildInfo.intervalEnabled && this.itemDetection.isChecked());
        }
        // Here the spacer follows intervalEnabled alone; later the switch listener ties it to the
        // checked state.
        UiUtil.setVisible(this.vwEmpty, this.buildInfo.intervalEnabled);
        this.intervalIndex = this.buildInfo.intervalIndex;
        // For example, the value 60 is shown as "60 " followed by the unit string.
        this.itemIntervalTime.setRightText(String.format("%d %s", Integer.valueOf(this.intervalIndex), getString(R.string.Z6)));
        // Both times reset to 00:00 whenever the title is set up.
        setStartTime(0, 0);
        setEndTime(0, 0);
    }

    @Override
    public void initTitleListeners() {
        super.initTitleListeners();
        this.titleLayout.setViewLeftOnClickListener(v -> finish());
        this.itemDetection.setCheckListener((buttonView, isChecked) -> {
            // With intervals disabled, the switch changes no visibility; otherwise the interval
            // row and spacer follow the switch, and the time rows follow it only outside fast
            // mode.
            if (this.buildInfo.intervalEnabled) {
                UiUtil.setVisible(this.itemIntervalTime, isChecked);
                if (this.buildInfo != null && !this.buildInfo.fastMode) {
                    UiUtil.setVisible(this.itemStartTime, isChecked);
                    UiUtil.setVisible(this.itemEndTime, isChecked);
                }
                UiUtil.setVisible(this.vwEmpty, isChecked);
            }
        });
        this.itemIntervalTime.setOnClickListener(v -> {
            // Needs numberDialogDelegate from initData. The options and the preselected position
            // come from the same array, so they line up.
            this.numberDialogDelegate.showStringDialog(this, getIntervalOptions(), indexOfInterval(this.intervalIndex), (text, position) -> {
                // The option texts come from String.valueOf on ints, so parsing them back yields a
                // value from the active array.
                this.intervalIndex = Integer.parseInt((String) text);
                this.itemIntervalTime.setRightText(String.format("%d %s", Integer.valueOf(this.intervalIndex), getString(R.string.Z6)));
            });
        });
        // Applies the last stored measurement once at setup, so the subclass does not wait for the
        // next event.
        onMeasureResult(DataManager.getMeasureResult());
    }

    @Override
    public void initData() {
        super.initData();
        this.numberDialogDelegate = new NumberDialogDelegate();
        // The guard keeps a repeated initData from registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        // The subscription takes posted objects on the main thread and forwards only MeasureResult
        // instances.
        if (event instanceof MeasureParamsParser.MeasureResult) {
            onMeasureResult((MeasureParamsParser.MeasureResult) event);
        }
    }

    // Fast mode offers its own set of interval choices
    public final List<String> getIntervalOptions() {
        // Values keep their array order, so in fast mode the list runs "5", "10", up to "240".
        List<String> list = new ArrayList();

        for (int value : this.buildInfo != null && this.buildInfo.fastMode ? this.fastIntervals: this.normalIntervals) {
            list.add(String.valueOf(value));
        }
        return list;
    }

    public int indexOfInterval(int interval) {
        int[] values = this.buildInfo != null && this.buildInfo.fastMode ? this.fastIntervals : this.normalIntervals;
        for (int i = 0; i < values.length; i++) {
            if (values[i] == interval) {
                return i;
            }
        }
        // A value missing from the active array falls back to position 0; for example, 90 in fast
        // mode preselects the first option.
        return 0;
    }
}
