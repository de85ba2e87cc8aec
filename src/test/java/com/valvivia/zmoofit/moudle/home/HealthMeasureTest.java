package com.valvivia.zmoofit.moudle.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.HeartRateEntity;
import com.valvivia.zmoofit.moudle.home.activity.DetailsActivity;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.moudle.home.activity.OneMeasurementActivity;
import com.valvivia.zmoofit.moudle.home.presenter.HomePresenter;
import com.valvivia.zmoofit.standin.StandInWatch;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Measurements the app starts on the watch, whose results the watch reports back.
 */
public class HealthMeasureTest extends HealthTestBase {

    @Test
    public void heartRateMeasuredFromDetailsIsSavedAndShown() {
        connectWatch();
        MainActivity main = startMain();
        RecyclerView cards = main.findViewById(R.id.J6);
        cards.findViewHolderForAdapterPosition(home(main).getPresenter().findIndexByPageType(2)).itemView.performClick();
        DetailsActivity details = follow(main, DetailsActivity.class);
        details.findViewById(R.id.O).performClick();     // single measurement
        idle();
        details.findViewById(R.id.la).performClick();    // measure
        assertTrue("no measure command", StandInWatch.runUntil(() -> watch.received(0x01, 0x1D) != null, 3000));

        watch.send(frame(0x80, 0x84, 2, 0, 0, 72));
        assertTrue("not saved", StandInWatch.runUntil(() -> !DbHelper.getInstance().queryHeartRateByDay(0).isEmpty(), 3000));
        List<HeartRateEntity> saved = DbHelper.getInstance().queryHeartRateByDay(0);
        assertEquals(72, (int) saved.get(0).getHeartRate());
        StandInWatch.pump(300);
        assertEquals("e4 72", ((TextView) details.findViewById(R.id.fa)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")                // all the cards of this watch in view
    public void oneKeyMeasureShowsAllResults() {
        installWatch().setFunction(10, 6, true);         // one-key measure card
        connectWatch();
        MainActivity main = startMain();
        HomePresenter presenter = home(main).getPresenter();
        RecyclerView cards = main.findViewById(R.id.J6);
        cards.findViewHolderForAdapterPosition(presenter.findIndexByPageType(15)).itemView.performClick();
        OneMeasurementActivity measure = follow(main, OneMeasurementActivity.class);
        measure.findViewById(R.id.tv_on_measure).performClick();
        assertTrue("no measure command", StandInWatch.runUntil(() -> watch.received(0x01, 0x1D) != null, 3000));
        assertEquals("[8, 1]", java.util.Arrays.toString(watch.received(0x01, 0x1D)));
        assertTrue(measure.presenter.isMeasuring());

        watch.send(frame(0x80, 0x84, 2, 8, 75, 98, 121, 79));
        assertTrue("no result", StandInWatch.runUntil(() -> !measure.presenter.isMeasuring(), 3000));
        assertEquals("75", ((TextView) measure.findViewById(R.id.tv_hr_result)).getText().toString());
        assertEquals("98", ((TextView) measure.findViewById(R.id.tv_bo_result)).getText().toString());
        assertEquals("121/79", ((TextView) measure.findViewById(R.id.tv_bp_result)).getText().toString());
    }
}
