/*
 * Handles Opus audio transfer frames of class 0x10 and reports only whether the device accepted
 * the start of a transfer. appendBuffer applies the same header checks as the other multi-pack
 * parsers: byte 0 must be 0xAA, byte 1 the class, and the two-byte length at offset 2 plus 6 must
 * equal the buffer length. Only pack type 1 posts anything. Reached through a lazily created
 * singleton, and each frame is handled independently.
 */
package com.veldetra.sdk.protocol.parser.base;

import com.veldetra.sdk.callback.impl.poster.CommonPoster;
import com.veldetra.sdk.callback.manager.EventPoster;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.LogUtil;

public class OpusMultiPackParser {
    private static final LogUtil.Logger logger = LogUtil.Logger.getLogger(OpusMultiPackParser.class);

    public static OpusMultiPackParser getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static final class SingletonHolder {
        private static final OpusMultiPackParser INSTANCE = new OpusMultiPackParser();

        private SingletonHolder() {
        }
    }

    private OpusMultiPackParser() {
    }

    protected byte[] tempData;

    public void appendBuffer(byte[] buffer) {
        if (buffer == null || buffer.length == 0) {
            return;
        }
        int cmdID = ByteDataConvertUtil.bytesToInt(buffer, 0, 1);
        if (cmdID != 0xAA) {
            logger.d("数据不对");
            return;
        }
        int classID = ByteDataConvertUtil.bytesToInt(buffer, 1, 1);
        if (classID != 0x10) {
            logger.d("数据不对");
            return;
        }
        byte devIndex = buffer[3];
        int dataLen = ByteDataConvertUtil.bytesToInt(buffer, 2, 2);
        // Six bytes of framing sit outside the declared length; for example, length 3 requires a
        // 9-byte buffer.
        if (dataLen + 6 != buffer.length) {
            logger.d("数据长度不对");
            return;
        }
        int packType = ByteDataConvertUtil.bytesToInt(buffer, 4, 1);
        // 传输开始数据
        if (packType == 1) {
            // A status byte of exactly 1 gives true; 0 or any other value gives false.
            int result = ByteDataConvertUtil.bytesToInt(buffer, 5, 1);
            boolean isSuccess = result == 1;
            EventPoster.from(CommonPoster.class)
                    .onResult(CmdConstant.Multi.OPUS_AUDIO_STATUS, (byte) 1, isSuccess);
        }
    }
}
