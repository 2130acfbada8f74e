/*
 * Holds one media file's id, MIME type, Uri and size; id -1 stands for taking a photo.
 */
package com.dorbetia.album.bean

import android.net.Uri

/**
 * 媒体文件
 */
class Media(
    val id: Long,
    val mimeType: String,
    val uri: Uri,
    val size: Long
) {
    companion object {
        /**
         * 拍照Id
         */
        const val ID_CAMERA = -1L
    }
}
