package com.veldetra.sdk.util;

import java.util.zip.CRC32;

/**
 * 校验工具类。CRC16 为 CRC-16/MODBUS（多项式 0xA001 反射形式，初值 0xFFFF），CRC32 为标准 CRC-32；
 * 结果都按低字节在前写出，与协议中其他多字节数值一致。
 */
public class CrcUtil {

    /**
     * CRC-16/MODBUS of all bytes, low byte first. "123456789" gives {0x37, 0x4B}.
     */
    public static byte[] getCrc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF);
            for (int i = 0; i < 8; i++) {
                if ((crc & 0x0001) != 0) {
                    crc = (crc >> 1) ^ 0xA001;
                } else {
                    crc >>= 1;
                }
            }
        }
        return ByteDataConvertUtil.intToBytes(crc, 2);
    }

    /**
     * Standard CRC-32 of all bytes, low byte first. "123456789" gives {0x26, 0x39, 0xF4, 0xCB}.
     */
    public static byte[] getCrc32Check(byte[] data) {
        CRC32 crc32 = new CRC32();
        crc32.update(data);
        return ByteDataConvertUtil.LongToBin(crc32.getValue(), 4);
    }

    /**
     * Returns a new array: the parameters followed by their 2-byte CRC16.
     */
    public static byte[] setParamCRC(byte[] data) {
        byte[] result = new byte[data.length + 2];
        System.arraycopy(data, 0, result, 0, data.length);
        System.arraycopy(getCrc16(data), 0, result, data.length, 2);
        return result;
    }
}
