/*
 * Body temperature form of the daily packing, where each detail item reads value-minutes and the
 * value is a float. convert reuses the entity stored at the same timestamp and copies in the
 * value, time and details. from maps them back onto a new network object. The grouping step
 * rebuilds the details from each item's value and its offset from midnight.
 */
package com.valvivia.zmoofit.network.parser;

import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.BodyTemperatureEntity;
import com.valvivia.zmoofit.network.bean.TemperatureData;

public class BodyTemperatureParser extends BaseSingleParser<TemperatureData, BodyTemperatureEntity> {

    @Override
    public BodyTemperatureEntity convert(TemperatureData data) {
        // A lookup by timestamp returns the stored entity when there is one; otherwise a fresh one
        // is created.
        BodyTemperatureEntity entity = DbHelper.getInstance().getBodyTemperatureByTime(data.getTimeStamp());
        if (entity == null) {
            entity = new BodyTemperatureEntity();
        }
        entity.setTemperature(data.getValue());
        entity.setTimeStamp(data.getTimeStamp());
        entity.setDetails(data.getDetails());
        return entity;
    }

    @Override
    public TemperatureData from(BodyTemperatureEntity entity) {
        TemperatureData data = new TemperatureData();

        data.setValue(entity.getTemperature());
        data.setTimeStamp(entity.getTimeStamp());
        data.setDetails(entity.getDetails());

        return data;
    }

    @Override
    public void initConvertData(BodyTemperatureEntity data, BodyTemperatureEntity origin, String[] subArray) {
        // Parsed as a float, so "36.5-720" gives 36.5 at the origin time plus 43200 seconds;
        // details are set to empty on the new entity.
        Float value = Float.parseFloat(subArray[0]);
        int min = Integer.parseInt(subArray[1]);
        data.setDetails("");
        data.setTemperature(value);
        data.setTimeStamp(origin.getTimeStamp() + (min * 60));
    }

    @Override
    public Object[] appendFromDataSub(TemperatureData origin) {
        // Emits the value only, so grouped items look like "36.5-720".
        return new Object[]{origin.getValue()};
    }

    @Override
    public void initFromData(TemperatureData data, TemperatureData origin) {
        data.setValue(origin.getValue());
    }

    @Override
    public BodyTemperatureEntity buildConvertData() {
        return new BodyTemperatureEntity();
    }

    @Override
    public TemperatureData buildFromData() {
        return new TemperatureData();
    }
}
