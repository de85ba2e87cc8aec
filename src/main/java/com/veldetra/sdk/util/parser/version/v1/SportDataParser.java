/*
 * Decodes one sport record into SportData with start and end epoch milliseconds and posts it under
 * SYNC_SPORT, or posts null for an empty result. parseSport reads fixed offsets of a 32-byte
 * layout: start date and time at 0 to 7, type, heart rate, duration and steps at 8 to 15, end date
 * and time at 16 to 23, calories and distance at 24 to 31.
 */
package com.veldetra.sdk.util.parser.version.v1;

import com.veldetra.sdk.bean.SportData;
import com.veldetra.sdk.callback.impl.poster.CommonPoster;
import com.veldetra.sdk.callback.manager.EventPoster;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.parser.base.BaseMultiPackParser;
import com.veldetra.sdk.util.parser.imp.IMultiPackParser;

import java.util.Calendar;

public class SportDataParser implements IMultiPackParser {

    @Override
    public void onParseFinished(BaseMultiPackParser.Result result) {
        if (result.isEmpty()) EventPoster.from(CommonPoster.class).onResult(CmdConstant.SYNC_SPORT, (byte) 1, null);
        else parseSport(result.getData());
    }

    public void parseSport(byte[] data) {
        int startYear = ByteDataConvertUtil.bytesToInt(data, 0, 2);
        int startMonth = ByteDataConvertUtil.bytesToInt(data, 2, 1);
        int startDay = ByteDataConvertUtil.bytesToInt(data, 3, 1);
        // Offsets 4 and 20 are not read, so hour sits one byte after the day.
        int startHour = ByteDataConvertUtil.bytesToInt(data, 5, 1);
        int startMinute = ByteDataConvertUtil.bytesToInt(data, 6, 1);
        int startSecond = ByteDataConvertUtil.bytesToInt(data, 7, 1);
        int endYear = ByteDataConvertUtil.bytesToInt(data, 16, 2);
        int endMonth = ByteDataConvertUtil.bytesToInt(data, 18, 1);
        int endDay = ByteDataConvertUtil.bytesToInt(data, 19, 1);
        int endHour = ByteDataConvertUtil.bytesToInt(data, 21, 1);
        int endMinute = ByteDataConvertUtil.bytesToInt(data, 22, 1);
        int endSecond = ByteDataConvertUtil.bytesToInt(data, 23, 1);
        int sportType = ByteDataConvertUtil.bytesToInt(data, 8, 1);
        int sportHR = ByteDataConvertUtil.bytesToInt(data, 9, 1);
        int sportTime = ByteDataConvertUtil.bytesToInt(data, 10, 2);
        int sportStep = ByteDataConvertUtil.bytesToInt(data, 12, 4);
        int sportCalories = ByteDataConvertUtil.bytesToInt(data, 24, 4);
        int sportDistance = ByteDataConvertUtil.bytesToInt(data, 28, 4);
        SportData sportData = new SportData();
        Calendar calendar = Calendar.getInstance();
        // Milliseconds are cleared once because set(year, ...) keeps the current-time milliseconds
        // from getInstance; the end time reuses this calendar and inherits the 0.
        calendar.set(Calendar.MILLISECOND, 0);
        // Calendar months are zero-based, so a month byte of 3 becomes Calendar.MARCH (2); fields
        // are interpreted in the default time zone.
        calendar.set(startYear, startMonth - 1, startDay, startHour, startMinute, startSecond);
        sportData.setStartDate(calendar.getTime().getTime());
        calendar.set(endYear, endMonth - 1, endDay, endHour, endMinute, endSecond);
        sportData.setEndDate(calendar.getTime().getTime());
        sportData.setSportType(sportType);
        sportData.setSportHR(sportHR);
        sportData.setSportTime(sportTime);
        sportData.setSportStep(sportStep);
        sportData.setSportCalories(sportCalories);
        sportData.setSportDistance(sportDistance);
        EventPoster.from(CommonPoster.class).onResult(CmdConstant.SYNC_SPORT, (byte) 1, sportData);
    }
}
