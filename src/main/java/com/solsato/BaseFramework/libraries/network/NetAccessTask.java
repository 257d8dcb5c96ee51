/*
 * Runs one network access on a background thread and reports its outcome to an
 * AccessResultListener. The thirteen-argument constructor leaves result null, so doInBackground
 * sends the request through HttpRequestHelper.executeRequest. The constructor that takes a result
 * makes the task wait one second and then normalize that result with processResult. onPreExecute
 * fills a user-agent string that all tasks share before any request uses it, and setListener
 * should be called before execute or the outcome is dropped.
 */
package com.solsato.BaseFramework.libraries.network;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.solsato.BaseFramework.libraries.common.model.DownloadResponseModel;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.BaseFramework.libraries.common.a.crypto.CryptoConfig;
import com.solsato.BaseFramework.libraries.common.a.jsonnetwork.JsonUtils;

import java.io.Serializable;

/**
 * 网络访问线程类
 *
 */
public final class NetAccessTask extends AsyncTask<RequestModel, Void, Void> {
    /**
     * Static, so the value read from a WebView in onPreExecute serves every later task in the
     * process.
     */
    private static String userAgent;

    private Context context;
    private long requestId;
    private String url;
    private int requestType;
    private String filePath;
    private String fileName;
    private String[] paramNames;
    private int[] paramTypes;
    private String tag;
    private CryptoConfig requestConfig;
    private ProgressListener downloadProgressListener;
    private DownloadResponseModel downloadResponse;
    private ProgressListener uploadProgressListener;

    /**
     * Non-null only when given to the first constructor; its presence picks the processing path in
     * doInBackground.
     */
    private NetAccessResult<Serializable> result;
    private AccessResultListener listener;

    /**
     * 使用已有请求结果的构造函数
     *
     * @param context          上下文对象
     * @param requestId        请求Id
     * @param url              请求地址
     * @param requestType      请求类型
     * @param downloadResponse 下载响应
     * @param result           请求结果
     */
    public NetAccessTask(Context context, long requestId, String url, int requestType,
                         DownloadResponseModel downloadResponse, NetAccessResult<Serializable> result) {
        // Keeps the application context rather than the caller's, so a running task holds no
        // Activity; a null context throws here.
        this.context = context.getApplicationContext();
        this.requestId = requestId;
        this.url = url;
        this.requestType = requestType;
        this.downloadResponse = downloadResponse;
        this.result = result;
    }

    /**
     * @param context                  上下文对象
     * @param requestId                请求的Id
     * @param url                      请求地址
     * @param requestType              请求类型
     * @param filePath                 文件路径
     * @param fileName                 文件名称
     * @param paramNames               参数名称
     * @param paramTypes               参数类型
     * @param tag                      请求的标签
     * @param requestConfig            加密配置对象
     * @param downloadProgressListener 下载监听器
     * @param downloadResponse         下载响应
     * @param uploadProgressListener   上传监听器
     */
    public NetAccessTask(Context context, long requestId, String url, int requestType, String filePath, String fileName,
                         String[] paramNames, int[] paramTypes, String tag, CryptoConfig requestConfig,
                         ProgressListener downloadProgressListener, DownloadResponseModel downloadResponse,
                         ProgressListener uploadProgressListener) {
        this.context = context.getApplicationContext();
        this.requestId = requestId;
        this.url = url;
        this.requestType = requestType;
        this.filePath = filePath;
        this.fileName = fileName;
        this.paramNames = paramNames;
        this.paramTypes = paramTypes;
        this.tag = tag;
        this.requestConfig = requestConfig;
        this.downloadProgressListener = downloadProgressListener;
        this.downloadResponse = downloadResponse;
        this.uploadProgressListener = uploadProgressListener;
    }

    /**
     * 处理已有的请求结果
     *
     * @return 处理后的请求结果
     */
    @SuppressWarnings("unchecked")
    private NetAccessResult processResult() {
        // Rewrites the given result in place and returns the same object. For status 10, a
        // DownloadResponseModel body is kept; otherwise the stored downloadResponse becomes the
        // body, and if there is none the status drops to 1 and a ResponseModel body turns into its
        // JSON string. Any other success code also turns a non-download ResponseModel into JSON.
        // Code 112, reached only when it is not a success code, takes downloadResponse as the body
        // when one exists. Example: status 10, a ResponseModel body and no downloadResponse give
        // status 1 with a JSON string body.
        Serializable content = result.getContent();
        if (result.isAccessSucceed()) {
            if (result.getStatusCode() == 10) {
                if (content == null || !(content instanceof DownloadResponseModel)) {
                    if (downloadResponse != null) {
                        result.setContent(downloadResponse);
                    } else {
                        result.setStatusCode(1);
                        if (content != null && content instanceof ResponseModel) {
                            result.setContent(JsonUtils.toJson(content));
                        }
                    }
                }
            } else {
                if (content != null && content instanceof ResponseModel && !(content instanceof DownloadResponseModel)) {
                    result.setContent(JsonUtils.toJson(content));
                }
            }
        } else if (result.getStatusCode() == 112) {
            if (content == null || !(content instanceof DownloadResponseModel)) {
                if (downloadResponse != null) {
                    result.setContent(downloadResponse);
                }
            }
        }
        return result;
    }

    /**
     * 后台线程，负责处理访问请求，并将结果交给监听器
     */
    @Override
    protected Void doInBackground(RequestModel... params) {
        NetAccessResult accessResult;
        if (result == null) {// 没有已有结果时发起请求
            // Only the first RequestModel is converted to JSON and passed on; executing the task
            // with no arguments throws here.
            accessResult = HttpRequestHelper.executeRequest(userAgent, url, JsonUtils.toJson(params[0]), requestType,
                    filePath, fileName, paramNames, paramTypes, tag, requestConfig,
                    downloadProgressListener, downloadResponse, uploadProgressListener);
        } else {// 已有结果时延时1s后处理
            try {
                // An interruption or other exception during the wait is only logged, and
                // processing still follows.
                Thread.sleep(1000);
            } catch (Exception e) {
                CrashLogger.log(getClass().getSimpleName(), Log.getStackTraceString(e));
            }
            accessResult = processResult();
        }
        // Called on the background thread, so a listener that touches views must switch to the UI
        // thread itself; a null listener means the outcome is discarded.
        if (listener != null)
            listener.onAccessResult(requestId, url, requestType, accessResult);
        return null;
    }

    /**
     * 设置请求结果获得时的监听器
     *
     * @param listener 请求结果获得时的监听器
     */
    public void setListener(AccessResultListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        // AsyncTask runs onPreExecute on the UI thread, where a WebView may be created. The view
        // is destroyed right after its default user-agent string is read, and this happens only
        // while no value is stored yet.
        if (TextUtils.isEmpty(userAgent)) {
            WebView webView = new WebView(context);
            userAgent = webView.getSettings().getUserAgentString();
            webView.destroy();
        }
    }
}
