/*
 * Multi-type adapter whose updates come from precomputed ListDiffer results. Callers register each
 * type with its delegate and an optional item callback, then pass the new items and the Result to
 * dispatchResult.
 */
package com.dorbetia.common.diff

import android.os.Build
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.adapter.MultiTypeDiffCallback
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.sawa.base.extension.debugLongClick
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter

class SyncDiffMultiTypeAdapter: MultiTypeAdapter() {
    /**
     * Holds the per-class diff callbacks added in registerDiffType.
     */
    val multiTypeDiffCallback = MultiTypeDiffCallback()
    /**
     * 在 Adapter 注册 ItemView 和 DiffCallback
     */
    fun <T : Any> registerDiffType(clazz: Class<T>, delegate: ItemViewDelegate<T, *>, diffCallback: DiffUtil.ItemCallback<T>?) {
        register(clazz, delegate)
        // Types registered without a callback are never added to the diff callback.
        diffCallback?.let {
            multiTypeDiffCallback.register(clazz, it)
        }
    }

    //diff 刷新
    fun dispatchResult(items: List<Any>, result: ListDiffer.Result) {
        // Items are swapped first so the notify calls that follow match the list the adapter now
        // holds.
        this.items = items
        result.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, indexViewType: Int): RecyclerView.ViewHolder {
        val holder = super.onCreateViewHolder(parent, indexViewType)
        if (DevConstants.isDevBuild()
            && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !holder.itemView.hasOnLongClickListeners() || DevConstants.containsDevFlag("forceDebugLongClick"))) {
            holder.itemView.debugLongClick(holder) { items.getOrNull(holder.layoutPosition) }
        }
        return holder
    }
}
