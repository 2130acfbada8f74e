/*
 * Plays an SVGA animation onto an Android Surface rather than a view. A file is decoded by the
 * shared SVGAParser, whose completion callback starts playback with a fresh SVGACanvasDrawer; a
 * ValueAnimator then steps integer frame indices, and each step redraws the surface and reports
 * progress to callback. When the animator ends, audio is stopped and onFinished fires.
 * stopAnimation sets isStop, so a decode that finishes afterwards does not start playing.
 */
package com.opensource.svgaplayer

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.Surface
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.opensource.svgaplayer.drawer.SVGACanvasDrawer
import com.opensource.svgaplayer.utils.SVGARange
import java.io.File
import java.io.FileInputStream

class SVGARender(private val surface: Surface) {

    var callback: Callback? = null
    var isAnimating: Boolean = false
        private set
    /**
     * Set by stopAnimation, reset by each startAnimation, and checked by parseCallback to drop a
     * decode that completes after a stop.
     */
    private var isStop = false

    var loops = 0
    var scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
    var fillMode: SVGAImageView.FillMode = SVGAImageView.FillMode.Forward

    private var drawer: SVGACanvasDrawer? = null
    private var currentFrame = 0
    private var mStartFrame = 0
    private var mEndFrame = 0

    private var mAnimator: ValueAnimator? = null
    /**
     * Does nothing while no drawer or item exists. Progress counts the current frame as done:
     * frame 9 of 20 reports 0.5, and the last frame reports 1.0.
     */
    private val mAnimatorUpdateListener = ValueAnimator.AnimatorUpdateListener {
        drawer?.videoItem?.let { videoItem ->
            currentFrame = it.animatedValue as Int
            drawFrame()
            callback?.onStep(currentFrame, ((currentFrame + 1).toDouble() / videoItem.frames.toDouble()))
        }
    }
    private val mAnimatorListener = AnimatorListener()

    fun startAnimation(file: File) {
        isStop = false
        // A file that cannot be opened makes the call return silently, with no callback at all.
        val stream = try {
            FileInputStream(file)
        } catch (e: Exception) {
            null
        }
        SVGAParser.shareParser().decodeFromInputStream(stream ?: return, SVGACache.buildCacheKey(file.absolutePath), parseCallback, true)
    }

    fun startAnimation(videoItem: SVGAVideoEntity) {
        // Stops the old item's sounds and releases it before the drawer is replaced, so a restart
        // leaves no old audio playing.
        stopAndClear()
        isStop = false
        drawer = SVGACanvasDrawer(videoItem, SVGADynamicEntity())
        play(null, false)
    }

    private fun play(range: SVGARange?, reverse: Boolean) {
        // Without a range the whole item plays, from 0 to frames-1. With location 5 and length 10
        // on a 12-frame item, the end is min(11, 14) = 11.
        mStartFrame = maxOf(0, range?.location ?: 0)
        drawer?.videoItem?.let { videoItem ->
            val maxFrame = videoItem.frames - 1
            mEndFrame = minOf(maxFrame, (range?.location ?: 0) + (range?.length
                ?: (Int.MAX_VALUE)) - 1)
            mAnimator = ValueAnimator.ofInt(mStartFrame, mEndFrame).apply {
                setInterpolator(LinearInterpolator())
                // ValueAnimator multiplies durations by the system duration scale, so dividing by
                // it here keeps real-time speed; e.g. 30 frames at 20 FPS take 30 × 50 = 1500 ms
                // at scale 1.
                duration = ((mEndFrame - mStartFrame + 1) * (1000 / videoItem.FPS) / generateScale()).toLong()
                // A loops value of 0 or less repeats 99999 times; a value n plays n passes in
                // total.
                repeatCount = if (loops <= 0) 99999 else (loops - 1)
                addUpdateListener(mAnimatorUpdateListener)
                addListener(mAnimatorListener)
                // Reversing an unstarted animator plays from mEndFrame down to mStartFrame.
                if (reverse) {
                    reverse()
                } else {
                    start()
                }
            }
        }
    }

    private fun drawFrame() {
        // The frame is skipped when no canvas is returned; clearing to transparent first stops the
        // previous frame from showing through.
        val canvas = surface.lockHardwareCanvas() ?: return
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        drawer?.drawFrame(canvas, currentFrame, scaleType)
        surface.unlockCanvasAndPost(canvas)
    }

