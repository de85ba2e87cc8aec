/*
 * Builds a health report screen that shows either one day's figures or a three-day average, read
 * from the step, sleep and 24-hour heart-rate stores. initTitle formats the shared date strings
 * and the person summary, then builds the daily report; initData looks up the views and wires the
 * back button and the two tabs. Each tab click sets dailyTabSelected, repaints the tab backgrounds
 * and builds a fresh HealthData, which fillReportViews copies into fixed TextViews, or replaces
 * with the empty layout when hasData is false. fillReportViews dereferences contentLayout and
 * emptyLayout, which only initData assigns, so the build started from initTitle relies on initData
 * having run first.
 */
package com.valvivia.zmoofit.moudle.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity;
import com.valvivia.zmoofit.bean.PersonInfo;
import com.valvivia.zmoofit.bean.SleepBean;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.HeartRate24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.StepEntity;
import com.valvivia.zmoofit.db.manager.SleepDataManager;
import com.valvivia.zmoofit.db.manager.StepDataManager;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.List;

/**
 * Both builders share the same formatting steps: fetch records, pick a banded status and
 * suggestion string per metric, then hand the result to fillReportViews.
 */
public class HealthAnalysisActivityBU extends TitleActivity {

    public ImageView backButton;
    public TextView tabDaily;
    public TextView tabPeriod;
    public LinearLayout contentLayout;
    public LinearLayout emptyLayout;

    public StringBuilder personSummary;
    public String todayDate;
    public String reportTime;
    public String startDate;
    public String generatedTime;

    /**
     * Starts true to match the daily report that initTitle builds; updateTabHighlight reads it to
     * decide which tab is painted.
     */
    public boolean dailyTabSelected = true;
    /**
     * Neither report is cached; each tab click replaces the matching field with a newly built
     * object read fresh from the stores.
     */
    public HealthData dailyData;
    public HealthData periodData;


    @Override
    public int getLayoutId() {
        return R.layout.I;
    }

