/*
 * Builds the sport-type lists shown to the user and maps each exercise type value to its icon,
 * background, "go" image and text resources. The three list builders turn int type values into
 * SportTypeItem objects, resolve each value to an ExerciseTypeEnum constant and look up resources
 * through the mapping methods. Entries whose icon lookup gives -1 are dropped, and custom sports
 * from CustomSportResourceManager are appended after the built-in ones when the device's
 * FunctionList allows them. The class keeps no state, so every call rebuilds its lists from the
 * enum, the stored FunctionList and the app resources. It also stores one custom sport as JSON in
 * AppLocalData.
 */
package com.valvivia.zmoofit.util;

import android.content.Context;

import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.constans.ExerciseTypeEnum;
import com.valvivia.zmoofit.App;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.sport.SportCustomItem;
import com.valvivia.zmoofit.bean.sport.SportTypeItem;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.preferences.AppLocalData;

import java.util.ArrayList;
import java.util.List;

import static com.veldetra.sdk.bean.constans.ExerciseTypeEnum.TYPE_CYCLING;
import static com.veldetra.sdk.bean.constans.ExerciseTypeEnum.TYPE_INDOOR_RUNNING;
import static com.veldetra.sdk.bean.constans.ExerciseTypeEnum.TYPE_MOUNTAINEERING;
import static com.veldetra.sdk.bean.constans.ExerciseTypeEnum.TYPE_RUN;
import static com.veldetra.sdk.bean.constans.ExerciseTypeEnum.TYPE_WALK_FAST;

/**
 * Holds only static methods and no fields, so results never go stale between calls, but each call
 * pays the full cost of building lists and reading resources again.
 */
public class SportItemUtils {

    /**
     * Lists every built-in exercise type that has an icon, in enum declaration order, then adds
     * the custom sports when the device supports them. findSportItem searches this list, so
     * changes to what is kept here also change what lookups can find.
     */
    public static List<SportTypeItem> getSportItems(Context context) {
        List<SportTypeItem> sportTypeItems = new ArrayList<>();
        // The values come from ExerciseTypeEnum.values(), so list order follows the declaration
        // order of the enum constants.
        List<Integer> sportTypeList = SportItemUtils.getAllExerciseTypeValues();
        for (int i = 0; i < sportTypeList.size(); i++) {
            SportTypeItem sportTypeItem = new SportTypeItem();
            int sportType = sportTypeList.get(i);
            sportTypeItem.setType(sportType);
            // The index is set before the skip check, so it is the position in the full value
            // list, not in the returned list. If the value at position 0 has no icon, the first
            // returned item has index 1 and index 0 appears nowhere.
            sportTypeItem.setIndex(i);
            sportTypeItem.setLocalTypeResourceId(getSportTypeResourceId(sportType));
            // A -1 icon drops the entry before any text or image is looked up. TYPE_NONE always
            // gets -1 from getSportTypeResourceId, so it never appears in the list.
            if (sportTypeItem.getLocalTypeResourceId() == -1) { //运动图标都没有对应的
                continue;
            }
            // getSportTextResourceId never returns -1; unknown types get R.string.w9, so getString
            // is always given a real resource id here.
            sportTypeItem.setText(context.getString(getSportTextResourceId(sportType)));
            // The value resolved to an enum constant for the icon check above, so the background
            // and go lookups cannot return their -1 result at this point.
            sportTypeItem.setLocalBgResourceId(getSportBgResourceId(sportType));
            sportTypeItem.setLocalGoResourceId(getSportGoResourceId(sportType));
            sportTypeItems.add(sportTypeItem);
        }

        // 添加自定义运动
        FunctionList functionList = DataManager.getFunctionList();
        // Without a FunctionList, or when custom sport support is off, only built-in types are
        // returned. Custom entries always follow all built-in ones.
        if (functionList != null && functionList.isSupportCustomSport()) {
            List<SportCustomItem> customItems = CustomSportResourceManager.listCustomSports();
            for (SportCustomItem customItem : customItems) {
                sportTypeItems.add(SportTypeItem.create(customItem));
            }
        }
        return sportTypeItems;
    }

    // the name array starts at type 25; lower values fall back to the first entry
    public static String getSportName(int fromIndex) {
        // The string array is loaded from resources on every call through the application
        // instance, so this works without a Context argument.
        String[] items = App.getInstance().getResources().getStringArray(R.array.Q0);
        // Worked numbers: type 30 gives index 5 and type 12 gives index 0. A type whose offset
        // passes the last array element throws ArrayIndexOutOfBoundsException, because nothing
        // clamps the upper end.
        int index = Math.max(0, fromIndex - 25);
        return items[index];
    }

