/*
 * Packs a list of LED settings into fixed 5-byte entries and builds an 8-byte header that also
 * carries the entry count. Each entry starts with its own field length, then the function, a
 * colour bitmask, the time and the shot interval, each cast to one byte.
 */
package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.bean.MultiLedSetting;
import com.veldetra.sdk.bean.constans.LedColor;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.ByteUtil;

import java.util.List;

public class LedSettingMultiPackage extends BaseMultiPackage<List<MultiLedSetting>> {

    private final int LED_SETTING_PACKAGE_LEN = 5;
    private final int LED_SETTING_DATA_LEN = LED_SETTING_PACKAGE_LEN - 1;
    private final int HEAD_LEN = 8;

    public LedSettingMultiPackage(List<MultiLedSetting> data) {
        super(data);
    }

    @Override
    public byte[] createData(List<MultiLedSetting> data) {
        // The buffer is sized from the stored list, one 5-byte entry per setting.
        byte[] value = createDataCmd(LED_SETTING_PACKAGE_LEN * this.data.size());
        for (int i = 0; i < data.size(); i++) {
            MultiLedSetting multiLedSetting = data.get(i);
            boolean[] colorArray = new boolean[8];
            for (LedColor color : multiLedSetting.getLedColors()) {
                // Colour values index an 8-slot flag array, so each must lie in 0–7 or this write
                // throws. Repeated colours just set the same flag again.
                colorArray[color.getValue()] = true;
            }
            int colorInt = ByteUtil.booleansToInt(colorArray);
            value[i * LED_SETTING_PACKAGE_LEN] = (byte) LED_SETTING_DATA_LEN;
            value[i * LED_SETTING_PACKAGE_LEN + 1] = (byte) multiLedSetting.getLedFunction().getValue();
            value[i * LED_SETTING_PACKAGE_LEN + 2] = (byte) colorInt;
            value[i * LED_SETTING_PACKAGE_LEN + 3] = (byte) multiLedSetting.getTime();
            value[i * LED_SETTING_PACKAGE_LEN + 4] = (byte) multiLedSetting.getShotInterval();
        }
        return value;
    }

    @Override
    public byte[] createHeader(List<MultiLedSetting> data) {
        // An empty list yields no header at all, not a header with a zero count.
        if (data.size() == 0) {
            return new byte[0];
        }
        byte[] dataHeader = new byte[HEAD_LEN];
        int dataLen = LED_SETTING_PACKAGE_LEN * data.size();
        // Example: 2 settings give dataLen 10, so bytes 0–1 hold 16, bytes 5–6 hold 11 (the count
        // byte plus the entries) and byte 7 holds 2.
        System.arraycopy(ByteDataConvertUtil.intToBytes(6 + dataLen, 2), 0, dataHeader, 0, 2);
        dataHeader[2] = 1;
        System.arraycopy(ByteDataConvertUtil.intToBytes(30, 2), 0, dataHeader, 3, 2);
        System.arraycopy(ByteDataConvertUtil.intToBytes(1 + dataLen, 2), 0, dataHeader, 5, 2);
        dataHeader[7] = (byte) this.data.size();
        return dataHeader;
    }
}
