/*
 * Turns stored multi-sport records into display data: GPS and heart-rate rows become pace,
 * altitude and heart-rate charts, and the whole record table becomes an expandable list grouped by
 * month, with per-month totals. Three shared static MultipleResult instances do the statistics.
 * Each setData call overwrites their min, max, average and items, so callers read those fields
 * straight after calling it. The build*Chart methods copy the numbers into SportChartData2
 * together with titles, formatters, colours and fill drawables. The remaining helpers convert
 * units, format values and sum distance or duration over the records of one sport type.
 */
package com.valvivia.zmoofit.util.map;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.MultipleSportData;
import com.valvivia.zmoofit.bean.SportChartData2;
import com.valvivia.zmoofit.bean.multi.node.FirstNode;
import com.valvivia.zmoofit.bean.multi.node.ThirdNode;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.GpsDataEntity;
import com.valvivia.zmoofit.db.greendao.entity.MultipleSportEntity;
import com.valvivia.zmoofit.db.greendao.entity.SportHrEntity;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.SportItemUtils;
import com.valvivia.zmoofit.util.StringUtil;
import com.valvivia.zmoofit.util.TimeUtil;
import com.valvivia.zmoofit.util.UnitChangeUtil;
import com.valvivia.zmoofit.util.chart.IncomeBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 多运动数据管理类
 */
public class MultipleSportDataManager {


    //**************************************************************************************************************
    //***************************************************定位处理**************************************************
    //**************************************************************************************************************


    /**
     * 计算距离
     */
    public static float calculateDistance(LatLng latLng1,LatLng latLng2){
        // Straight-line distance in metres between the two coordinates, as AMapUtils computes it.
        return AMapUtils.calculateLineDistance(latLng1, latLng2);
    }

    /**
     * @param distance 距离（米）
     * @return 格式化后的距离，单位为公里，保留两位小数
     */
    public static String formatDistance(float distance) {
        // 将距离从米转换为公里
        float distanceInKm = distance / 1000f;
        // 使用StringUtil的format方法保留两位小数
        String paceInMinutesSeconds = StringUtil.format("%.2f", distanceInKm);
        // The result is kilometres as text: 1234 m becomes "1.23".
        return paceInMinutesSeconds;
    }

    /**
     * 计算配速
     *
     * @param sportTime     运动时间（秒）
     * @param sportDistance 运动距离（米）
     * @return 配速（秒/公里）
     */
    public static int calculatePace(int sportTime, float sportDistance) {
        // The result is seconds per kilometre: 300 s over 1000 m gives 300, and 1500 s over 5000 m
        // also gives 300. A distance of zero or below returns 0 instead of dividing.
        if (sportDistance > 0) {
            // 将距离从米转换为公里
            float distanceInKm = sportDistance / 1000f;
            // 计算配速
            float pace = sportTime / (distanceInKm);
            return (int) pace;
        }
        // 距离无效时返回 0
        return 0;
    }

    /**
     * @param sportDistance 运动距离
     * @param sportTime     运动时间
     * @return 时速（均速） 每小时
     */
    public static float calculateSpeed(float sportDistance, int sportTime) {
        // 5000 m in 1800 s gives 10 km/h. A time of zero or below returns 0.
        if (sportTime > 0) {
            LogUtil.debug("计算速度 sportDistance",sportDistance," sportTime:",sportTime);
           return (sportDistance / 1000) / (sportTime / 3600f);
        }
        return 0f;
    }

