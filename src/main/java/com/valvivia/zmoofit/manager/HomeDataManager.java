/*
 * Assembles HomeCardData objects for the home screen cards, and the SpannableString texts shown on
 * them, through static methods; the class keeps no fields of its own. A card builder creates its
 * HomeBar first, so the empty and the filled result carry the same bar settings. For a nonzero
 * time it then asks SpanStringUtil to highlight the value, TimeUtil to render the time and
 * PageDataManager for bar items keyed by that same time. User settings are read from DataManager
 * on every call (time format index, Celsius and metric flags), so a changed setting applies to the
 * next build with no reset. Two builders take their Resources from the HBManager singleton, and
 * getSelectedCardData reads the static HomeAdapter.cardSelected.
 */
package com.valvivia.zmoofit.manager;

import android.content.res.Resources;
import android.text.SpannableString;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.HomeBar;
import com.valvivia.zmoofit.bean.HomeCardData;
import com.valvivia.zmoofit.bean.HomeCardStep;
import com.valvivia.zmoofit.component.HomeBarLayout;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.home.adapter.HomeAdapter;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.SpanStringUtil;
import com.valvivia.zmoofit.util.TempChangeUtil;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.List;

/**
 * Builds the data for each home screen card. Each builder returns a placeholder when its time is
 * 0. Otherwise it formats the value into a detail string, highlights the value, formats the time
 * with the user's chosen pattern and loads the bar items for that time. The title and card type
 * passed to HomeCardData are the same in both branches of each builder. The Spannable helpers
 * further down only wrap a value in resource text and color or size the value part.
 */
public class HomeDataManager {

    /**
     * Builds card type 8 under title c4. The calories string is placed into the e4 pattern,
     * highlighted with color g, and the bar is filled from createEcgData for the same timestamp.
     */
    public static HomeCardData getEcgCardData(Resources resources, String calories, long timestamp) {
        // The bar is created before the timestamp check, so the placeholder returned below also
        // carries these settings and the R.mipmap.T0 icon, but it gets no items.
        HomeBar homeBar = new HomeBar(8, 34, 42, R.mipmap.T0);
        // A timestamp of 0 means there is no reading: the card keeps its title and type, with
        // empty time and detail strings. The calories argument is not read in that case, so it may
        // be empty or null.
        if (timestamp == 0) {
            return new HomeCardData(R.string.c4, "", homeBar, "", 8);
        }

        // getString with an argument substitutes calories into the resource pattern. The highlight
        // call then marks that same calories text inside the result, so the pattern must show the
        // value unchanged for the span to land on it.
        String detail = resources.getString(R.string.e4, calories);
        SpannableString spannableString = SpanStringUtil.getHighlightSpan(resources,
                R.color.g, detail, calories);

        // The patterns are read from R.array.R0 on each call, and the index stored in DataManager
        // picks one. The index must be within the array's length, or the lookup throws
        // ArrayIndexOutOfBoundsException.
        String[] timeFormats = resources.getStringArray(R.array.R0);
        String format = TimeUtil.formatTime(timestamp, timeFormats[DataManager.getTimeFormatIndex()]);

        // The items are keyed by the same timestamp as the shown time, so the bar and the time
        // label describe one reading.
        List<HomeBarLayout.DataModel> dataModels = PageDataManager.createEcgData(timestamp);
        homeBar.setItems(dataModels);

        return new HomeCardData(R.string.c4, format, homeBar, spannableString, 8);
    }

    /**
     * Card type 5 under title h3, with a percent detail and items from the 24-hour blood oxygen
     * source.
     */
    public static HomeCardData getPercentCardData(Resources resources, String value, long timestamp) {
        HomeBar homeBar = new HomeBar(101, 0, 100, R.mipmap.r0);
        if (timestamp == 0) {
            return new HomeCardData(R.string.h3, "", homeBar, "", 5);
        }

        // The doubled percent sign is the escape for a literal "%". Example: value "97" gives
        // "97%", and only "97" is highlighted.
        String detail = String.format("%s%%", value);
        SpannableString spannableString = SpanStringUtil.getHighlightSpan(resources,
                R.color.g, detail, value);

        String[] timeFormats = resources.getStringArray(R.array.R0);
        String format = TimeUtil.formatTime(timestamp, timeFormats[DataManager.getTimeFormatIndex()]);

        // This card takes the 24-hour series. getSecondaryPercentCardData uses
        // createBloodOxygenData for the same timestamp instead.
        List<HomeBarLayout.DataModel> dataModels = PageDataManager.createBloodOxygen24HourData(timestamp);
        homeBar.setItems(dataModels);

        return new HomeCardData(R.string.h3, format, homeBar, spannableString, 5);
    }

