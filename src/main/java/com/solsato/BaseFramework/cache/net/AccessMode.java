/*
 * Holds the per-request network settings that CachedNetApplication.sendRequest copies into the
 * request broadcast, and sorts mode numbers by the data they carry. hasUploadData and hasJsonData
 * decide which extras are sent and how a reply that cannot be parsed is treated.
 */
package com.solsato.BaseFramework.cache.net;

import com.solsato.BaseFramework.libraries.common.a.crypto.CryptoConfig;
import com.solsato.BaseFramework.libraries.network.ProgressListener;

import java.io.Serializable;

/**
 * 网络访问方式的配置
 */
public final class AccessMode implements Serializable {
    /** 同时包含Json数据和上传文件 */
    public static int MODE_ALL = 0;
    /** 只包含Json数据 */
    public static int MODE_JSON = 1;
    /** 只包含上传文件 */
    public static int MODE_UPLOAD = 2;
    public static int MODE_DOWNLOAD = 3;

    /** 数据包含上传文件的模式 */
    public static boolean hasUploadData(int mode) {
        // True only for MODE_ALL and MODE_UPLOAD; for example, MODE_DOWNLOAD (3) gives false, so
        // no upload extras are sent.
        return mode == AccessMode.MODE_ALL || mode == AccessMode.MODE_UPLOAD;
    }

    /** 数据包含JSON数据模式 */
    public static boolean hasJsonData(int mode) {
        // True only for MODE_ALL and MODE_JSON; when it is false, a reply that fails to parse
        // comes back as raw content with code 110 rather than as a parse error.
        return mode == AccessMode.MODE_ALL || mode == AccessMode.MODE_JSON;
    }

    /** 上送的JSON数据的key */
    private String jsonData;
    /** 上送的文件数组的key */
    private String uploadKey;
    /** 本地文件的路径 */
    private String[] uploadPaths;
    /** 超时参数 */
    private int[] timeoutValues;
    /** 代理服务器的地址 */
    private String proxy;
    /** 加解密配置 */
    private CryptoConfig securityConfig;
    /** 请求监听 */
    private ProgressListener requestListener;

    /**
     * Starts at 0, which equals MODE_ALL, and no method in this class changes it.
     */
    private int accessMode;

    public int getAccessMode() {
        return accessMode;
    }

    /** 设置上传文件的key，即名称 */
    public void setUploadKey(String uploadKey) {
        this.uploadKey = uploadKey;
    }

    /**
     * 设置超时参数
     *
     * @param timeoutValues
     */
    public void setTimeoutValues(int[] timeoutValues) {
        // The array is stored by reference, so changing it afterwards changes what a later request
        // sends.
        this.timeoutValues = timeoutValues;
    }

    /**
     * 设置上送的文件的路径
     *
     * @param uploadPaths
     */
    public void setUploadPaths(String[] uploadPaths) {
        this.uploadPaths = uploadPaths;
    }

    public String getJsonData() {
        return jsonData;
    }

    public String getUploadKey() {
        return uploadKey;
    }

    public String[] getUploadPaths() {
        return uploadPaths;
    }

    public int[] getTimeoutValues() {
        return timeoutValues;
    }

    public String getProxy() {
        return proxy;
    }

    public CryptoConfig getSecurityConfig() {
        return securityConfig;
    }

    public ProgressListener getRequestListener() {
        return requestListener;
    }

}
