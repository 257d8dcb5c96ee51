/*
 * Applies a CryptoConfig to a string in both directions. encrypt turns the text into bytes with
 * the default charset, optionally encrypts them through CipherUtils, then Base64-encodes them so
 * the result is printable text again. decrypt undoes the same steps in reverse order. Both return
 * the input unchanged when the config is disabled, has no matching type, or any step yields null.
 */
package com.solsato.BaseFramework.libraries.common.a.crypto;

import java.io.UnsupportedEncodingException;

/**
 * Description：加密/解密
 */
public final class CryptoUtils {

    public static String encrypt(String input, CryptoConfig config) throws UnsupportedEncodingException {
        if (!config.isEnabled())
            return input;
        byte[] bytes = null;
        switch (config.getType()) {
            case CryptoConfig.BASE64:
                bytes = base64Encode(input.getBytes(EncodingUtils.getDefaultCharset()));
                break;
            case CryptoConfig.DES:
                // Encryption comes before Base64 because raw ciphertext bytes need not form valid
                // text in the default charset.
                bytes = desEncrypt(input.getBytes(EncodingUtils.getDefaultCharset()), config.getKey());
                bytes = base64Encode(bytes);
                break;
            case CryptoConfig.AES:
                bytes = aesEncrypt(input.getBytes(EncodingUtils.getDefaultCharset()), config.getKey());
                bytes = base64Encode(bytes);
                break;
        }
        // A null here comes from a failed step or an unmatched type. The caller then gets its own
        // input back, which looks the same as a disabled config.
        return bytes != null ? new String(bytes, EncodingUtils.getDefaultCharset()) : input;
    }

    private static byte[] base64Encode(byte[] bytes) {
        return Base64Utils.encode(bytes);
    }

    private static byte[] desEncrypt(byte[] input, String key) {
        return CipherUtils.encrypt(true, input, key);
    }

    public static String decrypt(String input, CryptoConfig config) throws UnsupportedEncodingException {
        if (!config.isEnabled())
            return input;
        byte[] bytes = null;
        switch (config.getType()) {
            case CryptoConfig.BASE64:
                bytes = base64Decode(input.getBytes(EncodingUtils.getDefaultCharset()));
                break;
            case CryptoConfig.DES:
                // Decoding comes first here, reversing the order used in encrypt.
                bytes = base64Decode(input.getBytes(EncodingUtils.getDefaultCharset()));
                bytes = desDecrypt(bytes, config.getKey());
                break;
            case CryptoConfig.AES:
                bytes = base64Decode(input.getBytes(EncodingUtils.getDefaultCharset()));
                bytes = aesDecrypt(bytes, config.getKey());
                break;
        }
        return bytes != null ? new String(bytes, EncodingUtils.getDefaultCharset()) : input;
    }

    private static byte[] base64Decode(byte[] input) throws UnsupportedEncodingException {
        return Base64Utils.decode(input);
    }

    private static byte[] desDecrypt(byte[] input, String key) {
        return CipherUtils.decrypt(true, input, key);
    }

    private static byte[] aesEncrypt(byte[] input, String key) {
        return CipherUtils.encrypt(false, input, key);
    }

    private static byte[] aesDecrypt(byte[] input, String key) {
        return CipherUtils.decrypt(false, input, key);
    }
}
