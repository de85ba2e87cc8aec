/*
 * Maps pressure readings between the network PressureData bean and the stored PressureEntity,
 * plugging into BaseSingleParser through its hook methods. convert starts from the entity DbHelper
 * already holds for the same timestamp when there is one, and from builds a fresh bean back from
 * an entity. initConvertData fills an entity from a split text record whose time is relative to an
 * earlier entity, and appendFromDataSub supplies the single value taken from each bean.
 */
package com.valvivia.zmoofit.network.parser;

import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.PressureEntity;
import com.valvivia.zmoofit.network.bean.PressureData;

public class PressureParser extends BaseSingleParser<PressureData, PressureEntity> {

    @Override
    public Object[] appendFromDataSub(PressureData from) {
        // Only the pressure value goes into this array.
        return new Object[]{
                from.getValue(),
        };
    }

    @Override
    public PressureData buildFromData() {
        return new PressureData();
    }

    @Override
    public PressureEntity buildConvertData() {
        return new PressureEntity();
    }

    @Override
    public PressureEntity convert(PressureData data) {
        // Looking up by timestamp first means converting the same reading twice yields the stored
        // entity again rather than a second new one.
        PressureEntity entity = DbHelper.getInstance().getPressureByTime(data.getTimeStamp());
        if (entity == null) {
            entity = new PressureEntity();
        }
        entity.setPressureLevel(data.getValue());
        entity.setTimeStamp(data.getTimeStamp());
        entity.setDetails(data.getDetails());
        return entity;
    }

    @Override
    public PressureData from(PressureEntity pressureEntity) {
        PressureData data = new PressureData();
        data.setValue(pressureEntity.getPressureLevel());
        data.setTimeStamp(pressureEntity.getTimeStamp());
        data.setDetails(pressureEntity.getDetails());
        return data;
    }

    @Override
    public void initConvertData(PressureEntity object, PressureEntity top, String[] arr) {
        // arr[0] 为数值，arr[1] 为相对 top 时间戳的分钟偏移
        Integer pressure = Integer.parseInt(arr[0]);
        // Both parseInt calls throw NumberFormatException on non-numeric text, and arr needs at
        // least two elements.
        int mmStamp = Integer.parseInt(arr[1]);


        object.setDetails("");
        object.setPressureLevel(pressure);
        // The offset is in minutes, so it is scaled by 60: top at 1000 with arr[1] "5" gives 1300.
        object.setTimeStamp(top.getTimeStamp() + mmStamp * 60);
    }

    @Override
    public void initFromData(PressureData t2, PressureData from) {
        // Copies only the value; the timestamp and details of t2 stay as they were.
        t2.setValue(from.getValue());
    }

}
