/*
 * Pairs one page's list of emoticons with an integer page value.
 */
package com.dorbetia.live.room.seatemoji

import com.dorbetia.network.api.EmoticonItem

data class EmojiPageItem(
    val items: List<EmoticonItem>,

    /**
     * 所在页面
     */
    val page: Int
)
