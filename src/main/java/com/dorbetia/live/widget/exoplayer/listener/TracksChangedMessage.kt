/*
 * Builds an onTracksChanged line on demand from the toString of the track groups and track
 * selections, both of which are non-null parameters.
 */
package com.dorbetia.live.widget.exoplayer.listener

import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray

internal class TracksChangedMessage(
    private val trackGroups: TrackGroupArray,
    private val trackSelections: TrackSelectionArray
): () -> Any {
    override fun invoke(): Any {
        return "onTracksChanged: trackGroups=$trackGroups, trackSelections=$trackSelections"
    }
}
