/*
 * Tests whether a Bluetooth address string is a resolvable private address generated from a given
 * 16-byte key. isRightRPA checks the address type bits and splits the six address bytes into a
 * hash half and a random half. calcHash then encrypts the random half with AES under the key, and
 * the address matches when the three hash bytes agree. reverseBytes converts between the string's
 * byte order and the order the cipher uses.
 */
package com.valvivia.zmoofit.util;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ParseDataUtil {
    /**
     * 字节倒序
     */
    public static byte[] reverseBytes(byte[] b) {
        byte[] r = new byte[b.length];
        for (int i = 0; i < b.length; ++i) {
            r[i] = b[b.length - 1 - i];
        }
        return r;
    }

    /**
     * 128位AES加密
     */
    public static byte[] calcHash(byte[] k, byte[] r) {
        byte[] res = new byte[0];
        if (k == null || k.length != 128/8) {
            return res;
        }
        if (r == null) {
            return res;
        }

        try {
            byte[] rp = new byte[128/8];
            // Only the first three bytes of r enter the 16-byte zero block, and a shorter r
            // throws, so the catch returns the empty array. After the reversal those bytes sit at
            // indexes 13 to 15.
            System.arraycopy(r, 0, rp, 0, 3);
            // 倒序
            rp = reverseBytes(rp);
            k = reverseBytes(k);
            SecretKeySpec key = null;
            Cipher cipher;
            key = new SecretKeySpec(k, "AES");
            cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            res = cipher.doFinal(rp);
            // 倒序
            res = reverseBytes(res);
            byte[] ah = new byte[3];
            System.arraycopy(res, 0, ah, 0, 3);
            return ah;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    public static boolean isResolvablePrivateAddress(String str) {
        // 检测MAC 地址正确性
        if (!CHexConverter.isValidMacAddress(str)) {
            LogUtil.error("isResolvablePrivateAddress：1");
            return false; // MAC地址无效
        }
        LogUtil.error("isResolvablePrivateAddress：2");
        byte[] mac = CHexConverter.parseMacAddress(str);
        LogUtil.error("MAC_DEBUG", "index0=" +Integer.toHexString(mac[0]&0xff));
        LogUtil.error("MAC_DEBUG", "index5=" +Integer.toHexString(mac[5]&0xff));
        // Check if 2 most significant bits are equal to 0x01
        boolean temp = (mac[0] & (byte) 0xC0) == (byte) 0x40;

        LogUtil.error("MAC_DEBUG", "temp=" +temp);
        return temp;
    }

    public static boolean matchesIrk(String str, byte[] k) {
        return isRightRPA(str, k);
    }

    /**
     * RPA正确性检测
     */
    public static boolean isRightRPA(String str, byte[] k) {
        byte[] ah;
        LogUtil.error("isRightRPA：address-->"+str);
        if (k!=null){
            LogUtil.error("isRightRPA:irk.length-->"+k.length);
        }else{
            LogUtil.error("isRightRPA:irk.length null");
        }
        // 判断是否可解析 的MAC 地址
        if (!isResolvablePrivateAddress(str)) {
            LogUtil.error("isRightRPA");
            return false; // 不是RPA
        }
        if (k == null || k.length != 128/8) {
            return false; // IRK无效
        }
        LogUtil.error("isRightRPA:irk.length-->"+k.length);
        byte[] ad = CHexConverter.parseMacAddress(str);
        // For address bytes m0..m5 the reversed array is m5..m0, so h holds m5 m4 m3 and r holds
        // m2 m1 m0. The match succeeds only when the last three cipher bytes equal m3 m4 m5.
        ad = reverseBytes(ad);

        byte[] h = new byte[3];
        byte[] r = new byte[3];
        System.arraycopy(ad, 0, h, 0, 3);
        System.arraycopy(ad, 3, r, 0, 3);
        // The key is reversed here and again inside calcHash, so it reaches the cipher in the
        // caller's order.
        ah = calcHash(reverseBytes(k), r);
        LogUtil.error("isRightRPA:calcHash.length-->"+ah.length);
        if (ah.length < 3)
            return false;

        return Arrays.equals(ah, h);
    }

}
