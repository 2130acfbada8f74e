/*
 * Declares the contract for an animation player view: scale control, playback from assets or a
 * local file with optional looping, stop, and listeners for playback start and end, frame
 * rendering and image fetching. RenderInfo comes from the qgame animplayer mix package.
 */
package com.dorbetia.anim

import android.content.res.AssetManager
import android.graphics.Bitmap
import com.tencent.qgame.animplayer.mix.RenderInfo
import java.io.File

interface IZpAnimView {
    val isPlaying: Boolean

    var listener: Listener?

    /**
     * 控制缩放
     */
    fun setZpScaleType(scaleType: ZpScaleType)

    /**
     * 监听视频渲染
     */
    fun setRenderListener(listener: IRenderListener?)

    fun setVideoFetchListener(listener: IVideoFetchListener?)

    fun setVideoFrameRenderListener(listener: IVideoFrameRenderListener?)

    /**
     * 开始播放assets中的视频
     */
    fun start(assetManager: AssetManager, assetsPath: String, isLoop: Boolean)

    /**
     * 开始播放本地视频
     */
    fun start(file: File, isLoop: Boolean, extra: Map<String, String>? = null)

    /**
     * 停止播放
     */
    fun stop()

    interface Listener {
        fun onAnimStart(duration: Long)
        fun onAnimCompleted(e: Exception?)
    }

    interface IRenderListener {
        fun onRender(frameIndex: Int, outputDone: Boolean)
    }

    interface IVideoFetchListener {
        /**
         * The implementer passes a Bitmap, or null, to result, possibly asynchronously.
         */
        fun fetchImage(tag: String, result: (bitmap: Bitmap?) -> Unit)
    }

    interface IVideoFrameRenderListener {
        fun onFrameRender(renderInfo: RenderInfo)

        /**
         * Identity by default; override it to remap the frame index.
         */
        fun getFrameIndex(index: Int): Int {
            return index
        }
    }
}
