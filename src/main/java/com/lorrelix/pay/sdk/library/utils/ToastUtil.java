/*
 * Shows short or long toasts from text or a string resource id, skipping a null context silently.
 * The int overloads pass a resource id, so Toast.makeText looks the string up in the app's
 * resources and throws when the id does not exist.
 */
package com.lorrelix.pay.sdk.library.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * description: Toast工具类
 */
public class ToastUtil {

    public static void showLongToast(Context context, CharSequence sequence){
        showToast(context, sequence, Toast.LENGTH_LONG);
    }

    public static void showShortToast(Context context, CharSequence sequence){
        showToast(context, sequence, Toast.LENGTH_SHORT);
    }

    private static void showToast(Context context, CharSequence sequence, int len){
            if(context != null){
                Toast.makeText(context, sequence, len).show();
            }
    }

    private static void showLongToast(Context context, int sequence){
        showToast(context, sequence, Toast.LENGTH_LONG);
    }

    public static void showShortToast(Context context, int sequence){
        showToast(context, sequence, Toast.LENGTH_SHORT);
    }

    private static void showToast(Context context, int sequence, int len){
        if(context != null){
            Toast.makeText(context, sequence, len).show();
        }
    }

}
