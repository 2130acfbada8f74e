/*
 * Base lyric view that loads lyrics by URL, tracks the playback position and asks subclasses to
 * scroll and redraw. setupLyricUrl with a URL resets state and launches a fetch whose result goes
 * to the LyricInfo overload, which runs onLyricParsed, counts the lines and refreshes the views.
 * setCurrentTimeMillis stores the offset position and, once lyrics exist, picks the current line.
 * Positions that arrive before the lyrics load are replayed when they do.
 */
package com.dorbetia.music.lyric

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.music.lyric.model.LyricInfo
import kotlinx.coroutines.Job

/**
 * 歌词控件抽象基类
 */
abstract class AbsLyricLayoutView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    protected var _currentTimeMillis: Long = 0

    private var parseLyricJob: Job? = null

    /**
     * 歌词信息
     */
    @Volatile
    var lyricInfo: LyricInfo? = null
        private set

    private var lyricUrl: String? = null

    /**
     * 歌词当前播放行, 重置后为-1
     */
    protected var currentPlayLine = 0

    /**
     * 是否已经设置过歌词
     */
    protected var isSetLyric = false

    /**
     * 是否已经开始唱歌词了
     */
    var isLyricStarted: Boolean = false
        private set

    protected var animator: ValueAnimator? = null

    protected var isSliding = false

    protected var centerToTopPx: Float = 0f

    protected var bottomToCenterPx: Float = 0f

    protected var lineCount: Int = 0

    protected val TAG = javaClass.simpleName

    protected var hintColor: Int = ContextCompat.getColor(context, com.dorbetia.base.library.R.color.white_tran_05)
    protected var defaultColor: Int = ContextCompat.getColor(context, com.dorbetia.base.library.R.color.white_tran_05)
    protected var highLightColor: Int = -1

    protected var hintTextSize: Float = 16F
    protected var defaultTextSize: Float = 18F
    protected var highLightTextSize: Float = 18F

    protected val defaultHint: String = context.getString(com.dorbetia.resource.R.string.live2_music_not_lyric)
    protected val argbEvaluator: ArgbEvaluator by lazy(LazyThreadSafetyMode.NONE) { ArgbEvaluator() }

    /**
     * 自动初始化歌词布局
     */
    protected open val autoInit: Boolean = true

    /**
     * initViews runs inside the base constructor, before any subclass property initializers, so
     * the abstract views cannot rely on subclass fields that are set in their declarations.
     */
    init {
        if (autoInit) {
            initViews(context)
        }
    }

    abstract fun initViews(context: Context)

    abstract val hintTextView: TextView

    abstract val topTextView: TextView

    abstract val slidingTextView: TextView

    abstract val centerTextView: TextView

    abstract val bottomTextView: TextView

    /**
     * 播放进度的修正毫秒数
     */
    protected abstract val fixMs: Long

    /**
     * 更新所有相关UI
     */
    abstract fun updateViews()

    /**
     * 滚动到第[toPosition]行
     */
    abstract fun smoothScroll(toPosition: Int)

    protected open fun onLyricParsed(name: String, lyricInfo: LyricInfo?): LyricInfo? {
        return lyricInfo
    }

    /**
     * Listeners are removed before cancel so that no cancel or end callbacks fire for the
     * animation being discarded.
     */
    protected fun cancelAnimator() {
        val animator = this.animator
        if (animator != null) {
            animator.removeAllUpdateListeners()
            animator.removeAllListeners()
            animator.cancel()
            this.animator = null
        }
    }

    /**
     * 当前歌词状态下，是否可以滚动
     */
    protected fun isScrollable(): Boolean {
        return lyricInfo?.lines?.isNotEmpty() ?: false
    }

    protected fun scrollToCurrentTimeMillis(_currentTimeMillis: Long) {
        // 计算应该播放到第几句
        var currentPlayLine = 0
        if (isScrollable()) {
            // 遍历所有歌词，如果需要播放的start更大则前一句就是播放那句了
            for (i in 0 until lineCount) {
                val lineInfo = lyricInfo?.lines?.get(i)
                if (lineInfo != null) {
                    if (lineInfo.start > _currentTimeMillis) {
                        currentPlayLine = Math.max(0, i - 1)
                        break
                    }
                }
                if (i == lineCount - 1) {
                    // 如果是最后一句
                    currentPlayLine = lineCount - 1
                }
            }
        }
        // 当歌词有变化的时候，并且用户没在拖动歌词的时候
        if (this.currentPlayLine != currentPlayLine) {
            if (!isSliding) {
                // 更新滚动位置
                smoothScroll(currentPlayLine)
            }
        }
    }

    /**
     * 设置从[lyricUrl]来的歌词
     */
    fun setupLyricUrl(name: String, lyricUrl: String) {
        // Applying the same URL again is a no-op. After resetView clears lyricUrl, the same URL
        // loads again.
        if (this.lyricUrl == lyricUrl && isSetLyric) {
            // 如果歌词地址没变，并且已经设置过了
            return
        }
        resetView()
        this.lyricUrl = lyricUrl
        // An empty URL counts as set with no lyricInfo, and this is how clearLyric empties the
        // view.
        if (lyricUrl.isEmpty()) {
            isSetLyric = true
            updateViews()
            return
        }
        // The job is kept so that a later reset can cancel a fetch that is still pending.
        parseLyricJob = AppScope.launch {
            this@AbsLyricLayoutView.lyricInfo = LyricViewHelper.getLyricInfo(lyricUrl)
            setupLyricUrl(name, lyricInfo)
        }
    }

    /**
     * 设置歌词
     */
    fun setupLyricUrl(name: String, lyricInfo: LyricInfo?) {
        this.lyricInfo = onLyricParsed(name, lyricInfo)
        checkIsLyricStarted()
        // The count comes from the result of onLyricParsed, so a subclass that edits the lines
        // also changes lineCount.
        lineCount = this.lyricInfo?.lines?.size ?: 0
        L.i("LyricView") { "setupLyricUrl: lyricInfo 加载出来, _currentTimeMillis=$_currentTimeMillis" }
        if (_currentTimeMillis > 0) {
            // 当已经处于正在播放的时候, 需要刷新一次歌词
            setCurrentTimeMillis(_currentTimeMillis)
        }
        // 标记已经设置过歌词了
        isSetLyric = true
        updateViews()
    }

    /**
     * 播放进度变化
     */
    open fun setCurrentTimeMillis(_currentTimeMillis: Long) {
        // The position is stored even while lyrics are still loading, so the LyricInfo overload
        // can replay it.
        this._currentTimeMillis = _currentTimeMillis + fixMs
        // 歌词准备好了才能处理（否则可能还在读取歌词
        if (lyricInfo != null) {
            checkIsLyricStarted()
            scrollToCurrentTimeMillis(this._currentTimeMillis)
        }
    }

    /**
     * 检查是否已经开始唱歌词了
     */
    protected fun checkIsLyricStarted() {
        val lineInfo = lyricInfo?.lines?.firstOrNull() ?: return
        // The check is strictly after the first line's start: with a start of 2000, position 2000
        // is not started yet but 2001 is. With no lines, the flag stays unchanged.
        isLyricStarted = this._currentTimeMillis > lineInfo.start
    }

    fun clearLyric() {
        setupLyricUrl("", "")
    }

    private fun resetView() {
        lyricUrl = null
        isSetLyric = false
        isLyricStarted = false
        _currentTimeMillis = 0
        parseLyricJob?.cancel()
        parseLyricJob = null
        // -1 matches no line, so the first computed line always differs and triggers a scroll.
        currentPlayLine = -1

        lyricInfo = null
        updateViews()
        cancelAnimator()
        isSliding = false
        lineCount = 0
    }

    override fun onDetachedFromWindow() {
        // Reattaching needs another setupLyricUrl call, because all lyric state is dropped here.
        resetView()
        super.onDetachedFromWindow()
    }

    companion object {
        const val MAX_SMOOTH_SCROLL_DURATION: Long = 300
    }
}
