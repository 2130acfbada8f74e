/*
 * Makes a TextView's text selectable after a long press: the long-press handler registers scroll,
 * pre-draw, attach and root-touch listeners, selects the whole text with a BackgroundColorSpan,
 * and shows two draggable cursor handles plus a floating copy/select-all popup. Both handles and
 * the popup read and write the shared mSelectionInfo, and selectText keeps it and the highlight
 * span in step. Dragging a handle turns the finger position into a text offset through
 * getHysteresisOffset and swaps start/end roles when the handles cross. The popup places itself
 * above or below the selection, and when it is dismissed it schedules a delayed reset unless it is
 * shown or dragged again in the meantime. reset hides everything and drops the highlight; destroy
 * also unregisters the listeners and runs when the view detaches.
 */
package com.dorbetia.weibo.dialog.copy

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.library.R
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.blankj.utilcode.util.ClipboardUtils
import com.dorbetia.live.base.utils.getScreenHeight
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.sawa.base.extension.findActivity
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.blankj.utilcode.util.BarUtils

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 可复制TextView helper类
 */
class CopyTextHelper(val mTextView: TextView,  mSelectedColor: Int = Color.parseColor("#33734eff")) {
    private val TAG = "CopyTextHelper"
    /**
     * Shared selection state: selectText keeps mStart <= mEnd, and both the handles and the popup
     * position themselves from these offsets.
     */
    private val mSelectionInfo = SelectionInfo()
    /**
     * Set when a URL tap was handed to urlClickListener, so that the TextView click listener
     * firing for the same tap skips its reset once.
     */
    private var usedClickListener = false
    private var urlClickListener: UrlClickListener? = null
    private var mSelectedColor: Int = mSelectedColor
    /**
     * Color of the current mSpan, so selectText can notice a change made through setSelectedColor
     * and build a new span.
     */
    private var mSpanColor: Int = mSelectedColor
    /**
     * Read only in the CursorHandle init block, so the handle color is fixed when each handle is
     * first created.
     */
    private var mCursorHandleColor: Int = getColorGlobal(R.color.live_main_color) // 游标颜色
    /**
     * Used as the diameter of the handle circle and as the handle's width and height.
     */
    private val mCursorHandleSize: Int = getDp(7) // 游标宽度
    private var isHideWhenScroll = false
    /**
     * True while nothing is shown; mShowSelectViewRunnable checks it so that a delayed re-show
     * after a reset does nothing.
     */
    private var isHide = true

    private var mStartHandle: CursorHandle? = null
    private var mEndHandle: CursorHandle? = null
    private var mOperateWindow: OperateWindow? = null

    private var mSpannable: Spannable? = null
    /**
     * Window x of the TextView, captured once in the pre-draw listener while still 0 and
     * subtracted from raw touch x during a handle drag.
     */
    private var mTextViewMarginStart = 0
    private var mOnScrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null
    /**
     * The single highlight span, kept so resetSelectionInfo can remove it from mSpannable.
     */
    private var mSpan: BackgroundColorSpan? = null

    init {
        // Re-setting the text as SPANNABLE lets showAllView cast mTextView.text to Spannable and
        // attach the highlight span.
        mTextView.setText(mTextView.text, TextView.BufferType.SPANNABLE)
        // A plain tap clears the selection, except for the tap that was just dispatched as a URL
        // click.
        mTextView.setOnClickListener{
            if (usedClickListener) {
                usedClickListener = false
            } else {
                reset()
            }
        }
        mTextView.setOnLongClickListener {
            // Each listener is removed before being added, so repeated long presses never register
            // it twice.
            mTextView.removeOnAttachStateChangeListener(mOnAttachListener)
            mTextView.addOnAttachStateChangeListener(mOnAttachListener)
            //滚动隐藏
            mTextView.viewTreeObserver.removeOnPreDrawListener(mOnPreDrawListener)
            mTextView.viewTreeObserver.addOnPreDrawListener(mOnPreDrawListener)
            // The first touch anywhere on the root view resets the selection and unregisters
            // itself; returning false lets that touch still reach its normal target.
            mTextView.rootView.setOnTouchListener { v, event -> //初始化与重置
                reset()
                mTextView.rootView.setOnTouchListener(null)
                false
            }

            // The previous scroll listener is removed by reference before a new instance replaces
            // it.
            mTextView.viewTreeObserver.removeOnScrollChangedListener(mOnScrollChangedListener)
            mOnScrollChangedListener =  ViewTreeObserver.OnScrollChangedListener{  //父View滚动弹窗消失
                reset()
            }
            mTextView.viewTreeObserver.addOnScrollChangedListener(mOnScrollChangedListener)
            if (mOperateWindow == null) {
                mOperateWindow = OperateWindow(mTextView.context)
            }
            showAllView()
            // Consuming the long press keeps the TextView from also delivering a click.
            return@setOnLongClickListener true
        }
    }

