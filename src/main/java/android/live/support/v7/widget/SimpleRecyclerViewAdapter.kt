/*
 * Base RecyclerView adapter that keeps its own copy of the item list. Subclasses create the
 * holders, and binding hands each item to holders that extend the nested ViewHolder.
 */
package android.live.support.v7.widget

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class SimpleRecyclerViewAdapter<T, VH : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<VH>() {

    private var mList = ArrayList<T>()

    override fun getItemCount(): Int {
        return mList.size
    }

    abstract override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH

    override fun onBindViewHolder(vh: VH, position: Int) {
        val item = getItem(position)
        // Holders that do not extend the nested ViewHolder are left unbound here.
        if (vh is ViewHolder<*>) {
            (vh as ViewHolder<T>).onBindView(item)
        }
    }

    fun setList(list: List<T>) {
        // Copies the list, so later edits to the caller's list are not shown until setList runs
        // again.
        mList = ArrayList(list)
        notifyDataSetChanged()
    }


    fun getItem(position: Int): T {
        return mList[position]
    }

    abstract class ViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun onBindView(item: T)
    }
}
