/*
 * Binds each live show row inside a section's horizontal list and passes the row holder the show
 * together with the section's show count as captured when the section was set up.
 */
package com.dorbetia.live.programmes.delegate

import android.content.Context
import android.view.ViewGroup

import com.drakeet.multitype.ItemViewDelegate

class ProgramDetailLiveItemDelegate: ItemViewDelegate<ProgramDetailLiveItemItem, ProgramDetailLiveItemHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): ProgramDetailLiveItemHolder {
        return ProgramDetailLiveItemHolder(parent)
    }

    override fun onBindViewHolder(
        holder: ProgramDetailLiveItemHolder,
        item: ProgramDetailLiveItemItem
    ) {
        holder.setup(item.data, item.size)
    }
}
