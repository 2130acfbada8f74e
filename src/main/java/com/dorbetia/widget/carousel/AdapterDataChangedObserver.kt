package com.dorbetia.widget.carousel

import androidx.recyclerview.widget.RecyclerView

/**
 * AdapterDataObserver that reports every kind of change (range changes, inserts, removals, moves)
 * as [onChanged], for an observer that only needs to know "the data changed".
 */
abstract class AdapterDataChangedObserver : RecyclerView.AdapterDataObserver() {
    abstract override fun onChanged()

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        onChanged()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        onChanged()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        onChanged()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        onChanged()
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        onChanged()
    }
}
