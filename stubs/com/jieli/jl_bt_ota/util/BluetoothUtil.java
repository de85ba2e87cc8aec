package com.jieli.jl_bt_ota.util;

import java.util.Locale;

/**
 * Stand-in for JieLi jl_bt_ota's BluetoothUtil: Bluetooth addresses as text and as 6 bytes.
 */
public final class BluetoothUtil {

    private BluetoothUtil() {
    }

    /** "AA:BB:CC:DD:EE:FF" to its 6 bytes; null when the text is not an address. */
    public static byte[] addressCovertToByteArray(String address) {
        if (address == null) {
            return null;
        }
        String[] parts = address.split(":");
        if (parts.length != 6) {
            return null;
        }
        byte[] bytes = new byte[6];
        for (int i = 0; i < 6; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return bytes;
    }

    /** 6 bytes to "AA:BB:CC:DD:EE:FF"; null when there are not 6. */
    public static String hexDataCovetToAddress(byte[] bytes) {
        if (bytes == null || bytes.length != 6) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(String.format(Locale.US, "%02X", bytes[i] & 0xFF));
        }
        return sb.toString();
    }
}
