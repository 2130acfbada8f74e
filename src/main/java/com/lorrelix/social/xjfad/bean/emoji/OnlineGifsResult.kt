/*
 * Holds an EmojiItem list, a hasMore flag and a mutable offset.
 */
package com.lorrelix.social.xjfad.bean.emoji

import com.dorbetia.weibo.widget.chat.emoji.EmojiItem

data class OnlineGifsResult(
        val list: List<EmojiItem>, val hasMore: Boolean, var offset: Int
)
