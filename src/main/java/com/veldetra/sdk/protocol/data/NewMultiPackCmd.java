/*
 * Write command whose frame is [cmdId, key, bytes..., CRC-16], with CrcUtil computing the CRC over
 * the 2 + N body bytes; the whole frame is then passed through getAesData.
 */
package com.veldetra.sdk.protocol.data;

import com.veldetra.sdk.util.CrcUtil;

/**************************************************************
 * 校验的是前2+N 的byte[] ,最后结果为2+N+2
 *
 **************************************************************/
public class NewMultiPackCmd extends WriteCmd {

    public NewMultiPackCmd(byte cmdId, byte key, byte[] bytes) {
        super(cmdId, key, bytes);
    }

    @Override
    public byte[] createCmd(byte cmdClass, byte cmdId, byte[] value) {
        // A 3-byte value gives a 5-byte body and a 7-byte frame; unlike the base createCmd, value
        // bytes are copied with no index cap.
        byte[] data = createNullCmd(value.length + 4);
        byte[] body = createNullCmd(value.length + 2);
        /*****body*********/
        body[INDEX_CMD_CLASS] = cmdClass;
        body[INDEX_CMD_ID] = cmdId;
        for (int i = 0; i < value.length; i++) {
            int index = i + 2;
            body[index] = value[i];
        }
        /*****------*********/
        System.arraycopy(body,0,data,0,body.length);
        byte[] crc16 = CrcUtil.getCrc16(body);
        System.arraycopy(crc16,0,data,body.length,2);
        return getAesData(data);
    }

    @Override
    public byte[] getData() {
        return createCmd(cmdId,key,bytes);
    }
}
