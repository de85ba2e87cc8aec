/*
 * Converts health and workout records from the device SDK into the app's storage form and hands
 * them on to be saved. Each static method takes one SDK bean and returns early when it is null.
 * The daily methods turn per-sample arrays into comma-separated text and pass summary values, that
 * text and a day-start time from TimeUtil.getDayStartDaysAgo to SyncManager. The diving and sport
 * methods build greenDAO entities and save them through DbHelper. Apart from the logger the
 * methods share no state, so callers may invoke them in any order; syncSteps uses the two distance
 * helpers.
 */
package com.valvivia.zmoofit.sdk.manager.sync.data;

import com.veldetra.sdk.bean.BPData;
import com.veldetra.sdk.bean.BSData;
import com.veldetra.sdk.bean.BTData;
import com.veldetra.sdk.bean.BoData;
import com.veldetra.sdk.bean.ECGData;
import com.veldetra.sdk.bean.HRData;
import com.veldetra.sdk.bean.HRVData;
import com.veldetra.sdk.bean.PressureData;
import com.veldetra.sdk.bean.ScubaDiving;
import com.veldetra.sdk.bean.SleepData;
import com.veldetra.sdk.bean.SportData;
import com.veldetra.sdk.bean.StepData;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.GpsDataEntity;
import com.valvivia.zmoofit.db.greendao.entity.MultipleSportEntity;
import com.valvivia.zmoofit.db.greendao.entity.ScubaDivingEntity;
import com.valvivia.zmoofit.sdk.callback.RealDataCallBack;
import com.valvivia.zmoofit.sdk.manager.SyncManager;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.StringUtil;
import com.valvivia.zmoofit.util.TimeUtil;
import com.valvivia.zmoofit.util.map.MultipleSportDataManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Holds only static methods and one static logger, so it needs no instance.
 */
public class HealthDataHandler {
    /**
     * Shared by the daily sync methods to trace the summary values and detail strings they pass to
     * SyncManager.
     */
    public static final LogUtil.Logger logger = LogUtil.Logger.forClass(HealthDataHandler.class);

    // 潜水
    public static void saveScubaDiving(ScubaDiving scubaDiving) {
        // A dive with no samples is dropped entirely; because the array is non-empty, the loop
        // below always appends a trailing comma for deleteCharAt to remove.
        if (scubaDiving != null && scubaDiving.getValues()!= null && scubaDiving.getValues().length != 0) {
            ScubaDivingEntity scubaDivingEntity = new ScubaDivingEntity();
            // One Calendar serves both the start and the end time; the second set call overwrites
            // all six fields set by the first. The millisecond field keeps the current time, but
            // dividing by 1000 drops it.
            Calendar calendar = Calendar.getInstance();
            calendar.set(scubaDiving.getStartYear(), scubaDiving.getStartMonth(),
                    scubaDiving.getStartDay(), scubaDiving.getStartHour(),
                    scubaDiving.getStartMinute(), scubaDiving.getStartSecond());
            scubaDivingEntity.setDepth(scubaDiving.getInterval());
            // Stored in whole seconds since the epoch, not milliseconds.
            scubaDivingEntity.setTimeStamp(calendar.getTime().getTime() / 1000);
            calendar.set(scubaDiving.getEndYear(), scubaDiving.getEndMonth(), scubaDiving.getEndDay(),
                    scubaDiving.getEndHour(), scubaDiving.getEndMinute(), scubaDiving.getEndSecond());
            scubaDivingEntity.setEndTime(calendar.getTime().getTime() / 1000);
            StringBuilder builder = new StringBuilder();
            builder.append("[");
            // Builds a bracketed list such as "[3,5,8]": each value is followed by a comma, and
            // the last comma is removed afterwards.
            for (int i = 0; i < scubaDiving.getValues().length; i++) {
                builder.append(scubaDiving.getValues()[i]);
                builder.append(",");
            }
            builder.deleteCharAt(builder.length() - 1);
            builder.append("]");
            scubaDivingEntity.setDetails(builder.toString());
            DbHelper.getInstance().saveScubaDiving(scubaDivingEntity);
        }
    }




