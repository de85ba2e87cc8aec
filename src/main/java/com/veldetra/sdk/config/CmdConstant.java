/*
 * Defines the numeric codes that name command types and the one-byte sub-codes used alongside
 * them, as plain interface constants with no behaviour. The byte KEY_ values cover start/stop
 * flags, result states, measurement kinds and device-control actions. The int values are grouped
 * by range: 0 to 9 for general device queries, 100 and up for settings, 200 and up for sync, 300
 * and up for device control, and 400 and up for device-side reports. The nested Multi interface
 * holds a separate range built as offsets from 1000. Several codes share a value, so a number
 * alone does not say which name was meant.
 */
package com.veldetra.sdk.config;

//命令解析的类型
public interface CmdConstant {


    /**
     * Every field here is implicitly public static final and a compile-time constant, so its value
     * is copied into each class that reads it; a changed number only reaches code that is
     * recompiled. KEY_START (0) and KEY_STOP (1) are the same bytes as KEY_FAIL and KEY_SUCCESS,
     * and KEY_MEASURE_HR is also 0.
     */
    byte KEY_START = 0;
    byte KEY_STOP = 1;

    /**
     * The result codes do not run in order of progress: 0 fail, 1 success, 2 error, 3 in progress.
     */
    byte KEY_SUCCESS = 1;//成功
    byte KEY_FAIL = 0;  //失败
    byte KEY_IN_PROGRESS = 3;  //进行中
    byte KEY_ERROR = 2;  //错误

    byte KEY_MEASURE_HR  = 0x00; //心率
    byte KEY_MEASURE_BP = 0x01;//血压
    byte KEY_MEASURE_OXYGEN = 0x02;//血氧
    byte KEY_FIND_PHONE = 0x03;//查找手机
    byte KEY_CAMERA_CONTROL = 0x04; //相机控制
    byte KEY_MUSIC_OPEN = 0x05;//音乐控制，打开
    byte KEY_MUSIC_PREV = 0x06;//音乐控制，上一曲
    byte KEY_MUSIC_NEXT = 0x07;//音乐控制，下一曲
    byte KEY_MUSIC_PLAY_OR_PAUSE = 0x08;//音乐控制，暂停/播放
    byte KEY_CALL_OFF = 0x09;        //拒接来电
    /**
     * 0x10 is hex, so KEY_CALL_ON is 16 in decimal; the list jumps from 0x09 (9) to 16, leaves 10
     * to 15 unnamed, and continues at 0x11 (17).
     */
    byte KEY_CALL_ON = 0x10;        //接听来电

    byte KEY_MUSIC_UP = 0x11;//设备控制：打开声音
    byte KEY_MUSIC_DOWN = 0x12; //设备控制：关闭声音
    byte KEY_FIND_PHONE_END = 0x13;//查找手机结束


    byte KEY_EXERCISE_STATE_START = 0x15; //运动状态：开始运动
    byte KEY_EXERCISE_STATE_RESUME= 0x16; //运动状态：继续运动
    byte KEY_EXERCISE_STATE_PAUSE= 0x17; //运动状态：暂停运动
    /**
     * The exercise states take 0x14 to 0x17, with exit at 0x14 numbered below start, resume and
     * pause.
     */
    byte KEY_EXERCISE_STATE_EXIT= 0x14; //运动状态：结束运动
    byte KEY_CAMERA_ENTER= 0x18;  //进入拍照模式
    byte KEY_CAMERA_EXIT= 0x19; //退出拍照模式
    /**
     * KEY_MEASURE_ECG (0x18) and KEY_MEASURE_PRESSURE (0x19) share their bytes with
     * KEY_CAMERA_ENTER and KEY_CAMERA_EXIT, and Java rejects duplicate case labels, so one switch
     * over the byte cannot name both members of a pair.
     */
    byte KEY_MEASURE_ECG = 0x18;//ECG
    byte KEY_MEASURE_PRESSURE = 0x19;//压力
    /**
     * KEY_MEASURE_HRV is 0x07, the same byte as KEY_MUSIC_NEXT.
     */
    byte KEY_MEASURE_HRV = 0x07;//HRV

