/*
 * Sends one POST request through Apache HttpClient and turns the outcome into a NetAccessResult,
 * catching any Exception the exchange raises. executeRequest builds a new client with timeouts,
 * user agent and an optional proxy. It attaches an encrypted body, either a plain string or a
 * multipart form with files, wrapped for upload progress, and runs it with a static cookie store
 * so cookies carry over between calls. A 200 or 206 response is either read into a string,
 * decrypted and optionally parsed from JSON, or streamed to a file when a download model is given;
 * other statuses and each caught exception type map to their own numeric code and message. The
 * finally block consumes the response entity.
 */
package com.solsato.BaseFramework.libraries.network;

import android.text.TextUtils;
import android.util.Log;

import com.solsato.BaseFramework.cache.net.AccessMode;
import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.BaseFramework.libraries.common.a.crypto.CryptoConfig;
import com.solsato.BaseFramework.libraries.common.a.crypto.CryptoUtils;
import com.solsato.BaseFramework.libraries.common.a.crypto.EncodingUtils;
import com.solsato.BaseFramework.libraries.common.a.jsonnetwork.JsonUtils;
import com.solsato.BaseFramework.libraries.common.view.ViewUtils;
import com.solsato.BaseFramework.libraries.common.model.DownloadResponseModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.ParseException;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;

/**
 * <b>Description</b>: 网络请求辅助类<br>
 */
class HttpRequestHelper {

    // Cookie 保存。
    private static CookieStore cookieStore = new BasicCookieStore();

