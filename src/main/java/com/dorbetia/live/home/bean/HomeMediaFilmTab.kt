/*
 * Represents a home media sub-tab that defaults to HomeTab.FILM_MUSIC and the Film key. Its tab
 * value maps to JSON key "tab" for both Gson and kotlinx.serialization.
 */
package com.dorbetia.live.home.bean

import com.dorbetia.sawa.base.json.KtJson
import com.google.gson.annotations.SerializedName

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HomeMediaFilmTab(
    override val homeTab: HomeTab = HomeTab.FILM_MUSIC,
    @SerializedName("tab") @SerialName("tab") override val tabValue: String = HomeMediaSubTabEnum.Film.key
) : IHomeMediaSubTab {

    /**
     * Serializes itself through KtJson, so the output follows that encoder's settings.
     */
    override fun toJson(): String? = KtJson.encodeToString(this)
}