    //生化检测命令的内容
    byte KEY_BLOOD_SUGAR = 0x20;
    byte KEY_ASSIST_SUPPORT_LOCATION = 0x21;
    /**
     * KEY_ASSIST_SUPPORT_LOCATION and KEY_BODY_TEMPERATURE are both 0x21.
     */
    byte KEY_BODY_TEMPERATURE = 0x21;
    byte KEY_LASER_TREATMENT = 0x22;
    byte KEY_MEASURE_ONE_CLICK = 0x23;
    /**
     * KEY_QIBLA_DIRECTION reuses 0x20 from KEY_BLOOD_SUGAR, and KEY_REQUEST_WEATHER_INFO reuses
     * 0x23 from KEY_MEASURE_ONE_CLICK, so the command carrying the byte decides which name
     * applies.
     */
    byte KEY_QIBLA_DIRECTION = 0x20;//穆斯林坐标
    byte KEY_REQUEST_WEATHER_INFO = 0x23;//设备控制：天气状态
    /**
     * At 0x24 (36), this is the highest KEY_ code; all of them fit in a signed byte, whose maximum
     * is 0x7F.
     */
    byte KEY_MUSIC_VOLUME = 0x24;//音量变换

    /**
     * 普通的命令
     **/
    int GET_DEVICE_NAME = 0;        //获取设备名称、广播名称
    int GET_FIRMWARE_VERSION = 1;    //获取固件版本
    int GET_SERIAL_NUMBER = 2;    //获取序列号
    int GET_MAC_ADDRESS = 3;    //获取蓝牙Mac地址
    int GET_BATTERY_LEVEL = 4;    //获取电池电量
    int SET_DEVICE_TIME = 5;    //设置设备时间
    int GET_FUNCTION_LIST = 6;    //获取功能列表
    /**
     * The annotation makes the compiler warn at each use of GET_ALL_SET and SET_ALL_SET; 7 and 8
     * stay defined and usable.
     */
    @Deprecated
    int GET_ALL_SET = 7;        //获取全部设置
    @Deprecated
    int SET_ALL_SET = 8;        //设置全部设置
    int GET_DEVICE_INFO = 9;        //获取设备信息
    /********* 健康命令 ********/
    int GET_PERSON_INFO = 100;        //获取个人信息
    int SET_PERSON_INFO = 101;        //设置个人信息
    int GET_TIME_SY = 102;        //获取时间制式（24小时、12小时）
    int SET_TIME_SY = 103;        //设置时间制式
    int GET_UNIT_SY = 104;        //获取单位制式（公制、英制）
    int SET_UNIT_SY = 105;        //设置单位制式
    int SET_WEATHER = 106;        //设置天气
    int ENTER_TAKE_PHOTO = 107;        //进入拍照
    int FIND_DEVICE = 108;        //查找设备
    int GET_RAISE_BRIGHT_SCREEN = 109;        //获取抬腕亮屏
    int SET_RAISE_BRIGHT_SCREEN = 110;        //设置抬腕亮屏
    int GET_SCREEN_BRIGHT = 111;    //获取屏幕亮度
    int SET_SCREEN_BRIGHT = 112;    //设置屏幕亮度
    int GET_LOCAL_DAIL = 113;    //获取本地表盘
    /**
     * GET_LOCAL_DAIL is 113 and SET_LOCAL_DAIL is 115, so 114 has no name in this group.
     */
    int SET_LOCAL_DAIL = 115;    //设置本地表盘
    int GET_SMART_CLOCK = 116;    //获取智能闹钟
    int SET_SMART_CLOCK = 117;    //设置智能闹钟
    int GET_DEVICE_LANGUAGE = 118;    //获取设备语言
    int SET_DEVICE_LANGUAGE = 119;    //设置设备语言
    int GET_TARGET = 120;        //获取目标
    int SET_TARGET = 121;        //设置目标
    int GET_SHOW_STYLE = 122;    //获取外显样式
    int SET_SHOW_STYLE = 123;    //设置外显样式
    int GET_WEAR_STYLE = 124;    //获取佩戴习惯
    int SET_WEAR_STYLE = 125;    //设置佩戴习惯
    int GET_EXERCISE_MODE = 126;    //获取运动模式
    /************单项测量 *********/
    int SET_SINGLE_MEASURE = 127;    //设置单项测量
    /**
     * SET_SINGLE_MEASURE (127) sits between GET_EXERCISE_MODE (126) and this setter (128).
     */
    int SET_EXERCISE_MODE = 128;    //设置运动模式（开始运动、暂停运动等等）
    int SET_DEVICE_MODE = 129;        //设备模式
    int GET_TIME_ZONE = 130;        //获取时区
    int SET_TIME_ZONE = 131;        //设置时区
    int SET_PHONE_TYPE = 132;        //设置手机类型
    int SET_PLAY_STATE = 133;        //设置音乐播放状态
    int GET_WEATHER_UNIT = 134;        //获取天气单位
    int SET_WEATHER_UNIT = 135;        //设置天气单位
    int SET_REPORT_FLAG = 136;

