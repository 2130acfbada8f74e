/*
 * Plays a VAP animation file after checking it on a background thread, then sizes the view to the
 * video's aspect ratio once its config is read. play() checks that the file exists and, when an
 * md5 is given, that it matches, then starts playback on the UI thread or reports failure through
 * listener. The player calls the inner AnimListener, which is registered at construction. It
 * re-posts each event to the UI thread for the public listener, and on config ready it waits for
 * layout before setting new layout params.
 */
package com.tencent.qgame.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.debugTipLayoutSoftWave
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.sawa.base.extension.clone
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ThreadUtils
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.bean.VideoInfo

/**
 * vap播放组件
 */
class AnimViewCompact  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AnimView(context, attrs, defStyleAttr) {

    companion object{
        const val TAG = "AnimViewCompact"
    }

    /**
     * Created on first use by init, so the player always holds this wrapper and never the caller's
     * listener directly.
     */
    private val animListener by lazy { AnimListener() }
    /**
     * Receives every forwarded callback on the UI thread; when it is null, events are dropped and
     * onVideoConfigReady returns true.
     */
    var listener: IAnimListener? = null

    init {
        setAnimListener(animListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        debugTipLayoutSoftWave()
    }

    override fun onDetachedFromWindow() {
        L.d(TAG) { "onDetachedFromWindow: " }
        super.onDetachedFromWindow()
    }

    /**
     * [videoInfo]视频信息
     */
    fun play(videoInfo: VideoInfo) {
        // Hashing can be slow on large files, so the check runs on a new thread and only the
        // result goes back to the UI thread.
        Thread {
            val file = videoInfo.file
            // When videoInfo.md5 is empty, no hash is computed and actualMd5 equals it, so only
            // the file-existence check can fail.
            val actualMd5 = if (videoInfo.md5.isEmpty()) ""
            else FileUtils.getFileMD5ToString(file)
            // Comparison ignores case, so an upper-case expected hash still matches the lower- or
            // upper-case result.
            if(!file.exists() || videoInfo.md5.lowercase() != actualMd5.lowercase()){
                L.e(TAG) {"md5 is not match, error md5=$actualMd5"}
                ThreadUtils.runOnUiThread {
                listener?.onFailed(
                    -1,
                    if (!file.exists()) {
                        "${file.path} not exist."
                    } else {
                        "${file.path} md5($actualMd5) not match ${videoInfo.md5}"
                    }
                )
                }
                return@Thread
            }
            // Reached only after both checks pass; startPlay runs on the UI thread.
            ThreadUtils.runOnUiThread {
                startPlay(file)
            }
        }.start()
    }

    inner class AnimListener : IAnimListener {

        private val TAG = "AnimViewDialog_AnimListener"

        /**
         * 当播放的视频配置文件读取成功后，会触发此回调，在这里根据视频宽高动态调整AnimView的大小
         */
        override fun onVideoConfigReady(config: AnimConfig): Boolean {
            // Layout is posted, not run inline, so the return value below goes back to the player
            // before the view is resized.
            ThreadUtils.runOnUiThread { layoutWhenReady(config) }
            return listener?.onVideoConfigReady(config)?: true
        }

        private fun layoutWhenReady(config: AnimConfig) {
            // Stops resizing if the hosting activity has finished, so no layout params are set on
            // a dead screen.
            if (!ActivityUtils.isActivityAlive(context)) return
            // Reposts itself until the view is attached and measured; an explicit layout width of
            // 0 skips the wait, since width 0 is then the final value.
            if ((width == 0 && layoutParams.width != 0) || parent == null) {
                //等绘制完成才能读到width
                post { layoutWhenReady(config) }
            } else {
                onConfigReady(config)
            }
        }

        /**
         * width:  用户在xml设置，若不合理则重置为config.width
         * height: 按width动态求高
         */
        private fun onConfigReady(config: AnimConfig) {
            // A copy is edited and set back, so requestLayout happens once through the
            // layoutParams setter.
            val lp = layoutParams.clone()
            // Measured width wins; if the view has none yet, the video's own width is used, capped
            // to the screen below.
            val confX: Int = if (width <= 0) config.width else width
            val mx = this@AnimViewCompact.getScreenWidth()
            val x = if (confX > mx) mx else confX
            // Height keeps the video aspect ratio, e.g. width 1080 with a 750x1334 video gives
            // 1080*1334/750 = 1920.96, truncated to 1920.
            val y = (x * config.height * 1.0f / config.width).toInt()
            // Parent is non-null here because layoutWhenReady only calls this after checking it.
            val maxY: Int = (parent as ViewGroup).height
            // First matching branch wins: WRAP_CONTENT takes both computed sizes; otherwise only
            // the height changes, and if no branch matches the params are set back unchanged.
            when {
                lp.width == ViewGroup.LayoutParams.WRAP_CONTENT -> {
                    lp.width = x
                    lp.height = y
                }
                lp.height > y -> lp.height = y
                // Reached when the current height is at most y; y is used only if it is positive
                // and smaller than the parent, e.g. MATCH_PARENT (-1) with y 1920 in a 1800-high
                // parent falls through to the next branch.
                y in 1 until maxY -> lp.height = y
                lp.height < 0 -> lp.height = y
            }
            layoutParams = lp
            L.d(TAG) { "onVideoConfigReady: width=$x, height=${lp.height}" }
        }

        // 视频开始播放
        override fun onVideoStart() {
            L.i(TAG) { "onVideoStart" }
            ThreadUtils.runOnUiThread {
                listener?.onVideoStart()
            }
        }

        // 视频播放完成
        override fun onVideoComplete() {
            L.i(TAG) { "onVideoComplete" }
            ThreadUtils.runOnUiThread {
                listener?.onVideoComplete()
            }
        }

        // 视频销毁
        override fun onVideoDestroy() {
            L.i(TAG) { "onVideoDestroy" }
            ThreadUtils.runOnUiThread {
                listener?.onVideoDestroy()
            }
        }

        // 视频每帧的回调，方便开发者处理一些自定义的动画
        // 回调执行在子线程，如果需要操作 UI，则需要切换到主线程中
        override fun onVideoRender(frameIndex: Int, outputDone: Boolean, config: AnimConfig?) {
            // Runs for every frame, so each frame posts one task to the UI thread.
            ThreadUtils.runOnUiThread {
                listener?.onVideoRender(frameIndex, outputDone, config)
            }
        }

        // 播放失败的回调，失败类代码参考 AnimView.FETCH_RESOURCE_FAILED 等
        override fun onFailed(errorType: Int, errorMsg: String?) {
            L.i(TAG) { "onFailed errorType=$errorType errorMsg=$errorMsg" }
            ThreadUtils.runOnUiThread {
                listener?.onFailed(errorType, errorMsg)
            }
        }
    }

}
