/*
 * Sends the prepared multipart parts to sirdaxApi.uploadEmoji, not api, and wraps the
 * EmojiUploadRsp reply as a ZpResult.
 */
package com.lorrelix.social.xjfad.manager.emoji

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.lorrelix.social.xjfad.api.EmojiUploadRsp
import okhttp3.MultipartBody

internal suspend fun BaseEmojiViewModel.uploadEmojiUploadResult(parts: List<MultipartBody.Part>): ZpResult<EmojiUploadRsp> {
    return sirdaxApi.uploadEmoji(parts).toZpResult()
}