    /*********个性化表盘************/
    int GET_CUSTOM_DAIL = 137;       //获取表盘界面信息
    int SET_CUSTOM_DAIL = 138;       //设置表盘界面信息
    int GET_CUSTOM_DAIL_SIZE = 140;       //获取表盘图片分辨率大小
    /**
     * SET_PHONE_STATE is 139 and GET_CUSTOM_DAIL_SIZE is 140, so numeric order differs from line
     * order here.
     */
    int SET_PHONE_STATE = 139;

    //久坐提醒
    int GET_SEDENTARY_REMINDER = 141;       //获取久坐提醒
    int SET_SEDENTARY_REMINDER = 142;       //设置久坐提醒

    //丢失提醒
    int GET_LOST_REMINDER = 143;       //获取丢失提醒
    int SET_LOST_REMINDER =  144;


    //免打扰模式
    int GET_DND_MODE_REMINDER = 145;       //获取免打扰模式
    int SET_DND_MODE_REMINDER = 146;       //设置免打扰模式

    //屏幕超时时间
    int GET_SCREEN_TIME = 147;       //屏幕超时时间
    int SET_SCREEN_TIME = 148;

    //开启24小时心率监测
    int GET_24_HOUR_HR_MONITOR = 149;
    int SET_24_HOUR_HR_MONITOR = 150;

    int ENTER_OR_EXIT_CAMERA = 151; //进入或退出拍照模式

    //联系人信息
    int SET_CONTACTS=152;

    //设置心率报警
    int GET_HEART_RATE_WARNING = 154;
    /**
     * In this pair the setter has the lower number (153, 154); drink (156, 157) and physiological
     * (167, 168) do the same, while wash hand is GET 165 and SET 166, so neither GET + 1 = SET nor
     * SET + 1 = GET holds throughout.
     */
    int SET_HEART_RATE_WARNING = 153;

    //获取运动状态
    int GET_DEVICE_SPORT_STATUS = 155;

    //设置喝水提醒
    int GET_DRINK_REMIND = 157;
    int SET_DRINK_REMIND = 156;

    //设置低电提醒
    int GET_LOW_BATTER_REMIND = 169;
    /**
     * GET_LOW_BATTER_REMIND (169) and this setter (158) are eleven apart, unlike the adjacent
     * pairs elsewhere.
     */
    int SET_LOW_BATTER_REMIND = 158;

    //清除所有数据
    int SET_CLEAR_ALL_DATA = 159;

