/*
 * Backs an image preview list with one image per item, loading each through AlbumManager, and
 * forwards any tap on an item to the Listener. setItems rebuilds the item list and an
 * id-to-position index together. That lets indexOf(id) find a position by map lookup instead of
 * scanning the list.
 */
package com.dorbetia.album.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.album.R
import com.dorbetia.album.bean.ImageInfo
import com.dorbetia.album.databinding.AlbumItemImagePreviewBinding
import com.dorbetia.album.manager.AlbumManager
import com.dorbetia.album.utils.ScreenUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ImagePreviewAdapter(private val listener: Listener) : RecyclerView.Adapter<ImagePreviewAdapter.ImagePreviewVH>() {

    private val items = ArrayList<ImageInfo>()
    // Item ImageInfo.id to list index
    private val indexMap = ArrayMap<Long, Int>()

    /**
     * If two items share an id, the index keeps the later position, and indexOf returns that
     * position.
     */
    fun setItems(items: List<ImageInfo>) {
        this.items.clear()
        this.indexMap.clear()
        items.forEachIndexed { index, imageInfo ->
            indexMap[imageInfo.id] = index
            this.items.add(imageInfo)
        }
        notifyDataSetChanged()
    }

    /**
     * Returns null for an out-of-range position instead of throwing.
     */
    fun getItem(position: Int) = items.getOrNull(position)

    /**
     * Returns -1 for an id that isn't among the current items.
     */
    fun indexOf(id: Long) = indexMap[id] ?: -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImagePreviewVH {
        return ImagePreviewVH(parent).apply {
            // The listener is set once per holder and reads no bound item, so a tap on any item
            // gives the same onClick with no arguments.
            itemView.setOnClickListener { view ->
                listener.onClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    override fun onBindViewHolder(holder: ImagePreviewVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class ImagePreviewVH(
        private val parent: ViewGroup
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.album_item_image_preview, parent, false)
    ) {
        private val binding = AlbumItemImagePreviewBinding.bind(itemView)

        fun bind(info: ImageInfo) = with(binding) {
            AlbumManager.loadImage(ivImage, info.uri)
        }
    }

    interface Listener {
        fun onClick()
    }

    companion object {
        private val screenSize = ScreenUtils.getScreenSize()
        /**
         * 最大缩放比例
         */
        private const val MAX_SCALE = 2F
    }
}
