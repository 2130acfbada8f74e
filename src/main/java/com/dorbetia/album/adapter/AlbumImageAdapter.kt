/*
 * Drives the picker's image grid, where each cell shows an image with its selection order, or a
 * camera tile for an item whose id is -1. Selection state lives in SelectImageManager, not in the
 * adapter. bind reads that state for each cell, and notifyItemsChanged redraws the cells whose
 * state changed. Taps on the select area toggle selection and taps elsewhere open a preview. On
 * the -1 item both kinds of tap open the camera.
 */
package com.dorbetia.album.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.album.R
import com.dorbetia.album.bean.ImageInfo
import com.dorbetia.album.databinding.AlbumItemAlbumImageBinding
import com.dorbetia.album.language.ILanguage
import com.dorbetia.album.manager.AlbumManager
import com.dorbetia.album.manager.SelectImageManager
import com.dorbetia.android.utils.Toasty
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class AlbumImageAdapter(private val listener: Listener) : RecyclerView.Adapter<AlbumImageAdapter.AlbumImageVH>() {

    private val items = ArrayList<ImageInfo>()

    fun setItems(items: List<ImageInfo>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Fills the caller's list with a snapshot of the current items, replacing what it held.
     */
    fun copyItems(list: MutableList<ImageInfo>) {
        list.run {
            clear()
            addAll(items)
        }
    }

    /**
     * Redraws only the cells of the given images, found by equals through indexOf; images not in
     * the list are skipped. A duplicate in the given list notifies the same position twice.
     */
    fun notifyItemsChanged(list: List<ImageInfo>) {
        list.forEach { info ->
            items.indexOf(info).takeIf { it >= 0 }?.let {
                notifyItemChanged(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AlbumImageVH(parent, listener)

    override fun onBindViewHolder(holder: AlbumImageVH, position: Int) = holder.bind(items[position])

    override fun getItemCount(): Int =  items.size

    class AlbumImageVH(
        parent: ViewGroup,
        private val listener: Listener
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.album_item_album_image, parent, false)
    ) {
        private val binding = AlbumItemAlbumImageBinding.bind(itemView)

        private var info: ImageInfo? = null

        init {
            binding.selectBg.setBackgroundResource(AlbumManager.globalConfig.selectButtonBg)
            AlbumManager.globalConfig.numTypeface?.let { typeface ->
                binding.tvNum.typeface = typeface
            }
            binding.layoutSelect.setOnClickListener { view ->
                val info = info
                when {
                    info == null -> { /*ignore*/ }
                    info.id == -1L -> listener.openCamera()
                    // Selected images are unselected. Otherwise select may refuse, as at the
                    // selection limit, and the language's limit toast is shown instead of the
                    // select callback.
                    SelectImageManager.isSelect(info) -> SelectImageManager.unselect(info)
                    else -> {
                        if (SelectImageManager.select(info)) {
                            AlbumManager.onSelectPicture()
                        } else {
                            Toasty.showShort(AlbumManager.getLanguage(ILanguage.ID.SELECT_LIMIT_TOAST))
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            binding.root.setOnClickListener { view ->
                val info = info
                when {
                    info == null -> { /*ignore*/ }
                    info.id == -1L -> listener.openCamera()
                    else -> {
                        // adapterPosition is the holder's current adapter position; it is
                        // RecyclerView.NO_POSITION (-1) while the holder is being removed or an
                        // update is pending.
                        listener.openPreview(info, adapterPosition)
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        fun bind(info: ImageInfo) = with(binding) {
            this@AlbumImageVH.info = info
            if (info.id != -1L) {
                // The number shown is one-based: selection index 0 shows "1", while index -1,
                // meaning not selected, hides the number, the mask and the marker.
                val index = SelectImageManager.indexOf(info)
                if (index >= 0) {
                    selectBg.isSelected = true
                    viewSelect.visibility = View.VISIBLE
                    tvNum.text = "${index + 1}"
                    tvNum.visibility = View.VISIBLE
                    mask.visibility = View.VISIBLE
                } else {
                    selectBg.isSelected = false
                    tvNum.visibility = View.GONE
                    mask.visibility = View.GONE
                    viewSelect.visibility = View.GONE
                }
                // Holders are recycled between image and camera cells, so each branch resets the
                // visibility and background that the other branch changes.
                ivImage.visibility = View.VISIBLE
                layoutSelect.visibility = View.VISIBLE
                root.background = null
                icCamera.visibility = View.GONE
                AlbumManager.loadImage(ivImage, info.uri)
            } else {
                ivImage.visibility = View.INVISIBLE
                icCamera.visibility = View.VISIBLE
                root.setBackgroundResource(R.drawable.album_ic_camera_bg)
                layoutSelect.visibility = View.GONE
                mask.visibility = View.GONE
            }
        }

    }

    interface Listener {
        fun openCamera()
        fun openPreview(info: ImageInfo, position: Int)
    }
}
