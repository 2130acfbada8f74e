/*
 * Caches Retrofit service proxies per interface class, all built against one shared static base
 * URL and one OkHttpClient. setServerHost swaps the base URL and empties the cache, so later proxy
 * calls rebuild services against the new host.
 */
package com.dorbetia.live.base.api;

import android.text.TextUtils;

import com.dorbetia.live.base.network.client.RxHttpClient;
import com.dorbetia.live.base.utils.http.HeaderInterceptor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

public class AssetsZvodRetrofit {

    public final static String HOST_RELEASE="http://assets.static-host.example/";
    public final static String HOST_OFFICIAL="http://assets.static-host.example/";
    private static String mServerUrl = HOST_OFFICIAL;
    private static OkHttpClient okHttpClient = new OkHttpClient();
    static final Map<Class, Object> sApiMap = new ConcurrentHashMap<>();

    /**
     * An empty or null URL is ignored; otherwise the cache is cleared because existing proxies
     * were bound to the old base URL.
     */
    public static void setServerHost(String serverUrl){
        if (TextUtils.isEmpty(serverUrl)){
            return;
        }
        HeaderInterceptor.replaceHost(HOST_OFFICIAL, serverUrl);
        HeaderInterceptor.replaceHost(HOST_OFFICIAL, serverUrl);
        mServerUrl = serverUrl;
        sApiMap.clear();
    }

    /**
     * Returns the cached proxy for apiClass, creating and storing one on the first request.
     */
    public <T> T proxy(Class<T> apiClass) {
        if (sApiMap.containsKey(apiClass)) {
            return (T) sApiMap.get(apiClass);
        } else {
            Object api = create(apiClass);
            sApiMap.put(apiClass, api);
            return (T) api;
        }
    }

    private <T> T create(final Class<T> service) {
        return RxHttpClient.INSTANCE.getRetrofit(mServerUrl, okHttpClient).create(service);
    }

    public static String getServerUrl() {
        return mServerUrl;
    }
}