    /**
     * It returns the same card type 5 and bar icon as getPercentCardData. It differs in its title
     * (g3), its bar numbers and its item source.
     */
    public static HomeCardData getSecondaryPercentCardData(Resources resources,
                                                           String value, long timestamp) {
        HomeBar homeBar = new HomeBar(5, 80, 100, R.mipmap.r0);
        if (timestamp == 0) {
            return new HomeCardData(R.string.g3, "", homeBar, "", 5);
        }

        String detail = String.format("%s%%", value);
        SpannableString spannableString = SpanStringUtil.getHighlightSpan(resources,
                R.color.g, detail, value);

        String[] timeFormats = resources.getStringArray(R.array.R0);
        String format = TimeUtil.formatTime(timestamp, timeFormats[DataManager.getTimeFormatIndex()]);

        List<HomeBarLayout.DataModel> dataModels = PageDataManager.createBloodOxygenData(timestamp);
        homeBar.setItems(dataModels);

        return new HomeCardData(R.string.g3, format, homeBar, spannableString, 5);
    }

    /**
     * 获取血压卡片数据
     *
     * @param resources 资源
     * @param sbp       高压
     * @param dbp       低压
     * @param timestamp 时间戳
     * @return 血压卡片数据
     */
    public static HomeCardData getBloodPressureCardData(Resources resources, String sbp,
                                                        String dbp, long timestamp) {
        // Card type 4. The sbp and dbp strings are not read when the timestamp is 0.
        HomeBar homeBar = new HomeBar(4, 40, 200, R.mipmap.x0);
        if (timestamp == 0) {
            return new HomeCardData(R.string.i3, "", homeBar, "", 4);
        }

        // Example: sbp "120" and dbp "80" give "120/80". The whole pair is placed into the l3
        // pattern and highlighted as one piece.
        String value = String.format("%s/%s", sbp, dbp);
        String detail = resources.getString(R.string.l3, value);
        SpannableString spannableString = SpanStringUtil.getHighlightSpan(resources,
                R.color.g, detail, value);

        String[] timeFormats = resources.getStringArray(R.array.R0);
        String format = TimeUtil.formatTime(timestamp, timeFormats[DataManager.getTimeFormatIndex()]);

        List<HomeBarLayout.DataModel> dataModels = PageDataManager.createBloodPressureData(timestamp);
        homeBar.setItems(dataModels);

        return new HomeCardData(R.string.i3, format, homeBar, spannableString, 4);
    }

    /**
     * It shares title i3 and the detail layout with getBloodPressureCardData. It returns type 102,
     * uses other bar numbers and takes its items from the 24-hour blood pressure source.
     */
    public static HomeCardData getBloodPressure24HourCardData(Resources resources, String sbp,
                                                              String dbp, long timestamp) {
        HomeBar homeBar = new HomeBar(102, 40, 200, R.mipmap.x0);
        // The log runs before the timestamp check, so calls that end in the placeholder are logged
        // as well.
        LogUtil.debug("HomeDataManager", "getBP24HourCardData - sbp: " + sbp
                + ", dbp: " + dbp + ", timeStamp: " + timestamp);
        if (timestamp == 0) {
            return new HomeCardData(R.string.i3, "", homeBar, "", 102);
        }

        String value = String.format("%s/%s", sbp, dbp);
        String detail = resources.getString(R.string.l3, value);
        SpannableString spannableString = SpanStringUtil.getHighlightSpan(resources,
                R.color.g, detail, value);

        String[] timeFormats = resources.getStringArray(R.array.R0);
        String format = TimeUtil.formatTime(timestamp, timeFormats[DataManager.getTimeFormatIndex()]);

        List<HomeBarLayout.DataModel> dataModels = PageDataManager.createBloodPressure24HourData(timestamp);
        // The size is logged as 0 when the list is null. The list is passed on to setItems
        // unchanged either way.
        LogUtil.debug("HomeDataManager", "getBP24HourCardData - items size: "
                + ((dataModels != null) ? dataModels.size() : 0));
        homeBar.setItems(dataModels);

        return new HomeCardData(R.string.i3, format, homeBar, spannableString, 102);
    }

