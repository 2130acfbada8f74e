/*
 * RecyclerView adapter that shows a list with an optional trailing loading row and a single
 * empty-state row. getItemCount and getItemViewType agree on the layout. An empty list gives one
 * empty row, and otherwise the items are followed by a footer at index size when hasMoreData is
 * set. Binding the footer fires onLoadMoreListener, and subclasses supply the item holders.
 */
package com.dorbetia.live.push.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.push.R

abstract class LoadMoreAdapter<T>(private var dataList: ArrayList<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private val LOADING_TYPE: Int = -1
    private var EMPTY_TYPE: Int = 0
    private val NORMAL_TYPE: Int = 1

    var hasMoreData: Boolean = false
    /**
     * Receives the current item count, which the caller can use as the next page offset.
     */
    lateinit var onLoadMoreListener: (pos: Int) -> Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        var holder: RecyclerView.ViewHolder
        if (viewType == LOADING_TYPE) {
            holder = createFootHolder(parent)
        } else if (viewType == EMPTY_TYPE) {
            holder = EmptyVH(LayoutInflater.from(parent.context).inflate(R.layout.empty_item,parent,false))
        } else {
            holder = createNormalHolder(parent)
        }
        return holder
    }

    override fun getItemCount(): Int {
        // Ten items with hasMoreData give 11 rows, and an empty list gives 1 row whatever
        // hasMoreData is.
        return if (dataList.size > 0) {
            if (hasMoreData) {
                dataList.size + 1
            } else {
                dataList.size
            }
        } else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        if (type == LOADING_TYPE) {
            // Fires on every bind of the footer, so the caller must guard against repeated loads;
            // binding is skipped if no listener was set.
            if (holder is LoadMoreAdapter<*>.FootVH && this::onLoadMoreListener.isInitialized) {
                onLoadMoreListener.invoke(dataList.size)
            }
            return
        } else if (type == NORMAL_TYPE) {
            // The cast needs createNormalHolder to return a subclass of the inner ViewHolder.
            if (dataList.size > position) {
                (holder as LoadMoreAdapter<T>.ViewHolder).bindData(dataList[position])
            }
        }
    }

    abstract inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bindData(data: T)
    }

    override fun getItemViewType(position: Int): Int {
        // Emptiness is checked first, so an empty list never shows the footer.
        return if (dataList.size == 0) {
            EMPTY_TYPE
        } else if (position == dataList.size) {
            LOADING_TYPE
        } else {
            NORMAL_TYPE
        }
    }

    open fun createFootHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_load_more, parent, false)
        return FootVH(v)
    }

    open fun createEmptyHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.empty_item, parent, false)
        return EmptyVH(v)
    }

    abstract fun createNormalHolder(parent: ViewGroup): RecyclerView.ViewHolder

    inner class FootVH(val itemView: View) : RecyclerView.ViewHolder(itemView)
    inner class EmptyVH(val itemView: View) : RecyclerView.ViewHolder(itemView)
}
