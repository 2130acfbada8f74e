package com.dorbetia.live.base.utils.multitype

import androidx.recyclerview.widget.DiffUtil

/**
 * A DiffUtil callback over the mixed item lists of a MultiTypeAdapter. By default an item is the
 * same item, with the same contents, when it is equal to the old one; override
 * [areItemsTheSame] to match items by id so that edits show as changes, not as remove and add.
 */
open class AnyCallback(
    val oldItems: List<Any>,
    val newItems: List<Any>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