    /**
     * Builds the fixed starter list of run, fast walk and cycling. It does not consult the
     * FunctionList and never adds custom sports.
     */
    public static List<SportTypeItem> getDefaultSportItems(Context context) {
        List<SportTypeItem> sportTypeItems = new ArrayList<>();
        List<Integer> sportTypeList = new ArrayList<>();
        //塞入默认的三项运动
        sportTypeList.add(TYPE_RUN.getValue());
        sportTypeList.add(TYPE_WALK_FAST.getValue());
        sportTypeList.add(TYPE_CYCLING.getValue());
        // With all three types having icons, the items get indexes 0, 1 and 2 in the order they
        // were added above.
        for (int i = 0; i < sportTypeList.size(); i++) {
            SportTypeItem sportTypeItem = new SportTypeItem();
            int sportType = sportTypeList.get(i);
            sportTypeItem.setType(sportType);
            sportTypeItem.setIndex(i);
            sportTypeItem.setLocalTypeResourceId(getSportTypeResourceId(sportType));
            if (sportTypeItem.getLocalTypeResourceId() == -1) {
                continue;
            }
            sportTypeItem.setText(context.getString(getSportTextResourceId(sportType)));
            sportTypeItem.setLocalBgResourceId(getSportBgResourceId(sportType));
            sportTypeItem.setLocalGoResourceId(getSportGoResourceId(sportType));
            sportTypeItems.add(sportTypeItem);
        }
        return sportTypeItems;
    }

    /**
     * Builds the list from the exercise types the connected device reports in its FunctionList,
     * keeping the device's order, then adds custom sports when that list allows them. It returns
     * an empty list when no FunctionList is stored.
     */
    public static List<SportTypeItem> getSupportedSportItems(Context context) {
        List<SportTypeItem> sportTypeItems = new ArrayList<>();
        FunctionList functionList = DataManager.getFunctionList();
        // A null or empty exercise type list skips all built-in entries, but custom sports can
        // still be added below. The result can then hold only custom items.
        if (functionList != null && functionList.getExerciseTypeEnums() != null && !functionList.getExerciseTypeEnums().isEmpty()) {
            List<Integer> sportTypeList = new ArrayList<>();
            // The device's constants are turned back into int values so the loop below can reuse
            // the same value-based resource lookups as the other builders.
            for (ExerciseTypeEnum exerciseTypeEnum : functionList.getExerciseTypeEnums()) {
                sportTypeList.add(exerciseTypeEnum.getValue());
            }
            for (int i = 0; i < sportTypeList.size(); i++) {
                SportTypeItem sportTypeItem = new SportTypeItem();
                int sportType = sportTypeList.get(i);
                sportTypeItem.setType(sportType);
                // The index is the position in the device-reported list, counted before any skip.
                // Indexes can therefore have gaps, and they differ from the indexes getSportItems
                // gives for the same type.
                sportTypeItem.setIndex(i);
                sportTypeItem.setLocalTypeResourceId(getSportTypeResourceId(sportType));
                if (sportTypeItem.getLocalTypeResourceId() == -1) { //运动图标都没有对应的
                    continue;
                }
                sportTypeItem.setText(context.getString(getSportTextResourceId(sportType)));
                sportTypeItem.setLocalBgResourceId(getSportBgResourceId(sportType));
                sportTypeItem.setLocalGoResourceId(getSportGoResourceId(sportType));
                sportTypeItems.add(sportTypeItem);
            }
        }
        // 解析自定义运动
        if (functionList != null && functionList.isSupportCustomSport()) {
            List<SportCustomItem> customItems = CustomSportResourceManager.listCustomSports();
            for (SportCustomItem customItem : customItems) {
                sportTypeItems.add(SportTypeItem.create(customItem));
            }
        }

        return sportTypeItems;
    }

