/*
 * Models one PK rank entry that Gson or kotlinx.serialization decode from the same snake_case
 * keys, and judges it valid by the rank name for the current language.
 */
package com.dorbetia.live.base.bean.room

import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PkRankItem {
    @SerializedName("rank_name")
    @SerialName("rank_name")
    var name: String = ""

    @SerializedName("rank_name_zh")
    @SerialName("rank_name_zh")
    var rankNameZh: String = ""

    @SerializedName("rank_icon")
    @SerialName("rank_icon")
    var icon: String = ""

    @SerializedName("rank_score")
    @SerialName("rank_score")
    var score: Int = 0

    @SerializedName("rank_bg_color")
    @SerialName("rank_bg_color")
    var bgColor: String = ""

    /**
     * With Language.ZH an empty rankNameZh yields false even when name is set; other languages
     * check only name.
     */
    fun isValid(): Boolean = if (MultiLanguage.getLanguage() == Language.ZH) {
        rankNameZh.isNotEmpty()
    } else {
        name.isNotEmpty()
    }
}
