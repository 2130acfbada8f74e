/*
 * Full-size container that hosts one AnimImageView and plays gift effects one at a time through
 * AnimManager, using a GiftEffectQueue for waiting effects. The public show methods move to the
 * main thread, and addItem then chooses by level flag and priority whether to play now, queue or
 * drop. On each finish a CompositeGiftEffect is played again to take its next segment; otherwise
 * the next queued effect starts. The view becomes visible on a start and invisible once nothing is
 * left. Detaching clears the queue and current effect and blocks further playback.
 */
package com.dorbetia.live.widget.anim

import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.dorbetia.library.log.L
import com.dorbetia.live.gift.effect.CompositeGiftEffect
import com.dorbetia.live.gift.effect.GiftEffect
import com.dorbetia.live.gift.effect.GiftEffectQueue
import com.blankj.utilcode.util.ThreadUtils

class GiftEffectsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "GiftEffectsView"
    }

    private val queue = GiftEffectQueue(20)
    private var playingGiftEffect: GiftEffect? = null

    private lateinit var animManager: AnimManager

    private var isDetach = false

    /**
     * errorCode is ignored, so a failed or missing file advances the queue just like a normal
     * finish.
     */
    private val animListener = object : AnimManager.Listener {
        override fun onStart() {
            visibility = View.VISIBLE
        }

        override fun onFinish(errorCode: Int) {
            val playingGiftEffect = playingGiftEffect
            // A composite stays as playingGiftEffect across segments, and play() takes its next
            // one; when none remains, play() moves on to the queue.
            if (playingGiftEffect is CompositeGiftEffect) {
                play(playingGiftEffect)
                return
            }
            this@GiftEffectsView.playingGiftEffect = null
            playNext()
        }
    }

    init {
        initViews()
    }

    fun setScreenShotListener(screenShotListener: ((Bitmap?, GiftEffect.ScreenShotGift?) -> Unit)?) {
        animManager.setScreenShotListener(screenShotListener)
    }

    private fun initViews() {
        // Without a context no view is added and animManager stays uninitialised.
        val view = AnimImageView(context ?: return)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(view, params)
        animManager = AnimManager(view)
        animManager.listener = animListener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Keeps the player's size in step with this view's size.
        animManager.setSize(w, h)
    }

    /**
     * 展示一个特效
     */
    fun showEffect(effect: GiftEffect) {
        runOnUiThread {
            // This check runs on the main thread, so effects posted just before detaching are
            // dropped.
            if (isDetach) return@runOnUiThread
            addItem(effect)
        }
    }

    /**
     * 展示等级特效
     */
    fun showLevelEffect(effects: List<GiftEffect>) {
        runOnUiThread {
            if (isDetach) return@runOnUiThread
            // When from returns null, nothing is added.
            CompositeGiftEffect.from(effects)?.let { effect ->
                addItem(effect)
            }
        }
    }

    /**
     * 添加特效到播放队列
     */
    private fun addItem(effect: GiftEffect) {
        L.i(TAG) {"addItem: $effect, playingGiftEffect: $playingGiftEffect"}
        // With nothing playing, the effect starts at once; the rules below apply only when
        // something is already playing.
        when (val playingGiftEffect = playingGiftEffect) {
            // 当前没有正在播放的礼物特效，立即播放当前特效
            null -> play(effect)
            else -> {
                // A running composite may absorb the new effect, and add returning true ends the
                // method. Otherwise the composite is judged as the current effect in the rules
                // that follow, where equal priority drops a normal effect behind a level effect
                // but lets a level effect preempt. An equal or lower normal effect behind a normal
                // effect is dropped without notice. A preempted level effect is not cleared, but a
                // preempted normal effect is.
                if (playingGiftEffect is CompositeGiftEffect) {
                    // 正在播放聚合等级特效 并且添加成功
                    if (playingGiftEffect.add(effect)) {
                        return
                    }
                }
                when {
                    // 正在播放 等级特效
                    playingGiftEffect.isLevelEffect -> {
                        // 等级特效或优先级更高的特效才加入队列，否则丢弃
                        if (effect.isLevelEffect
                            || effect.priority > playingGiftEffect.priority) {
                            // 添加到播放队列
                            queue.add(effect)
                        }
                    }
                    // 正在播发其他特效 并且当前特效 是等级特效
                    effect.isLevelEffect -> {
                        // 等级特效优先级更高 立即播放
                        if (effect.priority >= playingGiftEffect.priority) {
                            // 停止当前正在播发的 礼物特效
                            // 并且 不清除任何私有数据
                            this.playingGiftEffect = null
                            // 添加到播放队列
                            queue.add(effect)
                            // 播放 队列中应该播放的
                            queue.nextWithLast()?.let { playNext ->
                                // 立即播放
                                play(playNext)
                            }
                        } else {
                            // 等级特效优先级不高 添加到播放队列
                            queue.add(effect)
                        }
                    }
                    // 当前特效 和 正在播放的 都不是 等级特效
                    else -> {
                        // 当前特效 优先级更高，立即播放
                        if (effect.priority > playingGiftEffect.priority) {
                            // 清除正在播发礼物特效的私有数据
                            playingGiftEffect.clear()
                            // 停止当前特效
                            this.playingGiftEffect = null
                            // 添加当前特效到播放队列
                            queue.add(effect)
                            // 播放 队列中的下一个 特效
                            queue.nextWithLast()?.let { playNext ->
                                // 立即播放
                                play(playNext)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The check avoids starting a second effect while one is still current.
     */
    private fun playNext() {
        L.i(TAG) { "playNext: playingGiftEffect=$playingGiftEffect"}
        if (playingGiftEffect != null) {
            // 当前有正在播放的
            return
        }
        val playGiftEffect = queue.nextWithLast()
        if (playGiftEffect != null && !isDetach) {
            play(playGiftEffect)
        } else {
            // Reached when the queue is empty or the view is detached.
            visibility = View.INVISIBLE
        }
    }

    private fun play(effect: GiftEffect) {
        L.i(TAG) { "play: $effect, isDetach: $isDetach" }
        if (isDetach) return
        // Set before taking a segment, so a composite stays current while its segments play.
        playingGiftEffect = effect
        val playGiftEffect = if (effect is CompositeGiftEffect) {
            // 聚合等级特效，从中抽取一个分段特效播放
            effect.take()
        } else {
            effect
        }
        // 此处不存在 下一个应该播放的 分段聚合 可直接立即停止播放
        if (playGiftEffect == null) {
            // 停止当前正在播放的
            playingGiftEffect = null
            // 无法抽取到可播放的分段，播放队列中的下一个
            playNext()
            return
        }
        L.i(TAG) { "play, playGiftEffect: $playGiftEffect" }
        // Starting a new file cancels the previous animation inside AnimManager, which is how
        // preemption stops the old effect.
        animManager.play(playGiftEffect.file, playGiftEffect.animType, playGiftEffect.screenShotGift)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isDetach = false
    }

    override fun onDetachedFromWindow() {
        // isDetach is set first, and release() drops AnimManager's Listener, so the cancel
        // triggers no playNext and later show calls are ignored.
        isDetach = true
        queue.clear()
        animManager.release()
        playingGiftEffect?.clear()
        playingGiftEffect = null
        super.onDetachedFromWindow()
    }

    /**
     * Runs inline on the main thread and posts to the main handler from any other thread.
     */
    private fun runOnUiThread(runnable: Runnable) {
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            runnable.run()
        } else {
            ThreadUtils.getMainHandler().post(runnable)
        }
    }
}
