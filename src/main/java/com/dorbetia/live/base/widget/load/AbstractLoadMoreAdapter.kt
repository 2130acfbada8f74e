/*
 * Base for RecyclerView adapters that append a load-more footer. Subclasses build the footer view
 * in onCreateLoadMoreFooter, and the footer they create is kept in loadMoreFooter.
 */
package com.dorbetia.live.base.widget.load

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class AbstractLoadMoreAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /** 加载更多 */
        const val TYPE_FOOTER = 291
    }

    internal var loadMoreFooter: LoadMoreFooter? = null

    /** 创建 Footer*/
    abstract fun onCreateLoadMoreFooter(parent: ViewGroup): LoadMoreFooter

    protected class LoadMoreVH(view: View): RecyclerView.ViewHolder(view)
}
