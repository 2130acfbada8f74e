package com.dorbetia.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Always the same item: [DiffUtil] finds no change, RV never refresh
 */
class ZpAlwaysTheSameItemCallback<T : Any> : DiffUtil.ItemCallback<T>() {
    /**
     * Every pair counts as unchanged, so the item is never rebound by a diff.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return true
    }
}