    //运动
    public static void saveSportData(SportData sportData) {
        // Nothing is saved, and no GPS rows are touched, for a null record.
        if (sportData == null) {
            return;
        }
        // getSportTime is compared as seconds, so a 59-second session is skipped while a 60-second
        // one is kept.
        if(sportData.getSportTime() < 60){
            //少于1分钟的运动不保存
            return;
        }
        MultipleSportEntity entity = new MultipleSportEntity();
        // When the session carries no GPS track and its type is not a distance sport, distance and
        // calories are set to 0 on the SDK bean before the entity copies them.
        if(sportData.getGpsList().isEmpty()){
            //无gps
            if(!MultipleSportDataManager.isDistanceSport(sportData.getSportType())){
                //无距离
                sportData.setSportDistance(0);
                sportData.setSportCalories(0);
            }else {
                //有距离,无gps数据,距离小于100米
                if(sportData.getSportDistance() < 100){
                    MultipleSportDataManager.isDistanceSport(sportData.getSportType());
                }
            }
        }

        LogUtil.debug("保存运动数据。。。" + sportData);
        entity.setSportState(sportData.getSportType());
        // Start and end dates arrive in milliseconds and are divided by 1000, so the entity holds
        // seconds.
        entity.setTimeStamp(sportData.getStartDate()/1000L);
        entity.setDuration(sportData.getEndDate()/1000L);
        entity.setSportType(sportData.getSportTime());
        entity.setDistance(sportData.getSportDistance());
        entity.setCalories(sportData.getSportCalories());
        entity.setSpeedLevel(sportData.getSportHR());
        entity.setIntensity(sportData.getSportStep());
        // The entity must be saved before its timestamp is used below, as that same value links
        // every GPS point to this sport.
        entity.setValid(true);

        DbHelper.getInstance().saveMultipleSport(entity);

        LogUtil.debug("保存的运动,开始时间", TimeUtil.formatTimestamp(sportData.getStartDate() / 1000L, "yyyy-MM-dd HH:mm:ss"));
        LogUtil.debug("保存的运动,结束时间", TimeUtil.formatTimestamp(sportData.getEndDate() / 1000L, "yyyy-MM-dd HH:mm:ss"));

        List<GpsDataEntity> gpsDataList = new ArrayList<>();
        GpsDataEntity gpsDataEntity;

        // This DbHelper call, keyed on the sport's start time in seconds, runs before the new
        // points are written, so it acts on rows stored before this save.
        DbHelper.getInstance().deleteGpsDataBefore(entity.getTimeStampValue());

        // The track is a list of segments; all segments are flattened into one list, so each point
        // is stored alike whichever segment it came from.
        for (List<SportData.SportGps> sportGpsList : sportData.getGpsList()) {
            for (SportData.SportGps sportGps : sportGpsList) {
                LogUtil.debug("gps数据:" + sportGps.toString());
                gpsDataEntity = new GpsDataEntity();
                // The point's own time is scaled to milliseconds, while the linking timestamp
                // stays in seconds like the sport entity.
                gpsDataEntity.setCollectTime(sportGps.startTimeStamp * 1000L);
                gpsDataEntity.setTimeStamp(entity.getTimeStampValue());
                gpsDataEntity.setLatitude(sportGps.latitude);
                gpsDataEntity.setLongitude(sportGps.longitude);
                gpsDataEntity.setValid(true);
                gpsDataList.add(gpsDataEntity);
            }
        }

        // All points are written in a single call after the loop; when the track is empty an empty
        // list is passed.
        DbHelper.getInstance().saveGpsDataList(gpsDataList);
    }

    /**
     * 公里
     */
    public static float convertMetersToKm(int distance) {
        // Integer division first drops to whole tens of metres, then divides by 100 to get
        // kilometres; for 12345 m, 12345/10 = 1234, and 1234/100F = 12.34. The result is formatted
        // to two decimals and parsed back to a float.
        return Float.parseFloat(StringUtil.format("%.2f", ((distance / 10) / 100F)));
    }

