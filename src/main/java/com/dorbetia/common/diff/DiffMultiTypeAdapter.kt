/*
 * Diff-capable multi-type adapter that, on dev builds, gives each newly created item view a debug
 * long-click showing its current item.
 */
package com.dorbetia.common.diff

import android.os.Build
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.adapter.ZpDiffMultiTypeAdapter
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.sawa.base.extension.debugLongClick

open class DiffMultiTypeAdapter(
    onListChanged: (() -> Unit)? = null,
) : ZpDiffMultiTypeAdapter(onListChanged = onListChanged) {

    override fun onCreateViewHolder(parent: ViewGroup, indexViewType: Int): RecyclerView.ViewHolder {
        val holder = super.onCreateViewHolder(parent, indexViewType)
        // Applies on API 30+ when the view has no long-click listener yet, or whenever the
        // forceDebugLongClick flag is set.
        if (DevConstants.isDevBuild()
            && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !holder.itemView.hasOnLongClickListeners() || DevConstants.containsDevFlag("forceDebugLongClick"))) {
            // layoutPosition is read at click time, so the current item is shown.
            holder.itemView.debugLongClick(holder) { items.getOrNull(holder.layoutPosition) }
        }
        return holder
    }
}
