package com.valvivia.zmoofit.moudle.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.veldetra.sdk.bean.constans.ExerciseStateEnum;
import com.veldetra.sdk.bean.constans.ExerciseTypeEnum;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.moudle.home.activity.NoMapSportModelActivity;
import com.valvivia.zmoofit.standin.StandInWatch;

import org.junit.Test;

/**
 * A sport started on the watch, which the app offers to follow.
 */
public class WatchSportTest extends SportTestBase {

    /** Report 0xAC: state, type, duration (4), steps (4), heart rate, calories (2), distance (2). */
    private static byte[] screenlessSport(int state, int type, int seconds, int steps) {
        byte[] frame = frame(0x80, 0xAC, state, type, 0, 0, 0, 0, 0, 0, 0, 0, 95, 0, 0, 0, 0);
        System.arraycopy(ByteDataConvertUtil.intToBytes(seconds, 4), 0, frame, 6, 4);
        System.arraycopy(ByteDataConvertUtil.intToBytes(steps, 4), 0, frame, 10, 4);
        return frame;
    }

    private MainActivity watchStartsARun() {
        connectWatch();
        MainActivity main = startMain();
        watch.send(screenlessSport(1, ExerciseTypeEnum.TYPE_WALK_FAST.getValue(), 30, 40));
        StandInWatch.pump(300);
        return main;
    }

    @Test
    public void acceptedWatchSportOpensTheSportScreen() {
        MainActivity main = watchStartsARun();
        answerDialog(true);
        NoMapSportModelActivity sport = follow(main, NoMapSportModelActivity.class);
        // the screen follows the watch's reports of the running sport
        watch.send(screenlessSport(1, ExerciseTypeEnum.TYPE_WALK_FAST.getValue(), 35, 60));
        StandInWatch.pump(300);
        assertEquals("00:00:35", ((TextView) sport.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("60\nr6", ((TextView) sport.findViewById(R.id.tv_step)).getText().toString());
        // 255 is the watch's mark for no heart reading, shown as dashes
        byte[] noHeart = screenlessSport(1, ExerciseTypeEnum.TYPE_WALK_FAST.getValue(), 36, 61);
        noHeart[14] = (byte) 255;
        watch.send(noHeart);
        StandInWatch.pump(300);
        assertEquals("--\nbpm", ((TextView) sport.findViewById(R.id.tv_heart)).getText().toString());
    }

    @Test
    public void declinedWatchSportIsEndedOnTheWatch() {
        MainActivity main = watchStartsARun();
        answerDialog(false);
        assertTrue("no exercise command", StandInWatch.runUntil(() -> watch.received(0x01, 0x1F) != null, 3000));
        byte[] exit = watch.received(0x01, 0x1F);
        assertEquals(ExerciseTypeEnum.TYPE_WALK_FAST.getValue(), exit[0]);
        assertEquals(ExerciseStateEnum.STATE_EXIT.getValue(), exit[1]);
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals(NoMapSportModelActivity.class.getName(), String.valueOf(started.getComponent() == null ? null
                    : started.getComponent().getClassName()));
        }
    }
}
