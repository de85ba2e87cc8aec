/*
 * Maps step records between the network StepData bean and the stored StepEntity, reusing the
 * entity DbHelper holds for the same timestamp. convert stores the bean's distance twice: raw in
 * one entity field, and converted by m2Miles, by way of m2Yds, to a one-decimal figure in another.
 * from reads the raw copy back, so the distance survives a round trip unchanged.
 */
package com.valvivia.zmoofit.network.parser;

import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.StepEntity;
import com.valvivia.zmoofit.network.bean.StepData;
import com.valvivia.zmoofit.util.StringUtil;

public class StepParser extends BaseParser<StepData, StepEntity> {
    @Override
    public StepEntity convert(StepData stepData) {
        StepEntity entity = DbHelper.getInstance().getStepByTime(stepData.getTimeStamp());
        if (entity == null) {
            entity = new StepEntity();
        }
        // from reverses this same field pairing, so the two methods must change together.
        entity.setStepCount(stepData.getSteps());
        entity.setStepType(stepData.getCalories());
        entity.setCalories(stepData.getDistance());
        // The cast drops any fraction before conversion, so 999.9 is treated as 999.
        entity.setDistance(m2Miles((int) stepData.getDistance()));
        entity.setTimeStamp(stepData.getTimeStamp());
        entity.setDetails(stepData.getDetails());
        return entity;
    }

    @Override
    public StepData from(StepEntity stepEntity) {
        StepData stepData = new StepData();
        stepData.setSteps(stepEntity.getStepCount());
        // getStepType() must be non-null here, since intValue() is called on it.
        stepData.setCalories(stepEntity.getStepType().intValue());
        stepData.setDistance(stepEntity.getCalories());
        stepData.setTimeStamp(stepEntity.getTimeStamp());
        stepData.setDetails(stepEntity.getDetails());
        return stepData;
    }

    private float m2KmAnt(int meter) {
        return Float.parseFloat(StringUtil.format("%.1f", Math.floor(meter / 100) / 10.0));
    }

    // 米转英里，保留一位小数
    private float m2Miles(int meter) {
        // Worked through for 1000 m: m2Yds gives 1090 yards, under 1760, so v = 1090/176/10.0 =
        // 0.6 and i = (1090 % 176)/18/100.0 = 34/18/100.0 = 0.01, giving 0.61, which the final
        // floor to tenths turns into 0.6.
        double result;
        int yard = (int) m2Yds(meter);
        if (yard < 1760) {
            float v = (float) (0 + yard / 176 / 10.0);
            double i = yard % 176 / 18 / 100.0;

            result = v + i;
        } else {
            // From 1760 yards up the value is cut to tenths: 5000 m gives 5450 yards, y10 = 30, v
            // = 3, i = 0.0, result 3.0.
            int y10 = (int) (yard / 1760.00 * 10);
            float v = 0 + y10 / 10;
            double i = y10 % 10 / 10.0;
            result = v + i;
        }
        return (Float.parseFloat(StringUtil.format("%.1f", Math.floor((float) result * 10.0F) / 10.0)));
    }

    private float m2Yds(int meter) {
        // meter * 109 is an int product before the float division, so 1000 gives 1090.0.
        return meter * 109 / 100f;
    }
}
