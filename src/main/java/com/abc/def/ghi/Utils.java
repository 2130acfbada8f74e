/*
 * Static Android helpers sharing no state: dp/px conversion by screen density, an emptiness guard,
 * a long toast that tolerates null, and truncation.
 */
package com.abc.def.ghi;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

public class Utils {
    /**
     * Adds 0.5 before the int cast so the result rounds: 3dp at density 1.5 gives 4.5 + 0.5, so
     * 5px.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int px2dp(View v, float pxValue) {
        return px2dp(v.getContext(), pxValue);
    }

    /**
     * Throws only when notEmpty is true; otherwise even null comes back unchanged.
     */
    public static String required(String str, boolean notEmpty) {
        if (notEmpty && TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("argument is empty");
        }
        return str;
    }

    public static void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Null or empty text comes back unchanged; a negative maxLen makes substring throw.
     */
    public static String subString(String text, int maxLen) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        if (text.length() > maxLen) {
            return text.substring(0, maxLen);
        }
        return text;
    }
}
