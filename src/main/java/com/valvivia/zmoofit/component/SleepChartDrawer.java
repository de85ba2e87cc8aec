/*
 * Draws a stepped sleep-stage chart onto a canvas the caller supplies. Each SleepChartValueBean
 * becomes a rounded bar. Its width is its duration's share of the drawable width, from distribute
 * with a 15 px floor; its row comes from getLevel and its colour from getStageColor. drawChart
 * places the bars left to right and derives bar height and row gap from the canvas height on each
 * call. Where the row changes, it adds a vertical stroke between bars and small corner triangles.
 * Stage colours are read through App in the constructor, so the app instance must exist first.
 */
package com.valvivia.zmoofit.component;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;

import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valvivia.zmoofit.App;
import com.valvivia.zmoofit.R;

import java.util.ArrayList;
import java.util.List;

public class SleepChartDrawer {
    public List<SleepChartValueBean> values = new ArrayList<>();
    public float maxValue = 100;

    // === 内边距配置（像素） ===
    public int paddingLeft = 5;
    public int paddingRight = 10;
    public int paddingTop = 30;
    public int paddingBottom = 15;

    /**
     * Both values are overwritten from the available height on every drawChart call.
     */
    public int unitHeight = 20;    // 柱子高度
    public int levelGap = 30;      // 台阶间距（垂直）

    public int cornerRadius = SmartUtil.dp2px(2);

    /**
     * fillPaint's colour can change inside a bar for its connectors and is set again at the start
     * of each bar.
     */
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public int colorAwake;
    public int colorRemSleep;
    public int colorLightSleep;
    public int colorDeepSleep;

    public SleepChartDrawer() {
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setStrokeWidth(5);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(5);
        strokePaint.setColor(Color.parseColor("#A374F7"));
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(SmartUtil.dp2px(2));
        dashPaint.setColor(Color.parseColor("#806AA544"));
        PathEffect pathEffect = new DashPathEffect(new float[]{12, 10}, 0);
        dashPaint.setPathEffect(pathEffect);

        colorAwake = App.getInstance().getColor(R.color.M);
        colorRemSleep = App.getInstance().getColor(R.color.N);
        colorLightSleep = App.getInstance().getColor(R.color.O);
        colorDeepSleep = App.getInstance().getColor(R.color.P);
    }

    /**
     * Splits totalWidth among the values in proportion, with minWidth as a floor during the
     * passes. Each pass pins any still-flexible item whose share rounds below minWidth and takes
     * that width out of the pool. A pass that pins nothing assigns the rest and ends, so at most n
     * + 1 passes run. An empty list gives an empty array.
     */
    public static int[] distribute(List<Integer> values, int totalWidth, int minWidth) {
        int n = values.size();
        int[] result = new int[n];

        boolean[] fixed = new boolean[n];

        int remainingWidth = totalWidth;

        while (true) {
            boolean recalculated = false;
            int flexCount = 0;
            int sumFlex = 0;

            // 计算可变项总和
            for (int i = 0; i < n; i++) {
                if (!fixed[i]) {
                    sumFlex += values.get(i);
                    flexCount++;
                }
            }

            if (flexCount == 0) break;

            for (int i = 0; i < n; i++) {
                if (fixed[i]) continue;

                // If every flexible value is 0 the ratio is NaN, Math.round gives 0, and each such
                // item is pinned at minWidth.
                double ratio = values.get(i) / (double) sumFlex;
                // remainingWidth already shrinks within this pass while sumFlex still counts the
                // items pinned in it. Example with values 10 and 90, width 100 and floor 15: item
                // 0 rounds to 10 and is pinned at 15, leaving 85. Item 1 gives round(85 × 0.9) =
                // 77, so a second pass runs and assigns it the full 85.
                int calculated = (int) Math.round(remainingWidth * ratio); // 四舍五入

                if (calculated < minWidth) {
                    // 锁定为 minWidth，并重新分配
                    result[i] = minWidth;
                    fixed[i] = true;
                    remainingWidth -= minWidth;
                    recalculated = true;
                }
            }

            if (!recalculated) {
                // 所有剩余项均满足最小宽度要求，可以直接赋值
                for (int i = 0; i < n; i++) {
                    if (!fixed[i]) {
                        double ratio = values.get(i) / (double) sumFlex;
                        int calculated = (int) Math.round(remainingWidth * ratio); // 四舍五入
                        result[i] = calculated;
                    }
                }
                break;
            }
        }

        // 可以调整最后一个元素确保总和精确
        int total = 0;
        for (int i = 0; i < n; i++)
            total += result[i];

        int diff = totalWidth - total;
        if (diff != 0 && n > 0) {
            // The last item absorbs any rounding difference, so it can end up below minWidth, for
            // instance when the pinned floors already exceed totalWidth.
            result[n - 1] += diff; // 最后一项补尾差
        }

        return result;
    }

