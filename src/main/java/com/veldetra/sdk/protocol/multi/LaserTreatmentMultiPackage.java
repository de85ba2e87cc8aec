/*
 * Serializes a LaserTreatmentSetting into a payload and a 7-byte header. getDataLength sizes both:
 * createData allocates its buffer from it and createHeader writes it into the header, so the two
 * agree only while the item counts and lists stay unchanged between the calls.
 */
package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.bean.LaserTreatmentSetting;
import com.veldetra.sdk.util.ByteDataConvertUtil;

public class LaserTreatmentMultiPackage extends BaseMultiPackage<LaserTreatmentSetting>{

    private final int HEAD_LEN = 7;

    public LaserTreatmentMultiPackage(LaserTreatmentSetting data) {
        super(data);
    }

    private int getDataLength(){
        // Three fixed bytes (type, enable, time-item count) plus the date-item count byte make the
        // 4; each time item takes 4 bytes and each date item 5. Example: 2 time items and 1 date
        // item give 4 + 8 + 5 = 17.
        return 4 + data.getTimeItemCount()*4 + data.getDateItemCount()*5;
    }

    @Override
    public byte[] createData(LaserTreatmentSetting data) {
        byte[] value = createDataCmd(getDataLength());
        value[0] = (byte)data.getType().getValue();
        value[1] = (byte) (data.isEnable()?1:0);
        value[2] = (byte)data.getTimeItemCount();
        for(int i=0;i<data.getTimeItemCount();i++){
            LaserTreatmentSetting.TimeItem item = data.getTimeItemList().get(i);
            value[3+i*4] = (byte)item.hour;
            value[4+i*4] = (byte)item.minute;
            // Treatment time fills bytes 2–3 of each 4-byte time item, after the hour and minute
            // bytes.
            System.arraycopy(ByteDataConvertUtil.intToBytes(item.treatmentTime,2), 0, value, 5+i*4, 2);
        }

        // The date-item count byte sits right after the last time item, and date item i then
        // starts at index + 1 + i*5.
        int index = 3+data.getTimeItemCount()*4;
        value[index] = (byte)data.getDateItemCount();
        for(int i=0;i<data.getDateItemCount();i++){
            LaserTreatmentSetting.DateItem item = data.getDateItemList().get(i);
            System.arraycopy(ByteDataConvertUtil.intToBytes(item.year,2), 0, value, index+1+i*5, 2);
            value[index+3+i*5] = (byte)item.month;
            value[index+4+i*5] = (byte)item.day;
            value[index+5+i*5] = (byte)item.treatmentDay;
        }

        return value;
    }

    @Override
    public byte[] createHeader(LaserTreatmentSetting data) {
        byte[] dataHeader = new byte[HEAD_LEN];
        int dataLen = getDataLength();
        // Bytes 0–1 hold the data length plus 5, byte 2 is 1, bytes 3–4 hold the constant 37 and
        // bytes 5–6 hold the data length itself.
        System.arraycopy(ByteDataConvertUtil.intToBytes(5+dataLen, 2), 0, dataHeader, 0, 2);
        dataHeader[2] = 1;
        System.arraycopy(ByteDataConvertUtil.intToBytes(37, 2), 0, dataHeader, 3, 2);
        System.arraycopy(ByteDataConvertUtil.intToBytes(dataLen, 2), 0, dataHeader, 5, 2);
        return dataHeader;
    }

}
