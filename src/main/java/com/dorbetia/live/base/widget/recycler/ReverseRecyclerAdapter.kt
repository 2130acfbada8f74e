/*
 * Shows a child adapter's items in mirrored page order and pads the last page with invisible
 * filler cells. The init block registers an observer on the child. Any change in the child
 * rebuilds mList: the items are padded with Empty to whole pages, and each one is placed at
 * reverseIndex. Binding runs the other way, mapping a display position back to the child position
 * through positionFromReversePosition. The child's getAdapterPosition uses the same mapping
 * through the reverseAdapter back-reference.
 */
package com.dorbetia.live.base.widget.recycler

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ReverseRecyclerAdapter<VH: RecyclerView.ViewHolder>(inAdapter: ReverseRecyclerAdapterChild<VH>, var columnCount: Int, var rowCount: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filler value that marks a padding slot in mList.
     */
    inner class Empty

    companion object {
        /**
         * View type reserved for filler slots.
         */
        const val STUB = 4985629
    }

    inner class EmptyVH(parent: ViewGroup) : RecyclerView.ViewHolder(View(parent.context))

    /**
     * Display-order list of reordered child items plus fillers. It stays empty until the child
     * first notifies or setList is called.
     */
    internal var mList: ArrayList<Any> = arrayListOf()

    internal val perPageSize
        get() = columnCount * rowCount

    @Suppress("UNCHECKED_CAST")
    private val adapter = inAdapter as ReverseRecyclerAdapterChild<RecyclerView.ViewHolder>

    init {
        inAdapter.reverseAdapter = this
        inAdapter.registerAdapterDataObserver(DataObserver(inAdapter))
    }

    /**
     * Real items always report type 0, so the child's onCreateViewHolder receives 0 whatever view
     * types it defines.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position)::class.java == Empty::class.java) {
            STUB
        } else 0
    }

    override fun getItemCount(): Int = fullItemCount(mList.size)

    private fun pageCount(): Int {
        return pageCount(mList.size)
    }

    private fun pageCount(listSize: Int): Int {
        // Ceiling division: with 8 per page, 8 items give 1 page and 9 give 2.
        return listSize / perPageSize + if (listSize % perPageSize == 0) 0 else 1
    }

    private fun reverseList(list: List<Any>): List<Any> {
        val newList = list.toMutableList()
        val fullItemCount = fullItemCount(list.size)
        while (newList.size < fullItemCount) {
            newList.add(Empty())
        }
        val array = Array<Any>(fullItemCount) { Empty() }
        newList.forEachIndexed { index, item ->
            array[reverseIndex(index, fullItemCount)] = item
        }
        return array.toList()
    }

    /**
     * With 4 columns and 2 rows, 5 items pad to 8. Positions 0..3 land at 3..0 and 4..7 at 7..4,
     * so each row is mirrored. With 16 slots, 0 goes to 11 and 8 goes to 3, so the pages swap too.
     */
    internal fun reverseIndex(position: Int, fullItemCount: Int): Int {
        if (rowCount > 1) {
            val currentColumn = position % perPageSize
            return if (currentColumn < columnCount) {
                fullItemCount - 1 - position - if (fullItemCount >= perPageSize) columnCount else 0
            } else {
                fullItemCount - 1 - position + if (fullItemCount >= perPageSize) columnCount else 0
            }
        } else {
            return fullItemCount - 1 - position + fullItemCount % perPageSize
        }
    }

    fun positionFromReversePosition(reverseIndex: Int): Int {
        return positionFromReversePosition(reverseIndex, fullItemCount(mList.size))
    }

    /**
     * Same formula as reverseIndex, and the mapping is its own inverse: with 16 slots, 0 goes to
     * 11 and 11 goes back to 0.
     */
    fun positionFromReversePosition(reverseIndex: Int, fullItemCount: Int): Int {
        if (perPageSize != columnCount) {
            val currentColumn = reverseIndex % perPageSize
            return if (currentColumn < columnCount) {
                fullItemCount - 1 - reverseIndex - if (fullItemCount >= perPageSize) columnCount else 0
            } else {
                fullItemCount - 1 - reverseIndex + if (fullItemCount >= perPageSize) columnCount else 0
            }
        } else {
            return fullItemCount - 1 - reverseIndex + fullItemCount % perPageSize
        }
    }

    /**
     * 提供充满整个Page的充足Item数量
     *
     * @param realSize adapter的原始大小
     */
    internal fun fullItemCount(realSize: Int): Int {
        return when {
            realSize == 0 -> 0
            // A short single row pads only to columnCount, not a whole page: 3 items with 4
            // columns give 4.
            realSize <= columnCount -> columnCount
            else -> pageCount(realSize) * perPageSize
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == STUB) {
            EmptyVH(parent)
        } else {
            adapter.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, reversePosition: Int) {
        // Filler holders are bare Views, so they get no binding.
        if (getItemViewType(reversePosition) != STUB) {
            val positionFromReversePosition = positionFromReversePosition(reversePosition)
            adapter.onBindViewHolder(vh, positionFromReversePosition)
        }
    }

    fun setList(list: List<Any>) {
        val target = arrayListOf<Any>()
        target.addAll(list)
        mList = ArrayList(reverseList(target))

        // The list is rebuilt from scratch, so only a full refresh is reported.
        notifyDataSetChanged()
    }

    fun getItem(position: Int) = mList[position]

    private inner class DataObserver(var adapter: ReverseRecyclerAdapterChild<*>) :
        RecyclerView.AdapterDataObserver() {
        /**
         * Every kind of child change, whatever its range, rebuilds the whole list from the child's
         * items.
         */
        override fun onChanged() {
            setList(adapter.items)
        }

        override fun onItemRangeChanged(childPositionStart: Int, itemCount: Int) {
            setList(adapter.items)
        }

        override fun onItemRangeInserted(childPositionStart: Int, itemCount: Int) {
            setList(adapter.items)
        }

        override fun onItemRangeRemoved(childPositionStart: Int, itemCount: Int) {
            setList(adapter.items)
        }

        override fun onItemRangeMoved(fromChildPosition: Int, toChildPosition: Int, itemCount: Int) {
            setList(adapter.items)
        }

        private fun getReversePosition(childPositionStart: Int): Int {
            return with(this@ReverseRecyclerAdapter) {
                reverseIndex(childPositionStart, fullItemCount(mList.size))
            }
        }
    }
}
