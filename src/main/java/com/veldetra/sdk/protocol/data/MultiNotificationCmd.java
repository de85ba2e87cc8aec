/*
 * Encodes a notification text as UTF-8 and splits it into numbered packets for the 0x02/0x11
 * command, with the notification type in byte 7 of the first packet. Packet sizes follow
 * MultiPackCmd's scheme, and each packet is run through getAesData before the list is returned.
 */
package com.veldetra.sdk.protocol.data;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * description: 需要多包发送的通知信息。
 * @see MultiPackCmd
 */
public class MultiNotificationCmd extends MultiPackCmd{

    protected String content;
    protected int type;

    public MultiNotificationCmd(int type , String content) {
        this.type = type;
        this.content = content;
    }


    @Override
    public List<byte[]> getMultiPackData() {


        List<byte[]> result = new ArrayList<>();

        byte[] contantBytes;
        try {
            // Text over 128 characters is cut to 125 plus "...", exactly 128 characters, and the
            // content field itself is overwritten.
            if(content.length()>128){
                content = content.substring(0,125);
                content = content+"...";
            }
            contantBytes = content.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return result;
        }
        int len = contantBytes.length;

        // 首包带7字节数据，其余每包16字节
        int pkgNum = (len + 8) / 16;
        // For empty content, lastPckLen becomes len, which is 0, so a single 13-byte header packet
        // is sent. 30 bytes of text give pkgNum 2 and lastPckLen 7, which means packets of 20, 20
        // and 11 bytes.
        int lastPckLen = len - 7;

        if (lastPckLen > 0) {
            lastPckLen = (lastPckLen % 16);
            lastPckLen = (lastPckLen != 0) ? lastPckLen : 16;
        } else {
            lastPckLen = len;
        }


        for (int i = 0; i < pkgNum + 1; i++) {
            // 最后一包按剩余长度，其余包20字节
            int pkgSize = ((i == pkgNum) ? (lastPckLen + ((i == 0) ? 13 : 4)) : 20);
            byte[] tmpDataPkg = new byte[pkgSize];
            tmpDataPkg [0] = 0x02;
            tmpDataPkg [1] = 0x11;
            if (i == 0) {
                tmpDataPkg[2] = (byte) (len & 0xFF);
                tmpDataPkg[3] = (byte) ((len >> 8) & 0xFF);
                tmpDataPkg[4] = (byte) ((len >> 16) & 0xFF);
                tmpDataPkg[5] = (byte) ((len >> 24) & 0xFF);

                tmpDataPkg[6] = 0x01;
                tmpDataPkg[7] = (byte) type;
                tmpDataPkg[8] = (byte) (i & 0xFF);
                tmpDataPkg[9] = (byte) ((i >> 8) & 0xFF);
                tmpDataPkg[10] = 0x01;
                tmpDataPkg[11] = 0x01;
                tmpDataPkg[12] = (byte) lastPckLen;

            } else {
                tmpDataPkg[2] = (byte) (i & 0xFF);
                tmpDataPkg[3] = (byte) ((i >> 8) & 0xFF);
            }

            // The last packet copies lastPckLen bytes from offset 7 + (i - 1) * 16; full packets
            // copy 7 bytes in packet 0 and 16 bytes afterwards.
            if(i == pkgNum){
                if(i == 0){
                    System.arraycopy(contantBytes, 0, tmpDataPkg, 13, lastPckLen);
                }else{
                    System.arraycopy(contantBytes , (i - 1) * 16 + 7, tmpDataPkg, 4, lastPckLen);
                }

            }else{
                if(i == 0){
                    System.arraycopy(contantBytes, 0, tmpDataPkg, 13, 7);
                }else{
                    System.arraycopy(contantBytes, 7 + (i - 1) * 16, tmpDataPkg, 4, pkgSize - 4);
                }
            }
            result.add(tmpDataPkg);
        }

        // aes加密

        return getAesFormatData(result);

    }


}
