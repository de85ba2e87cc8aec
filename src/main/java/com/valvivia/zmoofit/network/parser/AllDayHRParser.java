/*
 * Maps between network heart rate records and 24-hour heart rate database entities in both
 * directions. convert first asks DbHelper for an entity stored at the same timestamp and
 * overwrites its fields, so a repeated record refills that same object instead of producing a
 * second one. from always builds a new network object. The class extends BaseParser directly, so
 * its list forms do no splitting or day grouping of details.
 */
package com.valvivia.zmoofit.network.parser;

import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.HeartRate24HourEntity;
import com.valvivia.zmoofit.network.bean.HeartRateData;

public class AllDayHRParser extends BaseParser<HeartRateData, HeartRate24HourEntity> {
    @Override
    public HeartRate24HourEntity convert(HeartRateData originData) {
        // When the lookup finds nothing, a fresh entity is made; either way the same five fields
        // are set below.
        HeartRate24HourEntity entity = DbHelper.getInstance().getHeartRate24HourByTime(originData.getTimeStamp());
        if (entity == null) {
            entity = new HeartRate24HourEntity();
        }
        entity.setAvg(originData.getAvg());
        entity.setMax(originData.getMax());
        entity.setMin(originData.getMin());
        entity.setTimeStamp(originData.getTimeStamp());
        entity.setDetails(originData.getDetails());
        return entity;
    }

    @Override
    public HeartRateData from(HeartRate24HourEntity entity) {
        HeartRateData heartRate24HourEntity = new HeartRateData();
        heartRate24HourEntity.setAvg(entity.getAvg());
        heartRate24HourEntity.setMax(entity.getMax());
        heartRate24HourEntity.setMin(entity.getMin());
        heartRate24HourEntity.setTimeStamp(entity.getTimeStamp());
        heartRate24HourEntity.setDetails(entity.getDetails());
        return heartRate24HourEntity;
    }
}