    /**
     * Returns the background image for a type value, or -1 when the value matches no enum
     * constant.
     */
    public static int getSportBgResourceId(int sportTypeIndex) {
        ExerciseTypeEnum exerciseTypeEnum = ExerciseTypeEnum.getExerciseTypeByValue(sportTypeIndex);
        if (exerciseTypeEnum == null) {
            return -1;
        }
        // the background is chosen by the enum constant's declaration position
        switch (exerciseTypeEnum.ordinal()) {
            case 0:
                return R.mipmap.v;
            case 1:
                return R.mipmap.H;
            case 2:
                return R.mipmap.k;
            case 3:
                return R.mipmap.i;
            case 4:
                return R.mipmap.m;
            case 5:
                return R.mipmap.g;
            case 6:
                return R.mipmap.q;
            case 7:
                return R.mipmap.B;
            case 8:
                return R.mipmap.p;
            case 9:
                return R.mipmap.G;
            case 11:
                return R.mipmap.A;
            case 12:
                return R.mipmap.z;
            case 13:
                return R.mipmap.s;
            case 14:
                return R.mipmap.I;
            case 15:
                return R.mipmap.l;
            case 16:
                return R.mipmap.r;
            case 17:
                return R.mipmap.n;
            case 18:
                return R.mipmap.x;
            case 19:
                return R.mipmap.D;
            case 20:
                return R.mipmap.o;
            case 21:
                return R.mipmap.h;
            case 22:
                return R.mipmap.C;
            case 23:
                return R.mipmap.j;
            case 24:
                return R.mipmap.y;
            case 25:
                return R.mipmap.t;
            case 27:
                return R.mipmap.E;
            case 36:
                return R.mipmap.u;
            case 82:
                return R.mipmap.F;
            case 123:
                return R.mipmap.B;
            case 124:
                return R.mipmap.w;
            default:
                return R.mipmap.a;
        }
    }

    /**
     * Returns the "go" image for a type value: -1 when the value matches no constant, one of the
     * listed images for the 24 named constants, and R.mipmap.f1 for every other constant.
     */
    public static int getSportGoResourceId(int sportTypeIndex) {
        ExerciseTypeEnum exerciseTypeEnum = ExerciseTypeEnum.getExerciseTypeByValue(sportTypeIndex);
        if (exerciseTypeEnum == null) {
            return -1;
        }
        // Unlike the background lookup, this switch matches on the constant itself, so it does not
        // depend on enum declaration order.
        switch (exerciseTypeEnum) {
            case TYPE_BADMINTON:
                return R.mipmap.O2;
            case TYPE_BASEBALL:
                return R.mipmap.P2;
            case TYPE_BASKETBALL:
                return R.mipmap.Q2;
            case TYPE_CRICKET:
                return R.mipmap.R2;
            case TYPE_CYCLING:
                return R.mipmap.S2;
            case TYPE_DANCE:
                return R.mipmap.T2;
            case TYPE_FOOTBALL:
                return R.mipmap.U2;
            case TYPE_GYMNASTICS:
                return R.mipmap.V2;
            case TYPE_HOCKEY:
                return R.mipmap.W2;
            case TYPE_INDOOR_RUNNING:
                return R.mipmap.X2;
            case TYPE_JUMP_ROPE:
                return R.mipmap.Y2;
            case TYPE_JUMPING:
                return R.mipmap.Z2;
            case TYPE_MOUNTAINEERING:
                return R.mipmap.a3;
            case TYPE_ROWING:
                return R.mipmap.c3;
            case TYPE_RUGBY:
                return R.mipmap.d3;
            case TYPE_RUN:
                return R.mipmap.b3;
            case TYPE_SIT_UPS:
                return R.mipmap.e3;
            case TYPE_SPINNING:
                return R.mipmap.f3;
            case TYPE_SWIMMING:
                return R.mipmap.g3;
            case TYPE_TABLE_TENNIS:
                return R.mipmap.h3;
            case TYPE_TENNIS:
                return R.mipmap.i3;
            case TYPE_VOLLEYBALL:
                return R.mipmap.j3;
            case TYPE_WALK_FAST:
                return R.mipmap.k3;
            case TYPE_YOGA:
                return R.mipmap.l3;
            default:
                return R.mipmap.f1;
        }
    }

    /**
     * 根据类型获取对象
     * @param context
     * @param type
     * @return the matching item, or null if none has that type
     */
    public static SportTypeItem findSportItem(Context context, int type) {
        // The whole list is rebuilt on every call, with its resource reads and custom sport
        // listing, and the first item with a matching type wins. It returns null for types with no
        // icon, such as TYPE_NONE, and for custom types when the device does not allow custom
        // sports.
        List<SportTypeItem> sportTypeItems = getSportItems(context);
        for (SportTypeItem item : sportTypeItems) {
            if (item.getType() == type) {
                return item;
            }
        }
        return null;
    }

    public static SportTypeItem getSportTypeItem(Context context, int type) {
        // Same result as findSportItem, including a null return when the type is not found.
        return findSportItem(context, type);
    }

