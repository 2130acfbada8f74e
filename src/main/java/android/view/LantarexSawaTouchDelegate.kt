/*
 * Forwards touches from one view to several delegate views, growing each one's hit area to at
 * least minimumSize. On every event the stored bounds are rebuilt from each view's current hit
 * rect. ACTION_DOWN picks a visible view whose rect contains the point, and that view gets the
 * rest of the gesture until CANCEL or the next DOWN. Before dispatch, coordinates are moved into
 * the target's own space and clamped to its size, or pushed to a negative point once the pointer
 * has left the target's rect.
 */
package android.view

import android.graphics.Rect
import android.view.accessibility.AccessibilityNodeInfo
import com.dorbetia.base.toucharea.ExpandTabHelper

class LantarexSawaTouchDelegate(bounds: Rect, delegateView: View) : TouchDelegate(bounds, delegateView) {
    private var mDelegateTarget: View? = null
    private val delegateViews: ArrayList<View> = ArrayList()
    private val boundMaps: HashMap<View, Rect> = HashMap()
    private val mSlop: Int
    private val minimumSize: Int
    /**
     * The bounds given here are replaced on the next touch event by updateRect. A view that is
     * already added is ignored.
     */
    fun addDelegateView(bounds: Rect, delegateView: View) {
        if (delegateViews.contains(delegateView)) {
            return
        }
        delegateViews.add(delegateView)
        boundMaps[delegateView] = bounds
    }

    private fun updateRect() {
        val entries = boundMaps.entries
        for ((key, _) in entries) {
            val rect = Rect()
            key.getHitRect(rect)
            // Example: with minimumSize 48 and a 30 px wide hit rect, wOverflow is 18, so each
            // side grows by 9 to reach 48. An odd overflow of 19 also adds 9 per side, leaving the
            // rect one pixel short.
            val wOverflow = minimumSize - (rect.right - rect.left)
            val hOverflow = minimumSize - (rect.bottom - rect.top)
            if (wOverflow > 0) {
                rect.left -= wOverflow / 2
                rect.right += wOverflow / 2
            }
            if (hOverflow > 0) {
                rect.top -= hOverflow / 2
                rect.bottom += hOverflow / 2
            }
            boundMaps[key] = rect
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        // Rebuilt on every event so the bounds follow layout changes in the delegate views.
        updateRect()
        val handled: Boolean
        when (event.actionMasked) {
            // Later events in the gesture go only to the view chosen on DOWN. hit becomes false
            // once the pointer leaves that view's expanded rect.
            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_DOWN -> {
                val delegateView = mDelegateTarget
                handled = if (delegateView != null) {
                    val rect = boundMaps[delegateView]
                    dispatchTransformEventToDelegate(event, x, y, rect != null && rect.contains(x, y), delegateView)
                } else {
                    false
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                val delegateView = mDelegateTarget
                handled = if (delegateView != null) {
                    // Cancel is always sent as a hit so the target can reset, and then the target
                    // is cleared.
                    dispatchTransformEventToDelegate(event, x, y, true, delegateView)
                } else {
                    false
                }
                mDelegateTarget = null
            }
            MotionEvent.ACTION_DOWN -> {
                val entries = boundMaps.entries
                var handledDown = false
                // Views are tried in HashMap iteration order, not in the order they were added.
                for ((key, value) in entries) {
                    if (key.visibility == View.VISIBLE && value.contains(x, y)) {
                        handledDown = dispatchTransformEventToDelegate(event, x, y, true, key)
                        // A visible hit becomes the target even if it declines the event, but the
                        // loop keeps searching. If no view handles DOWN, the target is cleared.
                        mDelegateTarget = key
                        if (handledDown) {
                            break
                        }
                    }
                }
                if (!handledDown) {
                    mDelegateTarget = null
                }
                handled = handledDown
            }
            else -> handled = false
        }
        return handled
    }

    /**
     * Returning false means accessibility hover exploration is never forwarded to any delegate.
     */
    override fun onTouchExplorationHoverEvent(event: MotionEvent): Boolean {
        return false
    }

    private fun dispatchTransformEventToDelegate(event: MotionEvent, x: Int, y: Int, hit: Boolean, target: View): Boolean {
        //如果触摸点在区域内，设置属于它的
        if (hit) { //坐标在目标控件的范围内
            //减去view左上角的距离，得到目标控件的点击坐标
            event.setLocation(((x - target.left).coerceAtLeast(0).coerceAtMost(target.width)).toFloat(), ((y - target.top).coerceAtLeast(0).coerceAtMost(target.height)).toFloat())
        } else {
            //如果是滑出了边界，就让事件的坐标为负数
            event.setLocation((-(mSlop * 2)).toFloat(), (-(mSlop * 2)).toFloat())
        }
        // setLocation changes the caller's event in place. Example: x 105, target.left 100 and
        // width 40 give local x 5, while x 160 is clamped to 40.
        return target.dispatchTouchEvent(event)
    }

    override fun getTouchDelegateInfo(): AccessibilityNodeInfo.TouchDelegateInfo {
        // TouchDelegate builds this from the constructor's bounds and view only.
        val originInfo = super.getTouchDelegateInfo()
        return originInfo
    }

    init {
        val config = ViewConfiguration.get(delegateView.context)
        // 获取到系统认为的可以滑动的最小距离
        mSlop = config.scaledTouchSlop
        minimumSize = ExpandTabHelper.queryMinimumSize()
        delegateViews.add(delegateView)
        boundMaps[delegateView] = bounds
    }
}
