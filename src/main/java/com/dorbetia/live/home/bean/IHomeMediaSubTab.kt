/*
 * Rebuilds a media sub-tab from its JSON by dispatching on the "tab" string.
 */
package com.dorbetia.live.home.bean

import com.dorbetia.sawa.base.json.KtJson
import org.json.JSONObject

interface IHomeMediaSubTab : IHomeSubTab {
    companion object {
        fun ofJson(jsonStr: String? = null): IHomeSubTab? {
            if (jsonStr.isNullOrEmpty()) {
                return null
            }
            return try {
                // This compares case-sensitively, unlike HomeMediaSubTabEnum.of. A missing "tab"
                // key throws, and the catch below turns that into null.
                when (JSONObject(jsonStr).getString("tab")) {
                    // Any other fields in the JSON are ignored; a default film tab is returned.
                    HomeMediaSubTabEnum.Film.key -> HomeMediaFilmTab()
                    HomeMediaSubTabEnum.Music.key -> KtJson.decodeFromString<HomeMediaMusicTab?>(jsonStr)
                    else -> null
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        }
    }
}
