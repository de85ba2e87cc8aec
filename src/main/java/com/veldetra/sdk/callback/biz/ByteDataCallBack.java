/*
 * Single-method callback receiving a byte array together with an isEnd flag.
 */
package com.veldetra.sdk.callback.biz;

public interface ByteDataCallBack
{
    void onData(byte[] data,boolean isEnd);
}
