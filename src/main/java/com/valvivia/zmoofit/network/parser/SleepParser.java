/*
 * Maps sleep records between the network SleepData bean and the stored SleepEntity. convert starts
 * from the entity DbHelper already holds for the same timestamp, if any, and overwrites its
 * fields, while from builds a new SleepData from an entity. The two methods use the same field
 * pairing in opposite directions, so a bean converted and read back keeps its values.
 */
package com.valvivia.zmoofit.network.parser;

import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.SleepEntity;
import com.valvivia.zmoofit.network.bean.SleepData;

public class SleepParser extends BaseParser<SleepData, SleepEntity> {
    @Override
    public SleepEntity convert(SleepData sleepData) {
        SleepEntity entity = DbHelper.getInstance().getSleepByTime(sleepData.getTimeStamp());
        if (entity == null) {
            entity = new SleepEntity();
        }
        // from reads these entity fields back in exactly this pairing, so any change here must be
        // mirrored there.
        entity.setDeepSleep(sleepData.getTotal());
        entity.setLightSleep(sleepData.getDeep());
        entity.setAwake(sleepData.getLight());
        entity.setRem(sleepData.getAwake());
        entity.setTimeStamp(sleepData.getTimeStamp());
        entity.setDetails(sleepData.getDetails());
        entity.setScore(sleepData.getSmallSleep());
        return entity;
    }

    @Override
    public SleepData from(SleepEntity object) {
        SleepData sleepData = new SleepData();
        sleepData.setTotal(object.getDeepSleep());
        sleepData.setDeep(object.getLightSleep());
        sleepData.setLight(object.getAwake());
        sleepData.setAwake(object.getRem());
        sleepData.setTimeStamp(object.getTimeStamp());
        sleepData.setDetails(object.getDetails());
        // Score is checked for null first, so an entity without a score leaves smallSleep at
        // whatever new SleepData() gave it.
        if (object.getScore() != null){
            sleepData.setSmallSleep(object.getScore());
        }
        return sleepData;
    }
}
