/*
 * Maps an emoji JSON record through Gson, reading emoji_url and is_has into camel-case fields.
 */
package com.dorbetia.weibo.chat.bean

import com.google.gson.annotations.SerializedName

data class ImEmojiItem(
    val tag: String,
    @SerializedName("emoji_url")
    var emojiUrl: String = "",
    @SerializedName("is_has")
    var isHas: Boolean = false,
)
