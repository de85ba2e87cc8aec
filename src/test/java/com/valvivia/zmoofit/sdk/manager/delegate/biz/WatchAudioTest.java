package com.valvivia.zmoofit.sdk.manager.delegate.biz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valvivia.zmoofit.constant.AppConstant;
import com.valvivia.zmoofit.moudle.device.WatchJobsTestBase;
import com.valvivia.zmoofit.standin.StandInWatch;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

/**
 * Audio the watch recorded (0xAA 0x0F) is kept on the phone as an Opus file, decoded to WAV
 * when a decoder is there, and played back to the watch (0xAA 0x90) when the watch asks.
 */
public class WatchAudioTest extends WatchJobsTestBase {

    private static final byte[] OPUS = {0x4F, 0x67, 0x67, 0x53, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

    /** An audio frame of the watch: [type, values...]. */
    private void audio(int... payload) {
        multi(0x0F, payload);
    }

    @Test
    public void recordingIsKeptButNotDecodedWithoutADecoderAndGoesBack() throws Exception {
        // first packet: file length 16, 8 bytes a packet, 2 packets, extension 1
        audio(1, 16, 0, 0, 0, 8, 0, 2, 0, 0, 0, 1, 0);
        // the phone is ready to take it (0xAA 0x8F)
        assertTrue(until(() -> watch.received(0xAA, 0x8F) != null));
        // packets [2, index (4), bytes], sent out of order
        audio(packet(1));
        audio(packet(0));
        audio(4);
        File opus = new File(AppConstant.baseDir, "test.opus");
        assertTrue(until(opus::isFile));
        StandInWatch.pump(200);
        assertArrayEquals(OPUS, Files.readAllBytes(opus.toPath()));
        // the JieLi decoder stand-in has no Opus decoder and reports an error: no WAV is written
        assertFalse(new File(AppConstant.baseDir, "test.wav").exists());

        // the watch asks for the audio back (0xAA 0x10, type 1, result 1)
        multi(0x10, 1, 1);
        assertTrue(until(() -> watch.received(0xAA, 0x90) != null));
    }

    private static int[] packet(int index) {
        int[] p = new int[5 + 8];
        p[0] = 2;
        p[1] = index;
        for (int i = 0; i < 8; i++) {
            p[5 + i] = OPUS[index * 8 + i] & 0xFF;
        }
        return p;
    }
}
