/*
 * Callbacks for the emoji panel; every method defaults to doing nothing, so implementers override
 * only what they need.
 */
package com.dorbetia.weibo.widget.chat

import android.view.View

import com.dorbetia.weibo.widget.chat.emoji.EmojiItem
import com.dorbetia.weibo.widget.chat.emoji.EmojiItemGif

interface EmojiBridge {
    fun showPreview(view: View, gif: EmojiItemGif) {}
    fun addRecentUsedEmoji(item: EmojiItem) {}
    fun sendGifEmoji(item: EmojiItem) {}
    fun launchAdd() {}
}
