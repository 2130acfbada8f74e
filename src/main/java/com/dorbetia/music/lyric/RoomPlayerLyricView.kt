/*
 * Shows a live room's scrolling lyrics as five stacked text views: a hint for empty lyrics, the
 * previous line, the highlighted current line, the next line, and a line that slides in during
 * transitions. setup stores the mode, then builds the views, so it must be called before anything
 * touches them. updateViews fills and positions the views from currentPlayLine. smoothScroll
 * animates one step: the current line shrinks, fades and rises, the next line grows into
 * highlight, and then currentPlayLine moves and the views are rebuilt. Layout-change listeners
 * keep each view's scale pivot tied to its width, mode and layout direction.
 */
package com.dorbetia.music.lyric

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.doOnNextLayout
import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.dpf
import com.dorbetia.base.ext.isRtl
import com.dorbetia.comm.toColorOrWhite
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.music.lyric.widget.LrcShadowFontTextView
import com.dorbetia.music.lyric.widget.LrcStrokeTextView
import com.dorbetia.music.lyric.widget.RoomMusicTextShadowHelper
import com.dorbetia.sawa.base.extension.getParentView
import kotlin.math.ceil
import kotlin.math.min

/**
 * 直播间的歌词View
 */
class RoomPlayerLyricView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbsLyricLayoutView(context, attrs) {

    /**
     * The five views are only assigned in initViews, so touching any of them before setup throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var hintTextView: LrcShadowFontTextView
    override lateinit var topTextView: LrcShadowFontTextView
    override lateinit var centerTextView: LrcStrokeTextView
    override lateinit var bottomTextView: LrcStrokeTextView
    override lateinit var slidingTextView: LrcShadowFontTextView

    /**
     * Added to the playback time in setCurrentTimeMillis before comparing with firstStartMs; zero
     * means no offset.
     */
    override val fixMs: Long = 0

    override val autoInit = false

    /**
     * mode is assigned before initViews because initViews reads it for gravity and for the pivot
     * listeners; calling this again adds a second set of views.
     */
    fun setup(mode: LyricMode) {
        this.mode = mode
        initViews(context)
    }

    private var mode = LyricMode.VIDEO

