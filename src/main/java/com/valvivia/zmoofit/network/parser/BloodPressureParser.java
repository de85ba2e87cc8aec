/*
 * Blood pressure form of the daily packing, where each detail item reads
 * systolic-diastolic-minutes. convert reuses the entity stored at the same timestamp and
 * overwrites its fields. from copies only the two pressures and the time, and the grouping step
 * rebuilds the details.
 */
package com.valvivia.zmoofit.network.parser;

import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.BloodPressureEntity;
import com.valvivia.zmoofit.network.bean.BloodPressureData;

public class BloodPressureParser extends BaseSingleParser<BloodPressureData, BloodPressureEntity> {
    @Override
    public BloodPressureEntity convert(BloodPressureData data) {
        // A lookup by timestamp returns the stored entity when there is one; otherwise a new one
        // is made.
        BloodPressureEntity entity = DbHelper.getInstance().getBloodPressureByTime(data.getTimeStamp());
        if (entity == null) {
            entity = new BloodPressureEntity();
        }
        entity.setSystolic(data.getSbp());
        entity.setDiastolic(data.getDbp());
        entity.setTimeStamp(data.getTimeStamp());
        entity.setDetails(data.getDetails());
        return entity;
    }

    @Override
    public BloodPressureData from(BloodPressureEntity entity) {
        BloodPressureData data = new BloodPressureData();
        data.setSbp(entity.getSystolic());
        data.setDbp(entity.getDiastolic());
        data.setTimeStamp(entity.getTimeStamp());
        return data;
    }

    /**
     * Expands one item: "120-80-65" with a midnight origin gives systolic 120 and diastolic 80 at
     * the origin time plus 3900 seconds. Details are set to empty on the new entity. Fewer than
     * three fields throws ArrayIndexOutOfBoundsException, and text that is not a number throws
     * NumberFormatException.
     */
    @Override
    public void initConvertData(BloodPressureEntity data, BloodPressureEntity origin, String[] subArray) {
        int systolic = Integer.parseInt(subArray[0]);
        int diastolic = Integer.parseInt(subArray[1]);
        int min = Integer.parseInt(subArray[2]);
        data.setDetails("");
        data.setDiastolic(diastolic);
        data.setSystolic(systolic);
        data.setTimeStamp(origin.getTimeStamp() + (min * 60));

    }

    @Override
    public void initFromData(BloodPressureData data, BloodPressureData origin) {
        data.setSbp(origin.getSbp());
        data.setDbp(origin.getDbp());
    }

    @Override
    public Object[] appendFromDataSub(BloodPressureData origin) {
        // The order must match initConvertData, systolic first and then diastolic, with the minute
        // offset added after them by the base class.
        return new Object[]{origin.getSbp(), origin.getDbp()};
    }

    @Override
    public BloodPressureEntity buildConvertData() {
        return new BloodPressureEntity();
    }

    @Override
    public BloodPressureData buildFromData() {
        return new BloodPressureData();
    }
}
