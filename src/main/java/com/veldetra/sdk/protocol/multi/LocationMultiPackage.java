/*
 * Encodes a position, speed, heading, the current local date and time and a zone code into a 20-
 * or 22-byte payload with a 6-byte header. The constructor checks the stored function list once to
 * decide whether the two extra zone bytes are present. createData and createHeader both read that
 * flag, so their sizes agree.
 */
package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.QiblaLocation;
import com.veldetra.sdk.bean.TimeZone;
import com.veldetra.sdk.data.sp.SDKLocalData;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.GsonUtil;

import java.util.Calendar;

public class LocationMultiPackage extends BaseMultiPackage<QiblaLocation> {

    private final int HEAD_LEN = 6;

    /**
     * Set once at construction; it stays false when the parsed function list is null.
     */
    private boolean isSupportLocationExpand = false;

    public LocationMultiPackage(QiblaLocation data) {
        super(data);
        FunctionList functionList = GsonUtil.parserJsonToArrayBean(SDKLocalData.getInstance().getFunctionList(), FunctionList.class);
        isSupportLocationExpand = functionList!=null && functionList.isSupportTimeZoneExpand();
    }

    private TimeZone getTimeZone() {
        // ZONE_OFFSET is the raw zone offset in milliseconds, without daylight saving. Integer
        // division drops the minutes, so UTC+8 (28,800,000 ms) gives 8 and UTC+5:30 gives 5.
        int offset = Calendar.getInstance().get(Calendar.ZONE_OFFSET);
        int hour = ((offset / 60 / 60) / 1000);
        TimeZone timeZone = new TimeZone();
        // negative offsets are encoded as 12 plus the absolute hour count
        if (hour < 0) {
            hour -= 12;
            hour = Math.abs(hour);
        }
        timeZone.setType(hour);
        return timeZone;
    }

    @Override
    public byte[] createData(QiblaLocation data) {
        byte[] value = createDataCmd(isSupportLocationExpand ? 22:20);
        // Degrees are scaled by one million and truncated to an int, so 12.5 becomes 12500000.
        int _latitude = (int) (data.getLatitude() * 1000000.0);
        // sign-magnitude: highest bit marks a negative value
        if (_latitude < 0) {
            // Example: -12.5 becomes 12500000 with the top bit set, not its two's-complement form.
            _latitude = Math.abs(_latitude) | 0x80000000;
        }
        int _longitude = (int) (data.getLongitude() * 1000000.0);
        if (_longitude < 0) {
            _longitude = Math.abs(_longitude) | 0x80000000;
        }
        // Negative direction and speed are clamped to 0, and speed is scaled by 100 before its
        // 2-byte write.
        int _direction = Math.max(0, data.getDirection());
        int _speed = Math.max(0, data.getSpeed() * 100);
        System.arraycopy(ByteDataConvertUtil.intToBytes(_latitude, 4), 0, value, 0, 4);
        System.arraycopy(ByteDataConvertUtil.intToBytes(_longitude, 4), 0, value, 4, 4);
        System.arraycopy(ByteDataConvertUtil.intToBytes(_direction, 2), 0, value, 8, 2);
        System.arraycopy(ByteDataConvertUtil.intToBytes(_speed, 2), 0, value, 10, 2);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // The timestamp is the current moment in the default zone when the payload is built, not a
        // time taken from the location data.
        value[12] = ByteDataConvertUtil.intToBytes(year, 2)[0];
        value[13] = ByteDataConvertUtil.intToBytes(year, 2)[1];
        // Calendar months run 0–11, hence the +1.
        value[14] = (byte) (calendar.get(Calendar.MONTH) + 1);
        value[15] = (byte) calendar.get(Calendar.DAY_OF_MONTH);
        value[16] = (byte) calendar.get(Calendar.HOUR_OF_DAY);
        value[17] = (byte) calendar.get(Calendar.MINUTE);
        value[18] = (byte) calendar.get(Calendar.SECOND);
        value[19] = (byte) getTimeZone().getType();
        if (isSupportLocationExpand) {
            // The expanded zone value is written low byte first, using explicit shifts.
            value[20] = (byte) ((data.getTimeZone()) & 0xFF);
            value[21] = (byte) ((data.getTimeZone() >> 8) & 0xFF);
        }
        return value;
    }

    @Override
    public byte[] createHeader(QiblaLocation data) {
        byte[] dataHeader = new byte[HEAD_LEN];
        int dataLen = isSupportLocationExpand ? 22:20;
        // The total is the data length plus 4 (24 or 26), and byte 2 is 1. Only the first byte of
        // the 2-byte encoding of 1 is copied into byte 3, which leaves the data length in bytes
        // 4–5.
        System.arraycopy(ByteDataConvertUtil.intToBytes(isSupportLocationExpand ? 26:24, 2), 0, dataHeader, 0, 2);
        dataHeader[2] = 1;
        System.arraycopy(ByteDataConvertUtil.intToBytes(1, 2), 0, dataHeader, 3, 1);
        System.arraycopy(ByteDataConvertUtil.intToBytes(dataLen, 2), 0, dataHeader, 4, 2);
        return dataHeader;
    }
}
