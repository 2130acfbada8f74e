/*
 * Shows one medal image per IconItem from the list passed in. An item whose url is the literal
 * "empty" shows a local placeholder drawable; any other item loads the 300-width variant of its
 * url. Tapping an item calls onMedalClickListener once it has been set, and does nothing
 * otherwise.
 */
package com.dorbetia.live.activity.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.IconItem
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.databinding.ItemMedalWallBinding

class MedalWallAdapter(
    var data: ArrayList<IconItem>
) : RecyclerView.Adapter<MedalWallAdapter.MedalWallVH>() {
    /**
     * No default value is given; the isInitialized check in the click handler lets the adapter run
     * before a listener is assigned.
     */
    lateinit var onMedalClickListener: (IconItem) -> Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MedalWallVH {
        return MedalWallVH(
            ItemMedalWallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: MedalWallVH, position: Int) {
        val item = data[position]
        if (item.url == "empty") {
            holder.binding.ivMedal.setImageResource(R.drawable.medall_wall_status_none)
        } else {
            holder.binding.ivMedal.loadImage(
                QiniuUtils.getVersionUrl(item.url, QiniuUtils.WIDTH_300)
            )
        }
        // A new handler is set on each bind and captures this position's item, so recycled holders
        // report the item they now show.
        holder.itemView.setOnClickListener {
            if (::onMedalClickListener.isInitialized) {
                onMedalClickListener.invoke(item)
            }
        }
    }

    inner class MedalWallVH(val binding: ItemMedalWallBinding) : RecyclerView.ViewHolder(binding.root)
}
