/*
 * Builds an AES or DES cipher in CBC mode with PKCS5 padding from a string key, then runs one
 * encrypt or decrypt pass over a whole byte array. encrypt and decrypt both go through
 * createCipher. Every failure is logged through CrashLogger and turned into a null return, so
 * callers test for null rather than catch.
 */
package com.solsato.BaseFramework.libraries.common.a.crypto;

import android.util.Log;

import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;

import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Description：加密/解密（AES/DES）
 */
public class CipherUtils extends EncodingUtils {

    /**
     * The same IV is used for every call, and its length equals the block size: 16 bytes for AES
     * and 8 for DES. decrypt recovers data only if it was encrypted with the same IV.
     */
    private static final byte[] aesIv = new byte[]{0x2, 0x3, 0x5, 0x1, 0x6, 0x8, 0x8, 0x4,
            0x9, 0x1, 0x5, 0x0, 0x1, 0x0, 0x1, 0x1};

    private static final byte[] desIv = new byte[]{0x1, 0x0, 0x9, 0x0, 0x2, 0x0, 0x2, 0x0};

    private static Cipher createCipher(boolean isDes, int mode, String key) {
        try {
            byte[] bytes = key.getBytes(getDefaultCharset());
            String algorithm;
            byte[] iv, keyBytes;
            if (isDes) {
                keyBytes = new byte[8];
                iv = desIv;
                algorithm = "DES";
            } else {
                keyBytes = new byte[16];
                iv = aesIv;
                algorithm = "AES";
            }
            // The key bytes are copied into a zero-filled array of the algorithm's key size. For
            // AES the 3-byte key "abc" becomes those bytes plus 13 zero bytes, and bytes past 16
            // (8 for DES) are dropped.
            System.arraycopy(bytes, 0, keyBytes, 0, bytes.length < keyBytes.length ? bytes.length : keyBytes.length);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, algorithm);
            String transformation = algorithm.concat("/CBC/PKCS5Padding");
            Cipher cipher = Cipher.getInstance(transformation);
            AlgorithmParameterSpec ivSpec = new IvParameterSpec(iv);
            cipher.init(mode, keySpec, ivSpec);
            return cipher;
        } catch (Exception e) {
            CrashLogger.log(CipherUtils.class.getSimpleName(), Log.getStackTraceString(e));
        }
        return null;
    }

    public static byte[] encrypt(boolean isDes, byte[] input, String key) {
        try {
            Cipher cipher = createCipher(isDes, Cipher.ENCRYPT_MODE, key);
            if (cipher != null) {
                return cipher.doFinal(input);
            }
        } catch (Exception e) {
            CrashLogger.log(CipherUtils.class.getSimpleName(), Log.getStackTraceString(e));
        }
        return null;
    }

    public static byte[] decrypt(boolean isDes, byte[] input, String key) {
        try {
            Cipher cipher = createCipher(isDes, Cipher.DECRYPT_MODE, key);
            if (cipher != null) {
                return cipher.doFinal(input);
            }
        } catch (Exception e) {
            CrashLogger.log(CipherUtils.class.getSimpleName(), Log.getStackTraceString(e));
        }
        return null;
    }
}
