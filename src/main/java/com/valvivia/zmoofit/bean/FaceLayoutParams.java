/*
 * Layout settings for a watch face: where the time sits, what shows above and below it, and the
 * text colour. Int constants name each choice. A new instance starts at POSITION_TOP with both
 * contents CONTENT_CLOSE and COLOR_BLACK, and the setters store any int without checks.
 */
package com.valvivia.zmoofit.bean;

import com.valvivia.zmoofit.R;

public class FaceLayoutParams {
    private int timePosition;

    private int topContent;
    private int bottomContent;
    private int txcolor;

    /**
     * 关闭 0
     * 日期 1
     * 睡眠 2
     * 心率 3
     * 步数 4
     */

    public static final int CONTENT_DATE = 1;

    /**
     * Content codes 0 to 4 follow the list above. They share values with the position codes; for
     * example, CONTENT_DATE and POSITION_BOTTOM are both 1.
     */
    public static final int CONTENT_CLOSE = 0;
    public static final int CONTENT_HR = 3;
    public static final int CONTENT_SLEEP = 2;
    public static final int CONTENT_STEP = 4;

    /**
     * Two-value position scheme: 0 is top and 1 is bottom.
     */
    public static final int POSITION_BOTTOM = 1;

    /**
     * Nine-cell grid numbered column by column: left is 0 to 2, right is 3 to 5 and middle is 6 to
     * 8, each going top, center, bottom.
     */
    public static final int POSITION_LEFT_BOTTOM = 2;
    public static final int POSITION_LEFT_CENTER = 1;
    public static final int POSITION_LEFT_TOP = 0;
    public static final int POSITION_MIDDLE_BOTTOM = 8;
    public static final int POSITION_MIDDLE_CENTER = 7;
    public static final int POSITION_MIDDLE_TOP = 6;
    public static final int POSITION_RIGHT_BOTTOM = 5;
    public static final int POSITION_RIGHT_CENTER = 4;
    public static final int POSITION_RIGHT_TOP = 3;

    public static final int POSITION_TOP = 0;

    /**
     * These hold R.color resource ids, not colour values, so txcolor must be resolved through
     * resources before it can be drawn.
     */
    public static final int COLOR_BLACK = R.color.x;
    public static final int COLOR_ORANGE = R.color.K;
    public static final int COLOR_BLUE = R.color.y;
    public static final int COLOR_GREEN = R.color.H;
    public static final int COLOR_YELLOW = R.color.Z;
    public static final int COLOR_PURSE = R.color.L;
    public static final int COLOR_WHITE = R.color.Y;

    public FaceLayoutParams() {
        // The default time position uses the two-value scheme, whose POSITION_TOP equals
        // POSITION_LEFT_TOP, both 0.
        timePosition = FaceLayoutParams.POSITION_TOP;
        topContent = FaceLayoutParams.CONTENT_CLOSE;
        bottomContent = FaceLayoutParams.CONTENT_CLOSE;
        txcolor = FaceLayoutParams.COLOR_BLACK;
    }

    public int getBottomContent() {
        return bottomContent;
    }

    public int getTimePosition() {
        return timePosition;
    }

    public int getTopContent() {
        return topContent;
    }

    public int getTxcolor() {
        return txcolor;
    }

    public void setBottomContent(int bottomContent) {
        this.bottomContent = bottomContent;
    }

    public void setTimePosition(int timePosition) {
        this.timePosition = timePosition;
    }

    public void setTopContent(int topContent) {
        this.topContent = topContent;
    }

    public void setTxcolor(int txcolor) {
        this.txcolor = txcolor;
    }
}
