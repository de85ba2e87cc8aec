/*
 * Encodes a list of custom blood sugar time periods as command 34. The eight-byte header holds the
 * content length, one command, the command id, the data length and the entry count. The payload
 * follows as one nine-byte record per list element. An empty list produces no header and an empty
 * payload, so getData returns zero bytes.
 */
package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.bean.BloodSugarCustomSetting;
import com.veldetra.sdk.util.ByteDataConvertUtil;

import java.util.List;

/**
 * 多数据包-设置自定义血糖时段record数据包
 */
public class BloodSugarCustomSettingMultiPackage extends BaseMultiPackage<List<BloodSugarCustomSetting>> {

    /**
     * This is the size of one record in the payload.
     */
    private final int BLOOD_SUGAR_CUSTOM_SETTING_PACKAGE_LEN = 9;//每个bean的数据长度
    private final int BLOOD_SUGAR_CUSTOM_SETTING_DATA_LEN = 4;
    private final int HEAD_LEN = 8;

    public BloodSugarCustomSettingMultiPackage(List<BloodSugarCustomSetting> dataBean) {
        super(dataBean);
    }

    @Override
    public byte[] createData(List<BloodSugarCustomSetting> dataBean) {
        // The array is sized from the stored list while the loop walks the argument; getData
        // passes the stored list, so both are the same.
        byte[] dataByte = createDataCmd(data.size() * BLOOD_SUGAR_CUSTOM_SETTING_PACKAGE_LEN);
        for (int i = 0; i < dataBean.size(); i++) {
            BloodSugarCustomSetting bloodSugarCustomSetting = dataBean.get(i);
            // Record i starts at 9 * i. Its fields are data length, id, enabled flag (1 or 0),
            // start hour, start minute, end hour, end minute, max value and min value, each cast
            // to one byte.
            int arrayIndex = BLOOD_SUGAR_CUSTOM_SETTING_PACKAGE_LEN * i;
            dataByte[arrayIndex] = (byte) bloodSugarCustomSetting.getBloodDataLength();
            dataByte[arrayIndex + 1] = (byte) bloodSugarCustomSetting.getId();
            dataByte[arrayIndex + 2] = (byte) (bloodSugarCustomSetting.isEnable() ? 1 : 0);
            dataByte[arrayIndex + 3] = (byte) bloodSugarCustomSetting.getStartHour();
            dataByte[arrayIndex + 4] = (byte) bloodSugarCustomSetting.getStartMinute();
            dataByte[arrayIndex + 5] = (byte) bloodSugarCustomSetting.getEndHour();
            dataByte[arrayIndex + 6] = (byte) bloodSugarCustomSetting.getEndMinute();
            dataByte[arrayIndex + 7] = (byte) bloodSugarCustomSetting.getMaxValue();
            dataByte[arrayIndex + 8] = (byte) bloodSugarCustomSetting.getMinValue();
        }
        return dataByte;
    }

    @Override
    public byte[] createHeader(List<BloodSugarCustomSetting> dataBean) {
        if (dataBean.size() == 0) {
            return new byte[0];
        }
        byte[] headCmd = new byte[8];
        // With 2 entries, param is 18 and the content length is 18 + 6 = 24, covering cmdNum, id,
        // data length, count byte and records; the data length is 19 because it counts the count
        // byte.
        int param = dataBean.size() * BLOOD_SUGAR_CUSTOM_SETTING_PACKAGE_LEN;
        int contentLen = param + 6;
        System.arraycopy(ByteDataConvertUtil.intToBytes(contentLen, 2), 0, headCmd, 0, 2);
        headCmd[2] = 1;//cmdNum
        final int dataLen = param + 1;//data len
        System.arraycopy(ByteDataConvertUtil.intToBytes(34, 2), 0, headCmd, 3, 2);
        System.arraycopy(ByteDataConvertUtil.intToBytes(dataLen, 2), 0, headCmd, 5, 2);
        headCmd[7] = (byte) data.size();
        return headCmd;
    }
}
