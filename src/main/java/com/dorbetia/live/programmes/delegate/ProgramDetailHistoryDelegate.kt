/*
 * Binds one past-show row in a multitype list by creating the history row holder and setting it up
 * only when the wrapped show is present. A null show leaves the holder with whatever it last
 * displayed.
 */
package com.dorbetia.live.programmes.delegate

import android.content.Context
import android.view.ViewGroup

import com.drakeet.multitype.ItemViewDelegate

class ProgramDetailHistoryDelegate: ItemViewDelegate<ProgramDetailHistoryItem, ProgramDetailHistoryHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): ProgramDetailHistoryHolder {
        return ProgramDetailHistoryHolder(parent)
    }

    override fun onBindViewHolder(holder: ProgramDetailHistoryHolder, item: ProgramDetailHistoryItem) {
        item.data?.let { holder.setup(it) }
    }
}
