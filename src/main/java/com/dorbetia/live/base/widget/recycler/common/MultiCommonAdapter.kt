/*
 * Lets each row pick its own layout: the subclass returns a layout resource id from getItemType,
 * and that id becomes the view type. onCreateViewHolder then inflates that id for data rows.
 * Header and footer rows are still handled by RCommonAdapter.
 */
package com.dorbetia.live.base.widget.recycler.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * 多条目的
 */
abstract class MultiCommonAdapter<T>(context: Context) : RCommonAdapter<T>(context, -1) {
    /**
     * 返回条目类型，该值同时作为条目的布局资源id
     *
     * @param position 数据位置（不含header）
     * @return
     */
    abstract fun getItemType(position: Int): Int

    override fun getItemViewType(position: Int): Int {
        var itemType = super.getItemViewType(position)
        if (itemType == TYPE_COMMON) { //条目类型
            // The position is converted to a data index by subtracting the headers, so with one
            // header, adapter position 3 asks for data item 2.
            itemType = getItemType(position - headerCount)
            require(
                !(itemType == TYPE_HEADER || itemType == TYPE_HEADER_SECOND || itemType == TYPE_FOOTER)
            ) { "itemViewType cannot equal TYPE_HEADER or TYPE_FOOTER" }
        }
        return itemType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RCommonViewHolder {
        var holder: RCommonViewHolder
        if (viewType == TYPE_HEADER || viewType == TYPE_HEADER_SECOND || viewType == TYPE_FOOTER) {
            holder = super.onCreateViewHolder(parent, viewType)
        } else { //条目类型
            // Here viewType is the layout resource id returned by getItemType, so it is inflated
            // as it is, without using mLayoutId.
            val itemView: View = LayoutInflater.from(mContext).inflate(viewType, parent, false)
            holder = RCommonViewHolder(itemView)
        }
        return holder
    }
}