    /**
     * Card type 6, title j3. The mssBPM string is placed into the l5 pattern and highlighted.
     */
    public static HomeCardData getBloodSugarCardData(Resources resources, String mssBPM, long timestamp) {
        HomeBar homeBar = new HomeBar(6, 0, 15, R.mipmap.r0);
        if (timestamp == 0) {
            return new HomeCardData(R.string.j3, "", homeBar, "", 6);
        }

        // The raw l5 text is formatted with String.format, so the resource needs one %s-style slot
        // for mssBPM. Extra arguments would be ignored, and a missing slot leaves the value out of
        // the detail.
        String detail = String.format(resources.getString(R.string.l5), mssBPM);
        SpannableString spannableString = SpanStringUtil.getHighlightSpan(resources,
                R.color.g, detail, mssBPM);

        String[] timeFormats = resources.getStringArray(R.array.R0);
        String format = TimeUtil.formatTime(timestamp, timeFormats[DataManager.getTimeFormatIndex()]);

        List<HomeBarLayout.DataModel> dataModels = PageDataManager.createBloodSugarData(timestamp);
        homeBar.setItems(dataModels);

        return new HomeCardData(R.string.j3, format, homeBar, spannableString, 6);
    }

    /**
     * Card type 9, title m3. The detail depends on DataManager.isCelsius(), and the input is taken
     * as a Celsius reading.
     */
    public static HomeCardData getTemperatureCardData(Resources resources, String celsiusTemp, long timestamp) {
        HomeBar homeBar = new HomeBar(9, 34, 42, R.mipmap.r0);
        if (timestamp == 0) {
            return new HomeCardData(R.string.m3, "", homeBar, "", 9);
        }

        String detail;
        SpannableString spannableString;
        // In Celsius mode the input string goes into the m5 pattern as given. It is never parsed,
        // so any text passes here.
        if (DataManager.isCelsius()) {
            detail = String.format(resources.getString(R.string.m5), celsiusTemp);
            spannableString = SpanStringUtil.getHighlightSpan(resources, R.color.g, detail, celsiusTemp);
        } else {
            // Reached only when the Celsius setting is off. A non-numeric string throws
            // NumberFormatException and a null string throws NullPointerException, and neither is
            // caught here.
            float tempCelsius = Float.parseFloat(celsiusTemp);
            detail = TempChangeUtil.getTemperatureText(tempCelsius, resources);
            // The parameter is reassigned so that the highlight searches for the converted number,
            // which is what the converted detail text shows, rather than the Celsius input.
            celsiusTemp = String.valueOf(TempChangeUtil.convertTemperature(tempCelsius));
            spannableString = SpanStringUtil.getHighlightSpan(resources, R.color.g, detail, celsiusTemp);
        }

        String[] timeFormats = resources.getStringArray(R.array.R0);
        String format = TimeUtil.formatTime(timestamp, timeFormats[DataManager.getTimeFormatIndex()]);

        List<HomeBarLayout.DataModel> dataModels = PageDataManager.createBodyTemperatureData(timestamp);
        homeBar.setItems(dataModels);

        return new HomeCardData(R.string.m3, format, homeBar, spannableString, 9);
    }

    /**
     * Card type 7, title k4, with items from the 24-hour pressure source. The log prints the bar's
     * flag, start and end as they stand right after construction.
     */
    public static HomeCardData getPressure24HourCardData(Resources resources, String pressure, long timestamp) {
        HomeBar homeBar = new HomeBar(100, 0, 100, R.mipmap.u2);
        LogUtil.debug("HomeDataManager", "getPressure24HourCardData - flag: " + homeBar.getFlag()
                + ", start: " + homeBar.getStart() + ", end: " + homeBar.getEnd());
        if (timestamp == 0) {
            // Card type 7 is also returned by getPressureSummaryCardData. The two differ in their bar
            // settings and in where the bar items come from.
            return new HomeCardData(R.string.k4, "", homeBar, "", 7);
        }

        // A bare "%s" format yields the string itself, or "null" when pressure is null. The detail
        // therefore has no surrounding text, and the whole detail is highlighted.
        String detail = String.format("%s", pressure);
        SpannableString spannableString = SpanStringUtil.getHighlightSpan(resources,
                R.color.g, detail, pressure);

        String[] timeFormats = resources.getStringArray(R.array.R0);
        String format = TimeUtil.formatTime(timestamp, timeFormats[DataManager.getTimeFormatIndex()]);

        List<HomeBarLayout.DataModel> dataModels = PageDataManager.createPressure24HourData(timestamp);
        LogUtil.debug("HomeDataManager", "getPressure24HourCardData - items size: "
                + ((dataModels != null) ? dataModels.size() : 0));
        homeBar.setItems(dataModels);

        return new HomeCardData(R.string.k4, format, homeBar, spannableString, 7);
    }

