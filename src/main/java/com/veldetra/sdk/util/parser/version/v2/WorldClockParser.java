/*
 * Decodes a world clock list into city entries. The first byte gives the count, and each entry
 * holds a 1-byte id, a 2-byte time zone, a 1-byte name length and the name bytes. len is a running
 * cursor that each entry advances past its own bytes.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.bean.WorldClock;
import com.veldetra.sdk.util.ByteDataConvertUtil;

import java.util.ArrayList;
import java.util.List;

public class WorldClockParser extends DataParser<WorldClock> {

  public WorldClockParser(boolean interval) {
    super(201, interval);
  }
  public WorldClockParser(boolean interval, int shift) {
    super(201, interval, shift);
  }

  /**
   * 1个字节：条目件数
   * 每个条目结构如下:
   * 1byte :城市唯一标识
   * 2byte :时区
   * 1byte :名字长度
   * 名字长度个字节：名字
   */
  @Override public WorldClock parseToData(byte[] bytes) {
    WorldClock worldClock = new WorldClock();
    int cityCount = ByteDataConvertUtil.bytesToInt(bytes,0,1);
    List<WorldClock.CityInfo> cityInfoList = new ArrayList<>();
    int len = 1;
    for(int i=0;i<cityCount;i++){
      int cityUid = ByteDataConvertUtil.bytesToInt(bytes, len, 1);
      WorldClock.CityInfo cityInfo = new WorldClock.CityInfo();
      cityInfo.id = cityUid;
      int timeZone = ByteDataConvertUtil.bytesToInt(bytes,len+1,2);//时区
      // The time zone is sign-magnitude with the top bit as the sign. For example, 32828 becomes
      // -60, and a raw 32768 becomes 0.
      if(timeZone >= 32768){
        timeZone = timeZone - 32768;
        timeZone = -timeZone;
      }
      cityInfo.timeZone = timeZone;
      int nameLength =  ByteDataConvertUtil.bytesToInt(bytes,len+3,1);//名字长度
      // The cursor skips the 4 header bytes (id, time zone and name length) to reach the name.
      len = len + 3 +1;
      byte[] nameByte = new byte[nameLength];
      System.arraycopy(bytes,len,nameByte,0,nameLength);
      // The name is decoded with the platform default charset.
      String name = new String(nameByte);
      len = len + nameLength;
      cityInfo.name = name;
      cityInfoList.add(cityInfo);
    }
    worldClock.setCityCount(cityCount);
    worldClock.setCityInfoList(cityInfoList);
    return worldClock;
  }
}
