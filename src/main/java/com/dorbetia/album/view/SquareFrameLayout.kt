/*
 * Forces a FrameLayout to be square by measuring its height from the width spec.
 */
package com.dorbetia.album.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 正方形重叠帧布局
 */
class SquareFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Passing the width spec twice makes height equal width, e.g. an exact 200px width gives
     * 200×200.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