    fun stopAnimation() {
        // Listeners are removed after cancel, so later animator events no longer reach this
        // render. Sounds stop, but their playIDs and the drawer are kept, unlike clear.
        isStop = true
        mAnimator?.cancel()
        mAnimator?.removeAllListeners()
        mAnimator?.removeAllUpdateListeners()
        stop()
    }

    private fun stopAndClear() {
        mAnimator?.cancel()
        mAnimator?.removeAllListeners()
        mAnimator?.removeAllUpdateListeners()
        clear()
    }

    // 停止正在播放的音效，保留其 playID
    private fun stop() {
        // Uses SVGASoundManager once it is initialised, otherwise the item's own soundPool.
        drawer?.videoItem?.let { videoItem ->
            for (audio in videoItem.audioList) {
                audio.playID?.let { playID ->
                    if (SVGASoundManager.isInit()) {
                        SVGASoundManager.stop(playID)
                    } else {
                        videoItem.soundPool?.stop(playID)
                    }
                }
            }
        }
    }

    /**
     * Stops each sound, forgets its playID, releases the item and drops the drawer, so the update
     * listener does nothing until a new item starts.
     */
    fun clear() {
        drawer?.videoItem?.let { videoItem ->
            for (audio in videoItem.audioList) {
                audio.playID?.let { playID ->
                    if (SVGASoundManager.isInit()) {
                        SVGASoundManager.stop(playID)
                    } else {
                        videoItem.soundPool?.stop(playID)
                    }
                }
                audio.playID = null
            }
            videoItem.clear()
        }
        drawer = null
    }

    /**
     * Reads ValueAnimator's static duration scale by reflection and falls back to 1.0 on any
     * failure. A scale of 0 is reset to 1 for every animator in the process, so playback still
     * runs and the duration division never divides by zero.
     */
    private fun generateScale(): Double {
        var scale = 1.0
        try {
            val clazz = Class.forName("android.animation.ValueAnimator")
            clazz ?: return scale
            val method = clazz.getDeclaredMethod("getDurationScale")
            method ?: return scale
            scale = (method.invoke(clazz) as Float).toDouble()
            if (scale == 0.0) {
                val method = clazz.getDeclaredMethod("setDurationScale", java.lang.Float.TYPE)
                method ?: return 0.0
                method.isAccessible = true
                method.invoke(clazz, 1.0f)
                scale = 1.0
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return scale
    }

    /**
     * Tracks isAnimating from start until cancel or end, and routes repeat and end events to
     * callback.
     */
    private inner class AnimatorListener: Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
            callback?.onRepeat()
        }

        override fun onAnimationEnd(animation: Animator) {
            onAnimationEnd()
        }

        override fun onAnimationCancel(animation: Animator) {
            isAnimating = false
        }

        override fun onAnimationStart(animation: Animator) {
            isAnimating = true
        }

    }

    /**
     * Fill mode decides which frame index is kept after the end: Backward keeps the first played
     * frame, Forward the last. Nothing is redrawn here; only currentFrame changes.
     */
    private fun onAnimationEnd() {
        isAnimating = false
        stopAnimation()
        when (fillMode) {
            SVGAImageView.FillMode.Backward -> currentFrame = mStartFrame
            SVGAImageView.FillMode.Forward -> currentFrame = mEndFrame
            else -> {}
        }
        callback?.onFinished()
    }

    private val parseCallback = object : SVGAParser.ParseCompletion {
        // The reported time is one pass in ms, e.g. 60 frames at 30 FPS gives 2000, and it ignores
        // loops and the duration scale.
        override fun onComplete(videoItem: SVGAVideoEntity) {
            if (isStop) return
            startAnimation(videoItem)
            val time = (videoItem.frames * 1.0f / videoItem.FPS * 1000).toLong()
            callback?.onStarted(time)
        }

        // A failed decode is reported to callback as finished, not as an error.
        override fun onError() {
            callback?.onFinished()
        }
    }

    /**
     * Adds onStarted, which receives one pass's length in milliseconds once decoding succeeds.
     */
    interface Callback: SVGACallback {
        fun onStarted(duration: Long)
    }
}
