/*
 * Looks up display strings by index in three string arrays, where -1 picks the index stored in
 * DataManager. Names, titles and units come from R.array.O0, P0 and F0, and each default method
 * passes -1. An index outside the array throws an out-of-bounds exception from the list get.
 */
package com.valvivia.zmoofit.util.common;

import android.content.Context;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.db.DataManager;

import java.util.Arrays;
import java.util.List;

public class LocalString {

    public static String getDefaultName(Context context) {
        return getName(context, -1);
    }

    /**
     * Example: getName(ctx, 2) returns the third O0 entry, while -1 uses
     * DataManager.getUnitIndex() instead.
     */
    public static String getName(Context context, int index) {
        if (index == -1) {
            index = DataManager.getUnitIndex();
        }
        return (String) getNameList(context).get(index);
    }

    public static String getDefaultTitle(Context context) {
        return getTitle(context, -1);
    }

    /**
     * -1 selects DataManager.getTempUnit().
     */
    public static String getTitle(Context context, int index) {
        if (index == -1) {
            index = DataManager.getTempUnit();
        }
        return (String) getTitleList(context).get(index);
    }

    public static String getDefaultUnit(Context context) {
        return getUnit(context, -1);
    }

    /**
     * The time format label, which is the stored entry of the unit list.
     */
    public static String getTimeFormat(Context context) {
        return getDefaultUnit(context);
    }

    /**
     * -1 selects DataManager.getTimeFormatIndex().
     */
    public static String getUnit(Context context, int index) {
        if (index == -1) {
            index = DataManager.getTimeFormatIndex();
        }
        return (String) getUnitList(context).get(index);
    }

    /**
     * Each call loads the array anew and wraps it in a fixed-size list that cannot grow.
     */
    public static List getNameList(Context context) {
        return Arrays.asList(context.getResources().getStringArray(R.array.O0));
    }

    public static List getTitleList(Context context) {
        return Arrays.asList(context.getResources().getStringArray(R.array.P0));
    }

    public static List getUnitList(Context context) {
        return Arrays.asList(context.getResources().getStringArray(R.array.F0));
    }
}
