/*
 * Multitype delegate that creates ProgramIndexHolder cells and ties them to the RecyclerView
 * callbacks. Binding passes the item's data and size to setup; attaching a view calls onResume,
 * detaching calls onPause, and recycling calls onDestroy, each after the superclass call.
 */
package com.dorbetia.live.home.hot.delegate

import android.content.Context
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewDelegate

class ProgramIndexDelegate : ItemViewDelegate<ProgramIndexItem, ProgramIndexHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ProgramIndexHolder {
        return ProgramIndexHolder(parent)
    }

    override fun onBindViewHolder(holder: ProgramIndexHolder, item: ProgramIndexItem) {
        holder.setup(item.data, item.size)
    }

    override fun onViewRecycled(holder: ProgramIndexHolder) {
        super.onViewRecycled(holder)
        holder.onDestroy()
    }

    override fun onViewDetachedFromWindow(holder: ProgramIndexHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onPause()
    }

    override fun onViewAttachedToWindow(holder: ProgramIndexHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onResume()
    }
}
