/*
 * Read-only user view handed to WebView pages. The openid and token come from the constructor,
 * while the app id and device uuid are fetched from PaySdkManager and DeviceInfoUtil on each call.
 * Channel, language and area return fixed values.
 */
package com.lorrelix.pay.sdk.publish.jsuser;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.lorrelix.pay.sdk.library.utils.DeviceInfoUtil;
import com.lorrelix.pay.sdk.publish.account2.PaySdkManager;

public class JsUser {
    private String openId = "";
    private String token = "";

    public JsUser(String openId, String token) {
        this.openId = openId;
        this.token = token;
    }

    @JavascriptInterface
    public String getAppid() {
        // Prefers the effective app id and falls back to the plain app id when the effective one
        // is empty or null.
        return TextUtils.isEmpty(PaySdkManager.getEffectiveAppId()) ? PaySdkManager.getAppId() : PaySdkManager.getEffectiveAppId();
    }

    @JavascriptInterface
    public String getOpenid() {
        return openId;
    }

    @JavascriptInterface
    public String getToken() {
        return token;
    }

    @JavascriptInterface
    public String getUuid() {
        return DeviceInfoUtil.getUniquePsuedoID(null);
    }

    @JavascriptInterface
    public int getLang() {
        return 1;
    }

    @JavascriptInterface
    public String getChannel() {
        return "Hanker";
    }

    @JavascriptInterface
    public int getArea() {
        return 1;
    }

    @Override
    @JavascriptInterface
    public String toString() {
        // Built from the getters, so each call fetches the app id and uuid again.
        return "appId:" + getAppid() + ",uuid:" + getUuid() + ",channel:" + getChannel() + ",lang:" + getLang() + ",area:" + getArea()
                + ",openId:" + getOpenid() + ",token:" + getToken();
    }
}