    //绑定设备
    int SET_BIND_DEVICE = 160;
    //取消绑定
    int SET_UNBIND_DEVICE = 161;
    //写UUID的值
    int SET_UUID = 162;
    //开启通知
    int SET_NOTIFICATION_ON= 163;
    //同步运动数据到设备
    int SYNC_SPORT_DATA_TO_DEVICE = 164;
    //洗手提醒
    int GET_WASH_HAND_REMIND = 165;
    int SET_WASH_HAND_REMIND = 166;
    //生理周期
    int GET_PHYSIOLOGICAL = 168;
    int SET_PHYSIOLOGICAL = 167;
    //获取LED开关情况
    int GET_LED_SETTING = 170;
    int SET_LED_SETTING = 171;
    //获取电池颜色显示
    int GET_BATTERY_SHOW_COLOR = 172;
    int SET_BATTERY_SHOW_COLOR = 173;

    /*获取马达震动的样式*/
    int GET_VIBRATE_PARAMS = 174;
    //设置马达震动的样式
    int SET_VIBRATE_PARAMS = 175;


    int GET_LED_CUSTOM_SETTING = 176;
    int SET_LED_CUSTOM_SETTING = 177;

    //获取震动提醒自定义参数
    int GET_VIBRATE_MODE_CUSTOM_PARAMS = 178;

    //设置震动提醒自定义参数
    int SET_VIBRATE_MODE_CUSTOM_PARAMS = 179;

    //获取跌倒检测设置
    int GET_PREVENT_FALLS = 180;

    //设置跌倒检测
    int SET_PREVENT_FALLS = 181;

    //是否支持跌倒检测
    int IS_PREVENT_FALLS = 182;

    //获取课堂模式
    int GET_CLASSROOM_MODE = 183;

    //设置课堂模式
    int SET_CLASSROOM_MODE = 184;

    //获取联系人
    int GET_CONTACTS = 185;

    //关闭跌倒报警检测
    int CANCEL_FALL_RESCUE = 307;

    /********* 同步数据及数据上报 ********/
    int SYNC_SYNC_PROGRESS = 200;//同步进度
    /**
     * The sync codes rise by one from SYNC_SYNC_PROGRESS at 200 to SYNC_ECG at 211.
     */
    int SYNC_STEP = 201;//同步计步
    int SYNC_SLEEP = 202;//同步睡眠
    int SYNC_HR = 203;//同步心率
    int SYNC_SPORT = 204;//同步运动
    int SYNC_HRV = 205;//同步HRV
    int SYNC_BO = 206;//同步血氧
    int SYNC_BP = 207;//同步血压
    int SYNC_BS = 208;//同步血糖
    int SYNC_BT = 209;//同步体温
    int SYNC_PRESSURE = 210;//同步压力
    int SYNC_ECG = 211;//同步ECG

    /********* App控制设备关闭重启等 ********/
    int SET_SHUT_DOWN = 301;//关闭设备
    int SET_RESTORE_FACTORY = 302;//恢复出厂设置
    int SET_MOTOR_VIBRATION = 303;//震动提醒
    int SET_RESTART = 304;//重启设备
    int GET_ANTI_LOST_REMINDER_INTERVAL = 305;//获取防丢间隔时间
    /**
     * CANCEL_FALL_RESCUE (307), declared with the settings, follows this value in the 300 range.
     */
    int SET_ANTI_LOST_REMINDER_INTERVAL = 306;//设置防丢间隔时间


    /********* 设备状态变更主动上报 ********/
    int REPORT_FUNC_KEY_EVENT = 400;//Func键事件上报
    /**
     * Reports occupy 400 and 401.
     */
    int REPORT_AI_RECORD_STATUS = 401;//Ai translation record

