/*
 * Makes a container draggable inside its parent View and lets it slide itself to the left or right
 * edge once a drag ends. Touches are left to children until the finger travels at least touchSlop,
 * then the gesture is intercepted and onTouchEvent moves the view by each event's delta, clamped
 * to border. On release after a drag, MoveAnimator eases x and y toward the chosen edge over about
 * 200 ms. isMoving is set for the whole animation, and while it is set, touch handling takes no
 * action.
 */
package com.dorbetia.android.floatview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.dorbetia.android.utils.dp
import kotlin.math.abs
import kotlin.math.min

class FloatLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * 控件是否正在被拖动
     */
    var isDragging = false
        private set

    /**
     * 是否正在动画移动到边界的过程中
     */
    var isMoving = false
        private set

    /**
     * 记录上次移动事件的坐标
     */
    private var lastX = 0f
    private var lastY = 0f

    /**
     * 记录down事件时的坐标
     */
    private var rawDownX = 0f
    private var rawDownY = 0f

    var onDragStart: ((View) -> Unit)? = null

    var onMoveEnd: ((View) -> Unit)? = null

    /**
     * 设置是否可以拖动
     *
     * 不可拖动的时候将不拦截任何触摸事件
     */
    var draggable = true

    /**
     * 拖动结束时是否自动移动到父容器的左右边界
     */
    var autoMoveToSide = true

    /**
     * 移动动画帮助类
     */
    private val mMoveAnimator: MoveAnimator by lazy { MoveAnimator() }

    /**
     * 移动边界在水平方向上向外扩展的偏移量
     */
    var borderHorizontalOffset = 76.dp

    /**
     * 该值表示滑动的时候的最小距离，当手指滑动的距离大于这个值的时候，就会触发控件的滑动。系统提供了一个方法ViewConfiguration.getScaledTouchSlop()来获取这个值
     */
    private val touchSlop: Int by lazy { ViewConfiguration.get(context).scaledTouchSlop }

    /**
     * 悬浮窗移动的边界，左右两边各向外扩展 [borderHorizontalOffset]
     */
    private val border: Rect
        get() {
            // Built anew on every read from the parent's current size and padding. Example: a
            // parent 1000 px wide with no padding and an offset of 200 px gives left -200 and
            // right 1200.
            val parent = parent as View
            return Rect(
                parent.paddingLeft - borderHorizontalOffset,
                parent.paddingTop,
                parent.width - parent.paddingRight + borderHorizontalOffset,
                parent.height - parent.paddingBottom
            )
        }

    /**
     * 决定是否要拦截当前的Touch事件
     *
     * 拦截以后子 View 不再收到后续的 Touch 事件
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (!draggable)
            return super.onInterceptTouchEvent(event)
        // Returning false keeps events with the children while the snap animation runs;
        // onTouchEvent also consumes them.
        if (isMoving)
            return false
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Both lastX/lastY and the down point are recorded here, because once the gesture
                // is intercepted this layout's onTouchEvent gets no DOWN of its own.
                lastX = event.rawX
                lastY = event.rawY
                rawDownX = event.rawX
                rawDownY = event.rawY
                false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - lastX
                val dy = event.rawY - lastY
                // Measured from the DOWN point, since lastX is not updated here. Once true, the
                // rest of the gesture is sent to onTouchEvent.
                abs(dx) >= touchSlop || abs(dy) >= touchSlop // 判断是否为滑动操作
            }
            MotionEvent.ACTION_UP -> false // 判断是否为点击操作
            else -> false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isMoving)
            return true

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                rawDownX = event.rawX
                rawDownY = event.rawY
                super.onTouchEvent(event)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // The drag threshold is measured from the down point, while the actual movement
                // uses lastX/lastY. onDragStart therefore runs on every move event past the slop,
                // not just once.
                val dx = event.rawX - rawDownX
                val dy = event.rawY - rawDownY
                if (abs(dx) >= touchSlop || abs(dy) >= touchSlop) {
                    updateViewLocation(event)
                    isDragging = true
                    onDragStart?.invoke(this)
                }
                // Updated after updateViewLocation, so the next move's delta is taken from this
                // event.
                lastX = event.rawX
                lastY = event.rawY

                // 返回true不让子view再处理（比如去点击），返回super同时也让子view有可能再处理
                return if (isDragging) {
                    true
                } else {
                    super.onTouchEvent(event)
                }
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                if (isDragging) {
                    // Clears the pressed state that the DOWN passed to super may have set, so a
                    // drag does not leave the view looking pressed.
                    isPressed = false
                    if (autoMoveToSide) {
                        val parent = parent as View
                        // Picks the nearer horizontal edge and keeps the current y. The right edge
                        // is parent.width - width, so the view ends fully inside the parent, not
                        // at the widened border.
                        if (isCloseToTheLeftOfParent()) {
                            moveToPosition(0, y.toInt())
                        } else {
                            moveToPosition(parent.width - width, y.toInt())
                        }
                    }

                    return if (isDragging) {
                        isDragging = false
                        true
                    } else {
                        super.onTouchEvent(event)
                    }
                } else {
                    // Counts as a tap because the finger never passed the slop. The event is
                    // consumed only when a click listener is set.
                    performClick()
                    return hasOnClickListeners()
                }
            }
            else -> return if (isDragging) {
                true
            } else {
                super.onTouchEvent(event)
            }
        }
    }

    /**
     * 根据悬浮窗的中心点是否位于父容器的左半边，判断悬浮窗是否靠近左侧
     */
    fun isCloseToTheLeftOfParent(): Boolean {
        val parent = parent as View
        // Compares centres using integer halves. Example: parent 1080, view 100, x = 400 gives 450
        // <= 540, so the view counts as on the left.
        return x + width / 2 <= parent.width / 2
    }

    /**
     * 将悬浮窗动画移动到指定坐标
     */
    fun moveToPosition(destinationX: Int, destinationY: Int) {
        // Compares truncated coordinates. If the view is already there, no animation starts,
        // isMoving stays false and onMoveEnd is not called.
        if (x.toInt() == destinationX && y.toInt() == destinationY)
            return
        mMoveAnimator.start(destinationX.toFloat(), destinationY.toFloat())
    }

    /**
     * 从窗口移除时停止正在执行的移动动画
     */
    override fun onDetachedFromWindow() {
        // Removes the pending runnable so it does not keep posting after detach. stop also clears
        // isMoving and calls onMoveEnd.
        if (isMoving) mMoveAnimator.stop()
        super.onDetachedFromWindow()
    }

    /**
     * 主要的移动位置更换代码部分
     */
    private fun updateViewLocation(event: MotionEvent): Boolean {
        val dx = event.rawX - lastX
        val dy = event.rawY - lastY
        // Moves of zero distance on both axes are skipped.
        if (dx == 0f && dy == 0f)
            // Returns false without moving when the delta is zero on both axes.
            return false
        val oldX = x
        val oldY = y
        var newX = oldX + dx
        var newY = oldY + dy
        // Clamps the top-left corner so the whole view stays inside border. The right and bottom
        // limits subtract the view's own size.
        if (newX < border.left) {
            newX = border.left.toFloat()
        } else if (newX > (border.right - width)) {
            newX = (border.right - width).toFloat()
        }
        if (newY < border.top) {
            newY = border.top.toFloat()
        } else if (newY > (border.bottom - height)) {
            newY = (border.bottom - height).toFloat()
        }
        x = newX
        y = newY
        return true
    }

    /**
     * 自动移动到指定位置的帮助类
     */
    private inner class MoveAnimator : Runnable {
        private var destinationX = 0f
        private var destinationY = 0f
        private var startingTime: Long = 0

        fun start(x: Float, y: Float) {
            destinationX = x
            destinationY = y
            startingTime = System.currentTimeMillis()
            isMoving = true
            // Runs on the next UI loop pass; each run reposts itself until the animation finishes.
            post(this)
        }

        override fun run() {
            if (rootView == null || rootView.parent == null)
                return

            // 计算新的位置
            val progress = min(1f, (System.currentTimeMillis() - startingTime) / 200f)
            x += (destinationX - x) * progress
            y += (destinationY - y) * progress

            // 后续处理
            if (progress < 1) {
                post(this)
            } else {
                // Reached only when progress is 1, so the view is at its destination before
                // onMoveEnd runs.
                stop()
            }
        }

        fun stop() {
            isMoving = false
            removeCallbacks(this)
            onMoveEnd?.invoke(this@FloatLayout)
        }
    }

    companion object {
        /**
         * 动画的最大进度
         */
        private const val MAX_PROGRESS = 1f
    }
}
