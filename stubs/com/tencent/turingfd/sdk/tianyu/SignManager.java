// Part of the stand-in for the Tencent Turing risk SDK (com.tencent.turingfd.sdk.tianyu), which no registry serves;
// the signing key table and the active key. The key table comes from the Turing service, which
// this device lacks, so it stays empty and reloading finds nothing.
package com.tencent.turingfd.sdk.tianyu;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

final class SignManager {
    static final HashMap<String, KeyInfo> keyInfos = new HashMap<>();
    static final AtomicReference<SignKey> currentKey = new AtomicReference<>();

    private SignManager() {
    }

    /** True when a fresh key table was loaded. */
    static boolean reloadKeyInfos() {
        return false;
    }

    static final class KeyInfo {
        final String secret;
        final long version;

        KeyInfo(String secret, long version) {
            this.secret = secret;
            this.version = version;
        }
    }

    /** A signing outcome: an error code, or 0 with msg holding the signature and its inputs as JSON. */
    static final class SignResult {
        final int errorCode;
        final String msg;

        private SignResult(int errorCode, String msg) {
            this.errorCode = errorCode;
            this.msg = msg;
        }

        SignResult(int errorCode, String signature, String nonce, long timestamp, String activation, String algorithm) {
            this(errorCode, toJson(signature, nonce, timestamp, activation, algorithm));
        }

        static SignResult fromError(int errorCode) {
            return new SignResult(errorCode, "sign failed: " + errorCode);
        }

        private static String toJson(String signature, String nonce, long timestamp, String activation, String algorithm) {
            try {
                return new JSONObject()
                        .put("signature", signature)
                        .put("nonce", nonce)
                        .put("timestamp", timestamp)
                        .put("activation", activation)
                        .put("algorithm", algorithm)
                        .toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
