package com.dorbetia.live.utils

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

/**
 * 毛玻璃效果：Gaussian blur of a bitmap.
 */
object BlurBitmapUtil {

    /** The picture is blurred at this fraction of its size, which also widens the blur. */
    private const val BITMAP_SCALE = 0.4f

    /**
     * Returns a new blurred bitmap of the size of [image]; [image] itself is left as it is and
     * may be recycled afterwards. [blurRadius] is clamped to the (0, 25] the blur takes.
     */
    fun blurBitmap(context: Context, image: Bitmap, blurRadius: Float): Bitmap {
        val width = Math.round(image.width * BITMAP_SCALE).coerceAtLeast(1)
        val height = Math.round(image.height * BITMAP_SCALE).coerceAtLeast(1)
        val inputBitmap = Bitmap.createScaledBitmap(image, width, height, false)
            .let { if (it.config == Bitmap.Config.ARGB_8888) it else it.copy(Bitmap.Config.ARGB_8888, false) }
        val outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val rs = RenderScript.create(context)
        try {
            val blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            val tmpIn = Allocation.createFromBitmap(rs, inputBitmap)
            val tmpOut = Allocation.createFromBitmap(rs, outputBitmap)
            blurScript.setRadius(blurRadius.coerceIn(0.1f, 25f))
            blurScript.setInput(tmpIn)
            blurScript.forEach(tmpOut)
            tmpOut.copyTo(outputBitmap)
            tmpIn.destroy()
            tmpOut.destroy()
            blurScript.destroy()
        } finally {
            rs.destroy()
        }
        return Bitmap.createScaledBitmap(outputBitmap, image.width, image.height, true)
    }
}
