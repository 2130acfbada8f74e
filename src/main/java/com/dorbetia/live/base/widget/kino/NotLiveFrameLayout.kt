/*
 * Hides this FrameLayout whenever BuildConfigUtils.isApp() returns true. The init block starts it
 * as GONE, and setVisibility swaps any requested value for GONE, so neither callers nor layouts
 * can show it. Otherwise visibility passes through unchanged.
 */
package com.dorbetia.live.base.widget.kino

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.dorbetia.live.base.utils.BuildConfigUtils

class NotLiveFrameLayout : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        if (BuildConfigUtils.isApp()) {
            super.setVisibility(GONE)
        }
    }

    override fun setVisibility(visibility: Int) {
        if (BuildConfigUtils.isApp()) {
            super.setVisibility(GONE)
        } else {
            super.setVisibility(visibility)
        }
    }
}