    /**
     * Returns the list icon for a type value. The list builders treat -1 as "leave this type out",
     * and -1 comes from three cases: a value with no enum constant, TYPE_NONE, and any constant
     * not named in the switch.
     */
    public static int getSportTypeResourceId(int sportTypeIndex) {
        ExerciseTypeEnum exerciseTypeEnum = ExerciseTypeEnum.getExerciseTypeByValue(sportTypeIndex);
        if (exerciseTypeEnum == null) {
            return -1;
        }
        // Any new enum constant needs a case here; without one it returns -1 and disappears from
        // all three lists.
        switch (exerciseTypeEnum) {
            case TYPE_BADMINTON:
                return R.mipmap.h5;
            case TYPE_BALANCE_TRAINING:
                return R.mipmap.j4;
            case TYPE_BASEBALL:
                return R.mipmap.i5;
            case TYPE_BASKETBALL:
                return R.mipmap.j5;
            case TYPE_BATTLE_ROPE:
                return R.mipmap.l4;
            case TYPE_CORE_TRAINING:
                return R.mipmap.b4;
            case TYPE_CRICKET:
                return R.mipmap.k5;
            case TYPE_CROSS_TRAINING:
                return R.mipmap.c4;
            case TYPE_CYCLING:
                return R.mipmap.l5;
            case TYPE_DANCE:
                return R.mipmap.m5;
            case TYPE_DUMBBEL:
                return R.mipmap.O3;
            case TYPE_ELLIPTICAL_MACHINE:
                return R.mipmap.Q3;
            case TYPE_FAT_LOSS_RUNNING:
                return R.mipmap.V3;
            case TYPE_FITNESS_EXERCISES:
                return R.mipmap.i4;
            case TYPE_FLEXIBILITY_TRAINING:
                return R.mipmap.g4;
            case TYPE_FOOTBALL:
                return R.mipmap.o5;
            case TYPE_FREE_TRAINING:
                return R.mipmap.m4;
            case TYPE_FITNESS:
                return R.mipmap.N3;
            case TYPE_GROUP_GYMNASTICS:
                return R.mipmap.d4;
            case TYPE_GYMNASTICS:
                return R.mipmap.p5;
            case TYPE_HOCKEY:
                return R.mipmap.q5;
            case TYPE_INDOOR_RUNNING:
                return R.mipmap.r5;
            case TYPE_INTERVAL_TRAINING:
                return R.mipmap.f4;
            case TYPE_JUMP_ROPE:
                return R.mipmap.s5;
            case TYPE_JUMPING:
                return R.mipmap.t5;
            case TYPE_MOUNTAINEERING:
                return R.mipmap.v5;
            case TYPE_NONE:
                return -1; // 没有图标
            case TYPE_ON_FOOT:
                return R.mipmap.w5;
            case TYPE_ROWING:
                return R.mipmap.y5;
            case TYPE_RUGBY:
                return R.mipmap.z5;
            case TYPE_RUN:
                return R.mipmap.x5;
            case TYPE_SIT_UPS:
                return R.mipmap.A5;
            case TYPE_SPINNING:
                return R.mipmap.B5;
            case TYPE_STRENGTH_TRAINING:
                return R.mipmap.e4;
            case TYPE_STRETCH:
                return R.mipmap.h4;
            case TYPE_SWIMMING:
                return R.mipmap.C5;
            case TYPE_TABLE_TENNIS:
                return R.mipmap.D5;
            case TYPE_TENNIS:
                return R.mipmap.E5;
            case TYPE_TRAIL_RUNNING:
                return R.mipmap.F5;
            case TYPE_VOLLEYBALL:
                return R.mipmap.G5;
            case TYPE_WALK_FAST:
                return R.mipmap.H5;
            case TYPE_YOGA:
                return R.mipmap.I5;
            case TYPE_ROWING_MACHINE:
                return R.mipmap.P3;
            case TYPE_AEROBICS:
                return R.mipmap.R3;
            case TYPE_KAYAK:
                return R.mipmap.S3;
            case TYPE_ROLLER_SKATING:
                return R.mipmap.T3;
            case TYPE_PLAYGROUND_RUNNING:
                return R.mipmap.U3;
            case TYPE_OUTDOOR_RIDING:
                return R.mipmap.n3;
            case TYPE_INDOOR_CYCLING:
                return R.mipmap.W3;
            case TYPE_MOUNTAIN_BIKING:
                return R.mipmap.X3;
            case TYPE_ORIENTEERING:
                return R.mipmap.Y3;
            case TYPE_MIXED_AEROBIC:
                return R.mipmap.Z3;
            case TYPE_BOXING_EXERCISE:
                return R.mipmap.a4;
            case TYPE_STEP_TRAINING:
                return R.mipmap.k4;
            case TYPE_SKI:
                return R.mipmap.n4;
            case TYPE_ROCK_CLIMBING:
                return R.mipmap.o4;
            case TYPE_FISHING:
                return R.mipmap.p4;
            case TYPE_HUNT:
                return R.mipmap.q4;
            case TYPE_SKATEBOARD:
                return R.mipmap.r4;
            case TYPE_PARKOUR:
                return R.mipmap.s4;
            case TYPE_ATV:
                return R.mipmap.t4;
            case TYPE_MOTOCROSS:
                return R.mipmap.u4;
            case TYPE_HAND_CAR:
                return R.mipmap.v4;
            case TYPE_PILATES:
                return R.mipmap.w4;
            case TYPE_DARTS:
                return R.mipmap.x4;
            case TYPE_SKIING:
                return R.mipmap.y4;
            case TYPE_WALKING_MACHINE:
                return R.mipmap.z4;
            case TYPE_PARACHUTE:
                return R.mipmap.A4;
            case TYPE_CROSS_COUNTRY_SKIING:
                return R.mipmap.B4;
            case TYPE_BUNGEE_JUMPING:
                return R.mipmap.C4;
            case TYPE_SWING:
                return R.mipmap.D4;
            case TYPE_FLY_A_KITE:
                return R.mipmap.E4;
            case TYPE_HULA_HOOP:
                return R.mipmap.F4;
            case TYPE_ARCHERY:
                return R.mipmap.G4;
            case TYPE_RACE_WALKING:
                return R.mipmap.H4;
            case TYPE_RACING:
                return R.mipmap.I4;
            case TYPE_MARATHON:
                return R.mipmap.J4;
            case TYPE_OBSTACLE_COURSE:
                return R.mipmap.K4;
            case TYPE_TUG_OF_WAR:
                return R.mipmap.L4;
            case TYPE_DRAGON_BOAT:
                return R.mipmap.M4;
            case TYPE_HIGH_JUMP:
                return R.mipmap.N4;
            case TYPE_SAILING:
                return R.mipmap.O4;
            case TYPE_TRIATHLON:
                return R.mipmap.p3;
            case TYPE_RACE:
                return R.mipmap.P4;
            case TYPE_BMX:
                return R.mipmap.Q4;
            case TYPE_PARALLEL_BARS:
                return R.mipmap.R4;
            case TYPE_GOLF:
                return R.mipmap.S4;
            case TYPE_BOWLING:
                return R.mipmap.T4;
            case TYPE_SQUASH:
                return R.mipmap.U4;
            case TYPE_POLO:
                return R.mipmap.V4;
            case TYPE_RACQUET:
                return R.mipmap.W4;
            case TYPE_BILLIARDS:
                return R.mipmap.X4;
            case TYPE_WATER_POLO:
                return R.mipmap.Y4;
            case TYPE_SHUTTLECOCK:
                return R.mipmap.Z4;
            case TYPE_INDOOR_SOCCER:
                return R.mipmap.a5;
            case TYPE_CORNHOLE_BALL:
                return R.mipmap.b5;
            case TYPE_BOCCE_BALL:
                return R.mipmap.c5;
            case TYPE_JAI_ALAI:
                return R.mipmap.d5;
            case TYPE_FLOOR_BALL:
                return R.mipmap.e5;
            case TYPE_PICKLEBALL:
                return R.mipmap.f5;
            case TYPE_BEACH_VOLLEYBALL:
                return R.mipmap.q3;
            case TYPE_SOFTBALL:
                return R.mipmap.r3;
            case TYPE_SQUARE_DANCE:
                return R.mipmap.s3;
            case TYPE_BELLY_DANCE:
                return R.mipmap.t3;
            case TYPE_BALLET:
                return R.mipmap.u3;
            case TYPE_HIP_HOP:
                return R.mipmap.v3;
            case TYPE_LATIN_DANCE:
                return R.mipmap.w3;
            case TYPE_JAZZ:
                return R.mipmap.x3;
            case TYPE_POLE_DANCE:
                return R.mipmap.y3;
            case TYPE_DISCO:
                return R.mipmap.z3;
            case TYPE_TAP_DANCE:
                return R.mipmap.A3;
            case TYPE_OTHER_DANCE:
                return R.mipmap.B3;
            case TYPE_BOXING:
                return R.mipmap.C3;
            case TYPE_WRESTLING:
                return R.mipmap.D3;
            case TYPE_MARTIAL_ARTS:
                return R.mipmap.E3;
            case TYPE_TAI_CHI:
                return R.mipmap.F3;
            case TYPE_MUAY_THAI:
                return R.mipmap.G3;
            case TYPE_JUDO:
                return R.mipmap.H3;
            case TYPE_TAEKWONDO:
                return R.mipmap.I3;
            case TYPE_KARATE:
                return R.mipmap.J3;
            case TYPE_FREE_SPARRING:
                return R.mipmap.K3;
            case TYPE_FENCING:
                return R.mipmap.L3;
            case TYPE_JUJITSU:
                return R.mipmap.M3;
            case TYPE_OUTDOOR_SWIMMING:
                return R.mipmap.s2;
            case TYPE_OUTDOOR_SURFING:
                return R.mipmap.r2;
            default:
                return -1;
        }
    }

