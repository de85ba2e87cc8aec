package com.veldetra.sdk.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 将 PCM 文件加上 44 字节 WAV 头写成 WAV 文件
 */
public class PcmToWavConverter {

    /**
     * Errors are only printed; the WAV file may then be missing or partial.
     */
    public static void pcmToWav(String pcmPath, String wavPath, int sampleRate, int channels, int bitDepth) {
        try (FileInputStream in = new FileInputStream(pcmPath);
             FileOutputStream out = new FileOutputStream(wavPath)) {
            long dataLength = in.getChannel().size();
            out.write(createHeader(dataLength, sampleRate, channels, bitDepth));
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static byte[] createHeader(long dataLength, int sampleRate, int channels, int bitDepth) {
        int byteRate = sampleRate * channels * bitDepth / 8;
        int blockAlign = channels * bitDepth / 8;
        byte[] header = new byte[44];
        writeAscii(header, 0, "RIFF");
        System.arraycopy(ByteDataConvertUtil.intToBytes((int) (dataLength + 36), 4), 0, header, 4, 4);
        writeAscii(header, 8, "WAVE");
        writeAscii(header, 12, "fmt ");
        System.arraycopy(ByteDataConvertUtil.intToBytes(16, 4), 0, header, 16, 4);
        System.arraycopy(ByteDataConvertUtil.intToBytes(1, 2), 0, header, 20, 2);
        System.arraycopy(ByteDataConvertUtil.intToBytes(channels, 2), 0, header, 22, 2);
        System.arraycopy(ByteDataConvertUtil.intToBytes(sampleRate, 4), 0, header, 24, 4);
        System.arraycopy(ByteDataConvertUtil.intToBytes(byteRate, 4), 0, header, 28, 4);
        System.arraycopy(ByteDataConvertUtil.intToBytes(blockAlign, 2), 0, header, 32, 2);
        System.arraycopy(ByteDataConvertUtil.intToBytes(bitDepth, 2), 0, header, 34, 2);
        writeAscii(header, 36, "data");
        System.arraycopy(ByteDataConvertUtil.intToBytes((int) dataLength, 4), 0, header, 40, 4);
        return header;
    }

    private static void writeAscii(byte[] target, int offset, String text) {
        for (int i = 0; i < text.length(); i++) {
            target[offset + i] = (byte) text.charAt(i);
        }
    }
}