    // 以POST方式提交数据。
    static NetAccessResult executeRequest(String userAgent, String reqUrl, String reqParams,
                            int accessMode, String dataName, String fileName,
                            String[] filePaths, int[] timeouts, String proxyStr,
                            CryptoConfig cryptoConfig,
                            ProgressListener requestListener,
                            DownloadResponseModel respModel,
                            ProgressListener responseListener) {

        // On every path below, result is assigned before the method returns, so callers get a
        // non-null value whenever an Exception was caught.
        NetAccessResult result = null;
        // Declared outside the try so the finally block can still consume the entity after a
        // failure.
        HttpResponse httpResponse = null;
        // A non-null errorMsg marks a failure path; the finally block logs it, whether it came
        // from an exception or from a checked status or parse result.
        String errorMsg = null;

        try {
            CrashLogger.log("URL", reqUrl);
            CrashLogger.log("Params", reqParams);

            // A new client and connection manager are built on each call; only cookieStore is
            // shared between calls.
            DefaultHttpClient httpClient = createHttpClient(userAgent, timeouts);
            applyProxy(httpClient, proxyStr);

            HttpPost httpRequest = new HttpPost(reqUrl.trim());
            // The Range header is only added when a download model supplies a non-empty range,
            // before the body is attached.
            applyRangeHeader(httpRequest, respModel);
            // fillPostEntity returns false only when encryption yields null; the early return to
            // code 106 still runs the finally block.
            if (!fillPostEntity(httpRequest, reqParams, accessMode,
                    dataName, fileName, filePaths, cryptoConfig, requestListener)) {
                errorMsg = "数据编码/加密异常，请求报文创建失败!";
                result = new NetAccessResult<String>(106, errorMsg);
                return result;
            }

            BasicHttpContext localContext = new BasicHttpContext();
            // Passing the static store through the context lets cookies set by one response be
            // sent on later requests made by any call to this method.
            localContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
            httpResponse = httpClient.execute(httpRequest, localContext);

            StatusLine status = httpResponse.getStatusLine();
            CrashLogger.log("StatusLine", status.toString());

            final int statusCode = status.getStatusCode();
            // 206 is accepted alongside 200 so that a ranged, resumed download counts as success.
            if (statusCode == HttpStatus.SC_OK || statusCode == HttpStatus.SC_PARTIAL_CONTENT) {
                logCookies();
                // A null respModel selects the in-memory text path; otherwise the body is written
                // to the model's file.
                if (respModel == null) {
                    // 获取服务器响应内容并转成String。如果中间出现异常，不再继续执行。
                    String content = entityToString(httpResponse.getEntity(),
                            responseListener, "UTF-8");
                    if (content != null) {
                        // Decryption uses the same cryptoConfig as the request encryption; a null
                        // result here ends in code 107.
                        content = CryptoUtils.decrypt(content, cryptoConfig);
                        if (content == null) {
                            errorMsg = "数据解码/解密异常，Json2Model失败!";
                            result = new NetAccessResult<String>(107, errorMsg);
                        } else {
                            CrashLogger.log("Response", content);

                            // 非Json格式数据，不解析赋给NetAccessResult
                            if (!AccessMode.hasJsonData(accessMode)) {
                                result = new NetAccessResult<String>(1, content);
                            } else {
                                try {
                                    // A thrown parse error and a null parse result are handled the
                                    // same way, both ending in code 109.
                                    result = JsonUtils.fromJson(content, NetAccessResult.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    result = null;
                                }
                                if (result == null) {
                                    errorMsg = "服务器响应数据有误，Json2Model失败！";
                                    result = new NetAccessResult<String>(109, errorMsg);
                                }
                            }
                        }
                    } else {
                        // content is null only when the response had no entity, since
                        // entityToBytes returns null for a null entity.
                        errorMsg = "服务器响应数据有误，Json2Model失败！";
                        result = new NetAccessResult<String>(109, errorMsg);
                        CrashLogger.log("Response", "Response Json is null!");
                    }
                } else {
                    // Appending needs both the model's flag and a 206 status; a 200 with append
                    // set still overwrites the file from the start, because the server sent the
                    // full body.
                    File file = saveEntityToFile(httpResponse.getEntity(), responseListener,
                            respModel.getFileSavePath(),
                            respModel.isAppend() && statusCode == HttpStatus.SC_PARTIAL_CONTENT);
                    // saveEntityToFile returns null only for a missing entity; write errors throw
                    // instead and reach the IOException catch as code 104.
                    if (file == null) {
                        errorMsg = respModel.getFileSavePath() + " 下载失败!";
                        result = new NetAccessResult<String>(112, errorMsg);
                    } else {
                        // Code 10 carries the same respModel instance the caller passed in.
                        result = new NetAccessResult<DownloadResponseModel>(10, respModel);
                    }
                }
            } else {
                // Any other status, for example 404, becomes code 108 with the status number
                // appended to the message.
                errorMsg = "服务器响应异常，状态码为: " + statusCode;
                result = new NetAccessResult<String>(108, errorMsg);
            }
        } catch (UnsupportedEncodingException e) {
            // UnsupportedEncodingException, ClientProtocolException and ConnectTimeoutException
            // are all IOException subclasses, so they must be caught before the IOException clause
            // to keep their own codes.
            errorMsg = "不支持的编码格式异常".concat("\n").concat(Log.getStackTraceString(e));
            result = new NetAccessResult<String>(101, errorMsg);
        } catch (ClientProtocolException e) {
            errorMsg = "客户端协议异常".concat("\n").concat(Log.getStackTraceString(e));
            result = new NetAccessResult<String>(102, errorMsg);
        } catch (ConnectTimeoutException e) {
            errorMsg = "连接超时异常".concat("\n").concat(Log.getStackTraceString(e));
            result = new NetAccessResult<String>(103, errorMsg);
        } catch (IOException e) {
            errorMsg = "数据读写异常".concat("\n").concat(Log.getStackTraceString(e));
            // For an unknown host, the stack trace is also printed into a StringWriter and
            // appended to the message.
            if (e instanceof UnknownHostException) {
                StringWriter w = new StringWriter();
                PrintWriter p = new PrintWriter(w);
                e.printStackTrace(p);
                errorMsg = errorMsg + w.toString();
            }
            result = new NetAccessResult<String>(104, errorMsg);
        } catch (ParseException e) {
            // ParseException is an unchecked HttpCore exception raised while parsing protocol
            // elements.
            errorMsg = "数据解析异常".concat("\n").concat(Log.getStackTraceString(e));
            result = new NetAccessResult<String>(105, errorMsg);
        } catch (Exception e) {
            errorMsg = "网络异常".concat("\n").concat(Log.getStackTraceString(e));
            // Anything not matched above falls through to code 0.
            result = new NetAccessResult<String>(0, errorMsg);
        } finally {
            if (errorMsg != null) {
                CrashLogger.log(HttpRequestHelper.class.getSimpleName(), errorMsg);
            }
            // Consuming the entity releases the connection back to its manager; a failure here is
            // only printed so it cannot replace the result already chosen.
            if (httpResponse != null && httpResponse.getEntity() != null) {
                try {
                    httpResponse.getEntity().consumeContent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 保存文件
     */
    private static File saveEntityToFile(HttpEntity entity, ProgressListener responseListener,
                                         String filePath, boolean append) throws IOException {
        // Stays null when the response has no entity, which the caller treats as a failed
        // download.
        File file = null;
        if (entity != null) {
            InputStream in = null;
            FileOutputStream fos = null;
            try {
                in = entity.getContent();
                fos = new FileOutputStream(filePath, append);
                // The body is copied in 1024-byte reads; if each read fills the buffer, a
                // 2500-byte body reports progress 1024, 2048, then 2500.
                byte[] tmpBuf = new byte[1024];
                long copySize = 0;
                int len;
                while ((len = in.read(tmpBuf)) != -1) {
                    fos.write(tmpBuf, 0, len);
                    if (responseListener != null) {
                        // The running total counts only this response's bytes, not bytes already
                        // in the file being appended to; getContentLength can be negative when the
                        // length is unknown.
                        responseListener.onProgress(copySize += len, entity.getContentLength());
                    }
                }
                // The File object is only created after the whole stream has been written without
                // an exception.
                file = new File(filePath);
            } finally {
                // Both streams are closed even when reading or writing throws, and the exception
                // still propagates.
                ViewUtils.closeQuietly(in, fos);
            }
        }
        return file;

    }

    /**
     * 服务器响应内存转换
     */
    private static String entityToString(HttpEntity entity, ProgressListener responseListener,
                                         String resEncoding) throws IOException {
        byte[] bt = entityToBytes(entity, responseListener);
        // The bytes are decoded with the given charset; a missing entity passes null through.
        return bt != null ? new String(bt, resEncoding) : null;

    }

    /**
     * 服务器响应内存转换
     */
    private static byte[] entityToBytes(HttpEntity entity, ProgressListener responseListener) throws IOException {
        // The whole body is buffered in memory; a null entity yields null rather than an empty
        // array.
        byte[] bt = null;
        if (entity != null) {
            InputStream in = null;
            ByteArrayOutputStream bos = null;
            try {
                in = entity.getContent();
                // 服务器数据输入的数据数组
                bos = new ByteArrayOutputStream();
                byte[] tmpBuf = new byte[1024];
                long copySize = 0;
                int len;
                while ((len = in.read(tmpBuf)) != -1) {
                    bos.write(tmpBuf, 0, len);
                    if (responseListener != null) {
                        responseListener.onProgress(copySize += len, entity.getContentLength());
                    }
                }
                bt = bos.toByteArray();
            } finally {
                ViewUtils.closeQuietly(in, bos);
            }
        }
        return bt;
    }


    private static DefaultHttpClient createHttpClient(String userAgent, int[] timeouts) {
        // Defaults are 5000 ms to connect and 10000 ms between reads; a timeouts array of at least
        // two entries overrides each one only when positive, so {0, 30000} gives 5000 and 30000.
        int connectTimeout = 5000;
        int socketTimeout = 10000;
        if (timeouts != null && timeouts.length >= 2) {
            if (timeouts[0] > 0) {
                connectTimeout = timeouts[0];
            }
            if (timeouts[1] > 0) {
                socketTimeout = timeouts[1];
            }
        }

        HttpParams params = new BasicHttpParams();
        // 设置连接超时时间
        HttpConnectionParams.setConnectionTimeout(params, connectTimeout);
        // 设置请求超时时间
        HttpConnectionParams.setSoTimeout(params, socketTimeout);

        // Requests use HTTP/1.1 with UTF-8 for header elements and content.
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setUserAgent(params, userAgent);
        HttpProtocolParams.setHttpElementCharset(params, "UTF-8");
        HttpProtocolParams.setContentCharset(params, "UTF-8");

        // Register standard protocols.
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        // Plain and TLS schemes are registered on their standard ports, 80 and 443.
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        // The thread-safe manager is paired with the same params the client uses.
        ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);

        return new DefaultHttpClient(manager, params);
    }

    private static void logCookies() {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        // The store's cookies are iterated over a copied list, and each value is masked as *** in
        // the log.
        for (Cookie currentCookie : new ArrayList<Cookie>(cookieStore.getCookies())) {
            // The builder is cleared before each cookie so each log entry holds a single cookie.
            sb.delete(0, sb.length());
            sb.append("Version: ").append(currentCookie.getVersion())
                    .append(" Name: ").append(currentCookie.getName())
                    .append(" Value: ").append("***")
                    .append(" Domain: ").append(currentCookie.getDomain())
                    .append(" Path: ").append(currentCookie.getPath())
                    .append(" ExpiryDate: ").append(currentCookie.getExpiryDate())
                    .append(" Comment: ").append(currentCookie.getComment());
            // Entries are numbered from 1 in the store's iteration order.
            CrashLogger.log("Cookie " + (++i), sb.toString());
        }
    }

    private static void applyRangeHeader(HttpRequest httpRequest, DownloadResponseModel respModel) {
        if (respModel != null) {
            String rangeHeader = respModel.getHeaderForRange();
            // A null or empty range header is skipped, so the request stays a plain full download.
            if (!TextUtils.isEmpty(rangeHeader)) {
                httpRequest.setHeader("Range", rangeHeader);
                CrashLogger.log("RequestHeader.Range", rangeHeader);
            }
        }
    }

    private static void applyProxy(HttpClient httpClient, String proxy) {
        if (!TextUtils.isEmpty(proxy)) {
            int count = 0;
            int startPos = 0;
            int index;
            // 冒号个数不为1时忽略。
            while ((index = proxy.indexOf(":", startPos)) != -1) {
                ++count;
                startPos = index + 1;
            }

            // Strings with no colon or several colons, such as an IPv6 literal, leave the client
            // without a proxy.
            if (count != 1) {
                return;
            }
            try {
                // startPos - 1 is the index of the single colon, so the host is everything before
                // it and the port everything after.
                String host = proxy.substring(0, startPos - 1);
                // A non-numeric port throws NumberFormatException, which the catch below logs, and
                // no proxy is set.
                int port = Integer.parseInt(proxy.substring(startPos));
                HttpHost httpHost = new HttpHost(host, port);
                // The proxy is set as the default route parameter on this client only.
                httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, httpHost);
                CrashLogger.log("Proxy", httpHost.toHostString());
            } catch (Exception e) {
                CrashLogger.log("Proxy", "Format Error!");
            }
        }
    }

    private static boolean fillPostEntity(HttpPost httpRequest, String reqParams, int accessMode,
                                          String dataName, String fileName, String[] filePaths,
                                          CryptoConfig cryptoConfig, ProgressListener requestListener)
            throws UnsupportedEncodingException {

        // The upload flag in accessMode selects a multipart form; otherwise the body is a single
        // string.
        if (AccessMode.hasUploadData(accessMode)) {
            // multipart/form-data模式
            MultipartEntity multipartEntity = new MultipartEntity();
            // Without a part name, the encrypted parameters are sent under the part name "data".
            if (TextUtils.isEmpty(dataName)) {
                dataName = "data";
            }
            // Encryption happens before any part is built; a null result aborts the whole request.
            reqParams = CryptoUtils.encrypt(reqParams, cryptoConfig);
            if (reqParams == null) {
                return false;
            }
            StringBody dataBody = new StringBody(reqParams, Charset.forName(HTTP.UTF_8));
            multipartEntity.addPart(dataName, dataBody);

            if (filePaths != null) {
                for (String filePath : filePaths) {
                    if (!TextUtils.isEmpty(filePath)) {
                        // A path without a separator is skipped entirely, and so are null or empty
                        // entries.
                        final int index = filePath.lastIndexOf(File.separator);
                        if (index != -1) {
                            CrashLogger.log("UploadFile", filePath);
                            // A given fileName is used as the part name for every file; otherwise
                            // the name after the last separator is used, so "/sdcard/a.jpg"
                            // becomes "a.jpg".
                            String remoteFileName = fileName;
                            if (TextUtils.isEmpty(remoteFileName)) {
                                remoteFileName = filePath.substring(index + 1);
                            }
                            FileBody fileBody = new FileBody(new File(filePath));
                            // 第一个参数：文件名称;第二个参数：文件
                            multipartEntity.addPart(remoteFileName, fileBody);
                        }
                    }
                }
            }
            // The wrapper lets requestListener observe upload progress of the whole multipart
            // body.
            ProgressEntityWrapper progressEntityWrapper = new ProgressEntityWrapper(multipartEntity, requestListener);
            httpRequest.setEntity(progressEntityWrapper);

        } else {
            // The string body is encrypted the same way as the multipart data part; null means
            // failure.
            reqParams = CryptoUtils.encrypt(reqParams, cryptoConfig);
            if (reqParams == null) {
                return false;
            }
            StringEntity stringEntity = new StringEntity(reqParams, EncodingUtils.getDefaultCharset());
            ProgressEntityWrapper progressEntityWrapper = new ProgressEntityWrapper(stringEntity, requestListener);
            httpRequest.setEntity(progressEntityWrapper);
            // An explicit Content-Type header on the request takes precedence, since HttpClient
            // only adds the entity's type when the request has none.
            httpRequest.setHeader("Content-Type", "application/json; charset=utf-8");
        }

        // True means an entity was attached to the request, whichever branch built it.
        return true;
    }

}
