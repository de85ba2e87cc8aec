package com.jieli.bmp_convert;

/**
 * Stand-in for JieLi bmp_convert's OnConvertListener: start and end of one conversion.
 */
public interface OnConvertListener {

    void onStart(String inFilePath);

    void onStop(boolean success, String outFilePath);

    void onStop(ConvertResult result, String outFilePath);
}
