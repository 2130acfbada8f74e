/*
 * Shows a list of image URI strings, one per row, loading each with Glide; setItems replaces the
 * whole list and redraws everything, and a tap on a row or its image reports to the listener
 * without saying which item.
 */
package com.dorbetia.weibo.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorbetia.weibo.R
import com.dorbetia.weibo.databinding.ItemWeiboImagePreviewBinding
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide

class ImagePreviewAdapter(
    private val listener: Listener,
) : RecyclerView.Adapter<ImagePreviewAdapter.ImagePreviewVH>() {

    interface Listener {
        fun onItemClick()
    }

    private val items = mutableListOf<String>()

    /**
     * Copies into the adapter's own list, so later changes to the passed list do not show;
     * notifyDataSetChanged rebinds every row.
     */
    fun setItems(items: List<String>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun size() = items.size

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 until size().
     */
    fun getItem(position: Int) = items[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImagePreviewVH {
        return ImagePreviewVH(parent)
    }

    override fun onBindViewHolder(holder: ImagePreviewVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ImagePreviewVH(private val parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(
            parent.context
        ).inflate(R.layout.item_weibo_image_preview, parent, false)
    ) {
        private val binding: ItemWeiboImagePreviewBinding = ItemWeiboImagePreviewBinding.bind(itemView)
        init {
            // Root and image each get the listener, so taps on the image and on the rest of the
            // row both reach onItemClick.
            binding.root.setOnClickListener {
                listener.onItemClick()
            }
            binding.ivImage.setOnClickListener {
                listener.onItemClick()
            }
        }

        fun bind(item: String) {
            Glide.with(binding.ivImage).load(Uri.parse(item)).into(binding.ivImage)
        }
    }

    companion object {
        private val screenWidth = ScreenUtils.getScreenWidth()
        private val screenHeight = ScreenUtils.getScreenHeight()
        private const val MAX_SCALE = 2f
    }
}
