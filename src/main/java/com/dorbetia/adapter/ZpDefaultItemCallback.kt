/*
 * A DiffUtil callback that uses the given lambdas and falls back to equals when a lambda is null.
 */
package com.dorbetia.adapter

import androidx.recyclerview.widget.DiffUtil

class ZpDefaultItemCallback<T : Any>(
    private val areItemsTheSame: ((T, T) -> Boolean)? = null,
    private val areContentsTheSame: ((T, T) -> Boolean)? = null,
) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        // Without this lambda, a changed item fails equals, so DiffUtil treats it as removed and
        // reinserted.
        return areItemsTheSame?.invoke(oldItem, newItem) ?: (oldItem == newItem)
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return areContentsTheSame?.invoke(oldItem, newItem) ?: (oldItem == newItem)
    }
}
