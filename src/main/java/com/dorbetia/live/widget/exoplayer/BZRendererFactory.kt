package com.dorbetia.live.widget.exoplayer

import android.content.Context
import android.os.Handler
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.audio.AudioProcessor
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.audio.TeeAudioProcessor
import com.google.android.exoplayer2.audio.TeeAudioProcessor.AudioBufferSink
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import java.util.ArrayList

class BZRendererFactory(context: Context, listener: AudioBufferSink) : DefaultRenderersFactory(context) {

    var listener: AudioBufferSink = listener

    override fun buildAudioRenderers(
        context: Context?,
        extensionRendererMode: Int,
        mediaCodecSelector: MediaCodecSelector?,
        drmSessionManager: DrmSessionManager<FrameworkMediaCrypto>?,
        playClearSamplesWithoutKeys: Boolean,
        audioProcessors: Array<AudioProcessor>?,
        eventHandler: Handler?,
        eventListener: AudioRendererEventListener?,
        out: ArrayList<Renderer>?
    ) {
        // Builds exactly one processor, so the audioProcessors passed in by the caller are dropped
        // and only the tee runs.
        val processors: Array<AudioProcessor?> = arrayOfNulls(1)
        for (i in processors.indices) {
            // The tee passes audio through unchanged while copying each buffer to listener, which
            // reads the data without altering playback.
            processors[i] = TeeAudioProcessor(listener)
        }
        // Reads listener at build time, so reassigning it later does not reach renderers that are
        // already built.
        super.buildAudioRenderers(context, extensionRendererMode, mediaCodecSelector, drmSessionManager, playClearSamplesWithoutKeys, processors, eventHandler, eventListener, out)
    }
}
