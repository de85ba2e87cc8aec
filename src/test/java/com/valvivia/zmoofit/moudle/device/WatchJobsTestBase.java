package com.valvivia.zmoofit.moudle.device;

import static org.junit.Assert.assertTrue;

import com.valvivia.zmoofit.sdk.connect.ConnectManager;
import com.valvivia.zmoofit.standin.StandInWatch;
import com.veldetra.sdk.util.CrcUtil;

import org.junit.Before;

/**
 * The bound watch once the app has pushed its settings after connecting (the step target comes
 * last), with the frames the watch starts on its own.
 */
public abstract class WatchJobsTestBase extends BoundWatchTestBase {

    @Before
    public void settled() {
        assertTrue("settings not pushed", until(() -> watch.received(0x01, 0x17) != null));
        // the bind step that ends the connection comes 3 s later
        assertTrue("not bound", until(() -> ConnectManager.getInstance().isConnected(), 6000));
        StandInWatch.pump(200);
    }

    /**
     * A report the watch starts (class 0x80): [0x80, id, frame length, 0, values...].
     */
    protected void report(int id, int... values) {
        byte[] frame = new byte[4 + values.length];
        frame[0] = (byte) 0x80;
        frame[1] = (byte) id;
        frame[2] = (byte) frame.length;
        for (int i = 0; i < values.length; i++) {
            frame[4 + i] = (byte) values[i];
        }
        watch.send(frame);
    }

    /**
     * A 0xAA frame the watch starts: [0xAA, op, payload length (2), payload..., CRC16].
     */
    protected void multi(int op, int... payload) {
        byte[] body = new byte[4 + payload.length];
        body[0] = (byte) 0xAA;
        body[1] = (byte) op;
        body[2] = (byte) payload.length;
        body[3] = (byte) (payload.length >> 8);
        for (int i = 0; i < payload.length; i++) {
            body[4 + i] = (byte) payload[i];
        }
        watch.send(CrcUtil.setParamCRC(body));
    }
}
