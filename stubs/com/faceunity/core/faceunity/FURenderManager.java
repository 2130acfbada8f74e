// Stand-in for the FaceUnity beauty SDK (com.faceunity), which no registry serves; only what the tree uses.
package com.faceunity.core.faceunity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.faceunity.core.callback.OperateCallback;

/**
 * Registers the app with its FaceUnity licence (authpack). Checking a licence needs the vendor,
 * which the stand-in is not: it refuses every licence (10000, authentication failed), so the
 * renderer stays unlicensed, loads no AI model and passes frames through unchanged.
 */
public final class FURenderManager {

    /** Authentication failed. */
    private static final int ERROR_AUTH = 10000;

    /** Set by a successful registration; the stand-in never grants one. */
    static volatile boolean authorized;

    private FURenderManager() {
    }

    public static void registerFURender(Context context, byte[] auth, final OperateCallback callback) {
        authorized = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onFail(ERROR_AUTH, "licence not verified");
            }
        });
    }
}
