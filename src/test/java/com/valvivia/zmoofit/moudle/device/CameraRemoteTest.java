package com.valvivia.zmoofit.moudle.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.valvivia.zmoofit.moudle.device.activity.PictureControlActivity;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.standin.StandInWatch;

import org.junit.Before;
import org.junit.Test;

/**
 * The watch opens the phone's camera screen and works its shutter; leaving the screen takes
 * the watch out of camera mode.
 */
public class CameraRemoteTest extends WatchJobsTestBase {

    @Before
    public void phoneWithCamera() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_AUDIO);
    }

    /** The next screen the app started of this type, skipping others. */
    private Intent started(Class<?> type) {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    private MainActivity main() {
        MainActivity main = start(MainActivity.class);
        pump();
        return main;
    }

    @Test
    public void watchOpensAndClosesTheCameraScreen() {
        main();
        // the watch enters camera mode (0xAA 0x08: control 5, parameter 0)
        multi(0x08, 0x05, 0x00);
        Intent[] opened = new Intent[1];
        assertTrue(until(() -> (opened[0] = started(PictureControlActivity.class)) != null));
        assertTrue(opened[0].getBooleanExtra("KEY_DEVICE_CONTROLLER", false));
        PictureControlActivity camera = start(PictureControlActivity.class, opened[0]);
        // and leaves it (parameter 1)
        multi(0x08, 0x05, 0x01);
        assertTrue(until(camera::isFinishing));
    }

    @Test
    public void shutterOnTheMainScreenOpensTheCameraAndLeavingEndsCameraMode() {
        main();
        report(0x8A);
        Intent[] opened = new Intent[1];
        assertTrue(until(() -> (opened[0] = started(PictureControlActivity.class)) != null));
        PictureControlActivity camera = start(PictureControlActivity.class, opened[0]);
        camera.onBackPressed();
        assertTrue(until(() -> watch.received(0x01, 0x37) != null));
        assertEquals(0, watch.received(0x01, 0x37)[0]);
    }
}