    /**
     * It returns the same card type 7 and title as getPressure24HourCardData, but builds its bar
     * with different numbers and takes items from createPressureData.
     */
    public static HomeCardData getPressureSummaryCardData(Resources resources, String pressure, long timestamp) {
        HomeBar homeBar = new HomeBar(7, 34, 42, R.mipmap.u2);
        if (timestamp == 0) {
            return new HomeCardData(R.string.k4, "", homeBar, "", 7);
        }

        String detail = String.format("%s", pressure);
        SpannableString spannableString = SpanStringUtil.getHighlightSpan(resources,
                R.color.g, detail, pressure);

        String[] timeFormats = resources.getStringArray(R.array.R0);
        String format = TimeUtil.formatTime(timestamp, timeFormats[DataManager.getTimeFormatIndex()]);

        List<HomeBarLayout.DataModel> dataModels = PageDataManager.createPressureData(timestamp);
        homeBar.setItems(dataModels);

        return new HomeCardData(R.string.k4, format, homeBar, spannableString, 7);
    }

    /**
     * Card type 1, title n4. The sleep duration is taken in minutes and split into hours and
     * minutes.
     */
    public static HomeCardData getSleepDurationCardData(Resources resources, int sleepDuration, long timestamp) {
        HomeBar homeBar = new HomeBar(1, 0, 0, R.mipmap.H2);
        // A duration of 0 also gives the placeholder, even with a valid timestamp. A card with a
        // time but "0" hours and "0" minutes is never built.
        if (timestamp == 0 || sleepDuration == 0) {
            return new HomeCardData(R.string.n4, "", homeBar, "", 1);
        }

        // Integer division and remainder by 60. Example: 135 gives "2" and "15", and 65 gives "1"
        // and "5" because the minute has no zero padding. A negative input gives negative parts,
        // such as -75 giving "-1" and "-15".
        String hour = String.valueOf(sleepDuration / 60);
        String minute = String.valueOf(sleepDuration % 60);
        String detail = resources.getString(R.string.o4, hour, minute);
        // Both the hour and the minute string are passed to the highlight, so each number in o4's
        // output is marked.
        SpannableString spannableString = SpanStringUtil.getHighlightSpan(resources,
                R.color.g, detail, hour, minute);

        String[] timeFormats = resources.getStringArray(R.array.R0);
        String format = TimeUtil.formatTime(timestamp, timeFormats[DataManager.getTimeFormatIndex()]);

        List<HomeBarLayout.DataModel> dataModels = PageDataManager.createSleepData(timestamp);
        // The bar's end is replaced by the sum of the item values, each cast to int before it is
        // added. Example: items 120, 90 and 45 give an end of 255. With a null or empty list the
        // end set at construction is kept.
        if (dataModels != null && dataModels.size() > 0) {
            int totalMinutes = 0;
            for (HomeBarLayout.DataModel model : dataModels) {
                totalMinutes += (int) model.getValue();
            }
            homeBar.setEnd(totalMinutes);
        }
        homeBar.setItems(dataModels);

        return new HomeCardData(R.string.n4, format, homeBar, spannableString, 1);
    }

