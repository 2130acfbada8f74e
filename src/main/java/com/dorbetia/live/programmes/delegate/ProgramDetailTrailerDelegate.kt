/*
 * Connects ProgramDetailTrailerItem rows to ProgramDetailTrailerHolder in a MultiType list.
 * Binding unwraps the item and passes only its LiveShow to setup.
 */
package com.dorbetia.live.programmes.delegate

import android.content.Context
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewDelegate

class ProgramDetailTrailerDelegate :
    ItemViewDelegate<ProgramDetailTrailerItem, ProgramDetailTrailerHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): ProgramDetailTrailerHolder {
        return ProgramDetailTrailerHolder(parent)
    }

    override fun onBindViewHolder(
        holder: ProgramDetailTrailerHolder,
        item: ProgramDetailTrailerItem
    ) {
        holder.setup(item.item)
    }
}
