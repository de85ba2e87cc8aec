/*
 * Translates numeric error codes into Android string resource IDs for display.
 */
package com.valvivia.zmoofit.util;

import com.valvivia.zmoofit.R;

public class ErrorCode {

    /**
     * Codes 201 to 219 each map to their own resource except 208, which has no case and falls to
     * the default with every other unlisted code; -1 has its own resource. For example, 216
     * returns R.string.M4 and 208 returns R.string.T7.
     */
    public static int getErrorMessageRes(int code) {
        switch (code) {
            case 201:
                return R.string.u7;
            case 202:
                return R.string.v7;
            case 203:
                return R.string.w7;
            case 204:
                return R.string.x7;
            case 205:
                return R.string.y7;
            case 206:
                return R.string.z7;
            case 207:
                return R.string.A7;
            case 209:
                return R.string.B7;
            case 210:
                return R.string.C7;
            case 211:
                return R.string.D7;
            case 212:
                return R.string.E7;
            case 213:
                return R.string.F7;
            case 214:
                return R.string.G7;
            case 215:
                return R.string.H7;
            case 216:
                return R.string.M4;
            case 217:
                return R.string.t7;
            case 218:
                return R.string.S7;
            case 219:
                return R.string.R7;
            case -1:
                return R.string.E4;
            default:
                return R.string.T7;
        }
    }
}
