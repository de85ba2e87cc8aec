package com.valvivia.zmoofit.moudle.mine.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.BackgroundRunDto;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.moudle.PhoneAndWatchTestBase;
import com.valvivia.zmoofit.moudle.device.activity.ChangeAppLanguageActivity;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.moudle.mine.activity.AboutActivity;
import com.valvivia.zmoofit.moudle.mine.activity.BackgroundRun2Activity;
import com.valvivia.zmoofit.moudle.mine.activity.BackgroundRunActivity;
import com.valvivia.zmoofit.moudle.mine.activity.BackgroundRunPhoneActivity;
import com.valvivia.zmoofit.moudle.mine.activity.BackgroundRunTextActivity;
import com.valvivia.zmoofit.moudle.mine.activity.GoogleFitActivity;
import com.valvivia.zmoofit.moudle.mine.activity.H5LocalProtocolActivity;
import com.valvivia.zmoofit.moudle.mine.activity.H5ProtocolActivity;
import com.valvivia.zmoofit.moudle.mine.activity.ThirdShareListActivity;
import com.valvivia.zmoofit.network.constant.ServerConstant;
import com.teldarix.stravazpot.authenticaton.ui.StravaLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

/**
 * The app's own pages of the mine tab: app update check, about and legal pages,
 * keep-alive guide, app language, Google Fit, Strava.
 */
public class AppPagesTest extends PhoneAndWatchTestBase {

    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void updateCheckOffersTheNewerAppAndItsDownloadPage() {
        MainActivity main = minePage();
        main.findViewById(R.id.Y1).performClick();
        assertTrue("no update offered", until(() -> confirm("z0 1.1") != null, 5000));
        confirm("z0 1.1").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        pump();
        Intent open = shadowOf(main).getNextStartedActivity();
        while (open != null && !Intent.ACTION_VIEW.equals(open.getAction())) {
            open = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(System.getProperty(ServerConstant.BASE_URL_PROPERTY) + "/data/app/download.html", open.getDataString());
    }

    @Test
    public void aboutOpensThePrivacyPageOfTheServer() throws Exception {
        MainActivity main = minePage();
        main.findViewById(R.id.C1).performClick();
        AboutActivity about = follow(main, AboutActivity.class);
        about.findViewById(R.id.r3).performClick();
        H5ProtocolActivity page = follow(about, H5ProtocolActivity.class);
        String url = shadowOf((WebView) page.findViewById(R.id.wv_config)).getLastLoadedUrl();
        assertEquals(System.getProperty(ServerConstant.BASE_URL_PROPERTY)
                + "/protocol/getPrivacyAgreement?packageName=com.valvivia.zmoofit&language=0", url);
        String served = get(url);
        assertEquals(new String(Files.readAllBytes(new File("stubs/server-data/protocol/getPrivacyAgreement.html").toPath()),
                StandardCharsets.UTF_8), served);
    }

    @Test
    public void keepAliveGuideShowsTheServersPicturesForThePhone() {
        MainActivity main = minePage();
        main.findViewById(R.id.K1).performClick();
        BackgroundRunTextActivity text = follow(main, BackgroundRunTextActivity.class);
        text.findViewById(R.id.D).performClick();
        H5LocalProtocolActivity protocol = follow(text, H5LocalProtocolActivity.class);
        assertNotNull(shadowOf((WebView) protocol.findViewById(R.id.wv_config)).getLastLoadedUrl());

        BackgroundRunActivity brands = start(BackgroundRunActivity.class);
        ListView list = brands.findViewById(R.id.M5);
        list.performItemClick(null, 0, 0);
        BackgroundRun2Activity pages = follow(brands, BackgroundRun2Activity.class);
        ((ListView) pages.findViewById(R.id.M5)).performItemClick(null, 0, 0);
        BackgroundRunPhoneActivity steps = follow(pages, BackgroundRunPhoneActivity.class);
        assertTrue(until(() -> ((BackgroundRunDto) steps.phoneAdapter.getItem(0)).getUrl() != null, 5000));
        assertEquals(System.getProperty(ServerConstant.BASE_URL_PROPERTY) + "/data/images/step.png",
                ((BackgroundRunDto) steps.phoneAdapter.getItem(0)).getUrl());
    }

    @Test
    public void appLanguageIsAppliedAndKept() {
        ChangeAppLanguageActivity languages = start(ChangeAppLanguageActivity.class);
        androidx.recyclerview.widget.RecyclerView rows = languages.findViewById(R.id.x6);
        layOut(rows);
        rows.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertTrue(until(languages::isFinishing, 5000));
        assertEquals("de_", AppLocalData.getInstance().getAppLanguage());
        assertEquals(Locale.GERMAN.getLanguage(), app.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void googleFitPageOpensFromItsOwnEntryOnly() {
        ThirdShareListActivity share = start(ThirdShareListActivity.class);
        assertFalse(share.findViewById(R.id.x2).isShown());
        GoogleFitActivity fit = start(GoogleFitActivity.class);
        assertTrue(fit.findViewById(R.id.x2).isShown());
    }

    @Test
    public void stravaIsOfferedInDebugBuildsOnly() {
        MainActivity main = minePage();
        assertFalse(main.findViewById(R.id.b2).isShown());
        main.findViewById(R.id.b2).performClick();
        follow(main, StravaLoginActivity.class);
    }
}
