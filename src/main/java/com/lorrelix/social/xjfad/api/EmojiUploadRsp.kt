/*
 * Gson-mapped upload response with the emoji url and the is_real flag.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

data class EmojiUploadRsp(
        @SerializedName("url")
        val url: String?,

        @SerializedName("is_real")
        val isReal: Boolean
)
