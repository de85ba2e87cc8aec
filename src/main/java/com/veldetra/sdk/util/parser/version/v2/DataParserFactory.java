/*
 * Maps each Type constant to a newly built v2 parser, passing push and day straight through. The
 * caller gets a DataParser ready for autoParse or parseToData. The factory keeps no instances, so
 * every call returns a separate parser with its own day. The two-argument overload sets day to -1.
 */
package com.veldetra.sdk.util.parser.version.v2;

/**
 * 数据解析工厂
 */
public class DataParserFactory {


    /**
     * Returns a raw DataParser, which is why warnings are suppressed. Callers must cast what
     * parseToData returns to the result type of the parser chosen here.
     */
    @SuppressWarnings("all")
    public static DataParser createParser(Type type, boolean push, int day) {
        switch (type) {
            /*
            One day data type
             */
            case TYPE_HR:               //心率
                // HRDataParser, BTDataParser, EcgDataParser and the other parsers defined
                // alongside this factory fix their pushId in their own constructors, either a
                // CmdConstant sync id or 201. So the factory controls only push and day.
                return new HRDataParser(push, day);
            case TYPE_SLEEP:            //睡眠
                return new SleepDataParser(push, day);
            case TYPE_STEP:             //运动
                return new StepDataParser(push, day);
            case TYPE_EXERCISE:
                return new SportDataParser(push, day);
            case TYPE_GPS_DATA:
                return new SportGPSDataParser(push, day);
            case TYPE_SLEEP_EXPAND:           //睡眠分期
                return new SleepExpandParser(push, day);
            case TYPE_SCUBA_DIVING:
                return new ScubaDivingParser(push, day);
            case TYPE_SMART_CLOCK:
                return new SmartClockParser(push, day);
            // Day is passed here too, although BloodSugarParamsParser never reads it.
            case TYPE_BLOOD_SUGAR_PARAMS:
                return new BloodSugarParamsParser(push, day);
            case TYPE_HRV_EXPAND:           //hrv
                return new HRVDataParser(push, day);
            case TYPE_BO_EXPAND:           //血氧
                return new BODataParser(push, day);
            case TYPE_BP_EXPAND:           //血压
                return new BPDataParser(push, day);
            case TYPE_BS_EXPAND:           //血糖
                return new BSDataParser(push, day);
            case TYPE_BT_EXPAND:           //体温
                return new BTDataParser(push, day);
            case TYPE_PRESSURE_EXPAND:           //压力
                return new PressureDataParser(push, day);
            case TYPE_ECG_EXPAND:           //ecg
                return new EcgDataParser(push, day);
            // These five manual-measurement types fall through to one shared parser class, so they
            // get identical byte decoding. Blood pressure and temperature have their own parsers,
            // which use 4-byte and 6-byte records.
            case TYPE_MEASURE_HR:           //手动测量心率
            case TYPE_MEASURE_BO:           //手动测量血氧
            case TYPE_MEASURE_PRESSURE:     //手动测量压力
            case TYPE_MEASURE_BS:           //手动测量血糖
            case TYPE_MEASURE_ECG:           //手动测量ecg
                return new MeasureSingleParser(push, day); //单条数据解析
            case TYPE_MEASURE_BP:           //手动测量血压
                return new MeasureBpParser(push, day);
            case TYPE_MEASURE_BT:           //手动测量体温
                return new MeasureBtParser(push, day);
            case TYPE_MEASURE_PARAMS:           //手动测量参数信息
                return new MeasureParamsParser(push, day);
            case TYPE_MESSAGE_DIALOG_HINT:           //消息提示弹框类型
                return new MeasureDialogFunctionParser(push, day);
            // BusinessCardParser yields a List, so a caller casting the raw result must expect a
            // list here rather than a single bean.
            case TYPE_BUSINESS_CARD:           //名片
                return new BusinessCardParser(push, day);
            case TYPE_QUICK_REPLY:           //快捷回复
                return new QuickReplyParser(push, day);
            case TYPE_LASER_TREATMENT:           //激光治疗
                return new LaserTreatmentParser(push, day);
            case TYPE_WORLD_CLOCK:           //世界时钟
                return new WorldClockParser(push, day);
            case TYPE_FIRE_COUNT:           //火力值
                return new FireCountParser(push, day);
            case TYPE_ALL_DAY_RANG_NO_SERENENESS:           //大小屏息屏免打扰
                return new AllDayNoScreenParser(push, day);
            case TYPE_AI_TRANSLATION_RECORD_MODE:           //AI 翻译 录音模式
                return new AiTranslationRecordModeParser(push, day);
            case TYPE_ECDHE_KEY:           //ECDHE 密钥信息
                return new EcdheKeyDataParser(push, day);
            case TYPE_MAP:           //地图
                return new SimpleSwitchParser(push, day);

        }
        // Every current Type constant has a case, so this is reached only when a new constant is
        // added without one. A null type throws NullPointerException at the switch instead of
        // arriving here.
        return null;
    }

    /**
     * Convenience overload for callers with no day. The parser then carries day -1, which beans
     * such as HRData and MeasureBpParser.MeasureResult copy unchanged.
     */
    public static DataParser createParser(Type type, boolean push) {
        return createParser(type, push, -1);
    }

    /**
     * The switch above matches these constants by name, so reordering them has no effect within
     * this class. Adding one needs a matching case, or createParser returns null for it.
     */
    public enum Type {
        /*
        one day data type
         */
        TYPE_HR,
        TYPE_SLEEP,
        TYPE_STEP,
        TYPE_EXERCISE,
        TYPE_GPS_DATA,
        TYPE_SCUBA_DIVING,
        TYPE_SLEEP_EXPAND,
        TYPE_HRV_EXPAND,
        TYPE_BO_EXPAND,
        TYPE_BP_EXPAND,
        TYPE_BS_EXPAND,
        TYPE_BT_EXPAND,
        TYPE_PRESSURE_EXPAND,
        TYPE_ECG_EXPAND,
        TYPE_SMART_CLOCK,
        TYPE_BLOOD_SUGAR_PARAMS,
        TYPE_MEASURE_HR,
        TYPE_MEASURE_BO,
        TYPE_MEASURE_BP,
        TYPE_MEASURE_BS,
        TYPE_MEASURE_PRESSURE,
        TYPE_MEASURE_BT,
        TYPE_MEASURE_ECG,
        TYPE_MEASURE_PARAMS,
        TYPE_MESSAGE_DIALOG_HINT,
        TYPE_BUSINESS_CARD,
        TYPE_LASER_TREATMENT,
        TYPE_QUICK_REPLY,
        TYPE_WORLD_CLOCK,
        TYPE_FIRE_COUNT,
        TYPE_ALL_DAY_RANG_NO_SERENENESS,
        TYPE_AI_TRANSLATION_RECORD_MODE,
        TYPE_ECDHE_KEY,
        TYPE_MAP,
    }

}
