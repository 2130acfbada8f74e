package com.lorrelix.social.live

import com.google.gson.Gson

/**
 * An image to send once the chat opens: its local path and size in pixels.
 */
data class ImgMsgData(
    val shareImgPath: String = "",
    val imgWidth: Int = 0,
    val imgHeight: Int = 0,
) : MsgData() {
    companion object {
        /**
         * Null when the JSON does not parse.
         */
        @JvmStatic
        fun fromJson(json: String): ImgMsgData? = try {
            Gson().fromJson(json, ImgMsgData::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
