/*
 * Routes device data-sync frames by command id: health-data sync (0x80), exercise-data sync (0x82)
 * and the supported-function list (0x84) are each logged and appended to the shared
 * MultiPackParseUtil buffer for reassembly, while any other id is only logged.
 */
package com.veldetra.sdk.protocol.parser.common;

import com.veldetra.sdk.protocol.parser.base.BaseEventParser;
import com.veldetra.sdk.util.MultiPackParseUtil;

public class SyncDataV1EventParser extends BaseEventParser {

    /**
     * 处理
     *
     * @param cmdID     命令id
     * @param values    命令参数
     */

    @Override
    public void handEventBytes(byte cmdID, byte[] values) {
        // The base class handles every frame first, including ids this switch ignores.
        super.handEventBytes(cmdID, values);

        switch (cmdID){
            case (byte) 0x80: //同步健康数据
                outLog("同步健康数据");
                MultiPackParseUtil.getInstance().appendBuffer(values);

                break;

            case (byte) 0x82:  //同步锻炼数据
                outLog("同步锻炼数据");
                MultiPackParseUtil.getInstance().appendBuffer(values);

                break;

            case (byte) 0x84:    //获取设备支持的功能列表
                outLog("获取设备支持的功能列表");
                MultiPackParseUtil.getInstance().appendBuffer(values);

                break;

            default:
                outLog("同步数据未解析的code编码"+ cmdID);
        }
    }

}
