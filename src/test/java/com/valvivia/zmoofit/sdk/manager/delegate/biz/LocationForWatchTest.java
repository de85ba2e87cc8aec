package com.valvivia.zmoofit.sdk.manager.delegate.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.valvivia.zmoofit.moudle.device.WatchJobsTestBase;
import com.valvivia.zmoofit.standin.StandInWatch;
import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.util.ByteDataConvertUtil;

import org.junit.Before;
import org.junit.Test;

import java.util.TimeZone;

/**
 * The watch asks where the phone is (0xAA 0x0B, data type 1) for its Qibla direction; the
 * phone's location goes back (0xAA 0x8B).
 */
public class LocationForWatchTest extends WatchJobsTestBase {

    private LocationManager location;

    @Before
    public void phoneLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private void fix(double latitude, double longitude) {
        fix(latitude, longitude, false);
    }

    /** A fix; one from a mock provider is refused by the location client (mock locations are off). */
    private void fix(double latitude, double longitude, boolean mock) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setMock(mock);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(location).simulateLocation(fix);
    }

    /** The watch's notice of new data of type 1, which the app takes as a request for its location. */
    private void watchAsks() {
        multi(0x0B, 1, 1);
        StandInWatch.pump(300);
    }

    /** Whether the last location sent to the watch holds this latitude (millionths of a degree). */
    private boolean sentLatitude(double latitude) {
        byte[] sent = watch.received(0xAA, 0x8B);
        if (sent == null) {
            return false;
        }
        String hex = ByteDataConvertUtil.bytesToHexString(sent);
        return hex.contains(ByteDataConvertUtil.bytesToHexString(ByteDataConvertUtil.intToBytes((int) (latitude * 1000000.0), 4)));
    }

    @Test
    public void aRecentFixIsSentAgainWithoutLocating() {
        watchAsks();
        fix(51.5074, -0.1278);
        assertTrue(until(() -> sentLatitude(51.5074)));
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        int before = watch.timesReceived(0xAA, 0x8B);
        watchAsks();
        assertTrue(until(() -> watch.timesReceived(0xAA, 0x8B) > before));
        assertTrue(sentLatitude(51.5074));
    }

    @Test
    public void aRefusedFixIsNeitherSentNorKept() {
        watchAsks();
        fix(48.8566, 2.3522, true);
        pump();
        assertNull(watch.received(0xAA, 0x8B));
        watchAsks();                                       // nothing cached: locating again
        fix(51.5074, -0.1278);
        assertTrue(until(() -> sentLatitude(51.5074)));
    }

    /** The last two bytes of the last location sent: the phone's offset in minutes, low byte first. */
    private int sentZoneMinutes() {
        byte[] sent = watch.received(0xAA, 0x8B);
        return ByteDataConvertUtil.bytesToInt(sent, sent.length - 2, 2);
    }

    @Test
    public void aHalfHourTimeZoneIsSentInMinutes() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            watch.setFunction(9, 3, true);                    // the time-zone expansion
            reconnect(FunctionList::isSupportTimeZoneExpand);
            watchAsks();
            fix(28.6139, 77.2090);
            assertTrue(until(() -> sentLatitude(28.6139)));
            assertEquals(330, sentZoneMinutes());
            int before = watch.timesReceived(0xAA, 0x8B);
            watchAsks();                                       // answered from the recent fix
            assertTrue(until(() -> watch.timesReceived(0xAA, 0x8B) > before));
            assertEquals(330, sentZoneMinutes());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
