// Stand-in for VAP (com.tencent.qgame.animplayer): the mix plugin. It reads the resources ("src") and
// their per-frame places ("frame") from the vapc config, fetches the resources from the app, reports
// each frame's places and maps taps to resources; it draws nothing into the video.
package com.tencent.qgame.animplayer.mix

import android.util.Size
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.PointRect
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.inter.IFrameRenderListener
import com.tencent.qgame.animplayer.inter.IFrameRenderNewListener
import com.tencent.qgame.animplayer.inter.OnResourceClickListener
import org.json.JSONArray

class MixAnimPlugin {
    private var resourceRequest: IFetchResource? = null
    private var frameRenderListener: IFrameRenderListener? = null
    private var frameRenderListenerNew: IFrameRenderNewListener? = null
    private var resourceClickListener: OnResourceClickListener? = null
    private val resources = ArrayList<Resource>()
    private val frames = HashMap<Int, List<FrameObject>>()

    @Volatile
    private var currentFrame = -1

    private class FrameObject(val resource: Resource, val frame: PointRect, val mt: Float)

    fun setResourceRequest(resourceRequest: IFetchResource?) {
        this.resourceRequest = resourceRequest
    }

    fun setFrameRenderListener(frameRenderListener: IFrameRenderListener?) {
        this.frameRenderListener = frameRenderListener
    }

    fun setFrameRenderListenerNew(frameRenderListener: IFrameRenderNewListener?) {
        this.frameRenderListenerNew = frameRenderListener
    }

    fun setResourceClickListener(resourceClickListener: OnResourceClickListener?) {
        this.resourceClickListener = resourceClickListener
    }

    internal fun onConfigReady(config: AnimConfig) {
        resources.clear()
        frames.clear()
        val json = config.jsonConfig ?: return
        val byId = HashMap<String, Resource>()
        val src = json.optJSONArray("src") ?: JSONArray()
        for (i in 0 until src.length()) {
            val item = src.getJSONObject(i)
            val resource = Resource(item.optString("srcId"), item.optString("srcType"), item.optString("srcTag"))
            resources.add(resource)
            byId[resource.id] = resource
        }
        val frameList = json.optJSONArray("frame") ?: JSONArray()
        for (i in 0 until frameList.length()) {
            val item = frameList.getJSONObject(i)
            val objects = item.optJSONArray("obj") ?: continue
            val list = ArrayList<FrameObject>()
            for (j in 0 until objects.length()) {
                val obj = objects.getJSONObject(j)
                val resource = byId[obj.optString("srcId")] ?: continue
                val rect = obj.optJSONArray("frame") ?: continue
                list.add(FrameObject(
                    resource,
                    PointRect(rect.optInt(0), rect.optInt(1), rect.optInt(2), rect.optInt(3)),
                    obj.optDouble("mt", 0.0).toFloat()
                ))
            }
            frames[item.optInt("i")] = list
        }
        val request = resourceRequest ?: return
        for (resource in resources) {
            if (resource.type == "txt") {
                request.fetchText(resource) { resource.text = it }
            } else {
                request.fetchImage(resource) { resource.bitmap = it }
            }
        }
    }

    internal fun onRenderFrame(config: AnimConfig, frameIndex: Int) {
        currentFrame = frameIndex
        val videoSize = Size(config.width, config.height)
        frameRenderListener?.let { listener ->
            val index = listener.getFrameIndex(frameIndex)
            frames[index]?.forEach {
                listener.onFrameRender(RenderInfo(it.resource.tag, index, videoSize, it.frame, Size(it.frame.w, it.frame.h), it.mt))
            }
        }
        frameRenderListenerNew?.let { listener ->
            val tags = frames[frameIndex]?.map { TagInfo(it.resource.tag, it.frame, Size(it.frame.w, it.frame.h), it.mt) }
            listener.onFrameRender(RenderInfoNew(frameIndex, videoSize, tags ?: emptyList()))
        }
    }

    /** Reports a tap at (x, y) in video pixels; true when it hit a resource of the current frame. */
    fun onClick(x: Int, y: Int): Boolean {
        val listener = resourceClickListener ?: return false
        val hit = frames[currentFrame]?.lastOrNull {
            x >= it.frame.x && x < it.frame.x + it.frame.w && y >= it.frame.y && y < it.frame.y + it.frame.h
        } ?: return false
        listener.onClick(hit.resource)
        return true
    }

    internal fun onRelease() {
        currentFrame = -1
        if (resources.isNotEmpty()) {
            resourceRequest?.releaseResource(ArrayList(resources))
        }
    }
}
