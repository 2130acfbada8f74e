/*
 * Waits 50 milliseconds, then resumes playback through the shared controller with an
 * AudioAction.AutoPause action.
 */
package com.dorbetia.music.mediasession

import com.dorbetia.music.sa.AudioAction
import com.dorbetia.music.sa.SaPlayAction
import kotlinx.coroutines.delay

internal suspend fun resumeAfterFocusGain() {
    delay(50)
    MusicMediaSessionManager.controllerDoEvent.play(
        SaPlayAction(AudioAction.AutoPause, "音源被抢占后恢复")
    )
}
