/*
 * Supplies an image-loading callback whose onResourceReady ignores the bitmap and URL it receives.
 */
package com.dorbetia.live.room.redpaper.dialog

import android.graphics.Bitmap

import com.dorbetia.live.base.utils.GlideImageHelper

class RedPaperDialogGiftIconCallback internal constructor() : GlideImageHelper.Callback() {
    override fun onResourceReady(resource: Bitmap, url: String) {
    }
}
