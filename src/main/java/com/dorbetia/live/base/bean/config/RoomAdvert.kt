/*
 * Gson-mapped room advert with a title, link and icon, plus the show_apps values that name where
 * it may appear.
 */
package com.dorbetia.live.base.bean.config

import com.google.gson.annotations.SerializedName

class RoomAdvert {

    /**
     * String constants for the entries expected in showApps.
     */
    object ShowApps {
        const val Kino = "kino"
        const val Live = "live"
        const val SoftKeyboard = "softKeyboard"
    }

    val title: String = ""

    @SerializedName("show_apps")
    val showApps: List<String> = listOf()

    val url = ""
    val icon = ""
}
