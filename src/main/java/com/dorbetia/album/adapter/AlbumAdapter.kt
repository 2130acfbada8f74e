/*
 * Shows the albums in a RecyclerView, each row with its cover, name and count, and reports taps to
 * the Listener given at construction. setItems replaces the whole list and redraws every row. Each
 * view holder keeps the album it was last bound to, so its click handler can pass that album to
 * the listener.
 */
package com.dorbetia.album.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.album.R
import com.dorbetia.album.bean.Album
import com.dorbetia.album.databinding.AlbumItemAlbumBinding
import com.dorbetia.album.manager.AlbumManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class AlbumAdapter(private val listener: Listener) :
    RecyclerView.Adapter<AlbumAdapter.AlbumVH>() {


    private val items = ArrayList<Album>()

    /**
     * Copies the given list, so later changes to the caller's list don't reach the adapter until
     * setItems is called again.
     */
    fun setItems(items: List<Album>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AlbumVH(parent, listener)

    override fun onBindViewHolder(holder: AlbumVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    interface Listener {
        fun onItemClick(album: Album)
    }

    class AlbumVH(
        parent: ViewGroup,
        private val listener: Listener
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.album_item_album, parent, false)
    ) {
        private val binding = AlbumItemAlbumBinding.bind(itemView)
        /**
         * Null until bind runs; a click before that only reaches the tracking call.
         */
        private var album: Album? = null
        init {
            // Fonts from the global config are applied once, when the holder is created, so a
            // later config change affects only holders created after it.
            AlbumManager.globalConfig.typeface?.let { typeface ->
                binding.tvName.typeface = typeface
            }
            AlbumManager.globalConfig.numTypeface?.let { typeface ->
                binding.tvCount.typeface = typeface
            }
            itemView.setOnClickListener { view ->
                album?.let {
                    listener.onItemClick(it)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        fun bind(album: Album) {
            this.album = album
            AlbumManager.loadImage(binding.ivCover, album.coverUri)
            binding.tvName.text = album.displayName
            // The count is shown in parentheses after a leading space, e.g. 12 becomes " (12)".
            binding.tvCount.text = " (${album.count})"
        }
    }
}
