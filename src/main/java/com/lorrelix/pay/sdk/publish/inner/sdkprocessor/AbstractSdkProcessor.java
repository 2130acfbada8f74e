/*
 * Base implementation of ISdkProcessor that concrete processors extend. It holds the state they
 * share: the assigned sdk type, the selected pay way, an initialized flag, the Res lookup set by
 * init(Application), and at most one progress dialog and one alert dialog. Several callbacks, such
 * as pay, errorHandle, onPause and onResume, are empty defaults for subclasses to override, while
 * onDestroy closes any open dialogs. setSdkType must run before getSdkType, and init(Application)
 * must run before getString, which reads mRes.
 */
package com.lorrelix.pay.sdk.publish.inner.sdkprocessor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.abc.def.ghi.ISelectPayWay;
import com.abc.def.ghi.Res;
import com.lorrelix.pay.sdk.library.modle.User;
import com.lorrelix.pay.sdk.library.modle.UserRsp;
import com.lorrelix.pay.sdk.library.utils.Logger;
import com.lorrelix.pay.sdk.publish.api.model.AppSdkConfig;
import com.lorrelix.pay.sdk.publish.api.model.OrderCreateRspMsg;
import com.lorrelix.pay.sdk.publish.util.AppUtils2;

import java.security.MessageDigest;
import java.util.Locale;

public abstract class AbstractSdkProcessor implements ISdkProcessor {

    /**
     * Marker meaning no sdk type has been assigned. getSdkType will not return it, and the manager
     * leaves it out of the supported list.
     */
    static final int DEFAULT_SDK = -1;

    /**
     * Only one progress dialog and one alert dialog are tracked at a time. Showing a new one
     * replaces the reference, and hideProgress clears both.
     */
    private ProgressDialog mDialog = null;
    private AlertDialog hitDialog = null;
    private ISelectPayWay.PayWay mPayWay;
    private int mDefaultSdkType = DEFAULT_SDK;
    private boolean initialized;
    protected Res mRes;

    /**
     * Copies identity from a login response into a User. The openid also becomes the account name,
     * the device uuid or its default becomes the app id, and the nickname becomes the display
     * name. userRsp and its account must be non-null.
     */
    public User genUser(UserRsp userRsp) {
        User info = new User();
        info.setAppid(AppUtils2.getUuidOrDefault());
        info.openid = userRsp.openid;
        info.token = userRsp.token;
        info.avatar = userRsp.account.icon;
        if (TextUtils.isEmpty(info.avatar)) {
            info.avatar = userRsp.account.icon;
        }
        info.born = userRsp.account.born;
        info.sex = userRsp.account.sex;
        info.account = userRsp.openid;
        info.setDisplayName(userRsp.account.nickname);
        return info;
    }

    @Override
    public ISelectPayWay.PayWay getPayWay() {
        return mPayWay;
    }

    @Override
    public int getSdkType() {
        // Throws when setSdkType was never called. WebViewSdkProcessor avoids this by setting its
        // type in its constructor.
        if (mDefaultSdkType == DEFAULT_SDK) {
            throw new RuntimeException("未设置SDK type!");
        }
        return mDefaultSdkType;
    }

    /**
     * Hashes the first signing certificate of this app's package with the given MessageDigest
     * algorithm and returns colon-separated uppercase hex. For example, bytes 0x0A and 0xFF give
     * "0A:FF". Any failure, such as an unknown algorithm, is logged and returns an empty string.
     */
    protected String getSignature(Context context, String algorithm) {
        String pkgName = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            if (info == null) return "";
            Signature signature = info.signatures[0];
            byte[] sigBytes = signature.toByteArray();
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            byte[] digest = messageDigest.digest(sigBytes);
            final int N = digest.length;
            StringBuilder sb = new StringBuilder(N * 3);
            for (int i = 0; i < N; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                // Masking maps the signed byte into 0..255, so -1 becomes ff instead of ffffffff.
                int mask = 0xff;
                int c;
                c = digest[i] & mask;
                String hexString = Integer.toHexString(c).toUpperCase(Locale.US);
                // Pads single-digit values so that each byte always takes two characters.
                if (hexString.length() == 1) {
                    sb.append("0");
                }
                sb.append(hexString);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(e);

        }
        return "";

    }

    /**
     * Looks up a string resource id by name through mRes. When the id is not positive or context
     * is null, the name itself is returned as the text.
     */
    protected String getString(Context context, String name) {
        int res = mRes.getString(name);
        if (res > 0 && context != null) {
            return context.getString(res);
        } else {
            return name;
        }
    }

    /**
     * Dismisses only the dialogs that are still showing, then drops both references so that a
     * repeated call does nothing.
     */
    protected final void hideProgress() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
        if (hitDialog != null && hitDialog.isShowing()) {
            hitDialog.dismiss();
        }
        hitDialog = null;

    }

    @Override
    public boolean init(Activity activity, AppSdkConfig config, boolean first) {
        return true;
    }

    @Override
    public boolean init(Application application) {
        mRes = Res.getInstance(application);
        return true;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public void onDestroy(Context context) {
        hideProgress();
    }

    @Override
    public void onPause(Context context) {
    }

    @Override
    public void onResume(Context context) {
    }

    @Override
    public void errorHandle(int resultCode, SdkPayListener listener, String errorMsg) {

    }

    @Override
    public void pay(Activity activity, String payWay, OrderCreateRspMsg body, SdkPayListener listener) {
    }

    @Override
    public boolean onlyLocal() {
        return false;
    }

    /**
     * Returns the value it stored, so a caller can set the flag and return it in one statement.
     */
    boolean setInitialized(boolean initialized) {
        this.initialized = initialized;
        return this.initialized;
    }

    @Override
    public void setPayWay(ISelectPayWay.PayWay payWay) {
        mPayWay = payWay;
    }

    @Override
    public void setSdkType(int sdkType) {
        this.mDefaultSdkType = sdkType;
    }

    /**
     * Shows the text in a plain alert dialog. It does nothing when skip is set, when context is
     * null, or when the activity is finishing or, on API 17 and later, destroyed, so no window is
     * opened on an activity that is going away.
     */
    protected void showHit(Context context, CharSequence text, boolean skip) {
        if (skip) return;
        if (context == null) return;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
            // isDestroyed exists only from API 17, so older devices rely on the isFinishing check
            // alone.
            if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) {
                return;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keycode, KeyEvent keyevent) {
                // Back and app-switch keys close the dialog and are consumed; other keys pass
                // through.
                if (keycode == KeyEvent.KEYCODE_BACK || keycode == KeyEvent.KEYCODE_APP_SWITCH) {
                    arg0.dismiss();
                    return true;
                }
                return false;
            }
        });
        // Closes the current progress dialog and any earlier alert first, so the new alert is the
        // only one tracked.
        hideProgress();
        hitDialog = builder.setMessage(text).show();
    }

    /**
     * Shows a non-cancelable spinner and replaces any visible one. Errors while creating or
     * showing it are only logged, which can leave mDialog set but not showing.
     */
    protected final void showProgress(Context context, String msg) {
        if (context == null) {
            return;
        }
        try {
            if (mDialog != null && mDialog.isShowing()) {
                hideProgress();
            }
            mDialog = new ProgressDialog(context);
            mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mDialog.setMessage(msg);
            mDialog.setIndeterminate(false);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }

    }

    public void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

}
