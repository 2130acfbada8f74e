package com.dorbetia.live.widget

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class GalleryTransformer: ViewPager2.PageTransformer {

    companion object {
        private const val TARGET_SCALE = 0.8f
        private const val TARGET_ALPHA = 0.5f
    }

    private var transFormListener: ((view: View, offset: Float) -> Unit)? = null

    override fun transformPage(page: View, position: Float) {
        // handle positions, e.g.:
        // -1 is off the left edge
        // 0 is in the center
        // 1 is off the right edge
        val offset = 1 - Math.abs(position)
        transFormListener?.invoke(page, Math.max(0f, offset))
    }

    fun setTransformListener(listener: (view: View, offset: Float) -> Unit) {
        transFormListener = listener
    }
}
