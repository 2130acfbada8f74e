/*
 * Hosts at most one animation player and picks it by the source name's ending: a BzMp4View for
 * ".mp4" and a BZSvgaImageView for everything else, SVGA or plain image. Each load removes the
 * current children, builds a new player, wires this view's callbacks into it and sizes it through
 * addImageView. For MP4 sources with an end, start or center scale type, a listener resizes the
 * player to the video's aspect ratio once its config is known. onEnd and fetchResource are copied
 * into an MP4 player when it is built, so set them before load; the other callbacks are read when
 * they fire.
 */
package com.dorbetia.live.base.widget.animview

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.children
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.clear
import com.dorbetia.live.base.utils.findAllViews
import com.dorbetia.live.base.utils.screenWidth
import com.dorbetia.live.base.widget.animview.svga.BZSvgaImageView
import com.dorbetia.live.base.widget.animview.svga.setSource
import com.dorbetia.sawa.base.extension.clone
import com.opensource.svgaplayer.SimpleSVGACallback
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import java.io.File
import org.json.JSONObject

@Deprecated("请使用com.dorbetia.anim.ZpAnimView")
open class BzAnimView : FrameLayout {
    var onEnd: (() -> Unit)? = null
    /**
     * Set only by setSize. When non-null it takes priority over this view's layout params for new
     * children, and it turns off the MP4 ratio resizing in onVideoConfigReady.
     */
    private var size: Size? = null
    /**
     * SVGA views take any value directly; MP4 players react only to FIT_END, FIT_START, FIT_CENTER
     * and CENTER, through fitScaleType.
     */
    var scaleType: ImageView.ScaleType? = null// 控制自定义scaleT
    var onLoadFail: ((msg: String) -> Unit)? = null
    var fetchResource: IFetchResource? = null
    var from: String = ""

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    fun load(
        url: String,
        loop: Boolean = false,
        qiniuVersion: String = QiniuUtils.SQUARE_300,
        isCircle: Boolean = false,
        from: String = "",
        forceFillContainer: Boolean = false,// svgaView进行对齐流方式，[ScaleType] + [Size]无效，这时需要用addView方式，更改宽高，及[forceFillContainer]控制
    ) {
        // The match is case-sensitive, so "a.MP4" falls through to the SVGA/image path.
        if (url.endsWith(".mp4")) {
            loadMp4(url, loop, forceFillContainer)
        } else if (url.endsWith(".svga")) {
            loadSvgaOrImage(url, loop, qiniuVersion, isCircle, forceFillContainer)
        } else {
            loadSvgaOrImage(url, loop, qiniuVersion, isCircle, forceFillContainer)
        }
    }

    /**
     * Only the first child is checked, because every load removes the old children before adding
     * one player. Any other child type reports false.
     */
    fun isPlaying(): Boolean {
        if (childCount == 0) return false
        when (val view = getChildAt(0)) {
            is BzMp4View -> {// mp4播放器
                return view.animView?.isRunning == true
            }
            is BZSvgaImageView -> {// svga播放器
                return view.isAnimating
            }
        }
        return false
    }

    fun load(
        file: File,
        loop: Boolean = false,
        qiniuVersion: String = QiniuUtils.SQUARE_300,
        isCircle: Boolean = false,
        from: String = "",
        forceFillContainer: Boolean = false,// svgaView进行对齐流方式，[ScaleType] + [Size]无效，这时需要用addView方式，更改宽高，及[forceFillContainer]控制
    ) {
        when {
            file.name.endsWith(".mp4") -> loadMp4(file, loop, forceFillContainer)
            file.name.endsWith(".svga") -> loadSvgaOrImage(file, loop, qiniuVersion, isCircle, forceFillContainer) // 使用该方法加载 svga
            else -> loadSvgaOrImage(file, loop, qiniuVersion, isCircle, forceFillContainer) // 使用该方法加载图片
        }
    }

    private fun loadMp4(url: String, loop: Boolean, forceFillContainer: Boolean) {
        removeAllViews()
        val mp4View = BzMp4View(context)
        // Wiring happens before load so the player already has its completion, failure and
        // resource hooks when playback begins.
        this.onCreateBzMp4View(mp4View)
        addImageView(mp4View, forceFillContainer)
        // Runs after addImageView because the listener later works from mp4View.layoutParams,
        // which addView has just set.
        fitScaleType(mp4View, scaleType)
        mp4View.load(url, loop)
    }

