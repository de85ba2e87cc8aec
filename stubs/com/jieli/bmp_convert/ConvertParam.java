package com.jieli.bmp_convert;

/**
 * Stand-in for JieLi bmp_convert's ConvertParam (a device library that is not served): the output
 * format of one conversion.
 */
public class ConvertParam {

    private int format;

    public void setFormat(int format) {
        this.format = format;
    }

    public int getFormat() {
        return format;
    }
}
