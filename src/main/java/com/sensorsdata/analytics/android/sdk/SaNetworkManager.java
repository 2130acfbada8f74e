/*
 * Sends analytics data and generic HTTP requests over OkHttp. The event upload builds a form body,
 * follows at most one redirect itself, and reports failures as exceptions. The GET and POST
 * helpers instead return results and failures inside a RealResponse. Every entry point needs the
 * static httpClient to be assigned first. Only the upload derives its client from httpClient; the
 * other two build one from HttpConfig timeouts and share needRedirects.
 */
package com.sensorsdata.analytics.android.sdk;

import android.net.Uri;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.exceptions.ConnectErrorException;
import com.sensorsdata.analytics.android.sdk.exceptions.ResponseErrorException;
import com.sensorsdata.analytics.android.sdk.network.HttpConfig;
import com.sensorsdata.analytics.android.sdk.network.RealResponse;
import com.sensorsdata.analytics.android.sdk.util.NetworkUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SaNetworkManager {
    /**
     * Must be assigned before any request method runs, or each one throws RuntimeException.
     */
    public static OkHttpClient httpClient;

    /**
     * Returns normally only for a 2xx response. When isSendCacheData is true, redirects are not
     * followed. The retry after a redirect passes true itself, so a second 302 ends in
     * ResponseErrorException with code 302.
     */
    static void sendHttpRequestForAnalytics(SensorsDataAPI sensorsDataAPI, String originalUrl, String rawMessage, String gzip, final String crc,
                                            boolean isSendCacheData, boolean isInstantEvent) throws ConnectErrorException, ResponseErrorException {
        if (null == httpClient) {
            throw new RuntimeException("OkHttpClient is not set.");
        }
        Response response = null;
        try {
            // newBuilder keeps the shared client's settings. Turning off OkHttp's own redirects
            // lets the code below decide whether to resend to Location.
            final OkHttpClient.Builder builder = httpClient.newBuilder();
            builder.followRedirects(false); // 禁制 OkHttp 的重定向操作，我们自己处理重定向
            builder.connectTimeout(30, TimeUnit.SECONDS);
            builder.readTimeout(30, TimeUnit.SECONDS);
            final SAConfigOptions sen = SensorsDataAPI.getConfigOptions();
            if (sen != null && sen.mSSLSocketFactory != null) {
                builder.sslSocketFactory(sen.mSSLSocketFactory).build();
            }

            final OkHttpClient client = builder.build();
            final Uri.Builder uriBuilder = new Uri.Builder();
            if (!TextUtils.isEmpty(rawMessage)) {
                // The crc value is Java's String hashCode of the raw message; for example, "abc"
                // gives 96354.
                uriBuilder.appendQueryParameter("crc", String.valueOf(rawMessage.hashCode()));
            }
            uriBuilder.appendQueryParameter("gzip", gzip);
            uriBuilder.appendQueryParameter("data_list", rawMessage);
            if (isInstantEvent) {
                uriBuilder.appendQueryParameter("instant_event", "true");
            }
            // getEncodedQuery joins percent-encoded key=value pairs with &, for example
            // crc=96354&gzip=…&data_list=abc. If the result is empty, nothing is sent and the
            // method returns without error.
            String postBody = uriBuilder.build().getEncodedQuery();
            if (TextUtils.isEmpty(postBody)) {
                return;
            }
            final RequestBody body = RequestBody.create(postBody.getBytes("UTF-8"));
            Request.Builder req = new Request.Builder()
                    .url(originalUrl)
                    .post(body)
                    .addHeader("Content-Type", "application/x-www-form-urlencoded");
            // In DEBUG_ONLY mode this header marks the upload as a dry run.
            if (sensorsDataAPI.getDebugMode() == SensorsDataAPI.DebugMode.DEBUG_ONLY)
                req.addHeader("Dry-Run", "true");

            String cookie = sensorsDataAPI.getCookie(false);
            if (!TextUtils.isEmpty(cookie)) {
                req.addHeader("Cookie", cookie);// 添加cookie
            }

            response = client.newCall(req.build()).execute();
            int responseCode = response.code();

            // Only 301, 302 and 307 trigger a retry. If the Location header is missing, it falls
            // back to originalUrl, so the retry goes to the same address.
            if (!isSendCacheData && NetworkUtils.needRedirects(responseCode)) {
                //取出响应头字段 Location
                String locationHeader = response.header("Location", originalUrl);
                if (!TextUtils.isEmpty(locationHeader)) {
                    // Released before recursing so the first connection is not held during the
                    // retry.
                    response.close();
                    sendHttpRequestForAnalytics(sensorsDataAPI, locationHeader, rawMessage, gzip, crc, true, isInstantEvent);
                    return;
                }
            }
            String responseBody = response.body() != null ? response.body().string() : "";

            // Anything outside 200–299, including a redirect when isSendCacheData is true, becomes
            // a ResponseErrorException that carries the body text and the code.
            if (responseCode < HttpURLConnection.HTTP_OK ||
                    responseCode >= HttpURLConnection.HTTP_MULT_CHOICE) {
                String errMsg = String.format(
                        "flush failure with response '%s', the response code is '%d'", responseBody, responseCode);
                throw new ResponseErrorException(errMsg, responseCode);
            }
        } catch (IOException e) {
            // I/O failures, including body encoding and reading, are wrapped as
            // ConnectErrorException.
            throw new ConnectErrorException(e);
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * 发送 GET 请求
     *
     * @param url         请求地址
     * @param headers     headers
     * @param mHttpConfig 网络相关的配置信息
     * @return 返回结果
     */
    public static RealResponse getData(String url, Map<String, String> headers, HttpConfig mHttpConfig) {
        // This only checks that httpClient is set. The request itself uses a new client whose
        // timeouts come from HttpConfig in milliseconds.
        if (null == httpClient) {
            throw new RuntimeException("OkHttpClient is not set.");
        }
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(mHttpConfig.getConnectionTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(mHttpConfig.getReadTimeout(), TimeUnit.MILLISECONDS)
                .build();
        Request.Builder builder = new Request.Builder()
                .url(url)
                .get();
        // addHeader does not replace existing values, so every map entry adds its own header line.
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        RealResponse response = new RealResponse();
        Response realResponse = null;
        try {
            realResponse = client.newCall(builder.build()).execute();
            response.code = realResponse.code();
            // OkHttp reports -1 when the length is unknown; 0 is used only when there is no body
            // at all.
            response.contentLength = realResponse.body() != null ? realResponse.body().contentLength() : 0;
            // Location is recorded only if the final response is 301, 302 or 307. If the header is
            // absent, it defaults to the request url.
            if (needRedirects(response.code)) {
                response.location = realResponse.header("Location", url);
            }
            // Codes below 400, 3xx included, fill result; 400 and above fill errorMsg instead.
            if (response.code < 400) {
                response.result = realResponse.body() != null ? realResponse.body().string() : "";
            } else {
                response.errorMsg = realResponse.body() != null ? realResponse.body().string() : "";
            }
        } catch (Exception e) {
            // Any exception yields a new RealResponse holding only the exception and its message,
            // so a code already read is discarded.
            return getExceptionResponse(e);
        } finally {
            if (null != realResponse) {
                realResponse.close();
            }
        }
        return response;
    }

    /**
     * 发送 POST 请求
     *
     * @param url         请求地址
     * @param content     发送主体
     * @param mediaType   请求主体类型
     * @param headers     headers
     * @param mHttpConfig 网络相关的配置信息
     * @return 返回结果
     */
    public static RealResponse postData(String url, String content, String mediaType, Map<String, String> headers, HttpConfig mHttpConfig) {
        if (null == httpClient) {
            throw new RuntimeException("OkHttpClient is not set.");
        }
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(mHttpConfig.getConnectionTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(mHttpConfig.getReadTimeout(), TimeUnit.MILLISECONDS)
                .build();
        // Null content becomes an empty body, and a null mediaType gives the body no media type.
        RequestBody body = RequestBody.create(content != null ? content : "", mediaType != null ? MediaType.parse(mediaType) : null);
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(body);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        RealResponse response = new RealResponse();
        Response realResponse = null;
        try {
            realResponse = client.newCall(builder.build()).execute();
            response.code = realResponse.code();
            response.contentLength = realResponse.body() != null ? realResponse.body().contentLength() : 0;
            if (needRedirects(response.code)) {
                response.location = realResponse.header("Location", url);
            }
            if (response.code < 400) {
                response.result = realResponse.body() != null ? realResponse.body().string() : "";
            } else {
                response.errorMsg = realResponse.body() != null ? realResponse.body().string() : "";
            }
        } catch (Exception e) {
            return getExceptionResponse(e);
        } finally {
            if (null != realResponse) {
                realResponse.close();
            }
        }

        return response;
    }

    private static RealResponse getExceptionResponse(Exception e) {
        RealResponse response = new RealResponse();
        response.exception = e;
        response.errorMsg = e.getMessage();
        return response;
    }

    /**
     * Only 301, 302 and 307 count as redirects; 303 and 308 are handled by callers like any other
     * code.
     */
    static boolean needRedirects(int code) {
        return (code == HttpURLConnection.HTTP_MOVED_PERM
                || code == HttpURLConnection.HTTP_MOVED_TEMP
                || code == 307);
    }

}
