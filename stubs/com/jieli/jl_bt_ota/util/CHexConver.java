package com.jieli.jl_bt_ota.util;

/**
 * Stand-in for JieLi jl_bt_ota's CHexConver: byte and int conversions.
 */
public final class CHexConver {

    private CHexConver() {
    }

    /** The byte read as unsigned, 0 to 255. */
    public static int byteToInt(byte value) {
        return value & 0xFF;
    }

    /** The low 8 bits of the value. */
    public static byte intToByte(int value) {
        return (byte) (value & 0xFF);
    }
}
