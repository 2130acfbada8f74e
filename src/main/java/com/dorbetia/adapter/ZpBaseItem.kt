package com.dorbetia.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate

abstract class ZpBaseItem<T, VH : RecyclerView.ViewHolder> {
    /**
     * Warning: this function has been run in UI-Thread
     * DO NOT RUN ANY LOAD TIME TASK HERE
     */
    abstract fun onCreateViewHolder(context: Context, parent: ViewGroup): VH

    /**
     * Bind the Item's data to the Holder
     */
    abstract fun onBindViewHolder(holder: VH, item: T)

    /**
     * By default payloads are ignored and a full bind is done; override to apply partial updates.
     */
    open fun onBindViewHolder(holder: VH, item: T, payloads: List<Any>) {
        onBindViewHolder(holder, item)
    }

    /**
     * Returns -1 when the holder has no adapter position, such as after removal.
     */
    fun getPosition(holder: RecyclerView.ViewHolder): Int = holder.adapterPosition

    /**
     * Called when the holder is recycled
     */
    open fun onViewRecycled(holder: VH) {}

    /**
     * Returning false follows the default RecyclerView behaviour of discarding the holder rather
     * than reusing it.
     */
    open fun onFailedToRecycleView(holder: VH) = false

    /**
     * Show in Window called by RecyclerView
     */
    open fun onViewAttachedToWindow(holder: VH) {}

    /**
     * Hide from Window called by RecyclerView
     */
    open fun onViewDetachedFromWindow(holder: VH) {}

    /**
     * DO Not CHANGE the Item's ID!!
     * RecyclerView will use this param to animation
     */
    open fun getItemId(item: T): Long = -1L

    /**
     * Lazy so that the same delegate instance is registered once and used for every callback of
     * this item.
     */
    open val itemViewDelegate: ItemViewDelegate<T, VH> by lazy {
        object : ItemViewDelegate<T, VH>() {
            override fun onCreateViewHolder(context: Context, parent: ViewGroup): VH =
                this@ZpBaseItem.onCreateViewHolder(context, parent)

            override fun onBindViewHolder(holder: VH, item: T) =
                this@ZpBaseItem.onBindViewHolder(holder, item)

            override fun onBindViewHolder(holder: VH, item: T, payloads: List<Any>) =
                this@ZpBaseItem.onBindViewHolder(holder, item, payloads)

            override fun getItemId(item: T): Long = this@ZpBaseItem.getItemId(item)

            override fun onViewRecycled(holder: VH) = this@ZpBaseItem.onViewRecycled(holder)

            override fun onFailedToRecycleView(holder: VH): Boolean =
                this@ZpBaseItem.onFailedToRecycleView(holder)

            override fun onViewAttachedToWindow(holder: VH) =
                this@ZpBaseItem.onViewAttachedToWindow(holder)

            override fun onViewDetachedFromWindow(holder: VH) =
                this@ZpBaseItem.onViewDetachedFromWindow(holder)
        }
    }

    /**
     * Reads and writes the delegate's adapterItems, which may throw when the delegate is not yet
     * attached to an adapter.
     */
    @get:Throws(Throwable::class)
    @set:Throws(Throwable::class)
    var adapterItems: List<Any>
        get() = itemViewDelegate.adapterItems
        set(value) {
            itemViewDelegate.adapterItems = value
        }
}
