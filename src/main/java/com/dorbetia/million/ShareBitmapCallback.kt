/*
 * On receiving the share bitmap, cancels the activity's UI delegate, then passes it to
 * ShareBridge.shareCar.
 */
package com.dorbetia.million

import android.graphics.Bitmap
import com.dorbetia.live.base.share.ShareBridge

class ShareBitmapCallback(private val activity: GarageActivity) : GarageActivity.OnShareBitmapCallback {
    override fun onBitmap(bitmap: Bitmap) {
        activity.uiDelegate.cancel()
        ShareBridge.shareCar(activity.context, bitmap)
    }
}
