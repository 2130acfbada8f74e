/*
 * Creates a new PlaybackStateCompat builder on each call, with play, pause, skip-to-previous and
 * skip-to-next combined into one action bit mask.
 */
package com.dorbetia.music.mediasession

import android.support.v4.media.session.PlaybackStateCompat

object PlaybackStateBuilderFactory : () -> PlaybackStateCompat.Builder {
    override fun invoke(): PlaybackStateCompat.Builder {
        return PlaybackStateCompat.Builder().setActions(
            PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
        )
    }
}
