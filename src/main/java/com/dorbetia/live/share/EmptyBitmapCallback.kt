/*
 * Bitmap callback that does nothing with the bitmap it receives.
 */
package com.dorbetia.live.share

import android.graphics.Bitmap

/**
 * 什么都不做
 *
 */
object EmptyBitmapCallback : Function1<Bitmap, Unit> {
    override fun invoke(bitmap: Bitmap) {
        // Empty
    }
}
