/*
 * Fills a summary screen for one multi-sport record from the "item" argument: start time,
 * distance, duration, average speed, heart rate, calories, average pace, and altitude rise and
 * fall. Most value labels follow one path. The value, or "--" for zero, goes into a string
 * resource, and formatValueLines moves it onto its own line above the bracketed unit. A unit
 * helper may then rewrite the bracket when metric is false, and buildSpan highlights the value.
 * metric is read first in initViews because showDistanceUnit and the unit helpers depend on it.
 */
package com.valvivia.zmoofit.moudle.sport.fragment;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.BaseFragment;
import com.valvivia.zmoofit.bean.MultipleSportData;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.GpsDataEntity;
import com.valvivia.zmoofit.db.greendao.entity.MultipleSportEntity;
import com.valvivia.zmoofit.util.SpanStringUtil;
import com.valvivia.zmoofit.util.StringUtil;
import com.valvivia.zmoofit.util.TimeUtil;
import com.valvivia.zmoofit.util.UnitChangeUtil;
import com.valvivia.zmoofit.util.map.LocationUtil;
import com.valvivia.zmoofit.util.map.MultipleSportDataManager;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.List;

public class SportDetailsFragment extends BaseFragment {

    @BindView(R.id.Ib)
    TextView tvStartTime;
    @BindView(R.id.j9)
    TextView tvDistance;
    @BindView(R.id.Gb)
    TextView tvSportTime;
    @BindView(R.id.x7)
    TextView silAvgSpeed;
    @BindView(R.id.v7)
    TextView silAvgHeartRate;
    @BindView(R.id.D7)
    TextView silSportCalorie;
    @BindView(R.id.t7)
    TextView silAltitudeRise;
    @BindView(R.id.w7)
    TextView silAvgPace;
    @BindView(R.id.s7)
    TextView silAltitudeDecline;

    @BindView(R.id.n9)
    TextView tvDistanceMetric;

    /**
     * Read from DataManager at the start of initViews; every unit helper returns its input
     * unchanged when this is true.
     */
    public boolean metric;

    @Override
    public int getLayoutId() {
        return R.layout.x2;
    }

    @Override
    public void initViews() {
        metric = DataManager.isMetric();

        MultipleSportData sportData = (MultipleSportData) getArguments().getSerializable("item");
        MultipleSportEntity entity = sportData.getEntity();

        showStartTime(entity.getTimeStampValue());
        showDistance(entity.getDistance());
        // The value from getSportType is formatted here as a count of seconds and passed below
        // into calculateSpeed and calculatePace.
        showSportTime(entity.getSportType());
        showDistanceUnit();
        // Speed and pace use the distance scaled by 0.6214 when not metric, while showDistance
        // converts through UnitChangeUtil instead.
        float distanceValue = metric ? entity.getDistance() : entity.getDistance()*0.6214f;

        showAvgSpeed(MultipleSportDataManager.calculateSpeed(distanceValue, entity.getSportType()));
        // The heart-rate label takes getSportState of the record.
        showAvgHeartRate(sportData.getEntity().getSportState());
        showSportCalorie(entity.getCalories());
        int speed = MultipleSportDataManager.calculatePace(entity.getSportType(), distanceValue);
        showAvgPace(speed);

        // Same range query as the chart screen, with the record timestamp as both bounds plus its
        // valid flag; computeAscentDescent returns rise at index 0 and fall at index 1.
        List<GpsDataEntity> listGps = DbHelper.getInstance().getGpsDataByRange(entity.getTimeStampValue(), entity.getTimeStampValue(), entity.isValid());
        double[] altitudes = LocationUtil.computeAscentDescent(listGps);
        showAltitudeRise(altitudes[0]);
        showAltitudeDecline(altitudes[1]);
    }

    private void showAltitudeDecline(double altitudeDecline) {
        String altitudeValue;
        // An exact 0 shows "--", otherwise one decimal; when not metric, insertUnitInParens
        // replaces the bracketed unit with X6.
        if(altitudeDecline == 0){
            altitudeValue = "--";
        }else{
            altitudeValue = StringUtil.format("%.1f", altitudeDecline);
        }
        String showValue = getString(R.string.k8, altitudeValue);
        showValue = formatValueLines(altitudeValue, showValue);
        showValue = insertUnitInParens(showValue);
        silAltitudeDecline.setText(buildSpan(showValue, altitudeValue));
    }

