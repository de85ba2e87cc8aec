/*
 * Blood oxygen form of the daily packing, where each detail item reads value-minutes and the value
 * is an integer. convert reuses the entity stored at the same timestamp and overwrites its fields,
 * and from copies value, time and details back. In the grouping step only the value and time of
 * each item are written into the day's details.
 */
package com.valvivia.zmoofit.network.parser;

import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.BloodOxygenEntity;
import com.valvivia.zmoofit.network.bean.BloodOxygenData;

public class BoParser extends BaseSingleParser<BloodOxygenData, BloodOxygenEntity> {


    @Override
    public BloodOxygenEntity convert(BloodOxygenData originData) {
        // A lookup by timestamp returns the stored entity when there is one; otherwise a fresh one
        // is created.
        BloodOxygenEntity entity = DbHelper.getInstance().getBloodOxygenByTime(originData.getTimeStamp());
        if (entity == null) {
            entity = new BloodOxygenEntity();
        }
        entity.setValue(originData.getValue());
        entity.setTimeStamp(originData.getTimeStamp());
        entity.setDetails(originData.getDetails());
        return entity;
    }

    @Override
    public BloodOxygenData from(BloodOxygenEntity entity) {
        BloodOxygenData data = new BloodOxygenData();

        data.setValue(entity.getValue());
        data.setTimeStamp(entity.getTimeStamp());
        data.setDetails(entity.getDetails());

        return data;
    }

    @Override
    public void initConvertData(BloodOxygenEntity data, BloodOxygenEntity origin, String[] subArray) {
        // Parsed as an integer, so "98-30" gives 98 at the origin time plus 1800 seconds, and a
        // decimal value such as "97.5" throws NumberFormatException.
        Integer value = Integer.parseInt(subArray[0]);
        int min = Integer.parseInt(subArray[1]);
        data.setDetails("");
        data.setValue(value);
        data.setTimeStamp(origin.getTimeStamp() + (min * 60));
    }

    @Override
    public Object[] appendFromDataSub(BloodOxygenData data) {
        // Emits the single value; the base class adds the minute offset after it.
        return new Object[]{data.getValue()};
    }

    @Override
    public void initFromData(BloodOxygenData data, BloodOxygenData origin) {
        data.setValue(origin.getValue());
    }

    @Override
    public BloodOxygenEntity buildConvertData() {
        return new BloodOxygenEntity();
    }

    @Override
    public BloodOxygenData buildFromData() {
        return new BloodOxygenData();
    }
}
