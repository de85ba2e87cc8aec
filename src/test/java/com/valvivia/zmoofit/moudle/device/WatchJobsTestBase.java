package com.valvivia.zmoofit.moudle.device;

import static org.junit.Assert.assertTrue;

import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.sdk.connect.ConnectManager;
import com.valvivia.zmoofit.standin.StandInWatch;
import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.util.CrcUtil;

import org.junit.Before;

import java.util.function.Predicate;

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
     * The watch drops the link; the app connects again and reads its function list anew, until the
     * list holds what read looks for, and then sends what it sends after connecting.
     */
    protected void reconnect(Predicate<FunctionList> read) {
        watch.disconnect();
        assertTrue(StandInWatch.runUntil(() -> DataManager.getFunctionList() != null
                && read.test(DataManager.getFunctionList()), 15000));
        StandInWatch.pump(3500);
    }

    /** A report the watch starts (class 0x80). */
    protected void report(int id, int... values) {
        watch.send(frame(0x80, id, values));
    }

    /**
     * A 0xAA frame the watch starts: [0xAA, op, payload length (2), payload..., CRC16].
     */
    protected void multi(int op, int... payload) {
        multi(op, bytes(payload));
    }

    protected void multi(int op, byte[] payload) {
        byte[] body = new byte[4 + payload.length];
        body[0] = (byte) 0xAA;
        body[1] = (byte) op;
        body[2] = (byte) payload.length;
        body[3] = (byte) (payload.length >> 8);
        System.arraycopy(payload, 0, body, 4, payload.length);
        watch.send(CrcUtil.setParamCRC(body));
    }
}