    private void showAltitudeRise(double altitudeRise) {
        String altitudeValue;
        if(altitudeRise == 0f){
            altitudeValue = "--";
        }else{
            altitudeValue = StringUtil.format("%.1f", altitudeRise);
        }
        String showValue = getString(R.string.l8, altitudeValue);
        showValue = formatValueLines(altitudeValue, showValue);
        showValue = insertUnitInParens(showValue);
        silAltitudeRise.setText(buildSpan(showValue, altitudeValue));
    }

    private void showAvgHeartRate(int avgHeartRate) {
        String heartValue = avgHeartRate == 0f ? "--" : String.valueOf(avgHeartRate);
        String showValue = getString(R.string.q8, heartValue);
        showValue = formatValueLines(heartValue, showValue);
        silAvgHeartRate.setText(buildSpan(showValue, heartValue));
    }

    /**
     * Speed keeps two decimals; replaceUnitInParens rewrites only the part of the bracket before
     * the last slash.
     */
    private void showAvgSpeed(float speed) {
        String speedValue;
        if(speed == 0f){
            speedValue = "--";
        }else{
            speedValue = StringUtil.format("%.2f", speed);
        }
        String showValue = getString(R.string.I8, speedValue);
        showValue = formatValueLines(speedValue, showValue);
        showValue = replaceUnitInParens(showValue);
        silAvgSpeed.setText(buildSpan(showValue, speedValue));
    }

    private void showSportCalorie(int calorie) {
        String calorieValue = calorie == 0 ? "--" : String.valueOf(calorie);
        String showValue = getString(R.string.s8, calorieValue);
        showValue = formatValueLines(calorieValue, showValue);
        silSportCalorie.setText(buildSpan(showValue, calorieValue));
    }

    /**
     * Distance goes through UnitChangeUtil, is formatted with two decimals and is set by
     * UiUtil.setBebasText rather than buildSpan.
     */
    private void showDistance(float distance) {
        float distanceValue = UnitChangeUtil.toDistanceUnit(distance);
        String distanceString = StringUtil.format("%.2f", distanceValue);
        UiUtil.setBebasText(getResources(), tvDistance, distanceString);
    }

    /**
     * The non-metric label is the U3 string with every "%s" and all whitespace removed.
     */
    private void showDistanceUnit() {
        if(metric){
            tvDistanceMetric.setText(R.string.V6);
        }else{
            String metric = getString(R.string.U3);
            metric = metric.replaceAll("%s", "");
            metric = metric.replaceAll("\\s", "");
            tvDistanceMetric.setText(metric);
        }
    }

    /**
     * Splits a count of seconds into hours, minutes and seconds, so 3725 gives 01:02:05.
     */
    private void showSportTime(int sportTime) {
        int hours = sportTime / 3600;
        int minutes = (sportTime % 3600) / 60;
        int seconds = sportTime % 60;

        String time = String.format("%02d:%02d:%02d", hours, minutes, seconds);

        String showStartTime = getString(R.string.M8, time);

        tvSportTime.setText(highlightPrefix(showStartTime, time));
    }

    private void showStartTime(long timeStampValue) {
        String formatTimestamp = TimeUtil.formatTimestamp(timeStampValue, "yyyy/MM/dd HH:mm");
        tvStartTime.setText(formatTimestamp);
    }

    /**
     * All value labels use color j, factor 1.8f and the value text as the match.
     */
    private SpannableString buildSpan(String target, String matchText){
        return SpanStringUtil.buildHighlightSpan(getResources(), R.color.j, target, 1.8f, matchText);
    }

    /**
     * Non-metric only. Keeps everything up to and including the last slash, inserts the U3 unit
     * and resumes at the first closing bracket, so "Pace(min/km)" becomes "Pace(min/" + unit +
     * ")". Unchanged when no closing bracket is found.
     */
    private String simplifyUnit(String target) {
        if(!metric) {
            //最后一个 / 之后的位置
            int startPos = findLastSlash(target);
            //第一个 ） 的位置
            int endPos = findCloseParen(target);
            if(startPos != -1 && endPos != -1){
                target = target.substring(0, startPos) +
                        getString(R.string.U3).replaceAll("%s", "").replaceAll("\\s", "")
                        + target.substring(endPos, target.length());
            }
        }
        return target;
    }

