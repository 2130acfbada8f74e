// Stand-in for the face SDK's shared configuration holder (com.veldavan.face, a vendor SDK no
// registry serves): keeps the context, flow code, UI listener and client config the OCR screens read.
package com.veldavan.face;

import android.content.Context;
import android.content.res.Configuration;

import com.veldavan.face.api.IDTUIListener;
import com.veldavan.face.config.AndroidClientConfig;

public class ToygerConfig {
    private static ToygerConfig instance;

    private Context context;
    private String flowCode;
    private boolean enableImmersive;
    private IDTUIListener uiCustomListener;
    private AndroidClientConfig androidClientConfig;
    private long expireTime = -1;
    private String expiredZimId;

    public static ToygerConfig getInstance() {
        if (instance == null) {
            synchronized (ToygerConfig.class) {
                if (instance == null) {
                    instance = new ToygerConfig();
                }
            }
        }
        return instance;
    }

    /** The context set by the host; until one is set, the running application. */
    public Context getContext() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app != null) {
                    context = ((Context) app).getApplicationContext();
                }
            } catch (Exception ignored) {
                return null;
            }
        }
        return context;
    }

    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public String getFlowCode() {
        return flowCode;
    }

    public void setFlowCode(String flowCode) {
        this.flowCode = flowCode;
    }

    public boolean isLand() {
        Context ctx = getContext();
        return ctx != null && ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isEnableImmersive() {
        return enableImmersive;
    }

    public void setEnableImmersive(boolean enableImmersive) {
        this.enableImmersive = enableImmersive;
    }

    public IDTUIListener getUiCustomListener() {
        return uiCustomListener;
    }

    public void setUiCustomListener(IDTUIListener uiCustomListener) {
        this.uiCustomListener = uiCustomListener;
    }

    public AndroidClientConfig getAndroidClientConfig() {
        return androidClientConfig;
    }

    public void setAndroidClientConfig(AndroidClientConfig androidClientConfig) {
        this.androidClientConfig = androidClientConfig;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * True once a request of this verification took longer than the configured expire time; the
     * session is then remembered as expired. No expire time set means nothing expires.
     */
    public boolean expiredCheck(String zimId, String stage, long elapsed) {
        if (zimId != null && zimId.equals(expiredZimId)) {
            return true;
        }
        if (expireTime > 0 && elapsed > expireTime) {
            expiredZimId = zimId;
            android.util.Log.w("ToygerConfig", "verification " + zimId + " expired at " + stage);
            return true;
        }
        return false;
    }
}
