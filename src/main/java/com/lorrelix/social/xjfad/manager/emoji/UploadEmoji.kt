/*
 * Uploads a local GIF file and routes the outcome back into the view model. The multipart parts
 * carry the session key and the file. On success, the returned URL and the original path go to
 * addGif. On failure, a toast is shown and onAddGiftError receives the same path.
 */
package com.lorrelix.social.xjfad.manager.emoji

import com.dorbetia.android.utils.Toasty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.ZpServerException
import com.dorbetia.comm.safeApiCall
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.lorrelix.social.base.ext.urlEncode
import com.lorrelix.social.xjfad.manager.AccountManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

internal suspend fun BaseEmojiViewModel.uploadEmojiFile(path: String) {
    // Only the parts of the built body are kept, because the upload call takes a part list, and
    // the file name is the URL-encoded full path.
    val parts = MultipartBody.Builder()
        .addFormDataPart("session_key", AccountManager.get().sessionKey)
        .addFormDataPart(
            "file",
            path.urlEncode(),
            File(path).asRequestBody("multipart/form-data;charset=UTF-8".toMediaTypeOrNull())
        )
        .build().parts

    when (val result = safeApiCall { uploadEmojiUploadResult(parts) }) {
        is ZpResult.Success -> {
            addGif(listOf(result.data.url ?: ""), path)
        }
        is ZpResult.Error -> {
            val exception = result.exception
            // Server codes 20149 to 20152 each pick a specific string, so 20150 gives
            // social_gif_size_limit. Other server codes use social_add_gif_failed, and non-server
            // errors use the exception's own message.
            val message = if (exception is ZpServerException) {
                // Map server rejection codes to user-facing messages
                when (exception.result) {
                    20149 ->
                        getStringGlobal(R.string.social_gif_format_error)
                    20150 ->
                        getStringGlobal(R.string.social_gif_size_limit)
                    20151 ->
                        getStringGlobal(R.string.social_gif_repeat)
                    20152 ->
                        getStringGlobal(R.string.social_favorites_gif_size_limit)
                    else ->
                        getStringGlobal(R.string.social_add_gif_failed)
                }
            } else {
                exception.message
            }
            Toasty.showLong(message)
            onAddGiftError(RuntimeException(message), path)
        }
    }
}
