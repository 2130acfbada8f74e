/*
 * Obtains a login token and the decrypted phone number from the carrier over the cellular network,
 * as a provider built on the a_2 base. The three request entry points e, f and d each fill a
 * MonitorStruct with timeout, session, request, start-time and action data, then pass it to
 * fetchCarrierToken with a code string. fetchCarrierToken asks the system for a cellular network
 * and runs the carrier lookup bound to that network on a background executor. It then either
 * delivers an a_3 result to the callback or passes the carrier code and message to a(...). appId
 * must be set through a(appId, appKey) before requests, and appId and sessionKey are read on the
 * worker thread.
 */
package com.mobile.auth.carrier;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.text.TextUtils;

import com.mobile.auth.gatewayauth.manager.RequestCallback;
import com.mobile.auth.gatewayauth.manager.a_2;
import com.mobile.auth.gatewayauth.manager.d_2;
import com.mobile.auth.gatewayauth.model.MonitorStruct;
import com.mobile.auth.gatewayauth.network.RequestUtil;
import com.mobile.auth.gatewayauth.utils.AESUtils;
import com.nirvana.tools.core.ExecutorManager;

import org.json.JSONException;
import org.json.JSONObject;

public class CmccLoginProvider extends a_2 {

    /**
     * Written by a(appId, appKey) on the caller's thread and read inside the executor Runnable and
     * by d(), which is why it is volatile.
     */
    private volatile String appId;

    /**
     * Copied into every successful result; volatile because setSessionKey and the worker that
     * reads it can run on different threads.
     */
    private volatile String sessionKey;

    public CmccLoginProvider(Context context, d_2 listener) {
        // The sub-key "cm_ntyd" passed here matches the vendor sub-key that every monitor record
        // in this class carries.
        super(context, listener, "cm_ntyd", null);
    }

    public void setSessionKey(String sessionKey) {
        try {
            this.sessionKey = sessionKey;
        } catch (Throwable t) {
            try {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(t);
            } catch (Throwable t1) {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(t1);
            }
        }
    }

    /**
     * Does nothing; the switch value is ignored by this provider.
     */
    @Override
    public void a(boolean sdkSwitch) {
    }

    @Override
    public String a() {
        // Yields null until a(appId, appKey) has stored a value, and the catch paths also return
        // null.
        try {
            return appId;
        } catch (Throwable t) {
            try {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(t);
                return null;
            } catch (Throwable t1) {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(t1);
                return null;
            }
        }
    }

    @Override
    public void a(String appId, String appKey) {
        try {
            // appId is stored locally before the base class receives both values, so it is already
            // set even if super.a throws.
            this.appId = appId;
            super.a(appId, appKey);
        } catch (Throwable t) {
            try {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(t);
            } catch (Throwable t1) {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(t1);
            }
        }
    }

    // Maps the carrier's result code to the SDK's error code.
    @Override
    protected String b(String vendorKeyCode, String providerErrorCode) {
        try {
            // A null or empty code is returned as it is, without consulting providerErrorCode.
            if (TextUtils.isEmpty(vendorKeyCode)) return vendorKeyCode;
            // For "1003" the result is "-10006", and for "10002" it is "600025". Any other code,
            // such as "2001", falls to default and returns providerErrorCode unchanged.
            switch (vendorKeyCode) {
                default:
                    return providerErrorCode;
                case "1003":
                    return "-10006";
                case "10002":
                    return "600025";
            }
        } catch (Throwable t) {
            try {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(t);
            } catch (Throwable t1) {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(t1);
            }
        }
        return null;
    }

    /**
     * Does nothing for this provider.
     */
    @Override
    public void c() {
    }

    /**
     * Starts a request under action cmcc.get.logintoken with code 600011. It is synchronized on
     * this instance together with f, d and fetchCarrierToken.
     */
    @Override
    public synchronized void e(
            RequestCallback<a_3, com.mobile.auth.gatewayauth.manager.base.b_2> callback, b_2 param) {
        try {
            MonitorStruct apiStruct = new MonitorStruct();
            // The inherited c is recorded as the timeout parameter, and the session and request
            // ids are taken from param.c() and param.b().
            apiStruct.putApiParam("timeout", String.valueOf(c));
            apiStruct.setSessionId(param.c());
            apiStruct.setRequestId(param.b());
            apiStruct.setStartTime(System.currentTimeMillis());
            apiStruct.setAction("cmcc.get.logintoken");
            apiStruct.setVendorKey("cm_zyhl");
            apiStruct.setVendorSubKey("cm_ntyd");
            apiStruct.setNetworkType(com.mobile.auth.gatewayauth.utils.d_2.a(d, true));
            fetchCarrierToken(callback, apiStruct, "600011");
        } catch (Throwable t) {
            try {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(t);
            } catch (Throwable t1) {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(t1);
            }
        }

    }

