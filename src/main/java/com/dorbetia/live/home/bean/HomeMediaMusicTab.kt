/*
 * Describes the music sub-tab under the FILM_MUSIC home tab. Both Gson and kotlinx serialization
 * write tabValue under the key "tab". With default arguments, an instance points at the music key,
 * which IHomeMediaSubTab.ofJson uses to decode it back.
 */
package com.dorbetia.live.home.bean

import com.dorbetia.sawa.base.json.KtJson
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 首页，影音-音乐
 */
@Serializable
data class HomeMediaMusicTab(
    override val homeTab: HomeTab = HomeTab.FILM_MUSIC,
    @SerializedName("tab")
    @SerialName("tab")
    override val tabValue: String = HomeMediaSubTabEnum.Music.key,
    val queryKey: String? = null,
    val audioId: Int = 0,
) : IHomeMediaSubTab {

    // Returns null when encoding fails outside debug builds
    override fun toJson(): String? {
        // The output is meant to be read back by IHomeMediaSubTab.ofJson, which reads "tab" to
        // pick this class.
        return KtJson.encodeToString(this)
    }
}
