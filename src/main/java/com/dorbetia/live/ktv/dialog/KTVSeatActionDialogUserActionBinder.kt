/*
 * Draws each Item (an icon, a title and a click action) as a row for the multi-type adapter. On
 * each bind it sets the icon and text and attaches a click listener. The listener runs the item's
 * action first and then reports the click to Sensors analytics.
 */
package com.dorbetia.live.ktv.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.common.diff.AbsItemViewBinder
import com.dorbetia.live.databinding.ItemKtvSeatActionBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class KTVSeatActionDialogUserActionBinder :
    AbsItemViewBinder<KTVSeatActionDialogUserActionBinder.Item, KTVSeatActionDialogUserActionBinder.VH>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH =
        VH(ItemKtvSeatActionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: VH, item: Item) {
        holder.onBindView(item)
    }

    data class Item(
        val iconRes: Int,
        val title: String,
        val action: (View) -> Unit,
    )

    class VH(val binding: ItemKtvSeatActionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var item: Item? = null

        fun onBindView(item: Item) = binding.apply {
            this@VH.item = item
            iv.setImageResource(item.iconRes)
            tv.setText(item.title)
            // The listener is replaced on every bind, so a recycled row always runs the action of
            // the item it now shows.
            root.setOnClickListener {
                item.action.invoke(it)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }
}
