/*
 * Logs each OkHttp request and its response under a shared random id, but only when the debug flag
 * is on, so the two log lines can be paired. intercept logs the request first, then proceeds down
 * the chain. It reads the whole response body into a string and returns a copy of the response
 * carrying a new body built from that string, so later consumers can still read it. The response
 * is logged in a finally block, so a failing call is still logged with code 0 and an empty body.
 */
package com.dorbetia.live.base.utils.http;

import android.util.Log;

import com.dorbetia.base.dev.DevConstants;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络日志拦截器
 */
public class LogInterceptor implements Interceptor {

    private final static String TAG = "Dorbetia http";


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The id falls in 0..9998 and comes from a Random seeded with the current millisecond, so
        // ids can repeat; two requests started in the same millisecond get the same id.
        int random = new Random(System.currentTimeMillis()).nextInt(9999);
        Response response;
        String requestId = "" + random;
        logRequest(request, requestId);
        long startTime = System.currentTimeMillis();
        String bodyStr = "";
        int code = 0;
        try{
            response = chain.proceed(chain.request());
            code = response.code();
            if(response.body() != null){
                MediaType mediaType = response.body().contentType();
                // string() consumes the body, which is why a new body is rebuilt from bodyStr
                // below. This buffering happens even when debug logging is off.
                bodyStr = response.body().string();
                ResponseBody newBody = ResponseBody.create(mediaType, bodyStr);
                return response.newBuilder().body(newBody).build();
            }
            return response;
        } finally {
            if(DevConstants.INSTANCE.getDEBUG()) {
                long endTime = System.currentTimeMillis();
                // Cleans up the text for reading only; the returned body keeps the original
                // string. For example "[\"a\"]" wrapped in quotes becomes ["a"] after the last two
                // replacements.
                bodyStr = EncodingUtils.fromUnicode(bodyStr);
                bodyStr = bodyStr.replace("\\/", "/");
                bodyStr = bodyStr.replace("\"[\"", "[\"");
                bodyStr = bodyStr.replace("\"]\"", "\"]");
                // A code of 0 here means proceed threw before any response arrived.
                if(code != 200){
                    Log.i(TAG, requestId + " : [ code=" + code + " , " + bodyStr + "]");
                } else {
                    Log.i(TAG, requestId + " : " + bodyStr);
                }
            }
        }
    }

    private void logRequest(Request request, String requestId){
        // 请求头和表单可能含有凭据，只在调试时输出
        if (!DevConstants.INSTANCE.getDEBUG()) {
            return;
        }
        JSONArray logJsonArray = new JSONArray();

        logJsonArray.put(request.method());
        logJsonArray.put(request.url());
        // Non-form bodies, such as JSON, multipart or no body at all, are logged as an empty
        // object.
        logJsonArray.put(getFormString(request.body()));
        try {
            JSONObject headerJsonObject = new JSONObject();
            headerJsonObject.put("headers", request.headers().toString());
            logJsonArray.put(headerJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, requestId + " : " + logJsonArray.toString());

    }

    private JSONObject getFormString(RequestBody requestBody) {
        if(requestBody instanceof FormBody){
            Map<String, String> formBodyMap = getFormBodyMap((FormBody) requestBody);
            return new JSONObject(formBodyMap);
        }
        return new JSONObject();
    }

    private Map<String, String> getFormBodyMap(FormBody formBody) {
        Map<String, String> map = new HashMap<>();
        if(formBody == null) return map;
        for (int i = 0; i < formBody.size(); i++) {
            // Repeated field names keep only the last value, because HashMap overwrites earlier
            // entries.
            map.put(formBody.name(i), formBody.value(i));
        }
        return map;
    }

}
