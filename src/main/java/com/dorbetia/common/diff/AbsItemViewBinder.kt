/*
 * Base for MultiType item binders that adds ViewHolder helpers to read a holder's bound item and
 * refresh just its row.
 */
package com.dorbetia.common.diff

import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder

abstract class AbsItemViewBinder<T, VH: RecyclerView.ViewHolder> : ItemViewBinder<T, VH>() {
    /**
     * Looks up the binder's adapter items at the holder's layout position and casts the entry to
     * T.
     */
    fun RecyclerView.ViewHolder.getItem(): T? = adapterItems[layoutPosition] as T
    fun RecyclerView.ViewHolder.notifyItemChanged() {
        // skip RecyclerView.NO_POSITION
        if (layoutPosition >= 0) {
            adapter.notifyItemChanged(layoutPosition)
        }
    }
}
