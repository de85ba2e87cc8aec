package com.valvivia.zmoofit.moudle.home;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.StepEntity;
import com.valvivia.zmoofit.moudle.home.activity.HealthAnalysisActivity;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.util.TimeUtil;

import org.junit.Test;

/**
 * The health report the step card opens, worked out from the local database.
 */
public class HealthReportTest extends HealthTestBase {

    private static void saveSteps(int daysAgo, int steps) {
        DbHelper.getInstance().saveStep(new StepEntity(null, TimeUtil.getDayStartDaysAgo(daysAgo), null, steps, steps / 25, 0f, 0f, "[" + steps + "]"));
    }

    @Test
    public void reportRatesTodayAndTheLastThreeDays() {
        installWatch().setFunction(10, 7, true);         // the step card links to the report
        connectWatch();
        saveSteps(0, 9000);
        saveSteps(1, 5000);
        MainActivity main = startMain();
        RecyclerView cards = main.findViewById(R.id.J6);
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.b7).performClick();
        HealthAnalysisActivity report = follow(main, HealthAnalysisActivity.class);
        TextView steps = report.findViewById(R.id.Kb);
        assertEquals("b3 9000", steps.getText().toString());          // 8000 to 10000 steps
        // three days: today and yesterday have steps, their average is rated
        report.threeDayTab.performClick();
        assertEquals("Z2 7000", steps.getText().toString().substring(0, 7));
        assertEquals("Z2 7000 6000 1000", steps.getText().toString());   // 1000 short of 8000
    }
}