    override fun initViews(context: Context) {
        hintColor = Color.WHITE
        defaultColor = Color.WHITE
        // Scale factors in smoothScroll come from these sizes: 14/18 ≈ 0.778 shrinks the old
        // current line, and 18/14 ≈ 1.286 grows the next one.
        highLightColor = "#734EFF".toColorOrWhite()

        hintTextSize = 16f
        defaultTextSize = 14f
        highLightTextSize = 18f
        val shadow2DxRtl = (if (isRtl()) -1 else 1).dpf
        L.d(TAG, "initViews: isRtl()=${isRtl()}, shadowDxRtl=${shadow2DxRtl}")

        hintTextView = LrcShadowFontTextView(context)
        topTextView = LrcShadowFontTextView(context)
        centerTextView = LrcStrokeTextView(context)
        centerTextView.borderColor = Color.WHITE
        centerTextView.borderWidth = BORDER_WIDTH
        centerTextView.setTextColor(highLightColor)
        bottomTextView = LrcStrokeTextView(context)
        bottomTextView.borderColor = Color.WHITE
        bottomTextView.borderWidth = BORDER_WIDTH
        bottomTextView.fraction = 0f
        slidingTextView = LrcShadowFontTextView(context)
        RoomMusicTextShadowHelper.setShadowLayer(slidingTextView)

        // KTV mode centres text; any other mode aligns it to the start edge.
        val center = if (mode == LyricMode.KTV) {
            Gravity.CENTER
        } else {
            Gravity.START or Gravity.CENTER_VERTICAL
        }
        val top = if (mode == LyricMode.KTV) {
            Gravity.CENTER_HORIZONTAL or Gravity.TOP
        } else {
            Gravity.START or Gravity.TOP
        }

        hintTextView.apply {
            setTextColor(hintColor)
            setTextSize(hintTextSize)
            typeface = TypeFaceHelper.currentTypeface
            gravity = center
            text = defaultHint
            visibility = View.GONE
            RoomMusicTextShadowHelper.setShadowLayer(this)
        }
        listOf(topTextView, bottomTextView, slidingTextView).forEach { fontTextView ->
            fontTextView.apply {
                setTextColor(defaultColor)
                setTextSize(defaultTextSize)
                typeface = TypeFaceHelper.currentTypeface
                gravity = top
                maxLines = 2
                setLineSpacing(0f, 1f)
                ellipsize = TextUtils.TruncateAt.END
                visibility = View.GONE
            }
        }
        centerTextView.apply {
            setTextColor(highLightColor)
            setTextSize(highLightTextSize)
            typeface = TypeFaceHelper.currentTypeface
            gravity = top
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
            setLineSpacing(0f, 1f)
            visibility = View.GONE
        }

        // Pivots are only recomputed when width or horizontal position changes, so the scale
        // animations grow and shrink about the right anchor.
        centerTextView.addOnLayoutChangeListener(OnLayoutChange2SetPivotListener("centerTextView", mode))
        bottomTextView.addOnLayoutChangeListener(OnLayoutChange2SetPivotListener("bottomTextView", mode))
        slidingTextView.addOnLayoutChangeListener(OnLayoutChange2SetPivotListener("slidingTextView", mode))
        // When the two sizes differ, the next line's pivot and horizontal offset are reset after
        // the current line first gets a real width.
        if (defaultTextSize != highLightTextSize) { // 有缩放处理，则需要重置
            centerTextView.doOnNextLayout {
                if (it.getWidth() > 0) {
                    L.d(TAG, "centerTextView.doOnNextLayout: v.width=${it.getWidth()}")
                    bottomTextView.post {
                        bottomTextView.pivotX = 0f
                        bottomTextView.translationX = 0f
                    }
                }
            }
        }
        topTextView.maxLines = 2
        slidingTextView.alpha = 0f

        // 采用固定的位移
        bottomToCenterPx = 28.dpf
        centerToTopPx = 32.dpf

        var layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        addView(hintTextView, layoutParams)

        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = top
        addView(topTextView, layoutParams)

        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = top
        // The current line sits 32dp below the previous one, which matches centerToTopPx, so it
        // lands in the top slot when it rises.
        layoutParams.topMargin = 32.dp
        addView(centerTextView, layoutParams)

        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = top
        // Mixes an Int pixel value with a float one; at density 3 this is 96 + 84 = 180px.
        layoutParams.topMargin = (32.dp + bottomToCenterPx).toInt()
        addView(bottomTextView, layoutParams)

        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = top
        // The sliding line sits one more bottomToCenterPx below the next line, so a full-progress
        // upward shift puts it in the next line's slot.
        layoutParams.topMargin = (32.dp + bottomToCenterPx + bottomToCenterPx).toInt()
        addView(slidingTextView, layoutParams)
    }

