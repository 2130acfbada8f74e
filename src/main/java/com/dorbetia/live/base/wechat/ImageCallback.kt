/*
 * Receives a loaded bitmap, or null when loading failed or was skipped.
 */
package com.dorbetia.live.base.wechat

import android.graphics.Bitmap

interface ImageCallback {
    fun invoke(bitmap: Bitmap?)
}
