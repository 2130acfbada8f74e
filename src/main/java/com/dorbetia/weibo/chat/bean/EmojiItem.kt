/*
 * Pairs an emoji tag with its image URL; isHas defaults to false.
 */
package com.dorbetia.weibo.chat.bean

data class EmojiItem(
    var tag: String,
    var url: String,
    val isHas: Boolean = false,
)
