/*
 * Builds write commands under class 0xAA whose payloads pass through the multi-package classes.
 * Each method assembles its fields, hands them to a LocationMultiPackage, OpusMultiPackage,
 * AudioReadyMultiPackage, AITranslateMultiPackage or CustomCommandMultiPackage, and wraps that
 * package's getData() in a NewMultiPackCmd. Opus payloads under CMD_ID_OPUS_FILE_UPLOAD begin with
 * a leading byte: 0x01 in readySendOpusData, 0x02 in both send methods, and 0x03 in
 * opusSendFinished. Audio-file messages instead set a parameter ID on an AudioInfo. The single
 * instance is created lazily and holds no fields.
 */
package com.veldetra.sdk.protocol.wrapper;

import com.veldetra.sdk.bean.AITransLate;
import com.veldetra.sdk.bean.AudioInfo;
import com.veldetra.sdk.bean.CustomCommand;
import com.veldetra.sdk.bean.QiblaLocation;
import com.veldetra.sdk.protocol.base.BaseCmdWrapper;
import com.veldetra.sdk.protocol.data.NewMultiPackCmd;
import com.veldetra.sdk.protocol.data.WriteCmd;
import com.veldetra.sdk.protocol.multi.AITranslateMultiPackage;
import com.veldetra.sdk.protocol.multi.AudioReadyMultiPackage;
import com.veldetra.sdk.protocol.multi.CustomCommandMultiPackage;
import com.veldetra.sdk.protocol.multi.LocationMultiPackage;
import com.veldetra.sdk.protocol.multi.OpusMultiPackage;
import com.veldetra.sdk.util.ByteDataConvertUtil;

public class MultiPackageAppDataResponseCmdWrapper extends BaseCmdWrapper {

    /**
     * 0xAA is 170, above the byte range, so the cast stores -86; the bit pattern is still 0xAA.
     */
    public final static byte CMD_CLASS = (byte) 0xAA;
    public final static byte CMD_ID_SET_LOCATION = (byte) 0x8B;
    public final static byte CMD_ID_AI = (byte) 0x8E;
    public final static byte CMD_ID_AUDIO_FILE_UPLOAD = (byte) 0x8F;
    public final static byte CMD_ID_OPUS_FILE_UPLOAD = (byte) 0x90;
    public final static byte CMD_ID_AUDIO_FILE_UPLOAD_REALTIME = (byte) 0x93;

    /**
     * Private, so the only instance is the one built by SingletonHolder.
     */
    private MultiPackageAppDataResponseCmdWrapper() {
    }

    public static MultiPackageAppDataResponseCmdWrapper getInstance() {
        // The JVM initializes SingletonHolder once, on its first access here, so every call
        // returns the same instance.
        return SingletonHolder.INSTANCE;
    }

    public static final class SingletonHolder {
        private static final MultiPackageAppDataResponseCmdWrapper INSTANCE = new MultiPackageAppDataResponseCmdWrapper();

        private SingletonHolder() {
        }
    }

    //发送地址
    public WriteCmd setQiblaLocation(QiblaLocation instance) {
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_SET_LOCATION, new LocationMultiPackage(instance).getData());
    }

    //准备传输音频
    public WriteCmd readySendOpusData(int time, int frameSize) {
        // Payload is 5 bytes: 0x01, then time at indices 1–2, then frameSize at 3–4.
        byte[] byte1 = ByteDataConvertUtil.intToBytes(time, 2);
        byte[] byte2 = ByteDataConvertUtil.intToBytes(frameSize, 2);
        byte[] opusData = new byte[byte1.length + byte2.length + 1];
        opusData[0] = 0x01;
        System.arraycopy(byte1, 0, opusData, 1, byte1.length);
        System.arraycopy(byte2, 0, opusData, 1 + byte1.length, byte2.length);
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_OPUS_FILE_UPLOAD, new OpusMultiPackage(opusData).getData());
    }

    //发送Opus音频流
    public WriteCmd sendOpusData(byte[] data) {
        // Prefixes the audio bytes with 0x02, so 100 bytes of data yield a 101-byte payload; a
        // null array throws NullPointerException at data.length.
        byte[] writeData = new byte[data.length + 1];
        writeData[0] = (byte) 0x02;
        System.arraycopy(data, 0, writeData, 1, data.length);
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_OPUS_FILE_UPLOAD, new OpusMultiPackage(writeData).getData());
    }

    //发送Opus音频流
    public WriteCmd sendOpusDataWithOffset(byte[] data, int offset) {
        // Layout: 0x02, a two-byte offset at 1–2, then the audio from index 3, so 80 bytes of data
        // yield 83.
        byte[] offsetData = ByteDataConvertUtil.intToBytes(offset, 2);
        byte[] writeData = new byte[data.length + offsetData.length + 1];
        writeData[0] = (byte) 0x02;
        System.arraycopy(offsetData, 0, writeData, 1, offsetData.length);
        System.arraycopy(data, 0, writeData, 1 + offsetData.length, data.length);
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_OPUS_FILE_UPLOAD, new OpusMultiPackage(writeData).getData());
    }

    //开始上传
    public WriteCmd startUploadAudioData() {
        AudioInfo audioInfo = new AudioInfo();
        // Only the parameter ID 0x02 is set; no data byte is given.
        audioInfo.setParameterId(0x02);
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_AUDIO_FILE_UPLOAD, new AudioReadyMultiPackage(audioInfo).getData());
    }

    //何时可继续接收
    public WriteCmd ready2ReceiveAudioData() {
        AudioInfo audioInfo = new AudioInfo();
        // Same AudioInfo contents as ready2ReceiveOpusData; the two differ only in the command ID
        // (0x8F here, 0x93 there).
        audioInfo.setParameterId(0x01);
        audioInfo.setData((byte) 0x01);
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_AUDIO_FILE_UPLOAD, new AudioReadyMultiPackage(audioInfo).getData());
    }

    public WriteCmd ready2ReceiveOpusData() {
        AudioInfo audioInfo = new AudioInfo();
        audioInfo.setParameterId(0x01);
        audioInfo.setData((byte) 0x01);
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_AUDIO_FILE_UPLOAD_REALTIME, new AudioReadyMultiPackage(audioInfo).getData());
    }

    //重新传输数据
    public WriteCmd audioReUpload() {
        AudioInfo audioInfo = new AudioInfo();
        // Parameter ID 0x03 with no data byte.
        audioInfo.setParameterId(0x03);
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_AUDIO_FILE_UPLOAD, new AudioReadyMultiPackage(audioInfo).getData());
    }

    ///发送结束数据
    public WriteCmd opusSendFinished(boolean status) {
        // Two bytes: 0x03, then 1 for a true status or 0 for false.
        byte[] params = new byte[2];
        params[0] = 0x03;
        params[1] = (byte) (status ? 0x01 : 0x00);
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_OPUS_FILE_UPLOAD, new OpusMultiPackage(params).getData());
    }


    public WriteCmd setAiTranslate(AITransLate aiTransLate){
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_AI, new AITranslateMultiPackage(aiTransLate).getData());
    }

    public WriteCmd sendCustomCommand(byte cmdId,byte parameter,byte[] array){
        // The caller picks the command ID, but the class byte is still 0xAA.
        CustomCommand customCommand =new CustomCommand();
        customCommand.setParameterId(parameter);
        customCommand.setData(array);
        return new NewMultiPackCmd(CMD_CLASS, cmdId, new CustomCommandMultiPackage(customCommand).getData());
    }
}
