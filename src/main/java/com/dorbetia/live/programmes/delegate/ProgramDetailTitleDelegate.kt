/*
 * Connects ProgramDetailTitleItem rows to ProgramDetailTitleHolder in a MultiType list. Each row
 * gets a freshly inflated holder, and binding passes the whole item to setup, which sets the
 * heading text and its top spacing.
 */
package com.dorbetia.live.programmes.delegate

import android.content.Context
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewDelegate

class ProgramDetailTitleDelegate :
    ItemViewDelegate<ProgramDetailTitleItem, ProgramDetailTitleHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): ProgramDetailTitleHolder {
        return ProgramDetailTitleHolder(parent)
    }

    override fun onBindViewHolder(
        holder: ProgramDetailTitleHolder,
        item: ProgramDetailTitleItem
    ) {
        holder.setup(item)
    }
}
