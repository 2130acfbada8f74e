package androidx.recyclerview.widget

import com.dorbetia.weibo.ui.sendWeibo.SendImageAdapter

/**
 * Drag-to-sort for the images of a weibo being written: any image may be dragged in all four
 * directions of the grid, the add placeholder never moves and nothing is dropped onto it. Swiping is
 * off.
 */
class ItemTouchHelperCallback(private val adapter: SendImageAdapter) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = if (adapter.isCanDrag(viewHolder.bindingAdapterPosition)) {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else {
            0
        }
        return makeMovementFlags(dragFlags, 0)
    }

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return adapter.onMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Swiping is disabled, so this is never called.
    }
}
