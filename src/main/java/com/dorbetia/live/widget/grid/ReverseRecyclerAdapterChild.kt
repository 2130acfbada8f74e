/*
 * Base class for adapters shown through ReverseRecyclerAdapter, which sets reverseAdapter so that
 * holder positions can be turned back into this adapter's own indices.
 */
package com.dorbetia.live.widget.grid

import androidx.recyclerview.widget.RecyclerView

abstract class ReverseRecyclerAdapterChild<VH:RecyclerView.ViewHolder>: RecyclerView.Adapter<VH>() {
    lateinit var reverseAdapter: ReverseRecyclerAdapter<VH>
    protected fun getAdapterPosition(vh: VH):Int {
        return reverseAdapter.getPositionFromWrapperPosition(vh.adapterPosition)
    }
    abstract fun getItems(): List<Any>
}
