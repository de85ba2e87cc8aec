/*
 * Shows the step details page: the presenter calls showChartData for the bar chart and
 * showStepStats for total steps, calories, distance and either the average or the target. Both
 * methods post their view changes to the UI thread with runOnUiThreadSafe. The number fields use
 * spannables from HomeDataManager, and the distance uses styledText to highlight the number inside
 * a formatted string.
 */
package com.valvivia.zmoofit.moudle.home.fragment;

import android.text.SpannableString;
import android.widget.TextView;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.page.StepItemEntity;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.manager.HomeDataManager;
import com.valvivia.zmoofit.moudle.home.presenter.StepDetailsPresenter;
import com.valvivia.zmoofit.moudle.home.view.StepDetailsView;
import com.valvivia.zmoofit.util.SpanStringUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.List;

public class StepDetailsFragment extends MvpDetailsBaseFragment<StepItemEntity, StepDetailsView, StepDetailsPresenter> implements StepDetailsView {
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_avg_desc)
    TextView tvAvgDesc;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.tv_calorie)
    TextView tvCalorie;
    @BindView(R.id.tv_calorie_desc)
    TextView tvCalorieDesc;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_distance_desc)
    TextView tvDistanceDesc;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_step_details;
    }

    @Override
    public void showChartData(final StepItemEntity data, final List labels) {
        runOnUiThreadSafe(new Runnable() {
            @Override
            public void run() {
                barChart.setDataWithMax(data.getTarget(), 0, data.getModels(), labels);
            }
        });
    }

    @Override
    public void showStepStats(final int type,
                              final int total,
                              final int average,
                              final int calories,
                              final String caloriesText,
                              final String distanceText,
                              final String distanceUnit) {
        runOnUiThreadSafe(new Runnable() {
            @Override
            public void run() {
                UiUtil.setTextIfNotEmpty(tvTotal, HomeDataManager.getStepsSpannable(getResources(), String.valueOf(total)));
                UiUtil.setTextIfNotEmpty(tvCalorie, HomeDataManager.getSummarySpannable(getResources(), String.valueOf(calories)));
                // The calorie description is a formatted string with caloriesText inserted, and
                // that same text is passed again so it can be picked out inside the result.
                UiUtil.setTextIfNotEmpty(tvCalorieDesc, HomeDataManager.getSpannableFromText(getResources(), getString(R.string.step_calorie_desc, caloriesText), caloriesText));

                // Type 0 shows the user's step target from the target config, with the target
                // label; any other type shows the average that was passed in, with the average
                // label.
                if (type != 0) {
                    UiUtil.setTextResource(tvAvgDesc, R.string.step_avg_label);
                    UiUtil.setTextIfNotEmpty(tvAvg, HomeDataManager.getStepsSpannable(getResources(), String.valueOf(average)));
                } else {
                    UiUtil.setTextResource(tvAvgDesc, R.string.step_target_label);
                    UiUtil.setTextIfNotEmpty(tvAvg, HomeDataManager.getStepsSpannable(getResources(), String.valueOf(DataManager.getTargetConfig().getStep())));
                }

                // Only the format string follows the unit setting; distanceText is inserted
                // unchanged, so the caller has to supply it in the matching unit.
                if (DataManager.isMetric()) {
                    UiUtil.setTextIfNotEmpty(tvDistance, styledText(getString(R.string.step_distance_metric, distanceText), distanceText));
                } else {
                    UiUtil.setTextIfNotEmpty(tvDistance, styledText(getString(R.string.step_distance_imperial, distanceText), distanceText));
                }
                UiUtil.setTextIfNotEmpty(tvDistanceDesc, HomeDataManager.getSpannableFromText(getResources(), getString(R.string.step_distance_desc, distanceUnit), distanceUnit));
            }
        });
    }

    @Override
    public StepDetailsPresenter createPresenter() {
        return new StepDetailsPresenter();
    }

    /**
     * Passes the highlight color and a 1.6 size factor, so the styleText part stands out inside
     * defaultText.
     */
    public final SpannableString styledText(String defaultText, String styleText) {
        return SpanStringUtil.getSizedColorSpan(getResources(), R.color.color_highlight, 1.6f, defaultText, styleText);
    }
}
