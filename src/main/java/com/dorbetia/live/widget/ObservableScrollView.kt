/*
 * Reports scroll offsets to one OnScrollListener and turns touch down and lift into scrolling and
 * stop callbacks. Each setter replaces the listener registered before it.
 */
package com.dorbetia.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class ObservableScrollView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, style: Int = 0) : NestedScrollView(context, attributeSet, style) {
    
    interface OnScrollListener {
        fun onScrollChanged(scrollView: ObservableScrollView, x: Int, y: Int, oldx: Int, oldy: Int)
    }

    interface OnScrollStatusListener {
        fun onScrolling()
        fun onScrollStop()
    }
    
    private var onScrollStatusListener: OnScrollStatusListener? = null

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // Status follows the finger, not the scroll position: onScrollStop fires on lift even
            // while a fling continues.
            MotionEvent.ACTION_DOWN -> onScrollStatusListener?.onScrolling()
            MotionEvent.ACTION_UP -> onScrollStatusListener?.onScrollStop()
        }
        // Every event still reaches NestedScrollView, so observing does not change scrolling.
        return super.onTouchEvent(ev)
    }

    fun setOnScrollStatusListener(onScrollStatusListener: OnScrollStatusListener?) {
        this.onScrollStatusListener = onScrollStatusListener
    }

    private var onScrollListener: OnScrollListener? = null

    fun setOnScrollListener(l: OnScrollListener) {
        this.onScrollListener = l
    }


    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Called after super, with l and t as the new x and y and oldl and oldt as the previous
        // ones.
        this.onScrollListener?.onScrollChanged(this, l, t, oldl, oldt)
    }
   
 
}
