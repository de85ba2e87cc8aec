/*
 * Encodes a list of weather entries as a twelve-byte header plus one nine-byte record per entry,
 * under command 0x04. The header's timestamp comes only from the first entry, converted through
 * Calendar to epoch seconds in the default time zone. The entry count is stored in the header's
 * last byte. Each record is tagged with its list position rather than with a value taken from the
 * entry.
 */
package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.bean.Weather;
import com.veldetra.sdk.util.ByteDataConvertUtil;

import java.util.Calendar;
import java.util.List;

/**
 *
 * 天气
 */
public class WeatherMultiPackage extends BaseMultiPackage<List<Weather>> {

    private final int WEATHER_PACKAGE_LEN = 9;
    private final int WEATHER_DATA_LEN = 8;
    private final int HEAD_LEN = 12;

    public WeatherMultiPackage(List<Weather> data) {
        super(data);
    }

    @Override
    public byte[] createData(List<Weather> data) {
        byte[] cmdData = createDataCmd(this.data.size() * WEATHER_PACKAGE_LEN);
        for (int i = 0; i < data.size(); i++) {
            Weather weather = data.get(i);
            // The record holds length 8, then the position index, code, current temperature,
            // quality, today's low and high, and tomorrow's low and high. Each value is cut to one
            // byte, so negative temperatures go out as two's complement.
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
        // An empty list gives an empty header, and the data.get(0) below relies on this check.
        if (data.size() == 0){
            return new byte[0];
        }
        byte[] header = new byte[HEAD_LEN];
        int cmdDataLength = data.size() * WEATHER_PACKAGE_LEN;
        //长度= 头部长度+ data数据长度
        int packageLength = HEAD_LEN + cmdDataLength;
        //复制包长度
        System.arraycopy(ByteDataConvertUtil.intToBytes(packageLength, 2), 0, header, 0, 2);
        // 包类型
        header[2] = 0x01;
        // 指令编号
        System.arraycopy(ByteDataConvertUtil.intToBytes(0x04, 2),0, header, 3, 2);

        byte[] dataLenByte = ByteDataConvertUtil.intToBytes(cmdDataLength + 5, 2);
        System.arraycopy(dataLenByte, 0, header, 5, 2);

        Weather weather= data.get(0);
        header[11] = (byte) this.data.size();
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, hence the minus one. Dividing by 1000 turns milliseconds
        // into seconds and drops the milliseconds field that set leaves as it was.
        calendar.set(weather.getYear(),weather.getMonth()-1, weather.getDay(),
                weather.getHour(), weather.getMinute(), weather.getSecond());
        System.arraycopy(ByteDataConvertUtil.LongToBin(calendar.getTimeInMillis() / 1000, 4),0, header, 7, 4);
        return header;
    }
}