    /**
     * Card type 15, title i4, with the same hour and minute handling as the sleep card. Its items
     * also come from createSleepData, so the bar end is the sum of those sleep items.
     */
    public static HomeCardData getExercisingCardData(Resources resources, int sportDuration, long timestamp) {
        HomeBar homeBar = new HomeBar(15, 0, 0, R.mipmap.H2);
        // A sport duration of 0 gives the placeholder, as a sleep duration of 0 does in
        // getSleepDurationCardData.
        if (timestamp == 0 || sportDuration == 0) {
            return new HomeCardData(R.string.i4, "", homeBar, "", 15);
        }

        String hour = String.valueOf(sportDuration / 60);
        String minute = String.valueOf(sportDuration % 60);
        String detail = resources.getString(R.string.o4, hour, minute);
        SpannableString spannableString = SpanStringUtil.getHighlightSpan(resources,
                R.color.g, detail, hour, minute);

        String[] timeFormats = resources.getStringArray(R.array.R0);
        String format = TimeUtil.formatTime(timestamp, timeFormats[DataManager.getTimeFormatIndex()]);

        List<HomeBarLayout.DataModel> dataModels = PageDataManager.createSleepData(timestamp);
        if (dataModels != null && dataModels.size() > 0) {
            int totalMinutes = 0;
            for (HomeBarLayout.DataModel model : dataModels) {
                totalMinutes += (int) model.getValue();
            }
            homeBar.setEnd(totalMinutes);
        }
        homeBar.setItems(dataModels);

        return new HomeCardData(R.string.i4, format, homeBar, spannableString, 15);
    }

    /**
     * Card type 16, title f4. Resources come from the HBManager singleton rather than a parameter,
     * so that instance must be able to supply them when this runs.
     */
    public static HomeCardData getDurationCardDataFromSdk(int sportDuration, long timestamp) {
        Resources resources = HBManager.getInstance().getAppResources();

        HomeBar homeBar = new HomeBar(16, 0, 0, R.mipmap.H2);
        if (timestamp == 0 || sportDuration == 0) {
            return new HomeCardData(R.string.f4, "", homeBar, "", 16);
        }

        String hour = String.valueOf(sportDuration / 60);
        String minute = String.valueOf(sportDuration % 60);
        String detail = resources.getString(R.string.o4, hour, minute);
        SpannableString spannableString = SpanStringUtil.getHighlightSpan(resources,
                R.color.g, detail, hour, minute);

        String[] timeFormats = resources.getStringArray(R.array.R0);
        String format = TimeUtil.formatTime(timestamp, timeFormats[DataManager.getTimeFormatIndex()]);

        // The items are read from the same sleep source as the sleep and exercising cards.
        List<HomeBarLayout.DataModel> dataModels = PageDataManager.createSleepData(timestamp);
        if (dataModels != null && dataModels.size() > 0) {
            int totalMinutes = 0;
            for (HomeBarLayout.DataModel model : dataModels) {
                totalMinutes += (int) model.getValue();
            }
            homeBar.setEnd(totalMinutes);
        }
        homeBar.setItems(dataModels);

        return new HomeCardData(R.string.f4, format, homeBar, spannableString, 16);
    }

    /**
     * Card type 17, title ea, with icon E1. Resources, duration split, bar end summing and item
     * source are the same as in getDurationCardDataFromSdk.
     */
    public static HomeCardData getDurationCardDataWithDefault(int sportDuration, long timestamp) {
        Resources resources = HBManager.getInstance().getAppResources();

        HomeBar homeBar = new HomeBar(17, 0, 0, R.mipmap.E1);
        if (timestamp == 0 || sportDuration == 0) {
            return new HomeCardData(R.string.ea, "", homeBar, "", 17);
        }

        String hour = String.valueOf(sportDuration / 60);
        String minute = String.valueOf(sportDuration % 60);
        String detail = resources.getString(R.string.o4, hour, minute);
        SpannableString spannableString = SpanStringUtil.getHighlightSpan(resources,
                R.color.g, detail, hour, minute);

        String[] timeFormats = resources.getStringArray(R.array.R0);
        String format = TimeUtil.formatTime(timestamp, timeFormats[DataManager.getTimeFormatIndex()]);

        List<HomeBarLayout.DataModel> dataModels = PageDataManager.createSleepData(timestamp);
        if (dataModels != null && dataModels.size() > 0) {
            int totalMinutes = 0;
            for (HomeBarLayout.DataModel model : dataModels) {
                totalMinutes += (int) model.getValue();
            }
            // The same summing rule as the sleep card: the end changes only when at least one item
            // exists.
            homeBar.setEnd(totalMinutes);
        }
        homeBar.setItems(dataModels);

        return new HomeCardData(R.string.ea, format, homeBar, spannableString, 17);
    }

