/*
 * Shows a full-screen splash built from SplashManager.config: an optional bottom logo plus one
 * image, GIF, SVGA or video, with a seconds countdown. show() posts a one-second Runnable on the
 * main looper. Each tick lowers leftTime and calls next(), which either reschedules the Runnable
 * or calls dismiss() once the time is used up. Tapping the root navigates to the configured room
 * or route and removes the view a second later, while tapping skip cancels the countdown and
 * dismisses. Detaching releases the handler, SVGA and video, and isRelease stops a late video
 * preparation from starting playback.
 */
package com.dorbetia.live.app.splash

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.VideoView
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.app.databinding.ViewSplashBinding
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.screenWidth
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SimpleSVGACallback
import java.io.File

class SplashView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: ViewSplashBinding by lazy { ViewSplashBinding.inflate(layoutInflater) }
    private var videoView: VideoView? = null
    private val uiHandler: Handler
    /**
     * Remaining time in milliseconds; the label shows it in whole seconds, floored at zero.
     */
    private var leftTime = 0 //计时
    private val task: Runnable

    private val config by lazy { SplashManager.config }
    var listener: Listener? = null
    var showInEnterForeground = false
    /**
     * Set only on the path with no listener, so removeSelf runs at most once from dismiss.
     */
    private var dismissing  = false
    val videoViewNull get() = videoView == null

    private var isRelease = false

    /**
     * The handler and Runnable are assigned after bind(); the skip listener only uses them when
     * clicked, and the skipSplash dev flag clicks through post(), which runs after construction
     * has finished.
     */
    init {
        addView(binding.root)
        try {
            // If the stub cannot be inflated, videoView stays null, and show() then ends a video
            // splash at the first tick.
            videoView = binding.videoViewStub.inflate() as VideoView
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        initViews()
        bind()
        uiHandler = Handler(Looper.getMainLooper())
        task = Runnable {
            leftTime -= 1000
            binding.tvSeconds.text = (leftTime / 1000).coerceAtLeast(0).toString()
            next()
        }
    }

    private fun initViews() = binding.apply {
        // Taking focus lets onKeyDown receive the back key.
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()
        tvSeconds.typeface = TypeFaceHelper.getCurrentNumberTypeface()
        tvSkip.setText(R.string.live_click_to_skip)
    }

    private fun bind() = binding.apply {
        flRoot.setOnClickListener {
            clickToNav()
        }
        flSkip.setOnClickListener {
            uiHandler.removeCallbacks(task)
            dismiss()
            if (context is SplashActivity) {
                SaUtils.track(SaPage.SplashSkip, SaData())
            }
        }
        if (DevConstants.containsDevFlag("skipSplash")) {
            post{
                flSkip.performClick()
            }
        }
    }

    fun show() = binding.apply {
        L.i(TAG) { "show" }
        if (config.iconPath.isNotEmpty()) {
            //底部的Logo
            val bottomBitmap = BitmapFactory.decodeFile(config.iconPath)
            // decodeFile returns null when the file is missing or cannot be decoded, and the logo
            // is hidden in that case.
            if (bottomBitmap == null) {
                ivBottom.visibility = View.GONE
            } else {
                // Scales the logo to the screen width and keeps its aspect ratio; for example, a
                // 200x50 bitmap on a 1080-wide screen gets a height of 270.
                val logoH = screenWidth * 1.0f * bottomBitmap.height / bottomBitmap.width
                ivBottom.layoutParams.height = logoH.toInt()
                ivBottom.setImageBitmap(bottomBitmap)
                ivBottom.visibility = View.VISIBLE
            }
        } else {
            ivBottom.visibility = View.GONE
        }
        // Any other fileType shows no media, but the countdown still runs.
        when (config.fileType) {
            1 -> {
                showImage(config.filePath)
            }
            2 -> {
                showGif(config.filePath)
            }
            3 -> {
                showSvga(config.filePath)
            }
            4 -> {
                showVideo(config.filePath)
            }
        }
        // Trace: a time of 3000 shows 3, then ticks to 2000, 1000 and 0, and dismisses after three
        // seconds. A time of 2500 shows 2 and dismisses at -500 on the third tick. A time of zero
        // falls back to five seconds.
        leftTime = config.time
        if (leftTime == 0) {
            leftTime = 5000
        }
        // A video splash with no VideoView shows 0, and the first tick drops below zero and
        // dismisses.
        if (videoView == null && config.fileType == 4) {
            L.d(TAG) { "show: videoView == null && config.fileType == SplashManager.Config.VIDEO" }
            leftTime = 0
        }
        tvSeconds.text = (leftTime / 1000).coerceAtLeast(0).toString()
        uiHandler.postDelayed(task, 1000)
    }

    private fun next() {
        if (leftTime <= 0) {
            dismiss()
        } else {
            uiHandler.postDelayed(task, 1000)
        }
    }

    /**
     * When a listener is set, dismissal is handed entirely to onFinish and the view is not removed
     * here. Only without a listener does the view remove itself, and the dismissing flag makes
     * repeated calls remove it just once.
     */
    fun dismiss() {
        L.i(TAG) { "dismiss" }
        listener?.apply {
            onFinish()
            return
        }
        if (dismissing) {
            return
        }
        dismissing = true
        removeSelf()
    }

    private fun removeSelf() {
        parent?.apply {
            if (this is ViewGroup) {
                this.removeView(this@SplashView)
            }
        }
    }

    private fun clickToNav() {
        if (context is SplashActivity) {
            SaUtils.track(SaPage.SplashClick, SaData())
        }
        L.i(TAG) { "clickToNav, type=${config.type}, navPath=${config.navPath}" }
        // The room branch wins when both a room and a path are configured; the boolean returned by
        // RouterHolder.route decides whether the click counts as handled.
        val result = when {
            config.type == 1 && config.roomId > 0 -> {
                LiveBridge.toLiveRoom(config.roomId, "splash")
                true
            }
            config.navPath.isNotEmpty() -> {
                RouterHolder.route(config.navPath)
            }
            else -> false
        }
        // On success the countdown is cancelled so dismiss never fires, removal waits one second,
        // and the listener gets onClick but not onFinish.
        if (result) {
            uiHandler.removeCallbacks(task)
            uiHandler.postDelayed({
                removeSelf()
            }, 1000)
            listener?.onClick()
        }
    }

    /**
     * show Image
     */
    private fun showImage(path: String) {
        binding.ivImage.visibility = View.VISIBLE
        binding.ivImage.loadImage(path)
    }

    /**
     * show Gif
     */
    private fun showGif(path: String) = binding.apply {
        ivGif.visibility = View.VISIBLE
        Glide.with(ivGif).asGif().load(path).into(ivGif)
    }

    /**
     * show SVGA
     */
    private fun showSvga(path: String) = binding.apply {
        ivSvga.visibility = View.VISIBLE
        ivSvga.setSvgaFile(File(path), object : SimpleSVGACallback() {}, true)
    }

    private fun showVideo(path: String) {
        videoView?.apply {
            // The listener is set before setVideoPath so it is in place when preparation
            // completes; playback is muted.
            setOnPreparedListener {
                it.setVolume(0f, 0f)
                if (!isRelease) {
                    this@apply.start()
                }
            }
            visibility = View.VISIBLE
            setVideoPath(path)
        }
    }

    private fun release() {
        isRelease = true
        // Passing null clears every pending callback, including the countdown and a delayed
        // removeSelf from clickToNav.
        uiHandler.removeCallbacksAndMessages(null)
        try {
            binding.ivSvga.cancel()
            videoView?.stopPlayback()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDetachedFromWindow() {
        release()
        super.onDetachedFromWindow()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key exits the whole app unless the splash was shown on a return to the
            // foreground.
            if (!showInEnterForeground) {
                AppUtils.exitApp()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    interface Listener {
        fun onClick()
        fun onFinish()
    }

    companion object {
        private const val TAG = "SplashView"
    }
}
