// Stand-in for the face SDK's language helper (com.veldavan.face.utils, vendor SDK, not served):
// a text configured under the key for the current language wins, else the bundled string.
package com.veldavan.face.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MultiLangUtils {
    private static final Map<String, String> docLanguage = new HashMap<>();

    public static void putDocLanguageValue(String key, String value) {
        docLanguage.put(key, value);
    }

    public static String getDocLanguageValue(Context context, int resId, String key) {
        String custom = key == null ? null : docLanguage.get(key);
        if (!TextUtils.isEmpty(custom)) {
            return custom;
        }
        if (context == null || resId <= 0) {
            return "";
        }
        return context.getString(resId);
    }

    public static boolean needChinese() {
        return Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage());
    }
}
