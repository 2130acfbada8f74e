/*
 * Runs once, after the lyric container's next layout. If the container sits lower on screen than
 * the passed rect, it moves the container up so its top lines up with the rect's top.
 */
package com.dorbetia.chorus.dialog

import android.graphics.Rect
import android.view.View

import com.dorbetia.android.utils.dp
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.locationOnScreenRect

class OnNextLayoutListener(
    private val dialog: ChorusMainDialog,
    private val tseRect: Rect?
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first makes this a one-shot listener, and the translation set here stays
        // through later layouts.
        v.removeOnLayoutChangeListener(this)
        val container = dialog.binding.musicLyricContainer
        val locationOnScreen = container.locationOnScreenRect
        L.d(dialog.TAG, "chorusStatusFlow: container.locationOnScreen=$locationOnScreen, height=${locationOnScreen.height()}, 104.dp=${104.dp}")
        tseRect?.let {
            if (locationOnScreen.top > tseRect.top) {
                // Example: a container top of 900 px and a rect top of 700 px give translationY
                // -200. A container at or above the rect is left where it is.
                dialog.binding.musicLyricContainer.translationY = (tseRect.top - locationOnScreen.top).toFloat()
                L.d(dialog.TAG, "chorusStatusFlow: musicLyricContainer.translationY=${dialog.binding.musicLyricContainer.translationY}")
            }
        }
    }
}
