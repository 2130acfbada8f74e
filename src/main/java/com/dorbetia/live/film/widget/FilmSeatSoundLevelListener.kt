/*
 * Relays each volume callback from the stream player to the seat inside a coroutine, so the seat
 * is updated from a coroutine scope.
 */
package com.dorbetia.live.film.widget

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.live.rtc.player.LiveStreamPlayer
import com.dorbetia.sawa.base.extension.findActivity
import kotlinx.coroutines.launch

/**
 * Listen for the sound level
 *
 */
class FilmSeatSoundLevelListener(
    private val context: Context,
    private val seat: FilmSeatView
) : LiveStreamPlayer.OnSoundLevelListener {
    override fun onVolumeChanged(volume: Int) {
        val activity = context.findActivity()
        // Uses the hosting FragmentActivity's lifecycleScope, so the work is cancelled with that
        // activity, and falls back to AppScope.mainScope when there is none.
        val scope = (activity as? FragmentActivity)?.lifecycleScope ?: AppScope.mainScope
        scope.launch {
            seat.onSoundVolumeChanged(volume)
        }
    }

}
