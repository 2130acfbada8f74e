/*
 * Adapts ProgramDetailHeader items to ProgramDetailHeaderHolder and forwards RecyclerView
 * lifecycle events to it. Attaching calls onResume, detaching calls onPause and recycling calls
 * onDestroy, each after the default behaviour. Binding passes the item to setup, which rebuilds
 * the header and the banner rotation.
 */
package com.dorbetia.live.programmes.delegate

import android.content.Context
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewDelegate

class ProgramDetailHeaderDelegate : ItemViewDelegate<ProgramDetailHeader, ProgramDetailHeaderHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ProgramDetailHeaderHolder {
        return ProgramDetailHeaderHolder(parent)
    }

    override fun onViewDetachedFromWindow(holder: ProgramDetailHeaderHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onPause()
    }

    override fun onViewAttachedToWindow(holder: ProgramDetailHeaderHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onResume()
    }

    override fun onViewRecycled(holder: ProgramDetailHeaderHolder) {
        super.onViewRecycled(holder)
        holder.onDestroy()
    }

    override fun onBindViewHolder(holder: ProgramDetailHeaderHolder, item: ProgramDetailHeader) {
        holder.setup(item)
    }
}
