/*
 * A GestureDetector whose only additions are constructors passing through to the platform ones and
 * a base listener with helpers for finding views under a touch. All helpers test raw screen
 * coordinates against global visible rects. getClickViews walks a view tree depth-first and
 * prefers clickable children over their parent. isTouchView checks one view, and getTouchChild
 * checks only direct children.
 */
package com.dorbetia.live.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.dorbetia.sawa.base.extension.getGlobalVisibleRect
import java.util.ArrayList

/**
 * 直播间的手势识别器
 */
class LiveGestureDetector : GestureDetector {
    constructor(
            listener: OnGestureListener,
            handler: Handler
    ) : super(listener, handler)

    constructor(listener: OnGestureListener) : super(listener)
    constructor(
            context: Context,
            listener: OnGestureListener
    ) : super(context, listener)

    constructor(
            context: Context,
            listener: OnGestureListener,
            handler: Handler
    ) : super(context, listener, handler)

    constructor(
            context: Context,
            listener: OnGestureListener,
            handler: Handler,
            unused: Boolean
    ) : super(context, listener, handler, unused)

    open class SimpleOnGestureListener : android.view.GestureDetector.SimpleOnGestureListener() {
        // A parent is dropped whenever any descendant matched, e.g. a clickable FrameLayout
        // holding a clickable button under the finger yields just the button.
        protected fun getClickViews(view: View, e: MotionEvent, isLongClick: Boolean = false): List<View> {
            // Hidden subtrees yield nothing, so no child of an invisible group is returned.
            if (view.visibility == View.GONE || view.visibility == View.INVISIBLE) {
                return emptyList()
            }

            //收集当前View
            val views = ArrayList<View>()
            // A long click needs isLongClickable; a plain click needs an attached OnClickListener,
            // not just clickable.
            if ((isLongClick && view.isLongClickable || !isLongClick && view.hasOnClickListeners())
                && view.getGlobalVisibleRect().contains(e.rawX.toInt(), e.rawY.toInt())
            ) {
                views.add(view)
            }

            //收集子View
            if (view is ViewGroup) {
                val childViews = ArrayList<View>()
                for (index in 0..view.childCount) {
                    val childView = view.getChildAt(index)
                    if (childView != null) {
                        childViews.addAll(getClickViews(childView, e, isLongClick))
                    }
                }
                if (childViews.isNotEmpty()) {
                    //有子View被点击，不要自己
                    views.remove(view)
                }
                //优先级子View > 自己
                views.addAll(childViews)
            }

            return views
        }

        // Only VISIBLE views count, and the float raw coordinates are compared directly.
        protected fun isTouchView(view: View?, e: MotionEvent): Boolean {
            if (view != null && view.visibility == View.VISIBLE) {
                val rect = Rect()
                view.getGlobalVisibleRect(rect)
                val rectF = RectF(rect)
                return rectF.contains(e.rawX, e.rawY)
            }
            return false
        }

        /**
         * 获取触摸点所在的子View
         */
        protected fun getTouchChild(parent: ViewGroup, e: MotionEvent): List<View> {
            val views = mutableListOf<View>()
            // Unlike getClickViews, this ignores visibility and click listeners and does not
            // recurse; it returns matching direct children in child order.
            for (i in 0..parent.childCount) {
                val child = parent.getChildAt(i)
                if (child != null) {
                    val rect = Rect()
                    child.getGlobalVisibleRect(rect)
                    if (rect.contains(e.rawX.toInt(), e.rawY.toInt())) {
                        views.add(child)
                    }
                }
            }
            return views
        }
    }
}
