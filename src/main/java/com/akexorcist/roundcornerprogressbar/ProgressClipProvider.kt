/*
 * Supplies a rounded-rectangle outline of fixed width totalWidth and the view's current height,
 * using 10 when the view is null.
 */
package com.akexorcist.roundcornerprogressbar

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

class ProgressClipProvider(
    val radius: Float,
    private val totalWidth: Int
) : ViewOutlineProvider() {

    override fun getOutline(view: View?, outline: Outline?) {
        val r = Rect(0, 0, totalWidth, view?.height ?: 10)
        outline?.setRoundRect(r, radius)
    }


}
