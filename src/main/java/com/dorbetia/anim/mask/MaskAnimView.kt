/*
 * Plays an animation through an embedded ZpAnimView and keeps a set of MaskView overlays in step
 * with it, one per tag. config() builds the masks and keys them by tag, then start() begins
 * playback. On each rendered frame the mask whose tag matches is updated before the outside
 * listener is told. When playback completes or stop() is called, every mask is released and the
 * map is emptied.
 */
package com.dorbetia.anim.mask

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.util.ArrayMap
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dorbetia.anim.IZpAnimView
import com.dorbetia.anim.ZpAnimView
import com.dorbetia.anim.ZpScaleType
import com.dorbetia.anim.utils.ZpAnimViewScope
import com.tencent.qgame.animplayer.mix.RenderInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MaskAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val animView = ZpAnimView(context).apply {
        setZpScaleType(ZpScaleType.FIT_CENTER)
    }
    private val maskViewMap = ArrayMap<String, MaskView>()

    var listener: Listener? = null

    init {
        addView(animView)
        animView.setVideoFetchListener(object : IZpAnimView.IVideoFetchListener {
            override fun fetchImage(tag: String, result: (bitmap: Bitmap?) -> Unit) {
                // No image is supplied for any tag
                result.invoke(null)
            }
        })
        animView.setVideoFrameRenderListener(object : IZpAnimView.IVideoFrameRenderListener {
            override fun onFrameRender(renderInfo: RenderInfo) {
                // The lookup needs an exact tag match, so frames whose tag has no configured mask
                // only reach the listener.
                maskViewMap[renderInfo.tag]?.updateMask(renderInfo)
                listener?.onFrameRender(renderInfo)
            }

            // Returns the index unchanged, so frames pass through without remapping.
            override fun getFrameIndex(index: Int): Int = index
        })
        animView.listener = object : IZpAnimView.Listener {
            override fun onAnimStart(duration: Long) {
            }

            override fun onAnimCompleted(e: Exception?) {
                clearMaskView()
            }
        }
        animView.setRenderListener(object : IZpAnimView.IRenderListener {
            // outputDone is checked first, so onAnimShow never fires for a frame that also ends
            // output; both callbacks are posted to the main dispatcher.
            override fun onRender(frameIndex: Int, outputDone: Boolean) {
                if (outputDone) {
                    ZpAnimViewScope.scope.launch(Dispatchers.Main) {
                        listener?.onOutputDone()
                    }
                } else if (frameIndex == 1) {
                    ZpAnimViewScope.scope.launch(Dispatchers.Main) {
                        listener?.onAnimShow()
                    }
                }
            }

        })
    }
    fun isPlaying() = animView.isPlaying

    /**
     * Existing masks are released first, so each call replaces the whole set; masks attach to
     * parent when one is given, otherwise to this view.
     */
    fun config(configList: List<Config>, parent: FrameLayout? = null) {
        clearMaskView()
        configList.forEach {
            val maskView = MaskView(parent ?: this@MaskAnimView, it.tag, it.url, it.resId, it.isLoop, true)
            maskView.listener = it.listener
            maskViewMap[it.tag] = maskView
        }
    }

    fun start(url: String, isLoop: Boolean = false) = animView.start(url, isLoop)

    fun start(assetManager: AssetManager, assetsPath: String, isLoop: Boolean = false) =
        animView.start(assetManager, assetsPath, isLoop)

    fun stop() {
        animView.stop()
        // Masks are released right away; if completion also fires, clearing the already empty map
        // does nothing.
        clearMaskView()
    }

    private fun clearMaskView() {
        // 移除所有 MaskView
        maskViewMap.values.forEach {
            it.release()
        }
        maskViewMap.clear()
    }

    class Config(
        val tag: String,
        val url: String = "",
        val resId: Int = 0,
        val isLoop: Boolean = false,
        val listener: MaskView.Listener? = null
    )

    interface Listener {
        fun onFrameRender(renderInfo: RenderInfo)

        // 播放尾帧回调
        fun onOutputDone()

        fun onAnimShow()
    }
}
