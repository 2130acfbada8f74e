/*
 * Shows scrolling lyrics as three rows (previous, current, next), plus a fourth row that fades in
 * from below during a scroll, or a centred hint when there are no lyrics. setupLyricUrl resets
 * state and loads a LyricInfo in AppScope. setCurrentTimeMillis maps the playback position to a
 * line index; when that index differs from the current one, smoothScroll slides every row up one
 * slot. When the slide ends, the new index is committed and updateViews rebinds the texts and
 * clears the transforms. currentPlayLine, isSliding, isSetLyric, lyricInfo and lineCount are
 * shared by these paths, and detaching from the window cancels the load and any running animation.
 */
package com.dorbetia.music.lyric

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.extension.dp
import com.dorbetia.live.extension.dpf
import com.dorbetia.music.impl.R
import com.dorbetia.music.lyric.model.LyricInfo
import kotlinx.coroutines.Job
import kotlin.math.max
import kotlin.math.min

/**
 * 歌词滚动对齐布局
 */
class MusicPlayerLyricView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    companion object {
        //单次到达滚动最大耗时(毫秒)
        private const val MAX_SMOOTH_SCROLL_DURATION = 300L
    }

    /** 当前歌词是否处于滚动状态 */
    private var isSliding = false
    /**
     * The four row views are stacked at top margins 0, 32, 64 and 96 dp, one slot apart; the hint
     * view is centred on its own.
     */
    private val hintTextView = TextView(context)
    private val topTextView = TextView(context)
    private val centerTextView = TextView(context)
    private val bottomTextView = TextView(context)
    private val slidingTextView = TextView(context)

    /**
     * Both colours read the same resource, so the hint and the non-current rows look alike.
     */
    private val hintColor: Int = ContextCompat.getColor(context, R.color.white_tran_05)
    private val defaultColor: Int = ContextCompat.getColor(context, R.color.white_tran_05)
    private val highLightColor: Int = Color.WHITE
    /**
     * Highlight and default are both 18, so the scale ratios in smoothScroll equal 1 and the rows
     * never visibly resize; changing either value turns the scaling on.
     */
    private var hintTextSize: Float = 16F
    private var defaultTextSize: Float = 18F
    private var highLightTextSize: Float = 18F

    //中间行与底部相差高度
    private var bottomToCenterPx = 0F

    //中间行与顶部高度
    private var centerToTopPx = 0F

    //当前播放行
    private var currentPlayLine = 0

    //无歌词提示语
    private val defaultHint = context.getString(R.string.live_music_not_lyric)

    @Volatile
    private var lyricInfo: LyricInfo? = null
    private var animator: ValueAnimator? = null
    private var parseLyricJob: Job? = null
    /**
     * Cached line count used as the loop bound in scrollToCurrentTimeMillis; it is set only after
     * lyricInfo has been assigned.
     */
    private var lineCount = 0
    /**
     * Last position received, already shifted by 300 ms; 0 means no position has arrived since the
     * last reset.
     */
    private var currentTimeMillis = 0L
    /**
     * Gates updateViews: until loading finishes, or an empty URL is given, every row stays hidden,
     * including the hint.
     */
    private var isSetLyric = false


    init {
        initViews()
    }

    private fun initViews() {
        //初始化歌词View
        with(hintTextView) {
            setTextColor(hintColor)
            textSize = hintTextSize
            typeface = TypeFaceHelper.getCurrentTypeface()
            gravity = Gravity.CENTER
            text = defaultHint
            visibility = View.GONE
        }
        // The loop gives these rows two lines each; topTextView is cut back to one line just after
        // it.
        for (view in listOf(topTextView, bottomTextView, slidingTextView)) {
            with(view) {
                setTextColor(defaultColor)
                textSize = defaultTextSize
                typeface = TypeFaceHelper.getCurrentTypeface()
                gravity = Gravity.CENTER
                maxLines = 2
                setLineSpacing(8.dpf, 1f)
                ellipsize = TextUtils.TruncateAt.END
                visibility = View.GONE
            }
        }
        topTextView.maxLines = 1
        // Starts fully transparent; smoothScroll raises alpha with the animation fraction, so the
        // row below the next line fades in.
        slidingTextView.alpha = 0F
        with(centerTextView) {
            setTextColor(highLightColor)
            textSize = highLightTextSize
            typeface = TypeFaceHelper.getCurrentTypeface()
            gravity = Gravity.CENTER
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
            setLineSpacing(8.dpf, 1f)
            visibility = View.GONE
        }

        // These distances equal the 32 dp gap between slot margins, so translating a row by one of
        // them puts it exactly in the slot above.
        bottomToCenterPx = 32.dpf
        centerToTopPx = 32.dpf

        var params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        addView(hintTextView, params)

        params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.TOP//上中下居中
        addView(topTextView, params)

        params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.TOP//上中下居中
        params.topMargin = 32.dp//居中
        addView(centerTextView, params)

        params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.TOP//上中下居中
        params.topMargin = 64.dp//相对于居中下一行
        addView(bottomTextView, params)

        params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.TOP//上中下居中
        params.topMargin = 96.dp//相对于居下一行
        addView(slidingTextView, params)
    }

    /**
     * Always hides every row and clears translationY first, so stale rows from the previous line
     * never remain visible.
     */
    private fun updateViews() {
        //reset
        listOf(
            hintTextView,
            topTextView,
            centerTextView,
            bottomTextView,
            slidingTextView
        ).forEach {
            it.visibility = View.GONE
            it.translationY = 0F
        }
        // Returns with everything hidden while lyrics are not yet set.
        if (!isSetLyric) {
            return
        }
        val info = lyricInfo
        if (info != null && info.lines.isNotEmpty()) {
            //当前播放行不存在，则不显示
            if (currentPlayLine < 0) {
                // currentPlayLine is -1 after resetView, so a loaded lyric stays blank until the
                // first position is mapped to a line.
                return
            }
            //update顶部行
            if (currentPlayLine - 1 >= 0) {
                topTextView.text = info.lines[currentPlayLine - 1].content
                topTextView.visibility = View.VISIBLE
            }
            //update中间行
            if (currentPlayLine < info.lines.size) {
                centerTextView.text = info.lines[currentPlayLine].content
                centerTextView.visibility = View.VISIBLE

                // The listener is registered on this layout, not on the centre row, because the
                // centre row's line count is known only after the next layout pass.
                val listener = object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removes itself after one callback so each updateViews call adjusts the
                        // centre row once.
                        view.removeOnLayoutChangeListener(this)
                        // A wrapped current line takes two slots: the previous row is hidden and
                        // the centre row moves up into the top slot, so the current line keeps its
                        // place relative to the next line.
                        if (centerTextView.lineCount > 1) {
                            topTextView.visibility = View.GONE
                            //对齐中间行
                            centerTextView.translationY = -centerToTopPx
                        } else {
                            centerTextView.translationY = 0F
                        }
                    }
                }
                //添加一个layout改变监听，当中间行重新layout结束后计算中间行的数据
                addOnLayoutChangeListener(listener)
            }
            //update底部行
            if (currentPlayLine + 1 < info.lines.size) {
                bottomTextView.text = info.lines[currentPlayLine + 1].content
                bottomTextView.visibility = View.VISIBLE
            }
            //update底部下一行
            if (isSliding && (currentPlayLine + 2 < info.lines.size)) {
                slidingTextView.text = info.lines[currentPlayLine + 2].content
                slidingTextView.visibility = View.VISIBLE
            }
            return
        }
        //歌词信息为空或不存在歌词，则显示提示信息
        hintTextView.visibility = View.VISIBLE
    }

    /**
     * 平滑滚动指定行
     */
    private fun smoothScroll(toPosition: Int) {
        // Cancelling first drops the old animation's listeners, so its onAnimationEnd never
        // commits a stale target index.
        cancelAnimator()
        val inLyricInfo = lyricInfo ?: return
        isSliding = true
        centerTextView.setTextColor(highLightColor)
        bottomTextView.setTextColor(defaultColor)
        val views: List<View> = listOf(topTextView, bottomTextView, slidingTextView)
        // The duration is LyricViewHelper's value for the jump from currentPlayLine to toPosition,
        // capped at 300 ms. The visual slide always covers one slot, and a longer jump lands when
        // the end callback rebinds the texts.
        animator = ValueAnimator.ofFloat(0F, 1F).also { anim ->
            anim.duration = min(
                LyricViewHelper.getScrollDuration(
                    inLyricInfo,
                    currentPlayLine,//当前播放行
                    toPosition//滚动到指定行
                ),
                //防止向下滚动超过N行后，滚动耗时过多
                MAX_SMOOTH_SCROLL_DURATION
            )
            // Every transform is a linear function of fraction, running from 0 to 1; at 0 the rows
            // sit in their slots, at 1 each has moved one slot up.
            anim.addUpdateListener {
                val fraction: Float = it.animatedValue as Float

                //缩放
                centerTextView.scaleX =
                    1 - (1 - (defaultTextSize / highLightTextSize)) * fraction
                centerTextView.scaleY =
                    1 - (1 - (defaultTextSize / highLightTextSize)) * fraction
                bottomTextView.scaleX =
                    1 + ((highLightTextSize / defaultTextSize) - 1) * fraction
                bottomTextView.scaleY =
                    1 + ((highLightTextSize / defaultTextSize) - 1) * fraction
                //颜色渐变
                centerTextView.setTextColor(
                    argbEvaluator.evaluate(
                        fraction,
                        highLightColor,
                        defaultColor
                    ) as Int
                )
                bottomTextView.setTextColor(
                    argbEvaluator.evaluate(
                        fraction,
                        defaultColor,
                        highLightColor
                    ) as Int
                )

                //上移
                for (view in views) {
                    view.translationY = -bottomToCenterPx * fraction
                }
                centerTextView.translationY = -centerToTopPx * fraction
                // A wrapped centre row already rests at -32 dp, so it travels from -32 dp to -64
                // dp instead of from 0.
                if (centerTextView.lineCount > 1) {//如果中间行是两行，则整体上移 centerToTop
                    centerTextView.translationY = (-centerToTopPx) + (-centerToTopPx) * fraction
                }
                // A wrapped next line needs two slots to reach the top position, so it rises 64 dp
                // in total, and the centre row is pushed the same distance. Example: centre on one
                // line, fraction 0.5 gives both rows -32 dp.
                if (bottomTextView.lineCount > 1) {
                    val second = (centerTextView.lineCount > 1)
                    bottomTextView.translationY =
                        (-bottomToCenterPx - centerToTopPx) * fraction
                    //当底部行是两行时，中间行随之上移
                    centerTextView.translationY =
                        (if (second) (-centerToTopPx) else 0F) + (-bottomToCenterPx - centerToTopPx) * fraction
                }


                //滚动新的一行（底部下一行->底部行）
                slidingTextView.alpha = fraction
            }
            // cancelAnimator removes this listener before cancelling, so only an animation that
            // finishes normally reaches onAnimationEnd.
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    isSliding = false
                    // Only a real index change commits. Scale, translation, alpha and colours are
                    // restored to rest values before updateViews rebinds the texts one line
                    // further on.
                    if (currentPlayLine != toPosition) {
                        //恢复布局
                        currentPlayLine = toPosition
                        centerTextView.scaleX = 1F
                        centerTextView.scaleY = 1F
                        bottomTextView.scaleX = 1F
                        bottomTextView.scaleY = 1F
                        for (view in views) {
                            view.translationY = 0F
                        }
                        if (centerTextView.lineCount > 1) {
                            centerTextView.translationY = -centerToTopPx
                        } else {
                            centerTextView.translationY = 0F
                        }

                        slidingTextView.alpha = 0F
                        centerTextView.setTextColor(highLightColor)
                        bottomTextView.setTextColor(defaultColor)
                        updateViews()//update布局数据
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                // Rebinding at start fills the fourth row, because isSliding is already true, and
                // clears any leftover offsets before the first frame.
                override fun onAnimationStart(animation: Animator) {
                    updateViews()//update布局数据
                }
            })
            anim.start()
        }
    }

    private val argbEvaluator by lazy(LazyThreadSafetyMode.NONE) { ArgbEvaluator() }

    /**
     * Update and end listeners are removed before cancel(), because cancel() on a ValueAnimator
     * still dispatches onAnimationEnd.
     */
    private fun cancelAnimator() {
        animator ?: return
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }

    /**
     * 是否可以滚动，歌词信息是否存在，是否存在多行歌词
     */
    private fun isScrollable(): Boolean {
        // True only when lyricInfo exists and has at least one line.
        return lyricInfo?.lines?.isNullOrEmpty() == false
    }

    /**
     * 滚动到当前指定时间戳行的歌词，若未精确则平滑滚动
     * 根据时间戳计算当前播放行
     */
    private fun scrollToCurrentTimeMillis(currentPosition: Long) {
        // Stays 0 when there are no lines.
        var toPosition = 0
        if (isScrollable()) {//当前歌词是否可以滚动，歌词信息是否存在，是否存在多行歌词
            // Finds the first line starting after the position and takes the line before it.
            // Example: starts 0, 5000, 9000 with position 6000 gives index 1; position 12000 never
            // breaks and gives the last index, 2; position -1 gives max(0, -1) = 0.
            for (index in 0 until lineCount) {
                val info = lyricInfo?.lines?.get(index)
                if (info != null && info.start > currentPosition) {
                    toPosition = max(0, index - 1)
                    break
                }
                if (index == lineCount - 1) {
                    //若全部行的start都比当前播放位置小，则滚动到末尾
                    toPosition = lineCount - 1
                }
            }
        }
        //若当前播放行和指定播放行不一致，则进行滚动
        //当前正在滚动，则忽略此次滚动
        if (currentPlayLine != toPosition && !isSliding) {
            //平滑滚动到指定行
            smoothScroll(toPosition)
        }
    }

    /**
     * Any previous lyric, load and animation are discarded first, so a new URL always starts from
     * a blank view.
     */
    fun setupLyricUrl(url: String) {
        resetView()
        //提示信息在更新View时显示

        if (url.isEmpty()) {
            // With an empty URL, lyricInfo stays null, so updateViews shows only the hint.
            isSetLyric = true
            updateViews()
            return
        }

        // The stored position is replayed only after lineCount is set, because the search loop
        // depends on it; isSetLyric is set last, and updateViews then shows either the lines or,
        // if the list is empty, the hint.
        parseLyricJob = AppScope.launch {
            lyricInfo = LyricViewHelper.getLyricInfo(url)
            lineCount = lyricInfo?.lines?.size ?: 0
            if (currentTimeMillis > 0) {
                scrollToCurrentTimeMillis(currentTimeMillis)
            }
            isSetLyric = true
            updateViews()//更新歌词显示状态
        }
    }

    fun setCurrentTimeMillis(current: Long) {
        // The stored position is 300 ms ahead of the reported one, so a line becomes current
        // slightly before its start time; the coroutine in setupLyricUrl replays this
        // already-shifted value through scrollToCurrentTimeMillis, so it is not shifted again.
        this.currentTimeMillis = current + 300
        // Positions that arrive before loading finishes are only stored, then replayed by the
        // coroutine in setupLyricUrl.
        if (lyricInfo != null) {
            scrollToCurrentTimeMillis(this.currentTimeMillis)
        }
    }

    /**
     * Order matters: isSetLyric is cleared before updateViews so every row is hidden. Because
     * cancelAnimator removes the end listener, isSliding would stay true without the reset that
     * follows it.
     */
    private fun resetView() {
        isSetLyric = false
        currentTimeMillis = 0
        parseLyricJob?.cancel()
        parseLyricJob = null
        // -1 marks that no line is current, so the first mapped position, even index 0, differs
        // from it and starts a scroll.
        currentPlayLine = -1
        lyricInfo = null
        updateViews()//更新歌词显示状态
        cancelAnimator()
        isSliding = false
        lineCount = 0
    }

    /**
     * Cancels the load and any running animation; lyrics must be set again after the view is
     * reattached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resetView()
    }

}
