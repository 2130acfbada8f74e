package com.lorrelix.pay.sdk.publish.helper;

import android.text.TextUtils;

import com.lorrelix.pay.sdk.library.SdkConstants;

/**
 * Turns the avatar path the server keeps into a URL: a full URL stays as it is, a path is taken
 * from the SDK's CDN.
 */
public final class AvatarUrlHelper {
    private AvatarUrlHelper() {
    }

    public static String getAvatarUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        String base = SdkConstants.CDN_URL;
        return base + (url.startsWith("/") ? url.substring(1) : url);
    }
}
