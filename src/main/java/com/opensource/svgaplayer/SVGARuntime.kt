/*
 * Holds process-wide player settings: the bitmap pool used to decode images and the effect level.
 * init stores both. bitmapPool() installs a BitmapFactory-based fallback pool on first use if init
 * was never called. The effect level drives isLowEffect and the frame-drop interval.
 */
package com.opensource.svgaplayer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.opensource.svgaplayer.bitmap.BitmapOptions
import com.opensource.svgaplayer.bitmap.IBitmapPool

object SVGARuntime {
    private var bitmapPool: IBitmapPool? = null

    private var effectLevel: EffectLevel = EffectLevel.NORMAL

    fun init(pool: IBitmapPool) {
        init(pool, EffectLevel.NORMAL)
    }

    fun init(pool: IBitmapPool, effectLevel: EffectLevel) {
        this.bitmapPool = pool
        this.effectLevel = effectLevel
    }

    internal fun bitmapPool(): IBitmapPool {
        // The fallback pool copies only inPreferredConfig into BitmapFactory.Options; width,
        // height and multiplier from BitmapOptions are not applied.
        bitmapPool ?: object : IBitmapPool {

            override fun load(file: String, options: BitmapOptions): Bitmap? {
                val options1 = BitmapFactory.Options()
                options1.inPreferredConfig = options.inPreferredConfig
                return BitmapFactory.decodeFile(file, options1)
            }

            override fun load(data: ByteArray, options: BitmapOptions): Bitmap? {
                val options1 = BitmapFactory.Options()
                options1.inPreferredConfig = options.inPreferredConfig
                return BitmapFactory.decodeByteArray(data, 0, data.size, options1)
            }
        }.also { bitmapPool = it }
        return bitmapPool!!
    }

    enum class EffectLevel {
        NORMAL, LOW
    }

    internal fun isLowEffect() = effectLevel == EffectLevel.LOW || isKitKatOrLower()

    internal fun dropFrameInterval() : Int {
        // Returns 2 in low-effect mode and 1 otherwise.
        return if(isLowEffect()) 2 else 1
    }
    internal fun isKitKatOrLower() = false
}
