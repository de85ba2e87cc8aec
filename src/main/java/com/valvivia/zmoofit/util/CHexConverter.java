package com.valvivia.zmoofit.util;

/**
 * MAC 地址与字节转换
 */
public class CHexConverter {

    /**
     * Six pairs of hex digits joined by colons, e.g. "AA:BB:CC:DD:EE:FF" (either letter case).
     */
    public static boolean isValidMacAddress(String mac) {
        return mac != null && mac.matches("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}");
    }

    /**
     * The six bytes in written order: "AA:BB:CC:DD:EE:FF" gives {0xAA, ..., 0xFF}. The address must
     * be valid (see isValidMacAddress).
     */
    public static byte[] parseMacAddress(String mac) {
        String[] parts = mac.split(":");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return bytes;
    }
}