    /**
     * Card type 2, title d4. The distance argument goes into the same e4 pattern that the ECG card
     * uses, and the bar is filled from the 24-hour heart rate series.
     */
    public static HomeCardData getHeartRateCardData(Resources resources, String distance, long timestamp) {
        HomeBar homeBar = new HomeBar(2, 0, 225, R.mipmap.n1);
        if (timestamp == 0) {
            return new HomeCardData(R.string.d4, "", homeBar, "", 2);
        }

        String detail = resources.getString(R.string.e4, distance);
        SpannableString spannableString = SpanStringUtil.getHighlightSpan(resources,
                R.color.g, detail, distance);

        String[] timeFormats = resources.getStringArray(R.array.R0);
        String format = TimeUtil.formatTime(timestamp, timeFormats[DataManager.getTimeFormatIndex()]);

        List<HomeBarLayout.DataModel> dataModels = PageDataManager.createHeartRate24HourData(timestamp);
        homeBar.setItems(dataModels);

        return new HomeCardData(R.string.d4, format, homeBar, spannableString, 2);
    }

    /**
     * Card type 18 under title f4, the same title resource used by getDurationCardDataFromSdk for
     * type 16. The sportCalories string goes into the g4 pattern.
     */
    public static HomeCardData getHrvCardData(Resources resources, String sportCalories, long timestamp) {
        HomeBar homeBar = new HomeBar(18, 0, 120, R.mipmap.p1);
        if (timestamp == 0) {
            return new HomeCardData(R.string.f4, "", homeBar, "", 18);
        }

        String detail = resources.getString(R.string.g4, sportCalories);
        SpannableString spannableString = SpanStringUtil.getHighlightSpan(resources,
                R.color.g, detail, sportCalories);

        String[] timeFormats = resources.getStringArray(R.array.R0);
        String format = TimeUtil.formatTime(timestamp, timeFormats[DataManager.getTimeFormatIndex()]);

        List<HomeBarLayout.DataModel> dataModels = PageDataManager.createHrv24HourData(timestamp);
        homeBar.setItems(dataModels);

        return new HomeCardData(R.string.f4, format, homeBar, spannableString, 18);
    }

    /**
     * Card type 10, title h4. This builder has no bar items and ignores the user's time format
     * setting.
     */
    public static HomeCardData getTimestampCardData(Resources resources, String timestamp, long time) {
        HomeBar homeBar = new HomeBar(10, 90, 100, R.mipmap.N2);
        if (time == 0) {
            return new HomeCardData(R.string.h4, "", homeBar, "", 10);
        }

        // The pattern is chosen by DataManager.isMetric(): T3 when it is true, U3 otherwise.
        // Either one receives the timestamp string.
        String detail = DataManager.isMetric() ?
                resources.getString(R.string.T3, timestamp) : resources.getString(R.string.U3, timestamp);
        // Every whitespace character is removed from the finished detail, including any that came
        // from the resource pattern.
        detail = detail.replaceAll("\\s", "");
        // getColorSpan is used here, where the metric card builders above use getHighlightSpan.
        SpannableString spannableString = SpanStringUtil.getColorSpan(resources,
                R.color.g, detail, timestamp);

        // A fixed pattern is used, so this card shows full date and seconds whatever the user's
        // time format index is. Example: a time in the afternoon of the fifth of March renders as
        // year/03/05 with hours on a 24-hour clock.
        String format = TimeUtil.formatTime(time, "yyyy/MM/dd HH:mm:ss");

        return new HomeCardData(R.string.h4, format, homeBar, spannableString, 10);
    }

    /**
     * Same card type, title, bar and fixed time pattern as getTimestampCardData, but the detail is
     * the input string itself with whitespace removed and no resource pattern.
     */
    public static HomeCardData getPlainTimestampCardData(Resources resources, String timestamp, long time) {
        HomeBar homeBar = new HomeBar(10, 90, 100, R.mipmap.N2);
        if (time == 0) {
            return new HomeCardData(R.string.h4, "", homeBar, "", 10);
        }

        // The coloring call below still receives the original timestamp string as the part to
        // color.
        String detail = timestamp.replaceAll("\\s", "");
        SpannableString spannableString = SpanStringUtil.getColorSpan(resources,
                R.color.g, detail, timestamp);

        String format = TimeUtil.formatTime(time, "yyyy/MM/dd HH:mm:ss");

        return new HomeCardData(R.string.h4, format, homeBar, spannableString, 10);
    }

