/*
 * Holds one message text per language; the fields can only be set from inside the class. getByLang
 * returns the text for the app's current language.
 */
package com.dorbetia.live.base.network.bean

import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage

class MessageMap {
    var zh: String? = null
        private set
    var chinese: String? = null
        private set
    var ug: String? = null
        private set
    var kz: String? = null
        private set
    var rkz: String? = null
        private set
    var ru: String? = null
        private set
    fun getByLang(): String? {
        // Only five fields are read here: chinese is not consulted, and any language other than
        // these five yields null.
        return when(MultiLanguage.getLanguage()) {
            Language.ZH -> zh
            Language.KZ_CN -> kz
            Language.RU -> ru
            Language.RKZ -> rkz
            Language.UG -> ug
            else -> null
        }
    }
}
