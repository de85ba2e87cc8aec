/*
 * Decodes the header of a sport GPS record for command code 204. It holds a 1-byte id and a 4-byte
 * sport data length, followed by the start date-time and sport type only when that length is
 * positive.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.bean.SportGpsData;
import com.veldetra.sdk.util.ByteDataConvertUtil;

public class SportGPSDataParser extends DataParser<SportGpsData> {

  public SportGPSDataParser(boolean interval) {
    super(204, interval);
  }
  public SportGPSDataParser(boolean interval, int shift) {
    super(204, interval, shift);
  }

  @Override public SportGpsData parseToData(byte[] bytes) {
    SportGpsData sportGpsData = new SportGpsData();
    int id = ByteDataConvertUtil.bytesToInt(bytes,0,1);
    int sportDataLength = ByteDataConvertUtil.bytesToInt(bytes,1,4);    //运动数据包长度
    sportGpsData.setId(id);
    sportGpsData.setSportDataLength(sportDataLength);

    // A zero length leaves the date and type fields unset. Byte 9, between the day and hour
    // fields, is not read.
    if(sportDataLength > 0){
      int startYear = ByteDataConvertUtil.bytesToInt(bytes,5,2);
      int startMonth = ByteDataConvertUtil.bytesToInt(bytes,7,1);
      int startDay = ByteDataConvertUtil.bytesToInt(bytes,8,1);
      int startHour = ByteDataConvertUtil.bytesToInt(bytes,10,1);
      int startMinute = ByteDataConvertUtil.bytesToInt(bytes,11,1);
      int startSecond = ByteDataConvertUtil.bytesToInt(bytes,12,1);
      int sportType = ByteDataConvertUtil.bytesToInt(bytes,13,1);

      sportGpsData.setStartYear(startYear);
      sportGpsData.setStartMonth(startMonth);
      sportGpsData.setStartDay(startDay);
      sportGpsData.setStartHour(startHour);
      sportGpsData.setStartMinute(startMinute);
      sportGpsData.setStartSecond(startSecond);
      sportGpsData.setSportType(sportType);
    }
    return sportGpsData;
  }
}
