/*
 * Keeps one process-wide EC key pair on secp256r1 and turns a peer's public point into a 128-bit
 * AES key. init() must run first: it creates the pair that getPublicKeyBytes encodes and that
 * deriveAESKeyFromBytes combines with the peer point through ECDH. The shared secret then goes
 * through HMAC-SHA256 extract-and-expand with fixed salt and info. The instance from getInstance
 * holds this pair for every caller until release() clears it.
 */
package com.veldetra.sdk.config;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;

import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec;
import org.bouncycastle.jce.spec.ECParameterSpec;
import org.bouncycastle.jce.spec.ECPublicKeySpec;
import org.bouncycastle.math.ec.ECPoint;

public class ECDHEEncryption {

  private static final String CURVE_NAME = "secp256r1";

  private KeyPair ownPrivateKey;

  static {
    // addProvider leaves an installed provider of the same name in place, so removing "BC" first
    // makes this BouncyCastleProvider instance the one registered. PROVIDER is a qualified
    // compile-time constant, so it is readable here.
    Security.removeProvider(ECDHEEncryption.PROVIDER);

    Security.addProvider(new BouncyCastleProvider());
  }

  private static final ECDHEEncryption ecdheEncryption = new ECDHEEncryption();

  private static final String PROVIDER = "BC";

  private static final int KEY_LENGTH = 16;

  private ECDHEEncryption() {
  }

  private  static String bytesToHex(byte[] bytes) {
    StringBuilder result = new StringBuilder();
    for (byte b : bytes) {
      // Formatter prints a negative byte as unsigned, so (byte) -1 becomes ff.
      result.append(String.format("%02x", b));
    }
    return result.toString();
  }

  private KeyPair generateKeyPair() throws Exception {
    ECNamedCurveParameterSpec ecSpec = ECNamedCurveTable.getParameterSpec(ECDHEEncryption.CURVE_NAME);
    java.security.KeyPairGenerator keyPairGenerator = java.security.KeyPairGenerator.getInstance("EC", PROVIDER);
    keyPairGenerator.initialize(ecSpec, new SecureRandom());
    // Each call replaces the stored pair, so keys derived from the old public key no longer match.
    ownPrivateKey= keyPairGenerator.generateKeyPair();
    return ownPrivateKey;
  }

  public static ECDHEEncryption getInstance() {

    return ecdheEncryption;
  }
  /**
   * Runs both HKDF stages: HMAC of the secret keyed by the salt gives the PRK, then HMAC(PRK,
   * previous block, info, counter) fills 16 bytes. Each block is 32 bytes, so the loop runs once
   * and keeps the first 16.
   */
  private byte[] hkdfExpand(byte[] prk, byte[] salt, byte[] info) throws Exception {
    Mac hmac = Mac.getInstance("HmacSHA256", PROVIDER);
    if (salt == null) {
      salt = new byte[32]; // Zero-filled salt
    }
    hmac.init(new SecretKeySpec(salt, "HmacSHA256"));
    prk = hmac.doFinal(prk);
    hmac.init(new SecretKeySpec(prk, "HmacSHA256"));

    byte[] result = new byte[ECDHEEncryption.KEY_LENGTH]; // AES-128 requires 128-bit keys
    int copied = 0;
    byte[] t = new byte[0];
    for (int len = 1; copied < ECDHEEncryption.KEY_LENGTH; len++) {
      hmac.update(t);
      if (info != null) {
        hmac.update(info);
      }
      hmac.update((byte) len);
      t = hmac.doFinal();
      System.arraycopy(t, 0, result, copied, Math.min(t.length, ECDHEEncryption.KEY_LENGTH - copied));
      copied += t.length;
    }
    return result;
  }

  public SecretKey deriveAESKeyFromBytes(byte[] publicKeyBytes) throws Exception {
    ECParameterSpec ecSpec = ECNamedCurveTable.getParameterSpec(ECDHEEncryption.CURVE_NAME);

    // decodePoint accepts compressed (33-byte) and uncompressed (65-byte) encodings.
    ECPublicKeySpec publicKeySpec = new ECPublicKeySpec(ecSpec.getCurve().decodePoint(publicKeyBytes), ecSpec);

    PublicKey peerPublicKey = KeyFactory.getInstance("ECDH", PROVIDER).generatePublic(publicKeySpec);

    KeyAgreement keyAgreement = KeyAgreement.getInstance("ECDH", PROVIDER);
    // Throws NullPointerException unless init() has run and release() has not cleared the pair.
    keyAgreement.init(ownPrivateKey.getPrivate());
    keyAgreement.doPhase(peerPublicKey, true);
    byte[] sharedSecret = keyAgreement.generateSecret();

    // Derive AES key using HKDF
    byte[] salt = "mt-aes-ccm-salt".getBytes(StandardCharsets.UTF_8);
    byte[] info = "mt-ecdhe-aes-ccm".getBytes(StandardCharsets.UTF_8);
    byte[] keyBytes = hkdfExpand(sharedSecret, salt, info);

    return new SecretKeySpec(keyBytes, "AES");
  }

  /**
   * Gives 33 bytes compressed or 65 uncompressed for this curve; requires init().
   */
  public byte[] getPublicKeyBytes(boolean isCompressed) {
    org.bouncycastle.jce.interfaces.ECPublicKey ecPublicKey = (org.bouncycastle.jce.interfaces.ECPublicKey)ownPrivateKey.getPublic();
    ECPoint point = ecPublicKey.getQ();
    return point.getEncoded(isCompressed);
  }

  public void init()throws Exception{
    generateKeyPair();
  }

  public boolean isInit(){
    return ownPrivateKey!=null;
  }

  public void release(){
    ownPrivateKey = null;
  }


  /**
   * Replaces any existing pair, then agrees with its own public key.
   */
  public void test() throws Exception {

    generateKeyPair();
    Key drivedKey = deriveAESKeyFromBytes(getPublicKeyBytes(true));
    System.out.println("Derived AES Key: " +  bytesToHex(drivedKey.getEncoded()));
  }


}
