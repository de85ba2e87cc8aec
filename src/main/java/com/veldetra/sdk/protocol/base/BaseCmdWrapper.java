/*
 * Builds command frames of the form [class, id, value...] and passes them through AES-CCM
 * encryption when AesConfig has an AesExpand and the instance has not turned encryption off.
 * Command subclasses call createCmd from getData, and multi-packet commands call getAesData on
 * each packet directly.
 */
package com.veldetra.sdk.protocol.base;

import com.veldetra.sdk.bean.AesExpand;
import com.veldetra.sdk.config.AesCCMHelper;
import com.veldetra.sdk.config.AesConfig;

/**
 *  Cmd 封装类 - 根据key构建出 需要写入或读取的byte[]
 */
public class BaseCmdWrapper {
    public static final int INDEX_CMD_CLASS = 0;
    public static final int INDEX_CMD_ID = 1;
    public static final byte SWITCH_OFF = 0x00;
    public static final byte SWITCH_ON = 0x01;
    public static final int BYTE_LEN_TOTAL = 20;
    public static final int BYTE_LEN_MIN = 4;
    private boolean isNeedAes = true;
    public static class NotImplementedException extends IllegalArgumentException {
        public NotImplementedException() {
            super("该方法无实现");
        }
    }

    /**
     * 构建读取指令，值默认为 {4, 0}
     *
     * @return byte[] , 按需加密后的指令
     */
    public byte[] createCmd(byte cmdClass, byte cmdId) {
        // The default value {BYTE_LEN_MIN, 0} yields the four-byte frame [cmdClass, cmdId, 4, 0]
        // before any encryption.
        return createCmd(cmdClass, cmdId, new byte[]{BYTE_LEN_MIN, 0x00});
    }

    /**
     * 构建写入byte[] , 当用户需要自定义cmdClass、cmdId、value的时候可用
     * @param cmdClass 类型
     * @param cmdId 键
     * @param value 值
     */
    public byte[] createCmd(byte cmdClass, byte cmdId, byte[] value) {
        return createCmd(cmdClass, cmdId, value, true);
    }

    /**
     * Encryption happens only when the isNeedAes argument and the instance flag are both true and
     * AesConfig returns an AesExpand; otherwise the plain frame comes back.
     */
    public byte[] createCmd(byte cmdClass, byte cmdId, byte[] value, boolean isNeedAes) {
        byte[] data = createNullCmd(value.length + 2);
        data[INDEX_CMD_CLASS] = cmdClass;
        data[INDEX_CMD_ID] = cmdId;
        for (int i = 0; i < value.length; i++) {
            int index = i + 2;
            // Each value byte lands two places later, after the class and id bytes; copying stops
            // once the target index passes BYTE_LEN_TOTAL.
            if(index > BYTE_LEN_TOTAL)
                break;
            data[index] = value[i];
        }
        if(isNeedAes){
            return getAesData(data);
        }
        return data;
    }

    public static byte[] createNullCmd(){
        return createNullCmd(BYTE_LEN_TOTAL);
    }

    public static byte[] createNullCmd(int len) {
        if (len <= 0) throw new IllegalArgumentException("len必须大于0");
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] =  0;
        }
        return result;
    }

    protected static byte[] result;

    /**
     * Byte 0 holds len + 2, so len 6 gives a first byte of 8; len 0 fails on that write with
     * ArrayIndexOutOfBoundsException.
     */
    public static byte[] createDataCmd(int len){
        byte[] data = new byte[len];
        data[0] = (byte) (len + 2);
        return data;
    }

    public byte[] getAesData(byte[] data){
        AesExpand aesExpand = AesConfig.getAesExpand();
        if(isNeedAes() && aesExpand != null) {
            return AesCCMHelper.encrypt(data, aesExpand.getKey(), aesExpand.getTagLength(), aesExpand.getLvLength(), new byte[0]);
        }
        return data;
    }

    public boolean isNeedAes() {
        return isNeedAes;
    }

    public void setNeedAes(boolean needAes) {
        isNeedAes = needAes;
    }


}
