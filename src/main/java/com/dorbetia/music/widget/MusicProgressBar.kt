/*
 * Horizontal progress bar with a draggable thumb for music playback, built from a bound layout
 * that holds the bar and a thumb view. Both setData and drag updates set the bar's max and
 * progress, move the thumb by its start margin, and then report through OnProgressChangeListener,
 * where isFromDrag tells the two apart. Touch handling works only after setDragEnable. A quick
 * press that moves no further than the touch slop jumps to the tapped spot. A move past the slop
 * starts a drag: the bar thickens, onStartDrag fires once, progress updates on every move, and
 * onEndDrag fires on release or cancel.
 */
package com.dorbetia.music.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

import com.dorbetia.android.utils.ZpScreenUtils
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.music.impl.databinding.ViewMusicProgressBarBinding
import com.dorbetia.sawa.base.extension.toVisible

import kotlin.math.abs

class MusicProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = 0) :
    FrameLayout(context, attrs, style) {
    val binding = ViewMusicProgressBarBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * X of the ACTION_DOWN; each move measures its offset from here, not from the previous move,
     * so drag progress is always computed against downProgress.
     */
    private var downX = -1f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downTime = 0L
    private val tapTimeout = ViewConfiguration.getTapTimeout()
    /**
     * Bar progress captured at ACTION_DOWN, the base that drag offsets are added to or subtracted
     * from.
     */
    private var downProgress = 0f
    private var enabledDrag = false
    /**
     * Stays true until a move passes touchSlop; together with downTime and tapTimeout it decides
     * whether ACTION_UP is a tap.
     */
    private var isClick = false
    private var isFirstMove = true //是否是拖动开始的第一个move
    private var listener: OnProgressChangeListener? = null
    fun setListener(listener: OnProgressChangeListener) {
        this.listener = listener
    }

    /**
     * The thumb margin is the progress fraction of the screen width less 48dp. For example, max
     * 200 and progress 50 on a 1080px screen at density 3 (48dp = 144px) give 0.25 × 936 = 234px.
     * Pass onlyUpdateView true to redraw without a listener callback.
     */
    fun setData(max: Float, progress: Float, onlyUpdateView: Boolean = false) {
        binding.myProgressBar.setMax(max)
        binding.myProgressBar.setProgress(progress)
        measure(0, 0)
        val marginStart = progress / max * (ZpScreenUtils.getScreenWidth() - 48.getDp())
        (binding.viewPoint.layoutParams as MarginLayoutParams).apply {
            setMarginStart(marginStart.toInt())
            binding.viewPoint.layoutParams = this
        }
        if (!onlyUpdateView) listener?.onProgressChange(max, progress, false)
    }

    /**
     * Same layout update as setData, but it always notifies with isFromDrag true; only the move
     * branch of onTouchEvent calls it.
     */
    private fun setDataFromDrag(max: Float, progress: Float) {
        binding.myProgressBar.setMax(max)
        binding.myProgressBar.setProgress(progress)
        measure(0, 0)
        val marginStart = progress / max * (ZpScreenUtils.getScreenWidth() - 48.getDp())
        (binding.viewPoint.layoutParams as MarginLayoutParams).apply {
            setMarginStart(marginStart.toInt())
            binding.viewPoint.layoutParams = this
        }
        listener?.onProgressChange(max, progress, true)
    }

    /**
     * Turns on touch handling and shows the thumb; nothing in this class turns dragging back off.
     */
    fun setDragEnable() {
        enabledDrag = true
        binding.viewPoint.toVisible()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // Asks ancestors not to intercept this gesture, so a scrolling parent does not take
            // over horizontal drags; the event itself is still not intercepted here.
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false on the down event means no later events of the gesture arrive while
        // dragging is off.
        if (!enabledDrag) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downTime = System.currentTimeMillis()
                isClick = true
                downProgress = binding.myProgressBar.progress
            }
            MotionEvent.ACTION_UP -> {
                // A press counts as a tap only if no move passed the slop and it ended within
                // tapTimeout; a slower press goes to the drag-end branch even if it never moved.
                if (isClick && System.currentTimeMillis() - downTime < tapTimeout) {
                    //单击
                    val touchX = if (GlobalDirectionUtil.isRtl()) measuredWidth - event.x else event.x
                    // For example, measuredWidth 900, touch at x=300 and max 180 give progress 60;
                    // in RTL the x is mirrored first so the bar's start is on the right.
                    val location = touchX / measuredWidth * binding.myProgressBar.max
                    // Goes through setData, so a tap reports onProgressChange with isFromDrag
                    // false and fires neither onStartDrag nor onEndDrag.
                    setData(binding.myProgressBar.max, location)
                } else {
                    changeStyle(false)
                    listener?.onEndDrag(binding.myProgressBar.progress)
                }
                isFirstMove = true
            }
            MotionEvent.ACTION_CANCEL -> {
                // Only a gesture that already fired onStartDrag gets the matching onEndDrag and
                // style reset.
                if (!isFirstMove) {
                    changeStyle(false)
                    listener?.onEndDrag(binding.myProgressBar.progress)
                }
                isFirstMove = true
            }
            MotionEvent.ACTION_MOVE -> {
                // The sign makes a move toward the bar's end give a negative distance in both
                // layout directions, and the subtraction below turns that into more progress.
                val distance = if (GlobalDirectionUtil.isRtl()){
                    event.x - downX
                } else {
                    downX - event.x
                }
                if (abs(distance) > touchSlop) {
                    isClick = false
                    changeStyle(true)
                    // For example, LTR with downX 400, x 490, width 900 and max 180: distance is
                    // -90 and newProgress is -18, so downProgress 60 becomes 78, which is then
                    // clamped to 0..max.
                    val newProgress = distance / measuredWidth * binding.myProgressBar.max
                    var tempProgress = downProgress - newProgress
                    if (tempProgress <= 0) tempProgress = 0f
                    if (tempProgress >= binding.myProgressBar.max) tempProgress = binding.myProgressBar.max
                    // onStartDrag fires once per gesture; isFirstMove is reset on UP and CANCEL.
                    if (isFirstMove) {
                        listener?.onStartDrag(tempProgress)
                        isFirstMove = false
                    }
                    setDataFromDrag(binding.myProgressBar.max, tempProgress)
                }
            }
        }
        return true
    }

    /**
     * The dragging state uses a 12dp thumb and a 6dp bar, the normal state an 8dp thumb and a 2dp
     * bar. The early return skips resetting layout params on every move once the bar's laid-out
     * height is already 6dp.
     */
    private fun changeStyle(isDragging: Boolean) {
        if (isDragging) {
            if (binding.myProgressBar.height == 6.getDp()) return
            binding.viewPoint.layoutParams = (binding.viewPoint.layoutParams as FrameLayout.LayoutParams).apply {
                height = 12.getDp()
                width = 12.getDp()
            }
            binding.myProgressBar.layoutParams = (binding.myProgressBar.layoutParams as FrameLayout.LayoutParams).apply {
                height = 6.getDp()
            }
        } else {
            binding.viewPoint.layoutParams = (binding.viewPoint.layoutParams as FrameLayout.LayoutParams).apply {
                height = 8.getDp()
                width = 8.getDp()
            }
            binding.myProgressBar.layoutParams = (binding.myProgressBar.layoutParams as FrameLayout.LayoutParams).apply {
                height = 2.getDp()
            }
        }
    }

    interface OnProgressChangeListener {
        /**
         * @param isFromDrag true 来自拖动  false 来自setData()方法
         */
        fun onProgressChange(max: Float, progress: Float, isFromDrag: Boolean)

        /**
         * 拖动事件结束
         */
        fun onEndDrag(progress: Float)

        /**
         * 拖动事件开始
         */
        fun onStartDrag(progress: Float)
    }
}
