/*
 * Routes each incoming device frame to a parser chosen by its first byte. A static map, filled
 * once when the class loads, holds one parser per event-type byte. handleEventBytes first
 * AES-CCM-decrypts the frame when AesConfig supplies key settings. It then reads the event type
 * from byte 0 and the operation type from byte 1, and passes both, with the whole frame, to that
 * parser's handEventBytes. handleOtaEventBytes skips decryption and forwards only OTA frames. A
 * null frame, or one shorter than four bytes, throws; an unregistered event type is logged and
 * dropped.
 */
package com.veldetra.sdk.protocol.parser;

import com.veldetra.sdk.bean.AesExpand;
import com.veldetra.sdk.config.AesCCMHelper;
import com.veldetra.sdk.config.AesConfig;
import com.veldetra.sdk.protocol.parser.base.BaseEventParser;
import com.veldetra.sdk.protocol.parser.common.DeviceInfoEventParser;
import com.veldetra.sdk.protocol.parser.common.DeviceOtaEventParser;
import com.veldetra.sdk.protocol.parser.common.DeviceRemindEventParser;
import com.veldetra.sdk.protocol.parser.common.DeviceReportEventParser;
import com.veldetra.sdk.protocol.parser.common.DeviceSetEventParser;
import com.veldetra.sdk.protocol.parser.common.DeviceTestEventParser;
import com.veldetra.sdk.protocol.parser.common.MultiPackEventParser;
import com.veldetra.sdk.protocol.parser.common.SyncDataV1EventParser;
import com.veldetra.sdk.util.LogUtil;

import java.util.HashMap;

/**
 * @desc: 用来处理所有指令数据的解析工作.
 */
public class EventParseHandler {
    public static final int BYTE_LEN_TOTAL = 20;
    /**
     * Smallest frame both entry points accept, so that bytes 0 and 1 can always be read for
     * routing.
     */
    public static final int BYTE_LEN_MIN = 4;

    // 系统指令操作类型
    private static final byte EVENT_TYPE_DEVICE_INFO = 0;
    private static final byte EVENT_TYPE_DEVICE_SET = 1;
    private static final byte EVENT_TYPE_DEVICE_REMINDER = 2;
    /**
     * (byte) 0x80 is -128, which is the same signed value that bytes[0] yields for a 0x80 header,
     * so the autoboxed Byte lookup still matches.
     */
    private static final byte EVENT_TYPE_DEVICE_REPORT = (byte) 0x80;
    private static final byte EVENT_TYPE_SYNC_DATA = 3;
    private static final byte EVENT_TYPE_TEST_CMD = 4;
    private static final byte EVENT_TYPE_OTA_CMD = 5;
    private static final byte EVENT_TYPE_MULTI_PACK = (byte) 0xAA;

    /**
     * Static and shared, so each parser instance is reused for every frame of its type, and
     * anything a parser keeps between calls carries over from frame to frame.
     */
    private static HashMap<Byte, BaseEventParser> mRouteMap = new HashMap<>();

    static {
        mRouteMap.put(EVENT_TYPE_DEVICE_INFO, new DeviceInfoEventParser());
        mRouteMap.put(EVENT_TYPE_DEVICE_SET, new DeviceSetEventParser());
        mRouteMap.put(EVENT_TYPE_DEVICE_REMINDER, new DeviceRemindEventParser());
        mRouteMap.put(EVENT_TYPE_SYNC_DATA, new SyncDataV1EventParser());
        mRouteMap.put(EVENT_TYPE_TEST_CMD, new DeviceTestEventParser());
        mRouteMap.put(EVENT_TYPE_DEVICE_REPORT, new DeviceReportEventParser());
        mRouteMap.put(EVENT_TYPE_OTA_CMD, new DeviceOtaEventParser());
        mRouteMap.put(EVENT_TYPE_MULTI_PACK, new MultiPackEventParser());
    }

    /**
     * 根据传输进来的字节流(如已配置AES则先解密),获取事件类型与操作类型,并交给对应的解析器处理
     */
    static public void handleEventBytes(byte[] bytes) {
        // The length check runs on the raw bytes, before any decryption, so a decrypted result is
        // indexed without being checked again.
        if (bytes == null || bytes.length < BYTE_LEN_MIN) {
            throw new IllegalArgumentException("最小长度为" + BYTE_LEN_MIN + "个字节");
        }
        AesExpand aesExpand = AesConfig.getAesExpand();
        // Decryption must come before the type bytes are read, because routing depends on the
        // plaintext header and not on the ciphertext.
        if (aesExpand != null) {
            bytes = AesCCMHelper.decrypt(bytes, aesExpand.getKey(), aesExpand.getTagLength(), aesExpand.getLvLength(), new byte[0]);
        }
        byte eventType = bytes[0];
        byte opType = bytes[1];
        if (!mRouteMap.containsKey(eventType)) {
            LogUtil.d("不支持的解析数据类型..");
            return;
        }
        // The full frame, type bytes included, is handed on, so parsers index their fields from
        // offset 0.
        mRouteMap.get(eventType).handEventBytes(opType, bytes);
    }

    /**
     * ota 升级时 原始字节流不经过aes解密,只处理OTA指令
     */
    static public void handleOtaEventBytes(byte[] bytes) {
        if (bytes == null || bytes.length < BYTE_LEN_MIN) {
            throw new IllegalArgumentException("最小长度为" + BYTE_LEN_MIN + "个字节");
        }
        byte eventType = bytes[0];
        byte opType = bytes[1];
        if (!mRouteMap.containsKey(eventType)) {
            LogUtil.d("不支持的解析数据类型..");
            return;
        }
        // Registered types other than OTA reach this switch and fall through without being logged,
        // unlike unregistered types above.
        switch (eventType) {
            case EVENT_TYPE_OTA_CMD:
                mRouteMap.get(eventType).handEventBytes(opType, bytes);
                break;
        }
    }
}
