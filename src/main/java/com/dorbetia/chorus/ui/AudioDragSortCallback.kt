/*
 * Lets a user reorder a RecyclerView list by long-pressing and dragging a row. Each step swaps two
 * entries in a copy of the adapter's items and resubmits that copy. A snapshot of the items is
 * taken when flags are requested for a draggable row. When the drag ends, the listener gets the
 * dragged item and the snapshot item that held its final position.
 */
package com.dorbetia.chorus.ui

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.adapter.ZpDiffMultiTypeAdapter
import com.dorbetia.chorus.binder.OrderedItem
import com.dorbetia.chorus.binder.OrderedItemViewBinder
import com.dorbetia.common.diff.DiffMultiTypeAdapter
import java.util.Collections

/**
 * Called once per finished drag: the dragged item comes first, and the item that sat at the
 * dragged item's final index before the drag comes second.
 */
typealias ItemSortedListener = (oldPreviousItem: OrderedItem, newPreviousItem: OrderedItem)->Unit

class AudioDragSortCallback(
    private val adapter: DiffMultiTypeAdapter,
    private val block: ItemSortedListener
) : ItemTouchHelper.Callback() {

    /**
     * Copy of the adapter items taken in getMovementFlags; clearView reads it to find what sat at
     * the drop index before reordering.
     */
    private var originList: List<Any?>? = null
    /**
     * Set by every successful onMove and cleared in clearView, so the listener fires only when at
     * least one swap happened.
     */
    private var dragItem: OrderedItem? = null

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = if (viewHolder is OrderedItemViewBinder.VH){
            if (!viewHolder.canDrag()) {
                0
            } else {// 只允许上下拖动
                // The snapshot is retaken whenever flags are requested for a draggable row, which
                // is before that drag's swaps are submitted.
                originList = adapter.items.toMutableList()
                ItemTouchHelper.UP or ItemTouchHelper.DOWN
            }
        } else {// 列表含有非须排序的元素
            0
        }
         return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0)
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val targetPosition = target.absoluteAdapterPosition
        val sourcePosition = viewHolder.absoluteAdapterPosition
        if (viewHolder is OrderedItemViewBinder.VH && target is OrderedItemViewBinder.VH) {
            // Refusing a target that cannot be dragged keeps fixed rows in their places.
            if (!target.canDrag()) {
                return false
            }
            // The swap is done on a copy, and the new list goes to the diffing adapter so it can
            // work out the move.
            val list = adapter.items.toMutableList()

            val source = list.getOrNull(sourcePosition) as? OrderedItem
            val target = list.getOrNull(targetPosition) as? OrderedItem
            if (source != null && target != null) {
                dragItem = source
                Collections.swap(list, sourcePosition, targetPosition)
                (adapter as ZpDiffMultiTypeAdapter).submitItems(list)
                // Returning true tells ItemTouchHelper the move was applied.
                return true
            }
        }
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (viewHolder is OrderedItemViewBinder.VH && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder.startDrag()
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is OrderedItemViewBinder.VH) {
            viewHolder.stopDrag()
        }
        val item = dragItem ?: return
        dragItem = null
        //排序完成后比较排序前后的列表，调用回调
        val oldIndex = adapter.items.indexOfFirst { it is OrderedItem && it.data.id == item.data.id}
        val oldItem = originList?.getOrNull(oldIndex) as OrderedItem? ?: return
        block.invoke(item, oldItem)
    }

    /**
     * 移动距离达到元素尺寸的50%，才会触发下一个目标元素的事件
     */
    override fun getMoveThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return 0.5f
    }

}
