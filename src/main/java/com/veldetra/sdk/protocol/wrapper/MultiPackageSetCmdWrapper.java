/*
 * Builds the multi-package set commands that push settings to the device, plus two fetch requests.
 * Each static method wraps its argument in a dedicated package class and frames that class's
 * encoded payload in a NewMultiPackCmd, mostly under the set id, while the single-measure request
 * uses the measure id. The ECDHE setup is the one command that swaps in its own frame layout with
 * a CRC. No state is shared between calls.
 */
package com.veldetra.sdk.protocol.wrapper;

import com.veldetra.sdk.bean.AllDayNoScreenSwitch;
import com.veldetra.sdk.bean.BloodSugarCustomSetting;
import com.veldetra.sdk.bean.BusinessCardInfo;
import com.veldetra.sdk.bean.EcdheConfig;
import com.veldetra.sdk.bean.LaserTreatmentSetting;
import com.veldetra.sdk.bean.MeasureParamsGetInfo;
import com.veldetra.sdk.bean.MeasureParamsSetInfo;
import com.veldetra.sdk.bean.MultiLedSetting;
import com.veldetra.sdk.bean.QuickReplyData;
import com.veldetra.sdk.bean.QuickSmsReply;
import com.veldetra.sdk.bean.SmartClock;
import com.veldetra.sdk.bean.SosContact;
import com.veldetra.sdk.bean.SosMessage;
import com.veldetra.sdk.bean.Weather;
import com.veldetra.sdk.bean.WorldClock;
import com.veldetra.sdk.bean.constans.AiSceneModeEnum;
import com.veldetra.sdk.bean.constans.BleRequestPairStatusEnum;
import com.veldetra.sdk.bean.constans.MultiParamEnum;
import com.veldetra.sdk.protocol.base.BaseCmd;
import com.veldetra.sdk.protocol.base.BaseCmdWrapper;
import com.veldetra.sdk.protocol.data.NewMultiPackCmd;
import com.veldetra.sdk.protocol.data.WriteCmd;
import com.veldetra.sdk.protocol.multi.AiSceneModeSetMultiPackage;
import com.veldetra.sdk.protocol.multi.AiTranslationRecordModeSwitchMultiPackage;
import com.veldetra.sdk.protocol.multi.AllDayNoScreenSwitchMultiPackage;
import com.veldetra.sdk.protocol.multi.BlePariKeyMultiPackage;
import com.veldetra.sdk.protocol.multi.BlePariStatusMultiPackage;
import com.veldetra.sdk.protocol.multi.BloodSugarCustomSettingMultiPackage;
import com.veldetra.sdk.protocol.multi.BusinessCardMultiPackage;
import com.veldetra.sdk.protocol.multi.DeviceNameMultiPackage;
import com.veldetra.sdk.protocol.multi.EcdheConfigMultiPackage;
import com.veldetra.sdk.protocol.multi.LaserTreatmentMultiPackage;
import com.veldetra.sdk.protocol.multi.LedSettingMultiPackage;
import com.veldetra.sdk.protocol.multi.MeasureParamsInfoGetMultiPackage;
import com.veldetra.sdk.protocol.multi.MeasureParamsInfoMultiPackage;
import com.veldetra.sdk.protocol.multi.MessageDialogFunctionMultiPackage;
import com.veldetra.sdk.protocol.multi.QuickMessageReplyMultiPackage;
import com.veldetra.sdk.protocol.multi.QuickReplyDataMultiPackage;
import com.veldetra.sdk.protocol.multi.SimpleSwitchMultiPackage;
import com.veldetra.sdk.protocol.multi.SmartClockMultiPackage;
import com.veldetra.sdk.protocol.multi.SosContactMultiPackage;
import com.veldetra.sdk.protocol.multi.SosMessageMultiPackage;
import com.veldetra.sdk.protocol.multi.TimeZoneExpandMultiPackage;
import com.veldetra.sdk.protocol.multi.WeatherMultiPackage;
import com.veldetra.sdk.protocol.multi.WeatherUpdateTimeMultiPackage;
import com.veldetra.sdk.protocol.multi.WorldClockMultiPackage;
import com.veldetra.sdk.util.CrcUtil;

