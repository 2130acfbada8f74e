/*
 * Formats a playback-parameters change as a log line when the function is invoked.
 */
package com.dorbetia.live.widget.exoplayer.listener

import com.google.android.exoplayer2.PlaybackParameters

/**
 * @see BzAnalyticsListener.onPlaybackParametersChanged
 */
class PlaybackParametersChangedLog(
    private val playbackParameters: PlaybackParameters?
): () -> String {

    /**
     * The parameters go in through toString, so null parameters print as the text null.
     */
    override fun invoke(): String = "onPlaybackParametersChanged: playbackParameters=$playbackParameters"
}
