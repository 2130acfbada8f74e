package com.dorbetia.weibo.ui.sendWeibo

import android.net.Uri

import com.dorbetia.weibo.helper.UploadImageHelper

class UploadImagesJob(
    private val activity: SendWeiboActivity,
    private val imageUris: List<Uri>
) {
    suspend fun run(): List<String> {
        // Any upload failure gives an empty list, so callers cannot tell a failed upload from
        // having no images.
        return try {
            UploadImageHelper.getUploadImages(activity, imageUris)
        } catch (e: Exception) {
            emptyList()
        }
    }
}
