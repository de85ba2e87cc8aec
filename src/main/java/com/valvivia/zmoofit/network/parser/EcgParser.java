/*
 * ECG form of the daily packing, where each detail item reads value-minutes and the value is an
 * integer. convert reuses the entity stored at the same timestamp, and from copies value, time and
 * details back. The grouping step writes only each item's value and minute offset into the day's
 * details.
 */
package com.valvivia.zmoofit.network.parser;

import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.EcgEntity;
import com.valvivia.zmoofit.network.bean.EcgData;

public class EcgParser extends BaseSingleParser<EcgData, EcgEntity> {

    @Override
    public EcgEntity convert(EcgData data) {
        // A lookup by timestamp returns the stored entity when there is one; otherwise a fresh one
        // is created.
        EcgEntity entity = DbHelper.getInstance().getEcgByTime(data.getTimeStamp());
        if (entity == null) {
            entity = new EcgEntity();
        }
        entity.setValue(data.getValue());
        entity.setTimeStamp(data.getTimeStamp());
        entity.setDetails(data.getDetails());
        return entity;
    }

    @Override
    public EcgData from(EcgEntity entity) {
        EcgData data = new EcgData();

        data.setValue(entity.getValue());
        data.setTimeStamp(entity.getTimeStamp());
        data.setDetails(entity.getDetails());

        return data;
    }

    @Override
    public void initConvertData(EcgEntity data, EcgEntity origin, String[] subArray) {
        // Parsed as an integer, so "72-90" gives 72 at the origin time plus 5400 seconds; a
        // decimal value throws NumberFormatException.
        Integer value = Integer.parseInt(subArray[0]);
        int min = Integer.parseInt(subArray[1]);
        data.setDetails("");
        data.setValue(value);
        data.setTimeStamp(origin.getTimeStamp() + (min * 60));
    }

    @Override
    public Object[] appendFromDataSub(EcgData origin) {
        // Emits the value only; the minute offset is appended by the base class.
        return new Object[]{origin.getValue()};
    }

    @Override
    public void initFromData(EcgData data, EcgData origin) {
        data.setValue(origin.getValue());
    }

    @Override
    public EcgEntity buildConvertData() {
        return new EcgEntity();
    }

    @Override
    public EcgData buildFromData() {
        return new EcgData();
    }
}
