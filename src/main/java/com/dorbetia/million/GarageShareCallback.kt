/*
 * Delivers a share bitmap by cancelling the activity's uiDelegate first and then passing the
 * bitmap to ShareBridge.shareCar with the activity's context.
 */
package com.dorbetia.million

import android.graphics.Bitmap
import com.dorbetia.live.base.share.ShareBridge

class GarageShareCallback(private val activity: GarageActivity) : GarageActivity.OnShareBitmapCallback {
    override fun onBitmap(bitmap: Bitmap) {
        activity.uiDelegate.cancel()
        ShareBridge.shareCar(activity.context, bitmap)
    }
}