    /**
     * Card type 11, title j4. The selected string is used as both the text and its colored part.
     */
    public static HomeCardData getSelectedCardData(Resources resources, String selected, long time) {
        HomeBar homeBar = new HomeBar(11, 90, 100, R.mipmap.K0);
        if (time == 0) {
            HomeCardData homeCardData = new HomeCardData(R.string.j4, "", homeBar, "", 11);
            // The selection is read from the static HomeAdapter.cardSelected and copied in both
            // branches, so an empty card still carries the current selection.
            homeCardData.setSelected(HomeAdapter.cardSelected);

            return homeCardData;
        }

        // The text and the part to color are the same string, so the coloring covers the selected
        // value as a whole.
        SpannableString spannableString = SpanStringUtil.getColorSpan(resources,
                R.color.g, selected, selected);

        String[] timeFormats = resources.getStringArray(R.array.R0);
        // Unlike the timestamp cards, this one follows the user's time format setting.
        String format = TimeUtil.formatTime(time, timeFormats[DataManager.getTimeFormatIndex()]);

        // The bar reuses the blood oxygen items for this time.
        List<HomeBarLayout.DataModel> dataModels = PageDataManager.createBloodOxygenData(time);
        homeBar.setItems(dataModels);

        HomeCardData homeCardData = new HomeCardData(R.string.j4, format, homeBar, spannableString, 11);
        homeCardData.setSelected(HomeAdapter.cardSelected);

        return homeCardData;
    }

    /**
     * 创建首页卡片步骤数据
     *
     * @param titleText    标题
     * @param titleContent 标题内容
     * @param summaryText  摘要
     * @param timestamp    时间
     * @param pageType     页面类型
     * @return 卡片步骤数据
     */
    public static HomeCardStep createHomeCardStep(String titleText, String titleContent,
                                                  String summaryText, String timestamp,
                                                  int pageType) {
        // Whatever the constructor does with pageType, the setter below runs afterwards, so the
        // returned step's page type is the one set there.
        HomeCardStep homeCardStep = new HomeCardStep(titleText, titleContent,
                summaryText, timestamp, pageType);
        //pageType统一设为0
        homeCardStep.setPageType(0);

        return homeCardStep;
    }

    /**
     * The text is placed into the s4 pattern and colored with R.color.u, where most helpers here
     * use R.color.g.
     */
    public static SpannableString getGoalText(Resources resources, String text) {
        return SpanStringUtil.getColorSpan(resources,
                R.color.u, resources.getString(R.string.s4, text), text);
    }

    /**
     * The unit is placed into the p4 pattern and colored with R.color.u.
     */
    public static SpannableString getCaloriesText(Resources resources, String unit) {
        return SpanStringUtil.getColorSpan(resources,
                R.color.u, resources.getString(R.string.p4, unit), unit);
    }

    /**
     * The steps string is placed into the t4 pattern and colored with R.color.g.
     */
    public static SpannableString getStepsSpannable(Resources resources, String steps) {
        return SpanStringUtil.getColorSpan(resources,
                R.color.g, resources.getString(R.string.t4, steps), steps);
    }

    public static SpannableString getDurationSpannable(Resources resources, int sleepDuration) {
        // Same minute split as the card builders. Example: 90 gives "1" and "30".
        String hour = String.valueOf(sleepDuration / 60);
        String minute = String.valueOf(sleepDuration % 60);
        // The parts are joined with no spaces: hour, the Y6 text, minute, then the Z6 text. Both
        // numbers are passed on for coloring.
        String detail = String.format("%s%s%s%s",
                hour, resources.getString(R.string.Y6),
                minute, resources.getString(R.string.Z6));

        return SpanStringUtil.getColorSpan(resources, R.color.g, detail, hour, minute);
    }

    /**
     * The pressure string is both the whole text and the colored part.
     */
    public static SpannableString getPressureSummarySpannable(Resources resources, String pressure) {
        return SpanStringUtil.getColorSpan(resources,
                R.color.g, pressure, pressure);
    }

    public static SpannableString getSpannableText(Resources resources, String pressure) {
        // The value is placed into the Z3 pattern, and only that value is colored.
        String format = resources.getString(R.string.Z3, pressure);
        return SpanStringUtil.getColorSpan(resources, R.color.g, format, pressure);
    }

