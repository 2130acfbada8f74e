/*
 * Emoji bridge whose overrides only delegate to EmojiBridge's empty defaults, so preview, recent
 * tracking, GIF sending and the add action all do nothing.
 */
package com.dorbetia.weibo.widget.chat

import android.view.View

import com.dorbetia.weibo.widget.chat.emoji.EmojiItem
import com.dorbetia.weibo.widget.chat.emoji.EmojiItemGif

class AsEmojiOnlyEmojiBridge : EmojiBridge {
    override fun addRecentUsedEmoji(item: EmojiItem) {
        super.addRecentUsedEmoji(item)
    }

    override fun showPreview(view: View, gif: EmojiItemGif) {
        super.showPreview(view, gif)
    }

    override fun sendGifEmoji(item: EmojiItem) {
        super.sendGifEmoji(item)
    }

    override fun launchAdd() {
        super.launchAdd()
    }
}
