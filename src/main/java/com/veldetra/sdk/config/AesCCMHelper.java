/*
 * Encrypts and decrypts with AES in CCM mode, packing a message as the ciphertext (with its
 * authentication tag) followed by the IV. encrypt draws a fresh random IV and appends it, and
 * decrypt takes the last ivLength bytes as the IV. Both sides must therefore agree on key,
 * tagLength, ivLength and aad. Any failure, including a tag mismatch, prints the stack trace and
 * yields null.
 */
package com.veldetra.sdk.config;

import java.security.SecureRandom;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCCMHelper {
    private static final String ALGORITHM = "AES/CCM/NoPadding";

    public static byte[] decrypt(byte[] encryptedData, byte[] key, int tagLength, int ivLength, byte[] aad) {
        try {
            // These checks throw inside the try, so the catch below turns them into a null return
            // as well.
            if (encryptedData == null || encryptedData.length == 0) {
                throw new IllegalArgumentException("Encrypted data cannot be null or empty");
            }
            if (key == null) {
                throw new IllegalArgumentException("Key cannot be null");
            }
            if (ivLength < 7 || ivLength > 13) {
                throw new IllegalArgumentException("IV length must be between 7 and 13 bytes");
            }

            // Extract IV
            byte[] iv = new byte[ivLength];
            // Example: 20 bytes with ivLength 12 gives an IV of bytes 8 to 19 and a ciphertext of
            // bytes 0 to 7. Input shorter than ivLength makes this copy throw, which also ends in
            // null.
            System.arraycopy(encryptedData, encryptedData.length - ivLength, iv, 0, ivLength);

            // Extract ciphertext
            byte[] ciphertext = new byte[encryptedData.length - ivLength];
            System.arraycopy(encryptedData, 0, ciphertext, 0, ciphertext.length);

            // Initialize cipher
            SecretKey secretKey = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            // tagLength is given in bytes and is converted to bits here, so 16 becomes 128.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(tagLength * 8, iv));
            // Null aad and empty aad are treated the same: no associated data is added.
            if (aad != null && aad.length > 0) {
                cipher.updateAAD(aad);
            }

            // Perform decryption
            return cipher.doFinal(ciphertext);
        } catch (AEADBadTagException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] encrypt(byte[] plaintext, byte[] key, int tagLength, int ivLength, byte[] aad) {
        try {
            byte[] iv = new byte[ivLength];
            // Generate a random IV of the specified length
            SecureRandom secureRandom = new SecureRandom();
            // A new random IV on each call means that encrypting the same plaintext twice gives
            // different output.
            secureRandom.nextBytes(iv);

            SecretKey secretKey = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(tagLength * 8, iv));
            if (aad != null && aad.length > 0) {
                cipher.updateAAD(aad);
            }

            byte[] ciphertext = cipher.doFinal(plaintext);

            // Combine ciphertext and IV (IV appended at the end)
            byte[] result = new byte[ciphertext.length + iv.length];
            // The output size is the plaintext length plus tagLength plus ivLength, for example 16
            // + 8 + 12 = 36 bytes.
            System.arraycopy(ciphertext, 0, result, 0, ciphertext.length);
            System.arraycopy(iv, 0, result, ciphertext.length, iv.length);

            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
