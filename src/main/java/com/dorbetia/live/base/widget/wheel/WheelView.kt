package com.dorbetia.live.base.widget.wheel

import android.content.Context
import android.graphics.Camera
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.OverScroller
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * A vertical picker wheel. The item under the centre line is the selected one; a drag or fling
 * settles on the nearest item and then reports it through [setOnItemSelectedListener].
 *
 * Items are shown through [IWheelEntity.wheelText] when they implement it, otherwise through
 * toString(). With [isCyclic] the list repeats without end; with [isCurved] the rows are drawn
 * on a drum that turns away from the viewer.
 */
class WheelView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
    }
    private val scroller = OverScroller(context)
    private var velocityTracker: VelocityTracker? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private val maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity
    private val camera = Camera()
    private val drumMatrix = Matrix()

    private var items: List<T> = emptyList()

    /**
     * The shown items; null until [setData] is called.
     */
    var data: List<T>? = null
        private set

    private var textSize = sp(16f)
    private var lineSpacing = dp(4f)
    private var normalTextColor = Color.parseColor("#999999")
    private var selectedTextColor = Color.BLACK
    private var normalTypeface: Typeface = Typeface.DEFAULT
    private var selectedTypeface: Typeface = Typeface.DEFAULT

    /**
     * Rows shown at once, always odd so that one row sits on the centre line.
     */
    var visibleItems: Int = 5
        set(value) {
            field = if (value % 2 == 0) value + 1 else value.coerceAtLeast(1)
            requestLayout()
            invalidate()
        }

    var isCyclic: Boolean = false
        set(value) {
            field = value
            scrollOffset = positionOffset(selectedItemPosition)
            invalidate()
        }

    var isCurved: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Shrinks a row's text when it is wider than the view instead of clipping it.
     */
    var isAutoFitTextSize: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The position under the centre line, or -1 when there is no data.
     */
    var selectedItemPosition: Int = -1
        private set

    val selectedItemData: T?
        get() = items.getOrNull(selectedItemPosition)

    private var listener: ((wheelView: WheelView<T>, data: T?, position: Int) -> Unit)? = null

    /** Scroll distance in px; item i is centred at i * itemHeight. */
    private var scrollOffset = 0
    private var lastTouchY = 0f
    private var downY = 0f
    private var isDragging = false

    private val itemHeight: Int
        get() {
            paint.textSize = textSize
            val fm = paint.fontMetrics
            return (fm.descent - fm.ascent + lineSpacing * 2).roundToInt().coerceAtLeast(1)
        }

    fun setData(list: List<T>?) {
        data = list
        items = list ?: emptyList()
        scroller.forceFinished(true)
        if (items.isEmpty()) {
            selectedItemPosition = -1
            scrollOffset = 0
        } else {
            val position = selectedItemPosition.coerceIn(0, items.size - 1)
            selectedItemPosition = position
            scrollOffset = positionOffset(position)
        }
        requestLayout()
        invalidate()
    }

    /**
     * Moves the wheel to [position] without animation and reports the new selection.
     */
    @JvmOverloads
    fun setSelectedItemPosition(position: Int, notify: Boolean = true) {
        if (items.isEmpty()) return
        val target = position.coerceIn(0, items.size - 1)
        scroller.forceFinished(true)
        scrollOffset = positionOffset(target)
        val changed = target != selectedItemPosition
        selectedItemPosition = target
        invalidate()
        if (notify && changed) {
            listener?.invoke(this, selectedItemData, target)
        }
    }

    fun setOnItemSelectedListener(listener: ((wheelView: WheelView<T>, data: T?, position: Int) -> Unit)?) {
        this.listener = listener
    }

    /**
     * @param isSp true when [size] is in sp, false when it is already in px
     */
    @JvmOverloads
    fun setTextSize(size: Float, isSp: Boolean = true) {
        textSize = if (isSp) sp(size) else size
        requestLayout()
        invalidate()
    }

    /**
     * @param isBoldForSelectedItem draws the selected row in the bold style of [typeface]
     */
    @JvmOverloads
    fun setTypeface(typeface: Typeface, isBoldForSelectedItem: Boolean = false) {
        normalTypeface = typeface
        selectedTypeface = if (isBoldForSelectedItem) Typeface.create(typeface, Typeface.BOLD) else typeface
        invalidate()
    }

    fun setSelectedItemTextColor(color: Int) {
        selectedTextColor = color
        invalidate()
    }

    fun setNormalItemTextColor(color: Int) {
        normalTextColor = color
        invalidate()
    }

    /**
     * The space above and below each row's text.
     * @param isDp true when [spacing] is in dp, false when it is already in px
     */
    @JvmOverloads
    fun setLineSpacing(spacing: Float, isDp: Boolean = false) {
        lineSpacing = if (isDp) dp(spacing) else spacing
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredHeight = itemHeight * visibleItems + paddingTop + paddingBottom
        paint.textSize = textSize
        val widest = items.maxOfOrNull { paint.measureText(textOf(it)) } ?: 0f
        val desiredWidth = widest.roundToInt() + paddingLeft + paddingRight
        setMeasuredDimension(
            resolveSize(desiredWidth, widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (items.isEmpty()) return
        val h = itemHeight
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val centerX = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val availableWidth = (width - paddingLeft - paddingRight).toFloat()
        val centerIndex = Math.floorDiv(scrollOffset + h / 2, h)
        val half = visibleItems / 2 + 1
        for (i in centerIndex - half..centerIndex + half) {
            val position = if (isCyclic) Math.floorMod(i, items.size) else i
            if (position < 0 || position >= items.size) continue
            val dy = i * h - scrollOffset.toFloat()
            val fraction = (abs(dy) / (h * (visibleItems / 2f + 0.5f))).coerceAtMost(1f)
            val isSelected = abs(dy) < h / 2f
            paint.color = if (isSelected) selectedTextColor else normalTextColor
            paint.typeface = if (isSelected) selectedTypeface else normalTypeface
            paint.textSize = textSize
            val text = textOf(items[position])
            if (isAutoFitTextSize && availableWidth > 0) {
                val w = paint.measureText(text)
                if (w > availableWidth) {
                    paint.textSize = textSize * availableWidth / w
                }
            }
            paint.alpha = ((1f - fraction * 0.7f) * 255).roundToInt()
            val fm = paint.fontMetrics
            val baselineShift = -(fm.ascent + fm.descent) / 2f
            if (isCurved) {
                // Each row is a slice of a drum: it sits at radius * sin(angle) from the centre and
                // is tilted by the same angle, so rows shrink as they turn away.
                val radius = h * visibleItems / Math.PI.toFloat()
                val angle = (dy / radius).coerceIn(-(Math.PI / 2).toFloat(), (Math.PI / 2).toFloat())
                val y = centerY + radius * sin(angle)
                if (cos(angle) <= 0.05f) continue
                canvas.save()
                camera.save()
                camera.rotateX(-Math.toDegrees(angle.toDouble()).toFloat())
                camera.getMatrix(drumMatrix)
                camera.restore()
                drumMatrix.preTranslate(-centerX, -y)
                drumMatrix.postTranslate(centerX, y)
                canvas.concat(drumMatrix)
                canvas.drawText(text, centerX, y + baselineShift, paint)
                canvas.restore()
            } else {
                canvas.drawText(text, centerX, centerY + dy + baselineShift, paint)
            }
        }
        paint.alpha = 255
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || items.isEmpty()) return super.onTouchEvent(event)
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                scroller.forceFinished(true)
                lastTouchY = event.y
                downY = event.y
                isDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isDragging && abs(event.y - downY) > touchSlop) {
                    isDragging = true
                }
                if (isDragging) {
                    scrollBy((lastTouchY - event.y).roundToInt())
                    lastTouchY = event.y
                }
            }
            MotionEvent.ACTION_UP -> {
                if (isDragging) {
                    tracker.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                    val velocity = tracker.yVelocity
                    if (abs(velocity) > minFlingVelocity) {
                        fling(-velocity.roundToInt())
                    } else {
                        settle()
                    }
                } else {
                    // A tap above or below the centre moves that row to the centre.
                    val h = itemHeight
                    val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
                    val rows = ((event.y - centerY) / h).roundToInt()
                    if (rows != 0) {
                        smoothScrollTo(snapOffset(scrollOffset) + rows * h)
                    } else {
                        performClick()
                        settle()
                    }
                }
                recycleTracker()
            }
            MotionEvent.ACTION_CANCEL -> {
                settle()
                recycleTracker()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollOffset = clampOffset(scroller.currY)
            invalidate()
            if (scroller.isFinished) {
                onScrollFinished()
            } else {
                postInvalidateOnAnimation()
            }
        }
    }

    override fun onDetachedFromWindow() {
        scroller.forceFinished(true)
        recycleTracker()
        super.onDetachedFromWindow()
    }

    private fun scrollBy(dy: Int) {
        scrollOffset = clampOffset(scrollOffset + dy)
        invalidate()
    }

    private fun fling(velocityY: Int) {
        val h = itemHeight
        val (min, max) = if (isCyclic) {
            Int.MIN_VALUE / 2 to Int.MAX_VALUE / 2
        } else {
            0 to (items.size - 1) * h
        }
        scroller.fling(0, scrollOffset, 0, velocityY, 0, 0, min, max)
        // The end point is moved onto a row, so the fling stops exactly on an item.
        scroller.setFinalY(clampOffset(snapOffset(scroller.finalY)))
        postInvalidateOnAnimation()
    }

    private fun settle() {
        val target = clampOffset(snapOffset(scrollOffset))
        if (target == scrollOffset) {
            onScrollFinished()
        } else {
            smoothScrollTo(target)
        }
    }

    private fun smoothScrollTo(offset: Int) {
        val target = clampOffset(offset)
        scroller.startScroll(0, scrollOffset, 0, target - scrollOffset, 250)
        postInvalidateOnAnimation()
    }

    private fun onScrollFinished() {
        if (items.isEmpty()) return
        val h = itemHeight
        val index = Math.floorDiv(scrollOffset + h / 2, h)
        val position = if (isCyclic) Math.floorMod(index, items.size) else index.coerceIn(0, items.size - 1)
        val snapped = index * h
        if (snapped != scrollOffset) {
            scrollOffset = snapped
            invalidate()
        }
        if (isCyclic) {
            // Keeps the offset near the first lap so it never grows without bound.
            scrollOffset = positionOffset(position) + (scrollOffset - snapped)
        }
        if (position != selectedItemPosition) {
            selectedItemPosition = position
            listener?.invoke(this, selectedItemData, position)
        }
    }

    private fun snapOffset(offset: Int): Int {
        val h = itemHeight
        return Math.floorDiv(offset + h / 2, h) * h
    }

    private fun clampOffset(offset: Int): Int {
        if (isCyclic || items.isEmpty()) return offset
        return offset.coerceIn(0, (items.size - 1) * itemHeight)
    }

    private fun positionOffset(position: Int): Int = position.coerceAtLeast(0) * itemHeight

    private fun recycleTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    private fun textOf(item: T): String = when (item) {
        is IWheelEntity -> item.wheelText
        null -> ""
        else -> item.toString()
    }

    private fun sp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
