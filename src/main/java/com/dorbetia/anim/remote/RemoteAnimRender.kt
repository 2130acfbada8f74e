/*
 * Plays one animation file onto the surface in a RemoteConfig, using the MP4 player or the SVGA
 * player depending on isMp4, and reports progress to the client Messenger. Both players call back
 * into this object. Their start events become message 33, carrying the duration in ms. Their
 * finish and failure events become message 34. Each message carries config.code in arg2 so the
 * receiving side can find the view. stop tears down whichever player start created.
 */
package com.dorbetia.anim.remote

import android.os.Message
import android.os.Messenger
import android.widget.ImageView
import com.dorbetia.anim.remote.RemoteLog.TAG
import com.opensource.svgaplayer.SVGARender
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.VapRender
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File

internal class RemoteAnimRender(
    private val config: RemoteConfig,
    private val clientMessenger: Messenger,
) : SVGARender.Callback, IAnimListener {
    private var svgaRender: SVGARender? = null
    private var vapRender: VapRender? = null
    /**
     * Written by onVideoConfigReady and read by onVideoStart; stays 0 if the config has not
     * arrived by then.
     */
    private var videoDuration = 0L

    fun start() {
        RemoteLog.info(TAG, "RemoteAnimRender, start: ${config.isMp4}")
        if (config.isMp4) {
            startMp4Render()
        } else {
            startSvgaRender()
        }
    }

    /**
     * Each player is stopped, released and cut off from this listener, then dropped, so calling
     * stop a second time does nothing.
     */
    fun stop() {
        RemoteLog.info(TAG, "RemoteAnimRender, stop")
        svgaRender?.stopAnimation()
        svgaRender?.clear()
        svgaRender?.callback = null
        svgaRender = null
        vapRender?.stopPlay()
        vapRender?.release()
        vapRender?.setAnimListener(null)
        vapRender = null
    }

    private fun startSvgaRender() {
        RemoteLog.info(TAG, "RemoteAnimRender, startSvgaRender: ${config.path}")
        val render = SVGARender(config.surface)
        // isLoop requests Integer.MAX_VALUE loops; otherwise the animation plays a single pass.
        render.loops = if (config.isLoop) Integer.MAX_VALUE else 1
        render.callback = this
        render.scaleType = ImageView.ScaleType.CENTER_CROP
        render.startAnimation(File(config.path))
        svgaRender = render
    }

    private fun startMp4Render() {
        RemoteLog.info(TAG, "RemoteAnimRender, startMp4Render: ${config.path}")
        val render = VapRender(config.surface)
        render.setLoop(if (config.isLoop) Integer.MAX_VALUE else 1)
        render.setSize(config.width, config.height)
        render.setAnimListener(this)
        render.setScaleType(ScaleType.CENTER_CROP)
        render.startPlay(File(config.path))
        vapRender = render
    }

    private fun onStart(duration: Long) {
        RemoteLog.info(TAG, "RemoteAnimRender, onStart: $duration")
        clientMessenger.send(Message.obtain().also {
            it.what = 33
            // arg1 carries the duration in ms and arg2 the code that identifies the client view.
            it.arg1 = duration.toInt()
            it.arg2 = config.code
        })
    }

    private fun onFinish() {
        RemoteLog.info(TAG, "RemoteAnimRender, onFinish")
        clientMessenger.send(Message.obtain().also {
            it.what = 34
            it.arg2 = config.code
        })
    }

    override fun onStarted(duration: Long) {
        onStart(duration)
    }

    // on anim finished with whole duration
    override fun onFinished() {
        onFinish()
    }

    // MP4 video ready
    override fun onVideoConfigReady(config: AnimConfig): Boolean {
        // Example: 150 frames at 30 fps gives 5000 ms; the 1.0f factor forces float division, so
        // 45 frames at 30 fps gives 1500 rather than 1000.
        videoDuration = (1.0f * config.totalFrames / config.fps * 1000).toLong()
        return super.onVideoConfigReady(config)
    }

    // MP4 video start
    override fun onVideoStart() {
        onStart(videoDuration)
    }

    // MP4 video finished with whole duration
    override fun onVideoComplete() {
        onFinish()
    }

    // occur exception when render anim
    override fun onFailed(errorType: Int, errorMsg: String?) {
        RemoteLog.error(TAG, "RemoteAnimRender, onFailed: $errorType, $errorMsg")
        // A failure sends the same end message as normal completion, so the client sees one finish
        // signal either way.
        onFinish()
    }

    override fun onRepeat() {
    }


    override fun onPause() {
    }

    override fun onVideoDestroy() {
    }

    override fun onVideoRender(frameIndex: Int, outputDone: Boolean, config: AnimConfig?) {
    }

    override fun onStep(frame: Int, percentage: Double) {
    }
}
