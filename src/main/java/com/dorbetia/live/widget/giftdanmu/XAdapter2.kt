package com.dorbetia.live.widget.giftdanmu

import android.view.View
import java.util.LinkedList

/**
 * Makes the views of a DanmuContainerView. Views that have scrolled out are given back and
 * handed to getView() again as convertView, per view type.
 */
abstract class XAdapter2<M> {

    private val cacheViews = HashMap<Int, LinkedList<View>>()

    /** The view types this adapter makes. */
    abstract fun getViewTypeArray(): IntArray

    /** The height of one danmu line, in pixels. */
    abstract fun getSingleLineHeight(): Int

    /** The view showing [danmu]; [convertView] is a view of the same type to reuse, or null. */
    abstract fun getView(danmu: M, convertView: View?): View

    /** The view type of [danmu]: the first of getViewTypeArray() unless a subclass says otherwise. */
    open fun getViewType(danmu: M): Int = getViewTypeArray().firstOrNull() ?: 0

    /** A view of [type] that is free again, to reuse. */
    fun removeFromCacheViews(type: Int): View? = cacheViews[type]?.pollFirst()

    /** Keeps a view of [type] that has scrolled out, for reuse. */
    fun addToCacheViews(type: Int, view: View) {
        cacheViews.getOrPut(type) { LinkedList() }.addLast(view)
    }
}
