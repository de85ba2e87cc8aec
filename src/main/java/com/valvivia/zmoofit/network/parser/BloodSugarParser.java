/*
 * Blood sugar form of the daily packing, where each detail item reads value-minutes and the value
 * is a float. convert reuses the entity stored at the same timestamp. from also copies details,
 * but the grouping step never reads them: it rebuilds the details from each item's value and time.
 */
package com.valvivia.zmoofit.network.parser;

import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.BloodSugarEntity;
import com.valvivia.zmoofit.network.bean.BloodSugarData;

public class BloodSugarParser extends BaseSingleParser<BloodSugarData, BloodSugarEntity> {
    @Override
    public BloodSugarEntity convert(BloodSugarData data) {
        // A lookup by timestamp reuses the stored entity, or a new one is made when none is found.
        BloodSugarEntity entity = DbHelper.getInstance().getBloodSugarByTime(data.getTimeStamp());
        if (entity == null) {
            entity = new BloodSugarEntity();
        }
        entity.setGlucose(data.getValue());
        entity.setTimeStamp(data.getTimeStamp());
        entity.setDetails(data.getDetails());
        return entity;
    }

    @Override
    public BloodSugarData from(BloodSugarEntity entity) {
        BloodSugarData data = new BloodSugarData();

        data.setValue(entity.getGlucose());
        data.setTimeStamp(entity.getTimeStamp());
        data.setDetails(entity.getDetails());

        return data;
    }

    @Override
    public void initConvertData(BloodSugarEntity data, BloodSugarEntity origin, String[] subArray) {
        // Parsed as a float, so "5.6-480" gives glucose 5.6 at the origin time plus 28800 seconds;
        // a missing field throws ArrayIndexOutOfBoundsException.
        Float value = Float.parseFloat(subArray[0]);
        int min = Integer.parseInt(subArray[1]);
        data.setDetails("");
        data.setGlucose(value);
        data.setTimeStamp(origin.getTimeStamp() + (min * 60));
    }

    @Override
    public Object[] appendFromDataSub(BloodSugarData origin) {
        // Only the value is emitted; the base class appends the minute offset, giving items such
        // as "5.6-480".
        return new Object[]{origin.getValue()};
    }

    @Override
    public void initFromData(BloodSugarData data, BloodSugarData origin) {
        data.setValue(origin.getValue());
    }

    @Override
    public BloodSugarEntity buildConvertData() {
        return new BloodSugarEntity();
    }

    @Override
    public BloodSugarData buildFromData() {
        return new BloodSugarData();
    }
}
