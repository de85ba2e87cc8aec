package com.valvivia.zmoofit.moudle.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.MultipleSportEntity;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.moudle.sport.activity.GaoDeMapsActivity;
import com.valvivia.zmoofit.moudle.sport.activity.GlobalSettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/**
 * A goal set before the sport; reaching it offers to end the sport.
 */
public class SportGoalTest extends SportTestBase {

    @Test
    public void timeGoalEndsTheSportWhenReached() {
        MainActivity main = sportPage();
        main.findViewById(R.id.iv_settings).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        GlobalSettingActivity goals = start(GlobalSettingActivity.class, request.intent);
        ((TabLayout) goals.findViewById(R.id.Y7)).getTabAt(1).select();      // time
        idle();
        View time = goals.fragments.get(1).getView();
        ViewGroup presets = time.findViewById(R.id.D5);
        ((ViewGroup) presets.getChildAt(0)).getChildAt(0).performClick();    // 10 minutes
        time.findViewById(R.id.y).performClick();
        idle();
        assertTrue(goals.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(goals).getResultCode());
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        idle();
        answerDialog(true);                                // the start notice
        GaoDeMapsActivity map = follow(main, GaoDeMapsActivity.class);
        countDown();
        fix(22.5431, 114.0579);
        tick(599);
        assertTrue(!map.isFinishing());
        tick(1);                                          // ten minutes
        answerDialog(true);                               // end now
        assertTrue(map.isFinishing());
        List<MultipleSportEntity> sports = DbHelper.getInstance().getAllMultipleSport();
        assertEquals(1, sports.size());
        assertEquals(600, sports.get(0).getSportType());
    }
}
