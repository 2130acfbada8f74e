/*
 * Keeps a floating view on screen when the window's visible frame shrinks. setFloatView adds a
 * global layout listener to root that scrolls the NestedScrollView and pads root. clearFloatView
 * removes that listener, so the two should be called as a pair.
 */
package com.dorbetia.pay.utils

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView

class BuyBtnFloatUtil(private val mcontext:Activity) {

    private var height = 0
    private var bottom = 0
    private var top = 0
    private var listener : ViewTreeObserver.OnGlobalLayoutListener? = null
    private var root: View? = null

    init {
        // Reads the screen height once, as the full-height baseline.
        if(height == 0){
            val display = mcontext.windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            height = size.y
        }
    }

    fun setFloatView(root: View,floatView: View,scrollView: NestedScrollView) {
        this.root = root
        listener = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            mcontext.window?.decorView?.getWindowVisibleDisplayFrame(r)
            // Skips any pass where the visible frame's top and bottom have not changed since the
            // last pass.
            if (r.bottom == bottom && r.top == top) return@OnGlobalLayoutListener
            bottom = r.bottom
            top = r.top
            if(height - (r.bottom-r.top) > height / 3){
                // Example: height is 2000 and the frame is 50 to 1100, so 950 is hidden, which is
                // more than 666. With floatView.bottom at 1400, dis is 350, so the view scrolls by
                // 350 and root gets 350 of bottom padding.
                val dis = floatView.bottom + r.top - r.bottom
                if(dis > 0){
                    scrollView.scrollBy(0,dis)
                    root.setPadding(0, 0, 0, dis)
                }
            }else{
                root.setPadding(0, 0, 0, 0)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    fun clearFloatView() {
        if(listener != null && root != null) root?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
    }

}
