/*
 * Decodes OTA upgrade frames by command code and reports each one to the OtaStatusPoster obtained
 * through EventPoster. Most values are read with ByteDataConvertUtil.bytesToInt at fixed offsets
 * from index 5 onwards. The group-check reply is validated before its error list is read, and the
 * upgrade-status reply is decoded only for status values 0 and 1.
 */
package com.veldetra.sdk.protocol.parser.common;

import com.veldetra.sdk.callback.impl.poster.OtaStatusPoster;
import com.veldetra.sdk.callback.manager.EventPoster;
import com.veldetra.sdk.protocol.parser.base.BaseEventParser;
import com.veldetra.sdk.util.ByteDataConvertUtil;

/**
 * @describe: 与OTA 相关的数据解析类
 */
public class DeviceOtaEventParser extends BaseEventParser {

    @Override
    public void handEventBytes(byte code, byte[] handData) {
        super.handEventBytes(code, handData);
        switch (code) {
            case -128://组总数封包、组序号
                // The total is read first, from index 5, but it is passed second to
                // onSubcontractingInfoExchange, after the group number read from index 7.
                int OtaGroupPacketSum = ByteDataConvertUtil.bytesToInt(handData, 5, 2);
                int OtaGroupNumber = ByteDataConvertUtil.bytesToInt(handData, 7, 2);
                EventPoster.from(OtaStatusPoster.class).onSubcontractingInfoExchange(OtaGroupNumber, OtaGroupPacketSum);
                break;
            case -126://开始升级
                // Unlike the other codes, this layout starts at index 6: three 2-byte values at 6,
                // 8 and 10.
                int PackMaxData = ByteDataConvertUtil.bytesToInt(handData, 6, 2);
                int groupPackNumber = ByteDataConvertUtil.bytesToInt(handData, 8, 2);
                int fileLength = ByteDataConvertUtil.bytesToInt(handData, 10, 2);
                EventPoster.from(OtaStatusPoster.class).onStartUpgrade(PackMaxData, groupPackNumber, fileLength);
                break;
            case -125://停止升级
                EventPoster.from(OtaStatusPoster.class).onStopUpgrade( handData[5] );
                break;
            case -123://组包校验
                int status = ByteDataConvertUtil.bytesToInt(handData, 5, 1);
                // Only status 5 carries a list of errors. Any other status is posted with count -1
                // and a null array.
                if (handData[5] != 5){
                    EventPoster.from(OtaStatusPoster.class).onGroupCheck(status,-1,null);

                }else {
                    int   errorCount= ByteDataConvertUtil.bytesToInt(handData, 6, 4);
                    // A count above 1000, a negative count, or a list running past the array is
                    // posted as status 4 with count 0. For example, a count of 3 needs at least 10
                    // + 3 × 4 = 22 bytes.
                    if (errorCount>1000 || errorCount<0 || 10+errorCount*4>handData.length){
                        EventPoster.from(OtaStatusPoster.class).onGroupCheck(4,0,null);
                        break;
                    }
                    int[] error = new int[errorCount];
                    for (int i=0;i<errorCount;i++){
                        // Each error value is 4 bytes wide, starting at index 10.
                        error[i] = ByteDataConvertUtil.bytesToInt(handData, 10+i*4, 4);
                    }
                    EventPoster.from(OtaStatusPoster.class).onGroupCheck(status,errorCount,error);

                }
                break;

            case -122://升级通知
                int updateOtaFlag = ByteDataConvertUtil.bytesToInt(handData, 5, 1);
                int typeResult = ByteDataConvertUtil.bytesToInt(handData, 6, 1);
                // The error value is 4 bytes wide, at indexes 7 to 10.
                int updateOtaError = ByteDataConvertUtil.bytesToInt(handData, 7, 4);
                EventPoster.from(OtaStatusPoster.class).onUpgradeNotification(updateOtaFlag, typeResult, updateOtaError);
                break;
            case -121://开始升级状态   0 代表没有升级  1 代表正在升级
                // Status values other than 0 and 1 fall through and post nothing.
                switch (handData[5]){
                    case 0:
                        EventPoster.from(OtaStatusPoster.class).onUpgradeStatus(handData[5]);
                        outLog("OtaUpdate 无升级过程" );
                        break;
                    case  1:
                        outLog("OtaUpdate 升级中" );
                        // Resume layout: a 3-byte file length at 7, max packet size at 10, packets
                        // per group at 12, and packet number at 14.
                        int maxDataSize = ByteDataConvertUtil.bytesToInt(handData, 10, 2);
                        int groupPack = ByteDataConvertUtil.bytesToInt(handData, 12, 1);
                        int packageNumber = ByteDataConvertUtil.bytesToInt(handData, 14, 4);
                        int groupNum = groupPack == 0 ? 0 : (packageNumber / groupPack);
                        int packageLength = ByteDataConvertUtil.bytesToInt(handData, 7, 3);
                        outLog("继续升级信息:单包最大字节数"+maxDataSize+"每组包数:"+ groupPack+"包号:"+ packageNumber+"文件长度:"+ packageLength);
                        // All four values are passed on as read.
                        EventPoster.from(OtaStatusPoster.class).onUpgradeChanged(maxDataSize,groupPack,packageNumber,packageLength);
                        break;
                }
                break;
            default:
                outLog("OTA未解析的code编码" + code);
                break;
        }
    }


}