    /**
     * Non-metric only. Keeps text up to the opening bracket, inserts the U3 unit and resumes at
     * the last slash itself. For "Speed(km/h)" the open index is 5 and findLastSlash gives 9, so
     * the result is "Speed(" + unit + "/h)".
     */
    public final String replaceUnitInParens(String target) {
        if(!metric) {
            int openIndex = findOpenParen(target);
            int closeIndex = findLastSlash(target);
            if(openIndex != -1 && closeIndex != -1){
                target = target.substring(0, openIndex + 1) +
                        getString(R.string.U3).replaceAll("%s", "").replaceAll("\\s", "")
                        + target.substring(closeIndex - 1, target.length());
            }
        }
        return target;
    }

    /**
     * Non-metric only: replaces everything between the first opening and first closing bracket
     * with the X6 string, keeping both brackets.
     */
    public final String insertUnitInParens(String target) {
        if(!metric) {
            int openIndex = findOpenParen(target);
            int closeIndex = findCloseParen(target);
            if(openIndex != -1 && closeIndex != -1){
                target = target.substring(0, openIndex + 1) +
                        getString(R.string.X6)
                        + target.substring(closeIndex, target.length());
            }
        }
        return target;
    }

    /**
     * 字符串format 后 字符以（）中内容 换行显示
     * @param value 原始数值
     * @param target format 后的字符串
     * @return 字符以（）中内容 换行显示
     */
    public final String formatValueLines(String value, String target) {
        // Text after the closing bracket is dropped. For example, "Calories(kcal)" with "320"
        // becomes "Calories\n320\n(kcal)".
        int openIndex = findOpenParen(target);
        int closeIndex = findCloseParen(target);
        if(openIndex != -1 && closeIndex != -1){
            target = target.substring(0, openIndex) + "\n" + value + "\n" + target.substring(openIndex, closeIndex + 1);
        }
        return target;
    }

    /**
     * Returns the index just after the last "/", or 0 when there is none. For "a/b/c" the first
     * pass finds a slash at 1 (position 2), the second finds one at 1 in "b/c" (position 4), and
     * the third finds none, so 4 is returned.
     */
    private int findLastSlash(String target){
        int posotionIndex = 0;
        while (true){
            int startIndex = posotionIndex > 0 ? posotionIndex : 0;

            int slashIndex = target.substring(startIndex, target.length()).indexOf("/");
            if(slashIndex == -1){
                break;
            }else{
                posotionIndex += (slashIndex + 1);
            }
        }
        return posotionIndex;
    }

    /**
     * An ASCII ")" is used only at an index above 0; otherwise the full-width bracket's index is
     * returned, which is -1 when absent.
     */
    private int findCloseParen(String target){
        int index = target.indexOf(")");
        if(index > 0){
            return index;
        }else{
            return target.indexOf("）");
        }
    }

    /**
     * An ASCII "(" is used only at an index above 0; otherwise the full-width bracket's index is
     * returned, which is -1 when absent.
     */
    public final int findOpenParen(String target){
        int index = target.indexOf("(");
        if(index > 0){
            return index;
        }else{
            return target.indexOf("（");
        }
    }

    /**
     * Pace is taken as seconds and shown as minutes'seconds" without zero padding, so 385 gives
     * 6'25" and 365 gives 6'5", while 0 shows "--".
     */
    public final void showAvgPace(int pace) {
        String paceValue;
        if(pace == 0){
            paceValue = "--";
        }else{
            paceValue = String.format("%d'%d\"", pace / 60, pace % 60);
        }
        String showValue = getString(R.string.r8, paceValue);
        showValue = formatValueLines(paceValue, showValue);
        showValue = simplifyUnit(showValue);
        silAvgPace.setText(buildSpan(showValue, paceValue));
    }

    /**
     * Colors the text before the first occurrence of highlightSubstring with #ccffffff; the
     * substring and everything after it keep the view's own color.
     */
    public SpannableString highlightPrefix(String target, String highlightSubstring) {
        SpannableString spannableString = new SpannableString(target);
        int color = Color.parseColor("#ccffffff");
        int highlightStartIndex = target.indexOf(highlightSubstring);

        spannableString.setSpan(new ForegroundColorSpan(color), 0, highlightStartIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }
}
