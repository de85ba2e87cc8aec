/*
 * Builds the same nine-byte weather records under the same command 0x04 as the plain weather
 * package. The difference is a fifteen-byte header that stores the first entry's year, month, day,
 * hour, minute and second as separate fields instead of an epoch timestamp. The entry count goes
 * in the header's last byte. An empty list produces an empty header.
 */
package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.bean.Weather;
import com.veldetra.sdk.util.ByteDataConvertUtil;

import java.util.List;

/**
 *
 * 更新天气并同步时间
 */
public class WeatherUpdateTimeMultiPackage extends BaseMultiPackage<List<Weather>> {

    private final int WEATHER_PACKAGE_LEN = 9;
    private final int WEATHER_DATA_LEN = 8;
    private final int HEAD_LEN = 15;

    public WeatherUpdateTimeMultiPackage(List<Weather> data) {
        super(data);
    }

    @Override
    public byte[] createData(List<Weather> data) {
        byte[] cmdData = createDataCmd(this.data.size() * WEATHER_PACKAGE_LEN);
        for (int i = 0; i < data.size(); i++) {
            Weather weather = data.get(i);
            // The record holds length 8, then the list index, then seven entry values, each
            // truncated to one byte.
            cmdData[i * WEATHER_PACKAGE_LEN] = 0x08;
            cmdData[i * WEATHER_PACKAGE_LEN + 1] = (byte) i;
            cmdData[i * WEATHER_PACKAGE_LEN + 2] = (byte) weather.getCode();
            cmdData[i * WEATHER_PACKAGE_LEN + 3] = (byte) weather.getTemperature();
            cmdData[i * WEATHER_PACKAGE_LEN + 4] = (byte) weather.getQuality();
            cmdData[i * WEATHER_PACKAGE_LEN + 5] = (byte) weather.getLow();
            cmdData[i * WEATHER_PACKAGE_LEN + 6] = (byte) weather.getMax();
            cmdData[i * WEATHER_PACKAGE_LEN + 7] = (byte) weather.getTmrLow();
            cmdData[i * WEATHER_PACKAGE_LEN + 8] = (byte) weather.getTmrMax();
        }
        return cmdData;
    }

    @Override
    public byte[] createHeader(List<Weather> data) {
        if (data.size() == 0){
            return new byte[0];
        }
        byte[] header = new byte[HEAD_LEN];
        int cmdDataLength = data.size() * WEATHER_PACKAGE_LEN;
        // Two entries give 18 data bytes, a package length of 31 and a data length field of 26.
        // The extra 8 in the data length covers the seven date bytes and the count byte.
        int packageLength = cmdDataLength + 13;
        //复制包长度
        System.arraycopy(ByteDataConvertUtil.intToBytes(packageLength, 2), 0, header, 0, 2);
        // 包类型
        header[2] = 0x01;
        // 指令编号
        System.arraycopy(ByteDataConvertUtil.intToBytes(0x04, 2),0, header, 3, 2);

        byte[] dataLenByte = ByteDataConvertUtil.intToBytes(cmdDataLength + 8, 2);
        System.arraycopy(dataLenByte, 0, header, 5, 2);

        Weather weather= data.get(0);
        // The year takes two bytes and the month is written as given, one-based, with no Calendar
        // conversion.
        System.arraycopy(ByteDataConvertUtil.intToBytes(weather.getYear(), 2),
                0, header, 7, 2);//年
        header[9] = (byte) weather.getMonth();
        header[10] = (byte) weather.getDay();
        header[11] = (byte) weather.getHour();
        header[12] = (byte) weather.getMinute();
        header[13] = (byte) weather.getSecond();
        header[14] = (byte) this.data.size();
        return header;
    }
}