import java.util.List;

/**
 * 多包设置封装类
 */
public class MultiPackageSetCmdWrapper extends BaseCmdWrapper {
    // 包头结构用户包类型
    public static final byte CMD_CLASS = -86;
    /**
     * Evaluates to -122, the same value as the measure id in the query wrapper.
     */
    public static final byte CMD_ID_MEASURE = -128 + 6;
    public static final byte CMD_ID_SET = -125;
    public static final byte CMD_ID_SET_CLOCKS = 5;


    //==================================================================增==================================================================

    /**
     * 获取离线地图轨迹
     */
    public static WriteCmd getOfflineMapTrack(byte isOpen) {
        // Despite the get name this goes out under the set id, as a switch for the offline map
        // parameter with isOpen as the switch value.
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_SET, new SimpleSwitchMultiPackage(MultiParamEnum.O_MAP, isOpen).getData());
    }

    /**
     * 单次测量参数获取
     */
    public static WriteCmd getSingleMeasureParams(MeasureParamsGetInfo data) {
        // The one request in this class framed under the measure id rather than the set id.
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_MEASURE, new MeasureParamsInfoGetMultiPackage(data).getData());
    }


    //==================================================================改==================================================================

    /**
     * 设置(同步)AI翻译录制模式开关
     *
     * @param on true-打开，false-关闭
     */
    public static WriteCmd setAITranslationRecordeModeSwitch(boolean on) {
        // The boolean is handed to the package class, which decides how on and off are encoded.
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_SET, new AiTranslationRecordModeSwitchMultiPackage(on).getData());
    }

    /**
     * 设置(同步)AI场景模式
     *
     * @param data AI场景模式 {@link AiSceneModeEnum}
     */
    public static WriteCmd setAiSceneMode(AiSceneModeEnum data) {
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_SET, new AiSceneModeSetMultiPackage(data).getData());
    }

    /**
     * 设置(同步)全天不息屏开关
     *
     * @param data 全天不息屏开关设置
     */
    public static WriteCmd setAllDayNoScreenSwitch(AllDayNoScreenSwitch data) {
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_SET, new AllDayNoScreenSwitchMultiPackage(data).getData());
    }

    /**
     * 设置(同步)App匹配设备名称
     *
     * @param deviceName 设备名称
     */
    public static WriteCmd setAppMatchDeviceName(String deviceName) {
        // This method does nothing to the string itself; its character encoding is decided by
        // DeviceNameMultiPackage.
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_SET, new DeviceNameMultiPackage(deviceName).getData());
    }

    /**
     * 设置（同步）请求配对信息
     *
     * @param data 配对信息
     */
    public static WriteCmd setBleRequestPairInfo(String data) {
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_SET, new BlePariKeyMultiPackage(data).getData());
    }

    /**
     * 设置（同步）请求配对状态
     *
     * @param data 配对状态 {@link BleRequestPairStatusEnum}
     */
    public static BaseCmd setBleRequestPairStatus(BleRequestPairStatusEnum data) {
        // Declared to return BaseCmd rather than WriteCmd, so callers see only the base type;
        // setSosMessage does the same.
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_SET, new BlePariStatusMultiPackage(data).getData());
    }

    /**
     * 设置(同步)血糖自定义设置
     *
     * @param data 血糖自定义设置数据
     */
    public static WriteCmd setBloodSugarCustomSetting(List<BloodSugarCustomSetting> data) {
        // The whole list is encoded into a single payload and framed as one command.
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_SET, new BloodSugarCustomSettingMultiPackage(data).getData());
    }

    /**
     * 设置名片信息
     */
    public static WriteCmd setBusinessCard(List<BusinessCardInfo> data) {
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_SET, new BusinessCardMultiPackage(data).getData());
    }

    /**
     * 设置Ecdhe
     */
    public static WriteCmd setEcdheConfig(EcdheConfig data) {
        // An anonymous subclass replaces NewMultiPackCmd's getData for this one command, using the
        // inherited cmdId, key and bytes fields to build a single frame of cmdId, key, payload and
        // a two-byte CRC16.
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_SET, new EcdheConfigMultiPackage(data).getData()) {
            @Override
            public byte[] getData() {
                //传输数据
                byte[] datas = BaseCmdWrapper.createNullCmd(bytes.length + 2);
                datas[0] = cmdId;
                datas[1] = key;
                // Copies the payload starting after the two header bytes; a 3-byte payload lands
                // at indices 2 to 4 of a 5-byte buffer.
                for (int i = 0; i < bytes.length; i++) {
                    datas[2 + i] = bytes[i];
                }
                //总数据
                byte[] data = BaseCmdWrapper.createNullCmd(bytes.length + 4);
                System.arraycopy(datas, 0, data, 0, datas.length);
                //crc校验
                byte[] crs = CrcUtil.getCrc16(datas);
                // Only the first two CRC bytes are copied, into the last two positions; for a
                // 3-byte payload these are indices 5 and 6, in whatever byte order CrcUtil
                // returns.
                System.arraycopy(crs, 0, data, datas.length, 2);
                return data;
            }
        };
    }

    /**
     * 设置激光参数
     */
    public static WriteCmd setLaserTreatmentSetting(LaserTreatmentSetting data) {
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_SET, new LaserTreatmentMultiPackage(data).getData());
    }

    /**
     * 设置LED播报参数
     */
    public static WriteCmd setLedSetting(List<MultiLedSetting> data) {
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_SET, new LedSettingMultiPackage(data).getData());
    }

    /**
     * 设置（配置）测量参数设置
     */
    public static WriteCmd setMeasureParamsInfo(MeasureParamsSetInfo data) {
        // Setting measure params goes under the set id, while getting them uses the measure id
        // above.
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_SET, new MeasureParamsInfoMultiPackage(data).getData());
    }

    /**
     * 设置短信悬浮窗功能
     */
    public static WriteCmd setMessageDialogFunctionType(int type) {
        // The int type is passed as is; narrowing it to its wire width is left to
        // MessageDialogFunctionMultiPackage.
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_SET, new MessageDialogFunctionMultiPackage(type).getData());
    }

    /**
     * 设置快速回复内容
     */
    public static WriteCmd setQuickReplyData(QuickReplyData data) {
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_SET, new QuickReplyDataMultiPackage(data).getData());
    }

    /**
     * 设置短信快速回复内容
     */
    public static WriteCmd setQuickSmsReplyData(QuickSmsReply data) {
        // QuickSmsReply is encoded by QuickMessageReplyMultiPackage, a separate package class from
        // the general quick-reply one above.
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_SET, new QuickMessageReplyMultiPackage(data).getData());
    }

    /**
     * 设置智能闹钟
     */
    public static WriteCmd setSmartClock(List<SmartClock> data) {
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_SET, new SmartClockMultiPackage(data).getData());
    }

    /**
     * 设置SOS联系人
     */
    public static WriteCmd setSosContact(SosContact data) {
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_SET, new SosContactMultiPackage(data).getData());
    }

    /**
     * 设置SOS短信发送
     */
    public static BaseCmd setSosMessage(SosMessage data) {
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_SET, new SosMessageMultiPackage(data).getData());
    }

    /**
     * 设置扩展时区
     */
    public static WriteCmd setTimeZoneExpand(int data) {
        // The zone value is passed as an int; how it is encoded is left to
        // TimeZoneExpandMultiPackage.
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_SET, new TimeZoneExpandMultiPackage(data).getData());
    }

    /**
     * 设置天气
     */
    public static WriteCmd setWeather(List<Weather> data) {
        // Plain weather list without update time; setWeatherWithUpdateTime takes the same list
        // type but encodes it with WeatherUpdateTimeMultiPackage, so the caller picks the variant.
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_SET, new WeatherMultiPackage(data).getData());
    }

    /**
     * 设置天气（带更新时间）
     */
    public static WriteCmd setWeatherWithUpdateTime(List<Weather> data) {
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_SET, new WeatherUpdateTimeMultiPackage(data).getData());
    }

    /**
     * 设置世界时钟
     */
    public static WriteCmd setWorldClock(WorldClock data) {
        // Takes a single WorldClock object rather than a list like the clock and weather setters.
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_SET, new WorldClockMultiPackage(data).getData());
    }

}
