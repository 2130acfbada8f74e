// Stand-in for the face SDK's request proxy to the vendor's verification server (vendor SDK, not
// served). No such server is reachable from this build: each request answers, on the main thread,
// with the SDK's network error code.
package com.veldavan.face.network;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class BizRequestProxy {
    public static final String NETWORK_ERROR = "Z1042";
    private static BizRequestProxy instance;

    public static BizRequestProxy getInstance() {
        if (instance == null) {
            synchronized (BizRequestProxy.class) {
                if (instance == null) {
                    instance = new BizRequestProxy();
                }
            }
        }
        return instance;
    }

    public void zimOCRIdentify(final Map<String, Object> requestParams, final APICallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(NETWORK_ERROR, "verification server not available", "NETWORK");
            }
        });
    }
}
