/*
 * Decoding contract for bitmaps from a file path or a byte array; implementations may throw or
 * return null.
 */
package com.opensource.svgaplayer.bitmap

import android.graphics.Bitmap

interface IBitmapPool {
    @Throws(Exception::class)
    fun load(file: String, options: BitmapOptions) : Bitmap?
    @Throws(Exception::class)
    fun load(data: ByteArray, options: BitmapOptions) : Bitmap?
}
