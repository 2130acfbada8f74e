/*
 * Stretches a head view when the user drags vertically at the top, and springs it back on lift.
 * dispatchTouchEvent flags a gesture as vertical, then passes each event to commOnTouchEvent as
 * well as to normal scrolling. commOnTouchEvent adds half the finger travel to the head's layout
 * height and, on lift, runs replyImage to animate back to the first measured height.
 */
package com.dorbetia.live.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import com.dorbetia.live.R
import kotlin.math.abs

/**
 *头部放大的NestScrollView
 */
class ElasticPullNestScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * Stays null until it is found among the children; without it nothing stretches or animates.
     */
    private var headView: View?=null

    /**
     * 放大的图片的高度
     */
    private var dropZoomViewHeight = 0
    private var mScaling = false

    /**
     * 上一次触摸的横纵坐标，用于监控滑动方向
     */
    private var lastX = 0f
    private var lastY = 0f
    private var distanceX = 0f
    private var distanceY = 0f
    private var currentX = 0f
    private var currentY = 0f
    private var upDownSlide = false
    /**
     * False on the first handled move, so that move adds no height; it is reset only when a lift
     * starts the spring-back.
     */
    private var isCount = false

    /**
     * 放大的图片的宽度
     */
    private var dropZoomViewWidth=0

    /**
     * 布局初始的 Rect
     */
    private val normal = Rect()
    private var preTouchY = 0f

    private var mFirstPosition=0f

    init {init()}

    private fun init() {
       // Children may not be attached during construction, so dispatchTouchEvent retries this
       // lookup.
       headView=findViewById(R.id.head_view)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev==null){
           return  super.dispatchTouchEvent(ev)
        }
        if (headView==null){
                init()
        }
        currentX=ev.x;
        currentY=ev.y;
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            distanceX = currentX - lastX;
            distanceY = currentY - lastY;
            // A move counts as vertical when vertical travel beats horizontal and exceeds 12 px
            // since the last event: dx 3, dy 15 qualifies, while dy 10 does not. The flag holds
            // until clear0.
            if (abs(distanceX) < abs(distanceY)&&  abs(distanceY)>12) {
                upDownSlide = true;
            }
        }

        lastX=currentX ;
        lastY=currentY;
        if (upDownSlide&&headView!=null){commOnTouchEvent(ev)}
        return super.dispatchTouchEvent(ev)
    }



    fun commOnTouchEvent(ev: MotionEvent){
        // 记录头部初始的宽高
        if (dropZoomViewWidth<=0||dropZoomViewHeight<=0){
            dropZoomViewWidth=headView!!.measuredWidth
            dropZoomViewHeight=headView!!.measuredHeight
        }
        when (ev.action) {
            MotionEvent.ACTION_UP -> {
                mScaling = false
                // 手指抬起后利用属性动画实现高度的回弹
                if (isNeedAnimation()) {
                    replyImage()
                    isCount = false
                }
                clear0()
            }
            MotionEvent.ACTION_MOVE -> {

                // 第一次移动时不拉伸（isCount 为 false 时位移记为 0）
                val y = ev.y
                // Example: a previous Y of 300 and a current Y of 340 give diff 40, which adds 20
                // to the head height; moving up shrinks it.
                var diff = (y - preTouchY).toInt()
                if (!isCount) {
                    diff = 0
                }
                preTouchY = y

               if (isNeedMove()) {
                    // 把图片第一次的位置固定下来
                    if (normal.isEmpty) {
                        headView?.apply{normal.set(left, top, right, bottom)}
                    }

                    // 按手指移动距离的一半增加头部高度
                    val params=headView?.getLayoutParams()
                    if (params != null) {
                        params.height += diff / 2
                        headView?.setLayoutParams(params)
                    }
                }
                isCount = true


                // 只有在顶部的时候再进行图片拉伸，否则在中间滑动的时候也会拉伸图片
                if (!mScaling) {
                    // Scaling starts only at the very top, and mFirstPosition keeps that Y.
                    if (scrollY != 0) {
                        return
                    }
                    mFirstPosition= ev.y
                }
                mScaling = true
            }
        }
    }

    /**
     * 回弹动画
     */
    fun replyImage() {
        val head = headView ?: return
        // For example, a head 100 px over its measured height gives a 70 ms animation, at 0.7 ms
        // per pixel.
        val distance = head.getLayoutParams().height - dropZoomViewHeight
        val anim: ValueAnimator = ObjectAnimator.ofFloat(0f, 1f).setDuration((abs(distance) * 0.7).toLong())
        anim.addUpdateListener { cur ->
            val fraction:Float=  cur.animatedValue as Float
            // Height goes linearly from the stretched value back to the measured height; each
            // step asks for a layout so the head shows it.
            headView?.apply {layoutParams.height = (dropZoomViewHeight + (1 - fraction) * distance).toInt(); requestLayout()}
        }
        anim.start()
    }

    /**
     * 是否对图片进行回弹
     */
    fun isNeedAnimation(): Boolean {
        return !normal.isEmpty
    }

    /**
     * 是否需要拉伸头部
     */
    fun isNeedMove(): Boolean {
        val offset = headView?.measuredHeight?.minus(height)?: return false
        val scrollY = scrollY

        // Stretching is allowed only at the top, or when scrolled by exactly the head height minus
        // this view's height; a missing head returns false above.
        return scrollY == 0 || scrollY == offset
    }
    /**
     * Resets direction tracking so the next gesture must prove itself vertical again; isCount and
     * preTouchY keep their values.
     */
    private fun clear0() {
        lastX = 0F
        lastY = 0F
         distanceX = 0f
         distanceY = 0F
        upDownSlide = false
    }
}
