/*
 * Shows the strip of chosen images as a ListAdapter, which diffs each submitted list off the main
 * thread and updates only the rows that changed. Rows are matched by id and redrawn when the
 * SelectImageInfo differs by equals, which includes a change of isSelect. The selected row shows a
 * stroke background taken from the global config. Taps pass the bound SelectImageInfo to the
 * Listener.
 */
package com.dorbetia.album.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.album.R
import com.dorbetia.album.bean.SelectImageInfo
import com.dorbetia.album.databinding.AlbumItemSelectImageBinding
import com.dorbetia.album.ext.dp
import com.dorbetia.album.manager.AlbumManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SelectImageAdapter(private val listener: Listener) :
    ListAdapter<SelectImageInfo, SelectImageAdapter.SelectImageVH>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SelectImageVH(parent, listener)

    override fun onBindViewHolder(holder: SelectImageVH, position: Int) {
        // getItem reads the list that ListAdapter last applied, which can lag behind submitList
        // until the diff finishes.
        holder.bind(getItem(position))
    }

    interface Listener {
        fun onItemClick(info: SelectImageInfo)
    }

    companion object {
        /**
         * Rows are the same media when their ids match; a row is redrawn when anything else, such
         * as isSelect, changed.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<SelectImageInfo>() {
            override fun areItemsTheSame(oldItem: SelectImageInfo, newItem: SelectImageInfo): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: SelectImageInfo, newItem: SelectImageInfo): Boolean =
                oldItem == newItem
        }
    }

    class SelectImageVH(
        parent: ViewGroup,
        private val listener: Listener
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.album_item_select_image, parent, false)
    ) {
        private val binding = AlbumItemSelectImageBinding.bind(itemView)
        /**
         * Null until bind runs; a click before that only reaches the tracking call.
         */
        private var info: SelectImageInfo? = null
        init {
            binding.selectBg.setBackgroundResource(AlbumManager.globalConfig.selectImageStrokeInPreview)
            binding.root.setOnClickListener { view ->
                info?.let {
                    listener.onItemClick(it)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        fun bind(info: SelectImageInfo) {
            this.info = info
            AlbumManager.loadImage(binding.ivImage, info.uri, 4.dp.toInt())
            // Holders are recycled, so the stroke is set to shown or hidden on every bind rather
            // than only when selected.
            binding.selectBg.visibility = if (info.isSelect) View.VISIBLE else View.GONE
        }
    }
}
