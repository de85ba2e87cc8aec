package com.valvivia.zmoofit.moudle.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.veldetra.sdk.bean.constans.ExerciseTypeEnum;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.GpsDataEntity;
import com.valvivia.zmoofit.db.greendao.entity.MultipleSportEntity;
import com.valvivia.zmoofit.moudle.sport.activity.GaoDeMapsActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

/**
 * An outdoor run with the phone's GPS on the map, saved when it ends.
 */
public class MapSportTest extends SportTestBase {

    @Test
    public void runIsTrackedOnTheMapAndSaved() {
        GaoDeMapsActivity map = startRun();
        assertNotNull("no sport panel", map.bottomFragment);
        // 15 fixes 11 m apart northwards: 154 m
        for (int i = 0; i < 15; i++) {
            fix(22.5431 + i * 0.0001, 114.0579);
        }
        tick(75);
        assertEquals(15, map.pathPoints.size());
        pauseAndEnd(map);
        assertTrue(map.isFinishing());
        List<MultipleSportEntity> sports = DbHelper.getInstance().getAllMultipleSport();
        assertEquals(1, sports.size());
        MultipleSportEntity run = sports.get(0);
        assertEquals(ExerciseTypeEnum.TYPE_RUN.getValue(), run.getType());
        assertEquals(155.7, run.getDistance(), 0.5);
        assertEquals(75, run.getSportType());                        // seconds
        List<GpsDataEntity> track = DbHelper.getInstance().getGpsDataByRange(run.getStartTime(), run.getStartTime(), false);
        assertTrue(track.size() >= 2);
    }

    /** A run (the first sport tab) started, past its countdown. */
    private GaoDeMapsActivity startRun() {
        GaoDeMapsActivity map = follow(go(0), GaoDeMapsActivity.class);
        countDown();
        return map;
    }

    @Test
    public void aFixThatJumpsAwayIsNotCounted() {
        GaoDeMapsActivity map = startRun();
        fix(22.5431, 114.0579);
        fix(22.5432, 114.0579);                          // 11 m on
        fix(22.5442, 114.0579);                          // 111 m jump: drift
        fix(22.5433, 114.0579);                          // 11 m on from the last good fix
        assertEquals(22.2, map.bottomFragment.getDistance(), 0.3);
        assertEquals(3, map.pathPoints.size());
    }

    @Test
    public void theTrackGoesOnAfterTheSignalIsLost() {
        GaoDeMapsActivity map = startRun();
        fix(22.5431, 114.0579);
        fix(22.5432, 114.0579);                          // 11 m on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));  // no signal
        fix(22.5439, 114.0579);                          // 78 m on
        fix(22.5440, 114.0579);                          // 11 m on
        assertEquals(100.1, map.bottomFragment.getDistance(), 0.5);
        assertEquals(4, map.pathPoints.size());
    }

    @Test
    public void aRefusedFixDoesNotChangeTheMapOfTheNextRun() {
        GaoDeMapsActivity map = startRun();
        fix(22.5431, 114.0579);
        fix(22.5432, 114.0579, true);                    // refused: no position
        pauseAndEnd(map);
        answerDialog(false);                              // end it anyway
        follow(go(0), GaoDeMapsActivity.class);           // still the map for China
    }

    @Test
    public void aSportShorterThanTheMinimumIsNotSaved() {
        GaoDeMapsActivity map = startRun();
        fix(22.5431, 114.0579);
        fix(22.5435, 114.0579);                          // 44 m, under the 100 m minimum
        tick(120);
        pauseAndEnd(map);
        answerDialog(false);                              // end it anyway
        assertTrue(map.isFinishing());
        assertTrue(DbHelper.getInstance().getAllMultipleSport().isEmpty());
    }
}
