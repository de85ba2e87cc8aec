package com.valvivia.zmoofit.moudle.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.veldetra.sdk.bean.constans.ExerciseTypeEnum;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.GpsDataEntity;
import com.valvivia.zmoofit.db.greendao.entity.MultipleSportEntity;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.moudle.sport.activity.NewSingleRecordActivity;
import com.valvivia.zmoofit.moudle.sport.activity.RecordActivity;
import com.valvivia.zmoofit.standin.StandInWatch;
import com.valvivia.zmoofit.util.TimeUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of past sports and the detail page of one.
 */
public class SportRecordTest extends SportTestBase {

    /** A run saved the way the map sport screen saves it: the record and its GPS track. */
    private static long saveRun(int seconds, float meters) {
        long start = TimeUtil.getNowSeconds() - seconds - 60;
        List<GpsDataEntity> track = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            GpsDataEntity fix = new GpsDataEntity();
            fix.setTimeStamp(start);
            fix.setLatitude(22.5431 + i * 0.0009);
            fix.setLongitude(114.0579);
            fix.setAltitude(20 + i);
            fix.setCollectTime((start + i * seconds / 10) * 1000L);
            track.add(fix);
        }
        DbHelper.getInstance().saveGpsDataList(track);
        MultipleSportEntity run = new MultipleSportEntity();
        run.setSportState(ExerciseTypeEnum.TYPE_RUN.getValue());
        run.setTimeStamp(start);
        run.setEndTime(start + seconds);
        run.setSportTime(seconds);
        run.setDistance(meters);
        run.setCalories(60);
        DbHelper.getInstance().saveMultipleSport(run);
        return start;
    }

    @Test
    public void recordListOpensTheDetailOfASport() {
        saveRun(600, 1000f);
        MainActivity main = sportPage();
        main.findViewById(R.id.rel_record).performClick();
        RecordActivity records = follow(main, RecordActivity.class);
        RecyclerView list = records.findViewById(R.id.M5);
        assertTrue("no records", StandInWatch.runUntil(() -> list.getAdapter().getItemCount() >= 3, 3000));
        assertTrue(text(list).contains("1.00|V6|00:10:00"));       // the month's total
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        NewSingleRecordActivity detail = follow(records, NewSingleRecordActivity.class);
        StandInWatch.pump(1000);
        String shown = text(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("|00:10:00|"));
        assertTrue(shown, shown.contains("|1.00|V6|"));
        assertTrue(shown, shown.contains("|29|"));                   // highest point of the track
    }

    @Test
    public void deletingARecordKeepsTheOthers() {
        long first = saveRun(600, 1000f);
        long second = saveRun(300, 500f);
        MainActivity main = sportPage();
        main.findViewById(R.id.rel_record).performClick();
        RecordActivity records = follow(main, RecordActivity.class);
        RecyclerView list = records.findViewById(R.id.M5);
        assertTrue("no records", StandInWatch.runUntil(() -> list.getAdapter().getItemCount() >= 4, 3000));
        list.findViewHolderForAdapterPosition(2).itemView.performLongClick();   // the latest, listed first
        answerDialog(true);
        List<MultipleSportEntity> left = DbHelper.getInstance().getAllMultipleSport();
        assertEquals(1, left.size());
        assertEquals(first, left.get(0).getStartTime());
        assertTrue(DbHelper.getInstance().getGpsDataByRange(second, second, false).isEmpty());
        assertEquals(10, DbHelper.getInstance().getGpsDataByRange(first, first, false).size());
        assertTrue(StandInWatch.runUntil(() -> list.getAdapter().getItemCount() == 3, 3000));
    }
}
