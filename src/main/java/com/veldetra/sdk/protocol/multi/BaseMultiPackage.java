/*
 * Serves as the base for packets sent as a header followed by a payload. Subclasses override
 * createHeader and createData, and getData calls both on the stored bean and joins the results.
 */
package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.protocol.base.BaseCmd;

/**
 * <p>
 * 多数据包设置基类
 */
public class BaseMultiPackage<T> extends BaseCmd {

    protected T data;

    public BaseMultiPackage(T dataBean) {
        this.data = dataBean;
    }

    /**
     * Returns a zero-filled array, so any byte a subclass leaves unset goes out as 0.
     */
    public static byte[] createDataCmd(int length) {
        return new byte[length];
    }

    public byte[] createData(T dataBean) {
        return new byte[0];
    }

    public byte[] createHeader(T dataBean) {
        return new byte[0];
    }

    @Override
    public byte[] getData() {
        // The header is built before the payload, and both are rebuilt from the stored bean on
        // every call.
        byte[] head = createHeader(data);
        byte[] conent = createData(data);
        byte[] resultData = new byte[head.length + conent.length];
        System.arraycopy(head, 0, resultData, 0, head.length);
        System.arraycopy(conent, 0, resultData, head.length, conent.length);
        return resultData;
    }
}
