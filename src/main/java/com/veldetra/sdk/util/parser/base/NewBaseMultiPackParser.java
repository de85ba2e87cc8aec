/*
 * Reassembles and decodes framed device messages: appendBuffer checks each frame's 0xAA start byte
 * and trailing CRC-16, hands a single frame straight to a decoder picked by its command byte, and
 * appends the payloads of a multi-frame transfer to a buffer until the frame whose current count
 * equals the total count arrives. formatCmdId maps a command and subtype pair to a
 * DataParserFactory type and a numeric result code, and the parseBy* methods walk each command's
 * record layout, build one parser per record and post the results through CommonPoster. The
 * buffer, its write offset and the CRC-failure flag live in the one instance from getInstance.
 * resetParam clears them, and it runs on every onFailed or onTypeError call and after each
 * finished multi-frame transfer. Frames of one transfer must therefore arrive in order, with no
 * other transfer in between.
 */
package com.veldetra.sdk.util.parser.base;

import static com.veldetra.sdk.util.ByteDataConvertUtil.bytesToHexString;
import static com.veldetra.sdk.util.ByteDataConvertUtil.bytesToInt;

import com.veldetra.sdk.callback.impl.poster.CommonPoster;
import com.veldetra.sdk.callback.manager.EventPoster;
import com.veldetra.sdk.config.BLEProtocolUtil;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.CrcUtil;
import com.veldetra.sdk.util.LogUtil;
import com.veldetra.sdk.util.parser.version.v2.DataParser;
import com.veldetra.sdk.util.parser.version.v2.DataParserFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 新协议解析基类
 */
public class NewBaseMultiPackParser {
    private final static LogUtil.Logger logger = LogUtil.Logger.getLogger(NewBaseMultiPackParser.class);
    /**
     * Command values read from frame byte 1. QUERY, HEALTH and MEASURE_DATA pick the branch in
     * formatCmdId and in the parse dispatch, and the other DATA_TYPE_QUERY_* and reply constants
     * are subtypes compared with the type field of query frames.
     */
    public static final byte DATA_TYPE_NONE = 0;
    public static final byte DATA_TYPE_QUERY = 4;
    public static final byte DATA_TYPE_QUERY_CLOCK = 5;
    /**
     * Same value as DATA_TYPE_QUERY_CLOCK. The two do not clash, because this one is matched as a
     * command and the other only as a query subtype.
     */
    public static final byte DATA_TYPE_HEALTH = 5;
    public static final byte DATA_TYPE_MEASURE_DATA = 6;
    public static final byte DATA_TYPE_QUERY_MEASURE_PARAMS = 0x1b;//27
    public static final byte DATA_TYPE_WORLD_CLOCK = 0x2a;//42
    public static final byte DATA_TYPE_ALL_DAY_RANG_NO_SERENENESS = 0x36;//54
    public static final byte DATA_TYPE_AI_TRANSLATION_RECORD_MODE = 0x38;//56


    public static final byte DATA_TYPE_QUERY_BLOOD_SUGAR_PARAMS = 0x22;//34
    public static final byte DATA_TYPE_QUERY_MESSAGE_DIALOG = 0x23;//35
    public static final byte DATA_TYPE_QUERY_BUSINESS_CARD = 0x24;//36
    public static final byte DATA_TYPE_QUERY_LASER_TREATMENT = 0x25;//37
    public static final byte DATA_TYPE_REPLY_SMS = 0x27;
    public static final byte DATA_TYPE_REPLY_PHONE = 40;
    public static final byte DATA_TYPE_FIRE_COUNT = 50;
    public static final byte DATA_TYPE_ECDHE_KEY = 51;
    /**
     * Query subtype for map data, mapped to TYPE_MAP with result code 1065.
     */
    public static final byte MAP = (byte) 0x40;//64

    /**
     * Health subtypes. They sit at byte 4 of a single frame and at byte 0 of a reassembled
     * multi-frame payload.
     */
    public static final byte DATA_SYNC_TYPE_STEP = 1;//计步
    public static final byte DATA_SYNC_TYPE_HR = 2;//心率
    public static final byte DATA_SYNC_TYPE_SLEEP = 3;//睡眠
    public static final byte DATA_SYNC_TYPE_EXERCISE = 4;//运动表现
    public static final byte DATA_SYNC_TYPE_GPS = 5;//GPS
    public static final byte DATA_SYNC_TYPE_SCUBA_DIVING = 6;//潜水
    public static final byte DATA_SYNC_SLEEP_EXPAND = 7;
    public static final byte DATA_SYNC_BP_EXPAND = 8;
    public static final byte DATA_SYNC_BO_EXPAND = 9;
    public static final byte DATA_SYNC_BS_EXPAND = 10;
    public static final byte DATA_SYNC_PRESSURE_EXPAND = 11;
    public static final byte DATA_SYNC_BT_EXPAND = 12;
    public static final byte DATA_SYNC_ECG_EXPAND = 13;
    public static final byte DATA_SYNC_HRV_EXPAND = (byte) 14;

