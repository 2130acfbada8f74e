/*
 * A DefaultRenderersFactory that changes only how the audio sink is built. Each sink it builds
 * runs one TeeAudioProcessor that passes the audio buffers to listener. Float output, playback
 * parameters and offload are taken from the flags the player supplies.
 */
package com.dorbetia.live.widget.exoplayer

import android.content.Context
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.audio.AudioProcessor
import com.google.android.exoplayer2.audio.AudioSink
import com.google.android.exoplayer2.audio.DefaultAudioSink
import com.google.android.exoplayer2.audio.TeeAudioProcessor
import com.google.android.exoplayer2.audio.TeeAudioProcessor.AudioBufferSink

class BZRendererFactory(context: Context, listener: AudioBufferSink) : DefaultRenderersFactory(context) {

    /**
     * Read on every buildAudioSink call, so reassigning it affects only sinks built after the
     * change.
     */
    var listener: AudioBufferSink = listener

    override fun buildAudioSink(
        context: Context,
        enableFloatOutput: Boolean,
        enableAudioTrackPlaybackParams: Boolean,
        enableOffload: Boolean
    ): AudioSink? {
        // The array has one slot and the loop fills it, so requireNoNulls below cannot fail.
        val processors: Array<AudioProcessor?> = arrayOfNulls(1)
        for (i in processors.indices) {
            processors[i] = TeeAudioProcessor(listener)
        }
        // When enableOffload is true, offload is enabled with gapless required; when it is false,
        // offload is disabled.
        return DefaultAudioSink.Builder(context).setEnableFloatOutput(enableFloatOutput)
            .setEnableAudioTrackPlaybackParams(enableAudioTrackPlaybackParams)
            .setOffloadMode(if (enableOffload) DefaultAudioSink.OFFLOAD_MODE_ENABLED_GAPLESS_REQUIRED else DefaultAudioSink.OFFLOAD_MODE_DISABLED)
            .setAudioProcessors(processors.requireNoNulls()).build()
    }
}
