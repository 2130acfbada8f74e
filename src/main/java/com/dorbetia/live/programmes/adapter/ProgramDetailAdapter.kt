/*
 * Remembers every ProgramDetailLiveHolder that MultiTypeAdapter creates, so that release() can
 * call onDestroy on each one in a single pass.
 */
package com.dorbetia.live.programmes.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.programmes.delegate.ProgramDetailLiveHolder
import com.drakeet.multitype.MultiTypeAdapter

class ProgramDetailAdapter : MultiTypeAdapter() {
    private val schedules = ArrayList<ProgramDetailLiveHolder>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        if (holder is ProgramDetailLiveHolder) {
            schedules.add(holder)
        }
        return holder
    }

    fun release() {
        for (holder in schedules) {
            holder.onDestroy()
        }
        // Clearing drops the references so a second release() does not call onDestroy on the same
        // holders again.
        schedules.clear()
    }
}