    /**
     * 英里
     */
    public static float convertMetersToMiles(int distance) {
        // Whole miles come from integer division by 1609, and the remainder divided by 16 gives
        // hundredths of a mile; for 2000 m, 2000/1609 = 1, 2000%1609 = 391, 391/16 = 24, so the
        // result is 1 + 0.24 = 1.24.
        return Float.parseFloat(StringUtil.format("%.2f", (float) (distance / 1609) + ((distance % 1609) / 16) / 100F));
    }

    //血压
    public static void syncBloodPressure(int dayAgo, BPData bpData) {
        if (bpData == null) {
            return;
        }
        int high = bpData.getSbpAvg();
        int low = bpData.getDbpAvg();
        // Every daily method stamps its record with the start of the day that lies dayAgo days
        // back, so 0 means today.
        long time = TimeUtil.getDayStartDaysAgo(dayAgo);
        int[] sbpDetails = bpData.getSbpDetails();
        int[] dbpDetails = bpData.getDbpDetails();
        String details = "";
        // Both arrays must be non-empty; otherwise the empty string is passed as details.
        if (sbpDetails != null && sbpDetails.length > 0 && dbpDetails != null && dbpDetails.length > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append("[");
            // Pairs are emitted only up to the shorter array, so surplus readings on either side
            // are dropped.
            int length = Math.min(sbpDetails.length, dbpDetails.length);
            // Systolic and diastolic values alternate in one flat list; sbp [120,118] with dbp
            // [80,79] gives "[120,80,118,79]".
            for (int i = 0; i < length; i++) {
                if (i > 0) {
                  builder.append(",");
                }
                builder.append(sbpDetails[i]);
                builder.append(",");
                builder.append(dbpDetails[i]);
            }
            builder.append("]");
            details = builder.toString();
        }
        SyncManager.getInstance().saveBloodPressure24Hour(high, low, time, details);
    }

