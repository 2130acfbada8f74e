package com.lorrelix.pay.sdk.publish.account;

import android.content.Context;

import com.lorrelix.pay.sdk.library.utils.Logger;

/**
 * The pay server client of the app set up with the SDK: its app id and secret sign every request.
 * setup makes it; getInstance is null until then.
 */
public class ApiClient extends BaseApi<ApiService> {
    private static final String BASE_URL = "https://open3.pay.example/";

    private static volatile ApiClient instance;

    private ApiClient(String appId, String apiSecret) {
        super(appId, apiSecret, ApiService.class, BASE_URL);
    }

    public static synchronized void setup(String appId, String apiSecret, Context context) {
        ApiClient client = new ApiClient(appId, apiSecret);
        client.initAppInfo(context);
        instance = client;
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            Logger.error("ApiClient not set up");
        }
        return instance;
    }

    /**
     * Fetches the server time (again from the backup host when retry is set and the first fails)
     * and then runs the callback.
     */
    public void init(boolean retry, ReadyCallback callback) {
        fetchServerTime(retry, callback);
    }
}