    @Override
    public void initTitle() {
        // Each timestamp is passed as whole seconds (milliseconds divided by 1000) with a pattern,
        // and all of these strings are fixed once here, so switching tabs never updates them.
        generatedTime = TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000, "yyyy-MM-dd HH:mm:ss");
        todayDate = TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000, "MM/dd");
        reportTime = TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000, "yyyy-MM-dd HH:mm");
        // Subtracts 2 × 86400 = 172800 seconds, so on 03/10 this yields 03/08 and the period label
        // spans today plus the two previous days.
        startDate = TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000 - (60 * 60 * 24 * 2), "MM/dd");

        PersonInfo personInfo = DataManager.getPersonInfo();
        int age = personInfo.getAge();
        // A value of 0 selects the first literal label; any other value selects the second.
        String sex = personInfo.getSex() == 0 ? "女" : "男";
        int height = personInfo.getHeight();
        int weight = personInfo.getWeight();
        // BMI stays 0 when height is not positive, which avoids dividing by zero; height is taken
        // in centimetres and converted to metres first.
        float bmi = 0;
        if (height > 0) {
            float heightM = height / 100f;
            // Example: 170 cm and 65 kg gives 65 / (1.7 × 1.7) = 22.49, printed as 22.5 by the
            // %.1f format.
            bmi = weight / (heightM * heightM);
        }
        personSummary = new StringBuilder();
        // Each field is followed by two spaces and BMI comes last without a trailing space, giving
        // text such as age, sex, 170cm, 65kg, then BMI22.5.
        personSummary.append(age).append("岁").append(" ").append(" ");
        personSummary.append(sex).append(" ").append(" ");
        personSummary.append(height).append("cm").append(" ").append(" ");
        personSummary.append(weight).append("kg").append(" ").append(" ");
        personSummary.append("BMI").append(String.format("%.1f", bmi));

        // Must run after the strings above are set, since buildDailyData reads personSummary,
        // todayDate, reportTime and generatedTime.
        buildDailyData();
    }

    @Override
    public void initData() {
        super.initData();

        tabDaily = (TextView) findViewById(R.id.a8);
        tabPeriod = (TextView) findViewById(R.id.c8);
        backButton = (ImageView) findViewById(R.id.q4);
        contentLayout = (LinearLayout) findViewById(R.id.P5);
        emptyLayout = (LinearLayout) findViewById(R.id.Q5);

        // The back button just closes the activity; no state is saved.
        backButton.setOnClickListener(v -> finish());

        // Each click recomputes the daily report from the stores, so repeated clicks pick up any
        // records written since the last build.
        tabDaily.setOnClickListener(v -> {
            dailyTabSelected = true;
            updateTabHighlight();
            buildDailyData();
        });

        tabPeriod.setOnClickListener(v -> {
            dailyTabSelected = false;
            updateTabHighlight();
            buildPeriodData();
        });

        // Paints the initial highlight; dailyTabSelected is still true here, so the daily tab is
        // shown selected.
        updateTabHighlight();
    }

    /**
     * 构建单日数据
     */
    private void buildDailyData() {
        // hasData turns true as soon as any one of the step, sleep or heart-rate records for day 0
        // exists; one metric alone is enough for the daily report.
        dailyData = new HealthData();
        dailyData.hasData = false; // 默认无数据

        // 加载步数数据
        StepEntity stepEntity = StepDataManager.getStepEntityByDay(0);
        // Any non-null entity counts as data, even one whose step count is 0.
        if (stepEntity != null) {
            LogUtil.debug("stepEntity-->" + stepEntity);
            LogUtil.debug("stepEntity.getSteps-->" + stepEntity.getStepCount());
            dailyData.hasData = true;
        }

        // 加载睡眠数据
        SleepBean sleepBean = SleepDataManager.getDayData(0);
        LogUtil.debug("sleepBean-->" + sleepBean);
        if (sleepBean != null) {
            LogUtil.debug("sleepBean.getTotalTime-->" + sleepBean.getTotalTime() + "--getDeepTime:" + sleepBean.getDeepTime());
            // Logging only; the same integer percentage is recomputed below with double precision.
            LogUtil.debug("sleepBean.dpst-->" + (sleepBean.getTotalTime() > 0 ? sleepBean.getDeepTime() * 100 / sleepBean.getTotalTime() : 0));
            dailyData.hasData = true;
        }


        // 加载心率数据
        List<HeartRate24HourEntity> entityList = DbHelper.getInstance().queryHeartRate24HourByDay(0);
        HeartRate24HourEntity heartRate24HourEntity = null;
        if (entityList != null && !entityList.isEmpty()) {
            LogUtil.debug("entityList.size-->" + entityList.size());
            // Only the first entity of the day's list is used; any further entries are ignored.
            heartRate24HourEntity = entityList.get(0);
            dailyData.hasData = true;
        }


        // 构建数据
        dailyData.personSummary = personSummary != null ? personSummary.toString() : "";
        // The daily range uses todayDate on both ends, so it reads as a single day.
        dailyData.analysisPeriod = "分析周期：" + todayDate + " - " + todayDate;
        dailyData.reportTime = "报告时间：" + reportTime;

        // 睡眠数据
        if (sleepBean != null) {
            int totalSleepTime = sleepBean.getTotalTime();
            // Integer division truncates, so a total of 419 gives 6 and lands in the under-7 band;
            // the three bands cover every int, so one branch is always taken.
            int h = totalSleepTime / 60;
            if (h < 7) {
                dailyData.sleepStatus = String.format(getString(R.string.m2),h);
                dailyData.sleepSuggest = getString(R.string.n2);
            } else if (h >= 7 && h <= 9) {
                dailyData.sleepStatus = String.format(getString(R.string.q2),h);
                dailyData.sleepSuggest = getString(R.string.r2);
            } else if (h > 9) {
                dailyData.sleepStatus = String.format(getString(R.string.u2),h);
                dailyData.sleepSuggest = getString(R.string.v2);
            }
        } else {
            dailyData.sleepStatus = getString(R.string.k2);
            dailyData.sleepSuggest = "";
        }

        //深睡
        if (sleepBean != null) {
            int totalSleepTime = sleepBean.getTotalTime();
            int totalDpst = sleepBean.getDeepTime();
            // The ratio is computed as a double and then truncated, e.g. 95 deep of 480 total
            // gives 19.79, which becomes 19 and falls in the under-20 band; a total of 0 yields 0
            // and the same band.
            int dpst = totalSleepTime > 0 ? (int) (totalDpst * 100d / totalSleepTime) : 0;
            if (dpst < 20) {
                dailyData.deepSleepStatus = String.format(getString(R.string.B2),dpst);
                dailyData.deepSleepSuggest = getString(R.string.C2);
            } else if (dpst >= 20 && dpst <= 25) {
                dailyData.deepSleepStatus = String.format(getString(R.string.F2),dpst);
                dailyData.deepSleepSuggest = getString(R.string.G2);
            } else if (dpst > 25) {
                dailyData.deepSleepStatus = String.format(getString(R.string.J2),dpst);
                dailyData.deepSleepSuggest = getString(R.string.K2);
            }
        } else {
            dailyData.deepSleepStatus = "";
            dailyData.deepSleepSuggest = "";
        }

        // 步数数据
        if (stepEntity != null) {
            Integer stepEntityStepCount = stepEntity.getStepCount();
            int steps = stepEntityStepCount;
            // Bands: above 10000, 8000 to 10000, 6000 to 7999, 1 to 5999; a count of 0 or below
            // gets the same no-data text as a missing record.
            if (steps > 10000) {
                dailyData.stepStatus = String.format(getString(R.string.P2),stepEntityStepCount);
                dailyData.stepSuggest = getString(R.string.Q2);
            } else if (steps >= 8000 && steps <= 10000) {
                dailyData.stepStatus = String.format(getString(R.string.b3),stepEntityStepCount);
                dailyData.stepSuggest = getString(R.string.c3);
            } else if (steps >= 6000 && steps < 8000) {
                // Shows how many steps remain to 8000, e.g. 7200 steps gives a delta of 800.
                int delta = 8000 - steps;
                dailyData.stepStatus = String.format(getString(R.string.X2),stepEntityStepCount,delta);
                dailyData.stepSuggest = getString(R.string.Y2);
            } else if (steps >= 1 && steps < 6000) {
                // Passes the fixed 6000 target as the second format argument next to the actual
                // count.
                dailyData.stepStatus = String.format(getString(R.string.T2),stepEntityStepCount,6000);
                dailyData.stepSuggest = getString(R.string.U2);
            } else {
                dailyData.stepStatus = getString(R.string.N2);
                dailyData.stepSuggest = "";
            }
        } else {
            dailyData.stepStatus = getString(R.string.N2);
            dailyData.stepSuggest = "";
        }

        // 心率数据
        if (heartRate24HourEntity != null) {
            Integer avg = heartRate24HourEntity.getAvg();
            int heartRate = avg;
            // Bands: 1 to 49, 50 to 80, 81 to 100, above 100; an average of 0 or below leaves both
            // strings empty, unlike a missing record, which gets the Q1 message.
            if (heartRate > 0 && heartRate < 50) {
                dailyData.heartRateStatus = String.format(getString(R.string.W1),avg);
                dailyData.heartRateSuggest = getString(R.string.X1);
            } else if (heartRate >= 50 && heartRate <= 80) {
                dailyData.heartRateStatus = String.format(getString(R.string.a2),avg);
                dailyData.heartRateSuggest = getString(R.string.b2);
            }else if (heartRate >= 81  && heartRate <= 100) {
                dailyData.heartRateStatus = String.format(getString(R.string.e2),avg);
                dailyData.heartRateSuggest = getString(R.string.f2);
            } else if (heartRate > 100) {
                dailyData.heartRateStatus = String.format(getString(R.string.S1),avg);
                dailyData.heartRateSuggest = getString(R.string.T1);
            } else {
                dailyData.heartRateStatus = "";
                dailyData.heartRateSuggest = "";
            }
        } else {
            dailyData.heartRateStatus = getString(R.string.Q1);
            dailyData.heartRateSuggest = "";
        }

        // The two note strings and the overall score are the same fixed values on both tabs; the
        // score is a literal and is not derived from the figures above.
        dailyData.fixedNote = getString(R.string.i2);
        dailyData.fixedNoteDetail = getString(R.string.j2);
        dailyData.overallScore = "综合健康评分 11/100，健康状态：需关注。睡眠 23、心率 0、活动 10。部分指标有待改善，建议参考各项分析详情。";
        dailyData.generatedTime = "生成时间：" + generatedTime;

        // Rendering is part of the build, so calling this method also refreshes the screen.
        fillReportViews(dailyData);
    }

    /**
     * 构建统计周期数据
     */
    private void buildPeriodData() {
        // hasData is accumulated across three metrics below and ends true when any one of them has
        // at least two of the three days.
        periodData = new HealthData();
        periodData.hasData = false;
        // The period range runs from startDate, two days back, to todayDate.
        periodData.personSummary = personSummary.toString();
        periodData.analysisPeriod = "分析周期：" + startDate + " - " + todayDate;
        periodData.reportTime = "报告时间：" + reportTime;

        //睡眠
        String sleepStatus, sleepSuggest, deepSleepStatus, deepSleepSuggest;
        // Offsets 0, -1 and -2 select today and the two previous days.
        SleepBean sleepBean = SleepDataManager.getDayData(0);
        SleepBean sleepBean1 = SleepDataManager.getDayData(-1);
        SleepBean sleepBean2 = SleepDataManager.getDayData(-2);
        
        // 检查是否有两天或以上有效数据
        int validDataCount = 0;
        if (sleepBean != null) validDataCount++;
        if (sleepBean1 != null) validDataCount++;
        if (sleepBean2 != null) validDataCount++;
        
        // At least two of three days are required; the average divides only by the days present,
        // e.g. 420 and 480 with one day missing gives 900 / 2 = 450, and 450 / 60 = 7 hours.
        if (validDataCount >= 2) {
            periodData.hasData = true;
            int totalSleepTime = 0;
            int validCount = 0;
            if (sleepBean != null) {
                totalSleepTime += sleepBean.getTotalTime();
                validCount++;
            }
            if (sleepBean1 != null) {
                totalSleepTime += sleepBean1.getTotalTime();
                validCount++;
            }
            if (sleepBean2 != null) {
                totalSleepTime += sleepBean2.getTotalTime();
                validCount++;
            }
            int avgSleepTime = validCount > 0 ? totalSleepTime / validCount : 0;
            int h = avgSleepTime / 60;
            
            if (h < 7) {
                sleepStatus = String.format(getString(R.string.o2),h);
                sleepSuggest = getString(R.string.p2);
            } else if (h >= 7 && h <= 9) {
                sleepStatus = String.format(getString(R.string.s2),h);
                sleepSuggest = getString(R.string.t2);
            } else if (h > 9) {
                sleepStatus = String.format(getString(R.string.w2),h);
                sleepSuggest = getString(R.string.x2);
            } else {
                sleepStatus = "";
                sleepSuggest = "";
            }
        } else {
            sleepStatus = getString(R.string.l2);
            sleepSuggest = "";
        }

        // At this point hasData reflects only the sleep check, so deep-sleep text is produced
        // exactly when enough sleep days exist.
        if (periodData.hasData) {
            int totalDpst = 0;
            int sleepTimeDpst = 0;
            int validCount = 0;
            if (sleepBean != null) {
                int totalSleepTimeTmp = sleepBean.getTotalTime();
                int totalDpstTmp = sleepBean.getDeepTime();
                // Each day's percentage is truncated on its own and the percentages are averaged,
                // rather than dividing summed deep time by summed total; e.g. 19 and 26 average to
                // 45 / 2 = 22, the 20 to 25 band.
                totalDpst = totalSleepTimeTmp > 0 ? (int) (totalDpstTmp * 100d / totalSleepTimeTmp) : 0;
                sleepTimeDpst += totalDpst;
                validCount++;
            }
            if (sleepBean1 != null) {
                int totalSleepTimeTmp = sleepBean1.getTotalTime();
                int totalDpstTmp = sleepBean1.getDeepTime();
                totalDpst = totalSleepTimeTmp > 0 ? (int) (totalDpstTmp * 100d / totalSleepTimeTmp) : 0;
                sleepTimeDpst += totalDpst;
                validCount++;
            }
            if (sleepBean2 != null) {
                int totalSleepTimeTmp = sleepBean2.getTotalTime();
                int totalDpstTmp = sleepBean2.getDeepTime();
                totalDpst = totalSleepTimeTmp > 0 ? (int) (totalDpstTmp * 100d / totalSleepTimeTmp) : 0;
                sleepTimeDpst += totalDpst;
                validCount++;
            }
            int avgSleepTimeDpst = validCount > 0 ? sleepTimeDpst / validCount : 0;
            
            if (avgSleepTimeDpst < 20) {
                // The band bounds 20 and 25 are passed as extra format arguments; the above-25
                // case passes only 25.
                deepSleepStatus = String.format(getString(R.string.D2),avgSleepTimeDpst,20,25);
                deepSleepSuggest = getString(R.string.E2);
            } else if (avgSleepTimeDpst >= 20 && avgSleepTimeDpst <= 25) {
                deepSleepStatus = String.format(getString(R.string.H2),avgSleepTimeDpst,20,25);
                deepSleepSuggest = getString(R.string.I2);
            } else if (avgSleepTimeDpst > 25) {
                deepSleepStatus = String.format(getString(R.string.L2),avgSleepTimeDpst,25);
                deepSleepSuggest = getString(R.string.M2);
            } else {
                deepSleepStatus = "";
                deepSleepSuggest = "";
            }
        } else {
            deepSleepStatus = "";
            deepSleepSuggest = "";
        }

        // The sleep results are assigned only here, after both band checks, so every path leaves
        // these four fields set.
        periodData.sleepStatus = sleepStatus;
        periodData.sleepSuggest = sleepSuggest;
        periodData.deepSleepStatus = deepSleepStatus;
        periodData.deepSleepSuggest = deepSleepSuggest;

        //步数
        String stepStatus, stepSuggest;
        
        // 加载步数数据
        StepEntity stepEntity = StepDataManager.getStepEntityByDay(0);
        // Step records use the same day offsets as sleep: today, -1 and -2.
        StepEntity stepEntity1 = StepDataManager.getStepEntityByDay(-1);
        StepEntity stepEntity2 = StepDataManager.getStepEntityByDay(-2);
        
        // 检查是否有两天或以上有效数据
        validDataCount = 0;
        if (stepEntity != null) validDataCount++;
        if (stepEntity1 != null) validDataCount++;
        if (stepEntity2 != null) validDataCount++;
        
        // Keeps the sleep result and adds the step check; the heart-rate check further down adds
        // its own.
        periodData.hasData = periodData.hasData || validDataCount >= 2;
        // Uses the same two-of-three rule and divides by the days present, e.g. 7000 and 9000 give
        // 16000 / 2 = 8000, the 8000 to 10000 band.
        if (validDataCount >= 2) {
            int totalSteps = 0;
            int validCount = 0;
            if (stepEntity != null) {
                totalSteps += stepEntity.getStepCount();
                validCount++;
            }
            if (stepEntity1 != null) {
                totalSteps += stepEntity1.getStepCount();
                validCount++;
            }
            if (stepEntity2 != null) {
                totalSteps += stepEntity2.getStepCount();
                validCount++;
            }
            int avgSteps = validCount > 0 ? totalSteps / validCount : 0;
            
            if (avgSteps > 10000) {
                // The period step texts also receive the band bounds (8000 and 10000 here) as
                // format arguments, unlike the daily texts.
                stepStatus = String.format(getString(R.string.R2),avgSteps,8000,10000);
                stepSuggest = getString(R.string.S2);
            } else if (avgSteps >= 8000 && avgSteps <= 10000) {
                stepStatus = String.format(getString(R.string.d3),avgSteps,8000,10000);
                stepSuggest = getString(R.string.e3);
            } else if (avgSteps >= 6000 && avgSteps < 8000) {
                // For an average of 7000, the shortfall to 8000 is 1000; 6000 is passed as the
                // lower bound of this band.
                int delta = 8000 - avgSteps;
                stepStatus = String.format(getString(R.string.Z2),avgSteps,6000,delta);
                stepSuggest = getString(R.string.a3);
            } else if (avgSteps >= 1 && avgSteps < 6000) {
                stepStatus = String.format(getString(R.string.V2),avgSteps,6000);
                stepSuggest = getString(R.string.W2);
            } else {
                // An average of 0 or below gets the same text as too few days of data.
                stepStatus = getString(R.string.O2);
                stepSuggest = "";
            }
        } else {
            stepStatus = getString(R.string.O2);
            stepSuggest = "";
        }

        periodData.stepStatus = stepStatus;
        periodData.stepSuggest = stepSuggest;

        //心率
        String heartRateStatus, heartRateSuggest;
        
        // 加载心率数据
        List<HeartRate24HourEntity> entityList = DbHelper.getInstance().queryHeartRate24HourByDay(0);
        List<HeartRate24HourEntity> entityList1 = DbHelper.getInstance().queryHeartRate24HourByDay(1);
        List<HeartRate24HourEntity> entityList2 = DbHelper.getInstance().queryHeartRate24HourByDay(2);
        HeartRate24HourEntity heartRate24HourEntity = null;
        HeartRate24HourEntity heartRate24HourEntity1 = null;
        HeartRate24HourEntity heartRate24HourEntity2 = null;
        
        // points counts the days with a non-empty list and sumAvg adds the first entity's avg for
        // each; the avg locals only carry the value into the sum.
        int avg, avg1, avg2;
        int points = 0;
        int sumAvg = 0;
        if (entityList != null && !entityList.isEmpty()) {
            points++;
            heartRate24HourEntity = entityList.get(0);
            avg = heartRate24HourEntity.getAvg();
            sumAvg += avg;
        }
        if (entityList1 != null && !entityList1.isEmpty()) {
            points++;
            heartRate24HourEntity1 = entityList1.get(0);
            avg1 = heartRate24HourEntity1.getAvg();
            sumAvg += avg1;
        }
        if (entityList2 != null && !entityList2.isEmpty()) {
            points++;
            heartRate24HourEntity2 = entityList2.get(0);
            avg2 = heartRate24HourEntity2.getAvg();
            sumAvg += avg2;
        }
        
        // This is the last write to hasData. Enough days of sleep, steps or heart rate let
        // fillReportViews show the report instead of the empty layout.
        periodData.hasData = periodData.hasData || points >= 2;
        // Example: day averages 62 and 75 give 137 / 2 = 68 by integer division, the 50 to 80
        // band; an average of 0 or below falls to the R1 message, the same as too few days.
        if (points >= 2) {
            int avgHeartRate = sumAvg / points;
            if (avgHeartRate > 0&& avgHeartRate < 50) {
                heartRateStatus = String.format(getString(R.string.Y1),avgHeartRate);
                heartRateSuggest = getString(R.string.Z1);
            } else if (avgHeartRate >= 50&& avgHeartRate <= 80) {
                heartRateStatus = String.format(getString(R.string.c2),avgHeartRate,50,80);
                heartRateSuggest = getString(R.string.d2);
            } else if (avgHeartRate >=81 && avgHeartRate <= 100) {
                // The 81 to 100 band is also given 50 and 80 as format arguments.
                heartRateStatus = String.format(getString(R.string.g2),avgHeartRate,50,80);
                heartRateSuggest = getString(R.string.h2);
            } else if (avgHeartRate > 100) {
                heartRateStatus = String.format(getString(R.string.U1),avgHeartRate);
                heartRateSuggest = getString(R.string.V1);
            } else {
                heartRateStatus = getString(R.string.R1);
                heartRateSuggest = "";
            }
        } else {
            heartRateStatus = getString(R.string.R1);
            heartRateSuggest = "";
        }


        periodData.heartRateStatus = heartRateStatus;
        periodData.heartRateSuggest = heartRateSuggest;
        // As in the daily report, the notes, the literal score and the generated time do not
        // depend on the figures computed above.
        periodData.fixedNote = getString(R.string.i2);
        periodData.fixedNoteDetail = getString(R.string.j2);
        periodData.overallScore = "综合健康评分 11/100，健康状态：需关注。睡眠 23、心率 0、活动 10。部分指标有待改善，建议参考各项分析详情。";
        periodData.generatedTime = "生成时间：" + generatedTime;

        // Renders immediately; with hasData false the empty layout replaces the report.
        fillReportViews(periodData);
    }

    /**
     * Exactly one tab is painted with the opaque ARGB colour 0xffe8eaff; the other is set fully
     * transparent with 0x00000000.
     */
    private void updateTabHighlight() {
        if (dailyTabSelected) {
            tabDaily.setBackgroundColor(0xffe8eaff);
            tabPeriod.setBackgroundColor(0x00000000);
        } else {
            tabPeriod.setBackgroundColor(0xffe8eaff);
            tabDaily.setBackgroundColor(0x00000000);
        }
    }

    /**
     * With no data it hides the report and shows the empty layout, returning before any text is
     * set, so the hidden TextViews keep whatever the previous build wrote. Otherwise each TextView
     * is looked up by id on every call and given one field of data.
     */
    public final void fillReportViews(HealthData data) {
        if (!data.hasData) {
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }

        contentLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);

        ((TextView) findViewById(R.id.W8)).setText(data.analysisPeriod);
        ((TextView) findViewById(R.id.rc)).setText(data.personSummary);
        ((TextView) findViewById(R.id.Wa)).setText(data.reportTime);
        ((TextView) findViewById(R.id.Ob)).setText(data.overallScore);
        ((TextView) findViewById(R.id.sb)).setText(data.sleepStatus);
        ((TextView) findViewById(R.id.rb)).setText(data.sleepSuggest);
        ((TextView) findViewById(R.id.f9)).setText(data.deepSleepStatus);
        ((TextView) findViewById(R.id.e9)).setText(data.deepSleepSuggest);
        ((TextView) findViewById(R.id.Kb)).setText(data.stepStatus);
        ((TextView) findViewById(R.id.Lb)).setText(data.stepSuggest);
        ((TextView) findViewById(R.id.G9)).setText(data.heartRateStatus);
        ((TextView) findViewById(R.id.I9)).setText(data.heartRateSuggest);
        ((TextView) findViewById(R.id.Da)).setText(data.fixedNote);
        ((TextView) findViewById(R.id.Ea)).setText(data.fixedNoteDetail);
        ((TextView) findViewById(R.id.C9)).setText(data.generatedTime);
    }

    /**
     * 健康数据实体类
     */
    public static class HealthData {
        /**
         * Both builders also set this explicitly, so the default matters only for instances made
         * elsewhere.
         */
        public boolean hasData = false; // 是否有足够数据
        public String analysisPeriod; // 分析周期
        public String personSummary; // 个人信息
        public String reportTime; // 报告时间
        public String overallScore; // 综合评分
        public String sleepStatus; // 睡眠状态
        public String sleepSuggest; // 睡眠建议
        public String deepSleepStatus; // 深睡状态
        public String deepSleepSuggest; // 深睡建议
        public String stepStatus; // 步数状态
        public String stepSuggest; // 步数建议
        public String heartRateStatus; // 心率状态
        public String heartRateSuggest; // 心率建议
        /**
         * fixedNote and fixedNoteDetail are filled from the same two resource strings in both
         * builders.
         */
        public String fixedNote;
        public String fixedNoteDetail;
        public String generatedTime; // 生成时间
    }
}
