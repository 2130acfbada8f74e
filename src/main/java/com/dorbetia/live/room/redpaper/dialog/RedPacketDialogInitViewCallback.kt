/*
 * Glide bitmap callback; onResourceReady ignores the loaded bitmap and its url, so a finished load
 * triggers nothing.
 */
package com.dorbetia.live.room.redpaper.dialog

import android.graphics.Bitmap

import com.dorbetia.live.base.utils.GlideImageHelper

class RedPacketDialogInitViewCallback : GlideImageHelper.Callback() {
    override fun onResourceReady(resource: Bitmap, url: String) {
    }
}
