/*
 * Turns a FontTextView into a fixed-style badge when it is constructed: a rounded background
 * drawable, white 9sp text with no font padding, and 4dp horizontal by 1dp vertical padding.
 */
package com.dorbetia.live.base.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.resource.R

class BadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FontTextView(context, attrs) {
    init {
        init()
    }
    private fun init() {
        setBackgroundResource(R.drawable.shape_light_red_corner_7dp)
        includeFontPadding = false
        setTextColor(Color.WHITE)
        textSize = 9f
        setPadding(
            4f.dp, 1f.dp, 4f.dp, 1f.dp
        )
    }
}
