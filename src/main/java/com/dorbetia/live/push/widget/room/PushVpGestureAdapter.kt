package com.dorbetia.live.push.widget.room

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Pages of the push-mode pager: one empty, transparent full-size page per mode title. The pages
 * show nothing; they only let the streamer swipe between the modes over the preview.
 */
class PushVpGestureAdapter(
    private val titles: List<String>
) : RecyclerView.Adapter<PushVpGestureAdapter.VH>() {

    class VH(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = View(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.itemView.contentDescription = titles[position]
    }

    override fun getItemCount(): Int = titles.size
}
