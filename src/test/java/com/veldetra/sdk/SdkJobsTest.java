package com.veldetra.sdk;

import static org.junit.Assert.*;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.SmartClock;
import com.veldetra.sdk.bean.SportData;
import com.veldetra.sdk.bean.StepData;
import com.veldetra.sdk.bean.WorldClock;
import com.veldetra.sdk.callback.impl.listener.CommonListener;
import com.veldetra.sdk.callback.manager.ListenerRouter;
import com.veldetra.sdk.data.sp.SDKLocalData;
import com.veldetra.sdk.protocol.parser.EventParseHandler;
import com.veldetra.sdk.protocol.wrapper.DeviceInfoCmdWrapper;
import com.veldetra.sdk.protocol.wrapper.MultiPackageSetCmdWrapper;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.CrcUtil;
import com.veldetra.sdk.util.GsonUtil;
import com.veldetra.sdk.util.MultiPackParseUtil;
import com.veldetra.sdk.util.parser.base.NewBaseMultiPackParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** The SDK's own jobs: command frames built for the watch, and replies parsed to their callbacks. */
public class SdkJobsTest {

    private final List<Object[]> results = new ArrayList<>();

    @Before
    public void setUp() {
        SDKLocalData.getInstance().init(RuntimeEnvironment.getApplication());
        MultiPackParseUtil.getInstance().resetParam();
        NewBaseMultiPackParser.getInstance().resetParam();
        ListenerRouter.from(CommonListener.class).setCallBack((code, state, o) -> results.add(new Object[]{code, state, o}));
    }

    @Test
    public void setTimeFrame() {
        byte[] frame = DeviceInfoCmdWrapper.setDeviceTime(2024, 5, 6, 7, 8, 9).getData();
        assertArrayEquals(new byte[]{0x00, 0x09, 11, 0, 20, 24, 5, 6, 7, 8, 9}, frame);
    }

    @Test
    public void alarmFrame() {
        SmartClock clock = new SmartClock();
        clock.setId(1);
        clock.setOpen(true);
        clock.setHour(7);
        clock.setMinute(30);
        clock.setRepeats(new boolean[]{true, false, false, false, false, false, true});
        byte[] frame = MultiPackageSetCmdWrapper.setSmartClock(Arrays.asList(clock)).getData();
        byte[] body = Arrays.copyOf(frame, frame.length - 2);
        assertEquals((byte) 0xAA, frame[0]);
        assertEquals((byte) 0x83, frame[1]);
        assertArrayEquals(CrcUtil.getCrc16(body), Arrays.copyOfRange(frame, frame.length - 2, frame.length));
        // header: len 11, type 1, cmd 5, data len 6, count 1; entry: 4, id 1, repeat 0x83, 7, 30
        assertArrayEquals(new byte[]{(byte) 0xAA, (byte) 0x83, 11, 0, 1, 5, 0, 6, 0, 1, 4, 1, (byte) 0x83, 7, 30}, body);
    }

    private static byte[] stepRecord() {
        byte[] rec = new byte[108];
        System.arraycopy(ByteDataConvertUtil.intToBytes(123, 2), 0, rec, 0, 2);
        System.arraycopy(ByteDataConvertUtil.intToBytes(4567, 4), 0, rec, 96, 4);
        System.arraycopy(ByteDataConvertUtil.intToBytes(89, 4), 0, rec, 100, 4);
        System.arraycopy(ByteDataConvertUtil.intToBytes(3210, 4), 0, rec, 104, 4);
        return rec;
    }

    @Test
    public void stepDataSinglePacket() {
        byte[] rec = stepRecord();
        byte[] body = new byte[4 + 4 + rec.length];
        body[0] = (byte) 0xAA;
        body[1] = 0x05;
        System.arraycopy(ByteDataConvertUtil.intToBytes(body.length - 4, 2), 0, body, 2, 2);
        body[4] = 1; // step
        body[5] = 1; // one record
        body[6] = 0; // day 0
        body[7] = (byte) rec.length;
        System.arraycopy(rec, 0, body, 8, rec.length);
        EventParseHandler.handleEventBytes(CrcUtil.setParamCRC(body));
        assertEquals(1, results.size());
        assertEquals(1006, results.get(0)[0]);
        StepData step = (StepData) ((List) results.get(0)[2]).get(0);
        assertEquals(4567, step.getStep());
        assertEquals(89, step.getCalories());
        assertEquals(3210, step.getDistance());
        assertEquals(123, step.getDetails()[0]);
    }

