package com.dorbetia.live.helper

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Rounds all four corners of a (texture) video view with [radius] pixels; the view sets
 * clipToOutline for the corners to show.
 */
class TextureViewCornerOutlineProvider(private val radius: Float) : ViewOutlineProvider() {

    constructor(radius: Int) : this(radius.toFloat())

    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
