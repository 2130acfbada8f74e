/*
 * Resumes playback when audio focus returns, using the same AutoPause action as the focus-loss
 * pause, then logs the resume.
 */
package com.dorbetia.music.mediasession

import com.dorbetia.music.sa.AudioAction
import com.dorbetia.music.sa.SaPlayAction

object MusicMediaSessionManagerRequestAudioFocusClosure: () -> Unit {
    override fun invoke() {
        MusicMediaSessionManager.controllerDoEvent.play(SaPlayAction(
            AudioAction.AutoPause, "音源被抢占后恢复"
        ))
        MusicMediaSessionManager.log { "focus gain play" }
    }
}
