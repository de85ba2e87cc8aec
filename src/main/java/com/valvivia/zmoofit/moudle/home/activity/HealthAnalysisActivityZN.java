/*
 * Builds a health report screen with two tabs: a single-day report for today and a three-day
 * averaged report. Sleep, step and heart-rate figures come from SleepDataManager, StepDataManager
 * and DbHelper, and each figure is sorted into bands that pick a string resource. The figures are
 * also combined into a 0–100 score. Each build method fills a fresh HealthData of display strings
 * and hands it to bindReport, which shows either the content layout or the empty layout. initTitle
 * captures the timestamps and profile text that both reports reuse, and initData wires the tabs so
 * that each click rebuilds its report.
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
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.List;

/**
 * 数据分析页
 */
public class HealthAnalysisActivityZN extends TitleActivity {

    // ---- 报告数据容器 ----

    public static class HealthData {
        /**
         * Holds one finished report as display-ready strings, so bindReport only copies fields
         * into views and does no formatting itself. A status field stays an empty string when its
         * metric has no data.
         */
        public String period;
        public String profile;
        public String reportTime;
        public String summary;
        public String sleepDuration;
        public String sleepStatus;
        public String deepSleep;
        public String deepSleepStatus;
        public String steps;
        public String stepsStatus;
        public String heartRate;
        public String heartRateStatus;
        public String sleepTip;
        public String heartTip;
        public String generateTimeText;
        /**
         * Decides whether bindReport shows the content layout or the empty layout. Each build
         * method sets it from whether any metric had usable records.
         */
        public boolean hasData = false;
    }

    // ---- 成员变量 ----

    public StringBuilder profileInfo;
    /**
     * Set once in initTitle, so switching tabs later keeps the same dates and times. startDate is
     * 48 hours before now, so the week period runs from two days ago through today.
     */
    public String todayDate;
    public String reportTime;
    public String startDate;
    public String generateTime;

    /**
     * Tracks the selected tab. It only drives the highlight colours; each click calls the matching
     * build method directly.
     */
    public boolean dayMode = true;
    public TextView dayTab;
    public TextView weekTab;
    public ImageView backButton;
    public LinearLayout contentLayout;
    public LinearLayout emptyLayout;

    /**
     * Both are replaced by a new instance on every build, so a tab switch never reuses earlier
     * results.
     */
    public HealthData dayData;
    public HealthData weekData;

    @Override
    public int getLayoutId() {
        return R.layout.I;
    }

