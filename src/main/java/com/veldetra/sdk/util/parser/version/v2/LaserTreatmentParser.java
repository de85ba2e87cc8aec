/*
 * Decodes a laser-treatment setting: a type byte and enable byte, a count of 4-byte time items,
 * then a count of 5-byte date items. The date section starts right after the last time item, so
 * its offset depends on the time count.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.bean.LaserTreatmentSetting;
import com.veldetra.sdk.bean.constans.LaserTreatmentEnum;
import com.veldetra.sdk.util.ByteDataConvertUtil;

/**
 * 激光治疗
 */
public class LaserTreatmentParser extends DataParser<LaserTreatmentSetting> {

    public LaserTreatmentParser(boolean isMainThread) {
        super(201, isMainThread);
    }

    public LaserTreatmentParser(boolean isMainThread, int day) {
        super(201, isMainThread, day);
    }

    @Override
    public LaserTreatmentSetting parseToData(byte[] bytes) {
        int index = 0;
        LaserTreatmentSetting laserTreatmentSetting = new LaserTreatmentSetting();

        laserTreatmentSetting.setType(LaserTreatmentEnum.getLaserTreatmentEnumByValue(bytes[index++]));
        // The setting is enabled only when the byte is exactly 1.
        laserTreatmentSetting.setEnable(bytes[index++] == 1);

        // The count is a signed Java byte, so the loop below runs only for counts 0 to 127.
        laserTreatmentSetting.setTimeItemCount(bytes[index++]);

        for (int i = 0; i < laserTreatmentSetting.getTimeItemCount(); i++) {
            LaserTreatmentSetting.TimeItem timeItem = new LaserTreatmentSetting.TimeItem();
            // Time item i sits at absolute offset 3 + 4i: hour, minute, then a two-byte treatment
            // time.
            timeItem.hour = ByteDataConvertUtil.bytesToInt(bytes, i * 4 + 3, 1);
            timeItem.minute = ByteDataConvertUtil.bytesToInt(bytes, i * 4 + 4, 1);
            timeItem.treatmentTime = ByteDataConvertUtil.bytesToInt(bytes, i * 4 + 5, 2);
            laserTreatmentSetting.getTimeItemList().add(timeItem);
        }
        // The time loop used absolute offsets and never advanced index, so index is recomputed
        // here. With 2 time items, the date count is at offset 11 and the date records start at 12
        // and 17.
        index = 3 + laserTreatmentSetting.getTimeItemCount() * 4;

        laserTreatmentSetting.setDateItemCount(bytes[index++]);
        for (int i = 0; i < laserTreatmentSetting.getDateItemCount(); i++) {
            LaserTreatmentSetting.DateItem dataItem = new LaserTreatmentSetting.DateItem();
            // Date item i takes 5 bytes from index + 5i: a two-byte year, then month, day and
            // treatmentDay.
            dataItem.year = ByteDataConvertUtil.bytesToInt(bytes, index + i * 5, 2);
            dataItem.month = ByteDataConvertUtil.bytesToInt(bytes, index + 2 + i * 5, 1);
            dataItem.day = ByteDataConvertUtil.bytesToInt(bytes, index + 3 + i * 5, 1);
            dataItem.treatmentDay = ByteDataConvertUtil.bytesToInt(bytes, index + 4 + i * 5, 1);
            laserTreatmentSetting.getDateItemList().add(dataItem);
        }
        return laserTreatmentSetting;
    }
}
