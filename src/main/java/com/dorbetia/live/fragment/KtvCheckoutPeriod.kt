/*
 * Runs the two-stage karaoke settlement animation on the room screen. In playTogether's first
 * stage, the seat avatars slide toward the spotlight centre while fading out, and the lyric and
 * song-name views fade out alongside them. When the shared drop animator ends, the second stage
 * plays the flower-scatter MP4 and the SVGA score animation, whose avatar slots are filled from
 * avatarInfo. With skipFirstPart, only a delayed second stage runs. isRunning becomes true in
 * playTogether and false only in cancel, and most steps check it before acting, so cancel must be
 * called before another run can start.
 */
package com.dorbetia.live.fragment

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.dorbetia.image.ImageListener
import com.dorbetia.image.ZpImageUtils
import com.dorbetia.image.request.Request
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.widget.animview.BzMp4View
import com.dorbetia.live.databinding.LayoutKtvCheckoutDynamicAvatarBinding
import com.dorbetia.live.fragment.room.RoomKtvController
import com.dorbetia.live.widget.SeatView
import com.dorbetia.sawa.base.extension.getLayoutInflater
import com.dorbetia.sawa.base.extension.remove
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.drawer.DynamicLayoutLayer
import com.opensource.svgaplayer.dynamic.UIConfig
import com.opensource.svgaplayer.dynamic.widgets.DynamicView
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * K歌结算过程, SvgaImageView 表示结算动画, 有动态头像数据; Mp4View 表示花瓣四散.
 *
 * @param scope CoroutineScope
 * @param roomKtvController RoomKtvController
 * @param lyric View?
 * @param songNameView View?
 * @param spotLight SVGAImageView Svga动画的聚光灯, 从麦位动画聚到屏幕中间
 * @param vapView BzMp4View 散花动画
 * @param ktvCheckout SVGAImageView  ktv 中间结算数据动画
 */
