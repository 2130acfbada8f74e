package com.dorbetia.million.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView

/**
 * Pictures of views for sharing.
 */
object ScreenShot {

    /**
     * The whole content of [view] drawn into a bitmap: for a ScrollView all of its child, also
     * the part scrolled out of sight, otherwise the view as laid out. Null when nothing is laid out
     * yet.
     */
    fun getBitmapByView(view: View): Bitmap? {
        val width = view.width
        var height = 0
        if (view is ScrollView || view is NestedScrollView) {
            val group = view as ViewGroup
            for (i in 0 until group.childCount) {
                height += group.getChildAt(i).height
            }
        }
        if (height <= 0) height = view.height
        if (width <= 0 || height <= 0) return null
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.background?.let {
            it.setBounds(0, 0, width, height)
            it.draw(canvas)
        }
        view.draw(canvas)
        return bitmap
    }
}
