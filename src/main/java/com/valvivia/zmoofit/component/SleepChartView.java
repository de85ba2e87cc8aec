/*
 * Draws a stepped chart of SleepChartValueBean items: each item becomes a rounded bar whose row
 * comes from its level and whose width is its share of totalTime across chartWidth, laid out left
 * to right. setData stores the list and requests a redraw. onMeasure picks a screen-based size
 * when no exact size is given, and onSizeChanged derives the chart area from the view size minus
 * the margins. onDraw recomputes the row sizes through layoutRows, then walks the list with the
 * shared cursorX. It fills each bar with a gradient chosen by its type, joins it to the next bar
 * with a vertical connector, and patches the rounded corners where a connector meets a bar. The
 * constructor loads a built-in sample list and a total time of 115.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.List;

public class SleepChartView extends View {
    /**
     * Bars in drawing order; setData replaces null or empty input with an empty list, so onDraw
     * and layoutRows can iterate without a null check.
     */
    public List<SleepChartValueBean> values;
    /**
     * Display size in pixels, read once in the constructor; onMeasure falls back to these when a
     * dimension is not given as EXACTLY.
     */
    public float screenWidth = 0;
    public float screenHeight = 0;
    /**
     * Duration that spans the full chartWidth: a bar is chartWidth * duration / totalTime wide, so
     * this must be positive, and the bars fill the width exactly only when their durations add up
     * to it.
     */
    public float totalTime = 100;
    public int viewWidth = 0;
    public int viewHeight = 0;
    /**
     * chartWidth and chartHeight are the view size minus the margins, set in onSizeChanged; until
     * the first layout both are 0, which makes every bar zero-sized.
     */
    public int chartWidth = 0;
    public int chartHeight = 0;
    /**
     * Margins are raw pixels, not dp; leftMargin is also where cursorX restarts on each draw.
     */
    public int leftMargin = 5;
    public int rightMargin = 10;
    public int topMargin = 30;
    public int bottomMargin = 15;
    /**
     * rowHeight and levelGap keep these defaults only until onSizeChanged derives them from the
     * view height and the highest level, which onDraw repeats for the current data.
     */
    public int rowHeight = 20;
    public int levelGap = 30;
    /**
     * fillPaint fills both the bars and the corner patches, and its shader is replaced for each
     * bar; linePaint draws the connectors in its own color unless a gradient is set for the pair
     * of bars.
     */
    public Paint fillPaint = new Paint();
    public Paint linePaint = new Paint();
    public Paint gridPaint = new Paint();
    public Paint dashPaint = new Paint();
    /**
     * Bar corner radius, 2 dp converted to pixels; the corner patches and the ends of each
     * connector are offset by this amount.
     */
    public int cornerRadius = SmartUtil.dp2px(2);

    /**
     * x position where the next bar starts; onDraw resets it to leftMargin and adds each bar's
     * width, kept as a float so fractional widths add up without rounding loss.
     */
    public float cursorX = leftMargin;

    public SleepChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * Sets up the paints, then installs a sample list and a total time of 115; setTotalTime
     * requests no redraw, but the postInvalidate from setData only schedules a draw, so the first
     * frame already uses 115.
     */
    public SleepChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setStrokeWidth(5);
        fillPaint.setAntiAlias(true);

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(5);
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.parseColor("#A374F7"));

        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(SmartUtil.dp2px(2));
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(Color.parseColor("#CDE4E4"));

        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(SmartUtil.dp2px(2));
        dashPaint.setAntiAlias(true);
        dashPaint.setColor(Color.parseColor("#806AA544"));
        // The dash intervals are 12 px drawn, then 10 px skipped.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{12, 10}, 0));
        // This local list shadows the field; it reaches the field only through setData.
        List<SleepChartValueBean> values = new ArrayList<>();
        values.add(new SleepChartValueBean(1, 3));
        values.add(new SleepChartValueBean(2, 2));
        values.add(new SleepChartValueBean(3, 4));
        values.add(new SleepChartValueBean(2, 1));
        values.add(new SleepChartValueBean(4, 2));
        values.add(new SleepChartValueBean(2, 3));
        values.add(new SleepChartValueBean(3, 2));
        values.add(new SleepChartValueBean(1, 1));
        values.add(new SleepChartValueBean(2, 2));
        values.add(new SleepChartValueBean(3, 1));
        values.add(new SleepChartValueBean(4, 1));
        values.add(new SleepChartValueBean(5, 10));
        values.add(new SleepChartValueBean(5, 10));
        values.add(new SleepChartValueBean(5, 10));
        values.add(new SleepChartValueBean(5, 10));
        values.add(new SleepChartValueBean(5, 10));
        values.add(new SleepChartValueBean(5, 10));
        values.add(new SleepChartValueBean(5, 10));
        values.add(new SleepChartValueBean(2, 2));
        values.add(new SleepChartValueBean(1, 2));
        values.add(new SleepChartValueBean(0, 1));
        values.add(new SleepChartValueBean(1, 2));
        values.add(new SleepChartValueBean(2, 3));
        values.add(new SleepChartValueBean(4, 2));
        values.add(new SleepChartValueBean(3, 3));
        values.add(new SleepChartValueBean(2, 1));
        values.add(new SleepChartValueBean(1, 1));
        values.add(new SleepChartValueBean(0, 2));

        setData(values);
        setTotalTime(115);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.drawColor(Color.WHITE);
        // cursorX must restart at the left margin on every frame, or the bars would continue from
        // where the previous draw ended.
        cursorX = leftMargin;
        // Rows are recomputed here as well as in onSizeChanged, because data set after layout may
        // raise the highest level.
        layoutRows();
        for (int i = 0; i < values.size(); i++) {
            SleepChartValueBean valueBean = values.get(i);
            // Example: chartWidth 1000, duration 23 and totalTime 115 give 1000 * 0.2 = 200 px; a
            // totalTime of 0 would make the width infinite or NaN.
            float width = (float) (chartWidth * ((valueBean.getDuration() * 1.0) / totalTime));
            int level = valueBean.getLevel();
            Path path = null;
            // Both shaders are cleared first so that a type with no matching branch, such as a
            // negative one, does not inherit the previous bar's gradient; the paint then falls
            // back to its own color.
            fillPaint.setShader(null);
            linePaint.setShader(null);
            // The bar's type, not its level, selects the gradient; the level only selects the row.
            int color = valueBean.getType();
            // The first bar has no previous neighbour, so it gets a corner patch and connector
            // only on its right side; later bars also patch their left corner.
            if (i == 0) {
                path = new Path();
                float startX = cursorX;
                // A row's top is topMargin + level * (rowHeight + levelGap), so higher levels sit
                // lower on screen; with rowHeight 40 and levelGap 20, level 2 spans y 150 to 190.
                float startY = topMargin + rowHeight * level + levelGap * level;
                float endX = cursorX + width;
                float endY = startY + rowHeight;
                RectF rectF = new RectF(startX, startY, endX, endY);
                path.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CCW);
                // These seed the first stop of the connector gradient: topColor for a connector
                // leaving upward from this bar's top, bottomColor for one leaving downward from
                // its bottom; some type branches below overwrite one of them.
                int topColor = Color.parseColor("#FD886C");
                int bottomColor = Color.parseColor("#A1B092");
                if (0 == color) {
                    int[] colors = new int[] {
                            Color.parseColor("#FD886C"),
                            Color.parseColor("#C49879"),
                            Color.parseColor("#A1A281"),
                    };
                    float[] positions = new float[] {
                        0.f, 0.7f, 1.f
                    };
                    // Types 0 to 2 run their fill gradient from the bar's top to its bottom; types
                    // 3 and above run from bottom to top.
                    LinearGradient linearGradient = new LinearGradient(startX, startY, startX, endY, colors, positions, Shader.TileMode.CLAMP);
                    fillPaint.setShader(linearGradient);
                    bottomColor = Color.parseColor("#A1A281");
                }

                if (1 == color) {
                    int[] colors = new int[] {
                            Color.parseColor("#4DBFE7"),
                            Color.parseColor("#48BDC2"),
                            Color.parseColor("#45BC9F"),
                    };
                    float[] positions = new float[] {
                            0.f, 0.7f, 1.f
                    };
                    LinearGradient linearGradient = new LinearGradient(startX, startY, startX, endY, colors, positions, Shader.TileMode.CLAMP);
                    fillPaint.setShader(linearGradient);
                    bottomColor = Color.parseColor("#45BC9F");
                }
                if (2 == color) {
                    int[] colors = new int[] {
                            Color.parseColor("#3DB964"),
                            Color.parseColor("#3FBA7A"),
                            Color.parseColor("#41BA89"),
                    };
                    float[] positions = new float[] {
                            0.f, 0.5f, 1.f
                    };
                    LinearGradient linearGradient = new LinearGradient(startX, startY, startX, endY, colors, positions, Shader.TileMode.CLAMP);
                    fillPaint.setShader(linearGradient);
                    topColor = colors[2];
                }
                if (3 == color) {
                    int[] colors = new int[] {
                            Color.parseColor("#A274F6"),
                            Color.parseColor("#7F8DC2"),
                            Color.parseColor("#6E98AA"),
                    };
                    float[] positions = new float[] {
                            0.f, 0.7f, 1.f
                    };
                    LinearGradient linearGradient = new LinearGradient(startX, endY, startX, startY, colors, positions, Shader.TileMode.CLAMP);
                    fillPaint.setShader(linearGradient);
                    topColor = colors[2];
                }
                // Any type above 3 gets a flat red fill, built as a three-stop gradient of a
                // single color.
                if (color > 3) {
                    int[] colors = new int[] {
                            Color.RED,
                            Color.RED,
                            Color.RED,
                    };
                    float[] positions = new float[] {
                            0.f, 0.7f, 1.f
                    };
                    LinearGradient linearGradient = new LinearGradient(startX, endY, startX, startY, colors, positions, Shader.TileMode.CLAMP);
                    fillPaint.setShader(linearGradient);
                }
                canvas.drawPath(path, fillPaint);

                // The last bar has no next item, so it draws no connector.
                SleepChartValueBean next = i < values.size() - 1 ? values.get(i + 1) : null;
                if (null != next) {
                    int nextLevel = next.getLevel();
                    Path linePath = new Path();
                    Path cornerPath = new Path();
                    // Same row formula as startY, applied to the next bar; every term is an int,
                    // so the result is an int.
                    int nextStartY = topMargin + rowHeight * nextLevel + levelGap * nextLevel;
                    int nextEndY = nextStartY + rowHeight;

                    // A smaller next level sits higher, so the connector rises at endX from this
                    // bar's top to the next bar's bottom, trimmed by cornerRadius at both ends;
                    // with startY 150, nextEndY 90 and a radius of 5 it runs from y 155 to 85.
                    if (nextLevel < level) {
                        // The patch is a right triangle inside the top right corner, filling in
                        // the rounding where the connector leaves the bar.
                        cornerPath.moveTo(endX - cornerRadius, startY);
                        cornerPath.lineTo(endX, startY);
                        cornerPath.lineTo(endX, startY + cornerRadius);
                        linePath.moveTo(endX, startY + cornerRadius);
                        linePath.lineTo(endX, nextEndY - cornerRadius);
                        // The connector gradient depends on the next bar's type; only types 0 to 2
                        // get one on this upward path, and any other type leaves linePaint with
                        // its plain color.
                        if (next.getType() == 0) {
                            int[] colors = new int[]{
                                    topColor,
                                    Color.parseColor("#3FBA79"),
                                    Color.parseColor("#9EA888"),
                            };
                            float[] positions = new float[]{
                                    0.f, 0.5f, 1.f
                            };
                            LinearGradient linearGradient = new LinearGradient(endX, startY, endX, nextEndY, colors, positions, Shader.TileMode.CLAMP);
                            linePaint.setShader(linearGradient);
                        }
                        if (next.getType() == 1) {
                            int[] colors = new int[]{
                                    topColor,
                                    Color.parseColor("#3FBA79"),
                                    Color.parseColor("#45BC9F"),
                            };
                            float[] positions = new float[]{
                                    0.f, 0.5f, 1.f
                            };
                            LinearGradient linearGradient = new LinearGradient(endX, startY, endX, nextEndY, colors, positions, Shader.TileMode.CLAMP);
                            linePaint.setShader(linearGradient);
                        }
                        if (next.getType() == 2) {
                            int[] colors = new int[]{
                                    topColor,
                                    Color.parseColor("#3FBA79"),
                                    Color.parseColor("#40BA7F"),
                            };
                            float[] positions = new float[]{
                                    0.f, 0.5f, 1.f
                            };
                            LinearGradient linearGradient = new LinearGradient(endX, startY, endX, nextEndY, colors, positions, Shader.TileMode.CLAMP);
                            linePaint.setShader(linearGradient);
                        }
                        // For a red bar this sets fillPaint, which paints the corner patch, and
                        // not linePaint; the connector keeps whatever the branches above chose.
                        if (color > 3) {
                            int[] colors = new int[]{
                                    Color.RED,
                                    Color.RED,
                                    Color.RED,
                            };
                            float[] positions = new float[]{
                                    0.f, 0.7f, 1.f
                            };
                            LinearGradient linearGradient = new LinearGradient(startX, endY, startX, startY, colors, positions, Shader.TileMode.CLAMP);
                            fillPaint.setShader(linearGradient);
                        }
                    }
                    // A larger next level sits lower, so the connector falls from this bar's
                    // bottom to the next bar's top; with endY 190, nextStartY 210 and a radius of
                    // 5 it runs from y 185 to 215, and only next types 2 and 3 give it a gradient.
                    if (nextLevel > level) {
                        // This triangle covers the rounding at the bottom right corner.
                        cornerPath.moveTo(endX - cornerRadius, endY);
                        cornerPath.lineTo(endX, endY - cornerRadius);
                        cornerPath.lineTo(endX, endY);
                        linePath.moveTo(endX, endY - cornerRadius);
                        linePath.lineTo(endX, nextStartY + cornerRadius);
                        if (next.getType() == 2) {
                            int[] colors = new int[]{
                                    bottomColor,
                                    Color.parseColor("#5ABF8C"),
                                    Color.parseColor("#3FB975"),
                            };
                            float[] positions = new float[]{
                                    0.f, 0.6f, 1.f
                            };
                            // The gradient runs from the line's start to the next bar's top edge,
                            // so its last stop is reached a radius before the line ends.
                            LinearGradient linearGradient = new LinearGradient(endX, endY - cornerRadius, endX, nextStartY, colors, positions, Shader.TileMode.CLAMP);
                            linePaint.setShader(linearGradient);
                        }
                        if (next.getType() == 3) {
                            int[] colors = new int[]{
                                    bottomColor,
                                    Color.parseColor("#5AAA8A"),
                                    Color.parseColor("#7990BA"),
                            };
                            float[] positions = new float[] {
                                    0.f, 0.6f, 1.f
                            };
                            LinearGradient linearGradient = new LinearGradient(endX, endY - cornerRadius, endX, nextStartY, colors, positions, Shader.TileMode.CLAMP);
                            linePaint.setShader(linearGradient);
                        }
                        if (color > 3) {
                            int[] colors = new int[]{
                                    Color.RED,
                                    Color.RED,
                                    Color.RED,
                            };
                            float[] positions = new float[]{
                                    0.f, 0.7f, 1.f
                            };
                            LinearGradient linearGradient = new LinearGradient(startX, endY, startX, startY, colors, positions, Shader.TileMode.CLAMP);
                            fillPaint.setShader(linearGradient);
                        }
                    }
                    // When both levels are equal, neither path gets any segment, so the two draws
                    // below paint nothing.
                    cornerPath.close();
                    canvas.drawPath(linePath, linePaint);
                    // The corner filler is only drawn when the bar is wider than both rounded corners
                    if (width > cornerRadius * 2) {
                        canvas.drawPath(cornerPath, fillPaint);
                    }
                }

            } else {
                // Later bars repeat the same fill logic with a different default topColor and add
                // a patch on the left that faces the previous bar.
                path = new Path();
                float startX = cursorX;
                float startY = topMargin + rowHeight * level + levelGap * level;
                float endX = cursorX + width;
                float endY = startY + rowHeight;
                RectF rectF = new RectF(startX, startY, endX, endY);
                path.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CCW);
                int topColor = Color.parseColor("#6E98AA");
                int bottomColor = Color.parseColor("#A1B092");
                if (0 == color) {
                    int[] colors = new int[] {
                            Color.parseColor("#FD886C"),
                            Color.parseColor("#C49879"),
                            Color.parseColor("#A1A281"),
                    };
                    float[] positions = new float[] {
                            0.f, 0.7f, 1.f
                    };
                    LinearGradient linearGradient = new LinearGradient(startX, startY, startX, endY, colors, positions, Shader.TileMode.CLAMP);
                    fillPaint.setShader(linearGradient);
                    bottomColor = Color.parseColor("#A1A281");
                }

                if (1 == color) {
                    int[] colors = new int[] {
                            Color.parseColor("#4DBFE7"),
                            Color.parseColor("#48BDC2"),
                            Color.parseColor("#45BC9F"),
                    };
                    float[] positions = new float[] {
                            0.f, 0.7f, 1.f
                    };
                    LinearGradient linearGradient = new LinearGradient(startX, startY, startX, endY, colors, positions, Shader.TileMode.CLAMP);
                    fillPaint.setShader(linearGradient);
                    bottomColor = Color.parseColor("#45BC9F");
                }
                if (2 == color) {
                    int[] colors = new int[] {
                            Color.parseColor("#3DB964"),
                            Color.parseColor("#3FBA7A"),
                            Color.parseColor("#41BA89"),
                    };
                    float[] positions = new float[] {
                            0.f, 0.5f, 1.f
                    };
                    LinearGradient linearGradient = new LinearGradient(startX, startY, startX, endY, colors, positions, Shader.TileMode.CLAMP);
                    fillPaint.setShader(linearGradient);
                    topColor = colors[2];
                }
                if (3 == color) {
                    int[] colors = new int[] {
                            Color.parseColor("#A274F6"),
                            Color.parseColor("#7F8DC2"),
                            Color.parseColor("#6E98AA"),
                    };
                    float[] positions = new float[] {
                            0.f, 0.7f, 1.f
                    };
                    LinearGradient linearGradient = new LinearGradient(startX, endY, startX, startY, colors, positions, Shader.TileMode.CLAMP);
                    fillPaint.setShader(linearGradient);
                    topColor = colors[2];
                }
                if (color > 3) {
                    int[] colors = new int[] {
                            Color.RED,
                            Color.RED,
                            Color.RED,
                    };
                    float[] positions = new float[] {
                            0.f, 0.7f, 1.f
                    };
                    LinearGradient linearGradient = new LinearGradient(startX, endY, startX, startY, colors, positions, Shader.TileMode.CLAMP);
                    fillPaint.setShader(linearGradient);
                }
                canvas.drawPath(path, fillPaint);

                // The previous bar's level decides which left corner is patched.
                int left = values.get(i - 1).getLevel();
                Path cornerPath = new Path();
                // The previous bar is higher, so the triangle covers the top left rounding and
                // reaches cornerRadius above the bar, where the previous connector comes down; its
                // back edge sits one pixel right of startX.
                if (level > left) {
                    cornerPath.moveTo(cornerRadius + startX, startY);
                    cornerPath.lineTo(startX + 1, startY - cornerRadius);
                    cornerPath.lineTo(startX + 1, startY + cornerRadius);
                }
                // The previous bar is lower, so the same triangle is placed at the bottom left and
                // reaches cornerRadius below the bar.
                if (level < left) {
                    cornerPath.moveTo(cornerRadius + startX, endY);
                    cornerPath.lineTo(startX + 1, endY - cornerRadius);
                    cornerPath.lineTo(startX + 1, endY + cornerRadius);
                }
                cornerPath.close();
                if (width > cornerRadius * 2) {
                    canvas.drawPath(cornerPath, fillPaint);
                }

                if (i < values.size() - 1) {
                    SleepChartValueBean next = values.get(i + 1);
                    if (null != next) {
                        int nextLevel = next.getLevel();
                        Path linePath = new Path();
                        Path nextCornerPath = new Path();
                        int nextStartY = topMargin + rowHeight * nextLevel + levelGap * nextLevel;
                        int nextEndY = nextStartY + rowHeight;

                        if (nextLevel < level) {
                            // Unlike the first bar's patch, this triangle reaches cornerRadius
                            // beyond the bar's top edge, and its vertical edge sits one pixel left
                            // of endX.
                            nextCornerPath.moveTo(endX - cornerRadius, startY);
                            nextCornerPath.lineTo(endX - 1, startY - cornerRadius);
                            nextCornerPath.lineTo(endX - 1, startY + cornerRadius);
                            linePath.moveTo(endX, startY + cornerRadius);
                            linePath.lineTo(endX, nextEndY - cornerRadius);
                            if (next.getType() == 0) {
                                int[] colors = new int[] {
                                        topColor, Color.parseColor("#3FBA79"), Color.parseColor("#9EA888"),
                                };
                                float[] positions = new float[] {
                                        0.f, 0.5f, 1.f
                                };
                                LinearGradient linearGradient = new LinearGradient(endX, startY, endX, nextEndY, colors, positions, Shader.TileMode.CLAMP);
                                linePaint.setShader(linearGradient);
                            }
                            if (next.getType() == 1) {
                                int[] colors = new int[] {
                                        topColor, Color.parseColor("#3FBA79"), Color.parseColor("#45BC9F"),
                                };
                                float[] positions = new float[] {
                                        0.f, 0.5f, 1.f
                                };
                                LinearGradient linearGradient = new LinearGradient(endX, startY, endX, nextEndY, colors, positions, Shader.TileMode.CLAMP);
                                linePaint.setShader(linearGradient);
                            }
                            if (next.getType() == 2) {
                                int[] colors = new int[] {
                                        topColor, Color.parseColor("#3FBA79"), Color.parseColor("#40BA7F"),
                                };
                                float[] positions = new float[] {
                                        0.f, 0.5f, 1.f
                                };
                                LinearGradient linearGradient = new LinearGradient(endX, startY, endX, nextEndY, colors, positions, Shader.TileMode.CLAMP);
                                linePaint.setShader(linearGradient);
                            }
                            if (color > 3) {
                                int[] colors = new int[] {
                                        Color.RED,
                                        Color.RED,
                                        Color.RED,
                                };
                                float[] positions = new float[] {
                                        0.f, 0.7f, 1.f
                                };
                                LinearGradient linearGradient = new LinearGradient(startX, endY, startX, startY, colors, positions, Shader.TileMode.CLAMP);
                                fillPaint.setShader(linearGradient);
                            }
                        }
                        // Downward connector, with the same geometry and next-type gradients as
                        // the first bar's downward case.
                        if (nextLevel > level) {
                            nextCornerPath.moveTo(endX - cornerRadius, endY);
                            nextCornerPath.lineTo(endX - 1, endY - cornerRadius);
                            nextCornerPath.lineTo(endX - 1, endY + cornerRadius);
                            linePath.moveTo(endX, endY - cornerRadius);
                            linePath.lineTo(endX, nextStartY + cornerRadius);
                            if (next.getType() == 2) {
                                int[] colors = new int[] {
                                    bottomColor, Color.parseColor("#5ABF8C"), Color.parseColor("#3FB975"),
                                };
                                float[] positions = new float[] {
                                        0.f, 0.6f, 1.f
                                };
                                LinearGradient linearGradient = new LinearGradient(endX, endY - cornerRadius, endX, nextStartY, colors, positions, Shader.TileMode.CLAMP);
                                linePaint.setShader(linearGradient);
                            }
                            if (next.getType() == 3) {
                                int[] colors = new int[] {
                                        bottomColor, Color.parseColor("#5AAA8A"), Color.parseColor("#7990BA"),
                                };
                                float[] positions = new float[] {
                                        0.f, 0.6f, 1.f
                                };
                                LinearGradient linearGradient = new LinearGradient(endX, endY - cornerRadius, endX, nextStartY, colors, positions, Shader.TileMode.CLAMP);
                                linePaint.setShader(linearGradient);
                            }
                            if (color > 3) {
                                int[] colors = new int[] {
                                        Color.RED,
                                        Color.RED,
                                        Color.RED,
                                };
                                float[] positions = new float[] {
                                        0.f, 0.7f, 1.f
                                };
                                LinearGradient linearGradient = new LinearGradient(startX, endY, startX, startY, colors, positions, Shader.TileMode.CLAMP);
                                fillPaint.setShader(linearGradient);
                            }
                        }
                        nextCornerPath.close();
                        canvas.drawPath(linePath, linePaint);
                        if (width > cornerRadius * 2 ) {
                            canvas.drawPath(nextCornerPath, fillPaint);
                        }
                    }
                }
            }
            // Advancing only after the draw makes each bar start where the previous one ended, so
            // the bars touch without gaps.
            cursorX += width;
        }
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = 0;
        int height = 0;
        // Only EXACTLY uses the spec size; AT_MOST and UNSPECIFIED both fall back to the
        // screen-based defaults, without clamping to the spec size.
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            width = widthSpecSize;
        } else {
            width = (int) screenWidth;
        }

        if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        } else {
            // Example: a screen 2400 px tall gives 2400 / 3 + 40 = 840.
            height = (int) (screenHeight / 3) + 40;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Example: width 1080 gives chartWidth 1080 - 5 - 10 = 1065, and height 840 gives
        // chartHeight 840 - 30 - 15 = 795.
        chartWidth = viewWidth - leftMargin - rightMargin;
        chartHeight = viewHeight - topMargin - bottomMargin;
        layoutRows();
    }

    /**
     * Sizes the rows so that levels 0 to the highest level (at least 2), each followed by a gap of
     * half a row except the last, fill chartHeight.
     */
    private void layoutRows() {
        // The floor of 2 keeps at least three rows, so data using only levels 0 and 1 does not
        // stretch each row over the whole height.
        int maxLevel = 2;
        for (SleepChartValueBean bean : values) {
            maxLevel = Math.max(maxLevel, bean.getLevel());
        }
        // Example: chartHeight 795 with highest level 5 gives 795 / (6 + 2.5) = 93.5, truncated to
        // 93, with gaps of 46; level 5 then ends at 30 + 5 * 139 + 93 = 818, inside the 825 px
        // bottom edge.
        rowHeight = (int) (chartHeight / (maxLevel + 1 + maxLevel / 2f));
        levelGap = rowHeight / 2;
    }

    /**
     * Null or empty input becomes a fresh empty list; any other list is stored by reference, so
     * later changes to it show on the next draw. postInvalidate allows this to be called off the
     * UI thread.
     */
    public void setData(List<SleepChartValueBean> values) {
        if (null == values || values.size() == 0) {
            this.values = new ArrayList<>();
        } else {
            this.values = values;
        }
        postInvalidate();
    }

    /**
     * Only stores the value and requests no redraw, so call it before setData or invalidate
     * afterwards.
     */
    public void setTotalTime(float totalTime) {
        this.totalTime = totalTime;
    }
}