    public static int getNameRes(int sportTypeIndex) {
        // Same result as getSportNameResourceId, including its -1 and 0 results.
        return getSportNameResourceId(sportTypeIndex);
    }

    /**
     * Returns a name string for 24 common types only. A value with no constant gives -1 and any
     * other constant gives 0. Callers must rule out both before passing the result to getString,
     * since neither is a valid resource id.
     */
    public static int getSportNameResourceId(int sportTypeIndex) {
        ExerciseTypeEnum exerciseTypeEnum = ExerciseTypeEnum.getExerciseTypeByValue(sportTypeIndex);
        if (exerciseTypeEnum == null) {
            return -1;
        }
        switch (exerciseTypeEnum) {
            case TYPE_RUN:
                return R.string.L9;
            case TYPE_WALK_FAST:
                return R.string.w9;
            case TYPE_CYCLING:
                return R.string.I9;
            case TYPE_BASKETBALL:
                return R.string.t9;
            case TYPE_FOOTBALL:
                return R.string.x9;
            case TYPE_BADMINTON:
                return R.string.r9;
            case TYPE_JUMP_ROPE:
                return R.string.B9;
            case TYPE_SWIMMING:
                return R.string.O9;
            case TYPE_INDOOR_RUNNING:
                return R.string.A9;
            case TYPE_VOLLEYBALL:
                return R.string.T9;
            case TYPE_SPINNING:
                return R.string.N9;
            case TYPE_SIT_UPS:
                return R.string.M9;
            case TYPE_MOUNTAINEERING:
                return R.string.D9;
            case TYPE_YOGA:
                return R.string.U9;
            case TYPE_DANCE:
                return R.string.v9;
            case TYPE_JUMPING:
                return R.string.C9;
            case TYPE_GYMNASTICS:
                return R.string.y9;
            case TYPE_ROWING:
                return R.string.J9;
            case TYPE_TENNIS:
                return R.string.Q9;
            case TYPE_HOCKEY:
                return R.string.z9;
            case TYPE_BASEBALL:
                return R.string.s9;
            case TYPE_TABLE_TENNIS:
                return R.string.P9;
            case TYPE_CRICKET:
                return R.string.u9;
            case TYPE_RUGBY:
                return R.string.K9;
            default:
                return 0;
        }
    }

