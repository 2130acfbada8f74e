/*
 * Hosts three displays in one frame and shows one at a time: a plain image, an SVGA player, and an
 * MP4 AnimViewCompact inside a container. Each load or play method switches visibility and calls
 * cancel to stop whatever was running. For every MP4 request the old MP4 view is replaced by a new
 * one, which is later found by its id; the new view reuses the last layout params or the size
 * given to setSize. MP4 playback starts after a 200 ms delay and is checked against the current
 * file and a sequence number, so when a RecyclerView rebinds quickly only the latest request
 * plays.
 */
package com.dorbetia.live.widget.anim

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.dorbetia.android.utils.getDp
import com.dorbetia.library.log.L
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.clear
import com.dorbetia.live.base.utils.findAllViews
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.widget.animview.svga.BZSvgaImageView
import com.dorbetia.live.databinding.ViewSvgaAnimImageBinding
import com.dorbetia.sawa.base.extension.getLayoutInflater
import com.opensource.svgaplayer.SimpleSVGACallback
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.textureview.InnerTextureView
import com.tencent.qgame.bean.VideoInfo
import com.tencent.qgame.widget.AnimViewCompact
import java.io.File

/**
 * [loadImage]加载图片
 * [playSvga]svga播放
 * [playMp4OnRecyclerView]播放mp4
 */
class AnimImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: ViewSvgaAnimImageBinding by lazy {
        ViewSvgaAnimImageBinding.inflate(getLayoutInflater(), this, false)
    }

    //MP4 容器
    private val mp4Container: FrameLayout get() = binding.mp4Container

    private val ivGiftSvga: BZSvgaImageView get() = binding.ivGiftSvga
    private val ivSimple: ImageView get() = binding.ivSimple

    /**
     * Carries the MP4 view size across recreations; createAnimViewCompact copies the removed
     * view's params into it and applies them to the new view.
     */
    private var lastMp4LayoutParams: ViewGroup.LayoutParams = LayoutParams(
        LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT
    )
    /**
     * Size set by setSize, in pixels; when present it overrides the width and height taken from
     * the old MP4 view.
     */
    private var targetSize: Size? = null

    init {
        addView(binding.root)
    }

    /**
     * Changes the existing params object of each child in place; listOfNotNull drops the MP4 view
     * when none has been created yet.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        val views = listOfNotNull(binding.root, getMp4AnimView(), mp4Container, ivGiftSvga, ivSimple)
        views.forEach {
            it.layoutParams.height = params.height
            it.layoutParams.width = params.width
        }
    }

    fun loadImage(url: String) {
        // cancel also clears playMp4File, so any MP4 play still waiting on its delay is dropped.
        cancel()
        ivSimple.isVisible = true
        mp4Container.isVisible = false
        ivGiftSvga.isVisible = false
        ivSimple.loadImage(url)
    }

    fun loadImage(@DrawableRes res: Int) {
        cancel()
        ivSimple.isVisible = true
        mp4Container.isVisible = false
        ivGiftSvga.isVisible = false
        ivSimple.loadImage(res)
    }

    /**
     * 在RecyclerView中播放MP4，防止重复播放（如果已经在播放，直接忽略）
     */
    fun playMp4OnRecyclerView(
        file: File,
        isLoop: Boolean = true,
        forcePlay: Boolean = false, listener: IAnimListener? = null
    ) {
        val mp4AnimView = getMp4AnimView()
        // Only checks that some MP4 is running and showing, not which file it is, so a request for
        // a different file is also ignored unless forcePlay is true.
        if (mp4AnimView != null && mp4AnimView.isRunning() && mp4Container.isVisible) {
            L.d(TAG) { "playMp4OnRecyclerView: ${file.path}, isRunning=true, mp4AnimView.visibility == View.VISIBLE" }
            if (!forcePlay) {
                return
            }
        }
        // The return value is not used; playMp4Internal finds the new view again by its id.
        createAnimViewCompact(mp4AnimView)
        ivSimple.isVisible = false
        mp4Container.isVisible = true
        ivGiftSvga.isVisible = false
        playMp4File = file
        // Example: two calls within 200 ms set seq to 1 and then 2; when the first delayed block
        // runs, playMp4Seq is 2, so only the second file plays.
        val seq = ++playMp4Seq

        // 延迟播放，期间若请求了其他文件则不再播放此文件
        postDelayed({
            if (playMp4File == file && playMp4Seq == seq) {
                playMp4Internal(file, isLoop, listener)
            }
        }, 200)
    }

    private var playMp4File: File? = null
    private var playMp4Seq = 0

    private fun playMp4Internal(
        file: File,
        isLoop: Boolean = true,
        listener: IAnimListener? = null
    ) {
        playMp4Internal(VideoInfo(file), isLoop, listener)
    }

    private fun playMp4Internal(
        videoInfo: VideoInfo,
        isLoop: Boolean = true,
        listener: IAnimListener? = null
    ) {
        val mp4AnimView = getMp4AnimView()
        ivSimple.isVisible = false
        mp4Container.isVisible = true
        ivGiftSvga.isVisible = false
        // Reached if the view was removed in the meantime, for example by other code changing the
        // container.
        if (mp4AnimView == null) {
            L.d(TAG) { "playMp4(${hashCode()}): mp4AnimView==null, mp4Container.childCount=\$${mp4Container.childCount}" }
            return
        }

        if (isLoop) {
            mp4AnimView.setLoop(Int.MAX_VALUE)
        } else {
            mp4AnimView.setLoop(0)
        }
        mp4AnimView.play(videoInfo)
        mp4AnimView.listener = listener
    }

    private fun createAnimViewCompact(currentAnimView: AnimViewCompact?): AnimViewCompact {
        L.d(TAG) { "createAnimViewCompact(${hashCode()})" }
        if (currentAnimView != null) {
            // Keeps the old view's params, or the previous ones if it has none, so the new view
            // takes the same size.
            lastMp4LayoutParams = currentAnimView.layoutParams ?: lastMp4LayoutParams
            currentAnimView.listener = null
            mp4Container.removeView(currentAnimView) // 删除旧的mp4 AnimView
        }
        val theTargetSize = targetSize
        if (theTargetSize != null) {
            lastMp4LayoutParams.width = theTargetSize.width
            lastMp4LayoutParams.height = theTargetSize.height
        }
        return AnimViewCompact(context).apply {
            // Only one view with this id should exist in the container, because the old one is
            // removed first.
            id = R.id.mp4_animView
            mp4Container.addView(this, lastMp4LayoutParams) // 添加一个新的mp4 AnimView
        }
    }

    fun playAssetsSvga(
        path: String,
        isLoop: Boolean = true,
        callback: SimpleSVGACallback = SimpleSVGACallback()
    ) {
        ivSimple.isVisible = false
        mp4Container.isVisible = false
        ivGiftSvga.isVisible = true
        L.d(TAG) { "playAssetsSvga: [$path, $isLoop]" }
        // Visibility is set before cancel, which is fine because cancel only clears content and
        // never changes visibility.
        cancel()
        ivGiftSvga.setSvgaAssetsPath(path, callback, isLoop)
    }

    fun playSvga(file: File, isLoop: Boolean = true, callback: SimpleSVGACallback? = null) {
        ivSimple.isVisible = false
        mp4Container.isVisible = false
        ivGiftSvga.isVisible = true
        cancel()
        ivGiftSvga.setSvgaFile(file, callback, isLoop)
    }

    fun setSize(w: Int, h: Int, isDp: Boolean = true) {
        val mp4AnimView = getMp4AnimView()
        // With isDp true the values are converted from dp through getDp; with false they are used
        // as raw pixels.
        val wH = if (isDp) w.getDp() else w
        val hH = if (isDp) h.getDp() else h
        val views = arrayListOf<View>(this, mp4Container, ivGiftSvga, ivSimple)
        if (mp4AnimView != null) {
            views.add(mp4AnimView)
        }
        views.forEach {
            it.layoutParams.width = wH
            it.layoutParams.height = hH
        }
        lastMp4LayoutParams.width = wH
        lastMp4LayoutParams.height = hH
        // Stored so that MP4 views created later take this size even after lastMp4LayoutParams is
        // replaced by an old view's params.
        targetSize = Size(wH, hH)
    }

    fun playSvga(url: String, callback: SimpleSVGACallback? = null) {
        ivSimple.isVisible = false
        mp4Container.isVisible = false
        ivGiftSvga.isVisible = true
        cancel()
        ivGiftSvga.setSvgaUrl(url, callback)
    }

    /**
     * Resets playMp4File, which cuts off a pending delayed MP4 start; recycler does not do this.
     */
    fun cancel() {
        ivSimple.setImageResource(0)
        ivSimple.clear()
        ivGiftSvga.cancel()
        getMp4AnimView()?.stopPlay()
        playMp4File = null
    }

    /**
     * Frees the image and SVGA content for reuse, but leaves playMp4File and the sequence number
     * as they are.
     */
    fun recycler() {
        ivSimple.clear()
        ivSimple.setImageDrawable(null)
        ivGiftSvga.cancel()
        ivGiftSvga.setImageDrawable(null)
        getMp4AnimView()?.stopPlay()
    }

    private fun getMp4AnimView(): AnimViewCompact? {
        return findViewById(R.id.mp4_animView)
    }

    /**
     * Returns the current frame of the MP4 texture view, or null when there is no MP4 view or no
     * InnerTextureView is found inside it.
     */
    fun getMp4ScreenSoot(): Bitmap? {
        getMp4AnimView()?.let { mp4AnimView ->
            val textureView = mp4AnimView.findAllViews()?.firstOrNull {
                it is InnerTextureView
            } as? InnerTextureView
            return textureView?.bitmap
        }
        return null
    }

    companion object {
        const val TAG = "AnimImageView"
    }
}
