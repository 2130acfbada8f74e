/*
 * Multi-type adapter with no diffing: each edit copies or replaces the items list, then sends the
 * matching RecyclerView notify call itself. Reified helpers look items up by runtime type, and dev
 * builds attach a debug long-click to new item views.
 */
package com.dorbetia.common.diff

import android.os.Build
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.sawa.base.extension.debugLongClick
import com.drakeet.multitype.MultiTypeAdapter

class NoDiffMultiTypeAdapter: MultiTypeAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, indexViewType: Int): RecyclerView.ViewHolder {
        val holder = super.onCreateViewHolder(parent, indexViewType)
        // Same rule as the diff adapters: API 30+ with no existing long-click listener, or the
        // forceDebugLongClick flag.
        if (DevConstants.isDevBuild()
            && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !holder.itemView.hasOnLongClickListeners() || DevConstants.containsDevFlag("forceDebugLongClick"))) {
            holder.itemView.debugLongClick(holder) { items.getOrNull(holder.layoutPosition) }
        }
        return holder
    }

    /**
     * 替换列表内容
     */
    fun setList(items: List<Any>): List<Any> {
        this.items = items
        // Full refresh with no item animations, and the caller's list becomes the backing list.
        notifyDataSetChanged()
        return this.items
    }

    /**
     * 新增列表内容更新
     */
    fun addList(items: List<Any>): List<Any> {
        // Insertion starts after the last old item, so 5 old items give position 5.
        val position = this.items.lastIndex + 1
        // Builds a new combined list and reassigns it instead of mutating the old one.
        this.items += items
        notifyItemRangeInserted(position, items.size)
        return this.items
    }

    /**
     * 移除指定位置的元素
     */
    fun removeAt(index: Int) {
        if (index >= 0) {
            // Removes from a copy, so the previously assigned list stays untouched.
            val newItems = items.toMutableList().apply { removeAt(index) }
            this.items = newItems
            notifyItemRemoved(index)
        }
    }

    /**
     * 移除所有匹配的元素
     */
    fun removeAll(predicate: (item: Any) -> Boolean): Boolean {
        val newItems = items.toMutableList()
        // Any match triggers a full setList refresh; when nothing matches, it returns false and
        // sends no notification.
        return if (newItems.removeAll(predicate)) {
            setList(newItems)
            true
        } else false
    }

    /**
     * 更新指定index数据
     */
    fun update(index: Int, item: Any): Boolean {
        if (index < 0) return false
        if (index >= items.size) return false
        this.items = items.toMutableList().apply { set(index, item) }
        notifyItemChanged(index)
        return true
    }

    fun notifyItemsChanged(fromIndex: Int, toIndex: Int) {
        if (fromIndex < 0) return
        if (fromIndex > toIndex) return
        // toIndex is inclusive, so 2 to 4 notifies 3 items.
        notifyItemRangeChanged(fromIndex, toIndex - fromIndex + 1)
    }

    inline fun <reified T> indexOfFirst(predicate: (item: T) -> Boolean): Int {
        // The returned index counts every item, not only those of type T.
        items.forEachIndexed { index, item ->
            if (item is T) {
                if (predicate(item)) return index
            }
        }
        return -1
    }

    inline fun <reified T> find(predicate: (item: T) -> Boolean): T? {
        items.forEach { item ->
            if (item is T) {
                if (predicate(item)) return item
            }
        }
        return null
    }

    inline fun <reified T> getOrNull(index: Int): T? {
        val item = items.getOrNull(index)
        return if (item is T) {
            item
        } else null
    }

    inline fun <reified T> forEachIndexed(action: (index: Int, item: T) -> Unit) {
        items.forEachIndexed { index, item -> if (item is T) action(index, item) }
    }
}
