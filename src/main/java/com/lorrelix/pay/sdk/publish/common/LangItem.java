/*
 * Holds a language code and a text-direction flag, defaulting to an empty code and left-to-right.
 * isEmpty is true for an empty code and also for "zh".
 */
package com.lorrelix.pay.sdk.publish.common;

import android.text.TextUtils;

public class LangItem {
    private boolean rtl = false;
    private String lang = "";

    public String getLang() {
        return lang;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(lang) || lang.equals("zh");
    }

    public boolean isRtl() {
        return rtl;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLtr() {
        this.rtl = false;
    }

    public void setRtl() {
        this.rtl = true;
    }

    @Override
    public String toString() {
        // For example, an item set to "ar" with setRtl gives "dir:rtl,lang:ar".
        return "dir:" + (rtl ? "rtl" : "ltr") +
                ",lang:" + lang;
    }
}
