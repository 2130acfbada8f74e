/*
 * Maps ProgramDetailFooter items to a fixed footer layout. Binding does nothing because the item
 * carries no data, so the holder's view is shown unchanged.
 */
package com.dorbetia.live.programmes.delegate

import android.content.Context
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewDelegate

class ProgramDetailFooterDelegate : ItemViewDelegate<ProgramDetailFooter, ProgramDetailFooterHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ProgramDetailFooterHolder {
        return ProgramDetailFooterHolder(parent)
    }

    override fun onBindViewHolder(holder: ProgramDetailFooterHolder, item: ProgramDetailFooter) {
    }


}
