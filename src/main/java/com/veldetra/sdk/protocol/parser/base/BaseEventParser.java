/*
 * Base for the per-event-type parsers that EventParseHandler routes frames to. Subclasses override
 * handEventBytes to receive the operation byte and the full frame, and report through postResult,
 * which forwards a code, a result byte and an optional payload to CommonPoster.
 */
package com.veldetra.sdk.protocol.parser.base;

import com.veldetra.sdk.callback.impl.poster.CommonPoster;
import com.veldetra.sdk.callback.manager.EventPoster;
import com.veldetra.sdk.util.Utils;

public class BaseEventParser {
    /**
     * 表示多包传输的错误码
     */
    protected final int RET_MULTI_SUCCESS = 0;
    protected final int RET_MULTI_FAIL = 1;
    protected final int RET_MULTI_ERROR = 2;
    protected final int RET_MULTI_NOT_SUPPORT = 3;

    /**
     * A no-op by default, so a parser that does not override this silently ignores its frames.
     */
    public void handEventBytes(byte opType, byte[] data) {

    }

    public void outLog(String msg) {
        Utils.outLog("BaseEventParser", msg);
    }

    public void postResult(int code, byte result) {
        postResult(code, result, null);
    }

    public void postResult(int code, byte result, Object data) {
        EventPoster.from(CommonPoster.class).onResult(code, result, data);
    }

    /**
     * Joins each argument's toString with no separator; a null element throws
     * NullPointerException.
     */
    public void outLog(Object... msgs) {
        StringBuffer sb = new StringBuffer();
        for (Object msg : msgs) {
            sb.append(msg.toString());
        }
        Utils.outLog("SystemEventWrapper", sb.toString());
    }
}