    /**
     * Gives the pace between each pair of consecutive GPS points, in seconds per kilometre or per
     * mile. Its items feed the pace chart after onComputed flips them.
     */
    public static final MultipleResult distanceResult = new MultipleResult<IncomeBean,GpsDataEntity>(){
        @Override
        public boolean skipFirst() {
            // computeValue reads data.get(i - 1), so index 0 has no predecessor and must be
            // skipped.
            return true;
        }

        @Override
        public void onComputed(List results) {
            super.onComputed(results);
            for (IncomeBean result : (List<IncomeBean>)results) {
                double value = result.getValue();
                // This runs after min, max and average are fixed, so those stay raw paces. With
                // max 600, a pace of 300 stays 300 and the slowest point becomes 0.
                result.setValue(Math.abs(value-max)); //重要: 目的让最大值位于每条线的最底部
            }
        }

        @Override
        public void addItem(List results, GpsDataEntity entity, double value) {
            IncomeBean sportChartDataBean = new IncomeBean((entity.getCollectTime()), value);
            results.add(sportChartDataBean);
        }

        @Override
        public double computeValue(GpsDataEntity entity, int i) {
            //1:GPS 点 之间的配速
            GpsDataEntity preEntity = (GpsDataEntity) data.get(i - 1);
            LatLng latLng1 = new LatLng(preEntity.getLatitude(), preEntity.getLongitude());
            LatLng latLng2 = new LatLng(entity.getLatitude(), entity.getLongitude());
            float distance = MultipleSportDataManager.calculateDistance(latLng1, latLng2);
            // Collect times are milliseconds. Two points within the same second give time 0 and
            // pace 0, which the base class then drops. Points at the same spot are dropped too,
            // because calculatePace returns 0 for zero distance.
            int sportTime = (int) (Math.abs(entity.getCollectTime() - preEntity.getCollectTime()) / 1000);
             int pace = MultipleSportDataManager.calculatePace(sportTime, distance);
            if(!DataManager.isMetric()){
                // Dividing by the miles-per-kilometre factor turns seconds per km into seconds per
                // mile, so 300 becomes 482.
                pace = (int)(pace / 0.6214F);
            }
            LogUtil.debug("运动:格式化gps距离:" + distance+"  时间："+sportTime+" 配速"+pace);
            return pace;
        }
    };

    /**
     * Uses each GPS point's altitude as it is. A point at exactly 0 altitude is left out of both
     * the stats and the chart items.
     */
    public static final MultipleResult altitudeResult = new MultipleResult<IncomeBean,GpsDataEntity>(){
        @Override
        public void addItem(List results, GpsDataEntity entity, double value) {
            IncomeBean sportChartDataBean = new IncomeBean((entity.getCollectTime()), value);
            results.add(sportChartDataBean);
        }

        @Override
        public double computeValue(GpsDataEntity entity, int i) {
            LogUtil.debug("运动:格式化海拔:" + i);
            return entity.getAltitude();
        }
    };


    /**
     * Uses each record's heart rate. Readings of 0 are left out, and a list with a single record
     * yields no stats at all.
     */
    public static final MultipleResult heartRateResult = new MultipleResult<IncomeBean,SportHrEntity>(){
        @Override
        public void addItem(List results, SportHrEntity entity, double value) {
            IncomeBean sportChartDataBean = new IncomeBean((entity.getSportHrTime()), value);
            results.add(sportChartDataBean);
        }

        @Override
        public double computeValue(SportHrEntity entity, int i) {
            return entity.getHr();
        }
    };

    /**
     * An x-axis formatter. Any positive value is labelled with baseTime as hh:mm:ss, so every
     * positive tick carries the same label. Zero or below is formatted from the value itself.
     */
    public static class MyValueFormatter extends ValueFormatter {
        public long baseTime; //基础时间: x 值大于 0 时显示该时间

        /**
         * Only this outer class creates instances, and it sets baseTime afterwards.
         */
        private MyValueFormatter() {}

        @Override
        public String getFormattedValue(float value) {
            if(value >0){
                value = baseTime;
            }
            int time = (int) value;
            // For example, 3725 becomes "01:02:05".
            return String.format("%02d:%02d:%02d", time / 3600, ((time % 3600) / 60), (time % 60));
        }
    }

