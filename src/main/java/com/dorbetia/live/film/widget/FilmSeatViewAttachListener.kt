package com.dorbetia.live.film.widget

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Listening for the attachment window
 *
 */
class FilmSeatViewAttachListener(
    private val target: View,
    private val seat: FilmSeatView
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // Delete the current listener
        target.removeOnAttachStateChangeListener(this)
        // Start the sound level to obtain logic
        seat.findViewTreeLifecycleOwner()?.let { owner ->
            seat.captureSoundJob = owner.lifecycleScope.launch {
                captureSoundLevel(seat)
            }
        }

    }

    override fun onViewDetachedFromWindow(v: View?) {}

}
