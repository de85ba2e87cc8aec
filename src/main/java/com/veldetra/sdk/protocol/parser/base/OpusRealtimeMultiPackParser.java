/*
 * Decodes frames of class 0x13 for a live Opus audio stream and turns them into start, data and
 * finish events through CommonPoster. appendBuffer checks for a 0xAA command byte and the class
 * byte, and requires the two-byte length at offset 2 plus 6 to equal the buffer length. Byte 4
 * then picks the stage: 1 starts the stream, 2 carries audio, and 3 ends it. Reached through a
 * lazily created singleton, and each frame is handled on its own.
 */
package com.veldetra.sdk.protocol.parser.base;

import com.veldetra.sdk.callback.impl.poster.CommonPoster;
import com.veldetra.sdk.callback.manager.EventPoster;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.LogUtil;

public class OpusRealtimeMultiPackParser {
    private static final LogUtil.Logger logger = LogUtil.Logger.getLogger(OpusRealtimeMultiPackParser.class);

    public static OpusRealtimeMultiPackParser getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static final class SingletonHolder {
        private static final OpusRealtimeMultiPackParser INSTANCE = new OpusRealtimeMultiPackParser();

        private SingletonHolder() {
        }
    }

    private OpusRealtimeMultiPackParser() {
    }

    protected byte[] tempData;

    public void appendBuffer(byte[] buffer) {
        if (buffer == null || buffer.length == 0) {
            return;
        }
        int cmdID = ByteDataConvertUtil.bytesToInt(buffer, 0, 1);
        if (cmdID != 0xAA) {
            logger.d("cmdID数据不对");
            return;
        }
        int classID = ByteDataConvertUtil.bytesToInt(buffer, 1, 1);
        if (classID != 0x13) {
            logger.d("classID数据不对");
            return;
        }
        byte devIndex = buffer[3];
        int dataLen = ByteDataConvertUtil.bytesToInt(buffer, 2, 2);
        // For example, a declared length of 14 requires a 20-byte buffer; anything else is logged
        // and dropped.
        if (dataLen + 6 != buffer.length) {
            logger.d("数据长度不对");
            return;
        }
        int packType = ByteDataConvertUtil.bytesToInt(buffer, 4, 1);
        // 第一包数据
        if (packType == 1) {
            // Frame size and sample rate are read from offsets 5 and 7, but the start event is
            // posted with a null payload, so listeners learn only that streaming began.
            int frameSize = ByteDataConvertUtil.bytesToInt(buffer, 5, 2);
            int sampleRate = ByteDataConvertUtil.bytesToInt(buffer, 7, 2);
            EventPoster.from(CommonPoster.class)
                    .onResult(CmdConstant.Multi.OPUS_REALTIME_INFO, (byte) 1, null);
        } else if (packType == 2) {
            // The pack-type byte is skipped, so dataLen minus one bytes are copied from offset 5;
            // a 20-byte frame with length 14 yields 13 bytes at indices 5 to 17. A declared length
            // of 0 makes the size negative and throws NegativeArraySizeException.
            byte[] data = new byte[dataLen - 1];
            System.arraycopy(buffer, 5, data, 0, data.length);
            EventPoster.from(CommonPoster.class).onResult(CmdConstant.Multi.OPUS_REALTIME_DATA, (byte) 1, data);
        } else if (packType == 3) {
            // Other pack types post nothing.
            EventPoster.from(CommonPoster.class).onResult(CmdConstant.Multi.OPUS_REALTIME_FINISH, (byte) 1, null);
        }
    }
}
