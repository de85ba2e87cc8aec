/*
 * Decodes a one-byte day count N followed by N two-byte counts, and appends one Result per day in
 * input order.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.bean.FireCountResult;
import com.veldetra.sdk.util.ByteDataConvertUtil;

public class FireCountParser extends DataParser<FireCountResult> {

    public FireCountParser(boolean isMainThread) {
        super(201, isMainThread);
    }

    public FireCountParser(boolean isMainThread, int day) {
        super(201, isMainThread, day);
    }

    @Override
    public FireCountResult parseToData(byte[] bytes) {
        FireCountResult fireCountResult = new FireCountResult();
        int totalDay = ByteDataConvertUtil.bytesToInt(bytes, 0, 1);
        for (int i = 0; i < totalDay; i++) {
            FireCountResult.Result result = new FireCountResult.Result();
            // Day here is the 0-based position of the entry, not the parser's day field.
            result.day = i;
            // Entry i starts at offset 1 + 2i. With N = 3 the counts sit at offsets 1, 3 and 5, so
            // seven bytes are needed.
            result.count = ByteDataConvertUtil.bytesToInt(bytes, 1 + i * 2, 2);
            fireCountResult.getResults().add(result);
        }
        return fireCountResult;
    }

}
