package com.lorrelix.pay.sdk.publish.account;

import java.util.concurrent.TimeUnit;

import com.dorbetia.live.base.utils.http.DomainHelper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the Retrofit service of an API interface at a base URL; the services share one HTTP
 * client.
 */
public class ServiceFactory<T> {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            // the host the app's settings give the open3 server (DomainHelper's host map)
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(DomainHelper.INSTANCE.replaceHost(chain.request().url())).build()))
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();

    public T create(Class<T> service, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
