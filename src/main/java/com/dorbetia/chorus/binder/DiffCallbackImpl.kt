/*
 * Tells DiffUtil how to compare OrderItem rows: identity by audio id, contents by equality, and
 * the new item itself as the change payload.
 */
package com.dorbetia.chorus.binder

import androidx.recyclerview.widget.DiffUtil

object DiffCallbackImpl : DiffUtil.ItemCallback<OrderItem>() {
    override fun areItemsTheSame(oldItem: OrderItem, newItem: OrderItem): Boolean =
        oldItem.audio.id == newItem.audio.id

    override fun areContentsTheSame(oldItem: OrderItem, newItem: OrderItem): Boolean =
        oldItem == newItem

    override fun getChangePayload(oldItem: OrderItem, newItem: OrderItem): Any = newItem
}
