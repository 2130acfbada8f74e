/*
 * Holds one About Us menu entry, with an id, a URL and per-language titles mapped from snake_case
 * JSON keys through SerializedName. getTitle picks the title that matches the current
 * MultiLanguage setting.
 */
package com.dorbetia.live.base.config.bean

import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.google.gson.annotations.SerializedName

class AboutUsItemProperty {
    var id: Int = 0

    @SerializedName(value = "zh_title")
    var zhTitle: String = ""

    @SerializedName(value = "wy_title")
    var wyTitle: String = ""

    @SerializedName(value = "rkz_title")
    var rkzTitle: String = ""

    @SerializedName(value = "ru_title")
    var ruTitle: String = ""
    var url: String = ""
    fun getTitle(): String {
        return when (MultiLanguage.getLanguage()) {
            Language.ZH -> zhTitle
            // UG and KZ_CN both use wyTitle, and any language not listed falls back to zhTitle.
            Language.UG, Language.KZ_CN -> wyTitle
            Language.RU -> ruTitle
            Language.RKZ -> rkzTitle
            else -> zhTitle
        }
    }
}
