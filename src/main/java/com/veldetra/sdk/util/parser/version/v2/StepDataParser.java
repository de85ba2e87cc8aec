/*
 * Decodes a daily step record into 48 two-byte step counts at offsets 0 to 95, followed by 4-byte
 * totals for steps, calories and distance at offsets 96, 100 and 104. The input must therefore
 * hold at least 108 bytes.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.bean.StepData;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.util.ByteDataConvertUtil;

public class StepDataParser extends DataParser<StepData> {

  public StepDataParser(boolean interval) {
    super(CmdConstant.SYNC_STEP, interval);
  }
  public StepDataParser(boolean interval, int shift) {
    super(CmdConstant.SYNC_STEP, interval, shift);
  }

  @Override public StepData parseToData(byte[] bytes) {
    int[] details = new int[48];
    for (int i = 0; i < details.length; i++) {
      details[i] = ByteDataConvertUtil.bytesToInt(bytes, i * 2, 2);
    }
    int step = ByteDataConvertUtil.bytesToInt(bytes, 96, 4);
    int calories = ByteDataConvertUtil.bytesToInt(bytes, 100, 4);
    int distance = ByteDataConvertUtil.bytesToInt(bytes, 104, 4);
    StepData stepData = new StepData();
    stepData.setStep(step);
    stepData.setCalories(calories);
    stepData.setDistance(distance);
    stepData.setDetails(details);
    // The day is not read from the bytes. It comes from the parser's own state.
    stepData.setDay(day);
    return stepData;
  }
}
