/*
 * Uploads a local GIF with the session key, then either shows the server error as a toast and
 * reports it through onAddGiftError, or passes the returned URL to addGif.
 */
package com.lorrelix.social.xjfad.manager.emoji

import com.dorbetia.live.base.utils.toastLong
import com.lorrelix.social.base.ext.getString
import com.lorrelix.social.base.ext.urlEncode
import com.lorrelix.social.xjfad.R
import com.dorbetia.comm.ZpServerResult
import com.dorbetia.comm.safeApiCallServer
import com.lorrelix.social.xjfad.api.EmojiUploadRsp
import com.lorrelix.social.xjfad.api.getSession

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

suspend fun BaseEmojiViewModel.uploadAndAddGif(path: String) {
    val file = File(path)
    // The file part is named with the URL-encoded path, and the session key goes in as a plain
    // form field.
    val multipartBody = MultipartBody.Builder()
        .addFormDataPart("session_key", getSession())
        .addFormDataPart(
            "file",
            path.urlEncode(),
            file.asRequestBody("multipart/form-data;charset=UTF-8".toMediaTypeOrNull())
        )
        .build()
    val result: ZpServerResult<EmojiUploadRsp> = safeApiCallServer { sirdaxApi.uploadEmoji(multipartBody.parts) }
    // Any nonzero result code counts as failure, and the early return keeps addGif from running.
    if (result.result != 0) {
        // Map server error codes to user-facing messages
        val error = when (result.result) {
            20149 -> getString(R.string.social_gif_format_error)
            20150 -> getString(R.string.social_gif_size_limit)
            20151 -> getString(R.string.social_gif_repeat)
            20152 -> getString(R.string.social_favorites_gif_size_limit)
            else -> getString(R.string.social_add_gif_failed)
        }
        error.toastLong()
        // The same message text becomes the exception's message, passed along with the path that
        // failed.
        onAddGiftError(RuntimeException(error), path)
        return
    }

    // Sends a one-element list holding the server URL, along with the original local path.
    addGif(listOf(result.data?.url!!), path)
}
