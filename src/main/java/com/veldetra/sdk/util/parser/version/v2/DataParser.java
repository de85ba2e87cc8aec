/*
 * Base type for the v2 parsers: subclasses turn raw bytes into a typed result, and autoParse gates
 * a post to CommonPoster on push and a non-null result.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.callback.impl.poster.CommonPoster;
import com.veldetra.sdk.callback.manager.EventPoster;

public abstract class DataParser<T> {
    protected int pushId;
    protected boolean push;
    protected int day;

    public abstract T parseToData(byte[] bytes);

    public DataParser(int pushId, boolean push) {
        this(pushId, push, -1);
    }

    public DataParser(int pushId, boolean push, int day) {
        this.pushId = pushId;
        this.push = push;
        this.day = day;
    }

    public void autoParse(byte[] bytes) {
        autoParse(bytes, push);
    }

    private void autoParse(byte[] bytes, boolean push) {
        T data = parseToData(bytes);
        if (push && data != null) {
            // The original bytes, not the parsed object, are posted, with status 1.
            EventPoster.from(CommonPoster.class).onResult(pushId, (byte) 1, bytes);
        }
    }
}
