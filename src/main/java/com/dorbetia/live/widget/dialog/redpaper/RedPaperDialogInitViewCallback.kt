/*
 * Image load callback whose onResourceReady ignores the loaded bitmap and its URL.
 */
package com.dorbetia.live.widget.dialog.redpaper

import android.graphics.Bitmap

import com.dorbetia.live.base.utils.GlideImageHelper

class RedPaperDialogInitViewCallback : GlideImageHelper.Callback() {
    override fun onResourceReady(resource: Bitmap, url: String) {
    }


}
