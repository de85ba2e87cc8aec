package com.valvivia.zmoofit.moudle.sport;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;

import com.google.android.material.tabs.TabLayout;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.RoundView;
import com.valvivia.zmoofit.moudle.home.HealthTestBase;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.util.ui.NoMapSportService;
import com.valvivia.zmoofit.util.ui.SportLocationService;

import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/**
 * A phone ready for sport: location on with its permissions granted, battery optimisation off,
 * the looping sound the sport services play, and the services bound as Android binds them (they
 * end with the test, as when the last client unbinds).
 */
public abstract class SportTestBase extends HealthTestBase {

    protected LocationManager locationManager;
    protected SportLocationService locationService;
    protected NoMapSportService noMapService;

    @Before
    public void preparePhone() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Manifest.permission.FOREGROUND_SERVICE, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        // (an hour long, so the looping sound never restarts within a test)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.a),
                new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        locationService = createService(SportLocationService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, SportLocationService.class),
                new ComponentName(app, SportLocationService.class), locationService.onBind(null));
        noMapService = createService(NoMapSportService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, NoMapSportService.class),
                new ComponentName(app, NoMapSportService.class), noMapService.onBind(null));
    }

    /** The main screen on its sport page. */
    protected MainActivity sportPage() {
        MainActivity main = startMain();
        click(main.findViewById(R.id.b8));
        return main;
    }

    /** The sport page's go button on this sport tab, with the start notice confirmed. */
    protected MainActivity go(int tab) {
        MainActivity main = sportPage();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        idle();
        main.findViewById(R.id.iv_go).performClick();
        idle();
        answerDialog(true);
        return main;
    }

    /**
     * The pause button, then the end button held until its ring is full (a hold takes at least the
     * ring's 150 ms press time).
     */
    protected static void pauseAndEnd(Activity sport) {
        sport.findViewById(R.id.m5).performClick();
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        ((RoundView) sport.findViewById(R.id.l5)).callBack.onFinish();
        idle();
    }

    /** Lets the start countdown run out; from then on only tick drives the sport clock. */
    protected void countDown() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        if (locationService.timer != null) locationService.timer.cancel();
        if (noMapService.timer != null) noMapService.timer.cancel();
        locationService.handler.removeMessages(locationService.tickMessage);
        noMapService.handler.removeMessages(noMapService.tickMessage);
    }

    /** A GPS fix of the phone at this place. */
    protected void fix(double latitude, double longitude) {
        fix(latitude, longitude, false);
    }

    /** A fix; one from a mock provider is refused by the location client (mock locations are off). */
    protected void fix(double latitude, double longitude, boolean mock) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setMock(mock);
        location.setAccuracy(5);
        location.setSpeed(2.5f);
        location.setTime(ShadowSystem.currentTimeMillis());          // the phone's clock
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(location);
        // the location client asks for a fix every few seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** One second of the sport clock (the service's timer tick). */
    protected void tick(int seconds) {
        for (int i = 0; i < seconds; i++) {
            locationService.handler.sendEmptyMessage(locationService.tickMessage);
        }
        idle();
    }
}
