/*
 * Carries the emoji_list array of a response, which Gson parses into ImEmojiItem objects.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName
import com.lorrelix.social.xjfad.manager.emoji.live.ImEmojiItem

data class ImEmojiAddShareEmojiRsp(
    @SerializedName("emoji_list")
    val emojiList: List<ImEmojiItem>
)
