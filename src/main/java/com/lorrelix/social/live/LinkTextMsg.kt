package com.lorrelix.social.live

import com.google.gson.Gson

/**
 * A text message with one link in it: the link covers linkLength characters from linkStart and is
 * drawn in linkColor.
 */
data class LinkTextMsg(
    val text: String? = "",
    val linkStart: Int = 0,
    val linkLength: Int = 0,
    val linkColor: String = "#ffffff",
    val link: String = "",
) : MsgData() {
    companion object {
        /**
         * Null when the JSON does not parse.
         */
        @JvmStatic
        fun fromJson(json: String): LinkTextMsg? = try {
            Gson().fromJson(json, LinkTextMsg::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