    /**
     * The new selection color is picked up on the next selectText call; the cursor color only
     * affects handles created afterwards.
     */
    fun setSelectedColor(selectedColor: Int, cursorColor: Int) {
        this.mSelectedColor = selectedColor
        this.mCursorHandleColor = cursorColor
    }

    /**
     * Hides all views and then drops the highlight and the copied text; mStart and mEnd in
     * mSelectionInfo are left as they were.
     */
    fun reset() {
        hideSelectView()
        resetSelectionInfo()
    }

    /** 组件销毁时调用 */
    fun destroy() {
        // Listeners are unregistered before reset, then the handles and popup are dropped so the
        // next long press builds them anew.
        mTextView.viewTreeObserver.removeOnScrollChangedListener(mOnScrollChangedListener)
        mTextView.viewTreeObserver.removeOnPreDrawListener(mOnPreDrawListener)
        mTextView.removeOnAttachStateChangeListener(mOnAttachListener)
        mTextView.rootView.setOnTouchListener(null)
        reset()
        mStartHandle = null
        mEndHandle = null
        mOperateWindow = null
        CopyTextManager.hide(this)
    }

    /**
     * Uses !! on both handles, so a long press (showAllView) must have created them first; it is
     * called from the popup's select-all button.
     */
    fun selectAll() {
        hideSelectView()
        selectText(0, mTextView.text.length)
        isHide = false
        showCursorHandle(mStartHandle!!)
        showCursorHandle(mEndHandle!!)
        showOperateWindow()
    }

    fun setUrlMovementMethod(listener: UrlClickListener) {
        // Re-sets the text as SPANNABLE so the movement method receives a Spannable buffer for
        // span lookups.
        mTextView.setText(mTextView.text, TextView.BufferType.SPANNABLE)
        mTextView.movementMethod = LinkMovementMethodInterceptor()
        this.urlClickListener = listener
    }