    @Test
    public void stepDataMultiPacket() {
        byte[] rec = stepRecord();
        byte[] payload = new byte[2 + 2 + rec.length];
        payload[0] = 1; // step
        payload[1] = 1; // one day
        payload[2] = 0; // day
        payload[3] = (byte) rec.length;
        System.arraycopy(rec, 0, payload, 4, rec.length);
        int chunk = 20;
        int count = (payload.length + chunk - 1) / chunk;
        // the first transfer's last packet has a bad CRC: that transfer is lost, the second is whole
        for (int k = 0; k < 2 * count; k++) {
            int i = k % count;
            byte[] frame = multiPacket(0x05, payload, i, count, chunk);
            frame[frame.length - 1] ^= k == count - 1 ? 0x55 : 0;
            EventParseHandler.handleEventBytes(frame);
        }
        assertEquals(1, results.size());
        assertEquals(1006, results.get(0)[0]);
        StepData step = (StepData) ((List) results.get(0)[2]).get(0);
        assertEquals(4567, step.getStep());
    }

    @Test
    public void worldClockQueryMultiPacket() {
        byte[] london = "London".getBytes();
        byte[] tokyo = "Tokyo".getBytes();
        byte[] clocks = new byte[1 + 4 + london.length + 4 + tokyo.length];
        clocks[0] = 2; // two cities: id, time zone (2), name length, name
        clocks[1] = 1;
        clocks[4] = (byte) london.length;
        System.arraycopy(london, 0, clocks, 5, london.length);
        int at = 5 + london.length;
        clocks[at] = 2;
        clocks[at + 1] = 9;
        clocks[at + 3] = (byte) tokyo.length;
        System.arraycopy(tokyo, 0, clocks, at + 4, tokyo.length);
        // status 0, query type 0x2a (2), data length (2), data: longer than one 20-byte chunk
        byte[] payload = new byte[5 + clocks.length];
        payload[1] = 0x2a;
        payload[3] = (byte) clocks.length;
        System.arraycopy(clocks, 0, payload, 5, clocks.length);
        int chunk = 20;
        int count = (payload.length + chunk - 1) / chunk;
        for (int i = 0; i < count; i++) {
            EventParseHandler.handleEventBytes(multiPacket(0x04, payload, i, count, chunk));
        }
        assertEquals(1, results.size());
        assertEquals(1028, results.get(0)[0]);
        WorldClock clock = (WorldClock) ((List) results.get(0)[2]).get(0);
        assertEquals(2, clock.getCityCount());
        assertEquals("London", clock.getCityInfoList().get(0).name);
        assertEquals(9, clock.getCityInfoList().get(1).timeZone);
        assertEquals("Tokyo", clock.getCityInfoList().get(1).name);
    }

    @Test
    public void legacySportKeepsItsMonth() {
        // class 3 id 0x82, type 4: 32 data bytes in a 20-byte first packet (7) and two more (16, 9)
        byte[] data = new byte[32];
        byte[] time = {(byte) 0xE8, 0x07, 5, 6, 0, 7, 8, 9}; // 2024-05-06 07:08:09
        System.arraycopy(time, 0, data, 0, 8);
        System.arraycopy(time, 0, data, 16, 8);
        byte[] first = new byte[20];
        first[0] = 0x03;
        first[1] = (byte) 0x82;
        first[2] = (byte) data.length;
        first[7] = 4;
        System.arraycopy(data, 0, first, 13, 7);
        EventParseHandler.handleEventBytes(first);
        for (int i = 1, off = 7; off < data.length; i++, off += 16) {
            byte[] next = new byte[4 + Math.min(16, data.length - off)];
            next[0] = 0x03;
            next[1] = (byte) 0x82;
            next[2] = (byte) i;
            System.arraycopy(data, off, next, 4, next.length - 4);
            EventParseHandler.handleEventBytes(next);
        }
        assertEquals(1, results.size());
        assertEquals(204, results.get(0)[0]);
        Calendar may6 = Calendar.getInstance();
        may6.clear();
        may6.set(2024, Calendar.MAY, 6, 7, 8, 9);
        assertEquals(may6.getTimeInMillis(), ((SportData) results.get(0)[2]).getStartDate());
    }

