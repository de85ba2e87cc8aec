/*
 * Reassembles one message from a sequence of small packets, where each packet must carry 0x03 in
 * its first byte. A packet shorter than 20 bytes that arrives first is handled as a complete
 * message on its own. Otherwise the first packet declares the total length and carries 7 payload
 * bytes, and each later packet carries a 2-byte index and 16 payload bytes that are copied into
 * tempData. When the last expected index arrives and the byte count matches, onParseFinished
 * receives a Result. Every end path (finish, failure, wrong type) calls resetParam, so the next
 * packet is treated as a first packet again.
 */
package com.veldetra.sdk.util.parser.base;

import com.veldetra.sdk.config.BLEProtocolUtil;
import com.veldetra.sdk.util.ByteDataConvertUtil;

public abstract class BaseMultiPackParser {

    /**
     * Values compared against the type byte that Result carries.
     */
    public static final byte DATA_TYPE_NONE = (byte) 0;
    public static final byte DATA_TYPE_STEP = (byte) 1;
    public static final byte DATA_TYPE_HR = (byte) 2;
    public static final byte DATA_TYPE_SLEEP = (byte) 3;
    public static final byte DATA_TYPE_SPORT = (byte) 4;
    public static final byte DATA_TYPE_FUNCTION_LIST = (byte) 6;

    /**
     * Parser state shared by appendBuffer and resetParam.
     */
    protected boolean isFirstPackageData = true;
    protected int lastIndex = -1;//最新包的index
    protected byte[] tempData;
    protected byte dataType = 0;//数据类型
    protected int currentLength = 0;//当前长度
    protected int lastPackageDataLen;//最后一包的有效数据的长度
    protected int dataLen = 1;//总长度

    public void resetParam() {
        BLEProtocolUtil.getInstance().writeFile("BaseMultiPackParser:重置");
        isFirstPackageData = true;
        tempData = null;
        lastIndex = -1;
        dataType = 0;
        currentLength = 0;
        lastPackageDataLen = -1;
        dataLen = -1;
    }

    public void appendBuffer(byte[] buffer) {
        // Packets of 4 bytes or fewer are ignored without resetting the state.
        if (buffer == null || buffer.length == 0 || buffer.length <= 4) return;
        if (ByteDataConvertUtil.bytesToInt(buffer, 0, 1) != 0x03) {
            onTypeError();
            return;
        }
        if (isFirstPackageData) {
            // A single-packet message finishes only if its length field (bytes 2–3) equals the
            // packet length. If not, the packet is dropped and the state stays as a first packet.
            if (buffer.length < 20) {
                int dataLen = ByteDataConvertUtil.bytesToInt(buffer, 2, 2);
                dataType = buffer[5];
                if (buffer.length == dataLen) {
                    BLEProtocolUtil.getInstance().writeFile("BaseMultiPackParser:解析单包完成"
                            + " = " + lastPackageDataLen + ",所有数据的长度 = " + dataLen + " 数据类型 :" + dataType);
                    onParseFinished ( new Result(dataType, buffer) );
                }
                return;
            }
            BLEProtocolUtil.getInstance().writeFile("BaseMultiPackParser:开始解析第一包");
            isFirstPackageData = false;
            // The total length comes from bytes 2–5 and must be between 0 and 500, which also
            // bounds the size of tempData.
            dataLen = ByteDataConvertUtil.bytesToInt(buffer, 2, 4);
            if(dataLen < 0 || dataLen > 500){
                BLEProtocolUtil.getInstance().writeFile("BaseMultiPackParser:解析出错了!!!");
                isFirstPackageData = true;
                return;
            }
            tempData = new byte[dataLen];
            lastPackageDataLen = ByteDataConvertUtil.bytesToInt(buffer, 12, 1);
            BLEProtocolUtil.getInstance().writeFile("BaseMultiPackParser:最后一包数据长度 = " + lastPackageDataLen + ",所有数据的长度 = " + dataLen);
            arraycopy(buffer, 13, 0, buffer.length - 13, 0);//第一包数据部分
            lastIndex = 0;
            dataType = buffer[7];
            // The first packet contributes 7 payload bytes, which is why later offsets and counts
            // subtract 7.
            currentLength = 7;
        } else {
            int index = ByteDataConvertUtil.bytesToInt(buffer, 2, 2);
            BLEProtocolUtil.getInstance().writeFile("BaseMultiPackParser:第" + index + "组...");
            // Index 0 or any index not above the previous one counts as out of order and fails the
            // whole message.
            if (index <= lastIndex) {
                //乱序了
                onFailed();
                return;
            }
            lastIndex = index;
            // Packet n lands at offset (n−1)×16+7. For example, index 2 starts at 23.
            arraycopy(buffer, 4, (index - 1) * 16 + 7, buffer.length - 4, index);//其他包数据部分
            int otherDataLen = dataLen - 7;
            // The number of follow-up packets is ceil((dataLen−7)/16). For example, dataLen 50
            // gives 43 bytes left, so 3 packets (16+16+11).
            int temp = otherDataLen % 16;
            int count = otherDataLen / 16;
            if (temp != 0) {
                count++;
            }
            currentLength += (buffer.length - 4);
            if (index == count) {
                // The total only matches if every packet was copied in full. A gap in the indices
                // leaves currentLength short, and the message fails.
                if (dataLen == currentLength) {
                    onParseFinished(new Result(dataType,tempData));
                } else {
                    BLEProtocolUtil.getInstance().writeFile("BaseMultiPackParser: 总长度不匹配，解析失败");
                    onFailed();
                }

            }
        }
    }

    /**
     * Copies only when a buffer exists. A copy that would go out of range is caught and printed,
     * and that packet's bytes are left out.
     */
    private void arraycopy(byte[] src, int srcIndex, int destIndex, int copyLen, int dataIndex) {
        try {
            if(tempData!=null && tempData.length>0) System.arraycopy(src, srcIndex, tempData, destIndex, copyLen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These are overridable hooks. Each base version resets the state.
     */
    public void onParseFinished(Result result){
        resetParam();
    }
    public void onFailed(){
        resetParam();
        BLEProtocolUtil.getInstance().writeFile("BaseMultiPackParser:解析失败");
    }
    public void onTypeError(){
        resetParam();
        BLEProtocolUtil.getInstance().writeFile("BaseMultiPackParser:解析类型出错");
    }

    public class Result {
        private byte[] data;
        private int dataType;

        public Result(int dataType, byte[] data) {
            this.data = data;
            this.dataType = dataType;
        }

        public void setData(byte[] data) {
            this.data = data;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public byte[] getData() {
            return data;
        }

        public int getDataType() {
            return dataType;
        }

        /**
         * Treats data shorter than 13 bytes as empty.
         */
        public boolean isEmpty() {
            return data.length < 13;
        }
    }

}
