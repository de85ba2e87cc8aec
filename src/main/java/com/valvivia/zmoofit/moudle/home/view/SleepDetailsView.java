package com.valvivia.zmoofit.moudle.home.view;

import com.valvivia.zmoofit.bean.page.SleepExpandItemEntity;
import com.valvivia.zmoofit.bean.page.SleepItemEntity;

/**
 * Sleep details view adding a summary, deep sleep figures and an expanded item display.
 */
public interface SleepDetailsView extends BaseDetailsView<SleepItemEntity> {
    void showSleepSummary(int s, int time, int progress1, int progress2, int progress3, int hour1, int hour2, int minute2);

    void showDeepSleepInfo(int deepValue, int countValue, int deepProgress, int countProgress);

    void showSleepExpandItem(SleepExpandItemEntity itemEntity);
}