    public void drawChart(Canvas canvas, int w, int h) {
        // Nothing is drawn without a canvas or values; save and restore leave the canvas state as
        // the caller had it.
        if (canvas == null || values == null || values.isEmpty()) return;
        canvas.save();

        int startX = paddingLeft;

        int totalWidth = w - paddingLeft - paddingRight;
        int totalHeight = h - paddingTop - paddingBottom;

        // With h 200, top padding 30 and bottom padding 15, totalHeight is 155, unitHeight is
        // (int)(155 / 4.5) = 34 and levelGap is 155 / 3 / 2 = 25, so row n starts at 30 + 59n.
        unitHeight = (int) (totalHeight / 4.5);
        levelGap = totalHeight / 3 / 2;


        List<Integer> durations = new ArrayList<>();
        for (SleepChartValueBean value : values) {
            durations.add(value.getDuration());
        }
        int[] distributed = distribute(durations, totalWidth, 15);


        for (int i = 0; i < values.size(); i++) {
            SleepChartValueBean current = values.get(i);
            int duration = current.getDuration();

            int stageWidth = distributed[i]; // 按比例
            int stageLevel = current.getLevel();
            int stageType = current.getType();

            int topY = paddingTop + stageLevel * unitHeight + levelGap * stageLevel;
            int nextX = startX + stageWidth;
            int bottomY = topY + unitHeight;

            Path path = new Path();
            // fillPaint also strokes at 5 px, so the filled bar spreads slightly beyond this
            // rectangle.
            path.addRoundRect(new RectF(startX, topY, nextX, bottomY), cornerRadius, cornerRadius, Path.Direction.CCW);
            fillPaint.setColor(getStageColor(stageType));
            canvas.drawPath(path, fillPaint);
            if (i == 0) { //第一个柱子
               /* 绘制柱子 */
                canvas.drawPath(path, fillPaint);
               /* 绘制斜边 */

                if (i + 1 >= values.size()) break;
                SleepChartValueBean next = values.get(i + 1);
                int nextLevel = next.getLevel();
                int nextTopY = paddingTop + nextLevel * unitHeight + levelGap * nextLevel;
                int nextBottomY = nextTopY + unitHeight;
                Path bevelSide = new Path();
                Path side = new Path();
                // When the next bar sits higher, side is a small triangle at this bar's top-right
                // corner, drawn with fillPaint in this bar's colour. bevelSide is a vertical line
                // at the shared x reaching toward the next bar, stroked in the next stage's
                // colour. With equal levels both paths stay empty and draw nothing.
                if (nextLevel < stageLevel) {
                    side.moveTo(nextX, topY - cornerRadius);
                    side.lineTo(nextX - cornerRadius, topY);
                    side.lineTo(nextX, topY);
                    side.close();
                    bevelSide.moveTo(nextX, topY - cornerRadius);
                    bevelSide.lineTo(nextX, nextBottomY - cornerRadius);

                    strokePaint.setColor(getStageColor(next.getType()));

                } else if (nextLevel > stageLevel) {
                    side.moveTo(nextX, bottomY + cornerRadius);
                    side.lineTo(nextX - cornerRadius, bottomY);
                    side.lineTo(nextX, bottomY);
                    side.close();
                    bevelSide.moveTo(nextX, bottomY + cornerRadius);
                    bevelSide.lineTo(nextX, nextTopY + cornerRadius);
                    strokePaint.setColor(getStageColor(next.getType()));

                }
                canvas.drawPath(bevelSide, strokePaint);
                // The corner triangle is skipped for bars no wider than two corner radii and for
                // types above 3.
                if (stageWidth > cornerRadius * 2 && current.getType() <= 3) { //太小了就直接不画
                    canvas.drawPath(side, fillPaint);
                }

            } else {
                SleepChartValueBean last = values.get(i - 1);
                int lastLevel = last.getLevel();

                //绘制斜边
                Path leftSide = new Path();
                // Left-edge triangle at the step from the previous bar, drawn only when the
                // previous type is 0 to 3; with equal levels the path is empty.
                if (last.getType() <= 3) {
                    if (stageLevel > lastLevel) {
                        leftSide.moveTo(startX + cornerRadius, topY);
                        leftSide.lineTo(startX, topY - cornerRadius);
                        leftSide.lineTo(startX, topY + cornerRadius);
                    } else if (stageLevel < lastLevel) {
                        leftSide.moveTo(startX + cornerRadius, bottomY);
                        leftSide.lineTo(startX, bottomY - cornerRadius);
                        leftSide.lineTo(startX, bottomY + cornerRadius);
                    }
                    leftSide.close();
                    if (stageWidth > cornerRadius * 2)
                        canvas.drawPath(leftSide, fillPaint);
                }


                // The last bar has no right-hand connector; skipping the startX advance has no
                // effect because no bar follows.
                if (i >= values.size() - 1) continue;
                SleepChartValueBean next = values.get(i + 1);
                if (next == null) continue;
                int nextLevel = next.getLevel();

                Path bevelSide = new Path();
                Path side = new Path();
                int nextTopY = paddingTop + nextLevel * unitHeight + levelGap * nextLevel;
                int nextBottomY = nextTopY + unitHeight;


                if (nextLevel < stageLevel) {
                    side.moveTo(nextX - cornerRadius, topY);
                    side.lineTo(nextX, topY - cornerRadius);
                    side.lineTo(nextX, topY + cornerRadius);
                    bevelSide.moveTo(nextX, topY + cornerRadius);
                    bevelSide.lineTo(nextX, nextBottomY - cornerRadius);
                    // A next type above 3 maps to colour 0, which is fully transparent, so the
                    // connector and triangle do not show; otherwise the connector takes this bar's
                    // colour.
                    if (next.getType() > 3) {
                        strokePaint.setColor(getStageColor(next.getType()));
                        fillPaint.setColor(getStageColor(next.getType()));
                    } else {
                        strokePaint.setColor(getStageColor(current.getType()));
                    }

                } else if (nextLevel > stageLevel) {
                    side.moveTo(nextX - cornerRadius, bottomY);
                    side.lineTo(nextX, bottomY - cornerRadius);
                    side.lineTo(nextX, bottomY + cornerRadius);
                    bevelSide.moveTo(nextX, bottomY + cornerRadius);
                    bevelSide.lineTo(nextX, nextTopY - cornerRadius);

                    if (next.getType() > 3) {
                        strokePaint.setColor(getStageColor(next.getType()));
                        fillPaint.setColor(getStageColor(next.getType()));
                    } else {
                        strokePaint.setColor(getStageColor(current.getType()));
                    }
                }
                side.close();
                canvas.drawPath(bevelSide, strokePaint);
                if (stageWidth > cornerRadius * 2)
                    canvas.drawPath(side, fillPaint);

            }

            startX += stageWidth;
        }

        canvas.restore();
    }


    /**
     * Types 0 to 3 map to the awake, light, REM and deep colours; any other type returns 0, a
     * transparent ARGB value.
     */
    public final int getStageColor(int type) {
        switch (type) {
            case 0:
                return colorAwake;
            case 1:
                return colorLightSleep;
            case 2:
                return colorRemSleep;
            case 3:
                return colorDeepSleep;
            default:
                return 0;
        }
    }

    /**
     * A null or empty list becomes a fresh empty list, so drawChart returns early. A non-empty
     * list is kept by reference, so later edits by the caller appear on the next draw.
     */
    public void setValues(List<SleepChartValueBean> values) {
        if (values == null || values.isEmpty()) {
            this.values = new ArrayList<>();
            return;
        }
        this.values = values;
    }

    /**
     * Padding is in pixels and takes effect on the next drawChart call.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

}
