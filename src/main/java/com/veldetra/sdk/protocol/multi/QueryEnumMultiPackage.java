/*
 * Lists query items as 2 bytes each. The 3-byte header gives the byte length of the count byte
 * plus the items, then the item count itself.
 */
package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.bean.constans.MultiQueryEnum;
import com.veldetra.sdk.util.ByteDataConvertUtil;

import java.util.List;

public class QueryEnumMultiPackage extends BaseMultiPackage<List<MultiQueryEnum>> {

    public QueryEnumMultiPackage(List<MultiQueryEnum> data) {
        super(data);
    }

    @Override
    public byte[] createData(List<MultiQueryEnum> data) {
        byte[] value = createDataCmd(2 * data.size());
        for (int i = 0; i < data.size(); i++) {
            System.arraycopy(ByteDataConvertUtil.intToBytes(data.get(i).getValue(), 2), 0, value, i * 2, 2);
        }
        return value;
    }

    @Override
    public byte[] createHeader(List<MultiQueryEnum> data) {
        byte[] dataHeader = new byte[3];
        // Example: 3 queries give 1 + 6 = 7 in bytes 0–1 and 3 in byte 2. An empty list gives 1
        // and 0 with an empty payload.
        System.arraycopy(ByteDataConvertUtil.intToBytes(1 + 2 * data.size(), 2), 0, dataHeader, 0, 2);
        System.arraycopy(ByteDataConvertUtil.intToBytes(data.size(), 1), 0, dataHeader, 2, 1);
        return dataHeader;
    }

}
