package com.veldetra.sdk.util;

/**
 * 字节与数值之间的转换。多字节数值按小端序（低字节在前）读写，与协议帧一致。
 */
public class ByteDataConvertUtil {

    /**
     * Reads len bytes from start as an unsigned little-endian value, e.g. {0x10, 0x27} gives
     * 10000. Four bytes with the top bit set give a negative int.
     */
    public static int bytesToInt(byte[] bytes, int start, int len) {
        int value = 0;
        for (int i = len - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[start + i] & 0xFF);
        }
        return value;
    }

    /**
     * Writes the low len bytes of value, low byte first, e.g. (10000, 2) gives {0x10, 0x27}.
     */
    public static byte[] intToBytes(int value, int len) {
        return LongToBin(value, len);
    }

    /**
     * Writes the low len bytes of value, low byte first.
     */
    public static byte[] LongToBin(long value, int len) {
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            bytes[i] = (byte) ((value >> (8 * i)) & 0xFF);
        }
        return bytes;
    }

    /**
     * Reads all bytes as an unsigned little-endian value, so four bytes never turn negative.
     */
    public static long byteToLong(byte[] bytes) {
        long value = 0;
        for (int i = bytes.length - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    /**
     * Bit index 0 is the lowest bit, e.g. getBit(0x02, 1) gives 1.
     */
    public static int getBit(byte b, int index) {
        return (b >> index) & 0x01;
    }

    /**
     * Bits start to end (inclusive, 0 is the lowest bit) shifted down, e.g. getBitByByte(0x0C, 2,
     * 3) gives 3.
     */
    public static int getBitByByte(byte b, int start, int end) {
        int count = end - start + 1;
        return (b >> start) & ((1 << count) - 1);
    }

    /**
     * Upper-case hex with no separator, e.g. {0x0A, (byte) 0xFF} gives "0AFF". Null gives "".
     */
    public static String bytesToHexString(byte[] bytes) {
        return toHex(bytes, "");
    }

    /**
     * Colon-separated upper-case hex, e.g. a 6-byte MAC gives "AA:BB:CC:DD:EE:FF".
     */
    public static String bytesToHexStringMac(byte[] bytes) {
        return toHex(bytes, ":");
    }

    private static String toHex(byte[] bytes, String separator) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return builder.toString();
    }
}
