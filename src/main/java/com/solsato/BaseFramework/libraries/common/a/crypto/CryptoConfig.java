/*
 * Holds the transformation that CryptoUtils applies to strings, its key, and whether it applies at
 * all. Instances come only from create, because the constructor is private.
 */
package com.solsato.BaseFramework.libraries.common.a.crypto;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Description：加密配置项
 */
public class CryptoConfig implements Serializable {

    public static final int NONE = 0;
    public static final int BASE64 = 1;
    public static final int DES = 2;
    public static final int AES = 3;

    private int type;
    private String key;
    private boolean enabled;

    private CryptoConfig(int type, String key, boolean enabled) {
        this.type = type;
        this.key = key;
        this.enabled = enabled;
    }

    /**
     * BASE64 ignores args. DES and AES take args[0] as the key; a missing or empty key gives a
     * disabled NONE config, so CryptoUtils returns the input unchanged. Any other type gives an
     * enabled NONE config, which CryptoUtils also leaves unchanged because no case matches it.
     */
    public static CryptoConfig create(int type, String... args) {
        CryptoConfig config;
        switch (type) {
            case BASE64:
                config = new CryptoConfig(BASE64, null, true);
                break;
            case DES:
            case AES:
                if (args != null && args.length >= 1 && !TextUtils.isEmpty(args[0])) {
                    config = new CryptoConfig(type, args[0], true);
                } else {
                    config = new CryptoConfig(NONE, null, false);
                }
                break;
            default:
                config = new CryptoConfig(NONE, null, true);
                break;
        }
        return config;
    }

    public int getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
