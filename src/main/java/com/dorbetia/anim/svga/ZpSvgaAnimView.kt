/*
 * Hosts an SVGA player child, parses an animation from a file or an asset through the shared
 * parser, and plays it once parsing completes. The parse callback stores the entity, sizes the
 * child through the chosen IScaleType, and starts playback only if the view is attached and not
 * paused or stopped. The isReady and isStop flags, set by start, restart, pause and stop, decide
 * whether a window reattach resumes playback. Start and completion events reach the listener on
 * the main dispatcher.
 */
package com.dorbetia.anim.svga

import android.content.Context
import android.content.res.AssetManager
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.dorbetia.anim.IZpAnimView
import com.dorbetia.anim.IZpAnimView.IRenderListener
import com.dorbetia.anim.IZpAnimView.Listener
import com.dorbetia.anim.IZpAnimView.IVideoFetchListener
import com.dorbetia.anim.IZpAnimView.IVideoFrameRenderListener
import com.dorbetia.anim.ZpScaleType
import com.dorbetia.anim.utils.ZpAnimViewScope
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ZpSvgaAnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs),
    IZpAnimView {
    internal val svgaImageView = SVGAImageView(context)
    private var videoItem: SVGAVideoEntity? = null

    @Volatile
    private var isReady = false

    /**
     * Set by pause and stop, so a stop issued before parsing finishes keeps onComplete from
     * starting playback.
     */
    @Volatile
    private var isStop = false

    override var listener: Listener? = null
    private var renderListener: IRenderListener? = null

    private val callback = object : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            this@ZpSvgaAnimView.videoItem = videoItem
            // Runs before setVideoItem so the child's box already matches the new video size.
            handleScaleType()
            svgaImageView.setVideoItem(videoItem)
            isReady = true
            // When the view is detached, isReady stays true and onAttachedToWindow starts playback
            // later, but onAnimStart is not sent on that path.
            if (isAttachedToWindow && !isStop) {
                svgaImageView.startAnimation()
                // Gives the duration of one pass in ms. For example, 60 frames at 30 FPS gives 60
                // / 30 * 1000 = 2000, and the 1F keeps the division in floats.
                val duration = (videoItem.frames * 1F / videoItem.FPS * 1000).toLong()
                ZpAnimViewScope.scope.launch(Dispatchers.Main) {
                    listener?.onAnimStart(duration)
                }
            }
        }

        override fun onError() {
            // A parse failure ends through the same completion listener as a normal finish, but
            // carries a non-null exception.
            onFinish(RuntimeException("svga parse error"))
        }
    }

    init {
        clipChildren = false //保证svgaImageView超出部分不会被cut
        svgaImageView.setFillMode(SVGAImageView.FillMode.Clear)
        svgaImageView.setCallback(ZpSVGACallback())
        svgaImageView.scaleType = ImageView.ScaleType.FIT_XY
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(svgaImageView, params)
    }

    override val isPlaying: Boolean get() {
        return svgaImageView.isAnimating
    }

    override fun start(file: File, isLoop: Boolean, extra: Map<String, String>?) {
        if (!file.exists()) return
        // With Int.MAX_VALUE loops the animation repeats practically without end, while 1 plays a
        // single pass.
        svgaImageView.loops = if (isLoop) Int.MAX_VALUE else 1
        isReady = false
        isStop = false
        videoItem = null
        val parser = SVGAParser.shareParser()
        // If the file cannot be opened, nothing is parsed and no listener callback fires.
        val stream = try {
            FileInputStream(file)
        } catch (e: Exception) {
            null
        }
        if (stream != null) {
            parser.decodeFromInputStream(
                stream,
                SVGACache.buildCacheKey(file.absolutePath),
                callback,
                true
            )
        }
    }

    override fun start(assetManager: AssetManager, assetsPath: String, isLoop: Boolean) {
        if (assetsPath.isEmpty()) return
        svgaImageView.loops = if (isLoop) Int.MAX_VALUE else 1
        isReady = false
        isStop = false
        videoItem = null
        SVGAParser.shareParser().decodeFromAssets(assetsPath, callback)
    }

    fun restart() {
        val drawable = svgaImageView.drawable
        //确保已经启动过动画，而且还没有销毁
        if (drawable is SVGADrawable) {
            // isReady is set so that a later reattach resumes playback, as it would after a normal
            // start.
            isReady = true
            isStop = false
            svgaImageView.startAnimation()
        }
    }

    fun pause() {
        isStop = true
        // Clearing isReady keeps onAttachedToWindow from resuming playback; the drawable stays, so
        // restart can continue.
        isReady = false
        svgaImageView.pauseAnimation()
    }

    override fun stop() {
        isStop = true
        isReady = false
        svgaImageView.stopAnimation(true)
        // Dropping the drawable makes restart's SVGADrawable check fail, so after stop only a new
        // start plays again.
        svgaImageView.setImageDrawable(null)
    }

    private fun onFinish(exception: Exception?) {
        ZpAnimViewScope.scope.launch(Dispatchers.Main) {
            listener?.onAnimCompleted(exception)
        }
    }

    private inner class ZpSVGACallback : SVGACallback {
        override fun onPause() {
        }

        override fun onFinished() {
            onFinish(null)
        }

        override fun onRepeat() {

        }

        override fun onStep(frame: Int, percentage: Double) {
            // The second argument is true only on the step that reports full progress.
            renderListener?.onRender(frame, percentage >= 1.0)
        }
    }

    /**
     * Null until setZpScaleType is called, and until then the child keeps MATCH_PARENT.
     */
    private var iScaleType: IScaleType? = null
    override fun setZpScaleType(scaleType: ZpScaleType) {
        iScaleType = when(scaleType) {
            ZpScaleType.FIT_CENTER -> ZpScaleTypeFitCenter()
            ZpScaleType.FIT_XY -> ZpScaleTypeFitXY()
            ZpScaleType.CENTER_CROP -> ZpScaleTypeCenterCrop()
            ZpScaleType.ALIGN_TOP -> ZpScaleTypeAlignTop()
            ZpScaleType.ALIGN_BOTTOM -> ZpScaleTypeAlignBottom()
            ZpScaleType.ALIGN_LEFT -> ZpScaleTypeAlignLeft()
            ZpScaleType.ALIGN_RIGHT -> ZpScaleTypeAlignRight()
        }
        handleScaleType()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        handleScaleType()
    }

    private fun handleScaleType() {
        // Needs a measured size, a scale type and a parsed entity. These arrive in any order, so
        // each of the three callers retries, and the last one applies the layout.
        if (width == 0 || height == 0) return
        val iScaleType = iScaleType ?: return
        val videoItem = videoItem ?: return
        val videoWidth = videoItem.videoSize.width.toInt()
        val videoHeight = videoItem.videoSize.height.toInt()
        // The cast holds because init added the child with this frame's LayoutParams, and
        // reassigning them requests a new layout.
        svgaImageView.layoutParams = iScaleType.getLayoutParam(
            width, height,
            videoWidth, videoHeight,
            svgaImageView.layoutParams as LayoutParams
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes after a reattach only when a parse finished or restart ran and no pause or stop
        // followed.
        if (svgaImageView.loops > 0 && isReady && !isStop) {
            svgaImageView.startAnimation()
        }
    }

    override fun setRenderListener(listener: IRenderListener?) {
        renderListener = listener
    }

    override fun setVideoFetchListener(listener: IVideoFetchListener?) {
        //ignore
    }

    override fun setVideoFrameRenderListener(listener: IVideoFrameRenderListener?) {
        //ignore
    }
}
