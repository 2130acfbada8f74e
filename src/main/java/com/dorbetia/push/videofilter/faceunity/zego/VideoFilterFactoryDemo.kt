package com.dorbetia.push.videofilter.faceunity.zego

import android.content.Context
import com.dorbetia.library.log.L
import com.dorbetia.live.faceunity.FURenderer
import com.zego.zegoavkit2.videofilter.ZegoVideoFilterFactory

/**
 * Video pre-processing factory of the publish channels (0 main, 1 auxiliary): FaceUnity's render
 * environment lives from the first channel's start to the last channel's stop.
 */
class VideoFilterFactoryDemo(
    val filterType: FilterType,
    private val fuRenderer: FURenderer,
    context: Context,
) : ZegoVideoFilterFactory() {

    /**
     * How frames reach the filter; the push flow hands them over as a SurfaceTexture.
     */
    enum class FilterType {
        FilterType_SurfaceTexture,
    }

    private val appContext: Context = context.applicationContext ?: context
    private val startedChannels = HashSet<Int>()

    override fun onStart(channelIndex: Int) {
        L.d(TAG) { "onStart: channelIndex=$channelIndex, filterType=$filterType, app=${appContext.packageName}" }
        val first = synchronized(startedChannels) {
            val wasEmpty = startedChannels.isEmpty()
            startedChannels.add(channelIndex)
            wasEmpty
        }
        if (first) {
            fuRenderer.onSurfaceCreated()
        }
    }

    override fun onStop(channelIndex: Int) {
        L.d(TAG) { "onStop: channelIndex=$channelIndex" }
        val last = synchronized(startedChannels) {
            startedChannels.remove(channelIndex) && startedChannels.isEmpty()
        }
        if (last) {
            fuRenderer.onSurfaceDestroyed()
        }
    }

    companion object {
        private const val TAG = "VideoFilterFactoryDemo"
    }
}
