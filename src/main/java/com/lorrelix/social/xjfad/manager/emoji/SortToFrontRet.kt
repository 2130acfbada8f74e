/*
 * Sends the tags of the given emojis, in list order, to api.setSort and wraps the empty reply as a
 * ZpResult.
 */
package com.lorrelix.social.xjfad.manager.emoji

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.weibo.widget.chat.emoji.EmojiItem

internal suspend fun BaseEmojiViewModel.sortToFrontRet(emojis: List<EmojiItem>): ZpResult<ZpEmpty> {
    val sources = emojis.map { it.tag }
    return api.setSort(sources).toZpResult()
}