    /**
     * Same flow as e except for the action cmcc.getoken; it also passes code 600011.
     */
    @Override
    public synchronized void f(
            RequestCallback<a_3, com.mobile.auth.gatewayauth.manager.base.b_2> callback, b_2 param) {
        try {
            MonitorStruct apiStruct = new MonitorStruct();
            apiStruct.putApiParam("timeout", String.valueOf(c));
            apiStruct.setSessionId(param.c());
            apiStruct.setRequestId(param.b());
            apiStruct.setStartTime(System.currentTimeMillis());
            apiStruct.setAction("cmcc.getoken");
            apiStruct.setVendorKey("cm_zyhl");
            apiStruct.setVendorSubKey("cm_ntyd");
            apiStruct.setNetworkType(com.mobile.auth.gatewayauth.utils.d_2.a(d, true));
            fetchCarrierToken(callback, apiStruct, "600011");
        } catch (Throwable t) {
            try {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(t);
            } catch (Throwable t1) {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(t1);
            }
        }

    }

    /**
     * Same flow under action cmcc.get.logincode with code 600012, plus the useNtAppId flag.
     */
    @Override
    public synchronized void d(
            RequestCallback<a_3, com.mobile.auth.gatewayauth.manager.base.b_2> callback, b_2 param) {
        try {
            MonitorStruct apiStruct = new MonitorStruct();
            apiStruct.putApiParam("timeout", String.valueOf(c));
            apiStruct.setSessionId(param.c());
            apiStruct.setRequestId(param.b());
            apiStruct.setStartTime(System.currentTimeMillis());
            apiStruct.setAction("cmcc.get.logincode");
            apiStruct.setVendorKey("cm_zyhl");
            // The flag is true only when appId has exactly four characters. If appId was never
            // set, length() throws, and the catch below ends the call before fetchCarrierToken
            // runs.
            apiStruct.setUseNtAppId(appId.length() == 4);
            apiStruct.setVendorSubKey("cm_ntyd");
            apiStruct.setNetworkType(com.mobile.auth.gatewayauth.utils.d_2.a(d, true));
            fetchCarrierToken(callback, apiStruct, "600012");
        } catch (Throwable t) {
            try {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(t);
            } catch (Throwable t1) {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(t1);
            }
        }

    }

