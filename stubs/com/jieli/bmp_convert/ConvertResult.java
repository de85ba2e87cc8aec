package com.jieli.bmp_convert;

/**
 * Stand-in for JieLi bmp_convert's ConvertResult: the result type of the library's second onStop
 * form, which this stand-in does not report (it reports onStop(boolean, String)).
 */
public class ConvertResult {
}