    public static SpannableString getTemperatureSpannable(Resources resources, String temperature) {
        // The pattern follows the Celsius setting, m5 or Y9. The temperature is passed as given
        // and is not converted here, so the caller supplies the number in the unit the setting
        // expects.
        int unitRes = DataManager.isCelsius() ? R.string.m5 : R.string.Y9;
        return SpanStringUtil.getColorSpan(resources,
                R.color.g, resources.getString(unitRes, temperature), temperature);
    }

    /**
     * Same t4 text as getStepsSpannable, but getSizedColorSpan also receives 2.3f for the steps
     * part.
     */
    public static SpannableString getSizedStepsSpannable(Resources resources, String steps) {
        String detail = resources.getString(R.string.t4, steps);
        return SpanStringUtil.getSizedColorSpan(resources,
                R.color.g, 2.3f, detail, steps);
    }

    /**
     * The distance goes into the g4 pattern and is colored with R.color.h.
     */
    public static SpannableString getLabelSpannable(Resources resources, String distance) {
        return SpanStringUtil.getColorSpan(resources,
                R.color.h, resources.getString(R.string.g4, distance), distance);
    }

    /**
     * Same joined hour and minute text as getDurationSpannable, passed to the sized variant with
     * 2.3f.
     */
    public static SpannableString getDurationSizedSpannable(Resources resources, int duration) {
        String hour = String.valueOf(duration / 60);
        String minute = String.valueOf(duration % 60);
        String detail = String.format("%s%s%s%s",
                hour, resources.getString(R.string.Y6),
                minute, resources.getString(R.string.Z6));

        // Both the hour and the minute string are passed, so each number gets the color and the
        // size.
        return SpanStringUtil.getSizedColorSpan(resources, R.color.g, 2.3f, detail, hour, minute);
    }

    /**
     * The range goes into the e4 pattern, colored with R.color.h.
     */
    public static SpannableString getHeartRateRangeSpannable(Resources resources, String range) {
        return SpanStringUtil.getColorSpan(resources,
                R.color.h, resources.getString(R.string.e4, range), range);
    }

    /**
     * The rate goes into the l5 pattern through getString, colored with R.color.g.
     */
    public static SpannableString getHeartRateSpannable(Resources resources, String rate) {
        return SpanStringUtil.getColorSpan(resources,
                R.color.g, resources.getString(R.string.l5, rate), rate);
    }

    /**
     * Sized variant with 2.3f over the e4 pattern, where getHeartRateSpannable uses l5.
     */
    public static SpannableString getSizedHeartRateSpannable(Resources resources, String rate) {
        return SpanStringUtil.getSizedColorSpan(resources,
                R.color.g, 2.3f, resources.getString(R.string.e4, rate), rate);
    }

    /**
     * No resource pattern: the caller gives the full text and the part to color.
     */
    public static SpannableString getSpannableFromText(Resources resources, String text, String highlight) {
        return SpanStringUtil.getColorSpan(resources, R.color.g, text, highlight);
    }

    public static SpannableString getDistanceText(Resources resources, String label) {
        // The metric setting picks the pattern: q4 when metric, r4 otherwise.
        int suffixRes = DataManager.isMetric() ? R.string.q4 : R.string.r4;

        return SpanStringUtil.getColorSpan(resources,
                R.color.u, resources.getString(suffixRes, label), label);
    }

    public static SpannableString getSizedBpSpannable(Resources resources, String value) {
        String detail = resources.getString(R.string.l3, value);
        return SpanStringUtil.getSizedColorSpan(resources,
                R.color.g, 2.3f, detail, value);
    }

    public static SpannableString getFormattedPercentSpannable(Resources resources, String value) {
        // A space comes before the percent sign here. Example: "97" gives "97 %", unlike the "97%"
        // built in getPercentCardData.
        String detail = String.format("%s %%", value);
        return SpanStringUtil.getSizedColorSpan(resources,
                R.color.g, 2.3f, detail, value);
    }

    public static SpannableString getStepText(Resources resources, String text) {
        // The result starts with a space. Example: text "500" gives " 500 " followed by the a7
        // text, and only "500" is colored.
        String detail = String.format(" %s %s", text, resources.getString(R.string.a7));
        return SpanStringUtil.getColorSpan(resources,
                R.color.u, detail, text);
    }

    public static SpannableString getSummarySpannable(Resources resources, String text) {
        // The text goes into the S3 pattern and is colored with R.color.g.
        String detail = resources.getString(R.string.S3, text);
        return SpanStringUtil.getColorSpan(resources,
                R.color.g, detail, text);
    }

}
