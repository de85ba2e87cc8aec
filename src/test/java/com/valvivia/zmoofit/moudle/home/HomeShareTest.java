package com.valvivia.zmoofit.moudle.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.util.ShareActionUtil;
import com.valvivia.zmoofit.util.permission.BasePermissions;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The home screen shared as a picture.
 */
public class HomeShareTest extends HealthTestBase {

    @Test
    public void shareSendsAPictureOfTheHomeCards() throws Exception {
        AppLocalData.getInstance().setAddress(MAC);          // a bound watch shows the share button
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BasePermissions.Group.storage);
        // as on a phone, the public picture folder lies inside the external storage root
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        MainActivity main = startMain();
        main.findViewById(R.id.q1).performClick();
        idle();
        Dialog preview = ShareActionUtil.dialog;
        assertNotNull("no share preview", preview);
        preview.findViewById(R.id.c5).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", picture.getScheme());
        try (java.io.InputStream in = main.getContentResolver().openInputStream(picture)) {
            assertTrue(in.read(new byte[64]) > 0);
        }
    }
}
