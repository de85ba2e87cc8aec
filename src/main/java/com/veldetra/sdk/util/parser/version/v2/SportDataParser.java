/*
 * Decodes one sport-session record into a SportData. A fixed 32-byte header gives the start and
 * end date-times, the sport type, heart rate, duration, steps, calories and distance. An optional
 * block then holds a 2-byte GPS length at offset 32 and that many GPS bytes. parseGpsData turns
 * those bytes into timed coordinate lists, and any bytes after the GPS block go to parseXiaoCeData
 * as extended statistics. Both helpers write into the SportData that parseToData creates. The
 * start date must be set before parseGpsData runs, because GPS timestamps are computed from it.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.bean.SportData;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.LogUtil;
import com.veldetra.sdk.util.TimeUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SportDataParser extends DataParser<SportData> {

  public SportDataParser(boolean interval) {
    super(CmdConstant.SYNC_SPORT, interval);
  }

  public SportDataParser(boolean interval, int shift) {
    super(CmdConstant.SYNC_SPORT, interval, shift);
  }

  /**
   * The fixed header is read by absolute offset. Bytes 4 and 20 lie between the date and time
   * fields and are not read. Every record must hold at least 32 bytes.
   */
  @Override public SportData parseToData(byte[] bytes) {
    int startYear = ByteDataConvertUtil.bytesToInt(bytes, 0, 2);//开始年
    int startMonth = ByteDataConvertUtil.bytesToInt(bytes, 2, 1);//开始月
    int startDay = ByteDataConvertUtil.bytesToInt(bytes, 3, 1);//开始日
    int startHour = ByteDataConvertUtil.bytesToInt(bytes, 5, 1);//开始时
    int startMinute = ByteDataConvertUtil.bytesToInt(bytes, 6, 1);//开始分
    int startSecond = ByteDataConvertUtil.bytesToInt(bytes, 7, 1);//开始秒

    int endYear = ByteDataConvertUtil.bytesToInt(bytes, 16, 2);//结束年
    int endMonth = ByteDataConvertUtil.bytesToInt(bytes, 18, 1);//结束月
    int endDay = ByteDataConvertUtil.bytesToInt(bytes, 19, 1);//结束日
    int endHour = ByteDataConvertUtil.bytesToInt(bytes, 21, 1);//结束时
    int endMinute = ByteDataConvertUtil.bytesToInt(bytes, 22, 1);//结束分
    int endSecond = ByteDataConvertUtil.bytesToInt(bytes, 23, 1);//结束秒

    int sportType = ByteDataConvertUtil.bytesToInt(bytes, 8, 1);//运动的类型
    int sportHR = ByteDataConvertUtil.bytesToInt(bytes, 9, 1);//运动心率
    int sportTime = ByteDataConvertUtil.bytesToInt(bytes, 10, 2);//运动时间
    int sportStep = ByteDataConvertUtil.bytesToInt(bytes, 12, 4);//运动的步数
    int sportCalories = ByteDataConvertUtil.bytesToInt(bytes, 24, 4);//运动的卡路里
    int sportDistance = ByteDataConvertUtil.bytesToInt(bytes, 28, 4);//运动的距离
    SportData sportData = new SportData();
    // One Calendar in the default time zone turns both date-times into epoch milliseconds.
    Calendar calendar = Calendar.getInstance();
    // The six-field set calls below never touch milliseconds, so clearing them here keeps both
    // timestamps on whole seconds for the start and the end.
    calendar.set(Calendar.MILLISECOND, 0);
    // Calendar months are zero-based while the record stores 1 to 12, hence the minus one.
    calendar.set(startYear, startMonth - 1, startDay, startHour, startMinute, startSecond);
    sportData.setStartDateTime(
        new SportData.Time(startYear, startMonth, startDay, startHour, startMinute, startSecond));
    sportData.setStartDate(calendar.getTime().getTime());
    // The same calendar is reused, and start was already read into SportData, so overwriting it
    // here is harmless.
    calendar.set(endYear, endMonth - 1, endDay, endHour, endMinute, endSecond);
    sportData.setEndDate(calendar.getTime().getTime());
    sportData.setEndDateTime(
        new SportData.Time(endYear, endMonth, endDay, endHour, endMinute, endSecond));
    sportData.setSportType(sportType);
    sportData.setSportHR(sportHR);
    sportData.setSportTime(sportTime);
    sportData.setSportStep(sportStep);
    sportData.setSportCalories(sportCalories);
    sportData.setSportDistance(sportDistance);
    // Offset 34 is the 32-byte header plus the 2-byte GPS length, so shorter records end after the
    // header.
    if (bytes.length >= 34) {
      int gpsDataLength = ByteDataConvertUtil.bytesToInt(bytes, 32, 2); //gps数据的长度
      // The strict comparison requires at least one byte after the GPS block. For example, with
      // 120 bytes and gpsDataLength 20, the GPS block ends at 54 and the 66 bytes from 54 onward
      // become expandBytes.
      if (gpsDataLength + 2 + 32 < bytes.length) {
          LogUtil.d("解析gps数据长度:" +gpsDataLength + "  开始时间:"+  sportData.getStartDate() + " 解析时间" +TimeUtil.formatTime(new Date(sportData.getStartDate()), "yyyy/MM/dd HH:mm:ss") + "数据长度:" + bytes.length);
          byte[] expandBytes = new byte[bytes.length - (34) - gpsDataLength];
          System.arraycopy(bytes, gpsDataLength + 2 + 32, expandBytes, 0, expandBytes.length);
        parseXiaoCeData(expandBytes, sportData);
      }
      // The GPS block starts with a 1-byte point interval and a 2-byte group count. The remaining
      // gpsDataLength minus 3 bytes start at offset 37 and end exactly at 34 plus gpsDataLength,
      // which the length check keeps in bounds.
      if (gpsDataLength >= 3 && gpsDataLength + 2 + 32 <= bytes.length) {
        int timeInterval = ByteDataConvertUtil.bytesToInt(bytes, 34, 1);
        int groupNumber = ByteDataConvertUtil.bytesToInt(bytes, 35, 2);
        byte[] gpsBytes = new byte[gpsDataLength-3];
        System.arraycopy(bytes, 32 + 2 + 1 + 2, gpsBytes, 0, gpsBytes.length);
        parseGpsData(gpsBytes, sportData, timeInterval, groupNumber);
      }
    }

    return sportData;
  }

  /**
   * Each group is a 12-byte header followed by 4 bytes per point. The header holds a 2-byte second
   * offset from the session start, a 4-byte base latitude, a 4-byte base longitude and a 2-byte
   * point count. Parsing stops at the first group that does not fit, and groups already parsed are
   * kept.
   */
  private void parseGpsData(byte[] gpsBytes, SportData data, int timeInterval, int groupNumber) {
      LogUtil.d("解析gps数据长度:" +gpsBytes.length + "  开始时间:"+  data.getStartDate() + " 解析时间" +TimeUtil.formatTime(new Date(data.getStartDate()), "yyyy/MM/dd HH:mm:ss") + "数据长度:" + groupNumber);
    int index = 0;
    // The base coordinates use sign-magnitude with the top bit as the sign. For example, a raw
    // value of 2147483653 is above 2^31 and becomes -(2147483653 - 2147483648) = -5.
    long max31Int = (long) Math.pow(2, 31);
    for (int i = 0; i < groupNumber; i++) {
      if (index + 12 > gpsBytes.length) {
        break;
      }
      List<SportData.SportGps> list = new ArrayList<>();
      int secondInterval = ByteDataConvertUtil.bytesToInt(gpsBytes, index, 2);
      // The group start is in epoch milliseconds, and the second offset is widened to long before
      // scaling.
      long startTimeStamp = data.getStartDate() + (secondInterval * 1000L);
      LogUtil.d("开始时间" +  TimeUtil.formatTime(new Date(data.getStartDate()), "yyyy/MM/dd HH:mm:ss")+ " 间隔时间:" + secondInterval);
      long latitudeInt =
          ByteDataConvertUtil.byteToLong(new byte[] { gpsBytes[index + 2], gpsBytes[index + 3], gpsBytes[index + 4], gpsBytes[index + 5] });
      if (latitudeInt > max31Int) {// 最高位为符号位，置位时转为负数
        latitudeInt = -(latitudeInt - max31Int);
      }
      long longitudeInt =
          ByteDataConvertUtil.byteToLong(new byte[]{gpsBytes[index + 6], gpsBytes[index + 7], gpsBytes[index + 8], gpsBytes[index + 9]});
      if (longitudeInt > max31Int) {// 最高位为符号位，置位时转为负数
        longitudeInt = -(longitudeInt - max31Int);
      }

      int pointNumber = ByteDataConvertUtil.bytesToInt(gpsBytes, index + 10, 2);
      // A point count that runs past the buffer ends parsing rather than reading a partial group.
      if (index + 12 + (pointNumber * 4) > gpsBytes.length) {
        break;
      }
      for (int j = 0; j < pointNumber; j++) {
        int deltaLatitude = ByteDataConvertUtil.bytesToInt(gpsBytes, index + 12 + (j * 4), 2);
        int deltaLongitude = ByteDataConvertUtil.bytesToInt(gpsBytes, index + 14 + (j * 4), 2);
        // The 2-byte deltas use the same sign-magnitude rule. For example, 32778 becomes -10.
        if (deltaLatitude > 32768) {// 最高位为符号位，置位时转为负数
          deltaLatitude = -(deltaLatitude - 32768);
        }
        if (deltaLongitude > 32768) {// 最高位为符号位，置位时转为负数
          deltaLongitude = -(deltaLongitude - 32768);
        }
        long latitude;
        // The delta is applied to the magnitude and the sign is reapplied afterwards. For example,
        // a base of -5000000 with delta 10 gives -5000010. A base of exactly 0 takes the else
        // branch and yields the negated delta.
        if (latitudeInt > 0) {
          latitude = latitudeInt + deltaLatitude;
        } else {
          latitude = -(Math.abs(latitudeInt) + deltaLatitude);
        }
        long longitude;
        if (longitudeInt > 0) {
          longitude = longitudeInt + deltaLongitude;
        } else {
          longitude = -(Math.abs(longitudeInt) + deltaLongitude);
        }

        // Integer coordinates are scaled down by 1,000,000. For example, 31234567 becomes
        // 31.234567.
        double dLatitude = new BigDecimal(String.valueOf(latitude)).doubleValue() / 1000000.0;
        double dLongitude = new BigDecimal(String.valueOf(longitude)).doubleValue() / 1000000.0;
        SportData.SportGps sportGps = new SportData.SportGps();
        // Point j is timestamped at the group start plus j intervals. startTimeStamp stores that
        // moment in seconds, while timeOffset stores the offset from the group start in
        // milliseconds. For example, with interval 5 and j = 3, timeOffset is 15000.
        long pointTimeStamp =
            (j * timeInterval * 1000L) + startTimeStamp;
        sportGps.startTimeStamp = pointTimeStamp / 1000L;
        sportGps.timeOffset = j * timeInterval * 1000;
        sportGps.latitude = dLatitude;
        sportGps.longitude = dLongitude;
        list.add(sportGps);
      }
      // A group with zero points adds no list.
      if (!list.isEmpty()) data.addGpsList(list);
      // Advancing by the header and the point bytes puts index at the next group's header.
      index += 12;
      index += (pointNumber * 4);
    }
  }

  /**
   * The extended block needs 63 bytes, because its last field ends at offset 63. Shorter blocks
   * leave SportData without ExpandData.
   */
  private void parseXiaoCeData(byte[] bytes, SportData sportData) {
    if (bytes.length < 63) {
      return;
    }
    SportData.ExpandData expandData = new SportData.ExpandData();
    expandData.avgHeartRate = ByteDataConvertUtil.bytesToInt(bytes, 0, 1);
    expandData.maxHeartRate = ByteDataConvertUtil.bytesToInt(bytes, 1, 1);
    expandData.minHeartRate = ByteDataConvertUtil.bytesToInt(bytes, 2, 1);
    expandData.avgStepFreq = ByteDataConvertUtil.bytesToInt(bytes, 3, 2);
    expandData.stepFreq = ByteDataConvertUtil.bytesToInt(bytes, 5, 2);
    expandData.maxFreq = ByteDataConvertUtil.bytesToInt(bytes, 7, 2);
    expandData.minFreq = ByteDataConvertUtil.bytesToInt(bytes, 9, 2);
    expandData.avgStepStride = ByteDataConvertUtil.bytesToInt(bytes, 11, 2);
    expandData.stepStride = ByteDataConvertUtil.bytesToInt(bytes, 13, 2);
    expandData.maxStride = ByteDataConvertUtil.bytesToInt(bytes, 15, 2);
    expandData.minStride = ByteDataConvertUtil.bytesToInt(bytes, 17, 2);
    expandData.avgSpeedPace = ByteDataConvertUtil.bytesToInt(bytes, 19, 2);
    expandData.speedPace = ByteDataConvertUtil.bytesToInt(bytes, 21, 2);
    expandData.maxSpeedPace = ByteDataConvertUtil.bytesToInt(bytes, 23, 2);
    expandData.minSpeedPace = ByteDataConvertUtil.bytesToInt(bytes, 25, 2);
    expandData.avgSpeed = ByteDataConvertUtil.bytesToInt(bytes, 27, 2);
    expandData.speed = ByteDataConvertUtil.bytesToInt(bytes, 29, 2);
    expandData.maxSpeed = ByteDataConvertUtil.bytesToInt(bytes, 31, 2);
    expandData.minSpeed = ByteDataConvertUtil.bytesToInt(bytes, 33, 2);
    int flag;
    // Each altitude-type value is preceded by a 1-byte sign flag. A raw 0 keeps the value positive
    // and any other byte negates it. For example, flag byte 1 followed by 120 gives -120.
    flag = ByteDataConvertUtil.bytesToInt(bytes, 35, 1) ==  0? 1 : 0;
    expandData.altitude = ByteDataConvertUtil.bytesToInt(bytes, 36, 2);
    expandData.altitude = flag == 0 ? - expandData.altitude : expandData.altitude;
    flag = ByteDataConvertUtil.bytesToInt(bytes, 38, 1) ==  0? 1 : 0;
    expandData.maxAltitude = ByteDataConvertUtil.bytesToInt(bytes, 39, 2);
    expandData.maxAltitude = flag == 0 ? - expandData.maxAltitude : expandData.maxAltitude;
    flag = ByteDataConvertUtil.bytesToInt(bytes, 41, 1) ==  0? 1 : 0;
    expandData.minAltitude = ByteDataConvertUtil.bytesToInt(bytes, 42, 2);
    expandData.minAltitude = flag == 0 ? - expandData.minAltitude : expandData.minAltitude;
    flag = ByteDataConvertUtil.bytesToInt(bytes, 44, 1) ==  0? 1 : 0;
    expandData.climbHeight = ByteDataConvertUtil.bytesToInt(bytes, 45, 2);
    expandData.climbHeight = flag == 0 ? - expandData.climbHeight : expandData.climbHeight;
    flag = ByteDataConvertUtil.bytesToInt(bytes, 47, 1) ==  0? 1 : 0;
    expandData.climbTotalUpHeight = ByteDataConvertUtil.bytesToInt(bytes, 48, 2);
    expandData.climbTotalUpHeight = flag == 0 ? - expandData.climbTotalUpHeight: expandData.climbTotalUpHeight;
    flag = ByteDataConvertUtil.bytesToInt(bytes, 50, 1) ==  0? 1 : 0;
    expandData.climbTotalDownHeight = ByteDataConvertUtil.bytesToInt(bytes, 51, 2);
    expandData.climbTotalDownHeight = flag == 0 ? - expandData.climbTotalDownHeight : expandData.climbTotalDownHeight;
    // Five 2-byte durations at offsets 53 to 61 close the block, and they carry no sign flag.
    expandData.warmUpTime = ByteDataConvertUtil.bytesToInt(bytes, 53, 2);
    expandData.fatBurningTime = ByteDataConvertUtil.bytesToInt(bytes, 55, 2);
    expandData.aerobicEnduranceTime = ByteDataConvertUtil.bytesToInt(bytes, 57, 2);
    expandData.anaerobicToleranceTime = ByteDataConvertUtil.bytesToInt(bytes, 59, 2);
    expandData.limitTime = ByteDataConvertUtil.bytesToInt(bytes, 61, 2);
    sportData.setExpandData(expandData);
  }
}
