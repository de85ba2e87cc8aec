package com.veldetra.sdk.util;

public class ByteUtil {

    /**
     * Packs the flags into bits, index 0 as the lowest bit, e.g. {true, false, true} gives 5.
     */
    public static int booleansToInt(boolean[] values) {
        int result = 0;
        for (int i = 0; i < values.length; i++) {
            if (values[i]) {
                result |= 1 << i;
            }
        }
        return result;
    }
}
