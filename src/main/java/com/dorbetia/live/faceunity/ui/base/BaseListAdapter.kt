package com.dorbetia.live.faceunity.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * List adapter of the control panels: the rows are bound and clicked through [delegate]; a row
 * uses the layout of [layoutResIds] at its view type (the first, as every row has type 0).
 */
open class BaseListAdapter<T>(
    private var data: MutableList<T>,
    private val delegate: BaseDelegate<T>,
    private val layoutResIds: IntArray
) : RecyclerView.Adapter<BaseViewHolder>() {

    constructor(data: MutableList<T>, delegate: BaseDelegate<T>, @LayoutRes layoutResId: Int) :
            this(data, delegate, intArrayOf(layoutResId))

    private var recyclerView: RecyclerView? = null

    /**
     * Replaces the rows with a copy of [items] and redraws the list.
     */
    fun setData(items: List<T>) {
        data = ArrayList(items)
        notifyDataSetChanged()
    }

    fun getData(position: Int): T = data[position]

    /**
     * The holder now bound at [position], or null while that row is not laid out.
     */
    fun getViewHolderByPosition(position: Int): BaseViewHolder? {
        if (position < 0) return null
        return recyclerView?.findViewHolderForAdapterPosition(position) as? BaseViewHolder
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutId = layoutResIds[viewType]
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        val holder = BaseViewHolder(view)
        view.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position in data.indices) {
                delegate.onItemClickListener(it, data[position], position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        delegate.convert(holder.itemViewType, holder, data[position], position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        if (this.recyclerView === recyclerView) {
            this.recyclerView = null
        }
    }
}
