package com.solsato.BaseFramework.libraries.network;

/**
 * 访问结果的监听器
 *
 */
public interface AccessResultListener {
    /**
     * 得到访问结果
     *
     * @param requestId   请求标识
     * @param url         请求地址
     * @param paramsType  请求类型
     * @param accessState 请求结果
     */
    void onAccessResult(long requestId, String url, int paramsType, NetAccessResult accessState);
}
