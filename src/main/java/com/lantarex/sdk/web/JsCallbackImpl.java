/*
 * Turns native events into JavaScript strings and runs them in the page through InvokeAction on
 * the UI thread, but only after the page has called setJsLoadOk.
 */
package com.lantarex.sdk.web;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;

public class JsCallbackImpl implements JsCallback {
    private static final String TAG = JsCallbackImpl.class.getSimpleName();

    private Activity mActivity;
    private InvokeAction mInvokeAction;
    private Gson mGson = new Gson();

    /**
     * Until this is set, invokeJsFunc drops calls without queueing them, so events sent before the
     * page is ready are lost.
     */
    private boolean mJsIsOk;

    public JsCallbackImpl(Activity activity, InvokeAction invokeAction) {
        this.mActivity = activity;
        this.mInvokeAction = invokeAction;
    }

    public void onDestroy() {
    }

    private boolean checkActivity() {
        return !(mActivity == null || mActivity.isFinishing());
    }

    private void invokeJsFunc(final String method) {
        Log.d(TAG, "invokeJsFunc() called with: method = [" + method + "]");
        if (mJsIsOk && checkActivity()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mInvokeAction.executeJsMethod(method);
                }
            });
        }
    }

    public void setJsLoadOk() {
        this.mJsIsOk = true;
    }


    @Override
    public void callbackActions(String actionName, String args) {
        // 将参数转为JSON字符串
        args = mGson.toJson(args);
        String jsFunc = "javascript:try { lantarex._actions(" + mGson.toJson(actionName) + "," + args + "); } catch(e) {}";
        invokeJsFunc(jsFunc);
    }


    @Override
    public void onPayResult(String orderId, int payType, int payAmount, String payResult) {
        // For example, orderId "A1", type 2, amount 600 and result "ok" give
        // lantarex.onPayResult("A1",2,600, "ok"). The try/catch keeps a missing lantarex object
        // from raising an error.
        String jsFunc = "javascript:try { lantarex.onPayResult(" + mGson.toJson(orderId) + "," + payType + "," + payAmount + ", " + mGson.toJson(payResult) + "); } catch(e) {}";
        invokeJsFunc(jsFunc);
    }


}