    /**
     * Returns the display text for a type value and never returns a sentinel. The list builders
     * rely on this when they call getString without any check.
     */
    public static int getSportTextResourceId(int sportTypeIndex) {
        ExerciseTypeEnum exerciseTypeEnum = ExerciseTypeEnum.getExerciseTypeByValue(sportTypeIndex);
        if (exerciseTypeEnum == null) {
            // Unknown values share R.string.w9 with TYPE_WALK_FAST, TYPE_NONE and the default
            // case. A wrong type value therefore shows that text instead of failing.
            return R.string.w9;
        }
        switch (exerciseTypeEnum) {
            case TYPE_BADMINTON:
                return R.string.r9;
            case TYPE_BALANCE_TRAINING:
                return R.string.la;
            case TYPE_BASEBALL:
                return R.string.s9;
            case TYPE_BASKETBALL:
                return R.string.t9;
            case TYPE_BATTLE_ROPE:
                return R.string.na;
            case TYPE_CORE_TRAINING:
                return R.string.xa;
            case TYPE_CRICKET:
                return R.string.u9;
            case TYPE_CROSS_TRAINING:
                return R.string.Aa;
            case TYPE_CYCLING:
                return R.string.I9;
            case TYPE_DANCE:
                return R.string.v9;
            case TYPE_DUMBBEL:
                return R.string.Ea;
            case TYPE_ELLIPTICAL_MACHINE:
                return R.string.Fa;
            case TYPE_FAT_LOSS_RUNNING:
                return R.string.Ga;
            case TYPE_FITNESS_EXERCISES:
                return R.string.Ka;
            case TYPE_FLEXIBILITY_TRAINING:
                return R.string.La;
            case TYPE_FOOTBALL:
                return R.string.x9;
            case TYPE_FREE_TRAINING:
                return R.string.Pa;
            case TYPE_FITNESS:
                return R.string.Ja;
            case TYPE_GROUP_GYMNASTICS:
                return R.string.Ra;
            case TYPE_GYMNASTICS:
                return R.string.y9;
            case TYPE_HOCKEY:
                return R.string.z9;
            case TYPE_INDOOR_RUNNING:
                return R.string.A9;
            case TYPE_INTERVAL_TRAINING:
                return R.string.Za;
            case TYPE_JUMP_ROPE:
                return R.string.B9;
            case TYPE_JUMPING:
                return R.string.C9;
            case TYPE_MOUNTAINEERING:
                return R.string.D9;
            case TYPE_NONE:
                return R.string.w9;
            case TYPE_ON_FOOT:
                return R.string.E9;
            case TYPE_ROWING:
                return R.string.J9;
            case TYPE_RUGBY:
                return R.string.K9;
            case TYPE_RUN:
                return R.string.L9;
            case TYPE_SIT_UPS:
                return R.string.M9;
            case TYPE_SPINNING:
                return R.string.N9;
            case TYPE_STRENGTH_TRAINING:
                return R.string.Ob;
            case TYPE_STRETCH:
                return R.string.Pb;
            case TYPE_SWIMMING:
                return R.string.O9;
            case TYPE_TABLE_TENNIS:
                return R.string.P9;
            case TYPE_TENNIS:
                return R.string.Q9;
            case TYPE_TRAIL_RUNNING:
                return R.string.R9;
            case TYPE_VOLLEYBALL:
                return R.string.T9;
            case TYPE_WALK_FAST:
                return R.string.w9;
            case TYPE_YOGA:
                return R.string.U9;
            case TYPE_ROWING_MACHINE:
                return R.string.Eb;
            case TYPE_AEROBICS:
                return R.string.ia;
            case TYPE_KAYAK:
                return R.string.fb;
            case TYPE_ROLLER_SKATING:
                return R.string.Db;
            case TYPE_PLAYGROUND_RUNNING:
                return R.string.vb;
            case TYPE_OUTDOOR_RIDING:
                return R.string.F9;
            case TYPE_INDOOR_CYCLING:
                return R.string.Xa;
            case TYPE_MOUNTAIN_BIKING:
                return R.string.lb;
            case TYPE_ORIENTEERING:
                return R.string.ob;
            case TYPE_MIXED_AEROBIC:
                return R.string.jb;
            case TYPE_BOXING_EXERCISE:
                return R.string.va;
            case TYPE_STEP_TRAINING:
                return R.string.Nb;
            case TYPE_SKI:
                return R.string.Ib;
            case TYPE_ROCK_CLIMBING:
                return R.string.Cb;
            case TYPE_FISHING:
                return R.string.Ia;
            case TYPE_HUNT:
                return R.string.Wa;
            case TYPE_SKATEBOARD:
                return R.string.Hb;
            case TYPE_PARKOUR:
                return R.string.sb;
            case TYPE_ATV:
                return R.string.ka;
            case TYPE_MOTOCROSS:
                return R.string.kb;
            case TYPE_HAND_CAR:
                return R.string.Sa;
            case TYPE_PILATES:
                return R.string.ub;
            case TYPE_DARTS:
                return R.string.Ba;
            case TYPE_SKIING:
                return R.string.Jb;
            case TYPE_WALKING_MACHINE:
                return R.string.Vb;
            case TYPE_PARACHUTE:
                return R.string.qb;
            case TYPE_CROSS_COUNTRY_SKIING:
                return R.string.za;
            case TYPE_BUNGEE_JUMPING:
                return R.string.wa;
            case TYPE_SWING:
                return R.string.Qb;
            case TYPE_FLY_A_KITE:
                return R.string.Na;
            case TYPE_HULA_HOOP:
                return R.string.Va;
            case TYPE_ARCHERY:
                return R.string.ja;
            case TYPE_RACE_WALKING:
                return R.string.zb;
            case TYPE_RACING:
                return R.string.Ab;
            case TYPE_MARATHON:
                return R.string.hb;
            case TYPE_OBSTACLE_COURSE:
                return R.string.nb;
            case TYPE_TUG_OF_WAR:
                return R.string.Ub;
            case TYPE_DRAGON_BOAT:
                return R.string.Da;
            case TYPE_HIGH_JUMP:
                return R.string.Ta;
            case TYPE_SAILING:
                return R.string.Fb;
            case TYPE_TRIATHLON:
                return R.string.S9;
            case TYPE_RACE:
                return R.string.yb;
            case TYPE_BMX:
                return R.string.ra;
            case TYPE_PARALLEL_BARS:
                return R.string.rb;
            case TYPE_GOLF:
                return R.string.Qa;
            case TYPE_BOWLING:
                return R.string.ta;
            case TYPE_SQUASH:
                return R.string.Mb;
            case TYPE_POLO:
                return R.string.xb;
            case TYPE_RACQUET:
                return R.string.Bb;
            case TYPE_BILLIARDS:
                return R.string.qa;
            case TYPE_WATER_POLO:
                return R.string.Wb;
            case TYPE_SHUTTLECOCK:
                return R.string.Gb;
            case TYPE_INDOOR_SOCCER:
                return R.string.Ya;
            case TYPE_CORNHOLE_BALL:
                return R.string.ya;
            case TYPE_BOCCE_BALL:
                return R.string.sa;
            case TYPE_JAI_ALAI:
                return R.string.ab;
            case TYPE_FLOOR_BALL:
                return R.string.Ma;
            case TYPE_PICKLEBALL:
                return R.string.tb;
            case TYPE_BEACH_VOLLEYBALL:
                return R.string.oa;
            case TYPE_SOFTBALL:
                return R.string.Kb;
            case TYPE_SQUARE_DANCE:
                return R.string.Lb;
            case TYPE_BELLY_DANCE:
                return R.string.pa;
            case TYPE_BALLET:
                return R.string.ma;
            case TYPE_HIP_HOP:
                return R.string.Ua;
            case TYPE_LATIN_DANCE:
                return R.string.gb;
            case TYPE_JAZZ:
                return R.string.bb;
            case TYPE_POLE_DANCE:
                return R.string.wb;
            case TYPE_DISCO:
                return R.string.Ca;
            case TYPE_TAP_DANCE:
                return R.string.Tb;
            case TYPE_OTHER_DANCE:
                return R.string.pb;
            case TYPE_BOXING:
                return R.string.ua;
            case TYPE_WRESTLING:
                return R.string.Xb;
            case TYPE_MARTIAL_ARTS:
                return R.string.ib;
            case TYPE_TAI_CHI:
                return R.string.Sb;
            case TYPE_MUAY_THAI:
                return R.string.mb;
            case TYPE_JUDO:
                return R.string.cb;
            case TYPE_TAEKWONDO:
                return R.string.Rb;
            case TYPE_KARATE:
                return R.string.eb;
            case TYPE_FREE_SPARRING:
                return R.string.Oa;
            case TYPE_FENCING:
                return R.string.Ha;
            case TYPE_JUJITSU:
                return R.string.db;
            case TYPE_OUTDOOR_SWIMMING:
                return R.string.H9;
            case TYPE_OUTDOOR_SURFING:
                return R.string.G9;
            default:
                return R.string.w9;
        }
    }

