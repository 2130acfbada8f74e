/*
 * A function object whose every invoke creates a new BaseLiveData holding a list of EmojiItem.
 */
package com.lorrelix.social.xjfad.manager.emoji

import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.weibo.widget.chat.emoji.EmojiItem

internal object SortEmojisLiveDataInit : Function0<BaseLiveData<List<EmojiItem>>> {
    override fun invoke() = BaseLiveData<List<EmojiItem>>()
}
