/*
 * Pauses playback when audio focus is lost, marking the pause as an automatic one, then logs the
 * event through the session manager.
 */
package com.dorbetia.music.mediasession

import com.dorbetia.music.sa.AudioAction
import com.dorbetia.music.sa.SaPlayAction

object FocusLossPauseAction : () -> Unit {
    override fun invoke() {
        MusicMediaSessionManager.controllerDoEvent.pause(SaPlayAction(
            AudioAction.AutoPause, "音源被抢占"
        ))
        MusicMediaSessionManager.log { "focus loss PAUSE" }
    }
}
