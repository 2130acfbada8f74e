/*
 * Connects ProgramDetailTrailerItemItem entries in the trailer's nested horizontal list to
 * ProgramDetailTrailerItemHolder. Binding passes the entry's show and the list size on to setup.
 */
package com.dorbetia.live.programmes.delegate

import android.content.Context
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewDelegate

class ProgramDetailTrailerItemDelegate :
    ItemViewDelegate<ProgramDetailTrailerItemItem, ProgramDetailTrailerItemHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): ProgramDetailTrailerItemHolder {
        return ProgramDetailTrailerItemHolder(parent)
    }

    override fun onBindViewHolder(
        holder: ProgramDetailTrailerItemHolder,
        item: ProgramDetailTrailerItemItem
    ) {
        holder.setup(item.item, item.size)
    }
}
