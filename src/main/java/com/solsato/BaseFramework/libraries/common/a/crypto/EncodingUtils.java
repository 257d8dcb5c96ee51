/*
 * Names the charset that every crypto conversion uses: the file.encoding property, or UTF-8 if it
 * is unset.
 */
package com.solsato.BaseFramework.libraries.common.a.crypto;

/**
 * Description：编码工具
 */
public class EncodingUtils {

    public static String getDefaultCharset() {
        return System.getProperty("file.encoding", "UTF-8");
    }
}
