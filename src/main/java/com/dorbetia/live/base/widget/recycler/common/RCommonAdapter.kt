/*
 * Shows a list of T in a RecyclerView with up to two header views before it and an optional footer
 * after it. Mutators change mDatas first and then send a change notice at the data index plus
 * headerCount, so adapter positions stay in step with the data. Binding skips header and footer
 * rows. For data rows it sets click and touch listeners that report a data index, then calls the
 * subclass's convert. On a GridLayoutManager the header and footer rows span the full width.
 */
package com.dorbetia.live.base.widget.recycler.common

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

abstract class RCommonAdapter<T>(
    val mContext: Context,
    private val mLayoutId: Int
) : RecyclerView.Adapter<RCommonViewHolder>() {
    /**
     * The data list belongs to the adapter; datas returns this same list as a read-only List, not
     * a copy.
     */
    private val mDatas = ArrayList<T>()

    val datas: List<T>
        get() = mDatas

    /**
     * The list is created on the first add and holds at most two views, matching the two header
     * view types.
     */
    private var headerViews: ArrayList<View>? = null

    private var footerView: View?=null

    val isHasFooter: Boolean
        get() = footerView != null

    val isHasHeader: Boolean
        get() = headerViews?.let {
            return it.size > 0
        } ?: false

    val headerCount: Int
        get() = headerViews?.size ?: 0

    val footerCount: Int
        get() = if (footerView == null) 0 else 1

    /**
     * Sets or replaces the footer without sending a change notice; passing null keeps the current
     * footer.
     */
    fun addFooterView(view: View?) {
        view ?: return
        footerView = view
    }

    fun addHeaderView(view: View?) {
        view ?: return
        if (headerViews == null) {
            headerViews = arrayListOf()
        }
        headerViews?.run {
            if (contains(view)) return
            // A third header is dropped without error. The insert notice uses the new last index,
            // so a second header is announced at adapter position 1.
            if (this.size < 2) {
                add(view)
                notifyItemInserted(size - 1)
            }
        }
    }

    fun removeHeaderView(view: View?) {
        view ?: return
        headerViews?.run {
            var removePosition = -1
            // Finds the index before removing so the notice has the right position. Duplicates are
            // never added, so there is at most one match.
            forEachIndexed { index, v ->
                if (v == view) {
                    removePosition = index
                }
            }
            if (remove(view)) {
                notifyItemRemoved(removePosition)
            }
        }
    }

    fun addData(data: T?, isNotify: Boolean) {
        data?.run {
            mDatas.add(this)
            if (isNotify) notifyItemInserted(mDatas.size - 1 + headerCount)
        }
    }

    fun addDatas(datas: List<T?>?, isClear: Boolean) {
        // With isClear the list is emptied and one notifyDataSetChanged is sent at the end, even
        // when datas is null or only holds nulls.
        if (isClear) mDatas.clear()
        if (datas != null && datas.isNotEmpty()) {
            val list = datas.filterNotNull()
            if (list.isNotEmpty() && list.size > 0) {
                val start = mDatas.size
                mDatas.addAll(list)
                // Example: one header and 3 items, adding 2 more gives notifyItemRangeInserted(4,
                // 2).
                if (!isClear) notifyItemRangeInserted(start + headerCount, list.size)
            }
        }
        if (isClear) notifyDataSetChanged()
    }

    fun insertDatas(datas: List<T?>?, position: Int) {
        if (datas != null && datas.isNotEmpty()) {
            val list = datas.filterNotNull()
            if (list.isNotEmpty() && list.size > 0 && position >= 0) {
                // Any position past the last index appends. With 5 items, position 9 inserts at
                // data index 5.
                if (position > mDatas.size - 1) {
                    val start = mDatas.size
                    mDatas.addAll(list)
                    notifyItemRangeInserted(start + headerCount, list.size)
                } else {
                    mDatas.addAll(position, list)
                    notifyItemRangeInserted(position + headerCount, list.size)
                }
            }
        }
    }

    fun insertData(data: T?, position: Int) {
        data?.run {
            if (position >= 0) {
                if (position > mDatas.size - 1) {
                    addData(data, true)
                } else {
                    mDatas.add(position, this)
                    notifyItemInserted(position + headerCount)
                }
            }
        }
    }

    /**
     * 更新item
     *
     * @param pos 角标（已经处理过HeaderView的！）
     */
    fun updateData(data: T?, pos: Int) {
        data?.run {
            // pos is a data index, not an adapter position; out-of-range values are ignored.
            if (pos in 0 until dataCount) {
                mDatas[pos] = this
                notifyItemChanged(pos + headerCount)
            }
        }
    }

    fun notifyDataChanged(pos: Int) {
        if (pos in 0 until dataCount) {
            notifyItemChanged(pos + headerCount)
        }
    }

    fun notifyDataChanged(pos: Int, payloads: Any) {
        if (pos in 0 until dataCount) {
            notifyItemChanged(pos + headerCount, payloads)
        }
    }

    fun addDatas(data: Array<T>?, isClear: Boolean) {
        data?.run {
            if (isNotEmpty()) {
                addDatas(data.toMutableList(), isClear)
            }
        }
    }

    fun getItem(position: Int): T? {
        return if (position in mDatas.indices) mDatas[position] else null
    }

    /**
     * Example: with 2 headers and 3 items, adapter positions 2 to 4 map to data 0 to 2, and
     * positions 0, 1 and 5 return null.
     */
    fun getItemByAdapterPosition(adapterPosition: Int): T? {
        return adapterPosition
            .takeUnless { it < headerCount }
            ?.takeUnless { it >= headerCount + mDatas.size }
            ?.let { mDatas[it - headerCount] }
    }

    val dataCount: Int
        get() = mDatas.size

    /**
     * 删除所有条目
     */
    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    /**
     * 删除指定位置的条目
     * 这里实际索引减去了headerView的个数
     *
     * @param pos
     */
    fun remove(pos: Int) {
        if (pos in mDatas.indices) {
            mDatas.removeAt(pos)
            notifyItemRemoved(pos + headerCount)
        }
    }

    fun remove(data: T) {
        var removePosition = -1
        // Keeps the first equal element, which is also the one List.remove takes out, so the
        // notice matches the removed row.
        mDatas.forEachIndexed { index, _data ->
            if (removePosition == -1 && data == _data) {
                removePosition = index
            }
        }
        mDatas.remove(data)
        if (removePosition != -1) {
            notifyItemRemoved(removePosition + headerCount)
        }
    }

    fun remove(start: Int, count: Int) {
        var count = count
        if (mDatas.size > 0 && count > 0 && start >= 0 && start <= mDatas.size - 1) {
            // The count is clamped to what is left: with 5 items, start 3 and count 10, only 2
            // items are removed. Each removeAt(start) shifts the next item into place.
            if (count > mDatas.size - start) {
                count = mDatas.size - start
            }
            for (i in 0 until count) {
                mDatas.removeAt(start)
            }
            notifyItemRangeRemoved(start + headerCount, count)
        }
    }

    abstract fun convert(vh: RCommonViewHolder, pos: Int)

    /**
     * Payload binds fall back to a full convert unless a subclass overrides this.
     */
    open fun convert(vh: RCommonViewHolder, pos: Int, payloads: MutableList<Any>) {
        convert(vh, pos)
    }

    override fun getItemCount(): Int {
        return dataCount + headerCount + footerCount
    }

    override fun getItemViewType(position: Int): Int {
        // Header types are given only for the first one or two positions; the footer is always the
        // last position.
        if (headerCount == 1) if (position == 0) return TYPE_HEADER
        if (headerCount == 2) if (position == 0) {
            return TYPE_HEADER
        } else if (position == 1) {
            return TYPE_HEADER_SECOND
        }

        if (isHasFooter && position == itemCount - 1) return TYPE_FOOTER

        return TYPE_COMMON
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RCommonViewHolder {
        var itemView: View? = null
        when (viewType) {
            TYPE_HEADER -> itemView = headerViews?.get(0)
            TYPE_HEADER_SECOND -> itemView = headerViews?.get(1)
            TYPE_FOOTER -> itemView = footerView
            else -> itemView = LayoutInflater.from(mContext)
                .inflate(mLayoutId, parent, false)
        }
        // Also fails if a header type is created after its header view has been removed.
        itemView?:throw RuntimeException("itemView cannot be null!")
        return RCommonViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RCommonViewHolder, position: Int) {
        setupViewHolder(holder, position)
    }

    override fun onBindViewHolder(holder: RCommonViewHolder, position: Int, payloads: MutableList<Any>) {
        setupViewHolder(holder, position, payloads)
    }

    private fun setupViewHolder(holder: RCommonViewHolder, position: Int, payloads: MutableList<Any>? = null) {
        if (holder.itemViewType == TYPE_HEADER) {
            return
        }
        if (holder.itemViewType == TYPE_HEADER_SECOND) {
            return
        }
        if (holder.itemViewType == TYPE_FOOTER) {
            return
        }
        onItemClickListener?.run {
            holder.itemView.setOnClickListener {
                // Reads adapterPosition at click time, not the bound position, so the reported
                // data index follows any later inserts or removals.
                onItemClickListener?.onItemClick(holder.adapterPosition - headerCount)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        onItemTouchListener?.run {
            holder.itemView.setOnTouchListener { _, event ->
                onItemTouchListener?.onItemTouch(holder.adapterPosition - headerCount, event)
                // Returning false leaves the touch unconsumed, so scrolling and the click listener
                // still receive it.
                return@setOnTouchListener false
            }
        }
        // A null or empty payload list means a full rebind; otherwise the partial convert gets the
        // payloads.
        payloads.takeIf { !it.isNullOrEmpty() }?.let {
            convert(holder, position - headerCount, it)
        }?:run {
            convert(holder, position - headerCount)
        }
    }

    var onItemClickListener: OnItemClickListener? = null
    var onItemTouchListener: OnItemTouchListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    interface OnItemTouchListener {
        fun onItemTouch(position: Int, event: MotionEvent?)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            // Header and footer rows take spanCount columns; each data row takes one.
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val type = getItemViewType(position)
                    return if (type == TYPE_HEADER || type == TYPE_HEADER_SECOND || type == TYPE_FOOTER) {
                        manager.spanCount
                    } else {
                        1
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Negative values cannot clash with positive layout resource ids, which MultiCommonAdapter
         * uses as view types.
         */
        const val TYPE_HEADER = -666
        const val TYPE_HEADER_SECOND = -667
        const val TYPE_FOOTER = -660
        const val TYPE_COMMON = 0
    }
}
