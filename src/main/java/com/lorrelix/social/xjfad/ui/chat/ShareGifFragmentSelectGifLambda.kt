/*
 * Predicate reporting whether a string equals the given emoji item's URL.
 */
package com.lorrelix.social.xjfad.ui.chat

import com.dorbetia.weibo.widget.chat.emoji.EmojiItem

internal class ShareGifFragmentSelectGifLambda(private val gif: EmojiItem) :
    Function1<String, Boolean> {
    /**
     * Case-sensitive comparison, reading gif.url on each call.
     */
    override fun invoke(it: String) = it == gif.url
}
