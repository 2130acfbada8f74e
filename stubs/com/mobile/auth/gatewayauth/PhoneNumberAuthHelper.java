// Stand-in for the Aliyun number-auth (one-click login) SDK (com.mobile.auth.gatewayauth), which no registry
// serves. It answers as a device without the carrier number-auth service: the environment check, the
// page pre-load and the token request all fail, no carrier is known and no auth page is ever shown.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.util.Log;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberAuthHelper {
    /** Result code of every request: the number-auth service is not available on this device. */
    public static final String CODE_SERVICE_UNAVAILABLE = "-1";
    private static final String MSG_SERVICE_UNAVAILABLE = "number auth service not available on this device";
    private static final String TAG = "PhoneNumberAuthHelper";

    private static PhoneNumberAuthHelper instance;

    private final Reporter reporter = new Reporter();
    private TokenResultListener authListener;
    private String authSdkInfo;
    private AuthUIConfig authUIConfig;
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private UIClickListener uiClickListener;

    private PhoneNumberAuthHelper() {
    }

    /** One helper per process; each call makes the given listener the current one. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.authListener = listener;
        return instance;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        authSdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        authListener = listener;
    }

    public void checkEnvAvailable(int type) {
        failToken(authListener);
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener listener) {
        reporter.log("accelerateLoginPage: " + MSG_SERVICE_UNAVAILABLE);
        if (listener != null) {
            listener.onTokenFailed(null, TokenRet.failure(CODE_SERVICE_UNAVAILABLE, MSG_SERVICE_UNAVAILABLE).toJsonString());
        }
    }

    public void getLoginToken(Context context, int timeout) {
        failToken(authListener);
    }

    /** No carrier is known without the service. */
    public String getCurrentCarrierName() {
        return null;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        authUIConfig = config;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    public void setUIClickListener(UIClickListener listener) {
        uiClickListener = listener;
    }

    public void quitLoginPage() {
        // No auth page is ever shown by this stand-in, so there is no page to close.
    }

    public void hideLoginLoading() {
        // No auth page is ever shown by this stand-in, so there is no loading state to hide.
    }

    private void failToken(TokenResultListener listener) {
        reporter.log(MSG_SERVICE_UNAVAILABLE);
        if (listener != null) {
            listener.onTokenFailed(TokenRet.failure(CODE_SERVICE_UNAVAILABLE, MSG_SERVICE_UNAVAILABLE).toJsonString());
        }
    }

    /** Clicks on the auth page's own controls: code, context and a JSON string of details. */
    public interface UIClickListener {
        void onClick(String code, Context context, String params);
    }

    /** Logs the helper's answers to logcat once enabled. */
    public static class Reporter {
        private volatile boolean loggerEnable;

        public void setLoggerEnable(boolean enable) {
            loggerEnable = enable;
        }

        void log(String message) {
            if (loggerEnable) {
                Log.d(TAG, message);
            }
        }
    }
}
