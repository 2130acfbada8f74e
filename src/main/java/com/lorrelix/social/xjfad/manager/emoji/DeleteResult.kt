/*
 * Deletes emojis by sending just each item's tag, in list order, to api.deleteGif, and wraps the
 * reply as a ZpResult.
 */
package com.lorrelix.social.xjfad.manager.emoji

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.weibo.widget.chat.emoji.EmojiItem

internal suspend fun BaseEmojiViewModel.deleteResult(emojis: List<EmojiItem>): ZpResult<ZpEmpty> {
    val sources = emojis.map { it.tag }
    return api.deleteGif(sources).toZpResult()
}