    /**
     * Returns as soon as the network request is registered, so results reach the callback later,
     * on the executor thread.
     */
    private synchronized void fetchCarrierToken(
            final RequestCallback<a_3, com.mobile.auth.gatewayauth.manager.base.b_2> callback, final MonitorStruct
            apiStruct,
            final String requestId) {
        try {
            // When the d_2.e(d) check fails, no network is requested. The record is marked failed
            // with a fixed text, and a(...) receives code -10006 with the caller's code.
            if (!com.mobile.auth.gatewayauth.utils.d_2.e(d)) {
                apiStruct.setSuccess(false);
                apiStruct.setCarrierFailedResultData("移动网络未打开");
                a(callback, "-10006", "移动网络未开启", "", "cm_zyhl", apiStruct, requestId);
            } else {
                // The carrier lookup has to go over the cellular network
                final ConnectivityManager cm = (ConnectivityManager) d.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkRequest request;
                // Requesting INTERNET together with TRANSPORT_CELLULAR lets the system bring up
                // mobile data even while another network is the default. The Network handed to
                // onAvailable then carries the lookup.
                NetworkRequest.Builder builder = new NetworkRequest.Builder();
                builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
                request = builder.build();
                cm.requestNetwork(request, new ConnectivityManager.NetworkCallback() {
                    // Only the first onAvailable proceeds, and any later call, for example after
                    // the network is lost and regained, returns at once.
                    private boolean handled;

                    @Override
                    public void onAvailable(final Network network) {
                        if (handled) return;
                        handled = true;
                        // Kept so the Runnable can unregister this exact callback once the lookup
                        // ends.
                        final ConnectivityManager.NetworkCallback networkCallback = this;
                        try {
                            // The blocking lookup runs on the shared executor rather than on the
                            // ConnectivityManager callback thread.
                            ExecutorManager.getInstance().scheduleFuture(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // The request is bound to the granted cellular
                                                // network and uses appId as read at this moment.
                                                String response = RequestUtil
                                                        .getCmOpeatorMsg(d, appId, network);
                                                try {
                                                    JSONObject respJson = new JSONObject(response);
                                                    String rspCode = respJson.optString("rspCode");
                                                    String rspMsg = respJson.optString("rspMsg");
                                                    // If either the token key or the mobile key is
                                                    // missing, a(...) gets rspCode as both the code and
                                                    // the message, together with the raw JSON.
                                                    if (!respJson.has("token") || !respJson.has("mobile")) {
                                                        a(
                                                                callback, rspCode, rspCode, respJson.toString(), "cm_zyhl", apiStruct, requestId
                                                        );
                                                        return;
                                                    }
                                                    String token = respJson.optString("token");
                                                    String mobile = respJson.optString("mobile");
                                                    // Both keys are present, but if rspCode is not
                                                    // "0000" or either value is empty, rspCode and
                                                    // rspMsg go to a(...).
                                                    if (!"0000".equals(rspCode) || TextUtils.isEmpty(token) || TextUtils.isEmpty(mobile)) {
                                                        a(
                                                                callback, rspCode, rspMsg, respJson.toString(), "cm_zyhl", apiStruct, requestId
                                                        );
                                                    } else {
                                                        // The mobile field arrives encrypted. An exception
                                                        // from decryption lands in the generic Exception
                                                        // branch below.
                                                        String originMobile = AESUtils
                                                                .decryptByOpeator(
                                                                        "AES_KEY_PLACEHOLDER",
                                                                        mobile);
                                                        // The result carries the decrypted number, the
                                                        // token, sessionKey, vendor key "cm_zyhl" and a
                                                        // timestamp of now plus 270 * 1000 = 270000 ms.
                                                        callback.onSuccess(
                                                                a_3.a()
                                                                        .a(originMobile)
                                                                        .c("中国移动认证服务条款")
                                                                        .d("https://wap.cmpassport.com/resources/html/contract.html")
                                                                        .b(token)
                                                                        .a(true)
                                                                        .e(sessionKey)
                                                                        .f("cm_zyhl")
                                                                        .a(System.currentTimeMillis() + 270 * 1000L)
                                                                        .a()
                                                        );
                                                        // The token and plain number are stored on the
                                                        // record before a(...) receives rspCode with the
                                                        // true flag.
                                                        apiStruct.setAccessCode(token);
                                                        apiStruct.setPhoneNumber(originMobile);
                                                        a(rspCode, "", "", true, "cm_zyhl", apiStruct);
                                                        apiStruct.setSuccess(true);
                                                    }
                                                } catch (JSONException e) {
                                                    // A response that is not valid JSON marks the record
                                                    // failed and passes code -10008 to a(...).
                                                    e.printStackTrace();
                                                    apiStruct.setSuccess(false);
                                                    apiStruct.setCarrierFailedResultData("JSON转换失败");
                                                    a(
                                                            callback, "-10008", "JSON转换失败", "", "cm_zyhl", apiStruct, requestId
                                                    );
                                                } catch (Exception e) {
                                                    // Catches every other Exception from the block
                                                    // above, including ones thrown by decryption, the
                                                    // callback or a(...). The record is marked failed,
                                                    // and code -10008 is passed with a different fixed
                                                    // text.
                                                    apiStruct.setSuccess(false);
                                                    apiStruct.setCarrierFailedResultData("号码解析失败");
                                                    a(
                                                            callback, "-10008", "号码解析失败", "", "cm_zyhl", apiStruct, requestId
                                                    );
                                                }
                                            } catch (Throwable t) {
                                                try {
                                                    com.mobile.auth.gatewayauth.ExceptionProcessor.processException(t);
                                                } catch (Throwable t1) {
                                                    com.mobile.auth.gatewayauth.ExceptionProcessor.processException(t1);
                                                }
                                            } finally {
                                                // Unregistering in finally releases the cellular
                                                // request after every outcome of this single lookup.
                                                // Without it the system would keep the mobile
                                                // network requested for the app.
                                                try {
                                                    cm.unregisterNetworkCallback(networkCallback);
                                                } catch (Throwable t) {
                                                    com.mobile.auth.gatewayauth.ExceptionProcessor.processException(t);
                                                }
                                            }
                                        }
                                    }
                            );
                        } catch (Throwable t) {
                            try {
                                // If scheduling the Runnable throws, the exception only goes to
                                // ExceptionProcessor, and the callback receives nothing.
                                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(t);
                            } catch (Throwable t1) {
                                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(t1);
                            }
                        }

                    }
                }
                );
            }
        } catch (Throwable t) {
            try {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(t);
            } catch (Throwable t1) {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(t1);
            }
        }
    }
}