    /**
     * Measurement subtypes, read from byte 4 of a measurement frame and handed to formatCmdId
     * together with DATA_TYPE_MEASURE_DATA.
     */
    public static final byte DATE_MEASURE_DATA_HR = 1;
    public static final byte DATE_MEASURE_DATA_BO = 2;
    public static final byte DATE_MEASURE_DATA_BP = 3;
    public static final byte DATE_MEASURE_DATA_BS = 4;
    public static final byte DATE_MEASURE_DATA_PRESSURE = 5;
    public static final byte DATE_MEASURE_DATA_BT = 6;
    public static final byte DATE_MEASURE_DATA_ECG = 7;
    /**
     * Reassembly buffer for multi-frame payloads. It is allocated by the first frame of a transfer
     * and set back to null by resetParam.
     */
    protected byte[] tempData;
    /**
     * Write offset into tempData, which is also the number of payload bytes gathered so far. The
     * local of the same name in parsePackageByMultiple hides this field there.
     */
    private int dataLength = 0;
    /**
     * Stays set after any frame fails its CRC, until resetParam. Later frames are still appended,
     * but the final frame of the transfer, or the next single frame, then reports failure.
     */
    private boolean isCrcFailed = false;

    /**
     * Returns a non-null Result in every case. For a pair it does not know, the factory type stays
     * null and the result code stays -1, and the callers turn that into onTypeError.
     */
    private Result formatCmdId(int function, int type) {
        Result result = null;
        DataParserFactory.Type dataParserFactoryType = null;
        int resultType = -1;
        switch (function) {
            case DATA_TYPE_QUERY:
                if (type == DATA_TYPE_QUERY_CLOCK) {
                    dataParserFactoryType = DataParserFactory.Type.TYPE_SMART_CLOCK;
                    resultType = 1002;
                } else if (type == DATA_TYPE_QUERY_MEASURE_PARAMS) {
                    dataParserFactoryType = DataParserFactory.Type.TYPE_MEASURE_PARAMS;
                    resultType = 1018;
                } else if (type == DATA_TYPE_WORLD_CLOCK) {
                    dataParserFactoryType = DataParserFactory.Type.TYPE_WORLD_CLOCK;
                    resultType = 1028;
                } else if (type == DATA_TYPE_ALL_DAY_RANG_NO_SERENENESS) {
                    dataParserFactoryType = DataParserFactory.Type.TYPE_ALL_DAY_RANG_NO_SERENENESS;
                    resultType = 1043;
                } else if (type == DATA_TYPE_AI_TRANSLATION_RECORD_MODE) {
                    dataParserFactoryType = DataParserFactory.Type.TYPE_AI_TRANSLATION_RECORD_MODE;
                    resultType = 1057;
                } else if (type == MAP) {
                    dataParserFactoryType = DataParserFactory.Type.TYPE_MAP;
                    resultType = 1065;
                } else if (type == DATA_TYPE_REPLY_SMS) {
                    dataParserFactoryType = DataParserFactory.Type.TYPE_QUICK_REPLY;
                    resultType = 1023;
                } else if (type == DATA_TYPE_REPLY_PHONE) {
                    dataParserFactoryType = DataParserFactory.Type.TYPE_QUICK_REPLY;
                    resultType = 1024;
                } else if (type == DATA_TYPE_FIRE_COUNT) {
                    dataParserFactoryType = DataParserFactory.Type.TYPE_FIRE_COUNT;
                    resultType = 1036;
                } else if (type == DATA_TYPE_ECDHE_KEY) {
                    dataParserFactoryType = DataParserFactory.Type.TYPE_ECDHE_KEY;
                    resultType = 1025;
                } else {
                    // Query subtypes without a match above are looked up here. Anything else
                    // leaves the type null.
                    switch (type) {
                        case DATA_TYPE_QUERY_BLOOD_SUGAR_PARAMS:
                            dataParserFactoryType = DataParserFactory.Type.TYPE_BLOOD_SUGAR_PARAMS;
                            resultType = 1016;
                            break;
                        case DATA_TYPE_QUERY_MESSAGE_DIALOG:
                            dataParserFactoryType = DataParserFactory.Type.TYPE_MESSAGE_DIALOG_HINT;
                            resultType = 1019;
                            break;
                        case DATA_TYPE_QUERY_BUSINESS_CARD:
                            dataParserFactoryType = DataParserFactory.Type.TYPE_BUSINESS_CARD;
                            resultType = 1020;
                            break;
                        case DATA_TYPE_QUERY_LASER_TREATMENT:
                            dataParserFactoryType = DataParserFactory.Type.TYPE_LASER_TREATMENT;
                            resultType = 1030;
                            break;
                        default:
                            break;
                    }
                }
                break;
            case DATA_TYPE_HEALTH:
                switch (type) {
                    case DATA_SYNC_TYPE_STEP:
                        dataParserFactoryType = DataParserFactory.Type.TYPE_STEP;
                        resultType = 1006;
                        break;
                    case DATA_SYNC_TYPE_HR:
                        dataParserFactoryType = DataParserFactory.Type.TYPE_HR;
                        resultType = 1004;
                        break;
                    case DATA_SYNC_TYPE_SLEEP:
                        dataParserFactoryType = DataParserFactory.Type.TYPE_SLEEP;
                        resultType = 1005;
                        break;
                    case DATA_SYNC_TYPE_EXERCISE:
                        dataParserFactoryType = DataParserFactory.Type.TYPE_EXERCISE;
                        resultType = 1007;
                        break;
                    case DATA_SYNC_TYPE_GPS:
                        dataParserFactoryType = DataParserFactory.Type.TYPE_GPS_DATA;
                        resultType = 1022;
                        break;
                    case DATA_SYNC_TYPE_SCUBA_DIVING:
                        dataParserFactoryType = DataParserFactory.Type.TYPE_SCUBA_DIVING;
                        resultType = 1029;
                        break;
                    case DATA_SYNC_SLEEP_EXPAND:
                        dataParserFactoryType = DataParserFactory.Type.TYPE_SLEEP_EXPAND;
                        resultType = 1035;
                        break;
                    case DATA_SYNC_BP_EXPAND:
                        dataParserFactoryType = DataParserFactory.Type.TYPE_BP_EXPAND;
                        resultType = 1051;
                        break;
                    case DATA_SYNC_BO_EXPAND:
                        dataParserFactoryType = DataParserFactory.Type.TYPE_BO_EXPAND;
                        resultType = 1050;
                        break;
                    case DATA_SYNC_BS_EXPAND:
                        dataParserFactoryType = DataParserFactory.Type.TYPE_BS_EXPAND;
                        resultType = 1052;
                        break;
                    case DATA_SYNC_PRESSURE_EXPAND:
                        dataParserFactoryType = DataParserFactory.Type.TYPE_PRESSURE_EXPAND;
                        resultType = 1055;
                        break;
                    case DATA_SYNC_BT_EXPAND:
                        dataParserFactoryType = DataParserFactory.Type.TYPE_BT_EXPAND;
                        resultType = 1054;
                        break;
                    case DATA_SYNC_ECG_EXPAND:
                        dataParserFactoryType = DataParserFactory.Type.TYPE_ECG_EXPAND;
                        resultType = 1056;
                        break;
                    case DATA_SYNC_HRV_EXPAND:
                        dataParserFactoryType = DataParserFactory.Type.TYPE_HRV_EXPAND;
                        resultType = 1044;
                        break;
                    default:
                        break;
                }
                break;
            case DATA_TYPE_MEASURE_DATA:
                switch (type) {
                    case DATE_MEASURE_DATA_BO:
                        dataParserFactoryType = DataParserFactory.Type.TYPE_MEASURE_BO;
                        resultType = 1010;
                        break;
                    case DATE_MEASURE_DATA_BP:
                        dataParserFactoryType = DataParserFactory.Type.TYPE_MEASURE_BP;
                        resultType = 1011;
                        break;
                    case DATE_MEASURE_DATA_BS:
                        dataParserFactoryType = DataParserFactory.Type.TYPE_MEASURE_BS;
                        resultType = 1012;
                        break;
                    // Measured heart rate reuses the TYPE_HR parser, but its result code 1009
                    // keeps it apart from synced heart rate, which uses 1004.
                    case DATE_MEASURE_DATA_HR:
                        dataParserFactoryType = DataParserFactory.Type.TYPE_HR;
                        resultType = 1009;
                        break;
                    case DATE_MEASURE_DATA_PRESSURE:
                        dataParserFactoryType = DataParserFactory.Type.TYPE_MEASURE_PRESSURE;
                        resultType = 1013;
                        break;
                    case DATE_MEASURE_DATA_BT:
                        dataParserFactoryType = DataParserFactory.Type.TYPE_MEASURE_BT;
                        resultType = 1014;
                        break;
                    case DATE_MEASURE_DATA_ECG:
                        dataParserFactoryType = DataParserFactory.Type.TYPE_MEASURE_ECG;
                        resultType = 1015;
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;

        }
        // Both fields are always set together or both left at their defaults, so a null type
        // always comes with -1.
        result = new Result(dataParserFactoryType, resultType);
        return result;
    }

    /**
     * 设置缓存值
     */
    public void appendBuffer(byte[] origData) {
        // Null or empty input is ignored and the reassembly state is left as it was. A wrong start
        // byte, by contrast, resets the state through onTypeError.
        if (origData == null || origData.length == 0) return;
        if (bytesToInt(origData, 0, 1) != 0xAA) {
            onTypeError();
            return;
        }
        // Frame header: byte 0 is 0xAA, byte 1 is the command, byte 2 is the low byte of the total
        // payload length, byte 3 is the flag/high byte, bytes 4-5 hold the total frame count and
        // bytes 6-7 the current frame count. The count fields only matter for multi-frame
        // transfers.
        int cmd = bytesToInt(origData, 1, 1);
        // A value of zero marks a single frame. Multi-frame transfers set 0x80 plus the high byte
        // of the total length, so only headCrc > 0 selects reassembly.
        int headCrc = origData[3] & 0xff;
        int totalCount = bytesToInt(origData, 4, 2);
        int currentCount = bytesToInt(origData, 6, 2);
        // data is the frame without its last two bytes. The CRC-16 is computed over this whole
        // span, header included, and compared with the two trailing bytes.
        byte[] data = new byte[origData.length - 2];
        System.arraycopy(origData, 0, data, 0, data.length);
        byte[] crcData = new byte[2];
        System.arraycopy(origData, origData.length - 2, crcData, 0, 2);
        if (!Arrays.equals(CrcUtil.getCrc16(data), crcData)) {// 如果crc效验失败
            logger.e("解析新协议多包出错,crc校验失败");
            isCrcFailed = true;
            // A CRC failure is reported at once only when it hits the last frame of a multi-frame
            // transfer. On an earlier frame, the sticky flag makes the final frame fail instead.
            if (headCrc > 0 && currentCount == totalCount) {
                onFailed();
            }
            return;
        }
        try {
            if (headCrc <= 0) {// 单包
                // A single frame that arrives while the flag is still set from an earlier failed
                // frame is rejected, and the state is reset.
                if (isCrcFailed) {
                    logger.e("解析新协议多包出错,crc校验失败");
                    onFailed();
                    return;
                }
                logger.d("接收单包数据完成,开始处理");
                // The whole frame minus the CRC goes on, header included. Each decoder reads its
                // own length field from bytes 2-3 of this array.
                parsePackageBySingle(data, cmd);
                logger.d("接收单包数据完成,开始回调");
                return;
            }
            logger.d("开始接收数据...");
            // Allocated once per transfer as the maximum package count times the frame count.
            // Later frames reuse it until resetParam.
            if (tempData == null)
                tempData = new byte[BLEManager.getInstance().getMaxPackageCount() * totalCount];
            // The payload of a frame is its length minus 8 header bytes and 2 CRC bytes. For
            // example, a 20-byte frame adds 10 bytes and must fit in the space still free after
            // dataLength.
            if (origData.length - 10 > tempData.length - dataLength) {
                logger.e("解析新协议多包出错,数据长度超出");
                onFailed();
                return;
            }
            // Payloads are appended in arrival order. currentCount is not used for placement, so
            // frames that arrive out of order would be joined in the wrong order.
            System.arraycopy(data, 8, tempData, dataLength, origData.length - 10);
            logger.d("原始数据长度," + data.length + " 复制数据长度 " + (origData.length - 10));
            dataLength += (origData.length - 10);
            // The transfer ends when the current count equals the total count. This works even if
            // no earlier frame arrived.
            if (currentCount == totalCount) {
                logger.d("接收数据完成,开始处理");
                if (isCrcFailed) {
                    logger.e("解析新协议多包出错,crc校验失败");
                    onFailed();
                    return;
                }
                // Rebuilds the declared total from byte 2 and byte 3 minus the 0x80 flag. For
                // example, byte 2 = 0x10 and byte 3 = 0x81 give 0x10 | (1 << 8) = 272, and
                // dataLength must match it exactly.
                int totalLength = ((data[2] & 0xff) | (headCrc - 0x80) << 8);
                if (dataLength != totalLength) {
                    onFailed();
                    logger.d("数据总长度:" + totalLength + "  dataLength:" + dataLength);
                    logger.e("解析新协议多包出错,文件长度不对");
                    return;
                }
                logger.d("接受多包数据：totalCount", totalCount, " currentCount:", currentCount, "数据长度:", dataLength);
                // Cuts the buffer down to the bytes actually received, because tempData is sized
                // for the worst case.
                byte[] realData = new byte[dataLength];
                System.arraycopy(tempData, 0, realData, 0, realData.length);
                parsePackageByMultiple(realData, cmd);
                // Clears the buffer only after parsing, so the next frame with a non-zero flag
                // byte starts a new transfer.
                resetParam();
                logger.d("接收多包数据完成,开始回调");
            }
        } catch (Exception e) {
            // Catches exceptions thrown from the parse and post calls. The state is cleared
            // through resetParam only, so no onFailed log entry is written here.
            logger.d("解析出错,error");
            e.printStackTrace();
            resetParam();
        }
    }

    /**
     * 格式化单包数据
     *
     * @param data
     * @param function
     */
    private void parsePackageBySingle(byte[] data, int function) {
        // Commands other than query, health and measurement produce no callback at all.
        switch (function) {
            case DATA_TYPE_QUERY:
                parseByQuery(data, function);
                break;
            case DATA_TYPE_HEALTH:
                parseByHealth(data, function);
                break;
            case DATA_TYPE_MEASURE_DATA:
                parseByMeasureData(data, function);
                break;
            default:
                break;

        }
    }

    /**
     * 格式化多包数据
     *
     * @param data
     * @param cmd
     */
    private void parsePackageByMultiple(byte[] data, int cmd) {
        LogUtil.d("SystemEventWrapper开始解析数据:" + bytesToHexString(data));
        // In a reassembled health payload, byte 0 is the subtype and byte 1 the record count, and
        // records start at byte 2. The other branches ignore these two values.
        int type = bytesToInt(data, 0, 1);
        int total = bytesToInt(data, 1, 1);
        int index = 2;
        List<Object> res = new ArrayList<>();
        Result result = null;
        switch (cmd) {
            case DATA_TYPE_QUERY:
                // 多包查询数据：补上单包头部的长度后按单包解析
                byte[] query = new byte[data.length + 4];
                // Adds four bytes in front so parseByQuery can read the payload as a single frame.
                // Bytes 0-1 stay zero and bytes 2-3 hold the payload length. For a 12-byte payload
                // the array is 16 bytes, which passes the check that length + 4 equals 16.
                System.arraycopy(ByteDataConvertUtil.intToBytes(data.length, 2), 0, query, 2, 2);
                System.arraycopy(data, 0, query, 4, data.length);
                parseByQuery(query, cmd);
                return;
            case DATA_TYPE_HEALTH:
                // Computed before the loop so that the final post has a result code even when the
                // record count is zero.
                result = formatCmdId(cmd, type);
                for (int i = 0; i < total; i++) {
                    int len;
                    // These subtypes use a 2-byte length field per record, and all others use 1
                    // byte. Sleep expand (7) is not in the list here.
                    if (type == DATA_SYNC_TYPE_HR
                            || type == DATA_SYNC_TYPE_SLEEP
                            || type == DATA_SYNC_HRV_EXPAND
                            || type == DATA_SYNC_BO_EXPAND
                            || type == DATA_SYNC_BP_EXPAND
                            || type == DATA_SYNC_BS_EXPAND
                            || type == DATA_SYNC_BT_EXPAND
                            || type == DATA_SYNC_PRESSURE_EXPAND
                            || type == DATA_SYNC_ECG_EXPAND

                    ) {
                        len = 2;
                    } else {
                        len = 1;
                    }
                    logger.d(" dataType：", type, " 数据个数,", total, "index:", index);
                    // The leading byte of each record is passed to the parser as its extra
                    // argument.
                    int day = bytesToInt(data, index, 1);
                    logger.d(" day：", day, " 数据长度：", data.length);
                    ++index;
                    int dataLength = bytesToInt(data, index, len);
                    // A length value of 255 is an escape. The index moves one byte, and the next 4
                    // bytes are read as the real length.
                    if (dataLength == 255) {
                        index += 1;
                        // 长度字段为255时，后面4字节才是实际长度
                        dataLength = bytesToInt(data, index, 4);
                        index += 4;
                    } else {
                        index += len;
                    }
                    // A zero-length record has already used up its header bytes, so skipping it
                    // keeps the index on the next record.
                    if (dataLength == 0) continue;
                    // Stops the whole payload when a record claims more bytes than remain. This
                    // keeps arraycopy inside the buffer, and no partial result is posted.
                    if (dataLength < 0 || dataLength > data.length - index) {
                        logger.e("解析新协议多包出错,数据长度不对");
                        onFailed();
                        return;
                    }
                    int splitIndex = index + dataLength;
                    logger.d(" dataLength：", dataLength, " splitIndex：", splitIndex);
                    byte[] dataBytes = new byte[dataLength];
                    System.arraycopy(data, index, dataBytes, 0, dataBytes.length);
                    logger.d(" 解析数据：", " dataType：", " day：", day, " data;", ByteDataConvertUtil.bytesToHexString(dataBytes));
                    result = formatCmdId(cmd, type);
                    index = splitIndex;
                    if (dataBytes.length != 0)
                        res.add(DataParserFactory.createParser(result.type, false/* 新协议 */, day).parseToData(dataBytes));
                }
                break;
            case DATA_TYPE_MEASURE_DATA://测量数据
                // 测量数据在解析时自行回调结果
                parseByMeasureData(data, cmd);
                return;
            default:
                break;
        }
        // Only the health branch reaches this line, because the query and measurement branches
        // return after posting themselves. It posts status 1 with one parsed object per non-empty
        // record.
        EventPoster.from(CommonPoster.class).onResult(result.resultType, (byte) 1, res);
    }

    /**
     * 格式化查询指令集
     *
     * @param data
     */
    private void parseByQuery(byte[] data, int function) {
        // Query layout: bytes 2-3 hold the length of everything after byte 3, byte 4 a status,
        // bytes 5-6 the subtype, bytes 7-8 the payload length, and the payload starts at byte 9.
        // Nine bytes is therefore the smallest header the reads need.
        if (data == null || data.length < 9) {
            LogUtil.e("parseByQuery: buffer长度不足，至少需要9字节，实际长度: " + (data != null ? data.length : 0));
            onFailed();
            return;
        }
        int dataLen = bytesToInt(data, 2, 2);
        int status = bytesToInt(data, 4, 1);
        // The subtype is read as two bytes but compared with single-byte constants. Only values
        // that fit in one byte can match.
        int type = bytesToInt(data, 5, 2);
        // The declared length counts the bytes after the 4-byte head. For example, dataLen 20
        // requires a 24-byte array.
        if (data.length != dataLen + 4) {
            LogUtil.d("解析数据长度不对");
            onFailed();
            return;
        }
        Result result = formatCmdId(function, type);
        DataParserFactory.Type dataFactoryType = result.type;
        int resultType = result.resultType;
        if (dataFactoryType == null) {
            onTypeError();
            return;
        }
        List<Object> res = new ArrayList<>();
        int sLen = bytesToInt(data, 7, 2);
        // An empty payload still counts as a success and posts an empty list with the subtype's
        // result code.
        if (sLen == 0) {
            EventPoster.from(CommonPoster.class).onResult(resultType, (byte) 1, res);
            return;
        }
        int index = 9;
        // The payload length must cover exactly the rest of the array. Extra or missing bytes both
        // fail.
        if (sLen != data.length - index) {
            LogUtil.d("解析数据长度不对");
            onFailed();
            return;
        }
        // These subtypes hand the whole payload to one parser and post a list holding a single
        // object.
        if (result.type == DataParserFactory.Type.TYPE_QUICK_REPLY || result.type == DataParserFactory.Type.TYPE_LASER_TREATMENT ||
                result.type == DataParserFactory.Type.TYPE_FIRE_COUNT || result.type == DataParserFactory.Type.TYPE_ALL_DAY_RANG_NO_SERENENESS) {
            byte[] s = new byte[sLen];
            System.arraycopy(data, index, s, 0, s.length);
            res.add(DataParserFactory.createParser(dataFactoryType, false/* 新协议 */).parseToData(s));
            LogUtil.d("解析单包数据完成,数据长度：" + res.size());
            EventPoster.from(CommonPoster.class).onResult(resultType, (byte) 1, res);
            return;
        } else if (result.type == DataParserFactory.Type.TYPE_AI_TRANSLATION_RECORD_MODE) {
            byte[] s = new byte[sLen];
            System.arraycopy(data, index, s, 0, s.length);
            // Unlike every other path, the parsed object is posted as it is, without a list around
            // it.
            Object translationRecordMode = DataParserFactory.createParser(dataFactoryType, false).parseToData(s);
            EventPoster.from(CommonPoster.class).onResult(resultType, (byte) 1, translationRecordMode);
            return;
        }
        // For the remaining subtypes, the first payload byte is a record count. Zero posts an
        // empty list.
        int num = bytesToInt(data, 9, 1);
        if (num == 0) {
            EventPoster.from(CommonPoster.class).onResult(resultType, (byte) 1, Collections.emptyList());
            return;
        }
        switch (result.type) {
            case TYPE_MESSAGE_DIALOG_HINT:
            case TYPE_BUSINESS_CARD:
            case TYPE_WORLD_CLOCK:
            case TYPE_MEASURE_PARAMS:
            case TYPE_ECDHE_KEY:
                // These subtypes parse the whole payload, count byte included, into one object.
                byte[] s1 = new byte[sLen];
                System.arraycopy(data, index, s1, 0, s1.length);
                res.add(DataParserFactory.createParser(dataFactoryType, false/* 新协议 */).parseToData(s1));
                break;
            default:
                // Default layout: after the count byte, each record is one length byte followed by
                // that many bytes. Every record is taken to have the length stored in the first
                // length byte.
                int len = bytesToInt(data, 10, 1);//每条数据长度
                int surplusLen = sLen - 1;//剩余数据长度
                byte[] sportSource = new byte[surplusLen];//剩余的数据
                System.arraycopy(data, 10, sportSource, 0, sportSource.length);
                DataParser parser = DataParserFactory.createParser(dataFactoryType, false/* 新协议 */);
                for (int i = 0; i < num; i++) {
                    byte[] s = new byte[len];
                    // sportSource starts at the first length byte, so record i begins at i * (len
                    // + 1) + 1. With len = 4, record 0 takes bytes 1-4 and record 1 takes bytes
                    // 6-9, skipping the length byte at 5.
                    System.arraycopy(sportSource, i * len + i + 1, s, 0, s.length);
                    res.add(parser.parseToData(s));
                }
                break;
        }
        LogUtil.d("解析单包数据完成,数据长度：" + res.size());
        EventPoster.from(CommonPoster.class).onResult(resultType, (byte) 1, res);
    }

    /**
     * 新协议测量数据
     *
     * @param data 接收的数据
     */
    private void parseByMeasureData(byte[] data, int function) {
        LogUtil.d("解析数据:" + bytesToHexString(data));
        // Measurement layout: bytes 2-3 hold the length after byte 3, byte 4 the subtype, byte 5
        // the all-day flag, byte 6 the record count and byte 7 a reserved byte. Records start at
        // byte 8.
        int dataLen = bytesToInt(data, 2, 2);
        int type = bytesToInt(data, 4, 1);
        if (data.length != dataLen + 4) {
            LogUtil.d("解析数据长度不对");
            onFailed();
            return;
        }
        Result result = formatCmdId(function, type);
        DataParserFactory.Type dataFactoryType = result.type;
        int resultType = result.resultType;
        if (dataFactoryType == null) {
            onTypeError();
            return;
        }
        // The all-day flag is only logged. The parsers do not receive it.
        int isFullDay = bytesToInt(data, 5, 1);//是否是全天测量
        logger.d(" 解析测量数据: 测量类型:" + result.type + " 是否是全天测量数据?:" + (isFullDay == 1));
        int index = 6;
        List<Object> res = new ArrayList<>();
        int num = bytesToInt(data, index, 1);
        if (num == 0) {
            EventPoster.from(CommonPoster.class).onResult(resultType, (byte) 1, Collections.emptyList());
            return;
        }
        // The reserved byte is read and skipped. The pre-increment moves the index from 6 to 7,
        // and the next line moves it to 8.
        int resvered = bytesToInt(data, ++index, 1);
        ++index;
        int surplusLen = data.length - index;
        byte[] sportSource = new byte[surplusLen];
        System.arraycopy(data, index, sportSource, 0, surplusLen);
        index = 0;
        for (int i = 0; i < num; i++) {
            // Each record is a 1-byte tag, a 2-byte length and the body. The tag picks the parser
            // variant.
            int tag = bytesToInt(sportSource, index, 1);
            int len = bytesToInt(sportSource, ++index, 2);
            index += 2;
            // A zero length skips the body but keeps the 3 header bytes already consumed, so the
            // next record is read from the right place.
            if (len == 0) continue;
            byte[] s = new byte[len];
            System.arraycopy(sportSource, index, s, 0, len);
            res.add(DataParserFactory.createParser(dataFactoryType, false/* 新协议 */, tag).parseToData(s));
            index += len;
        }
        LogUtil.d("解析单包数据完成,数据长度：" + res.size());
        EventPoster.from(CommonPoster.class).onResult(resultType, (byte) 1, res);
    }

    /**
     * 解析健康数据
     *
     * @param data
     */
    private void parseByHealth(byte[] data, int function) {
        LogUtil.d("解析数据:" + bytesToHexString(data));
        // Health layout: bytes 2-3 hold the length after byte 3, byte 4 the subtype, byte 5 the
        // record count, and records start at byte 6. The record format depends on the subtype.
        int dataLen = bytesToInt(data, 2, 2);
        int type = bytesToInt(data, 4, 1);
        if (data.length != dataLen + 4) {
            LogUtil.d("解析数据长度不对");
            onFailed();
            return;
        }
        Result result = formatCmdId(function, type);
        DataParserFactory.Type dataFactoryType = result.type;
        int resultType = result.resultType;
        if (dataFactoryType == null) {
            onTypeError();
            return;
        }
        int num = bytesToInt(data, 5, 1);
        if (num == 0) {
            EventPoster.from(CommonPoster.class).onResult(resultType, (byte) 1, Collections.EMPTY_LIST);
            return;
        }
        int index = 6;
        int surplusLen = data.length - index;
        byte[] sportSource = new byte[surplusLen];
        System.arraycopy(data, index, sportSource, 0, sportSource.length);
        List<Object> res = new ArrayList<>();
        int len;
        index = 0;
        for (int i = 0; i < num; i++) {
            byte[] s;
            // Subtype 5, the DATA_SYNC_TYPE_GPS value, has fixed-size records. When the 4 bytes
            // after a record's first byte are non-zero the record is 14 bytes, otherwise 5. The
            // record's position in the list is passed to the parser.
            if (type == 5) {
                int nextIndex = (bytesToInt(sportSource, index + 1, 4));
                len = nextIndex > 0 ? 14 : 5;
                s = new byte[len];
                System.arraycopy(sportSource, index, s, 0, s.length);
                index += len;
                res.add(DataParserFactory.createParser(dataFactoryType, false/* 新协议 */, i).parseToData(s));
            } else {
                // Subtype 6, the scuba-diving value, prefixes each record with a 2-byte length and
                // always builds its parser with argument 1.
                if (type == 6) {
                    len = bytesToInt(sportSource, index, 2);
                    index += 2;
                    if (len == 0) continue;
                    s = new byte[len];
                    System.arraycopy(sportSource, index, s, 0, s.length);
                    res.add(DataParserFactory.createParser(dataFactoryType, false/* 新协议 */, 1).parseToData(s));
                    index += len;
                } else if (type == 7) {
                    int tag = bytesToInt(sportSource, index, 1);
                    len = bytesToInt(sportSource, ++index, 2);
                    index += 2;
                    if (len == 0) continue;
                    s = new byte[len];
                    System.arraycopy(sportSource, index, s, 0, s.length);
                    res.add(DataParserFactory.createParser(dataFactoryType, false/* 新协议 */, tag).parseToData(s));
                    index += len;
                } else {
                    int length;
                    // In single frames only heart rate and sleep use a 2-byte length. The expand
                    // subtypes use 1 byte here, unlike the multi-frame list.
                    if (type == DATA_SYNC_TYPE_HR || type == DATA_SYNC_TYPE_SLEEP) {
                        length = 2;
                    } else {
                        length = 1;
                    }
                    int index2 = bytesToInt(sportSource, index, 1);
                    len = bytesToInt(sportSource, ++index, length);
                    // Same 255 escape as in the multi-frame path: skip one byte, then read a
                    // 4-byte length.
                    if (len == 255) {
                        index++;
                        len = bytesToInt(sportSource, index, 4);
                        index += 4;
                    } else {
                        index += length;
                    }
                    if (len == 0) continue;
                    // A record that would run past the data fails the whole frame without posting
                    // partial results.
                    if (len < 0 || len > sportSource.length - index) {
                        LogUtil.d("解析数据长度不对");
                        onFailed();
                        return;
                    }
                    s = new byte[len];
                    System.arraycopy(sportSource, index, s, 0, s.length);
                    res.add(DataParserFactory.createParser(dataFactoryType, false/* 新协议 */, index2).parseToData(s));
                    index += len;
                }
            }
        }
        LogUtil.d("解析单包数据完成,数据长度：" + res.size());
        EventPoster.from(CommonPoster.class).onResult(resultType, (byte) 1, res);
    }

    /**
     * Pairs a factory parser type with the numeric code that listeners receive as the result type.
     */
    public class Result {
        public DataParserFactory.Type type;
        public int resultType;

        public Result(DataParserFactory.Type type, int resultType) {
            this.type = type;
            this.resultType = resultType;
        }

        /**
         * formatCmdId sets both fields together or neither, so for its results this matches type
         * != null.
         */
        public boolean isSuccess() {
            return type != null && resultType != -1;
        }
    }

    /**
     * Clears the reassembly state before writing the failure entry through BLEProtocolUtil. No
     * callback is posted to listeners.
     */
    public void onFailed() {
        resetParam();
        BLEProtocolUtil.getInstance().writeFile("NewBaseMultiPackParser:解析失败");
    }

    /**
     * Used for a wrong start byte or an unknown subtype. It resets the state like onFailed but
     * writes a separate log entry.
     */
    public void onTypeError() {
        resetParam();
        BLEProtocolUtil.getInstance().writeFile("NewBaseMultiPackParser:解析类型出错");
    }

    /**
     * All callers share this one instance and therefore one reassembly buffer.
     */
    public static NewBaseMultiPackParser getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns the parser to its idle state. The next frame with a non-zero flag byte allocates a
     * new buffer.
     */
    public void resetParam() {
        dataLength = 0;
        tempData = null;
        isCrcFailed = false;
    }

    /**
     * The holder class is initialised on the first getInstance call, and the JVM's class
     * initialisation creates INSTANCE exactly once.
     */
    public static final class SingletonHolder {
        private static final NewBaseMultiPackParser INSTANCE = new NewBaseMultiPackParser();

        private SingletonHolder() {
            super();
        }
    }

    /**
     * The private constructor leaves getInstance as the only way to get a parser.
     */
    private NewBaseMultiPackParser() {
    }
}