    /**
     * Returns a new list on each call, with one entry per enum constant in declaration order,
     * including TYPE_NONE. getSportItems filters out the types that have no icon.
     */
    public static List<Integer> getAllExerciseTypeValues() {
        List<Integer> list = new ArrayList<>();
        ExerciseTypeEnum[] types = ExerciseTypeEnum.values();
        for (ExerciseTypeEnum type : types) {
            list.add(type.getValue());
        }
        return list;
    }

    /**
     * Treats run, indoor running, fast walk and mountaineering as running types; every other
     * constant gives false. A value with no enum constant also gives false instead of throwing.
     */
    public static boolean isRunningType(int sportTypeIndex) {
        ExerciseTypeEnum exerciseTypeEnum = ExerciseTypeEnum.getExerciseTypeByValue(sportTypeIndex);
        if (exerciseTypeEnum == null) {
            return false;
        } else {
            return exerciseTypeEnum == TYPE_RUN ||
                    exerciseTypeEnum == TYPE_INDOOR_RUNNING ||
                    exerciseTypeEnum == TYPE_WALK_FAST ||
                    exerciseTypeEnum == TYPE_MOUNTAINEERING;
        }
    }

    public static void saveCustomSportItem(SportCustomItem customItem) {
        if (customItem == null) {
            // Passing null clears the stored custom sport instead of writing a JSON form of null.
            AppLocalData.getInstance().setCustomSportItem(null);
            return;
        }
        // The item is stored in its converted SportTypeItem form, not as the SportCustomItem it
        // came from, so any code reading this value back must parse it as a SportTypeItem.
        SportTypeItem sportTypeItem = SportTypeItem.create(customItem);
        AppLocalData.getInstance().setCustomSportItem(GsonUtils.toJson(sportTypeItem));
    }
}