    private fun loadMp4(file: File, loop: Boolean, forceFillContainer: Boolean) {
        removeAllViews()
        val mp4View = BzMp4View(context)
        this.onCreateBzMp4View(mp4View)
        addImageView(mp4View, forceFillContainer)
        fitScaleType(mp4View, scaleType)
        mp4View.load(file, loop)
    }

    private fun onCreateBzMp4View(mp4View: BzMp4View) {
        mp4View.onComplete = onEnd
        mp4View.onFail = { errorType: Int, errorMsg: String ->
            onLoadFail?.invoke(errorMsg)
        }
        mp4View.fetchResource = fetchResource
    }

    private fun loadSvgaOrImage(
        source: Any,
        loop: Boolean,
        qiniuVersion: String,
        isCircle: Boolean,
        forceFillContainer: Boolean,
    ) {
        removeAllViews()
        val svgaImageView = BZSvgaImageView(context)
        // Looping maps to Int.MAX_VALUE repeats; otherwise the animation plays once.
        svgaImageView.loops = if (loop) Int.MAX_VALUE else 1
        svgaImageView.onFinished = { onEnd?.invoke() }
        // SVGA failures report an empty message, while MP4 failures forward the player's errorMsg.
        svgaImageView.onError = { onLoadFail?.invoke("") }
        scaleType?.run { svgaImageView.scaleType = this }
        addImageView(svgaImageView, forceFillContainer)
        if (source is String) {
            svgaImageView.setSource(source, qiniuVersion, isCircle)
        } else if (source is File) {
            svgaImageView.setSource(source, isCircle)
        }
    }

    /**
     * Unlike load, this path attaches neither onEnd nor onLoadFail; it passes only an empty SVGA
     * callback.
     */
    fun loadSvgaAssets(assetsPath: String, loop: Boolean, forceFillContainer: Boolean = false) {
        removeAllViews()
        val svgaImageView = BZSvgaImageView(context)
        svgaImageView.loops = if (loop) Int.MAX_VALUE else 1
        scaleType?.run { svgaImageView.scaleType = this }
        addImageView(svgaImageView, forceFillContainer)
        svgaImageView.setSvgaAssetsPath(assetsPath, object : SimpleSVGACallback() {
        }, loop)
    }

    /**
     * Order of choice: forced fill gives -1 x -1, which is MATCH_PARENT both ways. If this view
     * has layout params, the child uses the stored size, or else copies this view's own width and
     * height, including -1 or -2 values. Otherwise FrameLayout's default child params apply.
     */
    private fun addImageView(view: View, forceFillContainer: Boolean) {
        when {
            forceFillContainer -> {
                addView(view, -1, -1)
            }
            layoutParams != null -> {
                val size = size
                addView(view, if (size != null) {
                    LayoutParams(size.width, size.height)
                } else {
                    LayoutParams(
                        layoutParams.width,
                        layoutParams.height
                    )
                })
            }
            else -> {
                addView(view)
            }
        }
    }

    /**
     * A null scale type, or types such as FIT_XY or CENTER_CROP, installs no listener, so the
     * player keeps the size addImageView gave it.
     */
    private fun fitScaleType(mp4View: BzMp4View, scaleType: ImageView.ScaleType?) {
        if (listOf(ImageView.ScaleType.FIT_END,
                ImageView.ScaleType.FIT_START,
                ImageView.ScaleType.FIT_CENTER,
                ImageView.ScaleType.CENTER).contains(scaleType)) {
            mp4View.listener = Mp4AnimListener(mp4View, scaleType, size)
        }
    }

    /**
     * The size is stored so later loads reuse it, and any current child is resized in place.
     */
    fun setSize(width: Int, height: Int) {
        size = Size(width, height)
        layoutParams?.width = width
        layoutParams?.height = height
        children.forEach {
            it.layoutParams?.width = width
            it.layoutParams?.height = height
        }
    }

    fun cancel() {
        removeAllViews()
    }

