/*
 * Wraps the library's AnimView behind the IZpAnimView interface. init installs three inner
 * adapters that turn the player's animation, resource-fetch and frame callbacks into calls on the
 * listeners stored in this class. Both start overloads stop any running play, reset duration and
 * the completion flag, then set the loop count before playing. Start and finish notifications are
 * posted to the main dispatcher of ZpAnimViewScope.scope, and isCompleted lets the completion
 * callback fire at most once per play. Most other overrides delegate straight to super.
 */
package com.dorbetia.anim.mp4

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.util.AttributeSet

import com.dorbetia.anim.IZpAnimView
import com.dorbetia.anim.ZpScaleType
import com.dorbetia.anim.utils.ZpAnimViewScope
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.file.IFileContainer
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.inter.IFrameRenderListener
import com.tencent.qgame.animplayer.inter.OnResourceClickListener
import com.tencent.qgame.animplayer.mix.RenderInfo
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.util.IScaleType
import com.tencent.qgame.animplayer.util.ScaleType
import com.tencent.qgame.animplayer.util.ScaleTypeCenterCrop
import com.tencent.qgame.animplayer.util.ScaleTypeFitCenter
import com.tencent.qgame.animplayer.util.ScaleTypeFitXY

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Extends [com.tencent.qgame.animplayer.AnimView]
 *
 * @see [IZpAnimView] doc
 * @see [com.tencent.qgame.animplayer.AnimView] doc
 */
class ZpMp4AnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AnimView(context, attrs), IZpAnimView {

    /**
     * Written both from main-dispatcher coroutines and from start callers; it guards onFinish
     * against reporting twice.
     */
    @Volatile
    internal var isCompleted: Boolean = false
    private var renderListener: IZpAnimView.IRenderListener? = null
    private var fetchListener: IZpAnimView.IVideoFetchListener? = null
    private var frameRenderListener: IZpAnimView.IVideoFrameRenderListener? = null

    /**
     * These adapters are the only route by which player callbacks reach the listeners held by this
     * class.
     */
    init {
        setAnimListener(AnimListener())
        setFetchResource(FetchListener())
        setFrameRenderListener(FrameRenderListener())
    }

    /**
     * Play length in milliseconds, derived in onVideoConfigReady and cleared to 0 on start and
     * after completion.
     */
    @Volatile
    internal var duration: Long = 0

    override val isPlaying: Boolean
        get() = isRunning()

    private var _listener: IZpAnimView.Listener? = null
    override var listener: IZpAnimView.Listener?
        get() = _listener
        set(value) {
            _listener = value
        }

    inner class AnimListener : IAnimListener {
        override fun onVideoConfigReady(config: AnimConfig): Boolean {
            // Frame count over fps gives seconds, times 1000 gives milliseconds; e.g. 120 frames
            // at 30 fps gives 4000 ms.
            duration =
                (config.totalFrames * 1.0f / config.fps * 1000).toLong()
            return super.onVideoConfigReady(config)
        }

        override fun onVideoStart() {
            // Posted to main so onAnimStart runs on the UI thread; it also clears isCompleted
            // before announcing the new play.
            ZpAnimViewScope.scope.launch(Dispatchers.Main) {
                isCompleted = false
                listener?.onAnimStart(duration)
            }
        }

        override fun onVideoRender(frameIndex: Int, outputDone: Boolean, config: AnimConfig?) {
            // Unlike start and finish, this is forwarded directly on whatever thread the player
            // calls from.
            renderListener?.onRender(frameIndex, outputDone)
        }

        override fun onVideoComplete() {
            onFinish(null)
        }

        override fun onFailed(errorType: Int, errorMsg: String?) {
            // Failure takes the same once-only path as completion; the error text falls back to
            // the numeric type when no message is given.
            onFinish(RuntimeException(errorMsg ?: errorType.toString()))
        }

        override fun onVideoDestroy() {
        }
    }

    override fun start(file: File, isLoop: Boolean, extra: Map<String, String>?) {
        // A missing file is ignored with no listener callback.
        if (!file.exists()) return
        if (isPlaying) stop()
        duration = 0
        isCompleted = false
        // Looping is requested as Int.MAX_VALUE repeats; otherwise the file plays once.
        setLoop(if (isLoop) Int.MAX_VALUE else 1)
        startPlay(file)
    }

