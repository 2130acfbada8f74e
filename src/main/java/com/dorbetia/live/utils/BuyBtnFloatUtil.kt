/*
 * Detects the soft keyboard from layout changes and keeps a floating view above it. setFloatView
 * registers a global layout listener on root. The listener compares the window's visible frame
 * with the display height. When the keyboard is up, it scrolls the NestedScrollView and pads
 * root's bottom by the overlap; otherwise it clears the padding. clearFloatView unregisters the
 * listener.
 */
package com.dorbetia.live.utils

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView

class BuyBtnFloatUtil(private val mcontext: Activity) {

    //屏幕高度
    private var height = 0

    /**
     * The last visible-frame bottom and top, used to skip layout passes where the frame did not
     * change.
     */
    private var bottom=0

    private var top=0

    private var listener: ViewTreeObserver.OnGlobalLayoutListener ?=null


    private var root:View ?=null

    init {
        if (height == 0) {
            //获取屏幕高度
            val defaultDisplay = mcontext.windowManager.defaultDisplay
            val point = Point()
            defaultDisplay.getSize(point)
            height = point.y
        }
    }

    fun setFloatView(root: View,floatView:View,scrollView:NestedScrollView){
        this.root=root
        listener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            //获取root在窗体的可视区域
            mcontext?.window?.decorView?.getWindowVisibleDisplayFrame(rect)

            //如果和上次一样内容一样高度就返回
            if(rect.top==top && rect.bottom==bottom){
                return@OnGlobalLayoutListener
            }
            bottom=rect.bottom;
            top=rect.top;
            //获取root在窗体不可视区域高度(被其他View遮挡的区域高度)
            val rootInvisibleHeight: Int = height - (rect.bottom-rect.top)
            //若不可视区域高度大于1/3屏幕高度，说明键盘弹出了
            if (rootInvisibleHeight > height / 3) {
                // The amount floatView's bottom extends past the visible frame. For example,
                // display 2000, frame 0..1200 and floatView.bottom 1500 give 300, so the content
                // scrolls 300 and gets 300 bottom padding.
                var scrollHeight=floatView.bottom+rect.top-rect.bottom
                if(scrollHeight>0){
                    scrollView.scrollBy(0,scrollHeight)
                    root.setPadding(0,0,0,scrollHeight)
                }
            } else {
                root.setPadding(0,0,0,0)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }


    fun clearFloatView(){
        listener?.let {
            root?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }


    }


}