    @Test
    public void badCrcIsDropped() {
        byte[] body = new byte[]{(byte) 0xAA, 0x05, 2, 0, 1, 0};
        byte[] frame = CrcUtil.setParamCRC(body);
        frame[frame.length - 1] ^= 0x55;
        EventParseHandler.handleEventBytes(frame);
        assertTrue(results.isEmpty());
        // the failure is remembered until the next frame, which ends that transfer
        EventParseHandler.handleEventBytes(CrcUtil.setParamCRC(body));
        assertTrue(results.isEmpty());
        // the same frame with its CRC right then gives the empty step list
        EventParseHandler.handleEventBytes(CrcUtil.setParamCRC(body));
        assertEquals(1, results.size());
        assertEquals(1006, results.get(0)[0]);
        assertTrue(((List) results.get(0)[2]).isEmpty());
    }

    @Test(expected = IllegalArgumentException.class)
    public void shortFrameIsRejected() {
        EventParseHandler.handleEventBytes(new byte[]{(byte) 0xAA, 0x05, 0});
    }

    @Test
    public void legacyFunctionListThroughMultiPackParseUtil() {
        // class 3 id 0x84: first packet 20 bytes, data length in bytes 2..5, type 6 at byte 7,
        // 7 data bytes at 13..19, later packets [03, 84, idx16] + 16 data bytes
        byte[] data = new byte[7 + 16];
        data[0] = 3;                   // three feature bitmap bytes
        data[1] = (byte) 0xFF;
        data[2] = 0x01;                // clock supported
        data[3] = 0x00;
        int[] sent = {0};
        byte[] first = new byte[20];
        first[0] = 0x03;
        first[1] = (byte) 0x84;
        System.arraycopy(ByteDataConvertUtil.intToBytes(data.length, 4), 0, first, 2, 4);
        first[7] = 6;
        first[12] = 16;
        System.arraycopy(data, 0, first, 13, 7);
        byte[] second = new byte[4 + 16];
        second[0] = 0x03;
        second[1] = (byte) 0x84;
        second[2] = 1;
        System.arraycopy(data, 7, second, 4, 16);
        EventParseHandler.handleEventBytes(first);
        MultiPackParseUtil.getInstance().setCallBack(() -> sent[0]++);
        EventParseHandler.handleEventBytes(second);
        assertEquals(1, sent[0]);
        FunctionList list = GsonUtil.parserJsonToArrayBean(SDKLocalData.getInstance().getFunctionList(), FunctionList.class);
        assertNotNull(list);
    }

    /**
     * Packet i (from 0) of count of a multi-packet transfer: [0xAA, cmd, length low, 0x80 | length high,
     * count (2), number (2), chunk of the payload, CRC (2)].
     */
    private static byte[] multiPacket(int cmd, byte[] payload, int i, int count, int chunk) {
        int off = i * chunk;
        int len = Math.min(chunk, payload.length - off);
        byte[] body = new byte[8 + len];
        body[0] = (byte) 0xAA;
        body[1] = (byte) cmd;
        body[2] = (byte) (payload.length & 0xFF);
        body[3] = (byte) (0x80 | (payload.length >> 8));
        System.arraycopy(ByteDataConvertUtil.intToBytes(count, 2), 0, body, 4, 2);
        System.arraycopy(ByteDataConvertUtil.intToBytes(i + 1, 2), 0, body, 6, 2);
        System.arraycopy(payload, off, body, 8, len);
        return CrcUtil.setParamCRC(body);
    }
}
