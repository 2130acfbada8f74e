/*
 * Holds changed playback parameters and serializes them to JSON only when the function is invoked.
 */
package com.dorbetia.live.widget.exoplayer.listener

import com.dorbetia.live.base.utils.disableHtmlGson
import com.google.android.exoplayer2.PlaybackParameters

/**
 * @see BzAnalyticsListener.onPlaybackParametersChanged
 */
class PlaybackParametersJson(
    private val playbackParameters: PlaybackParameters?
): () -> String? {

    /**
     * Null parameters return null instead of JSON text. An Observable throws RuntimeException, and
     * anything else returns the disableHtmlGson.toJson result.
     */
    override fun invoke(): String? = if(playbackParameters==null) null else if ((playbackParameters as Any) is io.reactivex.Observable<*>) throw RuntimeException("io.reactivex.Observable can not to json") else disableHtmlGson.toJson(playbackParameters)
}
