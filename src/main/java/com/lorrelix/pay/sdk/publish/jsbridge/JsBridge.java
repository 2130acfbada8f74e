/*
 * Methods a WebView page can call through @JavascriptInterface. A page can open the registration
 * or login dialog on the held activity, read the current user's openid and token, get a host
 * address and start a payment. The dialogs report through the listener passed to the constructor.
 */
package com.lorrelix.pay.sdk.publish.jsbridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.abc.def.ghi.LantarexUserListener;
import com.abc.def.ghi.PayResultListener;
import com.lorrelix.pay.sdk.library.modle.User;
import com.lorrelix.pay.sdk.publish.common.AccountManager;
import com.lorrelix.pay.sdk.publish.account2.AccountDialogs;
import com.lorrelix.pay.sdk.publish.account2.PaySdkManager;
import com.lorrelix.pay.sdk.publish.dialog.PhoneRegisterDialog;
import com.lorrelix.pay.sdk.publish.dialog.SdkEnterDialog;
import com.lorrelix.pay.sdk.publish.jsuser.JsUser;

public class JsBridge {
    private Activity activity;
    private LantarexUserListener userListener;

    public JsBridge(Activity c, LantarexUserListener listener) {
        activity = c;
        userListener = listener;
    }

    @JavascriptInterface
    public String host() {
        return "https://open3.example/";
    }

    @JavascriptInterface
    public void register() {
        // Reads the field once into a local, so the null check and the call use the same value.
        Activity c = activity;
        if (c != null) {
            AccountDialogs.showDialog(c, new PhoneRegisterDialog(), userListener, null);
        }
    }

    @JavascriptInterface
    public void login() {
        Activity c = activity;
        if (c != null) {
            AccountDialogs.showDialog(c, new SdkEnterDialog(), userListener, null);
        }
    }

    @JavascriptInterface
    public JsUser getUser() {
        User user = AccountManager.getInstance().getUser();
        // With no logged-in user, the page gets empty strings instead of null.
        return user == null ? new JsUser("", "") : new JsUser(user.openid, user.token);
    }

    /**
     * Returns true and has no other effect; onexit below behaves the same way.
     */
    @JavascriptInterface
    public Boolean loaded() {
        return true;
    }

    @JavascriptInterface
    public Boolean onexit() {
        return true;
    }

    /**
     * Starts a payment with fixed arguments and a listener whose callback does nothing, so the
     * page gets no outcome back.
     */
    @JavascriptInterface
    public void pay() {
        Activity c = activity;
        if (c != null) {
            PaySdkManager.startPayment(
                    c,
                    "EXAMPLE",
                    "test",
                    10,
                    "ad",
                    "1234", new PayResultListener() {
                        @Override
                        public void onPayResult(String s, int i, int i1, String s1) {

                        }
                    },
                    true,
                    PaySdkManager.extraInfo,
                    0,
                    "", "", ""
            );


        }
    }

    /**
     * Accepts event calls from the page and does nothing with them.
     */
    @JavascriptInterface
    public void event(String i, String msg) {
    }

    /**
     * Ignores its arguments and only prints a line to standard output.
     */
    @JavascriptInterface
    public void UserCookies(String i, String msg) {
        System.out.println("JS调用了Android的hello方法");
    }
}
