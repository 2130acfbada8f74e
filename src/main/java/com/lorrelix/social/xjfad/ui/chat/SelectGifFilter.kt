/*
 * Predicate that matches any emoji item whose url equals the chosen gif's url.
 */
package com.lorrelix.social.xjfad.ui.chat

import com.dorbetia.weibo.widget.chat.emoji.EmojiItem

/**
 * 选中指定的Gif
 */
internal class SelectGifFilter(private val gif: EmojiItem) : (EmojiItem) -> Boolean {
    override fun invoke(it: EmojiItem): Boolean {
        // Compares urls only, so distinct item objects with equal urls both match.
        return it.url == gif.url
    }
}
