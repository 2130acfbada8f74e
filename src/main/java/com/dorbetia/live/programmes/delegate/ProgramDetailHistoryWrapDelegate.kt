/*
 * Binds a ProgramDetailHistoryHorizontal entry, which is one page row carrying every past show, to
 * a wrap holder that lays those shows out in its own horizontal list.
 */
package com.dorbetia.live.programmes.delegate

import android.content.Context
import android.view.ViewGroup

import com.drakeet.multitype.ItemViewDelegate

class ProgramDetailHistoryWrapDelegate:
    ItemViewDelegate<ProgramDetailHistoryHorizontal, ProgramDetailHistoryWrapHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): ProgramDetailHistoryWrapHolder {
        return ProgramDetailHistoryWrapHolder(parent)
    }

    override fun onBindViewHolder(
        holder: ProgramDetailHistoryWrapHolder,
        item: ProgramDetailHistoryHorizontal
    ) {
        holder.setup(item.data)
    }
}
