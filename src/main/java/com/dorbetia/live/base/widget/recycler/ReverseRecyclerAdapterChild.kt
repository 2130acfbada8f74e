package com.dorbetia.live.base.widget.recycler

import androidx.recyclerview.widget.RecyclerView

/**
 * Item source for ReverseRecyclerAdapter. reverseAdapter is set when that adapter is constructed,
 * and must be set before getAdapterPosition is used.
 */
abstract class ReverseRecyclerAdapterChild<VH : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<VH>() {

    abstract val items: List<Any>

    lateinit var reverseAdapter: ReverseRecyclerAdapter<VH>

    protected fun getAdapterPosition(vh: VH): Int {
        // Converts the holder's displayed slot into its index in items.
        return reverseAdapter.positionFromReversePosition(vh.adapterPosition)
    }

    fun pageCount(row: Int, col: Int): Int {
        val count = items.size
        val onePageSize = row * col
        // Rounds up, at least one: with 2 rows and 4 columns, 0 items give 1 and 8 items give 1.
        return ((count + onePageSize - 1) / onePageSize).coerceAtLeast(1)
    }
}
