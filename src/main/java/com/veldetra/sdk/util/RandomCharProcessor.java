package com.veldetra.sdk.util;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * 蓝牙配对密钥：12 个随机字母数字字符，按 ASCII 字节收发。
 */
public class RandomCharProcessor {

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final int KEY_LENGTH = 12;
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String generateRandomString() {
        StringBuilder builder = new StringBuilder(KEY_LENGTH);
        for (int i = 0; i < KEY_LENGTH; i++) {
            builder.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return builder.toString();
    }

    public static byte[] stringToBytes(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    public static String byteArrayToString(byte[] bytes) {
        return new String(bytes, StandardCharsets.US_ASCII);
    }
}
