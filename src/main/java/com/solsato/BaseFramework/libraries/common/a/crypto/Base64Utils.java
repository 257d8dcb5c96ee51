/*
 * Converts byte arrays to and from padded Base64 text, carrying the text as bytes in the charset
 * from getDefaultCharset. encode turns each group of three input bytes into four ALPHABET
 * characters. decode looks each character up in DECODE_TABLE, which the static block fills once,
 * and rebuilds bytes from a running bit buffer.
 */
package com.solsato.BaseFramework.libraries.common.a.crypto;

import java.io.UnsupportedEncodingException;

/**
 * Description：Base64编码/解码
 */
public class Base64Utils extends EncodingUtils {

    /**
     * Index 64 is the padding character, which encode picks for the positions that a short final
     * group cannot fill.
     */
    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
    private static final byte[] DECODE_TABLE = new byte[256];

    static {
        // Entries start at -1 so that decode skips '=', whitespace and any other character outside
        // the alphabet.
        for (int i = 0; i < 256; i++)
            DECODE_TABLE[i] = -1;
        for (int i = 'A'; i <= 'Z'; i++)
            DECODE_TABLE[i] = (byte) (i - 'A');
        for (int i = 'a'; i <= 'z'; i++)
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        for (int i = '0'; i <= '9'; i++)
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;
    }

    public static byte[] encode(byte[] bytes) {
        if (bytes == null)
            return null;
        char[] chars = new char[4 * ((bytes.length + 2) / 3)];
        int d = 0;
        for (int i = 0; i < bytes.length; i += 3) {
            boolean one, two;
            int value = (bytes[i] & 0xff);
            value <<= 8;
            if (i + 1 < bytes.length) {
                one = true;
                value |= (bytes[i + 1] & 0xff);
            } else {
                one = false;
            }
            value <<= 8;
            if (i + 2 < bytes.length) {
                two = true;
                value |= (bytes[i + 2] & 0xff);
            } else {
                two = false;
            }
            // Example for the single byte 0x4D: value is 0x4D0000 and both flags are false, so
            // positions 3 and 2 get '='. The top 12 bits, 1232, give indexes 19 and 16, so the
            // output is "TQ==".
            chars[d + 3] = ALPHABET[two ? (value & 0x3f) : 64];
            value >>= 6;
            chars[d + 2] = ALPHABET[one ? (value & 0x3f) : 64];
            value >>= 6;
            chars[d + 1] = ALPHABET[value & 0x3f];
            chars[d + 0] = ALPHABET[(value >>= 6) & 0x3f];
            d += 4;
        }
        try {
            return new String(chars).getBytes(getDefaultCharset());
        } catch (UnsupportedEncodingException e) {
            // sneakyThrow never returns, so this throw only satisfies the compiler while the
            // checked exception leaves without a throws clause.
            throw sneakyThrow(e);
        }
    }

    public static byte[] decode(byte[] bytes) throws UnsupportedEncodingException {
        if (bytes == null)
            return null;
        char[] chars = new String(bytes, getDefaultCharset()).toCharArray();
        // Expects three bytes per four characters, minus one per trailing '=': "TQ==" gives 3 - 2
        // = 1.
        int length = (chars.length + 3) / 4 * 3;
        if (chars.length > 0 && chars[chars.length - 1] == '=')
            length--;
        if (chars.length > 1 && chars[chars.length - 2] == '=')
            length--;
        byte[] array = new byte[length];
        int buffer = 0, pos = 0, index = 0;
        for (char aChar : chars) {
            byte code = DECODE_TABLE[aChar & 0xFF];
            if (code >= 0) {
                // Each kept character adds six bits, and once eight are pending the top eight
                // become a byte. Bits shifted off the top of the int are never read again.
                buffer = (buffer << 6) | code;
                pos += 6;
                if (pos >= 8) {
                    pos -= 8;
                    array[index++] = (byte) (buffer >> pos & 0xFF);
                }
            }
        }
        // Null means the decoded count differs from the estimate, which happens when skipped
        // characters other than trailing padding were counted in it.
        return index == array.length ? array : null;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
