/*
 * Holds a language code and a left-to-right flag for layout; isChinese counts a null or empty
 * language as Chinese, and toString prints both, e.g. "dir:rtl,lang:zh".
 */
package com.lorrelix.pay.sdk.publish.util;

import android.text.TextUtils;

/**
 * 此工具类的核心作用就是判断当前的布局方式。现有两种布局方式，一种ltr，比如现在的中文，美式英资都是这种；
 * 一种是rtl，比如阿拉伯文，希伯来文。
 */
public class LayoutDirection {
    /**
     * Starts false, so a new instance reports rtl.
     */
    private boolean ltr = false;
    private String language = "";

    public LayoutDirection() {
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isChinese() {
        return TextUtils.isEmpty(language) || language.equals("zh");
    }

    public boolean isLtr() {
        return ltr;
    }

    public void setRtl() {
        ltr = false;
    }

    /**
     * 重置为rtl
     */
    public void resetToRtl() {
        ltr = false;
    }

    @Override
    public String toString() {
        return "dir:" + (ltr ? "ltr" : "rtl") + ",lang:" + language;
    }

    public String getLanguage() {
        return language;
    }
}
