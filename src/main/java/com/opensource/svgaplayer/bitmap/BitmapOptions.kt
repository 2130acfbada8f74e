/*
 * Mutable decode settings whose setters store a value and return the same instance, so calls can
 * be chained. Defaults are RGB_565, no size override (0 by 0) and a multiplier of 0.
 */
package com.opensource.svgaplayer.bitmap

import android.graphics.Bitmap

class BitmapOptions {

    var inPreferredConfig : Bitmap.Config = Bitmap.Config.RGB_565
    var width = 0  // override width
    var height = 0  //override height
    var multiplier = 0.0f

    fun format(config: Bitmap.Config): BitmapOptions {
        this.inPreferredConfig = config
        return this
    }

    fun override(reqWidth: Int, reqHeight: Int): BitmapOptions {
        this.width = reqWidth
        this.height = reqHeight
        return this
    }

    fun sizeMultiplier(multiplier: Float): BitmapOptions {
        this.multiplier = multiplier
        return this
    }
}
