package com.valvivia.zmoofit.moudle.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.veldetra.sdk.bean.constans.ExerciseTypeEnum;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.MultipleSportEntity;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.moudle.sport.activity.NoMapActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/**
 * A sport without the map (cycling in the default list), timed by NoMapSportService.
 */
public class NoMapSportTest extends SportTestBase {

    @Test
    public void cyclingIsTimedAndSaved() {
        MainActivity main = go(2);                        // cycling
        NoMapActivity sport = follow(main, NoMapActivity.class);
        countDown();
        assertNotNull("no sport panel", sport.bottomFragment);
        for (int i = 0; i < 70; i++) {
            noMapService.handler.sendEmptyMessage(noMapService.tickMessage);
        }
        idle();
        pauseAndEnd(sport);
        assertTrue(sport.isFinishing());
        List<MultipleSportEntity> sports = DbHelper.getInstance().getAllMultipleSport();
        assertEquals(1, sports.size());
        assertEquals(ExerciseTypeEnum.TYPE_CYCLING.getValue(), sports.get(0).getType());
        assertEquals(70, sports.get(0).getSportType());
    }

    /** Location allowed only while the app is in use: the sport still starts. */
    @Test
    public void startsWithLocationOnlyWhileInUse() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        MainActivity main = go(2);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        follow(main, NoMapActivity.class);
    }
}
