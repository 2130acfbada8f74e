/*
 * Maps each app language code to a Locale. Language.of matches codes ignoring case and falls back
 * to ZH for any code it doesn't recognise.
 */
package com.dorbetia.base.language

import java.util.Locale
import java.util.Objects

enum class Language(val value: String, val local: Locale) {
    ZH(value = LanguageConst.ZH, local = Objects.requireNonNull(Locale.SIMPLIFIED_CHINESE)),
    UG(value = LanguageConst.UG, local = Locale("ug")),
    KZ_CN(value = LanguageConst.KZ, local = Locale("kk", "CN")),
    RKZ(value = LanguageConst.RKZ, local = Locale("kk", "KZ")),
    RU(value = LanguageConst.RU, local = Locale("ru", "RU")),
    ;

    companion object {
        fun of(value: String): Language {
            // Unknown or empty codes never throw: "RU" gives RU, and "xx" gives ZH.
            return values().find { it.value.equals(value, ignoreCase = true) } ?: ZH
        }
    }
}
