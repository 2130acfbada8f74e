/*
 * Pauses playback through the shared controller, recording the pause as AudioAction.AutoPause.
 */
package com.dorbetia.music.mediasession

import com.dorbetia.music.sa.AudioAction
import com.dorbetia.music.sa.SaPlayAction

internal suspend fun pauseOnFocusLoss(){
    MusicMediaSessionManager.controllerDoEvent.pause(SaPlayAction(AudioAction.AutoPause,"音源被抢占"), false)
}