    private inner class LinkMovementMethodInterceptor : LinkMovementMethod() {
        private var downLinkTime = 0L

        /**
         * 点击链接时，URLSpan 交给 urlClickListener 处理，其他 ClickableSpan 直接触发点击；
         * 按下超过长按时长后抬起则不处理
         */
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            try {
                val action = event.action
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                    // Converts the touch point to layout coordinates by removing the total padding
                    // and adding the scroll offset.
                    var x = event.x.toInt()
                    var y = event.y.toInt()
                    x -= widget.totalPaddingLeft
                    y -= widget.totalPaddingTop
                    x += widget.scrollX
                    y += widget.scrollY

                    val layout = widget.layout
                    val line = layout.getLineForVertical(y)
                    val off = layout.getOffsetForHorizontal(line, x.toFloat())

                    // Only the first ClickableSpan covering the touched offset is used.
                    val links = buffer.getSpans(off, off, ClickableSpan::class.java)
                    if (links.isEmpty()) {
                        // A touch away from any link clears the text Selection and falls through
                        // to the default handling.
                        Selection.removeSelection(buffer)
                    } else {
                        if (action == MotionEvent.ACTION_DOWN) {
                            downLinkTime = System.currentTimeMillis()
                            Selection.setSelection(
                                buffer, buffer.getSpanStart(links[0]),
                                buffer.getSpanEnd(links[0])
                            )
                        } else if (action == MotionEvent.ACTION_UP) {
                            // If the finger was held longer than the long-press timeout since
                            // ACTION_DOWN, the tap is left unhandled so the long-press path can
                            // handle it instead.
                            if (downLinkTime + ViewConfiguration.getLongPressTimeout() < System.currentTimeMillis()) {
                                return false
                            }
                            val span = links[0]
                            if (span is URLSpan) {
                                // A URLSpan with an empty url skips the listener and still reaches
                                // the return true below, so the tap is consumed with no action.
                                if (span.url.isNotNullOrEmpty()) {
                                    if (urlClickListener != null) {
                                        // The flag is set before the callback so the click
                                        // listener that follows does not reset the selection.
                                        usedClickListener = true
                                        urlClickListener!!.onClickUrl(span.url)
                                    }
                                    return true
                                }
                            } else {
                                span.onClick(widget)
                            }
                        }
                        return true
                    }
                }
                // Actions other than DOWN and UP, and touches with no link, are passed to the
                // default LinkMovementMethod.
                return super.onTouchEvent(widget, buffer, event)
            } catch (e: Exception) {
                // Any exception during the lookup is printed, and the touch is then reported as
                // unhandled.
                e.printStackTrace()
            }

