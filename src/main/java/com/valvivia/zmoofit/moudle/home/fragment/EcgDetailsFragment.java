/*
 * Shows ECG details, and on the DAY tab swaps the bar chart for a status image when today already
 * has an ECG record. updateViewVisibility decides which of the two is visible. WEEK, MONTH and
 * YEAR always show the chart. DAY looks up today's first record in the database and, if one is
 * found, picks the image from the record's value through setStatusIcon. The check runs in
 * initWidgets, on each change to the DAY tab, and on each heart rate update while the period type
 * is 0.
 */
package com.valvivia.zmoofit.moudle.home.fragment;

import android.widget.ImageView;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.page.EcgItemEntity;
import com.valvivia.zmoofit.component.DateTabLayout;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.EcgEntity;
import com.valvivia.zmoofit.moudle.home.presenter.EcgDetailsPresenter;
import com.valvivia.zmoofit.moudle.home.view.EcgDetailsView;
import com.valvivia.zmoofit.util.TimeUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.List;

/**
 * Description：ECG页面
 */
public class EcgDetailsFragment extends MvpDetailsMeasureBaseFragment<EcgItemEntity, EcgDetailsView, EcgDetailsPresenter> implements EcgDetailsView {

    @BindView(4532)
    ImageView imgEcgStatus;

    @Override
    public int getLayoutId() {
        return R.layout.f2;
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        barChart.setValueColor(getResources().getColor(R.color.U));
        barChart.setStartColor(getResources().getColor(R.color.U));
        barChart.setEndColor(getResources().getColor(R.color.D));
        // Starts in the DAY layout, so the first screen depends on whether today already has a
        // record.
        updateDayView(false);

    }

    @Override
    public void onDateTypeChanged(DateTabLayout.EventType eventType) {
        super.onDateTypeChanged(eventType);

        switch (eventType) {
            case DAY:
                updateDayView(false);
                break;

            case WEEK:
            case MONTH:
            case YEAR:
                updateViewVisibility(true, true);
                break;
        }
    }

    public final void updateDayView(boolean isWeekMonth) {
        updateViewVisibility(isWeekMonth, false);
    }

    /**
     * When isWeekMonth2 is true, isWeekMonth alone picks the chart or the image. When it is false,
     * the database decides: no record shows the chart, and a record shows the image and sets its
     * icon when isWeekMonth is false.
     */
    public final void updateViewVisibility(boolean isWeekMonth, boolean isWeekMonth2) {

        if (isWeekMonth2) {

            UiUtil.setVisible(imgEcgStatus, !isWeekMonth);
            UiUtil.setVisible(barChart, isWeekMonth);

        } else {

            // Queried synchronously on the calling thread with the start of today, so every DAY
            // refresh reads the database.
            EcgEntity entity = DbHelper.getInstance().getFirstEcgToday(TimeUtil.getTodayStart());

            if (entity == null) {

                UiUtil.setVisible(imgEcgStatus, false);
                UiUtil.setVisible(barChart, true);
            } else {

                if (entity != null) {

                    UiUtil.setVisible(imgEcgStatus, !isWeekMonth);
                    UiUtil.setVisible(barChart, isWeekMonth);
                    if (!isWeekMonth) {

                        final int ecgValue = entity.getValue();
                        setStatusIcon(ecgValue);
                    }
                }
            }
        }
    }

    @Override
    public void onHeartRateUpdated(int heartRate) {
        int perioyType = presenter.getPeriodType();
        if (perioyType == 0) {
            updateDayView(false);
        }
    }

    @Override
    public int getDescArrayRes() {
        return R.array.c0;
    }

    @Override
    public int getIconArrayRes() {
        return R.array.o0;
    }

    @Override
    public int getTextArrayRes() {
        return R.array.K0;
    }

    @Override
    public int getStatusIconRes() {
        return R.mipmap.V0;
    }

    @Override
    public int getMeasureBackgroundRes() {
        return R.drawable.e;
    }

    @Override
    public EcgDetailsPresenter createPresenter() {
        return new EcgDetailsPresenter();
    }

    /**
     * Five bands, each with an inclusive lower bound: below 60, 60 to 79, 80 to 99, 100 to 119,
     * and 120 or more. For example, 85 picks R.mipmap.d and 120 picks R.mipmap.f. Negative values
     * fall in the first band.
     */
    public final void setStatusIcon(int status) {
        if (status < 60) {
            imgEcgStatus.setImageResource(R.mipmap.b);
        } else if (status >= 60 && status < 80) {
            imgEcgStatus.setImageResource(R.mipmap.c);
        } else if (status >= 80 && status < 100) {
            imgEcgStatus.setImageResource(R.mipmap.d);
        } else if (status >= 100 && status < 120) {
            imgEcgStatus.setImageResource(R.mipmap.e);
        } else {
            imgEcgStatus.setImageResource(R.mipmap.f);
        }
    }

    @Override
    public void showData(EcgItemEntity entity, List selectListData) {

        runOnUiThreadSafe(new Runnable() {
            @Override
            public void run() {

                // Drawn from the runnable. This chart passes 8 as the third argument, where blood
                // pressure passes 4 or 102.
                barChart.setData(200, 0, 8, entity.getModels(), selectListData);
            }
        });
    }
}
