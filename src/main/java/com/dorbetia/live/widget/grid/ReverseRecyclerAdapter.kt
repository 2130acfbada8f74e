/*
 * Wraps a child adapter so that each page of columnCount × rowCount cells shows the child's items
 * in a reordered slot sequence, with the last page padded by blank cells. setList copies the
 * child's items into mList in wrapper order. View types, holder creation and binding are passed to
 * the child after a wrapper position is turned back into the child's index. The child gets a
 * back-reference and is observed, so each change it reports rebuilds mList, while getItemCount is
 * derived from the child's current count.
 */
package com.dorbetia.live.widget.grid

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.utils.getScreenWidth

/**
 * 倒序列表
 */
class ReverseRecyclerAdapter<VH: RecyclerView.ViewHolder>(inAdapter: ReverseRecyclerAdapterChild<VH>, var columnCount: Int, var rowCount: Int): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * View type used for padding slots; onCreateViewHolder builds a blank EmptyVH for any view
         * type equal to this value.
         */
        const val STUB = 4985629
    }

    /**
     * Seen as an adapter of plain ViewHolders so holders created here can be handed back to it for
     * binding; the unchecked cast converts nothing.
     */
    private val adapter = inAdapter as ReverseRecyclerAdapterChild<RecyclerView.ViewHolder>
    init {
        try {
            (adapter as ReverseRecyclerAdapterChild<VH>).reverseAdapter = this
            // After this, any change notified by the child is routed through DataObserver into
            // this wrapper.
            adapter.registerAdapterDataObserver(DataObserver(adapter))
        } catch (e: Exception){
        }
    }

    /**
     * Cells per page, for example 3 columns and 2 rows give 6.
     */
    internal val perPageSize:Int
    get() = columnCount * rowCount

    override fun getItemViewType(wrapperPosition: Int): Int {
        // Padding is detected from the class of the stored item, not from the position, so mList
        // must already hold the reordered list.
        return if (getItem(wrapperPosition)::class.java == Empty::class.java){
            STUB
        } else {
            adapter.getItemViewType(getPositionFromWrapperPosition(wrapperPosition))
        }
    }

    override fun getItemCount(): Int {
        return fullItemCount
    }

    val pageCount: Int
    get() {
        // Rounds up: 7 child items at 6 per page give 1 + 1 = 2 pages.
        return (adapter.itemCount / perPageSize) + (if(adapter.itemCount % perPageSize != 0) 1 else 0)
    }

    internal val fullItemCount: Int
    get() {
        // An empty child gives no cells at all, not one page of padding.
        return if (adapter.itemCount == 0){
            0
        } else {
            pageCount * perPageSize
        }
    }

    internal fun reverseList(list: List<Any>): List<Any> {
        val fullList = list.toMutableList()
        // Every page is completed: 7 items at 6 per page gain 5 Empty entries, giving 12.
        while (fullList.size < fullItemCount) {
            fullList.add(Empty())
        }
        val reverseList: MutableList<Any> = MutableList<Any>(fullList.size) { Empty() }
        // With an even page size the mapping hits each slot of a page once, so every prefilled
        // Empty is either replaced or kept as padding.
        fullList.forEachIndexed { index, it ->
            val wrapperPosition = getWrapperPositionFromPosition(index)
            reverseList[wrapperPosition] = it
        }
        return reverseList
    }

    // The first half of a page goes to the even slots, the second half to the odd slots
    internal fun getWrapperPositionFromPosition(position:Int): Int {
        val columnReverse = if(position % perPageSize < perPageSize/2) -1 else 0
        // At 6 per page, local positions 0, 1, 2 land on 0, 2, 4 and 3, 4, 5 on 1, 3, 5; position
        // 9 is on page 1 with local 3, so it lands at 6 + 19 % 6 = 7.
        return (position/perPageSize) * perPageSize + (position * 2 + columnReverse + 1) % perPageSize
    }

    fun getPositionFromWrapperPosition(wrapperPosition: Int):Int {
        val rowReverse = wrapperPosition%2
        val perPageStartWrapperIndex = (wrapperPosition/perPageSize) * perPageSize
        // Inverse of the mapping above: an even local slot s gives s / 2, an odd one (s +
        // perPageSize) / 2; wrapper 7 at 6 per page gives (1 + 6) / 2 + 6 = 9.
        return (wrapperPosition - perPageStartWrapperIndex + (if (rowReverse == 1) perPageSize else 0 - rowReverse)) / 2 + perPageStartWrapperIndex
    }

    inner class Empty

    inner class EmptyVH(parent: ViewGroup, columnCount: Int) :
        RecyclerView.ViewHolder(View(parent.context)) {
        init {
            // A blank cell is one column of the screen width wide, for example 1080 / 3 = 360
            // pixels.
            itemView.minimumWidth = getScreenWidth() / columnCount
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == STUB){
            EmptyVH(parent, columnCount)
        } else {
            adapter.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, wrapperPosition: Int) {
        // Padding cells are never passed to the child.
        if (getItemViewType(wrapperPosition) == STUB) {
            return
        }
        val position = getPositionFromWrapperPosition(wrapperPosition)
        adapter.onBindViewHolder(vh, position)
    }

    /**
     * Child items plus padding, indexed by wrapper position.
     */
    internal var mList = ArrayList<Any>()
    fun setList(list: List<Any>){
        mList = ArrayList(reverseList(list))
        try {
            // A full refresh is used because a rebuild can move any item to another slot.
            notifyDataSetChanged()
        }catch (e: Exception){
        }
    }

    fun getItem(wrapperPosition: Int):Any {
        return mList[wrapperPosition]
    }

    /**
     * Except for the single-item change, each event rebuilds the whole list from getItems.
     */
    private inner class DataObserver(var adapter: ReverseRecyclerAdapterChild<*>) : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            setList(adapter.getItems())
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            // A single-item event is forwarded at the child's position mapped to its wrapper slot.
            // A multi-item event rebuilds the whole reversed list.
            if (itemCount == 1) {
                notifyItemRangeChanged(getWrapperPositionFromPosition(positionStart), itemCount)
            } else {
                setList(adapter.getItems())
            }
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            setList(adapter.getItems())
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            setList(adapter.getItems())
        }

        override fun onItemRangeMoved(positionStart: Int, toPosition: Int, itemCount: Int) {
            setList(adapter.getItems())
        }

        private fun getWrapperPosition(childPositionStart: Int): Int {
            return getWrapperPosition(childPositionStart)
        }
    }
}