    //数据回传相关的命令
    interface Multi {
        /**
         * Base of this range; most codes below are written as base plus an offset, so changing it
         * moves them together.
         */
        int DEFAULT_START_LENGTH = 1000;
        //
        int GET_SMART_CLOCK = DEFAULT_START_LENGTH + 2;        //智能闹钟
        /**
         * Here the setter is base + 1 (1001) and the getter base + 2 (1002). Multi.GET_SMART_CLOCK
         * gives 1002, while the unqualified name in a class implementing CmdConstant gives 116,
         * because nested-interface fields are not inherited.
         */
        int SET_SMART_CLOCK = DEFAULT_START_LENGTH + 1;        //设置智能闹钟

        //ECDHE 加密固件接收手机的配置信息
        int ECDHE_CONFIG_INFO = DEFAULT_START_LENGTH + 25;
        /*********手机发送短信到手表的命令***********/
        int QUICK_REPLY_SMS = DEFAULT_START_LENGTH + 27;
        /**
         * SET_ECDHE_CONFIG_INFO is 1026, the same value as SET_QUICK_REPLY_PHONE.
         */
        int SET_ECDHE_CONFIG_INFO = DEFAULT_START_LENGTH + 26;
        int GET_SPORT_GPS_DATA = DEFAULT_START_LENGTH + 22;

        /**
         * SET_QUICK_REPLY_SMS is 1025, the same value as ECDHE_CONFIG_INFO.
         */
        int SET_QUICK_REPLY_SMS = DEFAULT_START_LENGTH + 25;

        /*********手机发送接电话消息到手表的命令***********/
        int GET_QUICK_REPLY_PHONE = DEFAULT_START_LENGTH + 24;
        /*********手机发送接短信消息到手表的命令***********/
        int GET_QUICK_REPLY_SMS = DEFAULT_START_LENGTH + 23;
        /**
         * Offsets 8 down to 4 run in reverse line order, from SET_SOS_CONTACT (1008) to GET_HR
         * (1004); offset 3 is SET_WEATHER_INFO further down.
         */
        int SET_SOS_CONTACT = DEFAULT_START_LENGTH + 8;
        int GET_SPORT_DATA = DEFAULT_START_LENGTH + 7;
        int GET_STEP = DEFAULT_START_LENGTH + 6;
        int GET_SLEEP = DEFAULT_START_LENGTH + 5;
        int GET_HR = DEFAULT_START_LENGTH + 4;
        int GET_WORLD_CLOCK = DEFAULT_START_LENGTH + 28;
        int GET_SCUBA_DIVING = DEFAULT_START_LENGTH + 29;    //潜水
        /**
         * The measurement fetches take offsets 9 to 15, that is 1009 to 1015.
         */
        int GET_MEASURE_HR = DEFAULT_START_LENGTH + 9;
        int GET_MEASURE_BO = DEFAULT_START_LENGTH + 10;
        int GET_MEASURE_BP = DEFAULT_START_LENGTH + 11;    //血压
        int GET_MEASURE_BS = DEFAULT_START_LENGTH + 12;    //血糖
        int GET_MEASURE_PRESSURE = DEFAULT_START_LENGTH + 13;    //压力
        int GET_MEASURE_BT = DEFAULT_START_LENGTH + 14;
        int GET_MEASURE_ECG = DEFAULT_START_LENGTH + 15;    //ECG
        int SET_BLOOD_SUGAR_PARAMS = DEFAULT_START_LENGTH + 17;    //设置血糖
        /**
         * The setter is offset 17 (1017) and the getter offset 16 (1016).
         */
        int GET_BLOOD_SUGAR_PARAMS = DEFAULT_START_LENGTH + 16;

        int GET_FIRE_COUNT = DEFAULT_START_LENGTH + 36;
        /**
         * GET_MAP is 1065, just below the literal realtime codes that start at 1066.
         */
        int GET_MAP = DEFAULT_START_LENGTH + 65;

        int GET_MEASURE_PARAMS = DEFAULT_START_LENGTH + 18;
        /**
         * The pair-key codes run 1032 (request), 1033 (request status), 1034 (device response).
         */
        int GET_DEVICE_RESPONSE_BLE_REQUEST = DEFAULT_START_LENGTH + 34;

