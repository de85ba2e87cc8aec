/*
 * Shows a sleep details page that a presenter fills in through the view interface: chart data,
 * sleep totals with stage labels, and the stage layout. Each show method except the expanded day
 * chart posts its view changes through runOnUiThreadSafe. showChartData also reads the device
 * function list to decide whether the newer widgets are shown: the toggle button, the small
 * summary row and the awake line. The toggle button flips the expanded field and asks the
 * presenter either to load the expanded data or to set the normal page up again, which leads back
 * into these show methods.
 */
package com.valvivia.zmoofit.moudle.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.FunctionList;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.page.SleepExpandItemEntity;
import com.valvivia.zmoofit.bean.page.SleepItemEntity;
import com.valvivia.zmoofit.component.AutoSizeTextView;
import com.valvivia.zmoofit.component.SleepLayout;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.manager.HomeDataManager;
import com.valvivia.zmoofit.moudle.home.presenter.SleepDetailsPresenter;
import com.valvivia.zmoofit.moudle.home.view.SleepDetailsView;
import com.valvivia.zmoofit.util.StringUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class SleepDetailsFragment extends MvpDetailsBaseFragment<SleepItemEntity, SleepDetailsView, SleepDetailsPresenter> implements SleepDetailsView {
    @BindView(R.id.tv_small_sleep_label)
    protected AutoSizeTextView tvSmallSleepLabel;
    @BindView(R.id.tv_small_sleep_desc)
    protected AutoSizeTextView tvSmallSleepDesc;
    @BindView(R.id.btn_change)
    protected ImageView btnChange;
    @BindView(R.id.sleep_layout)
    SleepLayout sleepLayout;
    @BindView(R.id.tv_light_value)
    TextView tvLightValue;
    @BindView(R.id.tv_deep_value)
    TextView tvDeepValue;
    @BindView(R.id.tv_awake_value)
    TextView tvAwakeValue;

    @BindView(R.id.tv_light_desc)
    TextView tvLightDesc;
    @BindView(R.id.tv_deep_desc)
    TextView tvDeepDesc;
    @BindView(R.id.tv_awake_desc)
    TextView tvAwakeDesc;

    @BindView(R.id.rlay_small)
    RelativeLayout rlaySmall;

    @BindView(R.id.view_awake_line)
    View viewAwakeLine;

    /**
     * True while the expanded day chart is on; it starts false and each click on btn_change flips
     * it.
     */
    public boolean expanded = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sleep_details;
    }

    @Override
    public void showChartData(final SleepItemEntity data, final List labels) {
        // The view updates are posted through runOnUiThreadSafe, so this method can be called from
        // a non-UI thread.
        runOnUiThreadSafe(new Runnable() {
            @Override
            public void run() {
                barChart.setDataWithMax(data.getTarget(), 1, data.getModels(), labels);
            }
        });

        // The newer widgets are shown only when a function list exists and reports sleep data
        // version 2; with no list they are hidden.
        boolean newSleepVersion = false;
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList != null && DataManager.getFunctionList().getSleepDataVersionInfo() == 2) {
            newSleepVersion = true;
        }
        // Copied into a final local so the Runnable below can capture it.
        final boolean showNewSleep = newSleepVersion;
        runOnUiThreadSafe(new Runnable() {
            @Override
            public void run() {
                UiUtil.setVisible(btnChange, showNewSleep);
                sleepLayout.setSmallVisibility(showNewSleep);
                rlaySmall.setVisibility(showNewSleep ? View.VISIBLE : View.GONE);
                viewAwakeLine.setVisibility(showNewSleep ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void showSleepStats(final int totalSleep,
                               final int deepSleep,
                               final int lightSleep,
                               final int wakeSleep,
                               final int totalSleepType,
                               final int deepSleepType,
                               final int lightSleepType,
                               final int wakeSleepType) {
        runOnUiThreadSafe(new Runnable() {
            @Override
            public void run() {
                UiUtil.setTextIfNotEmpty(tvLightValue, HomeDataManager.getDurationSpannable(getResources(), totalSleep));
                UiUtil.setTextIfNotEmpty(tvDeepValue, HomeDataManager.getSpannableText(getResources(), String.valueOf(deepSleep)));
                UiUtil.setTextIfNotEmpty(tvAwakeValue, HomeDataManager.getSpannableText(getResources(), String.valueOf(lightSleep)));

                // With zero or negative total sleep the description views are hidden and their
                // text is not rewritten.
                if (totalSleep <= 0) {
                    UiUtil.setVisible(tvLightDesc, false);
                    UiUtil.setVisible(tvDeepDesc, false);
                    UiUtil.setVisible(tvAwakeDesc, false);

                    UiUtil.setVisible(tvSmallSleepDesc, false);
                } else {
                    UiUtil.setVisible(tvLightDesc, true);
                    UiUtil.setVisible(tvDeepDesc, true);
                    UiUtil.setVisible(tvAwakeDesc, true);

                    UiUtil.setVisible(tvSmallSleepDesc, true);

                    // Minutes above one hour are shown as hours plus remaining minutes
                    StringBuilder descBuilder = new StringBuilder();
                    // Example: wakeSleep 135 gives 2, unit_hour, 15, unit_minute; 60 or less stays
                    // in minutes, so 60 is shown as 60 minutes, not as one hour.
                    if (wakeSleep > 60) {
                        descBuilder.append(wakeSleep / 60);
                        descBuilder.append(getResources().getString(R.string.unit_hour));
                        descBuilder.append(wakeSleep % 60);
                        descBuilder.append(getResources().getString(R.string.unit_minute));
                    } else {
                        descBuilder.append(wakeSleep);
                        descBuilder.append(getResources().getString(R.string.unit_minute));
                    }
                    UiUtil.setTextIfNotEmpty(tvSmallSleepDesc, StringUtil.format(descBuilder.toString()));

                    // Each type value is used as an index into sleep_level_labels through
                    // getStageLabel.
                    UiUtil.setTextIfNotEmpty(tvLightDesc, getStageLabel(totalSleepType));
                    UiUtil.setTextIfNotEmpty(tvDeepDesc, getStageLabel(deepSleepType));
                    UiUtil.setTextIfNotEmpty(tvAwakeDesc, getStageLabel(lightSleepType));
                }
            }
        });
    }

    @Override
    public void showSleepLayout(final int lightMinutes, final int deepMinutes, final int wakeMinutes, final int sleepEfficiency) {
        runOnUiThreadSafe(new Runnable() {
            @Override
            public void run() {
                sleepLayout.setSleepData(lightMinutes, deepMinutes, wakeMinutes, sleepEfficiency);
            }
        });
    }

    @Override
    public void showExpandChart(SleepExpandItemEntity expandItemEntity) {
        // Traced: i 0 to 9 gives 00:00 to 09:00, i 10 to 22 gives 10:00 to 22:00, and i 23 gives
        // 24:00, so the list holds 24 labels with no 23:00 entry.
        List<String> formattedLabels = new ArrayList<>();

        // Hour labels for a full day; the last slot is shown as 24:00
        for (int i = 0; i < 24; i++) {
            if (i == 23) {
                formattedLabels.add(String.format("%s:00", String.valueOf(i + 1)));
            } else if (i >= 10) {
                formattedLabels.add(String.format("%s:00", String.valueOf(i)));
            } else {
                formattedLabels.add(String.format("0%s:00", String.valueOf(i)));
            }
        }

        // Unlike the other show methods this one touches barChart directly instead of posting
        // through runOnUiThreadSafe, so it has to be called on the UI thread.
        barChart.setDataWithMax(expandItemEntity.getItemMaxValue(), 14, expandItemEntity.getModels(), formattedLabels);
    }

    @Override
    public SleepDetailsPresenter createPresenter() {
        return new SleepDetailsPresenter();
    }

    /**
     * The array is read from resources on every call; a value below zero or past the array's end
     * throws ArrayIndexOutOfBoundsException, so callers must pass a valid stage index.
     */
    public final String getStageLabel(int value) {
        String[] labelArray = getResources().getStringArray(R.array.sleep_level_labels);
        return labelArray[value];
    }

    @OnClick(R.id.btn_change)
    public void onBindClick(View view) {
        // The presenter's expand flag is set before either load call starts; turning expansion off
        // reruns setup with the page type and resources to bring back the normal chart.
        if (view.getId() == R.id.btn_change) {
            expanded = !expanded;
            presenter.setExpandEnabled(expanded);
            if (expanded) {
                presenter.loadExpandData();
            } else {
                presenter.setup(getPageType(), getResources());
            }
        }
    }
}
