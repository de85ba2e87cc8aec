/*
 * Builds a health report screen from stored sleep, step and 24-hour heart-rate records plus the
 * user's profile, with a today view and a three-day view. initTitle captures formatted timestamps
 * and a profile line once, then loads today's analysis. The two tab listeners set in initData
 * switch a flag, recolour the tabs and rerun the matching loader. Each loader fills a fresh
 * HealthData with a value text and a level text per metric plus a combined score, then hands it to
 * showResult, which either shows the empty layout or writes every field into its text view.
 */
package com.valvivia.zmoofit.moudle.home.activity;

import android.graphics.Color;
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
 * State shared between methods is the set of strings captured in initTitle (timestamps and the
 * profile line), which both loaders reuse, and the two HealthData snapshots, which each load
 * replaces.
 */
public class HealthAnalysisActivity extends TitleActivity {

    public TextView todayTab;
    public TextView threeDayTab;
    public ImageView backButton;
    public LinearLayout contentLayout;
    public LinearLayout emptyLayout;
    /**
     * Starts true so the tab colours set by refreshTabs match the today report that initTitle
     * loads first.
     */
    public boolean isTodayTabSelected = true;
    public String nowTime;

    @Override
    public int getLayoutId() {
        return R.layout.I;
    }

    @Override
    public void initTitle() {
        // The millisecond clock is divided by 1000 because formatTimestamp is called with seconds
        // here. These strings are taken once, so later tab switches reuse the same date and time
        // texts rather than the current clock.
        nowTime = TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000, "yyyy-MM-dd HH:mm:ss");
        todayDate = TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000, "MM/dd");
        nowMinute = TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000, "yyyy-MM-dd HH:mm");
        // Subtracting 2 × 86400 seconds gives the date two days back, which starts the three-day
        // range that ends on todayDate.
        twoDaysAgoDate = TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000 - 86400 * 2, "MM/dd");
        PersonInfo personInfo = DataManager.getPersonInfo();
        int age = personInfo.getAge();
        String sex = getString(personInfo.getSex() == 0 ? R.string.U7 : R.string.V7);
        int height = personInfo.getHeight();
        int weight = personInfo.getWeight();
        // Body mass index is weight divided by the square of height after dividing height by 100.
        // Height 170 and weight 65 give 65 / 2.89 ≈ 22.5. A height of zero or below yields 0
        // instead of dividing by zero.
        float bmi = height <= 0 ? 0 : weight / ((height / 100f) * (height / 100f));

        personInfoText = String.format(getString(R.string.Yb), age, sex, height, weight, bmi);
        // Loading here calls showResult, which dereferences contentLayout and emptyLayout, so
        // initData must already have assigned those views when this runs.
        loadTodayAnalysis();
    }

    @Override
    public void initData() {
        // Views are looked up after the base call. The listeners below reload from storage on
        // every tab tap, so the metrics reflect current records while the captured time texts stay
        // fixed.
        super.initData();
        todayTab = findViewById(R.id.a8);
        threeDayTab = findViewById(R.id.c8);
        backButton = findViewById(R.id.q4);
        contentLayout = findViewById(R.id.P5);
        emptyLayout = findViewById(R.id.Q5);
        backButton.setOnClickListener(v -> finish());
        todayTab.setOnClickListener(v -> {
            isTodayTabSelected = true;
            refreshTabs();
            loadTodayAnalysis();
        });
        threeDayTab.setOnClickListener(v -> {
            isTodayTabSelected = false;
            refreshTabs();
            loadThreeDayAnalysis();
        });
        // Applies the initial highlight from isTodayTabSelected without loading data; the first
        // load comes from initTitle.
        refreshTabs();
    }

    /**
     * Builds today's report for day offset 0. Sleep length, deep-sleep share, steps and average
     * heart rate each become a value text and a level text through fixed bands, are then scored,
     * and the three scores are averaged into the summary. A metric with no record gets its no-data
     * text and a score of 0, and that 0 still counts in the three-way average.
     */
    public final void loadTodayAnalysis() {
        //数据
        todayData = new HealthData();
        todayData.hasData = false;
        todayData.personInfoText = personInfoText;
        // Today's range uses the same date as both start and end.
        todayData.dateText = String.format(getString(R.string.l), todayDate, todayDate);
        todayData.timeText = String.format(getString(R.string.p7), nowMinute);
        String sleepDurationText = "";
        String sleepLevelText = "";
        final SleepBean sleepBean = SleepDataManager.getDayData(0);
        // Sleep counts as present whenever a record exists for the day, even if its times are
        // zero.
        final boolean hasSleep = sleepBean != null;
        if (hasSleep) {
            // Integer division drops the remainder before banding against 7 and 9, so a total of
            // 539 gives 8 (middle band) and 419 gives 6 (low band). The score below divides by
            // 60.0 instead, so the same 419 scores 99.
            int sleepMin = sleepBean.getTotalTime() / 60;
            if (sleepMin < 7) {
                sleepDurationText = String.format(getString(R.string.m2), sleepMin);
                sleepLevelText = getString(R.string.n2);
            } else if (sleepMin >= 7 && sleepMin <= 9) {
                sleepDurationText = String.format(getString(R.string.q2), sleepMin);
                sleepLevelText = getString(R.string.r2);
            } else if (sleepMin > 9) {
                sleepDurationText = String.format(getString(R.string.u2), sleepMin);
                sleepLevelText = getString(R.string.v2);
            }
        } else {
            // Without a record only the duration text is set; the level text stays empty.
            sleepDurationText = getString(R.string.k2);
        }
        todayData.sleepDurationText = sleepDurationText;
        todayData.sleepLevelText = sleepLevelText;

        String deepSleepText = "";
        String deepSleepLevelText = "";
        if (hasSleep) {
            int totalSleepTime = sleepBean.getTotalTime();
            int deepSleepTime = sleepBean.getDeepTime();
            // The deep-sleep share of the total is truncated to an int, so 90 of 420 gives 21, the
            // 20–25 band. A zero total gives 0 instead of dividing by zero.
            int deepSleepPct = totalSleepTime <= 0 ? 0 : (int) (deepSleepTime * 100.0 / totalSleepTime);
            if (deepSleepPct < 20) {
                deepSleepText = String.format(getString(R.string.B2), deepSleepPct);
                deepSleepLevelText = getString(R.string.C2);
            } else if (deepSleepPct >= 20 && deepSleepPct <= 25) {
                deepSleepText = String.format(getString(R.string.F2), deepSleepPct);
                deepSleepLevelText = getString(R.string.G2);
            } else if (deepSleepPct > 25) {
                deepSleepText = String.format(getString(R.string.J2), deepSleepPct);
                deepSleepLevelText = getString(R.string.K2);
            }
        } else {
            // Unlike the duration row, the deep-sleep row also fills a level text when there is no
            // record.
            deepSleepText = getString(R.string.y2);
            deepSleepLevelText = getString(R.string.z2);
        }
        todayData.deepSleepText = deepSleepText;
        todayData.deepSleepLevelText = deepSleepLevelText;

        String stepsText = "";
        String stepsLevelText = "";
        final StepEntity stepEntity = StepDataManager.getStepEntityByDay(0);
        // A record with zero steps counts as no step data, so hasStep is false and the step score
        // stays 0.
        boolean hasStep = stepEntity != null && stepEntity.getStepCount() > 0;
        if (hasStep) {
            final int step = stepEntity.getStepCount();
            // The bands are above 10000, 8000–10000, 6000–7999 and 1–5999. In the 6000–7999 band
            // the text also receives the shortfall to 8000, so 7200 passes 800. In the lowest band
            // the text receives the 6000 target. Exactly 10000 lands in the second text band here
            // but scores 100 below.
            if (step > 10000) {
                stepsText = String.format(getString(R.string.P2), step);
                stepsLevelText = getString(R.string.Q2);
            } else if (step >= 8000 && step <= 10000) {
                stepsText = String.format(getString(R.string.b3), step);
                stepsLevelText = getString(R.string.c3);
            } else if (step >= 6000 && step < 8000) {
                stepsText = String.format(getString(R.string.X2), step, 8000 - step);
                stepsLevelText = getString(R.string.Y2);
            } else if (step >= 1 && step < 6000) {
                stepsText = String.format(getString(R.string.T2), step, 6000);
                stepsLevelText = getString(R.string.U2);
            } else {
                stepsText = getString(R.string.N2);
            }
        } else {
            stepsText = getString(R.string.N2);
        }
        todayData.stepsText = stepsText;
        todayData.stepsLevelText = stepsLevelText;

        String heartText = "";
        String heartLevelText = "";
        // Only the first entry of the day's list is used, through its getAvg value.
        List<HeartRate24HourEntity> heartRate24HourEntities = DbHelper.getInstance().queryHeartRate24HourByDay(0);
        boolean hasHeart = heartRate24HourEntities != null && !heartRate24HourEntities.isEmpty();
        int heartRate = 0;
        if (hasHeart) {
            heartRate = heartRate24HourEntities.get(0).getAvg();
            // The bands are 1–49, 50–80, 81–100 and above 100. An average of 0 or below falls
            // through to the no-data text, yet hasHeart stays true and still counts toward
            // hasData.
            if (heartRate > 0 && heartRate < 50) {
                heartText = String.format(getString(R.string.W1), heartRate);
                heartLevelText = getString(R.string.X1);
            } else if (heartRate >= 50 && heartRate <= 80) {
                heartText = String.format(getString(R.string.a2), heartRate);
                heartLevelText = getString(R.string.b2);
            } else if (heartRate >= 81 && heartRate <= 100) {
                heartText = String.format(getString(R.string.e2), heartRate);
                heartLevelText = getString(R.string.f2);
            } else if (heartRate > 100) {
                heartText = String.format(getString(R.string.S1), heartRate);
                heartLevelText = getString(R.string.T1);
            } else {
                heartText = getString(R.string.Q1);
            }
        } else {
            heartText = getString(R.string.Q1);
        }
        todayData.heartRateText = heartText;
        todayData.heartRateLevelText = heartLevelText;

        // The report is shown when at least one of the three metrics has data; otherwise
        // showResult switches to the empty layout.
        todayData.hasData = hasSleep || hasStep || hasHeart;
        todayData.legendText1 = getString(R.string.i2);
        todayData.legendText2 = getString(R.string.j2);

        int spo2Score = 0;
        int heartScore = 0;
        int stepsScore = 0;

        if (hasSleep) {
            int sleepScore;
            int deepSleepScore;
            // Below 7 the sleep score scales linearly toward 100, so 3.5 gives 50. From 7 to 9 it
            // is 100, and above 9 it is 80.
            double hours = sleepBean.getTotalTime() / 60.0;
            if (hours < 7) {
                sleepScore = (int) Math.min(hours / 7.0 * 100, 100);
            } else if (hours <= 9) {
                sleepScore = 100;
            } else {
                sleepScore = 80;
            }

            int totalSleepTime = sleepBean.getTotalTime();
            int deepSleepTime = sleepBean.getDeepTime();
            // Uses the same truncated percentage as the text above, held as a double. Below 20 it
            // scales toward 100, so 15 gives 75. From 20 to 25 it is 100, and above 25 it is 90.
            double deepPct = totalSleepTime <= 0 ? 0 : (int) (deepSleepTime * 100.0 / totalSleepTime);
            if (deepPct < 20) {
                deepSleepScore = (int) Math.min(deepPct / 20.0 * 100, 100);
            } else if (deepPct <= 25) {
                deepSleepScore = 100;
            } else {
                deepSleepScore = 90;
            }

            // This score is built only from the two sleep scores, as their integer mean; 99 and 75
            // give 87.
            spo2Score = (sleepScore + deepSleepScore) / 2;
        }

        // The heartRate > 0 guard keeps a zero or negative average at a score of 0 rather than the
        // under-50 score of 70.
        if (hasHeart && heartRate > 0) {
            if (heartRate < 50) {
                heartScore = 70;
            } else if (heartRate <= 80) {
                heartScore = 100;
            } else if (heartRate <= 100) {
                heartScore = 60;
            } else {
                heartScore = 30;
            }
        }

        if (hasStep) {
            int step = stepEntity.getStepCount();
            if (step >= 10000) {
                stepsScore = 100;
            } else if (step >= 8000) {
                stepsScore = 90;
            } else if (step >= 6000) {
                stepsScore = 60;
            } else {
                // Below 6000 the score is the share of 8000, with a floor of 10. 3000 steps give
                // 37, and 500 give 6, which is raised to 10.
                stepsScore = Math.max((int) (step / 8000.0 * 100), 10);
            }
        }

        // Integer mean over all three metrics, with missing ones counting as 0: 87 + 100 + 37 =
        // 224 gives 74.
        int overallScore = (spo2Score + heartScore + stepsScore) / 3;

        // The suggestion is chosen from three strings with cuts at 70 and 40, while the level
        // string uses a separate cut at 60. So 74 takes the first suggestion and the ba level, and
        // 50 takes the middle suggestion and the ca level.
        String suggestion = overallScore >= 70 ? getString(R.string.V9)
                : overallScore >= 40 ? getString(R.string.W9)
                    : getString(R.string.X9);
        String spo2Level = overallScore < 60 ? getString(R.string.ca)
                : getString(R.string.ba);

        // The argument order follows the placeholders of the aa format string: overall score,
        // suggestion, sleep score, heart score, step score, level.
        todayData.summaryText = String.format(getString(R.string.aa), overallScore, suggestion, spo2Score, heartScore, stepsScore, spo2Level);
        todayData.updateTimeText = String.format(getString(R.string.P1), nowTime);

        showResult(todayData);
    }

    /**
     * Builds the three-day report from day offsets 0, 1 and 2 with the same bands and scoring as
     * today's report. Each metric needs records on at least two of the three days before it
     * counts, and values are averaged over the days that have records.
     */
    public final void loadThreeDayAnalysis() {
        //数据
        threeDayData = new HealthData();
        threeDayData.hasData = false;
        threeDayData.personInfoText = personInfoText;
        threeDayData.dateText = String.format(getString(R.string.l), twoDaysAgoDate, todayDate);
        threeDayData.timeText = String.format(getString(R.string.p7), nowMinute);
        // Shared by the text sections and the score calculation below
        boolean hasSleep;
        int avgSleepMin;
        int deepSleepPct;
        boolean hasStep;
        int step;
        String sleepDurationText = "";
        String sleepLevelText = "";
        {
            final SleepBean today = SleepDataManager.getDayData(0);
            final SleepBean yesterday = SleepDataManager.getDayData(1);
            final SleepBean twoDaysAgo = SleepDataManager.getDayData(2);
            // Counts the days that have a record; two or more set hasSleep. The average below
            // still runs with a single day, but then only the no-data text is shown and the score
            // stays 0.
            hasSleep = (today != null ? 1 : 0) + (yesterday != null ? 1 : 0) + (twoDaysAgo != null ? 1 : 0) >= 2;
            avgSleepMin = 0;
            int sleepDays = 0;
            if (today != null) {
                avgSleepMin += today.getTotalTime();
                sleepDays++;
            }
            if (yesterday != null) {
                avgSleepMin += yesterday.getTotalTime();
                sleepDays++;
            }
            if (twoDaysAgo != null) {
                avgSleepMin += twoDaysAgo.getTotalTime();
                sleepDays++;
            }
            // Divides by the number of days with a record, not by 3, so totals of 480 and 420 with
            // a missing third day give 450.
            avgSleepMin = sleepDays > 0 ? avgSleepMin / sleepDays : 0;
            if (hasSleep) {
                // The text uses integer hours, so 450 gives 7, the middle band; the score later
                // uses 450 / 60.0 = 7.5.
                int sleepHours = avgSleepMin / 60;
                if (sleepHours < 7) {
                    sleepDurationText = String.format(getString(R.string.o2), sleepHours);
                    sleepLevelText = getString(R.string.p2);
                } else if (sleepHours >= 7 && sleepHours <= 9) {
                    sleepDurationText = String.format(getString(R.string.s2), sleepHours);
                    sleepLevelText = getString(R.string.t2);
                } else if (sleepHours > 9) {
                    sleepDurationText = String.format(getString(R.string.w2), sleepHours);
                    sleepLevelText = getString(R.string.x2);
                }
            } else {
                sleepDurationText = getString(R.string.l2);
            }
            threeDayData.sleepDurationText = sleepDurationText;
            threeDayData.sleepLevelText = sleepLevelText;

            String deepSleepText = "";
            String deepSleepLevelText = "";

            deepSleepPct = 0;
            if (today != null) {
                int totalSleepTime = today.getTotalTime();
                int deepSleepTime = today.getDeepTime();
                deepSleepPct = totalSleepTime <= 0 ? 0 : (int) (deepSleepTime * 100.0 / totalSleepTime);
            }
            if (yesterday != null) {
                int totalSleepTime = yesterday.getTotalTime();
                int deepSleepTime = yesterday.getDeepTime();
                deepSleepPct += totalSleepTime <= 0 ? 0 : (int) (deepSleepTime * 100.0 / totalSleepTime);
            }
            if (twoDaysAgo != null) {
                int totalSleepTime = twoDaysAgo.getTotalTime();
                int deepSleepTime = twoDaysAgo.getDeepTime();
                deepSleepPct += totalSleepTime <= 0 ? 0 : (int) (deepSleepTime * 100.0 / totalSleepTime);
            }
            // This averages each day's truncated percentage rather than pooling the totals. Days
            // at 21 and 18 give 39 / 2 = 19, the low band. A day with a zero total contributes 0
            // but is still counted.
            deepSleepPct = sleepDays > 0 ? deepSleepPct / sleepDays : 0;
            if (hasSleep) {
                if (deepSleepPct < 20) {
                    // Besides the value, the texts receive the 20 and 25 band limits, or only 25
                    // for the high band.
                    deepSleepText = String.format(getString(R.string.D2), deepSleepPct, 20, 25);
                    deepSleepLevelText = getString(R.string.E2);
                } else if (deepSleepPct >= 20 && deepSleepPct <= 25) {
                    deepSleepText = String.format(getString(R.string.H2), deepSleepPct, 20, 25);
                    deepSleepLevelText = getString(R.string.I2);
                } else if (deepSleepPct > 25) {
                    deepSleepText = String.format(getString(R.string.L2), deepSleepPct, 25);
                    deepSleepLevelText = getString(R.string.M2);
                }
            } else {
                deepSleepText = getString(R.string.A2);
            }
            threeDayData.deepSleepText = deepSleepText;
            threeDayData.deepSleepLevelText = deepSleepLevelText;
        }
        String stepsText = "";
        String stepsLevelText = "";
        {
            final StepEntity today = StepDataManager.getStepEntityByDay(0);
            final StepEntity yesterday = StepDataManager.getStepEntityByDay(1);
            final StepEntity twoDaysAgo = StepDataManager.getStepEntityByDay(2);
            // A day counts toward hasStep only with a positive count, but the average below
            // includes every day whose record exists, even at zero. For example, 9000, 7000 and a
            // stored 0 give hasStep true and an average of 16000 / 3 = 5333, the lowest band.
            hasStep = (today != null && today.getStepCount() > 0 ? 1 : 0) + (yesterday != null && yesterday.getStepCount() > 0 ? 1 : 0) + (twoDaysAgo != null && twoDaysAgo.getStepCount() > 0 ? 1 : 0) >= 2;
            step = 0;
            int days = 0;
            if (today != null) {
                step += today.getStepCount();
                days++;
            }
            if (yesterday != null) {
                step += yesterday.getStepCount();
                days++;
            }
            if (twoDaysAgo != null) {
                step += twoDaysAgo.getStepCount();
                days++;
            }
            step = days > 0 ? step / days : 0;
            if (hasStep) {
                if (step > 10000) {
                    stepsText = String.format(getString(R.string.R2), step, 8000, 10000);
                    stepsLevelText = getString(R.string.S2);
                } else if (step >= 8000 && step <= 10000) {
                    stepsText = String.format(getString(R.string.d3), step, 8000, 10000);
                    stepsLevelText = getString(R.string.e3);
                } else if (step >= 6000 && step < 8000) {
                    // The text receives the average, the 6000 lower limit and the shortfall to
                    // 8000.
                    stepsText = String.format(getString(R.string.Z2), step, 6000, 8000 - step);
                    stepsLevelText = getString(R.string.a3);
                } else if (step >= 1 && step < 6000) {
                    stepsText = String.format(getString(R.string.V2), step, 6000);
                    stepsLevelText = getString(R.string.W2);
                } else {
                    stepsText = getString(R.string.O2);
                }
            } else {
                stepsText = getString(R.string.O2);
            }
            threeDayData.stepsText = stepsText;
            threeDayData.stepsLevelText = stepsLevelText;
        }
        String heartText = "";
        String heartLevelText = "";
        {
            List<HeartRate24HourEntity> heartRate24HourEntities = DbHelper.getInstance().queryHeartRate24HourByDay(0);
            List<HeartRate24HourEntity> heartRate24HourEntitiesYesterday = DbHelper.getInstance().queryHeartRate24HourByDay(1);
            List<HeartRate24HourEntity> heartRate24HourEntitiesTwoDaysAgo = DbHelper.getInstance().queryHeartRate24HourByDay(2);
            int heartRate = 0;
            int days = 0;
            // Only a non-empty list counts as a day, and each contributes its first entry's getAvg
            // value.
            if (heartRate24HourEntities != null && !heartRate24HourEntities.isEmpty()) {
                heartRate = heartRate24HourEntities.get(0).getAvg();
                days++;
            }
            if (heartRate24HourEntitiesYesterday != null && !heartRate24HourEntitiesYesterday.isEmpty()) {
                days++;
                heartRate += heartRate24HourEntitiesYesterday.get(0).getAvg();
            }
            if (heartRate24HourEntitiesTwoDaysAgo != null && !heartRate24HourEntitiesTwoDaysAgo.isEmpty()) {
                days++;
                heartRate += heartRate24HourEntitiesTwoDaysAgo.get(0).getAvg();
            }
            // The division happens only when hasHeart holds. With fewer than two days heartRate
            // keeps a raw sum, which neither the texts nor the score read, since both check
            // hasHeart.
            boolean hasHeart = days >= 2;
            // Set here because hasHeart is local to this block; the sleep and step flags were
            // computed in the earlier blocks.
            threeDayData.hasData = hasSleep || hasStep || hasHeart;
            if (hasHeart) {
                // For example, 70 and 84 over two days give 77, the 50–80 band.
                heartRate = heartRate / days;
                if (heartRate > 0 && heartRate < 50) {
                    heartText = String.format(getString(R.string.Y1), heartRate);
                    heartLevelText = getString(R.string.Z1);
                } else if (heartRate >= 50 && heartRate <= 80) {
                    heartText = String.format(getString(R.string.c2), heartRate, 50, 80);
                    heartLevelText = getString(R.string.d2);
                } else if (heartRate >= 81 && heartRate <= 100) {
                    heartText = String.format(getString(R.string.g2), heartRate, 50, 80);
                    heartLevelText = getString(R.string.h2);
                } else if (heartRate > 100) {
                    heartText = String.format(getString(R.string.U1), heartRate);
                    heartLevelText = getString(R.string.V1);
                } else {
                    heartText = getString(R.string.R1);
                }
            } else {
                heartText = getString(R.string.R1);
            }
            threeDayData.heartRateText = heartText;
            threeDayData.heartRateLevelText = heartLevelText;

            threeDayData.legendText1 = getString(R.string.i2);
            threeDayData.legendText2 = getString(R.string.j2);

            int spo2Score = 0;
            int heartScore = 0;
            int stepsScore = 0;

            if (hasSleep) {
                int sleepScore;
                int deepSleepScore;
                // Same scoring as today's report, applied to the averaged values. An average of
                // 450 gives 7.5 and scores 100, and a 19 percent average deep share scores 95, so
                // the combined sleep score is 97.
                double hours = avgSleepMin / 60.0;
                if (hours < 7) {
                    sleepScore = (int) Math.min(hours / 7.0 * 100, 100);
                } else if (hours <= 9) {
                    sleepScore = 100;
                } else {
                    sleepScore = 80;
                }

                if (deepSleepPct < 20) {
                    deepSleepScore = (int) Math.min(deepSleepPct / 20.0 * 100, 100);
                } else if (deepSleepPct <= 25) {
                    deepSleepScore = 100;
                } else {
                    deepSleepScore = 90;
                }

                spo2Score = (sleepScore + deepSleepScore) / 2;
            }

            if (hasHeart && heartRate > 0) {
                if (heartRate < 50) {
                    heartScore = 70;
                } else if (heartRate <= 80) {
                    heartScore = 100;
                } else if (heartRate <= 100) {
                    heartScore = 60;
                } else {
                    heartScore = 30;
                }
            }

            if (hasStep) {
                if (step >= 10000) {
                    stepsScore = 100;
                } else if (step >= 8000) {
                    stepsScore = 90;
                } else if (step >= 6000) {
                    stepsScore = 60;
                } else {
                    // With the 5333 average from the example above, this gives 66.
                    stepsScore = Math.max((int) (step / 8000.0 * 100), 10);
                }
            }

            int overallScore = (spo2Score + heartScore + stepsScore) / 3;

            String suggestion = overallScore >= 70 ? getString(R.string.V9)
                    : overallScore >= 40 ? getString(R.string.W9)
                        : getString(R.string.X9);
            String spo2Level = overallScore < 60 ? getString(R.string.ca)
                    : getString(R.string.ba);

            threeDayData.summaryText = String.format(getString(R.string.aa), overallScore, suggestion, spo2Score, heartScore, stepsScore, spo2Level);
            threeDayData.updateTimeText = String.format(getString(R.string.P1), nowTime);

            // Display happens inside the heart block because the scores depend on hasHeart and
            // heartRate, which are declared there.
            showResult(threeDayData);
        }
    }

    /**
     * Renders one HealthData. When hasData is false it only swaps to the empty layout and leaves
     * the text views holding whatever they showed before. Otherwise it looks the views up on each
     * call and copies every field into them.
     */
    public final void showResult(HealthData data) {
        //没有数据的切换
        if (!data.hasData) {
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }

        contentLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);

        TextView dateText = findViewById(R.id.W8);
        TextView personInfoText = findViewById(R.id.rc);
        TextView timeText = findViewById(R.id.Wa);
        TextView summaryText = findViewById(R.id.Ob);
        TextView sleepText = findViewById(R.id.sb);
        TextView sleepLText = findViewById(R.id.rb);
        TextView deepSleepText = findViewById(R.id.f9);
        TextView deepSleepLText = findViewById(R.id.e9);

        TextView stepsText = findViewById(R.id.Kb);
        TextView stepsLText = findViewById(R.id.Lb);

        TextView restHeartTextView = findViewById(R.id.G9);
        TextView restHeartLTextView = findViewById(R.id.I9);

        TextView progressLabel1 = findViewById(R.id.Da);
        TextView progressLabel2 = findViewById(R.id.Ea);

        TextView timeTextView = findViewById(R.id.C9);


        dateText.setText(data.dateText);
        personInfoText.setText(data.personInfoText);
        timeText.setText(data.timeText);
        summaryText.setText(data.summaryText);

        sleepText.setText(data.sleepDurationText);
        sleepLText.setText(data.sleepLevelText);
        deepSleepText.setText(data.deepSleepText);
        deepSleepLText.setText(data.deepSleepLevelText);

        stepsText.setText(data.stepsText);
        stepsLText.setText(data.stepsLevelText);

        restHeartTextView.setText(data.heartRateText);
        restHeartLTextView.setText(data.heartRateLevelText);

        progressLabel1.setText(data.legendText1);
        progressLabel2.setText(data.legendText2);

        timeTextView.setText(data.updateTimeText);
    }

    /**
     * Gives the selected tab a fixed opaque background colour and clears the other tab's
     * background; nothing but the backgrounds changes.
     */
    public final void refreshTabs() {
        if (isTodayTabSelected) {
            todayTab.setBackgroundColor(0xFFE8EAFF);
            threeDayTab.setBackgroundColor(Color.TRANSPARENT);
        } else {
            threeDayTab.setBackgroundColor(0xFFE8EAFF);
            todayTab.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Captured once in initTitle and reused by both loaders for the date range and the time lines.
     */
    public String todayDate;
    public String twoDaysAgoDate;
    public String nowMinute;
    public String personInfoText;

    /**
     * Each load replaces the matching snapshot before passing it to showResult.
     */
    public HealthData todayData;
    public HealthData threeDayData;

    /**
     * Plain holder of ready-formatted texts for one report. A new instance starts with hasData
     * false and null texts, and hasData decides whether showResult shows the texts or the empty
     * layout.
     */
    public static class HealthData {
        public boolean hasData = false;
        public String dateText;
        public String personInfoText;
        public String timeText;
        public String summaryText;
        public String sleepDurationText;
        public String sleepLevelText;
        public String deepSleepText;
        public String deepSleepLevelText;
        public String stepsText;
        public String stepsLevelText;
        public String heartRateText;
        public String heartRateLevelText;
        public String legendText1;
        public String legendText2;
        public String updateTimeText;
    }
}
