/*
 * Lazily builds one shared Locale per supported language, created on first read.
 */
package com.dorbetia.live.base.utils.language

import java.util.Locale

object MultiLanguageUtils {
    val zh by lazy {
        Locale.SIMPLIFIED_CHINESE
    }

    val ug by lazy {
        Locale("ug")
    }

    val lug by lazy {
        Locale("lug")
    }

    val kz by lazy {
        Locale("kk", "CN")
    }

    /**
     * Shares language code "kk" with kz; only the region, KZ versus CN, tells them apart.
     */
    val rkz by lazy {
        Locale("kk", "KZ")
    }

    val ru by lazy {
        Locale("ru", "RU")
    }
}
