/*
 * Gson-parsed emoji entry; JSON keys emoji_url and is_has fill emojiUrl and isHas.
 */
package com.lorrelix.social.xjfad.manager.emoji.live

import com.google.gson.annotations.SerializedName

data class ImEmojiItem(
    val tag: String,
    @SerializedName("emoji_url")
    var emojiUrl: String = "",
    @SerializedName("is_has")
    var isHas: Boolean = false
)
