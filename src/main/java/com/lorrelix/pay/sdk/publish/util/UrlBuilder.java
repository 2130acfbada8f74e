/*
 * Splits a URL into a base and a map of decoded query parameters, lets callers add non-empty
 * parameters, and reassembles an encoded URL with Uri.Builder.
 */
package com.lorrelix.pay.sdk.publish.util;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UrlBuilder {
    private static final String QUERY_START = "?";
    private static final String KV_SEPARATOR = "=";
    private static final String PARAM_SEPARATOR = "&";

    /**
     * Keys are unique, so a repeated query key or addParam call keeps only the last value.
     */
    private Map<String, String> params;
    private String baseUrl;

    public UrlBuilder(String url) {
        params = new HashMap<>();
        parseUrl(url);
    }

    public void addParam(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        params.put(key, value);
    }

    @Override
    public String toString() {
        return build();
    }

    private void parseUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("待解析的网址为空");
        }
        params.clear();
        int queryStartIdx = url.indexOf(QUERY_START);

        if (queryStartIdx == -1) {
            this.baseUrl = url;
            return;
        }
        this.baseUrl = url.substring(0, queryStartIdx);
        // A URL ending in "?" keeps the text before it as base and has no parameters.
        if (url.length() <= queryStartIdx + QUERY_START.length()) {
            return;
        }
        String queryString = url.substring(queryStartIdx + QUERY_START.length());
        String[] kvs = queryString.split(PARAM_SEPARATOR);
        for (String kvStr : kvs) {
            if (TextUtils.isEmpty(kvStr)) {
                continue;
            }
            String[] kvPairStr = kvStr.split(KV_SEPARATOR);
            if (kvPairStr.length != 2) {
                continue;
            }
            String k = Uri.decode(kvPairStr[0]);
            String v = Uri.decode(kvPairStr[1]);
            params.put(k, v);
        }
    }


    public String build() {
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        // HashMap iteration order is unspecified, so parameters may come out in a different order
        // than they went in.
        Set<String> keys = params.keySet();
        for (String key : keys) {
            builder.appendQueryParameter(key, params.get(key));
        }
        return builder.toString();
    }
}
