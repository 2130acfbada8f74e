package com.dorbetia.weibo.ui.sendWeibo

import android.net.Uri
import kotlin.coroutines.cancellation.CancellationException

import com.dorbetia.weibo.helper.UploadImageHelper

class UploadImagesJob(
    private val activity: SendWeiboActivity,
    private val imageUris: List<Uri>
) {
    suspend fun run(): List<String> {
        // Cancellation is rethrown. Any upload failure gives an empty list, which the caller takes
        // as nothing to publish, so its publish timeout reports the failure.
        return try {
            UploadImageHelper.getUploadImages(activity, imageUris)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            emptyList()
        }
    }
}
