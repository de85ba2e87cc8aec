/*
 * Builds command objects for the device-information class, whose class code is 0x00. Each read
 * method puts CMD_CLASS and one command id into a ReadCmd and adds no data. setDeviceTime is the
 * only method here that fills a payload: it packs a date and time into a WriteCmd.
 */
package com.veldetra.sdk.protocol.wrapper;

import com.veldetra.sdk.protocol.base.BaseCmdWrapper;
import com.veldetra.sdk.protocol.data.ReadCmd;
import com.veldetra.sdk.protocol.data.WriteCmd;

/**
 * 用于构造获取手环设备出厂信息的指令包装类（厂商信息等）
 */

public class DeviceInfoCmdWrapper extends BaseCmdWrapper {

    public static final byte CMD_ID_GET_DEVICE_NAME = 0x00;//获取设备名指令
    public static final byte CMD_ID_GET_FIRMWARE_VERSION = 0x02;//获取固件版本指令
    public static final byte CMD_ID_GET_SERIAL_NUMBER = 0x04;//获取序列号
    public static final byte CMD_ID_GET_MAC = 0x06;//获取MAC地址
    public static final byte CMD_ID_GET_BATTERY_LEVEL = 0x08;//获取电池电量
    public static final byte CMD_ID_SET_DEVICE_TIME = 0x09;//设置设备时间
    public static final byte CMD_ID_SET_ALL_SET = 0x0D;//一键设置
    /**
     * This is decimal 14, which is 0x0E. CMD_ID_GET_ALL_SET (0x0C) has the same Chinese comment
     * but is a different id.
     */
    public static final byte CMD_ID_GET_ALL_INFO = 14;//一键提取
    public static final byte CMD_ID_GET_ALL_SET = 0x0C;//一键提取
    public static final byte CMD_CLASS = 0x00;//设备信息类的命令代号

    /**
     * 获取设备名的读命令
     */
    public static ReadCmd getDeviceName() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_DEVICE_NAME);
    }

    /**
     * 一键提取
     */
    public static ReadCmd getAllInfo() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_ALL_INFO);
    }

    /**
     * 获取全部设置
     */
    public static ReadCmd getAllSet(){
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_ALL_SET);
    }

    /**
     * 设置一键设置
     */
    public static ReadCmd setAllSet(){
        return new ReadCmd(CMD_CLASS, CMD_ID_SET_ALL_SET);
    }

    /**
     * 获取固件版本的读信息
     */
    public static ReadCmd getFirmwareVersion() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_FIRMWARE_VERSION);
    }

    /**
     * 获取序列号的读命令
     */
    public static ReadCmd getSerialNumber() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_SERIAL_NUMBER);
    }

    /**
     * 获取mac地址的读命令
     */
    public static ReadCmd getMacAddress() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_MAC);
    }

    /**
     * 获取电池电量的读命令
     */
    public static ReadCmd getBatteryLevel() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_BATTERY_LEVEL);
    }

    /**
     * 设置设备时间的写命令
     *
     * @param year   年「例如传递2018」
     * @param month  月 「例如传递11」
     * @param day    日 「例如传递11」
     * @param hour   时 [ 0- 23 ]
     * @param minute 分 [ 0- 59 ]
     * @param second 秒 [ 0- 59 ]
     */
    public static WriteCmd setDeviceTime(int year, int month, int day, int hour, int minute, int second) {

        // The payload is 9 bytes. Fields start at index 2, so indexes 0 and 1 keep whatever
        // createDataCmd put there.
        byte[] data = createDataCmd(9);

        // The year is split by decimal century into two bytes. For example, 2018 gives 20 at index
        // 2 and 18 at index 3.
        data[2] = (byte) (year / 100);
        data[3] = (byte) (year % 100);
        // Each remaining field is cast straight to a byte, which keeps only its low 8 bits. The
        // ranges in the javadoc keep every value within one byte.
        data[4] = (byte) month;
        data[5] = (byte) day;
        data[6] = (byte) hour;
        data[7] = (byte) minute;
        data[8] = (byte) second;

        return new WriteCmd(CMD_CLASS, CMD_ID_SET_DEVICE_TIME, data);
    }

}