    @Override
    public void initTitle() {
        // The current time is divided by 1000 before formatting, so TimeUtil.formatTimestamp
        // receives epoch seconds. The same conversion is used for the 48-hour offset below.
        generateTime = TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000, "yyyy-MM-dd HH:mm:ss");
        todayDate = TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000, "MM/dd");
        reportTime = TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000, "yyyy-MM-dd HH:mm");
        startDate = TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000 - 48 * 60 * 60, "MM/dd");
        PersonInfo personInfo = DataManager.getPersonInfo();
        int age = personInfo.getAge();
        // A sex value of 0 gives one label, and any other value gives the other.
        String gender = personInfo.getSex() == 0 ? "女" : "男";
        int height = personInfo.getHeight();
        int weight = personInfo.getWeight();
        // BMI stays 0 when the height is 0 or less, which prints as "BMI0.0". Worked example: 170
        // cm and 65 kg gives hm = 1.7 and bmi = 65 / 2.89 ≈ 22.49, which is shown as "22.5".
        float bmi = 0;
        if (height > 0) {
            float hm = (float) height / 100;
            bmi = (float) weight / (hm * hm);
        }
        // Joins age, gender, height, weight and BMI with two spaces between parts. Both reports
        // reuse this builder's text.
        profileInfo = new StringBuilder();
        profileInfo.append(age).append("岁").append(" ").append(" ");
        profileInfo.append(gender).append(" ").append(" ");
        profileInfo.append(height).append("cm").append(" ").append(" ");
        profileInfo.append(weight).append("kg").append(" ").append(" ");
        profileInfo.append("BMI").append(String.format("%.1f", bmi));

        // buildDayReport ends in bindReport, which uses contentLayout and emptyLayout. Those must
        // already have been looked up in initData when this runs.
        buildDayReport();
    }

    @Override
    public void initData() {
        super.initData();
        // These views must be found before any report is bound, because bindReport switches
        // contentLayout and emptyLayout directly.
        dayTab = findViewById(R.id.a8);
        weekTab = findViewById(R.id.c8);
        backButton = findViewById(R.id.q4);
        contentLayout = findViewById(R.id.P5);
        emptyLayout = findViewById(R.id.Q5);

        backButton.setOnClickListener(v -> finish());

        // Each tab click sets the mode, repaints the highlight and recomputes its report from the
        // data managers. Nothing is cached between clicks.
        dayTab.setOnClickListener(v -> {
            dayMode = true;
            updateTabHighlight();
            buildDayReport();
        });

        weekTab.setOnClickListener(v -> {
            dayMode = false;
            updateTabHighlight();
            buildWeekReport();
        });

        // 默认选中 Day
        updateTabHighlight();
    }

    /**
     * The selected tab gets an opaque light fill, and the other gets a fully transparent colour.
     */
    private void updateTabHighlight() {
        if (dayMode) {
            dayTab.setBackgroundColor(0xFFE8EAFF);
            weekTab.setBackgroundColor(0x00000000);
        } else {
            weekTab.setBackgroundColor(0xFFE8EAFF);
            dayTab.setBackgroundColor(0x00000000);
        }
    }

    // =========================================================
    //  构建 Day 模式报告
    // =========================================================

    private void buildDayReport() {
        // The day report reads day offset 0 from each source and bands the raw values of that one
        // day.
        dayData = new HealthData();
        dayData.hasData = false;
        dayData.profile = profileInfo.toString();
        // The period shows today's date on both sides because only one day is analysed.
        dayData.period = "分析周期：" + todayDate + " - " + todayDate;
        dayData.reportTime = "报告时间：" + reportTime;

        String sleepDuration = "";
        String sleepStatus = "";
        String deepRatio = "";
        String deepStatus = "";
        String stepStr = "";
        String stepStatus = "";
        String hrStr = "";
        String hrStatus = "";

        // 获取当天数据
        SleepBean sleepToday = SleepDataManager.getDayData(0);
        // A null SleepBean means no sleep record; in that case only the duration text is set, and
        // both status texts stay empty.
        boolean hasSleepData = (sleepToday != null);
        int sleepTotalMinutes = 0;
        int deepMinutes = 0;
        int deepPct = 0;
        int sleepHours = 0;

        // ---- 睡眠 ----
        if (hasSleepData) {
            sleepTotalMinutes = sleepToday.getTotalTime();
            deepMinutes = sleepToday.getDeepTime();
            // Hours come from integer division, so 419 minutes counts as 6 hours and falls in the
            // under-7 band. The score below uses fractional hours instead.
            sleepHours = sleepTotalMinutes / 60;
            if (sleepTotalMinutes > 0) {
                // The deep-sleep share is truncated to an integer and is left at 0 when total
                // sleep is 0. Worked example: 90 deep minutes of 420 gives 9000 / 420 = 21.4,
                // which becomes 21 and lands in the 20–25 band.
                deepPct = (int) ((deepMinutes * 100.0) / sleepTotalMinutes);
            }
            // Three bands are used: under 7, 7 to 9, and over 9 hours. Each band picks its own
            // format and status resource, with the hour count as the argument.
            if (sleepHours < 7) {
                sleepDuration = String.format(getString(R.string.m2), sleepHours);
                sleepStatus = getString(R.string.n2);
            } else if (sleepHours >= 7 && sleepHours <= 9) {
                sleepDuration = String.format(getString(R.string.q2), sleepHours);
                sleepStatus = getString(R.string.r2);
            } else if (sleepHours > 9) {
                sleepDuration = String.format(getString(R.string.u2), sleepHours);
                sleepStatus = getString(R.string.v2);
            }
        } else {
            sleepDuration = getString(R.string.k2);
        }
        dayData.sleepDuration = sleepDuration;
        dayData.sleepStatus = sleepStatus;

        // 深睡状态描述
        if (hasSleepData) {
            // Deep-sleep text is only produced when a sleep record exists. Without one, deepSleep
            // and its status stay empty strings.
            if (deepPct < 20) {
                deepRatio = String.format(getString(R.string.B2), deepPct);
                deepStatus = getString(R.string.C2);
            } else if (deepPct >= 20 && deepPct <= 25) {
                deepRatio = String.format(getString(R.string.F2), deepPct);
                deepStatus = getString(R.string.G2);
            } else if (deepPct > 25) {
                deepRatio = String.format(getString(R.string.J2), deepPct);
                deepStatus = getString(R.string.K2);
            }
        }
        dayData.deepSleep = deepRatio;
        dayData.deepSleepStatus = deepStatus;

        // ---- 步数 ----
        StepEntity stepEntity = StepDataManager.getStepEntityByDay(0);
        // A missing StepEntity and a present one with a count below 1 both end in the same no-data
        // text.
        boolean hasStepData = (stepEntity != null);
        int stepCount = 0;
        if (hasStepData) {
            stepCount = stepEntity.getStepCount();
            if (stepCount > 10000) {
                stepStr = String.format(getString(R.string.P2), stepCount);
                stepStatus = getString(R.string.Q2);
            } else if (stepCount >= 8000 && stepCount <= 10000) {
                stepStr = String.format(getString(R.string.b3), stepCount);
                stepStatus = getString(R.string.c3);
            } else if (stepCount >= 6000 && stepCount < 8000) {
                // This band also passes the shortfall to 8000. Worked example: 7200 steps gives
                // arguments 7200 and 800.
                stepStr = String.format(getString(R.string.X2), stepCount, 8000 - stepCount);
                stepStatus = getString(R.string.Y2);
            } else if (stepCount >= 1 && stepCount < 6000) {
                stepStr = String.format(getString(R.string.T2), stepCount, 6000);
                stepStatus = getString(R.string.U2);
            } else {
                // Reached when an entity exists but its count is zero or negative. The status
                // stays empty.
                stepStr = getString(R.string.N2);
            }
        } else {
            stepStr = getString(R.string.N2);
        }
        dayData.steps = stepStr;
        dayData.stepsStatus = stepStatus;

        // ---- 心率 ----
        List<HeartRate24HourEntity> hrList = DbHelper.getInstance().queryHeartRate24HourByDay(0);
        // Heart-rate data counts as present when the list is non-null and non-empty. Only the
        // first entity's average is read.
        boolean hasHeartRateData = (hrList != null && !hrList.isEmpty());
        int hrAvg = 0;
        if (hasHeartRateData) {
            hrAvg = hrList.get(0).getAvg();
            if (hrAvg > 0 && hrAvg < 50) {
                hrStr = String.format(getString(R.string.W1), hrAvg);
                hrStatus = getString(R.string.X1);
            } else if (hrAvg >= 50 && hrAvg <= 80) {
                hrStr = String.format(getString(R.string.a2), hrAvg);
                hrStatus = getString(R.string.b2);
            } else if (hrAvg >= 81 && hrAvg <= 100) {
                hrStr = String.format(getString(R.string.e2), hrAvg);
                hrStatus = getString(R.string.f2);
            } else if (hrAvg > 100) {
                hrStr = String.format(getString(R.string.S1), hrAvg);
                hrStatus = getString(R.string.T1);
            } else {
                // An average of 0 or less gets the no-data text, yet hasHeartRateData remains
                // true, so this still counts toward hasData.
                hrStr = getString(R.string.Q1);
            }
        } else {
            hrStr = getString(R.string.Q1);
        }
        dayData.heartRate = hrStr;
        dayData.heartRateStatus = hrStatus;

        // 判断是否有数据
        dayData.hasData = hasSleepData || hasStepData || hasHeartRateData;

        dayData.sleepTip = getString(R.string.i2);
        dayData.heartTip = getString(R.string.j2);

        // ---- 计算综合评分 ----
        int sleepScore = 0;
        int hrScore = 0;
        int stepScoreVal = 0;
        // Sleep hours and deep share are each turned into a 0–100 sub-score, and the two are
        // averaged. Worked example: 390 minutes gives 6.5 / 7 × 100 = 92, deep share 21 gives 100,
        // and (92 + 100) / 2 = 96.
        if (hasSleepData) {
            double sh = sleepTotalMinutes / 60.0;
            if (sh < 7) sleepScore = (int) Math.min(sh / 7 * 100, 100);
            else if (sh <= 9) sleepScore = 100;
            else sleepScore = 80;
            double dp = deepPct;
            int deepScore;
            if (dp < 20) deepScore = (int) Math.min(dp / 20 * 100, 100);
            else if (dp <= 25) deepScore = 100;
            else deepScore = 90;
            sleepScore = (sleepScore + deepScore) / 2;
        }
        // The heart-rate score requires a positive average, so an average of 0 leaves hrScore at 0
        // even though data exists.
        if (hasHeartRateData && hrAvg > 0) {
            if (hrAvg < 50) hrScore = 70;
            else if (hrAvg <= 80) hrScore = 100;
            else if (hrAvg <= 100) hrScore = 60;
            else hrScore = 30;
        }
        // Below 6000 steps, the score is proportional to 8000 steps with a floor of 10. Worked
        // example: 5000 steps gives 62, and an entity with 0 steps still gives 10.
        if (hasStepData) {
            if (stepCount >= 10000) stepScoreVal = 100;
            else if (stepCount >= 8000) stepScoreVal = 90;
            else if (stepCount >= 6000) stepScoreVal = 60;
            else stepScoreVal = Math.max((int) (stepCount / 8000.0 * 100), 10);
        }
        // Missing metrics contribute 0 but the sum is still divided by 3. Worked example: 96, 100
        // and 62 give 258 / 3 = 86.
        int finalScore = (sleepScore + hrScore + stepScoreVal) / 3;
        // The level uses cut-offs at 70 and 40, while the closing sentence uses a separate cut-off
        // at 60. A score of 65 therefore gets the top level wording but the "needs improvement"
        // sentence.
        String levelText = finalScore >= 70 ? "良好" : finalScore >= 40 ? "一般" : "需关注";
        String summaryText = finalScore >= 60
                ? "整体健康状况良好，继续保持。"
                : "部分指标有待改善，建议参考各项分析详情。";

        // Puts the total score, the level and each sub-score into one line, so the three
        // sub-scores can be checked against the total.
        dayData.summary = String.format(
                "综合健康评分 %d/100，健康状态：%s。睡眠 %d、心率 %d、活动 %d。%s",
                finalScore, levelText,
                sleepScore, hrScore, stepScoreVal,
                summaryText);

        // Uses the timestamp captured once in initTitle, so rebuilding on a tab click does not
        // change it.
        dayData.generateTimeText = "生成时间：" + generateTime;

        // 绑定到界面
        bindReport(dayData);
    }

    // =========================================================
    //  构建 Week 模式报告（近三日平均）
    // =========================================================

    private void buildWeekReport() {
        // The week report averages day offsets 0, -1 and -2. Each metric needs at least two days
        // with records before it is banded or scored.
        weekData = new HealthData();
        weekData.hasData = false;
        weekData.profile = profileInfo.toString();
        // The period runs from the date 48 hours ago to today, matching the three offsets read
        // below.
        weekData.period = "分析周期：" + startDate + " - " + todayDate;
        weekData.reportTime = "报告时间：" + reportTime;

        // ---- 睡眠 ----
        SleepBean s0 = SleepDataManager.getDayData(0);
        SleepBean s1 = SleepDataManager.getDayData(-1);
        SleepBean s2 = SleepDataManager.getDayData(-2);

        int sleepNodeCount = 0;
        if (s0 != null) sleepNodeCount++;
        if (s1 != null) sleepNodeCount++;
        if (s2 != null) sleepNodeCount++;
        // sleepEnough requires records on two of the three days. With only one day, the no-data
        // duration text is shown, and the sleep score and deep texts stay empty.
        boolean sleepEnough = sleepNodeCount >= 2;

        String sleepDuration = "";
        String sleepStatus = "";
        String deepSleep = "";
        String deepSleepStatus = "";

        // ---- 计算睡眠时间 ----
        int totalSleepMinutes = 0;
        int sleepValidDays = 0;
        if (s0 != null) {
            totalSleepMinutes += s0.getTotalTime();
            sleepValidDays++;
        }
        if (s1 != null) {
            totalSleepMinutes += s1.getTotalTime();
            sleepValidDays++;
        }
        if (s2 != null) {
            totalSleepMinutes += s2.getTotalTime();
            sleepValidDays++;
        }
        // The average divides only by days that have a record. Worked example: 420 and 480 minutes
        // with offset -2 missing gives 900 / 2 = 450.
        int avgSleepMinutes = sleepValidDays > 0 ? totalSleepMinutes / sleepValidDays : 0;

        if (sleepEnough) {
            // Integer hours again, so the 450-minute average above is 7 hours and lands in the 7–9
            // band.
            int avgH = avgSleepMinutes / 60;
            if (avgH < 7) {
                sleepDuration = String.format(getString(R.string.o2), avgH);
                sleepStatus = getString(R.string.p2);
            } else if (avgH >= 7 && avgH <= 9) {
                sleepDuration = String.format(getString(R.string.s2), avgH);
                sleepStatus = getString(R.string.t2);
            } else if (avgH > 9) {
                sleepDuration = String.format(getString(R.string.w2), avgH);
                sleepStatus = getString(R.string.x2);
            }
        } else {
            sleepDuration = getString(R.string.l2);
        }

        weekData.sleepDuration = sleepDuration;
        weekData.sleepStatus = sleepStatus;

        // ---- 深睡占比 ----
        int pctSum = 0;
        int pctValidDays = 0;
        if (s0 != null) {
            int total = s0.getTotalTime();
            int deep = s0.getDeepTime();
            // Each day's share is truncated before summing. A day with a total of 0 adds 0 but
            // still counts in the divisor, which pulls the average down.
            pctSum += total > 0 ? (int) ((deep * 100.0) / total) : 0;
            pctValidDays++;
        }
        if (s1 != null) {
            int total = s1.getTotalTime();
            int deep = s1.getDeepTime();
            pctSum += total > 0 ? (int) ((deep * 100.0) / total) : 0;
            pctValidDays++;
        }
        if (s2 != null) {
            int total = s2.getTotalTime();
            int deep = s2.getDeepTime();
            pctSum += total > 0 ? (int) ((deep * 100.0) / total) : 0;
            pctValidDays++;
        }
        // Worked example: per-day shares of 21, 18 and 24 sum to 63, and 63 / 3 = 21, which falls
        // in the 20–25 band.
        int avgDeepPct = pctValidDays > 0 ? pctSum / pctValidDays : 0;

        if (sleepEnough) {
            if (avgDeepPct < 20) {
                // The week formats also receive the reference bounds 20 and 25, unlike the day
                // formats, which only take the percentage.
                deepSleep = String.format(getString(R.string.D2), avgDeepPct, 20, 25);
                deepSleepStatus = getString(R.string.E2);
            } else if (avgDeepPct >= 20 && avgDeepPct <= 25) {
                deepSleep = String.format(getString(R.string.H2), avgDeepPct, 20, 25);
                deepSleepStatus = getString(R.string.I2);
            } else if (avgDeepPct > 25) {
                deepSleep = String.format(getString(R.string.L2), avgDeepPct, 25);
                deepSleepStatus = getString(R.string.M2);
            }
        }
        weekData.deepSleep = deepSleep;
        weekData.deepSleepStatus = deepSleepStatus;

        // ---- 步数 ----
        StepEntity st0 = StepDataManager.getStepEntityByDay(0);
        StepEntity st1 = StepDataManager.getStepEntityByDay(-1);
        StepEntity st2 = StepDataManager.getStepEntityByDay(-2);

        int stepNodeCount = 0;
        if (st0 != null) stepNodeCount++;
        if (st1 != null) stepNodeCount++;
        if (st2 != null) stepNodeCount++;
        // Two or more days with a StepEntity are required. An entity with 0 steps still counts as
        // a day and lowers the average.
        boolean stepEnough = stepNodeCount >= 2;

        String steps = "";
        String stepsStatus = "";

        int stepSum = 0;
        int stepValidDays = 0;
        if (st0 != null) {
            stepSum += st0.getStepCount();
            stepValidDays++;
        }
        if (st1 != null) {
            stepSum += st1.getStepCount();
            stepValidDays++;
        }
        if (st2 != null) {
            stepSum += st2.getStepCount();
            stepValidDays++;
        }
        // Worked example: 9000, 7000 and 5000 steps average to 21000 / 3 = 7000, so the 6000–8000
        // band gets arguments 7000, 6000 and 1000.
        int stepAvg = stepValidDays > 0 ? stepSum / stepValidDays : 0;

        if (stepEnough) {
            if (stepAvg > 10000) {
                steps = String.format(getString(R.string.R2), stepAvg, 8000, 10000);
                stepsStatus = getString(R.string.S2);
            } else if (stepAvg >= 8000 && stepAvg <= 10000) {
                steps = String.format(getString(R.string.d3), stepAvg, 8000, 10000);
                stepsStatus = getString(R.string.e3);
            } else if (stepAvg >= 6000 && stepAvg < 8000) {
                steps = String.format(getString(R.string.Z2), stepAvg, 6000, 8000 - stepAvg);
                stepsStatus = getString(R.string.a3);
            } else if (stepAvg >= 1 && stepAvg < 6000) {
                steps = String.format(getString(R.string.V2), stepAvg, 6000);
                stepsStatus = getString(R.string.W2);
            } else {
                steps = getString(R.string.O2);
            }
        } else {
            steps = getString(R.string.O2);
        }
        weekData.steps = steps;
        weekData.stepsStatus = stepsStatus;

        // ---- 心率 ----
        List<HeartRate24HourEntity> hr0 = DbHelper.getInstance().queryHeartRate24HourByDay(0);
        List<HeartRate24HourEntity> hr1 = DbHelper.getInstance().queryHeartRate24HourByDay(-1);
        List<HeartRate24HourEntity> hr2 = DbHelper.getInstance().queryHeartRate24HourByDay(-2);

        int hrSum = 0;
        int hrValidDays = 0;
        if (hr0 != null && !hr0.isEmpty()) {
            hrSum += hr0.get(0).getAvg();
            hrValidDays++;
        }
        if (hr1 != null && !hr1.isEmpty()) {
            hrSum += hr1.get(0).getAvg();
            hrValidDays++;
        }
        if (hr2 != null && !hr2.isEmpty()) {
            hrSum += hr2.get(0).getAvg();
            hrValidDays++;
        }
        // Only days whose list is non-empty count toward hrEnough. Each such day contributes the
        // first entity's average.
        boolean hrEnough = hrValidDays >= 2;

        int hrAvg = 0;
        if (hrEnough) {
            // Integer division. Worked example: 70 and 75 give 145 / 2 = 72, which falls in the
            // 50–80 band.
            hrAvg = hrSum / hrValidDays;
            if (hrAvg > 0 && hrAvg < 50) {
                weekData.heartRate = String.format(getString(R.string.Y1), hrAvg);
                weekData.heartRateStatus = getString(R.string.Z1);
            } else if (hrAvg >= 50 && hrAvg <= 80) {
                weekData.heartRate = String.format(getString(R.string.c2), hrAvg, 50, 80);
                weekData.heartRateStatus = getString(R.string.d2);
            } else if (hrAvg >= 81 && hrAvg <= 100) {
                weekData.heartRate = String.format(getString(R.string.g2), hrAvg, 50, 80);
                weekData.heartRateStatus = getString(R.string.h2);
            } else if (hrAvg > 100) {
                weekData.heartRate = String.format(getString(R.string.U1), hrAvg);
                weekData.heartRateStatus = getString(R.string.V1);
            } else {
                // An average of 0 or less gets the same no-data text as too few days, and the
                // status is cleared explicitly.
                weekData.heartRate = getString(R.string.R1);
                weekData.heartRateStatus = "";
            }
        } else {
            weekData.heartRate = getString(R.string.R1);
            weekData.heartRateStatus = "";
        }

        // ---- 综合数据判断 ----
        boolean hasAny = sleepEnough || stepEnough || hrEnough;
        // The content layout shows if any one metric reached the two-day minimum.
        weekData.hasData = hasAny;

        weekData.sleepTip = getString(R.string.i2);
        weekData.heartTip = getString(R.string.j2);

        // ---- 计算综合评分 ----
        int sleepScore = 0;
        int hrScore = 0;
        int stepScoreVal = 0;
        // The week score uses the same formulas as the day report, fed with the averages. Metrics
        // below the two-day minimum score 0.
        if (sleepEnough) {
            double sh = avgSleepMinutes / 60.0;
            if (sh < 7) sleepScore = (int) Math.min(sh / 7 * 100, 100);
            else if (sh <= 9) sleepScore = 100;
            else sleepScore = 80;
            double dp = avgDeepPct;
            int deepScore;
            if (dp < 20) deepScore = (int) Math.min(dp / 20 * 100, 100);
            else if (dp <= 25) deepScore = 100;
            else deepScore = 90;
            sleepScore = (sleepScore + deepScore) / 2;
        }
        if (hrEnough && hrAvg > 0) {
            if (hrAvg < 50) hrScore = 70;
            else if (hrAvg <= 80) hrScore = 100;
            else if (hrAvg <= 100) hrScore = 60;
            else hrScore = 30;
        }
        if (stepEnough) {
            if (stepAvg >= 10000) stepScoreVal = 100;
            else if (stepAvg >= 8000) stepScoreVal = 90;
            else if (stepAvg >= 6000) stepScoreVal = 60;
            else stepScoreVal = Math.max((int) (stepAvg / 8000.0 * 100), 10);
        }
        // The sum is still divided by 3 when some metrics are missing. Worked example: sleep 96,
        // with no heart or step data, gives 32.
        int finalScore = (sleepScore + hrScore + stepScoreVal) / 3;
        String levelText = finalScore >= 70 ? "良好" : finalScore >= 40 ? "一般" : "需关注";
        String summaryText = finalScore >= 60
                ? "整体健康状况良好，继续保持。"
                : "部分指标有待改善，建议参考各项分析详情。";

        weekData.summary = String.format(
                "综合健康评分 %d/100，健康状态：%s。睡眠 %d、心率 %d、活动 %d。%s",
                finalScore, levelText,
                sleepScore, hrScore, stepScoreVal,
                summaryText);

        weekData.generateTimeText = "生成时间：" + generateTime;

        // 绑定到界面
        bindReport(weekData);
    }

    // =========================================================
    //  将报告数据绑定到界面
    // =========================================================

    public final void bindReport(HealthData d) {
        // When there is no data, the method returns before any text view is set, so the hidden
        // content keeps whatever text was bound before.
        if (!d.hasData) {
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }

        contentLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);

        // The text views are looked up on every call rather than stored in fields, so this depends
        // only on the inflated layout being present.
        TextView tvPeriod = findViewById(R.id.W8);
        TextView tvProfile = findViewById(R.id.rc);
        TextView tvReportTime = findViewById(R.id.Wa);
        TextView tvSummary = findViewById(R.id.Ob);
        TextView tvSleepDuration = findViewById(R.id.sb);
        TextView tvSleepStatus = findViewById(R.id.rb);
        TextView tvDeepSleep = findViewById(R.id.f9);
        TextView tvDeepSleepStatus = findViewById(R.id.e9);
        TextView tvSteps = findViewById(R.id.Kb);
        TextView tvStepsStatus = findViewById(R.id.Lb);
        TextView tvHeartRate = findViewById(R.id.G9);
        TextView tvHeartRateStatus = findViewById(R.id.I9);
        TextView tvSleepTip = findViewById(R.id.Da);
        TextView tvHeartTip = findViewById(R.id.Ea);
        TextView tvGenerateTime = findViewById(R.id.C9);

        tvPeriod.setText(d.period);
        tvProfile.setText(d.profile);
        tvReportTime.setText(d.reportTime);
        tvSummary.setText(d.summary);
        tvSleepDuration.setText(d.sleepDuration);
        tvSleepStatus.setText(d.sleepStatus);
        tvDeepSleep.setText(d.deepSleep);
        tvDeepSleepStatus.setText(d.deepSleepStatus);
        tvSteps.setText(d.steps);
        tvStepsStatus.setText(d.stepsStatus);
        tvHeartRate.setText(d.heartRate);
        tvHeartRateStatus.setText(d.heartRateStatus);
        tvSleepTip.setText(d.sleepTip);
        tvHeartTip.setText(d.heartTip);
        tvGenerateTime.setText(d.generateTimeText);
    }

}