    /**
     * Every ImageView descendant is cleared first, because cancel removes them from the tree
     * afterwards.
     */
    fun clear() {
        findAllViews().filterIsInstance<ImageView>().forEach { it.clear() }
        cancel()
    }


    /**
     * Drops the player and every callback reference. Callbacks must be assigned again before the
     * next load.
     */
    fun onDestory() {
        cancel()
        onEnd = null
        onLoadFail = null
        fetchResource = null
    }

    private class Mp4AnimListener(
        val mp4View: BzMp4View,
        val scaleType: ImageView.ScaleType?,
        val size: Size? = null,
    ) : IAnimListener {
        override fun onVideoDestroy() {
        }

        override fun onVideoRender(frameIndex: Int, outputDone: Boolean, config: AnimConfig) {

        }

        override fun onVideoStart() {
        }

        /**
         * Resizing is skipped when a fixed size was set, and also unless the config has positive
         * dimensions and a scale type is present.
         */
        override fun onVideoConfigReady(config: AnimConfig): Boolean {
            if (size != null) {
                return true
            }
            if (config.width > 0 && config.height > 0 && scaleType != null) {
                val lp = mp4View.layoutParams.clone()
                val calcWidthByRatio =
                    { (lp.height.toFloat() / config.height * config.width).toInt() }
                val updateHeightByRatio =
                    { lp.height = (lp.width.toFloat() / config.width * config.height).toInt() }
                val updateWidthByRatio =
                    { lp.width = calcWidthByRatio() }

                // Negative values are MATCH_PARENT (-1) or WRAP_CONTENT (-2). When both sides are
                // negative, width comes from the current view width and height follows the video
                // ratio. Example: width 1080 with config 750x1334 gives a height of 1080/750*1334
                // = 1920.96, stored as 1920.
                if (lp.width < 0 && lp.height < 0) {
                    lp.width = mp4View.width
                    lp.height = (mp4View.width.toFloat() / config.width * config.height).toInt()
                } else if (lp.width < 0 && lp.height > 0) {
                    // With a fixed height, the width follows the ratio but is capped at the screen
                    // width, and then the height is recomputed from that width. Example: height
                    // 800 with config 750x1334 gives a width of 449.
                    if (calcWidthByRatio() > screenWidth) {
                        lp.width = screenWidth
                        updateHeightByRatio()
                    } else {
                        updateWidthByRatio()
                    }
                } else if (lp.width > 0 && lp.height < 0) {
                    updateHeightByRatio()
                } else if (lp.width > 0 && lp.height > 0) {
                    // With both sides fixed, the side that is too long for the video's ratio is
                    // shrunk. Example: a 1000x1000 box with config 750x1334 compares 1.0 > 0.562,
                    // so width becomes 1000/1334*750 = 562.
                    if (lp.width.toFloat() / lp.height > config.width.toFloat() / config.height) { // 调整宽度
                        updateWidthByRatio()
                    } else {// 调整高度
                        updateHeightByRatio()
                    }
                }
                (lp as FrameLayout.LayoutParams).gravity = when (scaleType) {
                    // FIT_END and FIT_START pin the player to that edge, and FIT_CENTER and CENTER
                    // center it.
                    ImageView.ScaleType.FIT_END -> Gravity.END
                    ImageView.ScaleType.FIT_START -> Gravity.START
                    else -> Gravity.CENTER
                }
                // Logs the computed params next to the config's video and frame sizes, only in
                // debug builds.
                if (DevConstants.DEBUG) {
                    val configJson = JSONObject().apply {
                        put("videoWidth",
                            config.videoWidth)
                        put("videoHeight",
                            config.videoHeight)
                        put("width", config.width)
                        put("height", config.height)
                    }
                    L.d(TAG) {
                        "onVideoConfigReady: lp.width=${lp.width}, lp.height=${lp.height}, $configJson"
                    }
                }
                mp4View.layoutParams = lp
                // Clearing the listener makes the resize run once for this player, so later config
                // or render events no longer reach it.
                mp4View.listener = null
            }
            return true
        }

        override fun onFailed(errorType: Int, errorMsg: String) {
        }

        override fun onVideoComplete() {
        }
    }

    companion object {
        const val TAG = "BzAnimView"
    }
}
