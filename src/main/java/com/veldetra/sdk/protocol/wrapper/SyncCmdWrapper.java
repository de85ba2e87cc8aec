/*
 * Builds the commands that pull history data and the feature list from the band. Each returns a
 * WriteCmd under class 0x03 with a small fixed-layout payload, and the two history requests differ
 * only in command id.
 */
package com.veldetra.sdk.protocol.wrapper;

import com.veldetra.sdk.protocol.base.BaseCmdWrapper;
import com.veldetra.sdk.protocol.data.WriteCmd;

/**
 * 同步手环封装类
 */
public class SyncCmdWrapper extends BaseCmdWrapper {

    // 包头结构用户包类型
    public static final byte CMD_CLASS = 0x03;

        public static final byte CMD_ID_SYNC_HEALTH_DATA = 0;
        public static final byte CMD_ID_SYNC_EXERCISE_DATA = 2;
    public static final byte CMD_ID_GET_FUNCTION_LIST = 4;

    /**
     * 同步手环历史健康数据
     *
     * @param year  同步年-2000 例如：2021 则 year= 21
     * @param month 同步月 1~12
     */
    public static WriteCmd syncHealthData(int year, int month) {
        // For March 2021 the caller passes 21 and 3, giving the payload 6, 0, 21, 3; values above
        // 127 wrap when cast to byte.
        byte[] data = new byte[4];
        // 首字节固定为6，后两字节为年、月
        data[0] = (byte) 6;
        data[1] = 0;
        data[2] = (byte) year;
        data[3] = (byte) month;
        return new WriteCmd(CMD_CLASS, CMD_ID_SYNC_HEALTH_DATA, data);
    }

    /**
     * 同步手环历史运动数据
     *
     * @param year  同步年-2000 例如：2021 则 year= 21
     * @param month 同步月 1~12
     */
    public static WriteCmd syncExerciseData(int year, int month) {
        byte[] data = new byte[4];
        // 首字节固定为6，后两字节为年、月
        data[0] = (byte) 6;
        data[1] = 0;
        data[2] = (byte) year;
        data[3] = (byte) month;
        return new WriteCmd(CMD_CLASS, CMD_ID_SYNC_EXERCISE_DATA, data);
    }

    /**
     * 获取设备所有支持的功能列表
     */
    public static WriteCmd getDeviceFunctionList() {
        byte[] data = new byte[3];
        // 固定内容：5、0、6
        data[0] = (byte) 5;
        data[1] = 0;
        data[2] = (byte) 6;
        // The two history commands above leave the AES setting at the WriteCmd default.
        WriteCmd writeCmd = new WriteCmd(CMD_CLASS, CMD_ID_GET_FUNCTION_LIST, data);
        writeCmd.setNeedAes(false);//此命令不需要加密
        return writeCmd;
    }

}
