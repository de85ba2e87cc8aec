package com.veldetra.calendar;

/**
 * Wrapper for resources.
 */
public final class R {

  public static final class mipmap {
  }

  public static final class drawable {

    public static int bg_choose = 2131231154;

    public static int bg_menstruation = 2131231155;

    public static int bg_predict_period = 2131231156;

    public static int bg_today = 2131231161;

    public static int drawableRes6 = 2131231160;

    public static int drawableRes5 = 2131231159;

    public static int drawableRes4 = 2131231158;

    public static int drawableRes3 = 2131231157;

    public static int drawableRes2 = 2131231153;

    public static int drawableRes1 = 2131231152;
  }

  public static final class id {

    public static int calendar_container = 2131363331;

    public static int day_label_one = 2131363332;

    public static int day_label_two = 2131363333;

    public static int day_label_three = 2131363334;

    public static int day_label_four = 2131363335;

    public static int day_label_five = 2131363336;

    public static int day_label_six = 2131363337;

    public static int day_label_seven = 2131363338;

    public static int e = 2131363339;

    public static int j = 2131363340;

    public static int tv_day = 2131363341;

    public static int view_day_bg = 2131363342;

    public static int view_pager = 2131363343;

    public static int week_view = 2131363344;

    public static int idRes20 = 2131363330;

    public static int idRes19 = 2131363322;

    public static int idRes18 = 2131363238;

    public static int idRes17 = 2131363215;

    public static int idRes16 = 2131363214;

    public static int idRes15 = 2131363213;

    public static int idRes14 = 2131363212;

    public static int idRes13 = 2131363211;

    public static int idRes12 = 2131363210;

    public static int idRes11 = 2131363209;

    public static int idRes10 = 2131363053;

    public static int idRes9 = 2131362965;

    public static int idRes8 = 2131362964;

    public static int idRes7 = 2131362502;

    public static int idRes6 = 2131362497;

    public static int idRes5 = 2131362496;

    public static int idRes4 = 2131362223;

    public static int idRes3 = 2131362221;

    public static int idRes2 = 2131361972;

    public static int idRes1 = 2131361964;
  }

  public static final class layout {

    public static int view_day = 2131558833;

    public static int view_week = 2131558834;

    public static int view_physiological = 2131558835;

    public static int item_physiological_month = 2131558836;

    public static int layoutRes6 = 2131558838;

    public static int layoutRes5 = 2131558832;

    public static int layoutRes4 = 2131558831;

    public static int layoutRes3 = 2131558830;

    public static int layoutRes2 = 2131558829;

    public static int layoutRes1 = 2131558828;
  }

  public static final class array {

    public static int week_days = 2130903142;

    public static int arrayRes1 = 2130903141;
  }

  public static final class color {
  }
}
