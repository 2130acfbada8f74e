/*
 * Handles media-button broadcasts by taking the KeyEvent out of the intent and passing first
 * presses to MusicMediaSessionManager.handleKey.
 */
package com.dorbetia.music.mediasession

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.KeyEvent

import androidx.media.session.MediaButtonReceiver

class MyMediaButtonReceiver : MediaButtonReceiver() {
    /**
     * The base receiver's onReceive is not invoked, and the play key is not gated by wake-play or
     * foreground checks here.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (Intent.ACTION_MEDIA_BUTTON == intent?.action) {
            // If the extra is missing or is not a KeyEvent, handling ends silently.
            val event: KeyEvent = when (val event = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_KEY_EVENT)) {
                is KeyEvent -> event
                else -> null
            } ?: return
            if (event.repeatCount == 0 && event.action == KeyEvent.ACTION_DOWN) {
                MusicMediaSessionManager.handleKey(event.keyCode)
            }
        }
    }
}
