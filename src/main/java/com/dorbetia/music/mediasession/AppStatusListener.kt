/*
 * On each return to the foreground, resumes playback or re-requests audio focus based on flags
 * that AudioFocusManager set when focus was lost. A pause caused by focus loss wins and calls the
 * stored resumePlay callback; otherwise a loss while music is still playing only asks
 * MusicMediaSessionManager to request focus again.
 */
package com.dorbetia.music.mediasession

import android.app.Activity
import com.dorbetia.android.utils.OnAppStatusChangedListener
import com.dorbetia.music.mediasession.AudioFocusManager.isFocusLoss
import com.dorbetia.music.mediasession.AudioFocusManager.isFocusLossPausing
import com.dorbetia.music.mediasession.AudioFocusManager.log
import com.dorbetia.music.mediasession.AudioFocusManager.resumePlay

internal class AppStatusListener : OnAppStatusChangedListener {
    override fun onForeground(activity: Activity) {
        log {
            "onForeground isFocusLoss=${isFocusLoss} isFocusLossPausing=${isFocusLossPausing}"
        }
        if(isFocusLossPausing){
            log {
                "onForeground isFocusLossPausing resumePlay"
            }
            resumePlay?.invoke()
        }else if(isFocusLoss && MusicMediaSessionManager.isPlaying()) {
            log {
                "onForeground isFocusLoss requestAudioFocus"
            }
            MusicMediaSessionManager.requestAudioFocus()
        }
    }
}
