/*
 * Decodes AI audio transfer frames and turns them into listener events through CommonPoster.
 * appendBuffer drops a frame unless byte 0 is 0xAA, byte 1 is 0x0F and the two-byte length at
 * offset 2 plus 6 equals the frame length. Byte 4 then selects the action: type 1 reads file
 * metadata into an AudioInfo, type 2 forwards a slice of raw bytes, and type 4 signals the end of
 * the transfer. Reached through a lazily created singleton, and each frame is handled
 * independently of earlier ones.
 */
package com.veldetra.sdk.protocol.parser.base;

import com.veldetra.sdk.bean.AudioInfo;
import com.veldetra.sdk.callback.impl.poster.CommonPoster;
import com.veldetra.sdk.callback.manager.EventPoster;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.LogUtil;

public class AiMultiPackParser {
    private static final LogUtil.Logger logger = LogUtil.Logger.getLogger(AiMultiPackParser.class);

    public static AiMultiPackParser getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static final class SingletonHolder {
        private static final AiMultiPackParser INSTANCE = new AiMultiPackParser();

        private SingletonHolder() {
        }
    }

    private AiMultiPackParser() {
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
        if (classID != 0x0F) {
            logger.d("数据不对");
            return;
        }
        byte devIndex = buffer[3];
        // The header length excludes six bytes of framing; for example, a declared length of 14
        // requires a 20-byte buffer.
        int dataLen = ByteDataConvertUtil.bytesToInt(buffer, 2, 2);
        if (dataLen + 6 != buffer.length) {
            logger.d("数据长度不对");
            return;
        }
        int packType = ByteDataConvertUtil.bytesToInt(buffer, 4, 1);
        // 第一包数据
        if (packType == 1) {
            AudioInfo audioRecorderInfo = new AudioInfo();
            // The metadata fields sit at offsets 5, 9, 11 and 15 and extend to offset 16, so a
            // type-1 frame must declare a length of at least 11.
            int fileLength = ByteDataConvertUtil.bytesToInt(buffer, 5, 4);
            int packageSize = ByteDataConvertUtil.bytesToInt(buffer, 9, 2);
            int maxPackCount = ByteDataConvertUtil.bytesToInt(buffer, 11, 4);
            int fileExt = ByteDataConvertUtil.bytesToInt(buffer, 15, 2);
            audioRecorderInfo.setFileLength(fileLength);
            audioRecorderInfo.setPackageLength(packageSize);
            audioRecorderInfo.setMaxPackageCount(maxPackCount);
            audioRecorderInfo.setFileExt(fileExt);
            EventPoster.from(CommonPoster.class)
                    .onResult(CmdConstant.Multi.AI_AUDIO_INFO, (byte) 1, audioRecorderInfo);
        } else if (packType == 2) {
            // The copy takes dataLen bytes starting at offset 4, so it includes the pack-type byte
            // and leaves out the last two bytes; a 20-byte frame with length 14 yields indices 4
            // to 17.
            byte[] data = new byte[dataLen];
            System.arraycopy(buffer, 4, data, 0, data.length);
            EventPoster.from(CommonPoster.class).onResult(CmdConstant.Multi.AI_AUDIO_DATA, (byte) 1, data);
        } else if (packType == 4) {
            // Pack types other than 1, 2 and 4 pass validation but post nothing.
            EventPoster.from(CommonPoster.class).onResult(CmdConstant.Multi.AI_AUDIO_FINISH, (byte) 1, null);
        }
    }
}