    /**
     * Every view is hidden and untranslated first, so a line only shows if its index exists in the
     * lyric list.
     */
    override fun updateViews() {
        listOf(
            hintTextView, topTextView, centerTextView, bottomTextView, slidingTextView
        ).forEach { fontTextView: FontTextView ->
            fontTextView.apply {
                visibility = View.GONE
                translationY = 0f
            }
        }
        // Before lyrics are set, nothing is shown, not even the hint.
        if (!isSetLyric) {
            return
        }
        val lyricInfo = lyricInfo
        if (lyricInfo == null || lyricInfo.lines.isEmpty()) {
            //空歌词
            hintTextView.visibility = View.VISIBLE
            return
        }
        if (currentPlayLine < 0) {
            return
        }
        // With 5 lines and currentPlayLine 5, the previous line (index 4) still shows but the
        // current and next lines do not; at 6 or more nothing shows.
        if (currentPlayLine - 1 >= lyricInfo.lines.size) {
            return
        }
        if (currentPlayLine - 1 >= 0) {
            topTextView.apply {
                text = lyricInfo.lines[currentPlayLine - 1].content
                visibility = View.VISIBLE
            }
        }
        var measureTextLineCount = -1
        if (currentPlayLine < lyricInfo.lines.size) {
            val text = lyricInfo.lines[currentPlayLine].content
            centerTextView.apply {
                this.text = text
                L.d(TAG, "updateViews: centerTextView.lineCount=$lineCount, text=$text")
                // Before the first layout lineCount is not reliable, so the line count is
                // estimated from the text's pixel width.
                if (width == 0) {
                    measureTextLineCount = measureTextLineCount(this, text)
                    L.d(TAG, "updateViews: measureTextLineCount=$measureTextLineCount")
                }
                visibility = View.VISIBLE
            }
            // Registered on this layout, not on centerTextView; it removes itself after the next
            // layout and clears any translation left on the current line.
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    removeOnLayoutChangeListener(this)
                    centerTextView.translationY = 0f
                }
            })
            centerTextView.alpha = 1f
        }
        if (currentPlayLine + 1 < lyricInfo.lines.size) {
            bottomTextView.apply {
                text = lyricInfo.lines[currentPlayLine + 1].content
                visibility = View.VISIBLE
                fraction = 0f
            }

        }
        // The line after next only shows while a scroll runs, so it can slide in beneath the next
        // line.
        if (isSliding && currentPlayLine + 2 < lyricInfo.lines.size) {
            slidingTextView.apply {
                text = lyricInfo.lines[currentPlayLine + 2].content
                visibility = View.VISIBLE
            }
        }
        // A wrapped current line would overlap the next line, so the next line is pushed down by
        // highLightTextSize taken as dp (18dp).
        if (centerTextView.lineCount > 1 || measureTextLineCount > 1) {
            bottomTextView.translationY = highLightTextSize.dpf
            L.d(
                TAG,
                "updateViews: bottom, centerTextView.lineCount > 1, bottomTextView.translationY=${bottomTextView.translationY}"
            )
        }
        // Likewise, a wrapped next line pushes the sliding line down by 14dp.
        if (bottomTextView.lineCount > 1) {
            slidingTextView.translationY = defaultTextSize.dpf
            L.d(
                TAG,
                "updateViews: sliding, bottomTextView.lineCount > 1, slidingTextView.translationY=${slidingTextView.translationY}"
            )
        }
    }

    /**
     * Estimates wrapped lines as text width divided by parent width, rounded up: 500px of text in
     * a 300px parent gives ceil(1.67) = 2. A parent that is also zero wide falls back to
     * lineCount.
     */
    private fun measureTextLineCount(textView: TextView, text: String): Int {
        if (textView.width == 0) {
            val measureText = textView.paint.measureText(text)
            L.d(
                TAG,
                "measureTextLineCount: text=$text, measureText=$measureText, parentView.width=${textView.getParentView().width}"
            )
            if (textView.getParentView().width == 0) {
                return textView.lineCount
            }
            return ceil(measureText / textView.getParentView().width).toInt()
        }
        return textView.lineCount
    }

    /**
     * At the first tick past the first line's start time, while not scrolling, the current line
     * gets highlight styling: highlight colour, white border and no shadow. The base class then
     * handles the time.
     */
    override fun setCurrentTimeMillis(current: Long) {
        val firstStartMs = lyricInfo?.firstStartMs
        if (firstStartMs != null && !isLyricStarted && fixMs + current > firstStartMs && !isSliding) {
            L.i("LyricView") {
                "setCurrentTimeMillis, 开始显示歌词，firstStartMs=${firstStartMs}, current=${current}"
            }
            centerTextView.setTextColor(highLightColor)
            centerTextView.borderWidth = BORDER_WIDTH
            RoomMusicTextShadowHelper.clearShadowLayer(centerTextView)
        }
        super.setCurrentTimeMillis(current)
    }

    override fun smoothScroll(toPosition: Int) {
        // Cancels any running scroll first, so two transitions never run over each other.
        cancelAnimator()
        val lyricInfo = lyricInfo ?: return
        isSliding = true
        centerTextView.setTextColor(highLightColor)
        bottomTextView.setTextColor(defaultColor)
        val views = listOf(topTextView, bottomTextView, slidingTextView)
        val animator = ValueAnimator.ofFloat(0f, 1f)
        // The duration is capped at 300ms however long the helper suggests.
        animator.duration = min(
            LyricViewHelper.getScrollDuration(
                lyricInfo, currentPlayLine, toPosition
            ), 300
        )
        // progress runs 0→1. The current line scales 1→0.778, rises centerToTopPx and fades out.
        // The next line scales 1→1.286 and shifts its colour from default to highlight. Previous,
        // next and sliding lines all rise by bottomToCenterPx × progress.
        animator.addUpdateListener {
            val progress = it.animatedValue as Float
            centerTextView.scaleX = 1f - ((1f - defaultTextSize / highLightTextSize) * progress)
            centerTextView.scaleY = 1f - ((1f - defaultTextSize / highLightTextSize) * progress)
            bottomTextView.scaleX = 1f + ((highLightTextSize / defaultTextSize - 1f) * progress)
            bottomTextView.scaleY = 1f + ((highLightTextSize / defaultTextSize - 1f) * progress)
            bottomTextView.fraction = progress
            centerTextView.setTextColor(
                argbEvaluator.evaluate(
                    progress, highLightColor, defaultColor
                ) as Int
            )
            bottomTextView.setTextColor(
                argbEvaluator.evaluate(
                    progress, defaultColor, highLightColor
                ) as Int
            )
            val verticalDistance = -bottomToCenterPx * progress
            for (view in views) {
                view.translationY = verticalDistance
            }
            // When the current line wraps, the next line's 18dp extra offset shrinks to zero as it
            // rises, so it closes the gap the wrapped line left.
            if (centerTextView.lineCount > 1) {
                topTextView.translationY = verticalDistance
                bottomTextView.translationY =
                    verticalDistance + highLightTextSize.dpf * (1 - progress)
            }
            if (bottomTextView.lineCount > 1) {
                slidingTextView.translationY =
                    verticalDistance + highLightTextSize.dpf
            }
            centerTextView.translationY = (-centerToTopPx) * progress
            centerTextView.alpha = 1f - progress
            slidingTextView.alpha = progress
        }
        animator.addListener(object : Animator.AnimatorListener {
            // isSliding is already true here, so this rebuild also shows the line after next in
            // slidingTextView.
            override fun onAnimationStart(animator: Animator) {
                L.d(TAG, "smoothScroll: animator.onStart")
                updateViews()
            }

            override fun onAnimationEnd(animator: Animator) {
                L.d(TAG, "smoothScroll: animator.onEnd, toPosition=$toPosition")
                isSliding = false
                // When the position is already toPosition, nothing below runs and only isSliding
                // is cleared.
                if (currentPlayLine != toPosition) {
                    // Scales, translations and the sliding line's alpha go back to rest before the
                    // rebuild, because updateViews then shows the new lines in the same views at
                    // their layout positions.
                    currentPlayLine = toPosition
                    centerTextView.scaleX = 1f
                    centerTextView.scaleY = 1f
                    bottomTextView.scaleX = 1f
                    bottomTextView.scaleY = 1f
                    bottomTextView.fraction = 1f
                    for (view in views) {
                        view.translationY = 0f
                    }
                    if (centerTextView.lineCount > 1) {
                    }
                    centerTextView.translationY = 0f
                    slidingTextView.alpha = 0f
                    // Before lyrics have started, the new current line keeps the default look:
                    // default colour, no border and a shadow. After that it gets the highlight
                    // look.
                    if (isLyricStarted) {
                        centerTextView.setTextColor(highLightColor)
                        centerTextView.borderWidth = BORDER_WIDTH
                        RoomMusicTextShadowHelper.clearShadowLayer(centerTextView)
                    } else {
                        centerTextView.setTextColor(defaultColor)
                        centerTextView.borderWidth = 0
                        RoomMusicTextShadowHelper.setShadowLayer(centerTextView)
                    }
                    bottomTextView.setTextColor(defaultColor)

                    updateViews()
                    // The previous line stays hidden after a scroll even though updateViews just
                    // made it visible.
                    topTextView.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        animator.start()
        this.animator = animator
    }

    // 布局宽度变化时按模式和布局方向重新设置缩放中心
    private class OnLayoutChange2SetPivotListener(val name: String, val mode: LyricMode) :
        View.OnLayoutChangeListener {
        companion object {
            private const val TAG = "RoomPlayerLyricView-OnLayoutChange"
        }

        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            if (right != oldRight || left != oldLeft) {
                v.pivotY = 0f
                // Example at density 3 for a 300px-wide view: KTV gives pivotX 150; otherwise LTR
                // gives 0 + 72 = 72 and RTL gives 300 + 72 = 372. pivotY 0 scales from the top
                // edge.
                v.pivotX = when (mode) {
                    LyricMode.KTV -> (right - left).toFloat() / 2
                    else -> (if (v.isRtl()) (right - left).toFloat() else 0f) + 24.dp
                }
                L.d(
                    TAG, "onLayoutChange: ${name}, v.isRtl()=${v.isRtl()}, left=${oldLeft} -> ${left}, right=${oldRight} -> $right, v.pivotX=${v.pivotX}"
                )
            }
        }
    }

    companion object {
        /**
         * A pixel value derived from 1dp, used for the border on the current and next lines and
         * restored whenever highlight styling is applied.
         */
        private val BORDER_WIDTH = 1.dp
    }

}