            return false
        }
    }

    private fun postShowSelectView(duration: Int) {
        // Cancels any pending show so only one is ever queued; a non-positive duration runs it at
        // once on the calling thread.
        mTextView.removeCallbacks(mShowSelectViewRunnable)
        if (duration <= 0) {
            mShowSelectViewRunnable.run()
        } else {
            mTextView.postDelayed(mShowSelectViewRunnable, duration.toLong())
        }
    }

    private fun hideSelectView() {
        // Marking hidden first stops any queued mShowSelectViewRunnable from showing the views
        // again.
        isHide = true
        usedClickListener = false
        if (mStartHandle != null) {
            mStartHandle!!.dismiss()
        }
        if (mEndHandle != null) {
            mEndHandle!!.dismiss()
        }
        if (mOperateWindow != null) {
            mOperateWindow!!.dismiss()
        }
    }

    private fun resetSelectionInfo() {
        // The span is removed only when both it and the spannable exist; the start and end offsets
        // stay as they are.
        mSelectionInfo.mSelectionContent = null
        if (mSpannable != null && mSpan != null) {
            mSpannable!!.removeSpan(mSpan)
            mSpan = null
        }
    }

    private fun showOperateWindow() {
        if (mOperateWindow == null) {
            mOperateWindow = OperateWindow(mTextView.context)
        }
        // The popup is created lazily here as well, because the select-all path can reach this
        // method before a long press has created it.
        CopyTextManager.show(this)
        mOperateWindow!!.show()
    }

    private fun showAllView() {
        // Clears any earlier highlight before the new one is applied; the handles are created once
        // and then reused.
        reset()
        isHide = false
        if (mStartHandle == null) {
            mStartHandle = CursorHandle(true)
        }
        if (mEndHandle == null) {
            mEndHandle = CursorHandle(false)
        }
        if (mTextView.text is Spannable) {
            mSpannable = mTextView.text as Spannable
        }
        if (mSpannable == null) {
            return
        }
        // Selects the full text, for example 0..5 for "hello".
        selectText(0, mTextView.text.length)
        showCursorHandle(mStartHandle!!)
        showCursorHandle(mEndHandle!!)
        showOperateWindow()
    }

    private fun showCursorHandle(cursorHandle: CursorHandle) {
        // Positions are relative to the text layout; the y value is the line bottom, so the handle
        // hangs just below the text.
        val layout = mTextView.layout
        val offset = if (cursorHandle.isStart) mSelectionInfo.mStart else mSelectionInfo.mEnd
        var line = layout.getLineForOffset(offset)
        var posX = layout.getPrimaryHorizontal(offset).toInt()
        if (line > mTextView.maxLines - 1) {
            line = mTextView.maxLines - 1
            posX = layout.getPrimaryHorizontal(layout.getLineEnd(line)).toInt() //当文本超出时，光标显示问题
        }
        cursorHandle.show(posX, layout.getLineBottom(line))
    }

    private fun selectText(startPos: Int, endPos: Int) {
        // An argument of -1 keeps the current value for that end; for example, with mStart 10,
        // selectText(-1, 4) sets mEnd to 4 and then swaps to 4..10.
        if (startPos != -1) {
            mSelectionInfo.mStart = startPos
        }
        if (endPos != -1) {
            mSelectionInfo.mEnd = endPos
        }
        if (mSelectionInfo.mStart > mSelectionInfo.mEnd) {//调换开始和结束
            val temp = mSelectionInfo.mStart
            mSelectionInfo.mStart = mSelectionInfo.mEnd
            mSelectionInfo.mEnd = temp
        }
        if (mSpannable != null) {
            // The existing span is reused unless the color changed; calling setSpan on a span that
            // is already attached moves it to the new range.
            if (mSpan == null) {
                mSpan = BackgroundColorSpan(mSelectedColor)
                mSpanColor = mSelectedColor
            } else if (mSpanColor != mSelectedColor) {
                mSpan = BackgroundColorSpan(mSelectedColor)
                mSpanColor = mSelectedColor
            }
            mSelectionInfo.mSelectionContent =
                mSpannable!!.subSequence(mSelectionInfo.mStart, mSelectionInfo.mEnd).toString()
            // INCLUSIVE_EXCLUSIVE makes the highlight grow with text inserted at its start but not
            // with text inserted at its end.
            mSpannable!!.setSpan(mSpan, mSelectionInfo.mStart, mSelectionInfo.mEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    private fun getCursorHandle(isStart: Boolean): CursorHandle? {
        // Roles can swap when the handles cross, so the handle is found by its isStart flag rather
        // than by the field that holds it.
        return if (mStartHandle!!.isStart == isStart) mStartHandle else mEndHandle
    }

    /**
     * 手指划过行首自动上提,划过行尾自动下提
     */
    fun getHysteresisOffset(textView: TextView, x: Int, y: Int, oldOffset: Int): Int {
        var oldOffset = oldOffset
        // Maps a touch point (x in TextView coordinates, y relative to the TextView top) to a text
        // offset, biased toward the line of oldOffset; returns -1 when there is no layout yet.
        val layout = textView.layout ?: return -1
        var slop = layout.getLineForVertical(y) //触点所在行

        //点在行尾空白处时对应的index要减1
        if (isEndOfLineOffset(layout, oldOffset)) {
            val startX = layout.getPrimaryHorizontal(oldOffset - 1).toInt()
            val endX = layout.getLineRight(slop).toInt()
            if (x > endX - (endX - startX) / 2) { //如果按着点大于该行右侧坐标差值
                --oldOffset
            }
        }

        val lineForOffset = layout.getLineForOffset(oldOffset)
        val lineTopY = layout.getLineTop(lineForOffset)
        val lineBottoY = layout.getLineBottom(lineForOffset)
        // Half the line height, used as the tolerance for staying on the current line.
        val dis = (lineBottoY - lineTopY) / 2

        //解决点在行尾和行首时所在行数的偏差
        if (slop == lineForOffset + 1 && y - lineBottoY < dis
            || slop == lineForOffset - 1 && lineTopY - y < dis) {
            // A touch on a neighboring line that is within half a line of the current line's edge
            // stays on the current line; with top 100, bottom 140 and dis 20, a y of 150 on the
            // next line gives 10 < 20, so the line is kept.
            slop = lineForOffset
        }
        var offset = layout.getOffsetForHorizontal(slop, x.toFloat())
        //解决点在行尾且按的点大于行尾一半时，index不自增1的问题
        if (offset < textView.text.length - 1 && isEndOfLineOffset(layout, offset + 1)) {
            val startX1 = layout.getPrimaryHorizontal(offset).toInt()
            val endX1 = layout.getLineRight(slop).toInt()
            if (x > endX1 - (endX1 - startX1) / 2) {
                ++offset
            }
        }
        return offset
    }

    /**
     * 判断 offset 是否位于换行处
     */
    private fun isEndOfLineOffset(layout: Layout, offset: Int): Boolean {
        if (offset > 0) {
            val line = layout.getLineForOffset(offset)
            return line == layout.getLineForOffset(offset - 1) + 1
        }
        return false
    }

    inner class OperateWindow(context: Context) {
        private var mWindow: PopupWindow
        private val mWidth: Int
        private val mHeight: Int
        private val mPaddingLeft: Int
        private val mPaddingRight: Int
        private val ivArrow: ImageView
        private val ivArrowUp: ImageView
        /**
         * Time of the last show, also bumped during handle drags; the dismiss listener compares it
         * against the moment of dismissal.
         */
        var showTs = 0L

        init {
            val view = LayoutInflater.from(context).inflate(com.dorbetia.weibo.R.layout.pop_operate, null)
            ivArrow = view.findViewById(com.dorbetia.weibo.R.id.iv_arrow)
            ivArrowUp = view.findViewById(com.dorbetia.weibo.R.id.iv_arrow_up)
            // Created non-focusable so the TextView keeps focus and input.
            mWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
            // Clipping is disabled so the popup can be placed partly outside the screen bounds.
            mWindow.isClippingEnabled = false

            // The selected text is copied right away, well before the delayed reset that this
            // dismiss schedules.
            view.findViewById<View>(com.dorbetia.weibo.R.id.tv_copy).setOnClickListener {
                Toasty.showShort(com.dorbetia.resource.R.string.live2_copy_to_clipboard)
                dismiss()
                ClipboardUtils.copyText(mSelectionInfo.mSelectionContent)
            }
            view.findViewById<View>(com.dorbetia.weibo.R.id.tv_selectAll).setOnClickListener {
                dismiss()
                selectAll()
            }
            // Measured once with UNSPECIFIED specs so its size is known for placement before it is
            // shown.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            mWidth = view.measuredWidth
            mHeight = view.measuredHeight
            mPaddingLeft = view.paddingLeft
            mPaddingRight = view.paddingRight
            // A touch outside the popup dismisses it, which starts the delayed reset check.
            mWindow.isOutsideTouchable = true

            mWindow.setOnDismissListener {
                // Records the dismissal time; after DISMISS_DELAY, reset runs only if neither show
                // nor a drag updated showTs since then. A FragmentActivity's lifecycleScope
                // cancels this work when the activity is destroyed.
                val now = System.currentTimeMillis()
                val activity = context.findActivity() as? FragmentActivity
                val scope = if (activity != null) {
                    activity.lifecycleScope
                } else {
                    AppScope.mainScope
                }
                // 弹窗消失后一段时间内未重新显示则清除选中状态
                scope.launch {
                    delay(DISMISS_DELAY)
                    if (showTs < now) {
                        reset()
                    }
                }
            }
        }

        fun show() {
            val width = getScreenWidth()
            val height = getScreenHeight()
            val statusBarHeight = BarUtils.getStatusBarHeight()
            val isLTR = GlobalDirectionUtil.isLTR()
            val location = IntArray(2)
            mTextView.getLocationOnScreen(location)
            val layout = mTextView.layout

            var lineEndIndex = mSelectionInfo.mEnd
            var endLine = layout.getLineForOffset(lineEndIndex)
            // Clamps the end to the last visible line, in the same way as the handles do.
            val boolean = endLine > mTextView.maxLines - 1
            if (boolean) {
                endLine = mTextView.maxLines - 1
                lineEndIndex = layout.getLineEnd(endLine)
            }

            // Screen x of the selection start and end, in the same coordinate space as
            // getLocationOnScreen.
            val startX = layout.getPrimaryHorizontal(mSelectionInfo.mStart).toInt() + location[0] +
                    mTextView.paddingStart
            val endX = layout.getPrimaryHorizontal(lineEndIndex).toInt() + location[0] +
                    mTextView.paddingStart
            val startTopY = layout.getLineTop(layout.getLineForOffset(mSelectionInfo.mStart)) + location[1] + mTextView.paddingTop
            val endBottomY = layout.getLineBottom(endLine) + location[1] + mTextView.paddingTop

            val centerX = (endX + startX) / 2
            val arrow: View
            // The popup sits above the selection only when it fits below the status bar; with a
            // status bar of 60, a popup height of 100 and startTopY 150, 150 > 160 is false, so it
            // goes below.
            val onTop = startTopY > statusBarHeight + mHeight
            var y: Int
            if (onTop) {
                ivArrow.visibility = View.VISIBLE
                ivArrowUp.visibility = View.GONE
                arrow = ivArrow
                y = startTopY - mHeight
            } else {
                ivArrowUp.visibility = View.VISIBLE
                ivArrow.visibility = View.GONE
                arrow = ivArrowUp
                y = endBottomY
            }
            // Centered on the selection and clamped to the screen; with width 1080, mWidth 400 and
            // centerX 1000, 1200 > 1080, so x = 680.
            var x = centerX - mWidth / 2
            if (x < 0) {
                x = 0
            } else if (centerX + mWidth / 2 > width) {
                x = width - mWidth
            }
            // If the popup is below the selection and the selection bottom is off screen, it is
            // placed at three quarters of the screen height.
            if (!onTop && endBottomY > height) {
                y = height * 3 / 4
            }
            mWindow.showAtLocation(mTextView, Gravity.NO_GRAVITY, x, y)
            // 调整三角箭头位置
            val arrowIconSize = getDp(14)
            val arrowMargin = getDp(4)
            // The arrow offset is kept between arrowMargin and maxTranX so it stays inside the
            // popup; in RTL it is measured from the right edge and negated.
            val maxTranX = mWidth - mPaddingLeft - mPaddingRight - arrowMargin - arrowIconSize
            val endSpanX = (x + mWidth - centerX - (arrowIconSize / 2) - mPaddingRight)
            val useX = (centerX - x - (arrowIconSize / 2) - mPaddingLeft)
            if (isLTR) {
                arrow.translationX = (useX).coerceAtLeast(arrowMargin).coerceAtMost(maxTranX).toFloat()
            } else {
                arrow.translationX = -(endSpanX).coerceAtLeast(arrowMargin).coerceAtMost(maxTranX).toFloat()
            }
            // Updating showTs after showing cancels any reset queued by an earlier dismiss.
            showTs = System.currentTimeMillis()
        }

        fun dismiss() {
            mWindow.dismiss()
        }
    }

    private val mShowSelectViewRunnable = Runnable {
        // Skips the work once the selection has been hidden or reset.
        if (isHide) {
            return@Runnable
        }
        if (mOperateWindow != null) {
            showOperateWindow()
        }
        if (mStartHandle != null) {
            showCursorHandle(mStartHandle!!)
        }
        if (mEndHandle != null) {
            showCursorHandle(mEndHandle!!)
        }
    }

    private val mOnPreDrawListener =  ViewTreeObserver.OnPreDrawListener {
        // isHideWhenScroll is only cleared here, which queues a re-show of the selection views 100
        // ms later.
        if (isHideWhenScroll) {
            isHideWhenScroll = false
            postShowSelectView(100)
        }
        if (mTextViewMarginStart == 0) {
            val location = IntArray(2)
            mTextView.getLocationInWindow(location)
            mTextViewMarginStart = location[0]
        }
        // Returning true lets the current frame draw.
        true
    }

    private val mOnAttachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        // Detaching the TextView tears everything down so no popup outlives it.
        override fun onViewDetachedFromWindow(v: View) {
            destroy()
        }
    }

    /**
     * A handle drawn by a View inside its own PopupWindow; isStart marks which end of the
     * selection it controls and can flip while it is dragged.
     */
    private inner class CursorHandle internal constructor(var isStart: Boolean) : View(mTextView.context) {
        private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val mCircleRadius: Int
        private val mWidth: Int
        private val mHeight: Int
        /**
         * Extra space in pixels on each side of the circle inside the popup, widening the touch
         * area.
         */
        private val mPadding = 32

        private val isLtr = GlobalDirectionUtil.isLTR()

        /**
         * Touch point inside the handle at ACTION_DOWN, added back to raw coordinates while
         * dragging.
         */
        private var mAdjustX = 0
        private var mAdjustY = 0
        /**
         * Selection bounds at drag start; update compares against them to detect the handles
         * crossing.
         */
        private var mBeforeDragStart = 0
        private var mBeforeDragEnd = 0

        private val mTempCoors = IntArray(2)
        private val mPopupWindow: PopupWindow

        fun dismiss() {
            mPopupWindow.dismiss()
        }

        override fun onDraw(canvas: Canvas) {
            // A circle plus a filled top quadrant on the side facing the text, so one square
            // corner points at the selection offset.
            canvas.drawCircle((mPadding + mCircleRadius).toFloat(),
                mCircleRadius.toFloat(),
                mCircleRadius.toFloat(),
                mPaint)

            if (isStart && isLtr || !isStart && !isLtr) {
                canvas.drawRect(
                    (mCircleRadius + mPadding).toFloat(),
                    0f,
                    (mCircleRadius * 2 + mPadding).toFloat(),
                    mCircleRadius.toFloat(),
                    mPaint
                )
            } else {
                canvas.drawRect(
                    mPadding.toFloat(),
                    0f,
                    (mPadding + mCircleRadius).toFloat(),
                    mCircleRadius.toFloat(),
                    mPaint
                )
            }
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Snapshots the selection and the touch point inside the handle before the
                    // drag starts.
                    mBeforeDragStart = mSelectionInfo.mStart
                    mBeforeDragEnd = mSelectionInfo.mEnd

                    mAdjustX = event.x.toInt()
                    mAdjustY = event.y.toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    // Bumping showTs before dismissing keeps the popup's delayed reset from
                    // clearing the selection during a drag.
                    if (mOperateWindow != null) {
                        mOperateWindow!!.showTs = System.currentTimeMillis()
                    }
                    if (mOperateWindow != null) {
                        mOperateWindow!!.dismiss() //moving hide menu
                    }
                    val rawX = event.rawX.toInt()
                    val rawY = event.rawY.toInt()
                    // Converts the raw screen point to an approximate TextView point by removing
                    // the handle size, the TextView window x and one text size, so the text above
                    // the finger is targeted.
                    update(rawX + mAdjustX - mWidth - mTextViewMarginStart,
                        rawY + mAdjustY - mHeight - mTextView.textSize.toInt())
                }
                // Reshows the popup after the drag, which also sets showTs again.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> showOperateWindow()
                else -> {
                }
            }
            // Consumes every event so the drag stays with this handle.
            return true
        }

        private fun changeDirection() {
            // Redraws so the pointed corner faces the new side.
            isStart = !isStart
            invalidate()
        }

        fun update(x: Int, y: Int) {
            // y is made relative to the TextView by subtracting its window y before the offset
            // lookup.
            mTextView.getLocationInWindow(mTempCoors)
            val beforeOffset = if (isStart) mSelectionInfo.mStart else mSelectionInfo.mEnd
            val afterOffset = getHysteresisOffset(
                mTextView, x, y - mTempCoors[1],
                beforeOffset
            )
            if (afterOffset == beforeOffset) {
                return
            }
            // The old span is removed before selectText re-adds it over the new range.
            resetSelectionInfo()

            if (isStart) {
                // Dragging the start handle past the drag-start end swaps roles; with
                // mBeforeDragEnd 10 and afterOffset 15, this handle becomes the end and the
                // selection becomes 10..15.
                if (afterOffset > mBeforeDragEnd) {
                    val endHandle = getCursorHandle(false)
                    changeDirection()
                    endHandle?.changeDirection()
                    mBeforeDragStart = mBeforeDragEnd
                    selectText(mBeforeDragStart, afterOffset)
                    endHandle?.updateCursorHandle()
                } else {
                    selectText(afterOffset, -1)
                }
                updateCursorHandle()
            } else {
                // This is the mirror case for the end handle dragged before the drag-start start,
                // where the selection becomes afterOffset..old start.
                if (afterOffset < mBeforeDragStart) {
                    val startHandle = getCursorHandle(true)
                    startHandle?.changeDirection()
                    changeDirection()
                    mBeforeDragEnd = mBeforeDragStart
                    selectText(afterOffset, mBeforeDragEnd)
                    startHandle?.updateCursorHandle()
                } else {
                    selectText(mBeforeDragStart, afterOffset)
                }
                updateCursorHandle()
            }
        }

        private fun updateCursorHandle() {
            // Moves the existing popup with update instead of showing it again; -1 keeps the
            // current width and height.
            mTextView.getLocationInWindow(mTempCoors)
            val layout = mTextView.layout
            if (isStart) {
                mPopupWindow.update(layout.getPrimaryHorizontal(mSelectionInfo.mStart).toInt()
                        + extraX - mPadding + if (isLtr) -mWidth else 0,
                    layout.getLineBottom(layout.getLineForOffset(mSelectionInfo.mStart)) + extraY, -1, -1)
            } else {
                // Clamps to the end of the last visible line, as showCursorHandle does.
                var endIndex = mSelectionInfo.mEnd
                var line = layout.getLineForOffset(endIndex)
                if (line > mTextView.maxLines - 1) {
                    line = mTextView.maxLines - 1
                    endIndex = layout.getLineEnd(line) //当文本超出时，光标显示问题,
                }
                mPopupWindow.update(
                    layout.getPrimaryHorizontal(endIndex).toInt() + extraX - mPadding + if (!isLtr) -mWidth else 0,
                    layout.getLineBottom(line) + extraY, -1, -1)
            }
        }

        /**
         * Window x of the TextView content edge, from the coordinates last stored in mTempCoors.
         */
        val extraX: Int
            get() = mTempCoors[0] + mTextView.paddingStart

        val extraY: Int
            get() = mTempCoors[1] + mTextView.paddingTop

        fun show(x: Int, y: Int) {
            // The start handle in LTR, or the end handle in RTL, shifts left by its width so its
            // pointed right corner lands on x.
            mTextView.getLocationInWindow(mTempCoors)
            val offsetX: Int
            if (isStart && isLtr || !isStart && !isLtr) {
                offsetX = mWidth + mPadding
            } else {
                offsetX = mPadding
            }
            mPopupWindow.showAtLocation(mTextView, Gravity.NO_GRAVITY, x + extraX - offsetX, y + extraY)
        }

        init {
            // The color is fixed here, so later calls to setSelectedColor do not change an
            // existing handle.
            mPaint.setColor(mCursorHandleColor)
            mCircleRadius = mCursorHandleSize / 2
            mWidth = mCursorHandleSize
            mHeight = mCursorHandleSize
            mPopupWindow = PopupWindow(this)
            mPopupWindow.isClippingEnabled = false
            // The popup is the handle size plus mPadding on both sides wide, and the handle size
            // plus mPadding / 2 tall.
            mPopupWindow.width = mWidth + mPadding * 2
            mPopupWindow.height = mHeight + mPadding / 2
            invalidate()
        }
    }

    companion object {
        /**
         * Milliseconds the popup's dismiss listener waits before deciding whether to reset the
         * selection.
         */
        private const val DISMISS_DELAY = 300L
    }
}
