/*
 * Rebuilds an audio file from indexed packets: processPacket stores each payload by its index,
 * isAllPacketsReceived checks the stored set against AudioInfo, and saveToAudio writes the
 * payloads to the output path in index order.
 */
package com.veldetra.sdk.aiaudio;

import com.veldetra.sdk.bean.AudioInfo;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.LogUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AudioPacketProcessor {
    private Map<Integer, byte[]> packetMap = new HashMap<>();
    private int maxPacketCount = -1;
    private String outputFilePath;
    private AudioInfo audioInfo;

    public AudioPacketProcessor(String outputFilePath,AudioInfo audioInfo) {
        this.outputFilePath = outputFilePath;
        this.audioInfo=audioInfo;
       this.maxPacketCount = audioInfo.getMaxPackageCount();
    }

    public boolean isAllPacketsReceived() {
        if (maxPacketCount == -1) {
            return false;
        }

        // Every index from 0 up to maxPacketCount - 1 must be present; keys outside that range are
        // ignored.
        for (int i = 0; i < maxPacketCount; i++) {
            if (!packetMap.containsKey(i)) {
                return false;
            }
        }

        int packetSum=0;
        for (int i = 0; i < maxPacketCount; i++) {
           packetSum=packetSum+ packetMap.get(i).length;

        }
        LogUtil.d("本地长度"+audioInfo.getFileLength()+" 保存的长度,"+packetSum);
        // Example: payloads of 100, 100 and 50 bytes pass only when the file length is 250.
        return packetSum==audioInfo.getFileLength();
    }

    public void processPacket(byte[] packetData) {
        int index = ByteDataConvertUtil.bytesToInt(packetData, 1, 4);
        // Bytes from offset 5 onward are the payload. A packet shorter than 5 bytes makes
        // copyOfRange throw, and a repeated index replaces the earlier payload.
        byte[] data = Arrays.copyOfRange(packetData, 5, packetData.length);
        packetMap.put(index, data);
    }

    public void saveToAudio() throws IOException {
        try ( FileOutputStream fos = new FileOutputStream(outputFilePath)) {
            for (int i = 0; i < maxPacketCount; i++) {
                byte[] data = packetMap.get(i);
                // Missing indices are skipped, so saving before every packet has arrived leaves
                // gaps.
                if (data != null) {
                    fos.write(data);
                }
            }
        }
    }
}
