/*
 * Reads a type byte and a declared message count, then walks length-prefixed reply messages (an id
 * byte, a length byte, then the content bytes) into a QuickReplyData. Parsing stops early, keeping
 * the messages already read, when the payload runs out before the declared count is reached.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.bean.QuickReplyData;
import com.veldetra.sdk.util.ByteDataConvertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速回复<br>
 * v2版本：201
 */
public class QuickReplyParser extends DataParser<QuickReplyData> {

    public QuickReplyParser(boolean status) {
        super(201, status);
    }

    public QuickReplyParser(boolean status, int day) {
        super(201, status, day);
    }

    @Override
    public QuickReplyData parseToData(byte[] data) {
        QuickReplyData quickReplyData = new QuickReplyData();
        // 类型
        quickReplyData.setType(ByteDataConvertUtil.bytesToInt(data, 0, 1));
        // 回复数量
        final int size = ByteDataConvertUtil.bytesToInt(data, 1, 1);
        // Messages start after the two header bytes, and index always points at the id byte of the
        // next message.
        int index = 2;
        List<QuickReplyData.QuickReplyMsg> quickReplyMsgs = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Stops when fewer than two bytes remain for the id and length header.
            if (index + 2 > data.length) {
                break;
            }
            QuickReplyData.QuickReplyMsg quickReplyMsg = new QuickReplyData.QuickReplyMsg();
            // 消息id
            quickReplyMsg.setId(ByteDataConvertUtil.bytesToInt(data, index, 1));
            // 消息长度
            int msgLength = ByteDataConvertUtil.bytesToInt(data, index + 1, 1);
            // Rejects any length that would read past the end; with a 10-byte payload and index 6,
            // only lengths up to 2 are accepted.
            if (msgLength < 0 || msgLength > data.length - index - 2) {
                break;
            }
            // 消息内容
            byte[] contents = new byte[msgLength];
            System.arraycopy(data, index + 2, contents, 0, msgLength);
            // The content is decoded with the platform default charset.
            quickReplyMsg.setContent(new String(contents));
            // 更新下一个起始索引
            index += 2 + msgLength;
            quickReplyMsgs.add(quickReplyMsg);
        }
        quickReplyData.setQuickReplyMsgList(quickReplyMsgs);
        return quickReplyData;
    }
}
