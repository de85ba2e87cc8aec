/*
 * Part of the stand-in for the watch device (a test host, not the real firmware): builds the
 * frames the watch sends to the phone, in the layouts the SDK's own parsers read
 * (com.veldetra.sdk.protocol.parser.* and util.parser.*). CRC-16/MODBUS low byte first, little-endian
 * numbers, as CrcUtil and ByteDataConvertUtil write them.
 */
package com.valvivia.zmoofit.standin;

import static com.veldetra.sdk.util.parser.base.NewBaseMultiPackParser.*;

import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.CrcUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Frame builders of the stand-in watch.
 */
final class WatchFrames {

    /**
     * Payload bytes per packet of a 0xAA multi-packet reply; NewBaseMultiPackParser sizes its buffer
     * from 20 bytes a packet unless the function list names a larger send length.
     */
    static final int AA_CHUNK = 20;

    private WatchFrames() {
    }

    /**
     * Reply of classes 0x00 to 0x05: [cls, id|0x80, frame length, 0, status, data...].
     */
    static byte[] reply(int cls, int id, int status, byte[] data) {
        byte[] frame = new byte[5 + data.length];
        frame[0] = (byte) cls;
        frame[1] = (byte) (id | 0x80);
        frame[2] = (byte) frame.length;
        frame[4] = (byte) status;
        System.arraycopy(data, 0, frame, 5, data.length);
        return frame;
    }

    static byte[] withCrc(byte[] body) {
        return CrcUtil.setParamCRC(body);
    }

    static boolean crcOk(byte[] frame) {
        if (frame.length < 3) {
            return false;
        }
        byte[] body = Arrays.copyOf(frame, frame.length - 2);
        return Arrays.equals(CrcUtil.getCrc16(body), Arrays.copyOfRange(frame, frame.length - 2, frame.length));
    }

    /**
     * Single 0xAA frame: [0xAA, op, payload length (2), payload..., CRC16]; byte 3 stays 0, so the
     * payload must be shorter than 256 bytes.
     */
    static byte[] aa(int op, byte[] payload) {
        byte[] body = new byte[4 + payload.length];
        body[0] = (byte) 0xAA;
        body[1] = (byte) op;
        System.arraycopy(ByteDataConvertUtil.intToBytes(payload.length, 2), 0, body, 2, 2);
        System.arraycopy(payload, 0, body, 4, payload.length);
        return withCrc(body);
    }

    /**
     * 0xAA multi-packet reply: each packet [0xAA, op, length low, 0x80 | length high, count (2),
     * sequence from 1 (2), chunk..., CRC16].
     */
    static List<byte[]> aaPackets(int op, byte[] payload) {
        List<byte[]> packets = new ArrayList<>();
        int count = (payload.length + AA_CHUNK - 1) / AA_CHUNK;
        for (int i = 0; i < count; i++) {
            int off = i * AA_CHUNK;
            int len = Math.min(AA_CHUNK, payload.length - off);
            byte[] body = new byte[8 + len];
            body[0] = (byte) 0xAA;
            body[1] = (byte) op;
            body[2] = (byte) (payload.length & 0xFF);
            body[3] = (byte) (0x80 | (payload.length >> 8));
            System.arraycopy(ByteDataConvertUtil.intToBytes(count, 2), 0, body, 4, 2);
            System.arraycopy(ByteDataConvertUtil.intToBytes(i + 1, 2), 0, body, 6, 2);
            System.arraycopy(payload, off, body, 8, len);
            packets.add(withCrc(body));
        }
        return packets;
    }

    /**
     * Class 0x03 multi-packet reply as BaseMultiPackParser joins it: a 20-byte first packet [3, id,
     * data length (4), 0, type, 0 0 0 0, last packet length, 7 data bytes], then [3, id, index (2),
     * up to 16 data bytes]. No data gives the short empty frame [3, id, 6, 0, 0, type].
     */
    static List<byte[]> legacyPackets(int id, int type, byte[] data) {
        List<byte[]> packets = new ArrayList<>();
        if (data == null || data.length == 0) {
            packets.add(new byte[]{0x03, (byte) id, 6, 0, 0, (byte) type});
            return packets;
        }
        int rest = Math.max(0, data.length - 7);
        int count = (rest + 15) / 16;
        int last = rest == 0 ? data.length : (rest % 16 == 0 ? 16 : rest % 16);
        byte[] first = new byte[20];
        first[0] = 0x03;
        first[1] = (byte) id;
        System.arraycopy(ByteDataConvertUtil.intToBytes(data.length, 4), 0, first, 2, 4);
        first[7] = (byte) type;
        first[12] = (byte) last;
        System.arraycopy(data, 0, first, 13, Math.min(7, data.length));
        packets.add(first);
        for (int i = 1; i <= count; i++) {
            int off = 7 + (i - 1) * 16;
            int len = Math.min(16, data.length - off);
            byte[] next = new byte[4 + len];
            next[0] = 0x03;
            next[1] = (byte) id;
            System.arraycopy(ByteDataConvertUtil.intToBytes(i, 2), 0, next, 2, 2);
            System.arraycopy(data, off, next, 4, len);
            packets.add(next);
        }
        return packets;
    }