    override fun start(assetManager: AssetManager, assetsPath: String, isLoop: Boolean) {
        // An empty path is ignored silently.
        if (assetsPath.isEmpty()) return
        if (isPlaying) stop()
        duration = 0
        isCompleted = false
        setLoop(if (isLoop) Int.MAX_VALUE else 1)
        startPlay(assetManager, assetsPath)
    }

    override fun stop() {
        stopPlay()
    }

    override fun setZpScaleType(scaleType: ZpScaleType) {
        setScaleType(
            when (scaleType) {
                ZpScaleType.FIT_XY -> ScaleTypeFitXY()
                ZpScaleType.CENTER_CROP -> ScaleTypeCenterCrop()
                ZpScaleType.FIT_CENTER -> ScaleTypeFitCenter()
                ZpScaleType.ALIGN_TOP -> ZpScaleTypeAlignTop()
                ZpScaleType.ALIGN_BOTTOM -> ZpScaleTypeAlignBottom()
                ZpScaleType.ALIGN_LEFT -> ZpScaleTypeAlignLeft()
                ZpScaleType.ALIGN_RIGHT -> ZpScaleTypeAlignRight()
            }
        )
    }

    /**
     * Returns the current frame of the inner texture view, or null if there is none or reading it
     * throws.
     */
    fun screenshot(): Bitmap? {
        return try {
            this.innerTextureView?.bitmap
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }

    override fun setAnimListener(animListener: IAnimListener?) {
        super.setAnimListener(animListener)
    }

    override fun setFetchResource(fetchResource: IFetchResource?) {
        super.setFetchResource(fetchResource)
    }

    override fun setOnResourceClickListener(resourceClickListener: OnResourceClickListener?) {
        super.setOnResourceClickListener(resourceClickListener)
    }

    override fun setLoop(playLoop: Int) {
        super.setLoop(playLoop)
    }

    override fun startPlay(file: File) {
        super.startPlay(file)
    }

    override fun startPlay(assetManager: AssetManager, assetsPath: String) {
        super.startPlay(assetManager, assetsPath)
    }

    override fun startPlay(fileContainer: IFileContainer) {
        super.startPlay(fileContainer)
    }

    override fun stopPlay() {
        super.stopPlay()
    }

    override fun setScaleType(type: ScaleType) {
        super.setScaleType(type)
    }

    override fun setScaleType(scaleType: IScaleType) {
        super.setScaleType(scaleType)
    }

    override fun setFps(fps: Int) {
        super.setFps(fps)
    }

    override fun setMute(isMute: Boolean) {
        super.setMute(isMute)
    }

    override fun releaseSurface(release: Boolean) {
        super.releaseSurface(release)
    }

    override fun setRenderListener(listener: IZpAnimView.IRenderListener?) {
        renderListener = listener
    }

    override fun setVideoFetchListener(listener: IZpAnimView.IVideoFetchListener?) {
        this.fetchListener = listener
    }

    override fun setVideoFrameRenderListener(listener: IZpAnimView.IVideoFrameRenderListener?) {
        this.frameRenderListener = listener
    }

    /**
     * Both onVideoComplete and onFailed end here; only the first call after a start notifies the
     * listener, then duration is reset.
     */
    private fun onFinish(error: Exception?) {
        ZpAnimViewScope.scope.launch(Dispatchers.Main) {
            if (!isCompleted) {
                listener?.onAnimCompleted(error)
                isCompleted = true
                duration = 0
            }
        }
    }

    private inner class FetchListener : IFetchResource {
        override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {
            val l = fetchListener
            // With no fetch listener the player receives null; otherwise the resource tag is the
            // key passed on.
            if (l == null) result.invoke(null) else l.fetchImage(resource.tag, result)
        }

        override fun fetchText(resource: Resource, result: (String?) -> Unit) {
            // Text resources are never supplied.
            result.invoke(null)
        }

        override fun releaseResource(resources: List<Resource>) {
            // no-op
        }
    }

    private inner class FrameRenderListener : IFrameRenderListener {
        override fun onFrameRender(renderInfo: RenderInfo) {
            frameRenderListener?.onFrameRender(renderInfo)
        }

        override fun getFrameIndex(index: Int): Int {
            // Without a listener, the player's own index is used unchanged.
            return frameRenderListener?.getFrameIndex(index) ?: index
        }

    }
}