        int SET_APP_BLE_REQUEST_STATUS_PAIR_KEY = DEFAULT_START_LENGTH + 33;
        int SET_APP_BLE_REQUEST_PAIR_KEY = DEFAULT_START_LENGTH + 32;
        int GET_TYPE_LASER_TREATMENT = DEFAULT_START_LENGTH + 30;

        int SET_TYPE_LASER_TREATMENT = DEFAULT_START_LENGTH + 31;

        int GET_TYPE_MESSAGE_DIALOG_HINT = DEFAULT_START_LENGTH + 19;
        int GET_TYPE_TYPE_BUSINESS_CARD = DEFAULT_START_LENGTH + 20;
        int SET_TYPE_TYPE_BUSINESS_CARD = DEFAULT_START_LENGTH + 21;

        //设置天气预测的参数
        int SET_WEATHER_INFO = DEFAULT_START_LENGTH + 3;

        /**
         * 1057 for get and 1058 for set, right after GET_ECG_EXPAND at 1056.
         */
        int GET_AI_TRANSLATION_RECORD_MODE = DEFAULT_START_LENGTH + 57;

        //ao data & opus data
        //ao info
        int AI_AUDIO_INFO = DEFAULT_START_LENGTH + 37;
        //ao data
        int AI_AUDIO_DATA = DEFAULT_START_LENGTH + 38;

        int SET_AI_TRANSLATION_RECORD_MODE = DEFAULT_START_LENGTH + 58;

        //ao status
        int AI_AUDIO_FINISH = DEFAULT_START_LENGTH + 39;
        //获取睡眠扩展参数
        int GET_SLEEP_EXPAND = DEFAULT_START_LENGTH + 35;

        //获取免打扰模式
        int GET_ALL_DAY_RANG_NO_SERENENESS = DEFAULT_START_LENGTH + 43;
        int SET_QUICK_REPLY_PHONE = DEFAULT_START_LENGTH + 26;
        /**
         * GET_HRV_EXPAND is 1044; the other expanded-parameter codes are 1050 to 1052 and 1054 to
         * 1056, leaving 1053 unnamed.
         */
        int GET_HRV_EXPAND = DEFAULT_START_LENGTH + 44;

        //获取血氧相关参数
        int GET_BO_EXPAND = DEFAULT_START_LENGTH + 50;
        //获取血压相关参数
        int GET_BP_EXPAND = DEFAULT_START_LENGTH + 51;
        //获取血糖相关参数
        int GET_BS_EXPAND = DEFAULT_START_LENGTH + 52;
        //获取体温相关参数
        int GET_BT_EXPAND = DEFAULT_START_LENGTH + 54;
        //获取压力相关参数
        int GET_PRESSURE_EXPAND = DEFAULT_START_LENGTH + 55;
        //获取ECG相关参数
        int GET_ECG_EXPAND = DEFAULT_START_LENGTH + 56;

        //OPUS DATA
        int OPUS_AUDIO_STATUS = 1040;

        //SOS message info
        int SOS_MESSAGE_INFO = 1042;

        //fall down event
        int FALL_DOWN_EVENT = 1072;
        /**
         * From OPUS_AUDIO_STATUS on, values are literals rather than base plus offset. Changing
         * DEFAULT_START_LENGTH would move the codes above but not 1040, 1042 or 1066 to 1073,
         * which match offsets 40, 42 and 66 to 73 only while the base is 1000.
         */
        int CUSTOM_EVENT_DATA = 1073;

        //实时数据信息
        int OPUS_REALTIME_INFO = 1066;
        //实时数据
        int OPUS_REALTIME_DATA = 1067;
        //实时数据结束
        int OPUS_REALTIME_FINISH = 1068;
        //实时数据开始
        int OPUS_REALTIME_START = 1069;
        //实时数据停止
        int OPUS_REALTIME_STOP = 1070;

        //陀螺仪传感器数据
        int GYRO_SENSOR_DATA = 1071;
    }
}
