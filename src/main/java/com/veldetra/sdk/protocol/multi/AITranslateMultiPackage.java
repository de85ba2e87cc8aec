/*
 * Encodes an AI translation request as a two-byte length header followed by a payload. The payload
 * holds the translate type, the answer type, a 2-byte index, a 2-byte content length and the UTF-8
 * content. Both methods encode the content separately, so the header length and the payload size
 * agree only while getContent returns the same text on each call.
 */
package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.bean.AITransLate;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.CharsetUtil;

public class AITranslateMultiPackage extends BaseMultiPackage<AITransLate> {
    public AITranslateMultiPackage(AITransLate dataBean) {
        super(dataBean);
    }

    @Override
    public byte[] createData(AITransLate dataBean) {
        byte[] tmpByte = CharsetUtil.utf8(dataBean.getContent());
        final int fixedRegionByteNum = 6;
        // The payload is 6 fixed bytes plus the content bytes; content "hi" encodes to 2 bytes and
        // gives an 8-byte array.
        byte[] dataByte = createDataCmd(fixedRegionByteNum + tmpByte.length);
        dataByte[0] = (byte) (dataBean.getTranslateType());
        dataByte[1] = (byte) (dataBean.getAnswerType());
        System.arraycopy(ByteDataConvertUtil.intToBytes(dataBean.getIndex(), 2), 0, dataByte, 2, 2);
        System.arraycopy(ByteDataConvertUtil.intToBytes((tmpByte.length), 2), 0, dataByte, 4, 2);
        System.arraycopy(tmpByte, 0, dataByte, 6, tmpByte.length);
        return dataByte;
    }

    @Override
    public byte[] createHeader(AITransLate dataBean) {
        final byte headCmdLength = 2;
        byte[] headCmd = new byte[headCmdLength];
        byte[] tmpByte = CharsetUtil.utf8(dataBean.getContent());
        final int fixedRegionByteNum = 6;//translateType answerType index(2B) contentLen(2B)
        // The header value equals the payload size, 6 plus the content bytes, and does not count
        // these two header bytes.
        System.arraycopy(ByteDataConvertUtil.intToBytes((fixedRegionByteNum + tmpByte.length), 2), 0, headCmd, 0, 2);
        return headCmd;
    }
}
