package com.valvivia.zmoofit.moudle.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.moudle.device.activity.MyMapTrackActivity;
import com.valvivia.zmoofit.moudle.device.activity.MyMapTrajectoryActivity;
import com.valvivia.zmoofit.moudle.device.activity.MyRouteActivity;
import com.valvivia.zmoofit.standin.StandInWatch;
import com.veldetra.sdk.util.ByteDataConvertUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A route drawn on the map, or a GPX route picked from the phone's files and shown on the map,
 * is sent to the watch (OTA type 10).
 */
public class RouteToWatchTest extends WatchJobsTestBase {

    private static final String AUTHORITY = "com.android.externalstorage.documents";
    private static File gpx;

    /** The document picker's files: one GPX track. */
    public static class Documents extends ReadOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor row = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            row.addRow(new Object[]{uri.getLastPathSegment(), gpx.length()});
            return row;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(gpx, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "application/gpx+xml";
        }
    }

    @Before
    public void routeFile() throws Exception {
        gpx = File.createTempFile("track", ".gpx");
        Files.write(gpx.toPath(), ("<?xml version=\"1.0\"?><gpx version=\"1.1\"><trk><name>Ride</name><trkseg>"
                + "<trkpt lat=\"22.540000\" lon=\"114.060000\"/><trkpt lat=\"22.550000\" lon=\"114.070000\"/>"
                + "<trkpt lat=\"22.560000\" lon=\"114.065000\"/></trkseg></trk></gpx>").getBytes(StandardCharsets.UTF_8));
        Robolectric.setupContentProvider(Documents.class, AUTHORITY);
    }

    @Test
    public void routePickedFromFilesGoesToTheWatch() {
        MyRouteActivity routes = start(MyRouteActivity.class);
        click(routes.findViewById(R.id.M));
        ShadowActivity.IntentForResult picker = shadowOf(routes).getNextStartedActivityForResult();
        assertNotNull(picker);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        Uri picked = Uri.parse("content://" + AUTHORITY + "/document/ride.gpx");
        shadowOf(routes).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        RecyclerView list = routes.findViewById(R.id.j7);
        assertEquals(1, list.getAdapter().getItemCount());
        layOut(list);
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(routes).getNextStartedActivity();
        assertEquals(MyMapTrackActivity.class.getName(), opened.getComponent().getClassName());

        MyMapTrackActivity map = start(MyMapTrackActivity.class, opened);
        assertTrue(until(() -> map.trackPoints != null));
        StandInWatch.pump(100);
        click(map.findViewById(R.id.s));
        assertTrue(StandInWatch.runUntil(() -> watch.otaFile(10) != null, 20000));
        // the points as [longitude, latitude] in millionths, little-endian
        String hex = ByteDataConvertUtil.bytesToHexString(watch.otaFile(10));
        String first = ByteDataConvertUtil.bytesToHexString(ByteDataConvertUtil.intToBytes(114060000, 4))
                + ByteDataConvertUtil.bytesToHexString(ByteDataConvertUtil.intToBytes(22540000, 4));
        String last = ByteDataConvertUtil.bytesToHexString(ByteDataConvertUtil.intToBytes(114065000, 4))
                + ByteDataConvertUtil.bytesToHexString(ByteDataConvertUtil.intToBytes(22560000, 4));
        assertTrue(hex, hex.contains(first) && hex.endsWith(last));
    }

    @Test
    public void routeDrawnOnTheMapGoesToTheWatch() {
        MyMapTrajectoryActivity map = start(MyMapTrajectoryActivity.class);
        click(map.sendButton);
        assertEquals("请先在地图绘制路线", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(map.drawModeButton);
        // a stroke: press, every third move kept as a point, release
        map.mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 9; i++) {
            map.mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100 + 50 * i, 100 + 30 * i, 0));
        }
        map.mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 600, 400, 0));
        assertEquals(4, map.drawLatLngList.size());
        StandInWatch.pump(100);
        click(map.sendButton);
        assertTrue(StandInWatch.runUntil(() -> watch.otaFile(10) != null, 20000));
        assertFalse(ShadowToast.showedToast("请先在地图绘制路线"));
    }

    @Test
    public void routePlannedBetweenTwoTypedPlacesGoesToTheWatch() {
        MyMapTrajectoryActivity map = start(MyMapTrajectoryActivity.class);
        // both ends are looked up by the geocoder before the walking route is planned
        map.startEditText.setText("22.54,114.06");
        map.endEditText.setText("22.56,114.065");
        click(map.walkingButton);
        assertTrue(until(() -> map.routePolyline != null));
        click(map.sendButton);
        assertTrue(StandInWatch.runUntil(() -> watch.otaFile(10) != null, 20000));
    }
}
