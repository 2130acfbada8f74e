/*
 * Extends the SVGA image view so an owner, such as a recycler item, learns when the view enters or
 * leaves the window; each callback fires after the superclass has handled the event.
 */
package com.dorbetia.live.programmes.widget

import android.content.Context
import android.util.AttributeSet

import com.dorbetia.live.base.widget.animview.svga.BZSvgaImageView

class RecyclerItemSvgaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BZSvgaImageView(context, attrs, defStyleAttr) {

    /**
     * Holds a single listener, so setting a new one replaces the old; while it is null the events
     * go nowhere.
     */
    var attachListener: AttachListener? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attachListener?.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachListener?.onAttachedToWindow()
    }

    /**
     * 窗口状态监听
     */
    interface AttachListener {
        fun onAttachedToWindow()
        fun onDetachedFromWindow()
    }
}
