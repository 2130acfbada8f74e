/*
 * Lets JavaScript in a WebViewActivity page open screens, copy text, save a screenshot, pick a
 * birthday and report analytics events. JavascriptInterface methods are called on a WebView
 * background thread, so most methods post their work to a main-thread Handler before touching the
 * activity. Calls that open screens first check isOnOpenedHost() on the activity. Results go back
 * to the page through callbackToJs, which builds a "javascript:" call on the page's sirdax object
 * and passes it to executeJsMethod.
 */
package com.lorrelix.social.xjfad.manager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorbetia.library.log.L;
import com.dorbetia.live.base.bean.Constants;
import com.dorbetia.live.base.widget.dialog.BirthdayWindow;
import com.lorrelix.social.xjfad.SocialSDK;
import com.lorrelix.social.xjfad.ui.web.WebViewActivity;
import com.lorrelix.social.xjfad.utils.AppUtils;
import com.lorrelix.social.xjfad.utils.Utils;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

public class JS2JavaBridgeObject {

    private static final String TAG = "JsObj";

    /**
     * Bound to the main looper; all UI and activity work is posted here.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final WebViewActivity mWebActivity;

    public JS2JavaBridgeObject(WebViewActivity webViewActivity) {
        mWebActivity = webViewActivity;
    }

    /**
     * Builds an explicit intent for a class name inside the package given by
     * SocialSDK.config.applicationId. Each top-level JSON entry is copied as an extra by its
     * runtime type, and other types such as nested objects or arrays are dropped. Example:
     * {"id":5,"vip":true} gives int extra id=5 and boolean extra vip=true. If extraJson is null or
     * not valid JSON, the exception is swallowed and the activity still starts, with whatever
     * extras were added before the failure.
     */
    @JavascriptInterface
    public void launchActivity(String activityCls, String extraJson){
        handler.post(() ->{
            if (!mWebActivity.isOnOpenedHost()) return;
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(SocialSDK.config.applicationId, activityCls));
            try{
                JSONObject extraJsonObj = new JSONObject(extraJson);
                Iterator<String> iterator = extraJsonObj.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object object = extraJsonObj.get(key);
                    if (object instanceof Boolean) {
                        intent.putExtra(key, ((Boolean)object).booleanValue());
                    }else if (object instanceof Integer) {
                        intent.putExtra(key, ((Integer)object).intValue());
                    }else if (object instanceof Long) {
                        intent.putExtra(key, ((Long)object).longValue());
                    }else if (object instanceof Float) {
                        intent.putExtra(key, ((Float)object).floatValue());
                    }else if (object instanceof Double) {
                        intent.putExtra(key, (Double)object);
                    }else if (object instanceof String) {
                        intent.putExtra(key, (String)object);
                    }
                }
            }catch(Exception ignore){

            }
            // A failed launch, such as an unknown class, is only logged, because an uncaught
            // exception on the main thread would crash the app.
            try {
                mWebActivity.startActivity(intent);
            }catch (Exception e){
                L.d(TAG, e,  ()-> "launcher activity failed");
            }
        });
    }

    @JavascriptInterface
    public void launchUserPage(int userId){
    }

    /**
     * The close flag is honoured even when the link is empty or the host check fails, so the page
     * can close itself without navigating.
     */
    @JavascriptInterface
    @SuppressWarnings("unused")
    public void launchActivityByDeepLink(String deepLink, boolean isClose) {
        handler.post(()->{
            if (!TextUtils.isEmpty(deepLink) && mWebActivity.isOnOpenedHost()) {
                Utils.launchFromUrl(mWebActivity, deepLink);
            }
            if (isClose) {
                mWebActivity.finish();
            }
        });
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void enableRefresh(boolean enable){
        handler.post(()->{
            // getRefreshView may return null, in which case the call does nothing.
            SwipeRefreshLayout refreshLayout = mWebActivity.getRefreshView();
            if (refreshLayout != null) {
                refreshLayout.setEnabled(enable);
            }
        });
    }

    /**
     * Runs on the calling thread without posting. If params is null or not valid JSON, jsonParams
     * stays null and the event is still reported. An empty event name is ignored.
     */
    @JavascriptInterface
    public void report2Sensors(String event, String params){
        if (!TextUtils.isEmpty(event)) {
            JSONObject jsonParams = null;
            try{
                jsonParams = new JSONObject(params);
            } catch (Exception ignore){}
            SensorsManager.get().reportEvent(event, jsonParams);
        }
    }

    @JavascriptInterface
    public void copyToClipboard(String label, String content){
        handler.post(()->{
            ClipboardManager cm = (ClipboardManager) mWebActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText(label, content));
        });
    }

    /**
     * Captures the window's decor view through its drawing cache, then writes the image on the
     * background pool.
     */
    @JavascriptInterface
    public void saveScreenShort(String name, String desc){
        handler.post(()->{
            // create bitmap screen capture
            View v1 = mWebActivity.getWindow().getDecorView();
            v1.setDrawingCacheEnabled(true);
            v1.buildDrawingCache();
            Bitmap cache = v1.getDrawingCache();
            // The cache bitmap belongs to the view and is released when the cache is disabled on
            // the next line, so it is copied first.
            Bitmap bitmap = cache != null ? cache.copy(Bitmap.Config.ARGB_8888, true) : null;
            v1.setDrawingCacheEnabled(false);
            if (bitmap != null) {
                // Marks the copy as opaque.
                bitmap.setHasAlpha(false);
                bitmap.prepareToDraw();
                // The bitmap is recycled inside the task, after saveImage returns, so it is not
                // freed before it is written.
                CommonTaskManager.get().execute("save_image_to_album", ()->{
                    Utils.saveImage(mWebActivity.getContentResolver(), bitmap, name, desc);
                    bitmap.recycle();
                });
            }
        });
    }

    /**
     * Opens a date picker that starts at 2000-01-01 and is limited to the range from
     * Constants.getMIN_TIME() to now. The chosen date goes to the page's onChoiceBirthday as a
     * zero-padded string; year 1995, month 3, day 7 gives "1995-03-07".
     */
    @JavascriptInterface
    public void choiceBirthday(){
        handler.post(()->{
            Calendar maxCalendar = Calendar.getInstance();
            long max = maxCalendar.getTimeInMillis();
            BirthdayWindow birthdayWindow = BirthdayWindow.create(2000, 1, 1,
                    true, Constants.getMIN_TIME(), max);
            birthdayWindow.setOnDataSelectListener((year, month, day) -> {
                callbackToJs("onChoiceBirthday", String.format(Locale.US, "%d-%02d-%02d", year, month, day));
                // Returns null to satisfy the listener's return type.
                return null;
            });
            birthdayWindow.show(mWebActivity.getSupportFragmentManager());
        });

    }

    /**
     * Serialises each parameter to a JSON literal with Gson, writes null for null, separates them
     * with commas, and wraps the call in try/catch so a missing page function raises no error.
     * Example: callbackToJs("onChoiceBirthday", "1995-03-07") gives
     * javascript:try{sirdax.onChoiceBirthday("1995-03-07");}catch(e){}.
     */
    private void callbackToJs(String method, Object... params) {
        handler.post(()->{
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("javascript:try{")//
                    .append("sirdax.")//
                    .append(method)//
                    .append("(");
            for (int i = 0; i < params.length; i++) {
                Object object = params[i];
                if (object == null) {
                    stringBuilder.append("null");
                } else {
                    stringBuilder.append(AppUtils.getGson().toJson(object, object.getClass()));
                }
                if (i < params.length - 1) {
                    stringBuilder.append(",");
                }
            }
            stringBuilder.append(");}catch(e){}");
            String invokeMethod = stringBuilder.toString();
            L.d(TAG, ()-> "callback method: "+invokeMethod);
            invokeJsFunc(invokeMethod);
        });
    }

    private void invokeJsFunc(String invokeMethod) {
        if (mWebActivity != null) {
            // Posts again, so the script runs on a later main-loop pass than the block that built
            // it.
            handler.post(()-> mWebActivity.executeJsMethod(invokeMethod));
        }
    }
}
