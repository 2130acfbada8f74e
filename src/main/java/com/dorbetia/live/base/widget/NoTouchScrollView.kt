/*
 * A ScrollView whose onTouchEvent always returns false without calling super, so it never consumes
 * touches or scrolls from them.
 */
package com.dorbetia.live.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class NoTouchScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = 0):
    ScrollView(context, attrs, style) {

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return false
    }
}
