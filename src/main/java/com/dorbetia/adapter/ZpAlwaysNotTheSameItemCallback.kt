package com.dorbetia.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Always not the same item: RV always refresh
 */
class ZpAlwaysNotTheSameItemCallback<T : Any> : DiffUtil.ItemCallback<T>() {
    /**
     * Every pair counts as different, so each update removes and re-inserts the item.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return false
    }
}
