/*
 * Builds an audio-ready packet whose content depends on the parameter id; only id 1 is encoded.
 */
package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.bean.AudioInfo;
import com.veldetra.sdk.util.ByteDataConvertUtil;

/**
 * AudioReady数据包
 */

public class AudioReadyMultiPackage extends BaseMultiPackage<AudioInfo> {
    public AudioReadyMultiPackage(AudioInfo dataBean) {
        super(dataBean);
    }

    @Override
    public byte[] createData(AudioInfo dataBean) {
        // For id 1 the payload is [1, data byte]; any other id yields an empty payload.
        if (dataBean.getParameterId() == 1) {
            byte[] dataByte = createDataCmd(2);
            dataByte[0] = (byte) (1);
            dataByte[1] = dataBean.getData();
            return dataByte;
        }
        return new byte[0];
    }

    @Override
    public byte[] createHeader(AudioInfo dataBean) {
        byte[] headCmd = new byte[2];
        // For other ids the header stays two zero bytes, so getData returns only those two bytes.
        if (dataBean.getParameterId() == 1) {
            System.arraycopy(ByteDataConvertUtil.intToBytes(2, 2), 0, headCmd, 0, 2);
        }
        return headCmd;
    }
}
