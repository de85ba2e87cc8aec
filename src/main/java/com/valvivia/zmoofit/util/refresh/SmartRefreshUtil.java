package com.valvivia.zmoofit.util.refresh;

/**
 * 刷新头状态更新工具类
 */
public class SmartRefreshUtil {

    /**
     * Shows a connection or sync state on the header (see ClassicsHeader); a null header is
     * ignored.
     */
    public static void updateHeaderState(ClassicsHeader header, int state) {
        if (header != null) {
            header.setSyncState(state);
        }
    }

    public static void updateHeaderProgress(ClassicsHeader header, int state, int progress) {
        if (header != null) {
            header.setSyncProgress(state, progress);
        }
    }
}