class KtvCheckoutPeriod(
    private val scope: CoroutineScope,
    private val roomKtvController: RoomKtvController,
    private val lyric: View?,
    private val songNameView: View?,
    private val spotLight: SVGAImageView,
    private val vapView: BzMp4View,
    val ktvCheckout: SVGAImageView,
) {
    /**
     * Stays true after both stages finish on their own; only cancel clears it, and until then
     * playTogether returns at once.
     */
    var isRunning: Boolean = false
        private set

    /**
     * Both jobs are cancelled before they are replaced and again in cancel, so only one pending
     * first stage and one pending second stage exist at a time.
     */
    private var firstPartJob: Job? = null
    private var secondPartJob: Job? = null
    /**
     * Fades the lyric and song-name views from 1 to 0. Both the end and the cancel callbacks call
     * performLyricEnd, which sets their alpha back to 1 and notifies the controller.
     */
    private val animLyric = ValueAnimator.ofFloat(1.0f, 0.0f).apply {
        interpolator = LinearInterpolator()
        // 10 frames at 24 fps gives 10000 / 24 = 416 ms, using integer division.
        duration = getDurationByFrame(10)
        addUpdateListener {
            val alpha = it.animatedValue as Float
            lyric?.alpha = alpha
            songNameView?.alpha = alpha
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                performLyricEnd()
            }

            override fun onAnimationCancel(animation: Animator) {
                performLyricEnd()
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * 用于头像落下动画
     */
    private val animDrop = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
        // 9 frames gives 375 ms. No interpolator is set, so ValueAnimator's default
        // accelerate-decelerate curve applies. A single animator drives every avatar, because each
        // avatar adds its own update listener to it.
        duration = getDurationByFrame(9)
    }

    fun playTogether(
        allAvatar: List<SeatView>,
        avatarInfo: List<AvatarInfo>,
        targetCenterX: Float,
        targetCenterY: Float,
        skipFirstPart: Boolean = false,
    ) {
        if (isRunning) return
        isRunning = true
        // 播放聚光灯
        spotLight.visibility = View.VISIBLE
        // Resets the lyric right away and keeps the spotlight playing from frame 1. The seat
        // avatars are neither stopped nor moved, and the second stage starts after 375 ms.
        if (skipFirstPart) {
            performLyricEnd()
            spotLight.stepToFrame(1, true)
            postPlaySecondPart(avatarInfo)
        } else {
            // 停止原来的脉冲动画
            allAvatar.forEach { it.stop() }
            // 播放第一阶段 和 歌词
            firstPartJob?.cancel()
            firstPartJob = scope.launch {
                spotLight.stepToFrame(1, true)
                // Only avatars that still have a parent are animated. If none remain,
                // playCollectAllAvatar goes straight to the delayed second stage.
                val collection = allAvatar.filter { it.parent != null }
                playCollectAllAvatar(collection, avatarInfo, targetCenterX,
                    targetCenterY)
            }
            // 播放歌词和歌名动画
            if (lyric != null || songNameView != null) {
                // Runs at the same time as the avatar drop, not after it.
                animLyric.start()
            }
        }
    }

    /**
     * 取消动画
     */
    fun cancel() {
        if (!isRunning) return
        performLyricEnd()
        // The spotlight is frozen on frame 1 before it is hidden, so the next run starts from the
        // same frame.
        spotLight.stepToFrame(1, false)
        spotLight.visibility = View.INVISIBLE
        ktvCheckout.stopAnimation()
        ktvCheckout.clear()
        vapView.cancel()
        if (animDrop.isRunning) {
            animDrop.cancel()
        }
        if (animLyric.isRunning) {
            animLyric.cancel()
        }
        // isRunning is cleared last, so performLyricEnd above and the animator callbacks fired by
        // these cancels still pass their isRunning checks.
        firstPartJob?.cancel()
        secondPartJob?.cancel()
        isRunning = false
    }

    private fun playSecondPart(avatarInfo: List<AvatarInfo>) {
        // Stops the second stage if cancel ran during the drop or the delay.
        if (!isRunning) return
        playFlowerScatter(vapView)
        playKtvCheckoutAnim(ktvCheckout, avatarInfo)
    }

    private fun postPlaySecondPart(avatarInfo: List<AvatarInfo>) {
        secondPartJob?.cancel()
        // 播放第二阶段, 延后一下播放
        secondPartJob = scope.launch {
            // Waits 375 ms (9 frames) before the second stage starts.
            delay(getDurationByFrame(9))
            playSecondPart(avatarInfo)
        }
    }

    private fun performLyricEnd() {
        // After cancel has cleared isRunning, later animator callbacks leave the views and the
        // controller alone.
        if (!isRunning) return
        // 恢复回原样
        lyric?.alpha = 1.0f
        songNameView?.alpha = 1.0f
        roomKtvController.onKtvSettlePerformLyricEnd()
    }

    private fun getDurationByFrame(frameIndex: Int): Long {
        // Converts a frame count at 24 fps into milliseconds, for example 9 × 1000 / 24 = 375.
        return (frameIndex * 1000 / 24).toLong()
    }


    /**
     * 播放 svga ktv 计分动画
     * @param avatarInfo List<AvatarInfo>
     */
    private fun playKtvCheckoutAnim(svgaView: SVGAImageView, avatarInfo: List<AvatarInfo>) {
        // 1. 计算要播放的文件名
        val (fileName, keys) = if (avatarInfo.size <= 9 && avatarInfo.size % 2 != 0) {
            // 9 个以下,而且 不能被 2 整除 => 9坑位
            Pair<String, List<String>>("svga/ktv_9_avatar.svga", listOf(
                "img_1054",
                "img_1055",
                "img_1056",
                "img_1057",
                "img_1058",
                "img_1059",
                "img_1060",
                "img_1061",
                "img_1062"
            ))
        } else {
            // 19 坑位
            Pair<String, List<String>>("svga/ktv_19_avatar.svga", listOf(
                "img_1054",
                "img_1055",
                "img_1056",
                "img_1057",
                "img_1058",
                "img_1059",
                "img_1060",
                "img_1061",
                "img_1062",
                "img_1063",
                "img_1064",
                "img_1065",
                "img_1066",
                "img_1067",
                "img_1068",
                "img_1069",
                "img_1070",
                "img_1071",
                "img_1072"
            ))
        }
        // 2. 清空 dynamicInfo
        svgaView.clearDynamicInfo()
        // 3. 注册 key 和 url
        for ((index, key) in keys.withIndex()) {
            // The file is chosen by avatar count: an odd count of 9 or fewer (for example 5) uses
            // the 9-slot file, while an even count or any count above 9 (for example 4 or 11) uses
            // the 19-slot file. Each slot key gets the avatar at the same index. Slots beyond the
            // list get a null url, and avatars beyond 19 are not shown.
            val url = avatarInfo.getOrNull(index)
            setKeyAndUrl(svgaView, key, url?.icon)
        }
        // 4. 播放
        svgaView.loops = 1
        // Decoding is asynchronous. The slot configs registered above are already in place when
        // the decoded item is assigned and played once. On a decode error the view is only
        // stopped.
        SVGAParser.shareParser().decodeFromAssets(fileName, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaView.videoItem = videoItem
                svgaView.startAnimation()
            }

            override fun onError() {
                svgaView.stopAnimation()
            }
        })
    }

    /**
     * 散花动画
     * @param vapView BzMp4View
     */
    private fun playFlowerScatter(vapView: BzMp4View) {
        if (!isRunning) return
        val urlMp4 = "mp4/ktv_flower_scatter.mp4"
        vapView.loadAssets(urlMp4, false, object : IAnimListener {
            override fun onFailed(errorType: Int, errorMsg: String?) {
                // A failure is only logged; the SVGA score animation still plays.
                Log.d("ktv_debug", "onFailed: $errorType $errorMsg")
            }

            override fun onVideoRender(frameIndex: Int, outputDone: Boolean, config: AnimConfig) {}

            override fun onVideoStart() {}

            override fun onVideoComplete() {}

            override fun onVideoDestroy() {}

            override fun onVideoConfigReady(config: AnimConfig): Boolean {
                // 动态宽高
                vapView.post {
                    // Scales the view height to the video's aspect ratio. The width is the view's
                    // width, or the video width if the view has not been laid out yet, capped at
                    // the screen width. For example, a 750×1334 video in a 1080-wide view gives
                    // 1080 × 1334 / 750 = 1920.96, which becomes 1920.
                    val layoutParams = vapView.layoutParams
                    var commonWidth = vapView.width
                    if (commonWidth <= 0) {
                        commonWidth = config.width
                    }
                    commonWidth = commonWidth.coerceAtMost(getScreenWidth())
                    val commonHeight =
                        (commonWidth * config.height * 1.0f / config.width).toInt()
                    layoutParams.height = commonHeight
                    vapView.layoutParams = layoutParams
                }
                return super.onVideoConfigReady(config)
            }
        })
    }

    /**
     * 播放全部头像动画汇聚到中间
     * @param avatar List<View> 要坐落下来的所有头像
     * @param avatarInfo List<AvatarInfo> 所有头像信息, 告诉第二阶段的头像动画
     * @param targetCenterX Float : SvgImageView Svga动画的聚光灯中心坐标
     * @param targetCenterY Float
     */
    private fun playCollectAllAvatar(
        avatar: List<View>,
        avatarInfo: List<AvatarInfo>,
        targetCenterX: Float,
        targetCenterY: Float
    ) {
        if (avatar.isEmpty()) {
            postPlaySecondPart(avatarInfo)
            return
        }
        val hasAnim = avatar.first().parent is FrameLayout
        // Cancelling an earlier drop fires that run's cancel listener, which calls remove on its
        // avatars, before the new avatars are set up.
        if (animDrop.isRunning) {
            animDrop.cancel()
        }
        // Clears the previous run's per-avatar listeners so that old views are not moved by this
        // run.
        animDrop.removeAllUpdateListeners()
        avatar.forEach {
            setupAvatarAnim(it, targetCenterX, targetCenterY)
        }
        // The listener removes itself on end or cancel, so it fires once per run. Both paths call
        // remove on every avatar, but only a normal end starts the second stage, and it does so
        // with no extra delay.
        animDrop.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                animDrop.removeListener(this)
                avatar.forEach { it.remove() }
                playSecondPart(avatarInfo)
            }

            override fun onAnimationCancel(animation: Animator) {
                animDrop.removeListener(this)
                avatar.forEach { it.remove() }
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animDrop.start()
    }

    private fun setupAvatarAnim(
        container: View,
        targetCenterX: Float,
        targetCenterY: Float,
    ) {
        // 自己的坐标
        val OwnerX = container.x
        // The start is read from x and y, which are in the parent's coordinate space, so the
        // target centre is treated as being in that same space.
        val OwnerY = container.y
        // 在屏幕上的绝对坐标
        val selfTargetX = targetCenterX - container.width/2
        // Subtracting half the size (with integer division) puts the view's centre on the target.
        // For example, a 100 px wide avatar aimed at centre 540 gets a target x of 490.
        val selfTargetY = targetCenterY - container.height/2
        // 偏移量
        val distance = sqrt((selfTargetX - OwnerX).pow(2) + (selfTargetY - OwnerY).pow(2))
        // An avatar already on the target gets no listener, so it neither moves nor fades before
        // it is removed.
        if (distance == 0.0f) {
            return
        }
        // Each listener captures its own start and target points. At an animated value of 0.5, the
        // avatar is halfway there with alpha 0.5; at 1, it sits on the target and is fully
        // transparent.
        animDrop.addUpdateListener {
            val value = it.animatedValue as Float
            container.apply {
                // 移动位置
                this.x = OwnerX + (selfTargetX - OwnerX) * value
                this.y = OwnerY + (selfTargetY - OwnerY) * value
                // 变透明
                this.alpha = 1 - value
                this.requestLayout() // 请求重新布局以应用动画效果
            }
        }
    }

    private fun setKeyAndUrl(svgaView: SVGAImageView, imgKey: String, url: String?) {
        // Each slot key gets a config that the SVGA view calls with that slot's DynamicView. A
        // null or empty url adds nothing, so the slot keeps whatever the SVGA file draws.
        svgaView.registerDynamicInfo(imgKey, object : UIConfig {
            override fun configUI(parent: DynamicView, layer: DynamicLayoutLayer) {
                if (url?.isNotEmpty() == true) {
                    // The avatar layout is inflated without attaching, then added so that it fills
                    // the slot's parent.
                    val layoutAvatarBinding = LayoutKtvCheckoutDynamicAvatarBinding.inflate(
                        parent.getLayoutInflater(), parent as ViewGroup, false
                    )
                    parent.addView(
                        layoutAvatarBinding.root,
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                    // The circular image loads asynchronously. On failure, the inflated layout
                    // keeps its default image.
                    ZpImageUtils.loadCircle(
                        parent.context,
                        url,
                        Request.none,
                        listener = object : ImageListener<Drawable> {
                            override fun onLoadSuccess(resource: Drawable, remote: Boolean) {
                                resource?.let {
                                    layoutAvatarBinding.ivAvatar.setImageDrawable(it)
                                }
                            }

                            override fun onLoadFailed(e: Exception?) {
                                super.onLoadFailed(e)
                            }
                        }
                    )
                }
            }
        })
    }

}
