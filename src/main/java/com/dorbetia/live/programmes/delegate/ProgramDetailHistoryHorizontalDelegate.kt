/*
 * Binds ProgramDetailHistoryItem entries inside the horizontal past-show strip using the
 * horizontal row layout. ProgramDetailHistoryWrapHolder registers it for its nested list, and
 * entries with a null show are skipped.
 */
package com.dorbetia.live.programmes.delegate

import android.content.Context
import android.view.ViewGroup

import com.drakeet.multitype.ItemViewDelegate

class ProgramDetailHistoryHorizontalDelegate :
    ItemViewDelegate<ProgramDetailHistoryItem, ProgramDetailHistoryHorizontalHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): ProgramDetailHistoryHorizontalHolder {
        return ProgramDetailHistoryHorizontalHolder(parent)
    }

    override fun onBindViewHolder(
        holder: ProgramDetailHistoryHorizontalHolder,
        item: ProgramDetailHistoryItem
    ) {
        item.data?.let { holder.setup(it) }
    }
}
