/*
 * Serializable emoji record holding a tag, a url and an isHas flag that defaults to false.
 */
package com.dorbetia.weibo.widget.chat.emoji

import kotlinx.serialization.Serializable

@Serializable
data class EmojiItem(
    val tag: String,
    val url: String,
    val isHas: Boolean = false
)
