/*
 * Inflates and binds bottom-panel cells for a MultiType adapter. Each cell gets a quarter of the
 * screen width, and a tap on it goes to the supplied listener. The account id is passed to the
 * holder on every bind.
 */
package com.dorbetia.live.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dorbetia.live.databinding.LiveBottomPanelItemBinding
import com.dorbetia.live.extension.toInvisible
import com.blankj.utilcode.util.ScreenUtils
import com.drakeet.multitype.ItemViewDelegate
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LiveBottomItemDelegate(
        val accountId: String,
        val listener: (LiveBottomItem) -> Unit
)
    : ItemViewDelegate<LiveBottomItem, LiveBottomItemHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): LiveBottomItemHolder {
        val binding = LiveBottomPanelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LiveBottomItemHolder(binding)
    }

    override fun onBindViewHolder(holder: LiveBottomItemHolder, item: LiveBottomItem) {
        holder.setup(accountId, item)
        // For example, a 1080-pixel-wide screen gives each cell 270 pixels. A cell whose layout
        // params are null keeps its inflated width.
        holder.itemView.layoutParams?.let { it.width = ScreenUtils.getScreenWidth() / 4 }
        holder.itemView.setOnClickListener {
            // The red point is hidden before the listener runs. The bound item stays unchanged, so
            // a later rebind can set the red point again.
            holder.binding.viewTaskRedPoint.toInvisible()
            listener(item)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
