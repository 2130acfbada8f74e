/*
 * Supplies the MultiType list with rows for ProgramDetailMoreItem: each row gets a new
 * ProgramDetailMoreHolder, and binding only passes the item to that holder's setup, which sets the
 * text and click handling.
 */
package com.dorbetia.live.programmes.delegate

import android.content.Context
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewDelegate

class ProgramDetailMoreDelegate: ItemViewDelegate<ProgramDetailMoreItem, ProgramDetailMoreHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ProgramDetailMoreHolder {
        return ProgramDetailMoreHolder(parent)
    }

    override fun onBindViewHolder(holder: ProgramDetailMoreHolder, item: ProgramDetailMoreItem) {
        holder.setup(item)
    }
}
