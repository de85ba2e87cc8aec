/*
 * Derives an AES key from a password and encrypts bytes with AES in CBC mode with PKCS5 padding.
 * generateKey forces the password to exactly 16 characters and hashes it with SHA-1 through
 * sha1HexBytes, which keeps the first 16 hex characters as the key bytes, so the key is 16 bytes
 * long. getIv rebuilds a fixed IV from an embedded string on every call. encrypt combines the two
 * for each call, so the same password and data always yield the same ciphertext.
 */
package com.amap.location.collection.utils;

import com.amap.location.support.security.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    /**
     * A null password is handled like an empty one, and shorter input is padded with '0'
     * characters, so "abc" becomes "abc0000000000000" before hashing; longer input is cut to its
     * first 16 characters.
     */
    public static byte[] generateKey(String password) throws NoSuchAlgorithmException {
        if (password == null) {
            password = "";
        }

        StringBuilder builder = new StringBuilder(16);
        builder.append(password);

        while(builder.length() < 16) {
            builder.append("0");
        }

        if (builder.length() > 16) {
            builder.setLength(16);
        }

        return sha1HexBytes(builder.toString());
    }

    public static byte[] encrypt(String password, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec keySpec = new SecretKeySpec(generateKey(password), "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(getIv());
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, keySpec, ivSpec);
        return cipher.doFinal(data);
    }

    // Rebuilds the fixed IV from its encoded form.
    public static byte[] getIv() {
        String encoded = "16,16,18,77,15,911,121,77,121,911,38,77,911,99,86,67,611,96,48,77,84,911,38,67,021,301,86,67,611,98,48,77,511,77,48,97,511,58,48,97,511,84,501,87,511,96,48,77,221,911,38,77,121,37,86,67,25,301,86,67,021,96,86,67,021,701,86,67,35,56,86,67,611,37,221,87";
        // The string is reversed character by character and then split on commas; Byte.parseByte
        // throws NumberFormatException for any part outside -128..127.
        String[] parts = (new StringBuffer(encoded)).reverse().toString().split(",");
        byte[] base64Bytes = new byte[parts.length];

        for(int i = 0; i < parts.length; ++i) {
            base64Bytes[i] = Byte.parseByte(parts[i]);
        }

        // The parsed bytes are Base64-decoded, reversed and split again, and each resulting part
        // becomes one IV byte; AES/CBC needs exactly 16 of them, or cipher.init fails with
        // InvalidAlgorithmParameterException.
        byte[] decoded = Base64.decode(base64Bytes, 2);
        String decodedText = new String(decoded);
        String reversed = (new StringBuffer(decodedText)).reverse().toString();
        String[] ivParts = reversed.split(",");
        byte[] iv = new byte[ivParts.length];

        for(int j = 0; j < ivParts.length; ++j) {
            iv[j] = Byte.parseByte(ivParts[j]);
        }

        return iv;
    }

    /**
     * A SHA-1 digest is 20 bytes, which gives 40 hex characters; only the first 16 are kept and
     * returned as bytes in the platform default charset.
     */
    public static byte[] sha1HexBytes(String text) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA1");
        digest.update(text.getBytes());
        byte[] hash = digest.digest();
        StringBuilder hex = new StringBuilder();
        byte[] hashBytes = hash;
        int length = hash.length;

        for(int i = 0; i < length; ++i) {
            int signedValue = hashBytes[i];
            int value = signedValue;
            // Adds 256 to map a signed byte to 0..255, so -1 becomes 255 and is written as "ff".
            if (signedValue < 0) {
                value = signedValue + 256;
            }

            // Pads values below 16 to two digits, so 5 becomes "05" and each byte adds exactly two
            // characters.
            if (value < 16) {
                hex.append("0");
            }

            hex.append(Integer.toHexString(value));
        }

        if (hex.length() > 16) {
            hex.setLength(16);
        }

        return hex.toString().getBytes();
    }
}
