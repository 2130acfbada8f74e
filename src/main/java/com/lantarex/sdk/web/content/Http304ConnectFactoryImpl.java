/*
 * Opens HTTP connections for the downloader through an OkHttp client that has a disk cache at the
 * given path. Each request accepts cached copies up to an hour old. A stream is returned only when
 * a network response other than 304 supplied the body.
 */
package com.lantarex.sdk.web.content;

import com.lantarex.sdk.downloader.ConnectFactory;

import java.io.File;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class Http304ConnectFactoryImpl implements ConnectFactory {

  private final OkHttpClient client;

  public Http304ConnectFactoryImpl(String cachePath) {
    // 100 * 1024 * 1024 = 104857600 bytes of cache space.
    Cache cache = new Cache(new File(cachePath), 100 * 1024 * 1024);
    client = new OkHttpClient.Builder()
            .cache(cache)
            .build();
  }


  @Override
  public ConnectInfo create(String url, Map<String, String> headers, Map<String, String> params, long totalSize, long downloadOffset) throws Exception {

    // A one-hour maxAge lets the cache answer without contacting the network while its entry is
    // younger than that.
    CacheControl cacheControl = new CacheControl.Builder().maxAge(1, TimeUnit.HOURS)
            .build();

    Request.Builder requestBuilder = new Request.Builder()
            .url(url)
            .cacheControl(cacheControl);

    if (headers != null && headers.size() > 0) {
      Set<String> keys = headers.keySet();
      for (String key : keys) {
        String val = headers.get(key);
        requestBuilder = requestBuilder.addHeader(key, val);
      }
    }
    Request request = requestBuilder
            .build();
    Response response = null;
    response = client.newCall(request).execute();
    Response networkResponse = response.networkResponse();


    final int code = response.code();
    // contentLength is -1 when the length is unknown.
    long size = response.body().contentLength();


    // No stream when the server answered 304 Not Modified or the cache served the response
    InputStream ip = null;
    if (networkResponse != null && networkResponse.code() != 304) {
      ip = response.body().byteStream();
    } else {
      response.body().close();
    }
    // Offset is 0, and the code comes from the final response, so a cache entry revalidated by a
    // 304 reports 200 while ip stays null.
    return new ConnectInfo(ip, 0, size, code);
  }

}
