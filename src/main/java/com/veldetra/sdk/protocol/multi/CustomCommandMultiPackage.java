/*
 * Wraps an arbitrary command as a two-byte length header and a payload sized by calcDataLength.
 * The payload is an optional parameter id byte followed by the raw data.
 */
package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.bean.CustomCommand;
import com.veldetra.sdk.util.ByteDataConvertUtil;

/**
 * <p>
 * <b>多数据包-自定义命令字包</b><br />
 * <b>数据参数：</b>{@link CustomCommand}<br>
 */
public class CustomCommandMultiPackage extends BaseMultiPackage<CustomCommand> {

    private static final int PARAM_ID_BYTES = 1;
    private static final int HEADER_LEN = 2;

    public CustomCommandMultiPackage(CustomCommand dataBean) {
        super(dataBean);
    }

    @Override
    public byte[] createData(CustomCommand dataBean) {
        // A null bean gives an empty payload and a header of two zero bytes.
        if (dataBean == null) {
            return new byte[0];
        }
        byte[] dataByte = createDataCmd(dataBean.calcDataLength());
        int index = 0;
        // A parameter id of 0 means none, so no id byte is written and the data starts at offset
        // 0.
        if (dataBean.getParameterId() != 0) {
            byte param = dataBean.getParameterId();
            dataByte[index] = param;
            index += PARAM_ID_BYTES;
        }
        byte[] data = dataBean.getData();
        if (data != null && data.length > 0) {
            // The data is cut to the space left, so data longer than calcDataLength allows is
            // truncated and shorter data leaves trailing zeros.
            System.arraycopy(data, 0, dataByte, index, Math.min(data.length, dataByte.length - index));
        }
        return dataByte;
    }

    @Override
    public byte[] createHeader(CustomCommand dataBean) {
        byte[] headCmd = new byte[HEADER_LEN];
        if (dataBean == null) {
            return headCmd;
        }
        int param = dataBean.calcDataLength();
        System.arraycopy(ByteDataConvertUtil.intToBytes(param, 2), 0, headCmd, 0, 2);
        return headCmd;
    }
}
