package com.valvivia.zmoofit.moudle.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.moudle.device.activity.LocalMusicSearchingActivity;
import com.valvivia.zmoofit.moudle.device.activity.LocalMusicSettingActivity;
import com.valvivia.zmoofit.standin.StandInWatch;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * A song from the phone's media library is sent to a watch that plays MP3 (OTA type 7).
 */
public class LocalMusicTest extends WatchJobsTestBase {

    private static File song;

    /** The phone's media library: one MP3 of 3 minutes and one clip too short to list. */
    public static class MediaLibrary extends ReadOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.YEAR});
            rows.addRow(new Object[]{5000L, song.getPath(), "ring.mp3", "Ring", "A", "B", "2020"});
            rows.addRow(new Object[]{180000L, song.getPath(), "song.mp3", "Song", "Singer", "Album", "2021"});
            return rows;
        }
    }

    @Before
    public void watchPlaysMp3() throws Exception {
        song = File.createTempFile("song", ".mp3");
        byte[] bytes = new byte[3000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 7);
        }
        Files.write(song.toPath(), bytes);
        Robolectric.setupContentProvider(MediaLibrary.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        // the watch lists MP3 among its formats (function record 52) and is connected again
        watch.setFunctionRecord(52, (byte) 0x01);
        reconnect(list -> list.getMusicTypeEnums() != null && !list.getMusicTypeEnums().isEmpty());
    }

    @Test
    public void songPickedFromTheLibraryGoesToTheWatch() throws Exception {
        LocalMusicSettingActivity screen = pickTheSong();
        click(screen.findViewById(R.id.C));
        assertTrue(StandInWatch.runUntil(() -> watch.otaFile(7) != null, 20000));
        byte[] received = watch.otaFile(7);
        // after the OTA package header: version 1, name length, name, then the song
        String text = new String(received, StandardCharsets.ISO_8859_1);
        assertTrue(text.contains("\u0001\u0008song.mp3"));
        assertArrayEquals(Files.readAllBytes(song.toPath()), Arrays.copyOfRange(received, received.length - 3000, received.length));
    }

    @Test
    public void songGoneFromThePhoneEndsTheUpgradeAsFailed() {
        LocalMusicSettingActivity screen = pickTheSong();
        assertTrue(song.delete());
        click(screen.findViewById(R.id.C));
        assertEquals("s0", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.C).isEnabled());
        assertNull("an upgrade reached the watch", watch.received(0x05, 0x07));
    }

    /** The settings screen with the 3-minute song picked from the library. */
    private LocalMusicSettingActivity pickTheSong() {
        LocalMusicSettingActivity screen = start(LocalMusicSettingActivity.class);
        done(screen);
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(asked);
        LocalMusicSearchingActivity library = start(LocalMusicSearchingActivity.class, asked.intent);
        RecyclerView list = library.findViewById(R.id.y6);
        // the short clip is left out
        assertEquals(1, list.getAdapter().getItemCount());
        layOut(list);
        list.getChildAt(0).performClick();
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(library).getResultIntent());
        assertEquals("song.mp3", ((TextView) screen.findViewById(R.id.H8)).getText().toString());
        return screen;
    }
}
