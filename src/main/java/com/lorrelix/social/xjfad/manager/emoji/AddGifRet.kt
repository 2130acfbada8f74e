/*
 * Posts the new URLs to api.addShareEmoji and wraps its response as a ZpResult for the view model.
 */
package com.lorrelix.social.xjfad.manager.emoji

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.lorrelix.social.xjfad.api.ImEmojiAddShareEmojiRsp

internal suspend fun BaseEmojiViewModel.addGifRet(newUrls: List<String>): ZpResult<ImEmojiAddShareEmojiRsp> {
    return api.addShareEmoji(newUrls).toZpResult()
}
