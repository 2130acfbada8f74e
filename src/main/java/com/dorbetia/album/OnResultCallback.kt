/*
 * Caller-supplied receiver for the selected ImageInfo list or a cancellation.
 */
package com.dorbetia.album

import com.dorbetia.album.bean.ImageInfo

interface OnResultCallback {
    fun onResult(result: List<ImageInfo>)
    fun onCancel()
}
