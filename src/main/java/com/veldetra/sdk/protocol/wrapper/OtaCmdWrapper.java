/*
 * Builds the byte frames for a firmware upgrade. Every frame starts with the class byte and a
 * command id, and its length field is two more than the frame array. Header-only commands come
 * from createBytes(byte), while the start, chunk-size exchange and data commands fill an array
 * from createBytes(byte, int). No state is kept, and the order of upgrade steps is left to the
 * caller.
 */
package com.veldetra.sdk.protocol.wrapper;

import com.veldetra.sdk.protocol.base.BaseCmdWrapper;
import com.veldetra.sdk.protocol.data.OtaCmd;
import com.veldetra.sdk.util.ByteDataConvertUtil;

/**
 * OTA upgrade commands
 *
 */
public class OtaCmdWrapper extends BaseCmdWrapper {

    public static byte CMD_CLASS = 5;
    public static byte CMD_ID_START_UPGRADE = 0x02;
    public static byte CMD_ID_STOP_UPGRADE = 0x03;
    public static byte CMD_ID_UPGRADE_DATA = 0x04;
    public static byte CMD_ID_GROUP_CHECK = 0x05;
    public static byte CMD_ID_UPGRADE_NOTIFICATION = 0x06;
    public static byte CMD_ID_UPGRADE_STATUS = 0x07;
    public static byte CMD_ID_SUBCONTRACTING_INFO_EXCHANGE=0x00;

    /**
     * groupCheck
     *
     */
    public static OtaCmd groupCheck() {
        return createBytes(CMD_ID_GROUP_CHECK);
    }

    /**
     * startUpgrade
     *
     */
    public static OtaCmd startUpgrade(int firmware_type, int filelenth, int versionNumber) {
        // Layout of the 11 bytes: class, id, length 13, a zero byte, firmware type at 4, file
        // length in four bytes at 5 to 8, version in two bytes at 9 to 10.
        byte[] value = createBytes(CMD_ID_START_UPGRADE, 11);
        //包长
        value[2] = 13;
        //固件类型
        value[4] = (byte) firmware_type;
        //固件长度
        System.arraycopy(ByteDataConvertUtil.intToBytes(filelenth, 4), 0, value, 5, 4);
        //版本号
        System.arraycopy(ByteDataConvertUtil.intToBytes(versionNumber, 2), 0, value, 9, 2);
        return new OtaCmd(value);
    }

    /**
     * stopUpgrade
     *
     */
    public static OtaCmd stopUpgrade() {
        return createBytes(CMD_ID_STOP_UPGRADE);
    }

    /**
     * subcontractingInfoExchange
     *
     */
    public static OtaCmd subcontractingInfoExchange(int subcontractingSize, int firmwareSize) {
        // Eight bytes: class, id, length 10, a zero byte, then the chunk size at 4 to 5 and the
        // firmware size at 6 to 7, each two bytes wide.
        byte[] value = createBytes(CMD_ID_SUBCONTRACTING_INFO_EXCHANGE, 8);
        //包长
        value[2] = 10;
        //每次写入的字节数
        System.arraycopy(ByteDataConvertUtil.intToBytes(subcontractingSize, 2), 0, value, 4, 2);
        //固件大小
        System.arraycopy(ByteDataConvertUtil.intToBytes(firmwareSize, 2), 0, value, 6, 2);
        return new OtaCmd(value);
    }

    /**
     * upgradeCheck
     *
     */
    public static OtaCmd upgradeCheck() {
        // Sends the same command id as upgradeStatus, so the two methods build identical frames.
        return createBytes(CMD_ID_UPGRADE_STATUS);
    }

    /**
     * upgradeData
     *
     */
    public static OtaCmd upgradeData(byte[] datas) {
        // For a 16-byte chunk the array is 20 bytes, the two-byte length field at 2 to 3 holds 22,
        // and the chunk is copied from index 4.
        byte[] value = createBytes(CMD_ID_UPGRADE_DATA, datas.length + 4);
        //包长
        System.arraycopy(ByteDataConvertUtil.intToBytes(datas.length + 6, 2), 0, value, 2, 2);
        // 固件数据
        System.arraycopy(datas, 0, value, 4, datas.length);
        return new OtaCmd(CMD_ID_UPGRADE_DATA, value);
    }

    /**
     * upgradeNotification
     *
     */
    public static OtaCmd upgradeNotification() {
        return createBytes(CMD_ID_UPGRADE_NOTIFICATION);
    }

    /**
     * upgradeStatus
     *
     */
    public static OtaCmd upgradeStatus() {
        return createBytes(CMD_ID_UPGRADE_STATUS);
    }

    /**
     * create共同引用的
     *
     */
    public static OtaCmd createBytes(byte command) {
        // Header-only frame: byte 3 stays zero and the length byte is 6, two more than the 4-byte
        // array.
        byte[] bytes = new byte[4];
        bytes[0] = CMD_CLASS;
        bytes[1] = command;
        bytes[2] = 6;
        return new OtaCmd(command, bytes);
    }

    /**
     * Only the class and id bytes are set; the caller fills in the length and everything else.
     */
    public static byte[] createBytes(byte command, int value) {
        byte[] bytes = new byte[value];
        bytes[0] = CMD_CLASS;
        bytes[1] = command;
        return bytes;
    }

}
