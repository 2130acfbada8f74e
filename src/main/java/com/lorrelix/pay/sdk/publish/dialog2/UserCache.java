package com.lorrelix.pay.sdk.publish.dialog2;

import android.content.Context;

import com.abc.def.ghi.LantarexUserListener;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the host's listener of an account dialog under a token, as dialogs travel only with their
 * arguments (see FragmentArguments).
 */
public final class UserCache {
    private static final Map<String, LantarexUserListener> LISTENERS = new ConcurrentHashMap<>();

    private UserCache() {
    }

    /**
     * Keeps the listener and gives the token to find it by; a null listener gets a token that finds
     * nothing.
     */
    public static String put(LantarexUserListener listener) {
        String token = UUID.randomUUID().toString();
        if (listener != null) {
            LISTENERS.put(token, listener);
        }
        return token;
    }

    /**
     * The listener of the token. Unless persisted it is taken out, so it hears one result only.
     */
    public static LantarexUserListener getListener(String token, boolean persisted) {
        if (token == null) {
            return null;
        }
        return persisted ? LISTENERS.get(token) : LISTENERS.remove(token);
    }

    /**
     * Drops every listener (the SDK is shutting down).
     */
    public static void release(Context context) {
        LISTENERS.clear();
    }
}