    //体温
    public static void syncBodyTemperature(int dayAgo, BTData btData) {
        if (btData == null) {
            return;
        }
        float value = btData.getAvg();
        long time = TimeUtil.getDayStartDaysAgo(dayAgo);
        float[] details = btData.getDetails();
        String bodyTempDetail = "";
        // Unlike most other methods, body temperature is joined without brackets, as in
        // "36.5,36.7".
        if (details != null && details.length > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < details.length; i++) {
                if (i > 0) {
                    builder.append(",");
                }
                builder.append(details[i]);
            }
            bodyTempDetail = builder.toString();
        }
        SyncManager.getInstance().saveBodyTemperature24Hour(value, time, bodyTempDetail);
    }

    //血氧
    public static void syncBloodOxygen(BoData boData, int dayAgo) {
        if (boData == null) {
            return;
        }
        int max = boData.getMax();
        int min = boData.getMin();
        int value = boData.getAvg();
        int[] details = boData.getDetails();
        boolean isValid = false;
        // The day counts as valid if at least one sample lies strictly between 0 and 255; for
        // [0,255,97] the value 97 makes it valid, while all zeros or all 255 do not.
        if (details != null && details.length > 0) {
            for (int i : details) {
                if (i > 0 && i < 255) {
                    isValid = true;
                    break;
                }
            }
        }
        // Even with a valid sample, a non-positive average or maximum skips the save, and only a
        // debug line is logged.
        if (!isValid || value <= 0 || max <= 0) {
            logger.debug("全天血氧数据无效，跳过保存，" + "value = " + value + ",max = " + max + ",min = " + min + ",day = " + dayAgo);
            return;
        }
        long time = TimeUtil.getDayStartDaysAgo(dayAgo);
        String detailsText = "";
        // Always true at this point, because validity above required a non-empty array; the output
        // is bracketed, as in "[97,98]".
        if (details != null && details.length > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append("[");
            for (int i = 0; i < details.length; i++) {
                builder.append(details[i] + ",");
            }
            builder.deleteCharAt(builder.length() - 1);
            builder.append("]");
            detailsText = builder.toString().trim();
            logger.debug(",details = " + detailsText);
        }
        logger.debug("同步全天血氧完成，" + "value = " + value + ",max = " + max + ",min = " + min + ",day = " + dayAgo + ",details = " + detailsText);
        SyncManager.getInstance().saveBloodOxygen24Hour(value, max, min, time, detailsText);
    }

    //血糖
    public static void syncBloodSugar(int dayAgo, BSData bsData) {
        if (bsData == null) {
            return;
        }
        float value = bsData.getAvg();
        long time = TimeUtil.getDayStartDaysAgo(dayAgo);
        float[] details = bsData.getDetails();
        String bloodSugarDetail = "";
        // Blood sugar is joined without brackets, the same way as body temperature.
        if (details != null && details.length > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < details.length; i++) {
                if (i > 0) {
                    builder.append(",");
                }
                builder.append(details[i]);
            }
            bloodSugarDetail = builder.toString();
        }
        SyncManager.getInstance().saveBloodSugar24Hour(value, time, bloodSugarDetail);
    }

    //心电
    public static void syncEcg(int dayAgo, ECGData ecgData) {
        if (ecgData == null) {
            return;
        }
        int max = ecgData.getMax();
        int min = ecgData.getMin();
        int value = ecgData.getAvg();
        long time = TimeUtil.getDayStartDaysAgo(dayAgo);
        int[] details = ecgData.getDetails();
        String detailsText = "";
        // ECG, heart rate and HRV all use the same bracketed format; when the array is null or
        // empty the details string stays "".
        if (details != null && details.length > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append("[");
            for (int i = 0; i < details.length; i++) {
                builder.append(details[i] + ",");
            }
            builder.deleteCharAt(builder.length() - 1);
            builder.append("]");
            detailsText = builder.toString().trim();
            logger.debug(",details = " + detailsText);
        }
        logger.debug("同步全天心电完成，" + "value = " + value + ",day = " + dayAgo + ",details = " + detailsText);
        SyncManager.getInstance().saveEcg24Hour(value, max, min, time, detailsText);
    }

    //心率
    public static void syncHeartRate(int dayAgo, HRData hrData) {
        if (hrData == null) {
            return;
        }
        int max = hrData.getMax();
        int min = hrData.getMin();
        int value = hrData.getAvg();
        long time = TimeUtil.getDayStartDaysAgo(dayAgo);
        int[] details = hrData.getDetails();
        String detailsText = "";
        if (details != null && details.length > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append("[");
            for (int i = 0; i < details.length; i++) {
                builder.append(details[i] + ",");
            }
            builder.deleteCharAt(builder.length() - 1);
            builder.append("]");
            detailsText = builder.toString().trim();
            logger.debug(",details = " + detailsText);
        }
        logger.debug("同步心率完成，" + "value = " + value + ",max = " + max + ",min = " + min + ",day = " + dayAgo + ",details = " + detailsText);
        // Average, maximum and minimum are passed in that order, the same as for ECG, HRV,
        // pressure and blood oxygen.
        SyncManager.getInstance().saveHeartRate24Hour(value, max, min, time, detailsText);
    }

    //HRV
    public static void syncHrv(int dayAgo, HRVData hrvData) {
        if (hrvData == null) {
            return;
        }
        int max = hrvData.getMax();
        int min = hrvData.getMin();
        int value = hrvData.getAvg();
        long time = TimeUtil.getDayStartDaysAgo(dayAgo);
        int[] details = hrvData.getDetails();
        String detailsText = "";
        if (details != null && details.length > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append("[");
            for (int i = 0; i < details.length; i++) {
                builder.append(details[i] + ",");
            }
            builder.deleteCharAt(builder.length() - 1);
            builder.append("]");
            detailsText = builder.toString().trim();
            logger.debug(",details = " + detailsText);
        }
        logger.debug("同步HRV完成，" + "value = " + value + ",max = " + max + ",min = " + min + ",day = " + dayAgo + ",details = " + detailsText);
        SyncManager.getInstance().saveHrv24Hour(value, max, min, time, detailsText);
    }

    //压力
    public static void syncPressure(int dayAgo, PressureData pressureData) {
        if (pressureData == null) {
            return;
        }
        int max = pressureData.getMax();
        int min = pressureData.getMin();
        int value = pressureData.getAvg();
        long time = TimeUtil.getDayStartDaysAgo(dayAgo);
        int[] details = pressureData.getDetails();
        String detailsText = "";
        // Pressure samples are joined without brackets, unlike heart rate and HRV.
        if (details != null && details.length > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < details.length; i++) {
                if (i > 0) {
                    builder.append(",");
                }
                builder.append(details[i]);
            }
            detailsText = builder.toString();
        }
        SyncManager.getInstance().savePressure24Hour(value, max, min, time, detailsText);
    }

    //睡眠
    public static void syncSleep(int dayAgo, SleepData sleepData) {
        if (sleepData == null) {
            return;
        }
        // The total counts only deep and light sleep; awake time is passed separately and is not
        // part of it.
        int total = sleepData.getDeep() + sleepData.getLight();
        int deep = sleepData.getDeep();
        int light = sleepData.getLight();
        int awake = sleepData.getAwake();
        long time = TimeUtil.getDayStartDaysAgo(dayAgo);
        List<SleepData.Item> items = sleepData.getItems();
        String sleepDetail = "";
        // Items become "time-state" tokens, followed by the session's start and end times, as in
        // "[100-1,200-2,90,300]"; without items the details stay "" and the start and end times
        // are not recorded.
        if (items != null && items.size() > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append("[");
            for (SleepData.Item item : items) {
                builder.append(item.getTime() + "-" + item.getState() + ",");
            }
            builder.append(sleepData.getStartTime() + ",");
            builder.append(sleepData.getEndTime() + ",");
            builder.deleteCharAt(builder.length() - 1);
            builder.append("]");
            sleepDetail = builder.toString().trim();
            logger.debug(",details = " + sleepDetail);
        }
        logger.debug("同步睡眠完成，total = " + total + ",deep = " + deep + ",light = " + light + ",awake = " + awake + ",day = " + dayAgo + ",details = " + sleepDetail);
        SyncManager.getInstance().saveSleepBasic(total, deep, light, awake, time, sleepDetail);

        // Only today's sleep is reported, and only when some deep or light sleep was recorded.
        if (dayAgo == 0 && total > 0) {
            // 上报睡眠数据
            RealDataCallBack.reportSleepData(0, total, deep, light, awake, time);
        }
    }


    //步数
    public static void syncSteps(int dayAgo, StepData stepData) {
        if (stepData == null) {
            return;
        }
        int step = stepData.getStep();
        // The raw distance is converted to both units here, so SyncManager receives kilometres and
        // miles side by side.
        float distance = convertMetersToKm(stepData.getDistance());
        float distanceMi = convertMetersToMiles(stepData.getDistance());
        int calories = stepData.getCalories();
        long time = TimeUtil.getDayStartDaysAgo(dayAgo);
        int[] details = stepData.getDetails();
        // Details are read as pairs, so an odd trailing element is ignored.
        int len = details.length / 2;
        String stepDetail = "";
        if (details.length > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append("[");
            for (int i = 0; i < len; i++) {
                // Both operands are ints, so Java adds them before the comma string is appended;
                // values 3 and 120 produce "123,".
                builder.append(details[i * 2] + details[i * 2 + 1] + ",");
            }
            builder.deleteCharAt(builder.length() - 1);
            builder.append("]");
            stepDetail = builder.toString().trim();
            logger.debug(",details = " + stepDetail);
        }
        logger.debug("同步步数完成，步数 = " + step + ",距离 = " + distance + ",距离distanceMi = " + distanceMi + ",卡路里 = " + calories);
        SyncManager.getInstance().saveStep(step, distance, distanceMi, calories, time, stepDetail);
    }


}
