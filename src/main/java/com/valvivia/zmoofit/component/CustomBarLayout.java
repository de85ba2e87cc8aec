/*
 * Draws a configurable chart inside a custom View: vertical bars, value ranges, stacked stage
 * columns, a proportional horizontal sleep strip, and filled line or dot series, chosen by an
 * integer chart type. Callers pass data through setData, setDataWithMax or updateData. These store
 * the list and labels and recompute the shared geometry (chart bounds, baseline, barStep, yScale,
 * strokeSize) that every drawing and hit-test method reads, and onSizeChanged recomputes it too.
 * onDraw picks a drawer from chartType and from whether there are exactly 24 labels, then layers
 * the selection marker, x-axis labels and y guides on top. Touch moves map the finger's x to an
 * item and report it through CallBack, and after each data update the item with the greatest time
 * is selected on a posted runnable.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.util.BitmapUtil;
import com.valvivia.zmoofit.util.TempChangeUtil;
import com.valvivia.zmoofit.util.TimeUtil;
import com.valvivia.zmoofit.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomBarLayout extends View {

	/**
	 * used for the selection line and as the paint for icon bitmaps; drawGradientLine replaces its
	 * shader every time the marker is drawn
	 */
	public Paint gradientPaint;
	/**
	 * shared by labels, bars, lines and dots, so each drawer sets the color (and cap or width
	 * where needed) just before drawing; the stroke width set at the top of drawBars carries into
	 * the per-item bar drawers
	 */
	public Paint textPaint;
	public Paint barPaint;
	public Paint markerPaint;
	public Paint gridPaint;
	public int inactiveColor;
	public int valueColor;
	public int textColor;
	public int gridColor;
	/**
	 * the vertical range; layoutChart divides 0.65 of the height by (maxValue - minValue), so
	 * equal values make the float division give infinity
	 */
	public int minValue;
	public int maxValue;
	/**
	 * when false, onTouchEvent hands events to the View default and touch never moves the
	 * selection
	 */
	public boolean touchable;
	/**
	 * spreads items over the full width, widens bar strokes by 1.5, hides the y guides and
	 * replaces label text with 00:00, 12:00 and 24:00
	 */
	public boolean timeAxisMode;
	public Drawable startIcon;
	public Drawable endIcon;
	public Paint linePaint;
	/**
	 * edges of the last bar tested in ACTION_MOVE; ACTION_UP snaps the marker to their midpoint,
	 * so after a hit they hold the hit bar's edges
	 */
	public float touchLeft;
	public float touchRight;
	/**
	 * item under the marker; the full-day recovery chart draws a dot at its value, and it is
	 * cleared on every data update and on bars the finger misses
	 */
	public DataModel selectedModel; 

	/**
	 * both fractions are applied to width and height alike: the chart spans 10% to 90% of the
	 * width, its top sits at 10% of the height, its bottom at 90% and its baseline at 75%
	 */
	public float verticalPadding = 0.1f;
	public float horizontalPadding = 0.9f;
	/**
	 * area outline for drawLineChart, reset at the start of each draw so only the current points
	 * are filled
	 */
	public Path linePath = new Path();
	public int chartType = 0;
	/**
	 * draws the full-day sleep strip in onDraw; its static distribute result is treated by
	 * isInRange as per-item pixel widths for hit testing
	 */
	public SleepChartDrawer sleepChartDrawer = new SleepChartDrawer();
	/**
	 * horizontal pixels per item, or per minute for the full-day sleep strip; layoutChart,
	 * updateData, onDraw, drawStackedBars and drawDotChart all overwrite it, so its value depends
	 * on which ran last
	 */
	public float barStep;
	/**
	 * pixels per value unit; drawDotChart and getYForClamped overwrite the value layoutChart
	 * computed
	 */
	public float yScale;
	/**
	 * bar stroke width, barStep * 0.22 held between 10 and 30, e.g. a step of 40 gives 8.8, raised
	 * to 10, and a step of 100 gives 22
	 */
	public float strokeSize;
	public float chartLeft;
	public float chartTop;
	public float chartRight;
	public float chartBottom;
	/**
	 * y of value zero; values grow upward from here toward chartTop
	 */
	public float chartBaseline;
	/**
	 * elements are cast to DataModel (or SleepExpandModel for the expand chart) wherever they are
	 * read, so a list of another element type fails with ClassCastException during drawing or
	 * touch
	 */
	public List<?> dataList;
	public List<String> labels;
	/**
	 * touched expand-chart item whose start and end times onDraw prints beside the marker; null
	 * hides those labels
	 */
	public SleepExpandModel sleepModel;
	/**
	 * x of the selection marker; -1 means no selection and no marker is drawn
	 */
	public float touchX = -1;
	public CallBack callBack;
	/**
	 * moves of 10 px or less from the last handled x are ignored; the -1 start value lets the
	 * first move on the left edge pass too
	 */
	public float touchSlop = 10;
	/**
	 * chartType values set by callers; the numbering has gaps, and a type missing from drawBars'
	 * switch gets only the background tracks
	 */
	private static final int BAR_CHART = 0;
	private static final int SLEEP_CHART = 1;
	private static final int RECOVERY_CHART = 2;
	private static final int FATIGUE_CHART = 3;
	private static final int ACTIVITY_CHART = 4;
	private static final int STRESS_CHART = 5;
	private static final int RESTING_HR_CHART = 6;
	private static final int HR_CHART = 7;
	private static final int BREATHING_RATE_CHART = 8;
	private static final int BODY_TEMPERATURE_CHART = 9;
	private static final int ACTIVE_TIME_CHART = 13;
	private static final int SLEEP_EXPAND_CHART = 14;
	private static final int HEAT_ZONE_CHART = 18;
	private static final int HIGH_HEART_RATE_CHART = 19;
	private static final int REST_INDEX_CHART = 100;
	private static final int DAY_MIN_STRESS_CHART = 101;
	private static final int DAY_MIN_HEART_RATE_CHART = 102;
	public int startColor;
	public int endColor;

	/**
	 * passes defStyleAttr 0 to the three-argument constructor
	 */
	public CustomBarLayout(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// attributes must be read before initPaints, whose gradient uses valueColor
		initAttributes(context, attrs);
		initPaints();
	}

	/**
	 * each attribute falls back to the given default when absent: light grey for the start, end
	 * and inactive colors, dark grey for value and text, mid grey for the grid, a range of 0 to
	 * 100, touch enabled and time-axis mode off; the TypedArray is recycled once all values are
	 * read
	 */
	public final void initAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.U);

		startColor = a.getColor(R.styleable.e0, Color.parseColor("#F0F0F0"));
		endColor = a.getColor(R.styleable.Y, Color.parseColor("#F0F0F0"));
		inactiveColor = a.getColor(R.styleable.V, Color.parseColor("#F0F0F0"));
		valueColor = a.getColor(R.styleable.g0, Color.parseColor("#333333"));
		textColor = a.getColor(R.styleable.f0, Color.parseColor("#666666"));
		gridColor = a.getColor(R.styleable.c0, Color.parseColor("#999999"));
		minValue = a.getInteger(R.styleable.d0, 0);
		maxValue = a.getInteger(R.styleable.X, 100);
		touchable = a.getBoolean(R.styleable.a0, true);
		timeAxisMode = a.getBoolean(R.styleable.Z, false);
		startIcon = a.getDrawable(R.styleable.W);
		endIcon = a.getDrawable(R.styleable.b0);

		a.recycle();
	}

	public final void initPaints() {
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setStrokeCap(Paint.Cap.ROUND);

		gradientPaint = new Paint();
		gradientPaint.setAntiAlias(true);
		gradientPaint.setStyle(Paint.Style.FILL);
		// white fading to valueColor at the middle and back to white; the marker path replaces
		// this shader before gradientPaint draws a line
		int[] colors = {
				Color.WHITE,
				valueColor,
				Color.WHITE
		};
		float[] positions = {0.0f, 0.5f, 1.0f};
		LinearGradient gradient = new LinearGradient(
				chartLeft,
				chartTop,
				chartLeft,
				chartBottom,
				colors,
				positions,
				Shader.TileMode.MIRROR
		);
		gradientPaint.setShader(gradient);

		barPaint = new Paint();
		barPaint.setAntiAlias(true);
		barPaint.setStyle(Paint.Style.FILL);

		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setStyle(Paint.Style.FILL);

		markerPaint = new Paint();
		markerPaint.setAntiAlias(true);
		markerPaint.setStyle(Paint.Style.FILL);
		// markerPaint fills circles, so its stroke width has no effect on the marker dots
		markerPaint.setStrokeWidth(10);

		gridPaint = new Paint();
		gridPaint.setAntiAlias(true);
		gridPaint.setStyle(Paint.Style.FILL);
		// grid dashes are drawn 2 px thick with this paint
		gridPaint.setStrokeWidth(2);
	}
	
	public final boolean isChartType(int chartType) {
		return this.chartType == chartType;
	}

	/**
	 * replaces both range ends before updateData, because layoutChart inside it reads them to
	 * compute yScale
	 */
	public void setData(int maxValue, int minValue, int chartType, List dataList, List labels) {
		this.maxValue = maxValue;
		this.minValue = minValue;
		updateData(chartType, dataList, labels);
	}

	/**
	 * minimum is fixed at 0; for bar and sleep charts the maximum rises to the largest segment1,
	 * e.g. default 60 with values 30 and 85 gives 85
	 */
	public void setDataWithMax(int defaultMax, int chartType, List dataList, List labels) {
		int maxValue = maxValueOf(defaultMax, chartType, dataList);
		setData(maxValue, 0, chartType, dataList, labels);
	}

	public void updateData(int chartType, List dataList, List labels) {
		// selection from the previous data is dropped before the new list is stored, so no marker
		// or model refers to a missing item
		touchX = -1;
		selectedModel = null;
		this.chartType = chartType;
		this.dataList = dataList;
		this.labels = labels;
		this.sleepModel = null;

		// uses the current size, which is 0 before the first layout; onSizeChanged recomputes the
		// geometry once the real size is known
		layoutChart(getWidth(), getHeight());
		
		// for the full-day sleep strip, barStep becomes pixels per minute: a 1000 px width gives
		// 800 px of chart, and 480 summed minutes gives about 1.67 px per minute; with no minutes
		// the whole chart width is used
		if (chartType == SLEEP_CHART && hasFullDay()) {
			if (dataList != null && dataList.size() > 0) {
				int sleepSum = 0;
				for (DataModel sleepTime : (List<DataModel>) dataList) {
					sleepSum += (int) sleepTime.getSegment1();
				}
				if (sleepSum > 0) {
					barStep = getWidth() * (horizontalPadding - verticalPadding) / sleepSum;
				} else {
					barStep = getWidth() * (horizontalPadding - verticalPadding);
				}
			} else {
				barStep = getWidth() * (horizontalPadding - verticalPadding);
			}
		}
		
		if (dataList != null && dataList.size() > 0) {
			// posted so the auto-selection runs from the message queue after this call returns and
			// reads the geometry in place by then
			post(() -> selectLargestItem());
		}
		invalidate();
	}

	/**
	 * other chart types return defaultMax unchanged; segment1 is cast through Integer, so for bar
	 * and sleep charts it must hold Integer values
	 */
	public final int maxValueOf(int defaultMax, int chartType, List dataList) {
		int maxValue = defaultMax;
		if (chartType != BAR_CHART && chartType != SLEEP_CHART) return maxValue;
		if (dataList != null && dataList.size() > 0) {
			for (DataModel model : (List<DataModel>) dataList) {
				int value = (int) model.getSegment1();
				if (value > maxValue) maxValue = (int) model.getSegment1();
			}
		}
		return maxValue;
	}

	/**
	 * the paddings are reset first so every result here comes from the fixed 10% and 90% fractions
	 */
	public final void layoutChart(int width, int height) {
		verticalPadding = 0.1f;
		horizontalPadding = 0.9f;
		// with no data, the whole chart width is one step; yScale is 0.65 of the height per unit,
		// except for the active-time chart, which divides by the range
		if (dataList == null || dataList.size() <= 0) {
			barStep = width * 1.0f;
			if (chartType == ACTIVE_TIME_CHART) {
				yScale = height * 0.65f / Math.abs(maxValue - minValue);
			} else {
				yScale = height * 0.65f;
			}
			barStep = width * (horizontalPadding - verticalPadding);
			chartLeft = width * verticalPadding * 1.0f;
			chartRight = width * horizontalPadding * 1.0f;

			chartTop = height * verticalPadding;
			chartBottom = height * horizontalPadding;
			chartBaseline = height * (horizontalPadding - 0.15f);
			strokeSize = 10;
		} else {
			if (timeAxisMode) {
				// integer division in time-axis mode: 1000 px over 24 items gives 41, not 41.67
				barStep = width / dataList.size();
				chartLeft = width * 0.0f * 1.0f;
				chartRight = width * 1.0f * 1.0f;
			} else {
				barStep = width * (horizontalPadding - verticalPadding) / dataList.size();
				chartLeft = width * verticalPadding * 1.0f;
				chartRight = width * horizontalPadding * 1.0f;
			}

			// e.g. height 500 and range 0..100: 325 / 100 = 3.25 px per unit, baseline 375, and
			// value 100 lands at 375 - 325 = 50, which is exactly chartTop
			yScale = height * 0.65f / Math.abs(maxValue - minValue);
			chartTop = height * verticalPadding;
			chartBottom = height * horizontalPadding;
			chartBaseline = height * (horizontalPadding - 0.15f);
			strokeSize = barStep * 0.22f;
			if (strokeSize < 10) strokeSize = 10;
			else if (strokeSize > 30) strokeSize = 30;
		}
	}

	/**
	 * the geometry is rebuilt from the new size because layoutChart may have run with a zero size
	 * during updateData
	 */
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		layoutChart(w, h);	
	}

	/**
	 * ACTION_DOWN stops the parent from intercepting so horizontal drags stay here and reports
	 * onTouchFinished(false); ACTION_MOVE hit-tests the x; ACTION_UP snaps the marker and reports
	 * onTouchFinished(true); every action returns true while touchable so the whole gesture keeps
	 * arriving
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (touchable) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					getParent().requestDisallowInterceptTouchEvent(true);
					if (callBack != null) {
						callBack.onTouchFinished(false);
					}
					return true;
				}
				case MotionEvent.ACTION_MOVE: {
					if (Math.abs(touchX - event.getX()) > touchSlop) {
						touchX = event.getX();
						if (dataList != null && dataList.size() > 0) {
							// the full-day strip has proportional widths, so hits use the per-item
							// pixel widths from distribute over the chart width, with the touch x
							// made relative to chartLeft; this branch reports the item but leaves
							// selectedModel untouched
							if (chartType == SLEEP_CHART && hasFullDay()) {
								List<Integer> points = new ArrayList();
								for (DataModel sleepTime : (List<DataModel>) dataList) {
									points.add((int) sleepTime.getSegment1());
								}
								int[] distributions =
										SleepChartDrawer.distribute(points, (int) (getWidth() * (horizontalPadding - verticalPadding)), 20);
								for (int i = 0; i < dataList.size(); i++) {
									if (isInRange(distributions, i, (int) (touchX - chartLeft))) {
										DataModel model = (DataModel) dataList.get(i);
										if (callBack != null) {
											callBack.onItemSelected(model);
										}
										break;
									}
								}
							} else {
								// linear scan that stops at the first bar containing x; each miss
								// before the hit clears selectedModel and sleepModel, so a touch
								// outside every bar leaves both null
								for (int i = 0; i < dataList.size(); i++) {
									touchLeft = getBarEdgeX(i, true);
									touchRight = getBarEdgeX(i, false);
									if (touchX >= touchLeft && touchX <= touchRight) {
										DataModel model = (DataModel) dataList.get(i);
										selectedModel = (DataModel) dataList.get(i);

										if (callBack != null) {
											// sleepModel is only refreshed when a callback is
											// registered
											clearInvalidSleep(model);
											callBack.onItemSelected(model);
										}
										break;
									} else {
										selectedModel = null;
										sleepModel = null;
									}
								}
							}
						}
						invalidate();
					}
					break;
				}
				case MotionEvent.ACTION_UP: {
					getParent().requestDisallowInterceptTouchEvent(false);
					// full-day strip: a release past either end snaps to chartLeft or chartRight,
					// since getXAt(0, 0) and getRightXAt(0, 0) are the chart edges
					if (chartType == SLEEP_CHART && hasFullDay()) {
						if (touchX <= chartLeft) {
							touchX = getXAt(0, 0f);
						} else if (touchX >= chartRight) {
							touchX = getRightXAt(0, 0f);
						}
					} else {
						// other charts: past the left edge snaps to the first item's center, past
						// the right edge to chartRight minus half a step, and inside to the center
						// of the last bar tested
						if (touchX <= chartLeft) {
							touchX = getCenterX(0);
						} else if (touchX >= chartRight) {
							touchX = getRightX(0);
						} else {
							touchX = Math.abs(touchLeft + touchRight) / 2f;
						}
					}
					if (callBack != null) {
						callBack.onTouchFinished(true);
					}
					invalidate();
					break;
				}
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * item k spans from the sum of the first k widths to the sum of the first k+1, e.g. widths
	 * [100, 50, 200] put x 120 in item 1 (100..150); index 0 reduces to 0 < x <= first width, the
	 * last index accepts any x past its left edge, and an index beyond the array never matches
	 */
	public final boolean isInRange(int[] distributions, int index, int touchedX) {
		if (index == 0) {
			return touchedX > 0 && (touchedX <= sumBefore(0, distributions) || touchedX <= sumBefore(1, distributions));
		}
		if (index >= distributions.length) {
			return false;
		}
		if (index == distributions.length - 1 && touchedX > sumBefore(index, distributions)) {
			return true;
		}
		int left = sumBefore(index, distributions);
		int right = sumBefore(index + 1, distributions);
		return touchedX >= left && touchedX <= right;
	}

	/**
	 * adds the first index entries; index may equal the array length but not exceed it
	 */
	public final int sumBefore(int index, int[] array) {
		int sum = 0;
		for (int i = 0; i < index; i++) {
			sum += array[i];
		}
		return sum;
	}

	@Override
    public void onDraw(Canvas canvas) {
		// full-day sleep: every entry's minutes add to the total, but entries whose second segment
		// is 3 get no bean, so they widen the scale without being handed to the drawer
		if (chartType == SLEEP_CHART && hasFullDay()) {
			List<SleepChartValueBean> mbeanList = new ArrayList<>();
			int maxValue = 0;
			if (dataList != null) for (DataModel sleepTime : (List<DataModel>) dataList) {
				maxValue += (int) sleepTime.getSegment1();
				if ((int) sleepTime.getSegment2() == 3) continue;
				mbeanList.add(new SleepChartValueBean((int) sleepTime.getSegment2(), (int) sleepTime.getSegment1()));
			}
			// barStep is recomputed here as pixels per minute so the marker and labels drawn
			// afterwards use the strip's scale
			if (maxValue > 0) {
				barStep = getWidth() * (horizontalPadding - verticalPadding) / maxValue;
			}
			sleepChartDrawer.setValues(mbeanList);
			sleepChartDrawer.setMaxValue(maxValue);
			// left inset is 10% of the width; top and bottom insets are 10% of the height plus 20
			// px; the drawer then gets 90% of the width and height as its size
			sleepChartDrawer.setPadding(
					(int) (getWidth() * verticalPadding),
					(int) (getHeight() * verticalPadding) + 20,
					0,
					(int) (getHeight() * verticalPadding) + 20);
			sleepChartDrawer.drawChart(
					canvas,
					(int) (getWidth() * horizontalPadding),
					(int) (getHeight() * horizontalPadding));
		} else {
			drawBars(canvas);
		}

		// overlays follow the chart so they draw on top of it, and the y guides come last
		drawSelectionMarker(canvas);
		drawXAxisLabels(canvas);
		drawYGuides(canvas);

		// for an expanded sleep item with a positive value, segments 2 and 3 are millisecond times
		// shown as HH:mm, with start to the left of the marker and end to the right, both offset
		// by the start label's width
		if (sleepModel != null && sleepModel.getSegment1() != null && (long) sleepModel.getSegment1() > 0) {
			textPaint.setColor(textColor);
			textPaint.setTextAlign(Paint.Align.CENTER); 
			// when the display language name equals "português" or there are 12 labels, text is 10
			// sp, otherwise 12 sp
			if (getResources().getConfiguration().locale.getDisplayLanguage().equals("português") ||
					(labels != null && labels.size() == 12)) {
				textPaint.setTextSize(toSp(10));
			} else {
				textPaint.setTextSize(toSp(12));
			}
			String startLabel = TimeUtil.formatTimestamp((long) sleepModel.getSegment2() / 1000, "HH:mm");
			String endLabel = TimeUtil.formatTimestamp((long) sleepModel.getSegment3() / 1000, "HH:mm");
			canvas.drawText(startLabel, touchX - ViewUtil.getTextWidth(startLabel, textPaint),
					ViewUtil.getTextHeight(startLabel, textPaint) * 2.1f, textPaint);
			canvas.drawText(endLabel, touchX + ViewUtil.getTextWidth(startLabel, textPaint),
					ViewUtil.getTextHeight(endLabel, textPaint) * 2.1f, textPaint);
		}
    }

    public final void drawBars(Canvas canvas) {
		// set once here and inherited by drawBar, drawTemperatureRange, drawSleepStages and
		// drawSleepEnd, which only change color and cap
		textPaint.setStrokeWidth(timeAxisMode ? strokeSize * 1.5f : strokeSize);
	
		// expanded sleep: a background track plus an end bar for every item, regardless of labels
		if (isChartType(SLEEP_EXPAND_CHART)) {
			if (dataList != null && dataList.size() > 0) {
				int itemSize = dataList.size();
				for (int i = 0; i < dataList.size(); i++) {
					drawBaseline(canvas, i);
					if (itemSize > i) drawSleepEnd(canvas, (DataModel) dataList.get(i), i);
				}
			}
			return;
		}

		// with 24 labels these types switch to whole-chart drawers: the stacked strip for sleep, a
		// filled line for recovery, heat zone, rest index and daily minimum stress, and dots for
		// daily minimum heart rate
		if (hasFullDay() && 
				(isChartType(SLEEP_CHART) || isChartType(RECOVERY_CHART) || isChartType(HEAT_ZONE_CHART) 
				|| isChartType(REST_INDEX_CHART) || isChartType(DAY_MIN_STRESS_CHART) || isChartType(DAY_MIN_HEART_RATE_CHART))) {
			if (isChartType(SLEEP_CHART)) {
				drawStackedBars(canvas);
			} else if (isChartType(RECOVERY_CHART) || isChartType(HEAT_ZONE_CHART) || isChartType(REST_INDEX_CHART)
					|| isChartType(DAY_MIN_STRESS_CHART)) {
				drawLineChart(canvas);
			} else {
				drawDotChart(canvas);
			}
			return;
		}

		// per-item path: the background track is drawn before the value so the value sits on top
		// of it
		if (dataList != null && dataList.size() > 0) {
			int itemSize = dataList.size();
			for (int i = 0; i < dataList.size(); i++) {
				drawBaseline(canvas, i);
				if (itemSize > i) {
					switch (chartType) {
						case BAR_CHART:
						case ACTIVE_TIME_CHART: {
							drawBar(canvas, (DataModel) dataList.get(i), i);
							break;
						}
						case SLEEP_CHART: {
							drawSleepStages(canvas, (DataModel) dataList.get(i), i);
							break;
						}
						case RECOVERY_CHART:
						case FATIGUE_CHART:
						case ACTIVITY_CHART:
						case STRESS_CHART:
						case RESTING_HR_CHART:
						case HR_CHART:
						case BREATHING_RATE_CHART:
						case BODY_TEMPERATURE_CHART:
						case HEAT_ZONE_CHART:
						case HIGH_HEART_RATE_CHART:
						case REST_INDEX_CHART:
						case DAY_MIN_STRESS_CHART:
						case DAY_MIN_HEART_RATE_CHART: {
							drawTemperatureRange(canvas, (DataModel) dataList.get(i), i);
							break;
						}
					}
				}
			}
		}
    }

	/**
	 * converts the drawable to a bitmap on every call and places it centered on x with its bottom
	 * edge at y; a null drawable draws nothing
	 */
	public final void drawDrawable(Canvas canvas, Drawable drawable, float x, float y) {
		if (drawable != null) {
			Bitmap bitmap = BitmapUtil.drawableToBitmap(drawable);
			canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - (bitmap.getHeight()), gradientPaint);
		}
	}

	public final void drawEmptyIcon(Canvas canvas) {
		// startIcon is centered at 55% of the width with its bottom at three quarters of the
		// height
		drawDrawable(canvas, startIcon, getWidth() * 11f / 20f, getHeight() * 3f / 4f);
	}

	public final void drawStackedBars(Canvas canvas) {
		int sleepMins = 0;
		for (DataModel sleepTime : (List<DataModel>) dataList) {
			sleepMins += (int) sleepTime.getSegment1();
		}
		// with no minutes in total, nothing is stacked and a string resource is drawn centered in
		// 15 sp black text instead
		if (sleepMins > 0) {
			barStep = getWidth() * (horizontalPadding - verticalPadding) / sleepMins;
			// 根据每条睡眠时长计算终点横坐标（起点横坐标为前面睡眠时长的终点）
			float startX = chartLeft;
			// each rectangle runs from the baseline up to 0.6 × chartLeft, and neighbours overlap
			// by 0.15 px on each side; a stage outside 0–3 draws nothing but still advances startX
			for (int i = 0; i < dataList.size(); i++) {
				DataModel model = (DataModel) dataList.get(i);
				float endX = startX + (int) model.getSegment1() * barStep;
				// 设置画笔宽度为该睡眠时长
				barPaint.setStrokeWidth((int) model.getSegment1() * barStep);
				// 根据画笔颜色绘制出不同颜色的睡眠区间
				switch ((int) model.getSegment2()) {
					case 0: {
						barPaint.setColor(getResources().getColor(R.color.M));
						canvas.drawRect(startX - 0.15f, chartLeft * 0.6f,
								endX + 0.15f, chartBaseline, barPaint);
						break;
					}
					case 1: {
						barPaint.setColor(getResources().getColor(R.color.O));
						canvas.drawRect(startX - 0.15f, chartLeft * 0.6f,
								endX + 0.15f, chartBaseline, barPaint);
						break;
					}
					case 2: {
						barPaint.setColor(getResources().getColor(R.color.N));
						canvas.drawRect(startX - 0.15f, chartLeft * 0.6f,
								endX + 0.15f, chartBaseline, barPaint);
						break;
					}
					case 3: {
						barPaint.setColor(getResources().getColor(R.color.P));
						canvas.drawRect(startX - 0.15f, chartLeft * 0.6f,
								endX + 0.15f, chartBaseline, barPaint);
						break;
					}
				}
				//计算下条睡眠时长的起始位置
				startX = endX;
			}
		} else {
			String nodata = getResources().getString(R.string.O3);
			textPaint.setColor(Color.BLACK);
			textPaint.setTextAlign(Paint.Align.CENTER);
			textPaint.setTextSize(toSp(15));
			canvas.drawText(nodata, getWidth() / 2.0f, getHeight() / 2.0f, textPaint);
		}
	}

	public final void drawBar(Canvas canvas, DataModel model, int i) {
		// a vertical stroke from the baseline up to segment1; zero or negative values draw nothing
		if ((int) model.getSegment1() > 0) {
			textPaint.setColor(valueColor);
			canvas.drawLine(getCenterX(i), chartBaseline, getCenterX(i), getYFor((int) model.getSegment1()), textPaint);
		}
	}

	/**
	 * builds a closed area from the baseline up through each nonzero point and back down, joins
	 * consecutive nonzero points with line segments (zeros are skipped and the points either side
	 * are joined), then fills the area with a vertical startColor-to-endColor gradient from
	 * chartTop to the baseline; a null list draws nothing
	 */
	public final void drawLineChart(Canvas canvas) {
		if (dataList == null) return;
		float lineWidth = toSp(1.5f);
		textPaint.setColor(valueColor);
		textPaint.setStrokeWidth(lineWidth);
		linePath.reset();
		// a single item has just one point, so its dot is placed at the view's horizontal middle,
		// which equals that item's center when barStep spans the whole chart
		if (dataList.size() == 1) {
			linePath.moveTo(getCenterX(0), chartBaseline);
			DataModel model = (DataModel) dataList.get(0);
			linePath.lineTo(getCenterX(0), getYFor((int) model.getSegment1() - minValue));
			linePath.lineTo(getRightX(0), getYFor((int) model.getSegment1() - minValue));
			linePath.lineTo(getRightX(0), chartBaseline);

			canvas.drawCircle(getWidth() / 2f, getYFor((int) model.getSegment1() - minValue), lineWidth * 0.5f, textPaint);
		} else {
			int startPos = -1;
			for (int i = 0; i < dataList.size(); i++) {
				DataModel model = (DataModel) dataList.get(i);
				if ((int) model.getSegment1() != 0) {
					// the area starts at the baseline below the first nonzero point and closes at
					// the baseline below the last one
					if (startPos == -1) linePath.moveTo(getCenterX(i), chartBaseline);
					linePath.lineTo(getCenterX(i), getYFor((int) model.getSegment1() - minValue));
					canvas.drawCircle(getCenterX(i), getYFor((int) model.getSegment1() - minValue), lineWidth * 0.5f, textPaint);
					if (startPos != -1) 
						canvas.drawLine(getCenterX(startPos), getYFor((int) ((DataModel) dataList.get(startPos)).getSegment1() - minValue), getCenterX(i), getYFor((int) model.getSegment1() - minValue), textPaint);
					startPos = i;
				}
			}
			if (startPos != -1) linePath.lineTo(getCenterX(startPos), chartBaseline);
		}
		linePath.close();
		
		LinearGradient lineGradient = new LinearGradient(
				chartLeft,
				chartTop,
				chartLeft,
				chartBaseline,
				startColor,
				endColor,
				Shader.TileMode.MIRROR);
		
		linePaint.setShader(lineGradient);
		canvas.drawPath(linePath, linePaint);
	}

	public final void drawDotChart(Canvas canvas) {
		// an empty list, or a single item with neither value positive, shows startIcon instead of
		// dots
		if (dataList == null || dataList.size() == 0) {
			drawEmptyIcon(canvas);
			return;
		}
		float dataPointWidth = toSp(1.5f);
		// Unlike the other modes, this replaces barStep and yScale with values from the chart box.
		// yScale spans the baseline to chartTop and then takes the guides' reduction at once, and
		// both fields stay changed for the marker and labels.
		barStep = Math.abs(chartRight - chartLeft) / dataList.size();
		// e.g. baseline 375, top 50 and range 100 give 3.25; the next call finds 375 - 325 - 5 <
		// 50 and lowers yScale by 50 / 100 to 2.75, so the maximum now sits at y 100
		yScale = Math.abs(chartBaseline - chartTop) / Math.abs(maxValue - minValue);
		// called only to adjust yScale; the returned y is ignored
		getYForClamped(0);
		if (dataList.size() == 1) {
			DataModel model = (DataModel) dataList.get(0);
			if ((int) model.getSegment1() > 0 || (int) model.getSegment2() > 0) {
				if ((int) model.getSegment1() > 0) {
					textPaint.setColor(valueColor);
					textPaint.setStrokeWidth(dataPointWidth);
					canvas.drawCircle(getWidth() / 2f, getYFor((int) model.getSegment1() - minValue), dataPointWidth * 0.5f, textPaint);
				}
				if ((int) model.getSegment2() > 0) {
					textPaint.setColor(getResources().getColor(R.color.R));
					textPaint.setStrokeWidth(dataPointWidth);
					canvas.drawCircle(getWidth() / 2f, getYFor((int) model.getSegment2() - minValue), dataPointWidth * 0.5f, textPaint);
				}
			} else {
				drawEmptyIcon(canvas);
			}
		} else {
			// segment1 is drawn first as a valueColor series, then segment2 as a second series in
			// another color resource; within each series zeros are skipped and the neighbouring
			// points are joined
			int startPos = -1;
			textPaint.setColor(valueColor);
			textPaint.setStrokeWidth(dataPointWidth);
			for (int i = 0; i < dataList.size(); i++) {
				DataModel model = (DataModel) dataList.get(i);
				if ((int) model.getSegment1() != 0) {
					canvas.drawCircle(getCenterX(i), getYFor((int) model.getSegment1() - minValue), dataPointWidth * 0.5f, textPaint);
					if (startPos != -1) canvas.drawLine(getCenterX(startPos), getYFor((int) ((DataModel) dataList.get(startPos)).getSegment1() - minValue), getCenterX(i), getYFor((int) model.getSegment1() - minValue), textPaint);
					startPos = i;
				}
			}
			startPos = -1;
			textPaint.setColor(getResources().getColor(R.color.R));
			textPaint.setStrokeWidth(dataPointWidth);
			for (int i = 0; i < dataList.size(); i++) {
				DataModel model = (DataModel) dataList.get(i);
				if ((int) model.getSegment2() != 0) {
					canvas.drawCircle(getCenterX(i), getYFor((int) model.getSegment2() - minValue), dataPointWidth * 0.5f, textPaint);
					if (startPos != -1) canvas.drawLine(getCenterX(startPos), getYFor((int) ((DataModel) dataList.get(startPos)).getSegment2() - minValue), getCenterX(i), getYFor((int) model.getSegment2() - minValue), textPaint);
					startPos = i;
				}
			}
		}
	}

	/**
	 * a full-height track in inactiveColor from chartTop to the baseline at the item's center
	 */
	public final void drawBaseline(Canvas canvas, int i) {
		textPaint.setColor(inactiveColor);
		canvas.drawLine(getCenterX(i), chartTop, getCenterX(i), chartBaseline, textPaint);
	}

	public final void drawXAxisLabels(Canvas canvas) {
		textPaint.setColor(textColor);
		textPaint.setTextAlign(Paint.Align.CENTER); 
		if (getResources().getConfiguration().locale.getDisplayLanguage().equals("português") ||
				(labels != null && labels.size() == 12)) {
			textPaint.setTextSize(toSp(10));
		} else {
			textPaint.setTextSize(toSp(12));
		}

		// hasFullDay guarantees labels is non-null, which the label-spacing branch below depends
		// on
		if (hasFullDay()) {
			if (chartType == SLEEP_CHART) {
				if (dataList != null && dataList.size() > 0) {
					DataModel model = (DataModel) dataList.get(0);
					// segments 3 and 4 of the first item are minutes of the day, e.g. 1410 becomes
					// 23:30
					String startLabel = String.format("%02d:%02d", (int) model.getSegment3() / 60, (int) model.getSegment3() % 60);
					String endLabel = String.format("%02d:%02d", (int) model.getSegment4() / 60, (int) model.getSegment4() % 60);
					drawLabel(canvas, startLabel, getCenterX(0));
					drawLabel(canvas, endLabel, getRightX(0));
				}
			} else if (chartType == SLEEP_EXPAND_CHART) {
				if (dataList != null && dataList.size() > 0 ) {
					// two-line labels, date above time, at chartLeft and chartRight; each line
					// moves down by the font's top-to-bottom height plus leading
					SleepExpandModel model = (SleepExpandModel) dataList.get(0);
					String month = TimeUtil.formatTimestamp(SleepExpandModel.getStartTime(model) / 1000, "MM/dd");
					String startTimeString = TimeUtil.formatTimestamp(SleepExpandModel.getStartTime(model) / 1000, "HH:mm");
					startTimeString = month + "\n" + startTimeString;
					String endTimeString = TimeUtil.formatTimestamp(SleepExpandModel.getEndTime(model) / 1000, "HH:mm");
					month = TimeUtil.formatTimestamp(SleepExpandModel.getEndTime(model) / 1000, "MM/dd");
					endTimeString = month + "\n" + endTimeString;
					float sh = chartLeft;
					float fontHeight = chartBaseline + chartBaseline / 8.0f;
					String[] start = startTimeString.split("\n");
					for (int i = 0; i < 2; i++) {
						canvas.drawText(start[i], sh, fontHeight, textPaint);
						Paint.FontMetrics fm = textPaint.getFontMetrics();
						fontHeight += (fm.bottom - fm.top + fm.leading);
					}
					String[] end = endTimeString.split("\n");
					float eh = chartRight;
					float fontEndHeight = chartBaseline + chartBaseline / 8.0f;
					for (int i = 0; i < 2; i++) {
						canvas.drawText(end[i], eh, fontEndHeight, textPaint);
						Paint.FontMetrics fm = textPaint.getFontMetrics();
						fontEndHeight += (fm.bottom - fm.top + fm.leading);
					}
				}
			} else if (chartType == BAR_CHART || chartType == RECOVERY_CHART || chartType == FATIGUE_CHART
					|| chartType == ACTIVITY_CHART || chartType == STRESS_CHART || chartType == RESTING_HR_CHART
					|| chartType == HR_CHART || chartType == BREATHING_RATE_CHART || chartType == BODY_TEMPERATURE_CHART
					|| chartType == HEAT_ZONE_CHART || chartType == HIGH_HEART_RATE_CHART || chartType == REST_INDEX_CHART
					|| chartType == DAY_MIN_STRESS_CHART || chartType == DAY_MIN_HEART_RATE_CHART) {
				// spacing comes from the label count rather than barStep, and only indices 0, 6,
				// 12, 18 and the last (23) are drawn
				int itemSize = labels.size();
				float textStep = getWidth() * (horizontalPadding - verticalPadding) / itemSize;
				for (int i = 0; i < itemSize; i++) {
					if (i == itemSize - 1 || i % 6 == 0) {
						drawLabel(canvas, labels.get(i), getCenterXAt(i, textStep));
					}
				}
			}
		} else if (labels != null && labels.size() != 0) {
			// the first label is left-aligned at chartLeft; every later label is right-aligned at
			// chartRight, so with more than two labels they share that spot
			if (chartType == ACTIVE_TIME_CHART) {
				int labelsSize = labels.size();
				for (int i = 0; i < labelsSize; i++) {
					String label = labels.get(i);
					if (i == 0) {
						textPaint.setTextAlign(Paint.Align.LEFT);
						drawLabelAt(canvas, label, chartLeft, true);
					} else {
						textPaint.setTextAlign(Paint.Align.RIGHT);
						drawLabelAt(canvas, label, chartRight, true);
					}
				}
			} else {
				// more than 24 labels shows indices 2, 7, 12 and so on, unless time-axis mode is
				// on; exactly 24 shows every sixth plus the last; fewer shows all of them
				int mode = 2;
				int itemSize = labels.size();
				if (itemSize > 24) mode = 0;
				else if (itemSize == 24) mode = 1;
				for (int i = 0; i < itemSize; i++) {
					if (mode == 0 && !timeAxisMode && i % 5 != 2) continue;
					if (mode == 1 && i != itemSize - 1 && i % 6 != 0) continue;
					// time-axis mode ignores the label text: index 0 gets 00:00 at the left edge,
					// the last index 24:00 at the right edge, and index 5 gets 12:00 at the view's
					// center
					if (timeAxisMode) {
						textPaint.setTextAlign(Paint.Align.CENTER);
						if (i == 0 || i == itemSize - 1) {
							String label = String.format("%02d:%02d", i == 0 ? 0 : 24, 0);
							if (i == 0) {
								textPaint.setTextAlign(Paint.Align.LEFT);
								drawLabelAt(canvas, label, chartLeft, true);
							} else {
								textPaint.setTextAlign(Paint.Align.RIGHT);
								drawLabelAt(canvas, label, chartRight, true);
							}
						} else if (i == 5) {
							drawLabelAt(canvas, String.format("%02d:%02d", 12, 0), getWidth() / 2.0f, true);
						}
					} else {
						drawLabel(canvas, labels.get(i), getCenterX(i));
					}
				}
			}
		}
	}

	public final void drawLabel(Canvas canvas, String label, float x) {
		drawLabelAt(canvas, label, x, false);
	}

	/**
	 * pre places text 2.1 text heights below the baseline; otherwise it goes at 9/8 of the
	 * baseline, e.g. 375 becomes about 421.9
	 */
	public final void drawLabelAt(Canvas canvas, String label, float x, boolean pre) {
		if (pre) canvas.drawText(label, x, chartBaseline + ViewUtil.getTextHeight(label, textPaint) * 2.1f, textPaint);
		else canvas.drawText(label, x, chartBaseline + chartBaseline / 8.0f, textPaint);
	}

	public final void drawSelectionMarker(Canvas canvas) {
		if (touchX != -1) {
			// the clamp writes back into touchX, so the stored selection stays within the chart
			// bounds after drawing
			if (touchX < chartLeft) touchX = chartLeft;
			if (touchX > chartRight) touchX = chartRight;

			gradientPaint.setStrokeWidth(3);
			gradientPaint.setColor(valueColor);
			drawGradientLine(canvas, touchX);
			// endIcon is drawn with its bottom at the view's bottom edge, under the marker line
			drawIndicator(canvas, touchX, getHeight());

			// only the full-day recovery chart marks the selected value, with a white 20 px disc
			// under a 12 px valueColor dot
			if (hasFullDay() && isChartType(RECOVERY_CHART)) {
				DataModel model = selectedModel;
				if (model != null && (int) model.getSegment1() != 0) {  
					markerPaint.setColor(Color.WHITE);  
					canvas.drawCircle(touchX, getYFor(Math.abs((int) model.getSegment1() - minValue)), 20, markerPaint);  
					markerPaint.setColor(valueColor);  
					canvas.drawCircle(touchX, getYFor(Math.abs((int) model.getSegment1() - minValue)), 12, markerPaint);  
				}  
			}
		}
	}

	/**
	 * chartLeft + (i + 0.5) * barStep, e.g. chartLeft 100, step 114.3 and i 2 give about 385.7
	 */
	public float getCenterX(int i) {
		return getXAt(i, 0.5f);
	}
	
	public float getCenterXAt(int i, float barStep) {
		return chartLeft + ((i) + 0.5f) * barStep;
	}
	
	/**
	 * counts from the right edge, so i 0 is the center of the last slot when the slots tile the
	 * chart exactly
	 */
	public float getRightX(int i) {
		return chartRight - (i + 0.5f) * barStep;
	}
	
	public float getXAt(int i, float position) {
		return chartLeft + (i + position) * barStep;
	}

	public float getRightXAt(int i, float position) {
		return chartRight - (i + position) * barStep;
	}
	
	/**
	 * the left edge is chartLeft + i * barStep and the right edge one step further; an x on a
	 * shared edge matches the earlier bar because the scan stops at the first hit
	 */
	public float getBarEdgeX(float i, boolean isLeft) {
		float position = isLeft ? 0f : 1f;
		return chartLeft + (i + position) * barStep;
	}

	/**
	 * the absolute value means negative inputs mirror upward; results are clamped so nothing rises
	 * above chartTop, and values past the maximum sit on the top line
	 */
	public float getYFor(float value) {
		float minPointY = chartBaseline - Math.abs(value) * yScale;
		if (minPointY < chartTop) {
			minPointY = chartTop;
		}
		return minPointY;
	}

	public float getYForClamped(float value) {
		// when the full range would reach within 5 px of chartTop, yScale is lowered by chartTop /
		// range; the lowered scale stays in the field until layoutChart or drawDotChart sets it
		// again, so later draws use it too
		if (chartBaseline - Math.abs(maxValue - minValue) * yScale - 5 < chartTop) {
			yScale = yScale - chartTop / (maxValue - minValue);
		}
		float minPointY = chartBaseline - Math.abs(value) * yScale;
		if (minPointY < chartTop) {
			minPointY = chartTop;
		}
		return minPointY;
	}

	/**
	 * converts sp to pixels with the view's resources, or the system's when there is no context;
	 * at 3 pixels per sp, 12 becomes 36
	 */
	public final float toSp(float textSize) {
		float result = 1.0f;
		Context context = getContext();
		Resources resources;
		if (context == null) {
			resources = Resources.getSystem();
		} else {
			resources = context.getResources();
		}
		result = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, resources.getDisplayMetrics());
		return result;
	}

	/**
	 * level labels go at 60% of the left margin, centered vertically on their level; then 12 px
	 * dashes at alpha 60 repeat every 20 px from 10% toward 90% of the width, e.g. 40 dashes per
	 * level at width 1000
	 */
	public final void drawYGuides(Canvas canvas) {
		if (timeAxisMode) return;
		int[] values = getValues();
		int gridWidth = 12;
		if (values == null || values.length == 0) return;
		float left = (getWidth() * 0.1f);
		float right = (getWidth() * 0.9f);
		gridPaint.setColor(gridColor);
		gridPaint.setTextAlign(Paint.Align.CENTER);
		gridPaint.setTextSize(toSp(12));
		gridPaint.setAlpha(255);
		for (int i = 0; i < values.length; i++) {
			String value = String.valueOf(values[i]);
			canvas.drawText(value, left * 0.6f, getYForClamped(values[i] - minValue) + ViewUtil.getTextHeight(value, gridPaint) / 2f, gridPaint);
		}
		gridPaint.setTextAlign(Paint.Align.LEFT);
		gridPaint.setAlpha(60);
		do {
			for (int i = 0; i < values.length; i++) canvas.drawLine(left, getYFor(values[i] - minValue), left + gridWidth, getYFor(values[i] - minValue), gridPaint);
			left += 20;
		} while (left < right);
	}

	/**
	 * exactly 24 labels switches sleep and several line and dot types to their full-day layouts
	 */
	public final boolean hasFullDay() {
		return labels != null && labels.size() == 24;
	}

	/**
	 * returns null for the sleep types and any other type without a case, which makes drawYGuides
	 * draw nothing; body temperature levels become Fahrenheit unless DataManager reports Celsius
	 */
	private int[] getValues() {
		int[] values = null;
		switch (chartType) {
			case BAR_CHART:
			case ACTIVE_TIME_CHART: {
				values = new int[]{0, maxValue / 2, maxValue};
				break;
			}
			case RECOVERY_CHART:
			case FATIGUE_CHART:
			case BREATHING_RATE_CHART:
			case HEAT_ZONE_CHART:
			case HIGH_HEART_RATE_CHART: {
				values = new int[]{0, 50, 100, 150, 200};
				break;
			}
			case ACTIVITY_CHART:
			case DAY_MIN_HEART_RATE_CHART: {
				values = new int[]{0, 100, 200};
				break;
			}
			case STRESS_CHART:
			case DAY_MIN_STRESS_CHART: {
				values = new int[]{0, 20, 40, 60, 80, 100};
				break;
			}
			case RESTING_HR_CHART: {
				values = new int[]{0, 5, 10, 15};
				break;
			}
			case HR_CHART:
			case REST_INDEX_CHART: {
				values = new int[]{0, 25, 50, 75, 100};
				break;
			}
			case BODY_TEMPERATURE_CHART: {
				if (DataManager.isCelsius()) {
					values = new int[] { 34, 37, 40, 43};
				} else {
					values = new int[]{
							TempChangeUtil.celsiusToFahrenheitInt(34f), TempChangeUtil.celsiusToFahrenheitInt(37.0f),
							TempChangeUtil.celsiusToFahrenheitInt(40.0f), TempChangeUtil.celsiusToFahrenheitInt(43.0f)};
				}
				break;
			}
			default:
				break;
		}
		return values;
	}

	public final void drawGradientLine(Canvas canvas, float x) {
		// the line runs from the top of the view to three text heights below the baseline, with
		// endColor at both ends and startColor in the middle
		float bottom = chartBaseline + ViewUtil.getTextHeight("aa", gradientPaint) * 3f;
		LinearGradient gradient = new LinearGradient(
				x,
				0,
				x,
				bottom,
				new int[] {
						endColor,
						startColor,
						endColor          
				},
				new float[] { 0f, 0.5f, 1f }, 
				Shader.TileMode.MIRROR
		);
		gradientPaint.setShader(gradient);
		canvas.drawLine(x, 0, x, bottom, gradientPaint);
	}

	public final void drawIndicator(Canvas canvas, float x, float bottom) {
		drawDrawable(canvas, endIcon, x, bottom);
	}

	/**
	 * draws a vertical segment between segment1 and segment2, both measured from minValue, or from
	 * segment1 down to the baseline when segment2 is zero; when segment1 is a Float, segment2 must
	 * also be a Float, and otherwise both must be Integer
	 */
	public final void drawTemperatureRange(Canvas canvas, DataModel model, int i) {
		if ((model.getSegment1() instanceof Float)) {
			if ((float) model.getSegment1() > 0 || (float) model.getSegment2() > 0) {
				textPaint.setColor(valueColor);
				if (chartType == BODY_TEMPERATURE_CHART && !DataManager.isCelsius()) {
					// Fahrenheit values are converted before minValue is subtracted and then
					// truncated to int, e.g. 36.6 C becomes 97.88 F, and a minValue of 93 leaves 4
					canvas.drawLine(getCenterX(i), getYFor((int) (TempChangeUtil.celsiusToFahrenheit((float) model.getSegment1()) - minValue)), getCenterX(i), (float) model.getSegment2() == 0 ? chartBaseline : getYFor((int) TempChangeUtil.celsiusToFahrenheit((float) model.getSegment2()) - minValue), textPaint);
				} else {
					canvas.drawLine(getCenterX(i), getYFor((float) model.getSegment1() - minValue), getCenterX(i), (float) model.getSegment2() == 0 ? chartBaseline : getYFor((float) model.getSegment2() - minValue), textPaint);
				}
			}
		} else {
			if ((int) model.getSegment1() > 0 || (int) model.getSegment2() > 0) {
				textPaint.setColor(valueColor);
				canvas.drawLine(getCenterX(i), getYFor((int) model.getSegment1() - minValue), getCenterX(i), (int) model.getSegment2() == 0 ? chartBaseline : getYFor((int) model.getSegment2() - minValue), textPaint);
			}
		}
	}

	// draws the stage segments stacked on top of each other from the baseline
	public final void drawSleepStages(Canvas canvas, DataModel model, int i) {
		// nothing is drawn unless segment1 is positive; segments 2 to 5 stack in that order, each
		// starting at the sum of those before it, e.g. 60 and 90 give 0..60 and 60..150
		if ((int) model.getSegment1() > 0) {
			if ((int) model.getSegment2() > 0) {
				textPaint.setColor(getResources().getColor(R.color.N));
				textPaint.setStrokeCap(Paint.Cap.ROUND);
				canvas.drawLine(getCenterX(i), chartBaseline, getCenterX(i), getYFor((int) model.getSegment2()), textPaint);
			}
			if ((int) model.getSegment3() > 0) {
				textPaint.setColor(getResources().getColor(R.color.O));
				textPaint.setStrokeCap(Paint.Cap.ROUND);
				canvas.drawLine(getCenterX(i), getYFor((int) model.getSegment2()), getCenterX(i),
						getYFor((int) model.getSegment2() + (int) model.getSegment3()), textPaint);
				// the upper stroke's round cap reaches half a stroke width below the junction;
				// this flat-capped redraw puts the lower segment's color back over that overlap
				if ((int) model.getSegment2() > 0) {
					textPaint.setColor(getResources().getColor(R.color.N));
					textPaint.setStrokeCap(Paint.Cap.BUTT);
					canvas.drawLine(getCenterX(i), getYFor((int) model.getSegment2()), getCenterX(i),
							getYFor((int) model.getSegment2()) + textPaint.getStrokeWidth() / 2f, textPaint);
				}
			}
			if ((int) model.getSegment4() > 0) {
				textPaint.setColor(getResources().getColor(R.color.M));
				textPaint.setStrokeCap(Paint.Cap.ROUND);
				canvas.drawLine(getCenterX(i), getYFor((int) model.getSegment2() + (int) model.getSegment3()), getCenterX(i),
						getYFor((int) model.getSegment2() + (int) model.getSegment3() + (int) model.getSegment4()), textPaint);
				if ((int) model.getSegment3() > 0) {
					textPaint.setColor(getResources().getColor(R.color.O));
					textPaint.setStrokeCap(Paint.Cap.BUTT);
					canvas.drawLine(getCenterX(i), getYFor((int) model.getSegment2() + (int) model.getSegment3()), getCenterX(i),
							getYFor((int) model.getSegment2() + (int) model.getSegment3()) + textPaint.getStrokeWidth() / 2f, textPaint);
				}
			}
			if ((int) model.getSegment5() > 0) {
				textPaint.setColor(getResources().getColor(R.color.P));
				textPaint.setStrokeCap(Paint.Cap.ROUND);
				canvas.drawLine(getCenterX(i),
						getYFor((int) model.getSegment2() + (int) model.getSegment3() + (int) model.getSegment4()), getCenterX(i),
						getYFor((int) model.getSegment2() + (int) model.getSegment3() + (int) model.getSegment4()
								+ (int) model.getSegment5()), textPaint);
				if ((int) model.getSegment4() > 0) {
					textPaint.setColor(getResources().getColor(R.color.M));
					textPaint.setStrokeCap(Paint.Cap.ROUND);
					canvas.drawLine(getCenterX(i), getYFor((int) model.getSegment2() + (int) model.getSegment3()), getCenterX(i),
							getYFor((int) model.getSegment2() + (int) model.getSegment3() + (int) model.getSegment4()), textPaint);
				}
			}
		}
	}

	public final void drawSleepEnd(Canvas canvas, DataModel model, int i) {
		SleepExpandModel sleepModel = (SleepExpandModel) model;
		// segment1 must hold a Long; the bar rises from the baseline to that value
		if ((long) sleepModel.getSegment1() > 0) {
			textPaint.setColor(getResources().getColor(R.color.P));
			textPaint.setStrokeCap(Paint.Cap.ROUND);
			canvas.drawLine(getCenterX(i), chartBaseline, getCenterX(i), getYFor((long) sleepModel.getSegment1()), textPaint);
		}
	}

	// select the item with the largest time that has a positive value
	public final void selectLargestItem() {
		// ties keep the first item found, and items with a time of 0 or less are never chosen,
		// because the search starts from 0; e.g. times 100, 300, 200 with values 5, 0, 7 select
		// the third item
		if (chartType == BAR_CHART || chartType == SLEEP_CHART) return;
		if (dataList == null || dataList.size() == 0) return;
		int position = -1;
		long largestItemTime = 0;
		 for (int i = 0; i < dataList.size(); i++) {
		 	DataModel model = (DataModel) dataList.get(i);
			if (model == null) continue;
			// skip items without a positive value
			if (model.getSegment1() instanceof Integer) {
				// for activity and daily minimum heart rate, a positive segment2 alone is enough;
				// Float items qualify when either segment is positive, and any other value type is
				// skipped
				if (chartType == ACTIVITY_CHART || chartType == DAY_MIN_HEART_RATE_CHART) {
					if ((model.getSegment1() == null || (int) model.getSegment1() <= 0) && (model.getSegment2() == null || (int) model.getSegment2() <= 0)) continue;
				} else {
					if (model.getSegment1() == null || (int) model.getSegment1() <= 0) continue;
				}
			} else if (model.getSegment1() instanceof Float){
				if ((model.getSegment1() == null || (float) model.getSegment1() <= 0) && (model.getSegment2() == null || (float) model.getSegment2() <= 0)) continue;
			} else {
				continue;
			}
		 	if (model.getTime() > largestItemTime) {
		 		largestItemTime = model.getTime();
				position = i;
		 	}
		 }
		if (position != -1) {
			// moves the marker to the chosen item's center and reports the item as if it had been
			// touched
			touchX = getCenterX(position);  
			selectedModel = (DataModel) dataList.get(position); 

			if (callBack != null) {
				callBack.onItemSelected((DataModel) dataList.get(position));
			}
			invalidate();
		}
	}

	// keep the touched sleep model, dropping it when it has no value
	public final void clearInvalidSleep(DataModel model) {
		// other chart types, and models that are not SleepExpandModel, leave sleepModel as it was;
		// the value check casts segment1 through Long
		if (chartType == SLEEP_EXPAND_CHART) {
			if (model instanceof SleepExpandModel) {
				this.sleepModel = (SleepExpandModel) model;
				if ((long) this.sleepModel.getSegment1() <= 0) this.sleepModel = null;
			}
		}
	}

	/**
	 * a single listener; setting another replaces it and null stops reporting
	 */
	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * the color setters do not redraw; new colors apply on the next onDraw
	 */
	public void setStartColor(int color) { startColor = color; }

	public void setEndColor(int color) { endColor = color; }

	public void setValueColor(int color) { valueColor = color; }

	/**
	 * the segments are untyped, and each drawer casts them, so the boxed type must match that
	 * drawer: Integer for bars, stages and the full-day sleep strip, Integer or Float for ranges,
	 * and Long for expanded sleep
	 */
	public static class DataModel<T> {
		public long time;
		public Object segment1;
		public Object segment2;
		public Object segment3;
		public Object segment4;
		public Object segment5;

		public long getTime() { return time; }
		public Object getSegment1() { return segment1; }
		public Object getSegment2() { return segment2; }
		public Object getSegment3() { return segment3; }
		public Object getSegment4() { return segment4; }
		public Object getSegment5() { return segment5; }
		public void setTime(long time) { this.time = time; }
		public void setSegment1(Object segment1) { this.segment1 = segment1; }
		public void setSegment2(Object segment2) { this.segment2 = segment2; }
		public void setSegment3(Object segment3) { this.segment3 = segment3; }
		public void setSegment4(Object segment4) { this.segment4 = segment4; }
		public void setSegment5(Object segment5) { this.segment5 = segment5; }

	}

	/**
	 * adds epoch-millisecond start and end times, which the x labels read from the first item
	 * through the static getters
	 */
	public static class SleepExpandModel extends DataModel<Long> {
		public long startTime;
		public long endTime;

		public static long getStartTime(SleepExpandModel model) {
			return model.startTime;
		}

		public static long getEndTime(SleepExpandModel model) {
			return model.endTime;
		}

		public void setEndTime(long endTime) {
			this.endTime = endTime;
		}

		public void setStartTime(long startTime) {
			this.startTime = startTime;
		}
	}

	/**
	 * onItemSelected comes from touch moves and from auto-selection after data updates;
	 * onTouchFinished receives false on touch down and true on release
	 */
	public interface CallBack {
		void onItemSelected(DataModel model);
		void onTouchFinished(boolean isFinish);
	}
}
