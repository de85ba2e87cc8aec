package com.yzq.zxinglibrary.decode;

import com.google.zxing.Result;

/**
 * Stand-in for yzq zxinglibrary's DecodeImgCallback: the outcome of reading a code from a picture.
 */
public interface DecodeImgCallback {

    void onImageDecodeSuccess(Result result);

    void onImageDecodeFailed();
}
