/*
 * Wraps any RecyclerView adapter and can append one load-more footer row after its items.
 * Positions below the wrapped itemCount go straight to the wrapped adapter, and the one position
 * after them is the footer, with type TYPE_FOOTER and id NO_ID. The footer starts hidden, and
 * enableFooter or disableFooter flip the flag and notify a single insertion or removal at that
 * position. Lifecycle callbacks pass through to the wrapped adapter, except for the footer's own
 * holder.
 */
package com.dorbetia.live.base.widget.load

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

@Suppress("unused")
class LoadMoreAdapterWrapper(
    val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
    private var footer: LoadMoreFooter? = null
) : AbstractLoadMoreAdapter<Any>(){

    companion object{
        const val TAG = "LoadMoreAdapterWrapper"
    }

    var disableFooter: Boolean = true//默认隐藏加载更多
    /**
     * Taken from the RecyclerView's parent on attach and cleared on detach.
     */
    private var onCreatedFooterListener: OnCreatedFooterListener? = null

    /**
     * Passing the wrapper needs no position offset, since the footer only ever follows the wrapped
     * items.
     */
    init {
        // Forward data changes of the wrapped adapter to this wrapper
        adapter.registerAdapterDataObserver(DataObserver(this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The footer type is checked first, so a wrapped type equal to TYPE_FOOTER would get a
        // footer holder.
        if (viewType == AbstractLoadMoreAdapter.TYPE_FOOTER) {
            return onCreateLoadMoreFooterViewHolder(parent)
        }
        return adapter.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer position binds nothing.
        if (position < adapter.itemCount) {
            adapter.onBindViewHolder(holder, position)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        if (position < adapter.itemCount) {
            adapter.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * E.g. with 10 wrapped items this returns 10 while disabled and 11 while enabled, with the
     * footer at position 10.
     */
    override fun getItemCount(): Int = if (disableFooter) {
        adapter.itemCount
    } else {
        adapter.itemCount + 1
    }

    override fun getItemViewType(position: Int): Int {
        if (position < adapter.itemCount) {
            return adapter.getItemViewType(position)
        }
        return AbstractLoadMoreAdapter.TYPE_FOOTER
    }

    override fun getItemId(position: Int): Long {
        if (position < adapter.itemCount) {
            return adapter.getItemId(position)
        }
        return RecyclerView.NO_ID
    }

    /**
     * Reuses the footer from the constructor or from an earlier call. Otherwise it builds a
     * full-width LoadMoreFooterView and caches it in footer. The listener hears about the footer
     * in both cases.
     */
    override fun onCreateLoadMoreFooter(parent: ViewGroup): LoadMoreFooter {
        return footer?.also {
            onCreatedFooterListener?.onCreatedFooter(it)
        } ?: LoadMoreFooterView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            footer = this
            onCreatedFooterListener?.onCreatedFooter(this)
        }
    }


    /**
     * The stored loadMoreFooter is what disableFooter checks before notifying.
     */
    private fun onCreateLoadMoreFooterViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        loadMoreFooter = onCreateLoadMoreFooter(parent)
        val holder = LoadMoreVH(loadMoreFooter!!.view)
        return holder
    }


    /**
     * Notifies a removal at adapter.itemCount only once a footer view exists; before that, only
     * the flag changes.
     */
    fun disableFooter() {
        if (disableFooter === false) {
            disableFooter = true
            if (loadMoreFooter != null) {
                notifyItemRemoved(adapter.itemCount)
            }
        }
    }

    /**
     * Notifies an insertion at adapter.itemCount, e.g. at 10 for 10 wrapped items; setting
     * disableFooter directly notifies nothing.
     */
    fun enableFooter() {
        if (disableFooter === true) {
            disableFooter = false
            notifyItemInserted(adapter.itemCount)
        }
    }



    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        adapter.onAttachedToRecyclerView(recyclerView)
        (recyclerView.parent as? OnCreatedFooterListener)?.let { onCreatedFooterListener = it }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        adapter.onDetachedFromRecyclerView(recyclerView)
        onCreatedFooterListener = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Only holders the wrapped adapter created reach it.
        if (holder !is LoadMoreVH) {
            adapter.onViewAttachedToWindow(holder)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder !is LoadMoreVH) {
            adapter.onViewDetachedFromWindow(holder)
        }
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder !is LoadMoreVH) {
            adapter.onViewRecycled(holder)
        }
    }

    /**
     * Repeats the wrapped adapter's change notifications on the wrapper at the same positions.
     */
    private class DataObserver constructor(
        val adapter: RecyclerView.Adapter<*>
    ) : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            adapter.notifyDataSetChanged()
        }

        override fun onItemRangeChanged(childPositionStart: Int, itemCount: Int) {
            adapter.notifyItemRangeChanged(childPositionStart, itemCount)
        }

        override fun onItemRangeInserted(childPositionStart: Int, itemCount: Int) {
            adapter.notifyItemRangeInserted(childPositionStart, itemCount)
        }

        override fun onItemRangeRemoved(childPositionStart: Int, itemCount: Int) {
            adapter.notifyItemRangeRemoved(childPositionStart, itemCount)
        }

        override fun onItemRangeMoved(fromChildPosition: Int, toChildPosition: Int, itemCount: Int) {
            adapter.notifyItemMoved(fromChildPosition, toChildPosition)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            adapter.notifyItemRangeChanged(positionStart, itemCount, payload)
        }
    }

    private class LoadMoreVH(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Looked for on the RecyclerView's parent view when the wrapper is attached.
     */
    interface OnCreatedFooterListener {
        fun onCreatedFooter(footer: LoadMoreFooter)
    }
}
