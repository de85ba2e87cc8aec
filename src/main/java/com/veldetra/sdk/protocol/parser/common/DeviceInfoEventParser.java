/*
 * Decodes device-information replies by the command code byte and forwards each decoded value
 * through postResult, passing the byte at index 4 along with it. handEventBytes first hands the
 * bytes to the base class, then reads each payload from index 5 onwards. The product/version reply
 * is the one case that also stores its result, as JSON in SDKLocalData, before posting it; unknown
 * codes are only logged.
 */
package com.veldetra.sdk.protocol.parser.common;

import com.veldetra.sdk.bean.DeviceInfo;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.data.sp.SDKLocalData;
import com.veldetra.sdk.protocol.parser.base.BaseEventParser;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.GsonUtil;
import com.veldetra.sdk.util.StringUtil;

/**
 * @describe: 与设备信息相关的数据解析类
 */
public class DeviceInfoEventParser extends BaseEventParser {


    /**
     * Swaps the first two dot-separated parts, e.g. "0.3" becomes "3.0" and "1.2.3" becomes "2.1";
     * the input needs at least one dot, otherwise index 1 is out of bounds.
     */
    private String newString(String str) {
        return String.format("%s.%s",str.split("\\.")[1],str.split("\\.") [0]);
    }
    @Override
    public void handEventBytes(byte code, byte[] handData) {
        // The base class sees every frame first; the switch below only adds the per-code decoding.
        super.handEventBytes(code, handData);
        switch (code) {
            case -128://获取设备名称
                String deviceName = StringUtil.getString(handData);
                outLog("获取设备名称 = " + deviceName);
                postResult(CmdConstant.GET_DEVICE_NAME,  handData[4], deviceName);
                break;
            case -126://获取固件版本
                String deviceVersion = StringUtil.getString(handData);
                outLog("获取固件版本 = " + deviceVersion);
                postResult(CmdConstant.GET_FIRMWARE_VERSION,  handData[4], deviceVersion);
                break;
            case -124://获取序列号
                String  deviceSn = StringUtil.getString(handData);
                outLog("获取序列号 = " + deviceSn);
                postResult(CmdConstant.GET_SERIAL_NUMBER, handData[4], deviceSn);
                break;
            case -122://获取 mac
                byte[] macBytes = new byte[6];
                // The six MAC bytes sit right after byte 4, at indexes 5 to 10.
                System.arraycopy(handData,5,macBytes,0,6);
                String deviceMac = ByteDataConvertUtil.bytesToHexStringMac(macBytes);
                outLog("获取 mac = " + deviceMac);
                postResult(CmdConstant.GET_MAC_ADDRESS, handData[4], deviceMac);
                break;
            case -120://获取电量
                // Battery level is a single byte at index 5.
                int powerValue = ByteDataConvertUtil.bytesToInt(handData, 5, 1);
                outLog("获取电量 = " + powerValue);
                postResult(CmdConstant.GET_BATTERY_LEVEL, handData[4], powerValue);
                break;
            case -119://设置设备时间
                outLog("设置设备时间");
                postResult(CmdConstant.SET_DEVICE_TIME, handData[4]);
                break;
            case -118://获取设备支持的功能列表
                outLog("获取设备支持的功能列表");
                postResult(CmdConstant.GET_FUNCTION_LIST, handData[4]);
                break;
            case -116://获取所有设置
                outLog("获取所有设置 = ");
                // This case and the next post the literal values 7 and 8 rather than a CmdConstant
                // field.
                postResult(7, handData[4]);
                break;
            case -115://设置所有设置
                outLog("设置所有设置 = ");
                postResult(8, handData[4]);
                break;
            case -114://获取产品、固件、资源等版本信息
                // The fixed layout is: product id at 5, device code at 7, then four 2-byte version
                // fields at 9, 11, 13 and 15.
                int productId = ByteDataConvertUtil.bytesToInt(handData, 5, 2);
                int deviceCode = ByteDataConvertUtil.bytesToInt(handData, 7, 2);
                String firmwareVersion = StringUtil.getString( handData,9, 2);
                String libVersion = StringUtil.getString( handData,11, 2);
                String resourceVersion = StringUtil.getString( handData,13, 2);
                String customerVersion = StringUtil.getString( handData,15, 2);
                // Only product 1 with device code 1 whose firmware string begins with "0." gets
                // all four versions reordered by newString. For example, "0.5" becomes "5.0".
                if(productId==1&&deviceCode==1&&firmwareVersion.startsWith("0.")){
                    firmwareVersion = newString(firmwareVersion);
                    libVersion = newString(libVersion);
                    resourceVersion = newString(resourceVersion);
                    customerVersion = newString(customerVersion);
                }
                DeviceInfo deviceInfo = new DeviceInfo(productId,deviceCode,firmwareVersion,libVersion,resourceVersion,customerVersion);
                outLog("获取产品、固件、资源等版本信息 = " + deviceInfo.toString());
                // The JSON copy is saved before postResult, so anything handling the posted result
                // can already read it from SDKLocalData.
                SDKLocalData.getInstance().setDeviceInfo(GsonUtil.toJsonString(deviceInfo));
                postResult(CmdConstant.GET_DEVICE_INFO, handData[4], deviceInfo);
                break;
            default:
                outLog("设备信息未解析的code编码" + code);
                break;
        }
    }


}
