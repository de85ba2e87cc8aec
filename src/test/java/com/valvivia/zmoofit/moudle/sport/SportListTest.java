package com.valvivia.zmoofit.moudle.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.sport.SportTypeItem;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.manager.DownloadCustomSportService;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.moudle.home.activity.NoMapSportModelActivity;
import com.valvivia.zmoofit.moudle.home.activity.ScreenlesSportsModelActivity;
import com.valvivia.zmoofit.moudle.sport.activity.SportManagerActivity;
import com.valvivia.zmoofit.standin.StandInWatch;
import com.valvivia.zmoofit.util.CustomSportResourceManager;
import com.veldetra.sdk.util.ByteDataConvertUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The user's list of sports, which the sport page shows as tabs, and the custom sports of
 * the server that the list sends to the watch. (A tall screen, so that
 * both groups of the list are laid out.)
 */
@Config(qualifiers = "w360dp-h1600dp")
public class SportListTest extends SportTestBase {

    @Test
    public void addedSportBecomesATabOfTheSportPage() {
        MainActivity main = sportPage();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        main.findViewById(R.id.iv_sport_manager).performClick();
        SportManagerActivity manager = follow(main, SportManagerActivity.class);
        RecyclerView groups = manager.findViewById(R.id.F6);
        RecyclerView available = groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.D6);
        available.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.B1).performClick();   // add the first one
        idle();
        manager.titleLayout.rightView.performClick();     // save
        idle();
        assertTrue(manager.isFinishing());
        List<SportTypeItem> mine = DataManager.getSportTypeList();
        assertEquals(4, mine.size());
        assertEquals(4, tabs.getTabCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)            // the app's pictures decode as on a phone
    public void customSportOfTheServerGoesToTheWatch() {
        installWatch();
        watch.setFunction(7, 6, true);                    // custom sports
        watch.setFunctionRecord(54, (byte) 120, (byte) 100, (byte) 60, (byte) 50, (byte) 0xFF);
        connectWatch();
        // the watch's device info has the app fetch its model's package from the server
        assertTrue("no package", StandInWatch.runUntil(() -> !CustomSportResourceManager.listCustomSports().isEmpty(), 5000));
        MainActivity main = sportPage();
        main.findViewById(R.id.iv_sport_manager).performClick();
        SportManagerActivity manager = follow(main, SportManagerActivity.class);
        RecyclerView custom = manager.findViewById(R.id.E6);
        RecyclerView sports = custom.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.D6);
        sports.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.t1).performClick();
        idle();
        Dialog push = ShadowDialog.getLatestDialog();
        assertNotNull(push);
        push.findViewById(R.id.Qa).performClick();
        assertTrue("not sent", StandInWatch.runUntil(() -> watch.otaFile(9) != null && !push.isShowing(), 20000));
        // the package's sport was sent (its 31-byte file head: ... 44, 43, sport type 3 of
        // "3-1-0-run"), on the watch's platform as the package's picture made into a background and
        // a thumbnail: their sizes, then each converted (JPEG); and it is in the user's list
        String sent = new String(watch.otaFile(9), StandardCharsets.ISO_8859_1);
        int head = sent.indexOf(new String(new byte[]{44, 43, 3}, StandardCharsets.ISO_8859_1)) - 7;
        assertTrue(head >= 0);
        int background = ByteDataConvertUtil.bytesToInt(watch.otaFile(9), head + 31, 4);
        assertEquals("\u00FF\u00D8\u00FF", sent.substring(head + 39, head + 42));
        assertEquals("\u00FF\u00D8\u00FF", sent.substring(head + 39 + background, head + 42 + background));
        assertTrue(manager.getSportTypes().get(manager.getSportTypes().size() - 1).isCustomSport());
    }

    @Test
    public void customSportPickedForTheWatchOpensItsSportScreen() {
        installWatch();
        watch.setFunction(7, 6, true);                    // custom sports
        connectWatch();
        assertTrue("no package", StandInWatch.runUntil(() -> !CustomSportResourceManager.listCustomSports().isEmpty(), 5000));
        ScreenlesSportsModelActivity list = start(ScreenlesSportsModelActivity.class);
        RecyclerView sports = list.findViewById(R.id.recycler_view);
        click(sports.findViewHolderForAdapterPosition(sports.getAdapter().getItemCount() - 1).itemView);
        Intent asked = shadowOf(list).getNextStartedActivity();
        // Android hands the intent to the screen through a parcel
        Parcel parcel = Parcel.obtain();
        asked.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        NoMapSportModelActivity sport = start(NoMapSportModelActivity.class, Intent.CREATOR.createFromParcel(parcel));
        assertEquals("run", sport.sportTypeItem.getmCustomItem().getDesc());
    }

    @Test
    public void customSportPackageWithoutFolderEntriesIsUnpacked() throws Exception {
        // zipped as many tools do it: the files only, no entries for their folders
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(server.store.filesDir(), "sport.zip")))) {
            zip.putNextEntry(new ZipEntry("output/3-1-0-run/update-run.bin"));
            zip.write(new byte[]{1, 2, 3});
        }
        DownloadCustomSportService.download("http://127.0.0.1:" + server.getPort() + "/files/sport.zip");
        assertTrue("not unpacked", StandInWatch.runUntil(() -> !CustomSportResourceManager.listCustomSports().isEmpty(), 5000));
        assertEquals("run", CustomSportResourceManager.listCustomSports().get(0).getDesc());
    }
}