    public static final ValueFormatter timeFormatter = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            // The cast applies before the multiplication, so 1830.7 becomes 1830 ticks, which is
            // 3660 s, shown as "01:01:00".
            int time = (int) value * 2; //每个点表示两秒
            return String.format("%02d:%02d:%02d", time / 3600, ((time % 3600) / 60), (time % 60));
        }
    };

    /**
     * 格式化成分'秒"
     */
    public static String formatMinutesSeconds(int pace) {
        // Seconds are not zero-padded: 305 gives 5'5" and 65 gives 1'5".
        return String.format("%d'%d\"", pace / 60, pace % 60);
    }


    public static String formatDoubleOrDash(double value) {
        // Exactly 0 means no data and shows "--". Any other value is rounded to a whole number, so
        // 72.6 shows "73".
        if (value == 0) {
            return "--";
        } else {
            return StringUtil.format("%.0f", value);
        }
    }

    public static String formatIntOrDash(int value) {
        // 0 shows "--", and any other value shows its plain decimal digits.
        if (value == 0) {
            return "--";
        } else {
            return StringUtil.format("%d", value);
        }
    }


    public static String formatDuration(int time) {
        return LocationUtil.formatMinutesSeconds(time);
    }


    /**
     * 添加配速图表
     */
    public static SportChartData2 buildPaceChart(Context context,long baseTime
            ,int duration,int minValue, int maxValue,List items){
        SportChartData2 sportChartData = new SportChartData2();
        // 数值已按所选单位换算（distanceResult.computeValue）
        //数据处理
        sportChartData.setTitle(context.getString(R.string.S8)); //配速数据
        sportChartData.setLeftTitle(context.getString(R.string.o8)); //平均
        sportChartData.setRightTitle(context.getString(R.string.H8));//最大
        sportChartData.setCenterTitle(context.getString(R.string.v8));//最小

        // buildChartList passes the average pace as duration, so the left slot shows the average.
        sportChartData.setLeftValue(formatDuration(duration));
        sportChartData.setRightValue(formatDuration(maxValue));
        sportChartData.setCenterValue(formatDuration(minValue));
        sportChartData.setValueTitle(context.getString(DataManager.isMetric() ? R.string.V6 : R.string.X6));//配速（分钟/公里）（分钟/英里）


        sportChartData.setFillDrawable(context.getResources().getDrawable(R.drawable.z, context.getTheme()));
        MyValueFormatter xValueFormatter = new MyValueFormatter();
        // baseTime labels every positive x tick; buildChartList passes the track length in
        // seconds.
        xValueFormatter.baseTime =baseTime;
        sportChartData.setXValueFormatter(xValueFormatter);
        sportChartData.setYValueFormatter(null);
        sportChartData.setDataList(items);
        sportChartData.setLineColor(Color.parseColor("#01DC9C"));
        // The item values arrive inverted, so the fastest pace sits at the top of the chart. That
        // is why the top label is minValue and the bottom label is maxValue.
        sportChartData.setTopDesc(formatDuration(minValue));
        sportChartData.setBottomDesc(formatDuration(maxValue));
        // This is the integer midpoint: 300 and 600 give -150 + 600 = 450.
        sportChartData.setCenterDesc(formatDuration((minValue - maxValue) / 2 + maxValue));
        return sportChartData;
    }



    /**
     * 添加海拔图表
     * @param altitudeAverage 平均海拔
     * @param altitudeMax 最大海拔
     * @param altitudeMin 最小海拔
     */
    public static SportChartData2 buildDistanceChart(Context context,long baseTime
    ,double altitudeAverage,double altitudeMax,double altitudeMin
    ,List items){
        // Builds the altitude chart from altitudeResult's stats. The right slot shows the minimum
        // and the centre slot shows the maximum.
        SportChartData2 sportChartData = new SportChartData2();
        //创建海拔图标
        sportChartData.setTitle(context.getString(R.string.j8));
        sportChartData.setLeftTitle(context.getString(R.string.m8));
        sportChartData.setCenterTitle(context.getString(R.string.x8));
        sportChartData.setRightTitle(context.getString(R.string.z8));
        sportChartData.setLeftValue(formatDoubleOrDash(altitudeAverage));
        sportChartData.setRightValue(formatDoubleOrDash(altitudeMin));
        sportChartData.setCenterValue(formatDoubleOrDash(altitudeMax));
        sportChartData.setValueTitle(context.getString(R.string.W6));
        sportChartData.setFillDrawable(context.getResources().getDrawable(R.drawable.x, context.getTheme()));


        MyValueFormatter xValueFormatter = new MyValueFormatter();
        xValueFormatter.baseTime = baseTime;
        sportChartData.setXValueFormatter(xValueFormatter);
        sportChartData.setYValueFormatter(null);
        sportChartData.setDataList(items);
        sportChartData.setLineColor(Color.parseColor("#0000FF"));
        sportChartData.setTopDesc(formatDoubleOrDash(altitudeMax));
        sportChartData.setBottomDesc(formatDoubleOrDash(altitudeMin));
        // This is the midpoint of the range: max 120 and min 40 give 80. Any value of exactly 0
        // prints "--".
        sportChartData.setCenterDesc(formatDoubleOrDash((altitudeMax - altitudeMin) / 2 + altitudeMin));
        return sportChartData;
    }

    /**
     * 创建心率图表
     * @param heartRateAverage 平均心率
     * @param heartRateMax 最大心率
     * @param heartRateMin 最小心率
     */
    public static SportChartData2 buildIntChart(Context context,long baseTime
            ,int heartRateAverage,int heartRateMax,int heartRateMin
            ,List items){
        // Builds the heart-rate chart. As in the altitude chart, the right slot takes the minimum
        // and the centre slot the maximum.
        SportChartData2 sportChartData = new SportChartData2();
        sportChartData.setTitle(context.getString(R.string.d4));
        sportChartData.setLeftTitle(context.getString(R.string.n8)); //平均
        sportChartData.setRightTitle(context.getString(R.string.D8));
        sportChartData.setCenterTitle(context.getString(R.string.A8));
        sportChartData.setLeftValue(formatIntOrDash(heartRateAverage));
        sportChartData.setRightValue(formatIntOrDash(heartRateMin));
        sportChartData.setCenterValue(formatIntOrDash(heartRateMax));
        sportChartData.setValueTitle(context.getString(R.string.P6));

        sportChartData.setFillDrawable(context.getResources().getDrawable(R.drawable.y, context.getTheme()));
        MyValueFormatter xValueFormatter = new MyValueFormatter();
        xValueFormatter.baseTime = baseTime;
        sportChartData.setXValueFormatter(xValueFormatter);
        sportChartData.setYValueFormatter(null);
        sportChartData.setDataList(items);
        sportChartData.setLineColor(Color.parseColor("#F94849"));
        // Top and bottom use String.valueOf, so a 0 shows "0" here, while the centre label would
        // show "--".
        sportChartData.setTopDesc(String.valueOf(heartRateMax));
        sportChartData.setBottomDesc(String.valueOf(heartRateMin));
        // This is the integer midpoint: 161 and 90 give 35 + 90 = 125.
        sportChartData.setCenterDesc(formatIntOrDash((heartRateMax - heartRateMin) / 2 + heartRateMin));
        return sportChartData;
    }

    /**
     * 构建列表
     */
    public static List buildChartList(MultipleSportData data,Context context) {
        // Produces pace, altitude and heart-rate charts in that order. With no GPS rows, or with a
        // single row, it returns an empty list, because all three charts are gated on at least two
        // points.
        MultipleSportEntity entity = data.getEntity();
        List gpsDataList = DbHelper.getInstance().getGpsDataByRange(entity.getTimeStampValue(),
                entity.getTimeStampValue(), entity.isValid());
        List<SportChartData2> dataList = new ArrayList<>();
        if (gpsDataList == null || gpsDataList.isEmpty()) {
            return dataList;
        }
        LogUtil.debug("运动:查询gps数据" + gpsDataList.size());
        int pace = 0, maxPace = 0, minPace = 0;
        if (gpsDataList.size() >= 2) {
            GpsDataEntity entity0 = (GpsDataEntity) gpsDataList.get(0);
            GpsDataEntity entityN = (GpsDataEntity) gpsDataList.get(gpsDataList.size() - 1);
            // Track length in seconds, from the first and last GPS times: 0 and 1,800,000 ms give
            // 1800, labelled "00:30:00".
            long playTime = Math.abs(entity0.getCollectTime() - entityN.getCollectTime()) / 1000;

            // setData recomputes the shared instance, so its fields are copied out right away.
            // distanceResult.items is that instance's own list, and the next setData on it clears
            // that list in place.
            distanceResult.setData(gpsDataList);
            // The casts truncate, so an average of 312.8 becomes 312.
            pace = (int) distanceResult.average;
            maxPace = (int) distanceResult.max;
            minPace = (int) distanceResult.min;
            SportChartData2 paceChart = buildPaceChart(context, playTime, pace,minPace,maxPace,distanceResult.items);
            dataList.add(paceChart);// 添加数据

            altitudeResult.setData(gpsDataList);
            //创建海拔图标
            double altitudeAverage = altitudeResult.average;
            double altitudeMax = altitudeResult.max;
            double altitudeMin = altitudeResult.min;
            SportChartData2 distanceChart = buildDistanceChart(context, playTime, altitudeAverage, altitudeMax, altitudeMin, altitudeResult.items);
            dataList.add(distanceChart);

            //创建心率图表
            List<SportHrEntity> sportHrList = DbHelper.getInstance().querySportHrByRange(entity.getTimeStampValue(), entity.getDuration());
            // The heart-rate chart is added only when the heart-rate query returns records;
            // otherwise the list holds two charts.
            if (sportHrList != null && !sportHrList.isEmpty()) {
                heartRateResult.setData(sportHrList);
                int heartRateAverage = (int) heartRateResult.average;
                int heartRateMax = (int) heartRateResult.max;
                int heartRateMin = (int) heartRateResult.min;
                SportChartData2 heartRateChart = buildIntChart(context, data.getEntity().getSportType(), heartRateAverage,heartRateMax,heartRateMin ,heartRateResult.items);
                dataList.add(heartRateChart);// 添加数据
            }
        }
        return dataList;
    }


    public static SportChartData2 buildHeartRateChart(MultipleSportEntity entity, Context context) {
        // Builds the same heart-rate chart as buildChartList, but on its own. It returns null when
        // the query finds no records, so callers must check for null.
        List<SportHrEntity> sportHrList = DbHelper.getInstance().querySportHrByRange(entity.getTimeStampValue(), entity.getDuration());
        if (sportHrList != null && !sportHrList.isEmpty()) {
            heartRateResult.setData(sportHrList);
            int heartRateAverage = (int) heartRateResult.average;
            int heartRateMax = (int) heartRateResult.max;
            int heartRateMin = (int) heartRateResult.min;
            return buildIntChart(context, entity.getSportType(), heartRateAverage,heartRateMax,heartRateMin ,heartRateResult.items);
        }
        return null;
    }


    /**
     * 根据多运动类型查询总计多运动并累加得到距离
     * @param sportType SportType代号
     * @return [totalDistance,count]
     */
    public static Object[] getTotalDistanceAndCount(int sportType) {
        // Skips records with a distance below 100 and records that fail isValidRecord, then sums
        // the rest in display units.
        Object[] headPno;
        List<MultipleSportEntity> sportList = querySportsByType(sportType);
        float totalDistance = 0;
        // 有效记录次数
        int optimizeRunningCount = 0;
        if (sportList != null && sportList.size() > 0) {
            for (MultipleSportEntity sport : sportList) {
                // 过滤距离过短或无效的记录
                if(sport.getDistance() < 100 || !isValidRecord(sport)){
                    continue;
                }
                //1 : 数据展示需要保留两位小数
                float distance = UnitChangeUtil.toDistanceUnit(sport.getDistance());
                // String.valueOf avoids the float's binary expansion, and ROUND_FLOOR cuts digits
                // instead of rounding, so 3.456 becomes 3.45. The total is therefore the sum of
                // the values as they are displayed.
                BigDecimal bigDecimal = new BigDecimal(String.valueOf(distance)).setScale(2, BigDecimal.ROUND_FLOOR);

                totalDistance += bigDecimal.floatValue();
                optimizeRunningCount ++;
            }
        }
        // The elements are a boxed Float and a boxed Integer, so callers cast them back.
        headPno = new Object[]{totalDistance, optimizeRunningCount};
        return headPno;
    }

    /**
     * 根据多运动类型查询总计多运动并累计得到总时长
     * @param sportType SportType代号
     * @return 总时长
     */
    public static int getTotalDuration(int sportType) {
        List<MultipleSportEntity> sportList = querySportsByType(sportType);
        int totalDuration = 0;
        // A null or empty query result gives 0. No distance or validity filter applies here.
        if (sportList != null && sportList.size() > 0) {
            for (MultipleSportEntity sport : sportList) {
                totalDuration += sport.getSportType();
            }
        }
        return totalDuration;
    }


    public static List querySportsByType(int sportType) {
        return DbHelper.getInstance().queryMultipleSportByPeriod(sportType);
    }

    public static List queryAllSports() {
        return DbHelper.getInstance().getAllMultipleSport();
    }

    public static boolean isDistanceSport(int sportType) {
        return SportItemUtils.isRunningType(sportType);
    }

    public static boolean isValidRecord(MultipleSportEntity entity) {
        // Returns true when either check passes; the second check needs isValid() and a distance
        // above 0.
        return isDistanceSport(entity.getValid())||(entity.isValid() && entity.getDistance()> 0);
    }

    /**
     * 构建展开的列表
     */
    public static List buildExpandNodes() {
        // Makes one group for each distinct month seen in the records. Each FirstNode holds a
        // ThirdNode summary at index 0, followed by one MultipleSportData for each record in that
        // month's range. Only the first group added starts expanded.
        List allSports = queryAllSports(); //所有多运动的数据
        List dayTimestamps = getDayTimestamps(allSports);

        if(DataManager.getFunctionList()!=null){
             DataManager.getFunctionList().isSupportCustomSport();
        }


        if (dayTimestamps != null && dayTimestamps.size() > 0) {
            List<BaseNode> nodeList = new ArrayList<>();
            boolean isFirst = true; //是否是第一个
            for (Object dayTimestam : dayTimestamps) {
                Long dayTimestamp = (Long) dayTimestam;
                // Months are taken in the order getDayTimestamps found them, which follows the
                // order of queryAllSports.
                long startTime = TimeUtil.getMonthBoundary(dayTimestamp, true);
                long endTime = TimeUtil.getMonthBoundary(dayTimestamp, false);
                LogUtil.info("获取运动记录列表, startTime = " + TimeUtil.formatTimestamp(startTime, "yyyy-MM-dd HH:mm:ss") +
                        ",endTime = " + TimeUtil.formatTimestamp(endTime, "yyyy-MM-dd HH:mm:ss"));
                List recordList = DbHelper.getInstance().queryMultipleSportByRange(startTime, endTime);
                if (recordList != null && recordList.size() > 0) {
                    List<BaseNode> thirdNodes = new ArrayList<>();// 第三级数据
                    ThirdNode firstNode = new ThirdNode();//第二级数据
                    int totalCalories = 0;
                    float totalDistance = 0;
                    long totalDuration = 0;
                    for (Object obj : recordList) {
                        MultipleSportEntity entity = (MultipleSportEntity) obj;
                        MultipleSportData sportData = new MultipleSportData();
                        sportData.setEntity(entity);
                        thirdNodes.add(sportData);
                        totalCalories += entity.getCalories();
                        // Calories and duration are summed over every record, but distance only
                        // over records that pass isValidRecord.
                        totalDuration += entity.getSportType();
                        if(!isValidRecord(entity)){
                            continue;
                        }
                        totalDistance += entity.getDistance();

                    }
                    if (thirdNodes.isEmpty()) {
                        continue;
                    }
                    firstNode.setCalorie(totalCalories);
                    firstNode.setDistance(totalDistance);
                    // The hour field widens once totals pass 100 hours: 3725 s gives "01:02:05"
                    // and 400000 s gives "111:06:40".
                    String timeFormat = totalDuration / 3600 > 100 ? "%03d:%02d:%02d" : "%02d:%02d:%02d";
                    firstNode.setTime(String.format(Locale.ENGLISH, timeFormat, totalDuration / 3600, totalDuration / 60 % 60, totalDuration % 60));
                    thirdNodes.add(0, firstNode);//添加第二级数据
                    BaseExpandNode node = new FirstNode(thirdNodes, dayTimestamp);//第一级数据
                    if (isFirst) {
                        node.setExpanded(true);
                        isFirst = false;
                    } else {
                        node.setExpanded(false);
                    }
                    nodeList.add(node);
                }
            }
            return nodeList;
        }
        // Collections.EMPTY_LIST is immutable, so callers cannot add to this result. When months
        // exist but none of them holds records, an empty ArrayList is returned instead.
        return Collections.EMPTY_LIST;
    }


    public static List getDayTimestamps(List allSports) {
        // Returns null, not an empty list, for null or empty input. Otherwise it returns the
        // distinct month starts in the order they were first seen.
        List dayTimestamps = null;
        if (allSports != null && allSports.size() > 0) {
            dayTimestamps = new ArrayList();
            for (Object allSport : allSports) {
                MultipleSportEntity sportEntity = (MultipleSportEntity) allSport;
                // 每月第一天的时间戳
                long monthStart = TimeUtil.getMonthStartOfTimestamp(sportEntity.getTimeStampValue());
                // contains compares the boxed Long values with equals, so a month start that
                // repeats by value is added only once.
                if (!dayTimestamps.contains(monthStart)) {
                    dayTimestamps.add(monthStart);
                }
            }
        }
        return dayTimestamps;
    }
}
