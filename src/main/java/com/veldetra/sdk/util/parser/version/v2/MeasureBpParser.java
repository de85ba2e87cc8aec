/*
 * Splits the input into 4-byte records of hour, minute, systolic and diastolic pressure. It keeps
 * only records whose two pressures are both non-zero and returns them with the parser's day in a
 * MeasureResult.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.util.ByteDataConvertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 手动测量血压
 */
public class MeasureBpParser extends DataParser<MeasureBpParser.MeasureResult> {

    public MeasureBpParser(boolean isMainThread) {
        super(201, isMainThread);
    }

    public MeasureBpParser(boolean isMainThread, int day) {
        super(201, isMainThread, day);
    }

    @Override
    public MeasureResult parseToData(byte[] bytes) {
        // Trailing bytes that do not fill a record are ignored. For example, 10 bytes give 2
        // records, and the last 2 bytes are never read.
        int size = bytes.length / 4;
        int index = 0;

        MeasureResult result = new MeasureResult();
        // Day comes from the parser, so it is -1 when the one-argument constructor was used.
        // MeasureResult's own default of 0 is always overwritten here.
        result.day = day;

        for (int i = 0; i < size; i++) {
            MeasureData data = new MeasureData();
            data.hour = ByteDataConvertUtil.bytesToInt(bytes, index++, 1);
            data.minute = ByteDataConvertUtil.bytesToInt(bytes, index++, 1);
            // In each record systolic comes before diastolic, the reverse of the field order
            // declared in MeasureData.
            data.sbp = ByteDataConvertUtil.bytesToInt(bytes, index++, 1);
            data.dbp = ByteDataConvertUtil.bytesToInt(bytes, index++, 1);
            if (data.isDataValid()) {
                result.data.add(data);
            }
        }


        return result;
    }


    public static class MeasureResult {
        public List<MeasureData> data = new ArrayList<>();
        public int day = 0;
    }

    public static class MeasureData {
        public int hour;
        public int minute;
        public int dbp;
        public int sbp;

        public boolean isDataValid() {
            // A zero in either pressure marks an empty record, so records such as 8:30 with values
            // 120 and 0 are dropped.
            if (sbp == 0 || dbp == 0) {
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("MeasureData{");
            sb.append("hour=").append(hour);
            sb.append(", minute=").append(minute);
            sb.append(", dbp=").append(dbp);
            sb.append(", sbp=").append(sbp);
            sb.append('}');
            return sb.toString();
        }
    }

}