    /**
     * Reply to a 0xAA 0x84 query, as NewBaseMultiPackParser.parseByQuery reads it: [status, query
     * id (2), data length (2), data...].
     */
    static byte[] queryReply(int queryId, byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);
        out.write(queryId & 0xFF);
        out.write((queryId >> 8) & 0xFF);
        out.write(data.length & 0xFF);
        out.write((data.length >> 8) & 0xFF);
        out.write(data, 0, data.length);
        return aa(0x04, out.toByteArray());
    }

    /**
     * Acknowledgement of a 0xAA 0x83 set: [count, (parameter id (2), result 0)...].
     */
    static byte[] setAck(List<Integer> paramIds) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(paramIds.size());
        for (int id : paramIds) {
            out.write(id & 0xFF);
            out.write((id >> 8) & 0xFF);
            out.write(0);
        }
        return aa(0x03, out.toByteArray());
    }

    /**
     * Device status report 0xAA 0x09 with one parameter: [1, parameter id (2), data length (2),
     * value].
     */
    static byte[] status(int paramId, int value) {
        return aa(0x09, new byte[]{1, (byte) paramId, (byte) (paramId >> 8), 1, 0, (byte) value});
    }

    /**
     * Health records of one type as a 0xAA 0x05 reply. Each record is [day, length, data]; the
     * length is 2 bytes for the per-slot types NewBaseMultiPackParser lists, else 1 byte (255 then 4
     * bytes when longer). None gives the single empty frame.
     */
    static List<byte[]> health(int type, List<Integer> days, List<byte[]> records) {
        if (records.isEmpty()) {
            List<byte[]> one = new ArrayList<>();
            one.add(aa(0x05, new byte[]{(byte) type, 0}));
            return one;
        }
        boolean wide = type == DATA_SYNC_TYPE_HR || type == DATA_SYNC_TYPE_SLEEP || type == DATA_SYNC_HRV_EXPAND
                || type == DATA_SYNC_BO_EXPAND || type == DATA_SYNC_BP_EXPAND || type == DATA_SYNC_BS_EXPAND
                || type == DATA_SYNC_BT_EXPAND || type == DATA_SYNC_PRESSURE_EXPAND || type == DATA_SYNC_ECG_EXPAND;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(type);
        out.write(records.size());
        for (int i = 0; i < records.size(); i++) {
            byte[] record = records.get(i);
            out.write(days.get(i));
            if (wide) {
                out.write(record.length & 0xFF);
                out.write((record.length >> 8) & 0xFF);
            } else if (record.length < 255) {
                out.write(record.length);
            } else {
                out.write(255);
                out.write(ByteDataConvertUtil.intToBytes(record.length, 4), 0, 4);
            }
            out.write(record, 0, record.length);
        }
        return aaPackets(0x05, out.toByteArray());
    }

    /**
     * One-byte-per-five-minutes day record (288 slots) of heart rate, oxygen, pressure, HRV, ECG,
     * and of sugar and temperature in tenths.
     */
    static byte[] slots(int[] values) {
        byte[] record = new byte[288];
        for (int i = 0; i < record.length && i < values.length; i++) {
            record[i] = (byte) values[i];
        }
        return record;
    }

    /**
     * Step day record as StepDataParser reads it: 48 half-hour counts (2 bytes), then steps,
     * calories and distance (4 bytes each).
     */
    static byte[] steps(int steps, int calories, int distance, int[] halfHours) {
        byte[] record = new byte[108];
        for (int i = 0; halfHours != null && i < 48 && i < halfHours.length; i++) {
            System.arraycopy(ByteDataConvertUtil.intToBytes(halfHours[i], 2), 0, record, i * 2, 2);
        }
        System.arraycopy(ByteDataConvertUtil.intToBytes(steps, 4), 0, record, 96, 4);
        System.arraycopy(ByteDataConvertUtil.intToBytes(calories, 4), 0, record, 100, 4);
        System.arraycopy(ByteDataConvertUtil.intToBytes(distance, 4), 0, record, 104, 4);
        return record;
    }

    /**
     * Sleep day record: one 2-bit state a minute (0 awake, 1 light, 2 deep, 3 not worn), four
     * minutes a byte from bit 0, 360 bytes; minutes not given are "not worn".
     */
    static byte[] sleep(int[] minuteStates) {
        byte[] record = new byte[360];
        for (int i = 0; i < 1440; i++) {
            int state = i < minuteStates.length ? minuteStates[i] & 0x03 : 3;
            record[i / 4] |= (byte) (state << ((i % 4) * 2));
        }
        return record;
    }

    /**
     * Blood-pressure day record: systolic and diastolic byte for each of 288 slots.
     */
    static byte[] bloodPressure(int[] systolic, int[] diastolic) {
        byte[] record = new byte[576];
        for (int i = 0; i < 288; i++) {
            record[i * 2] = (byte) (i < systolic.length ? systolic[i] : 0);
            record[i * 2 + 1] = (byte) (i < diastolic.length ? diastolic[i] : 0);
        }
        return record;
    }

    /**
     * Version "a.b" as the two bytes DeviceInfoEventParser joins with a dot.
     */
    static byte[] version(String text) {
        String[] parts = text.split("\\.");
        byte[] out = new byte[2];
        for (int i = 0; i < 2 && i < parts.length; i++) {
            out[i] = (byte) Integer.parseInt(parts[i].trim());
        }
        return out;
    }
}
