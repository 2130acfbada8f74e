/*
 * Shows a grid of up to four picked photos or videos, followed by an add tile while there are
 * fewer than four. The backing list mixes the Add marker with ImageInfo entries, and each entry's
 * class picks its view type. Every tile is sized as a square. Tapping the add tile calls
 * pickImgListener, and the caller is expected to respond by calling addPhotoOrVideo. Tapping an
 * item's close button calls deleteImg. Both changes put the Add tile back only while under the
 * limit, refresh the whole list, and then call itemNumChangeListener.
 */
package com.dorbetia.live.activity.adapter

import android.media.MediaMetadataRetriever
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.getDp
import com.dorbetia.live.base.utils.clear
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.databinding.PhotoAddItemLayoutBinding
import com.dorbetia.live.databinding.PhotoListItemLayoutBinding

class ReportUpLoadPhotoAdapter(marginHorizontal: Int) : RecyclerView.Adapter<ReportUpLoadPhotoAdapter.VH>() {
    companion object {
        const val MAX_PHOTO_NUM = 4
        private const val ADD_ITEM = 0
        private const val IMG_ITEM = 1
    }

    /**
     * Integer quarter of the screen width after the margin and 3 more pixels, e.g. (1080 - 77 - 3)
     * / 4 = 250.
     */
    private val itemWidth = ((getScreenWidth() - marginHorizontal - 3) / 4)
    /**
     * Starts with only the Add tile, so an empty adapter still shows one item.
     */
    private val imgPathlist = arrayListOf<Item>(Add)
    var itemNumChangeListener: (() -> Unit)? = null
    var pickImgListener: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val itemViewHolder = if (viewType == ADD_ITEM) {
            val binding = PhotoAddItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            PhotoAddVH(binding)
        } else {
            val binding = PhotoListItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            PhotoListVH(binding)
        }
        // Replaces the inflated width and height so every tile is square.
        itemViewHolder.itemView.layoutParams =
            itemViewHolder.itemView.layoutParams.apply {
               width = itemWidth
               height = itemWidth
            }
        return itemViewHolder
    }

    override fun getItemCount(): Int {
        return imgPathlist.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // The add tile has nothing to bind, and an image holder binds only when its entry is an
        // ImageInfo.
        if (holder is PhotoAddVH) {
            holder.bind()
        }

        val item = imgPathlist[position]
        if (holder is PhotoListVH && item is ImageInfo) {
            holder.bind(item)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (imgPathlist[position]) {
            is Add -> ADD_ITEM
            else -> IMG_ITEM
        }
    }

    fun getImagePathList(): List<ImageInfo> {
        return imgPathlist.filterIsInstance<ImageInfo>()
    }

    fun addPhotoOrVideo(path: String, type: String, extension:String) {
        // Add is removed first so the new entry lands before it and Add is re-appended last.
        imgPathlist.removeAll {
            it is Add
        }
        // With four images already present, the new path is not added, but the refresh and
        // listener still run.
        if (imgPathlist.count {
            it is ImageInfo
        } < MAX_PHOTO_NUM) {
            val imgPath = ImageInfo(path, type, extension)
            imgPathlist.add(imgPath)
        }

        // Add returns only below the limit, e.g. a third image gives three images plus Add, while
        // a fourth gives four images and no Add.
        if (imgPathlist.count {
            it is ImageInfo
        } < MAX_PHOTO_NUM) {
            imgPathlist.add(Add)
        }
        notifyDataSetChanged()
        itemNumChangeListener?.invoke()
    }

    private fun deleteImg(item: ImageInfo) {
        // indexOf uses data class equality, so among identical path, type and extension entries
        // the first is removed.
        val index = imgPathlist.indexOf(item)
        if (index >= 0) {
            imgPathlist.removeAt(index)
            if (imgPathlist.count {
                    it is ImageInfo
                } < MAX_PHOTO_NUM) {
                // The guard keeps a second Add from being appended when one is already present.
                if (imgPathlist.none { it is Add }) {
                    imgPathlist.add(Add)
                }
            }
            notifyDataSetChanged()
            itemNumChangeListener?.invoke()
        }
    }

    /**
     * Single shared marker for the add tile.
     */
    object Add : Item

    data class ImageInfo(
        val path: String,
        val type: String,
        val extension: String
    ) : Item

    abstract class VH(itemView: View): RecyclerView.ViewHolder(itemView)

    interface Item

    inner class PhotoAddVH(val binding: PhotoAddItemLayoutBinding) : VH(binding.root) {
        init {
            binding.root.setOnClickListener {
                pickImgListener?.invoke()
            }
        }
        fun bind() {

        }
    }

    inner class PhotoListVH(val binding: PhotoListItemLayoutBinding): VH(binding.root) {
        /**
         * Holds the entry bound last, so a close tap on a recycled holder deletes its current
         * item.
         */
        private var item: ImageInfo? = null
        init {
            binding.close.setOnClickListener {
                item?.let {
                    deleteImg(it)
                }
            }
        }
        fun bind(info: ImageInfo) {
            this.item = info
            // For videos, a frame from MediaMetadataRetriever is the thumbnail. On an exception
            // the trace is printed and the photo stays cleared, and release in finally runs either
            // way.
            if (info.type.startsWith("video/")) {
                binding.photo.clear()
                MediaMetadataRetriever().run {
                    try {
                        setDataSource(info.path)
                        frameAtTime?.let {
                            binding.photo.setImageBitmap(it)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        release()
                    }
                }

            } else {
                // Clears first so a recycled holder doesn't keep showing the previous picture
                // while the new one loads.
                binding.photo.clear()
                binding.photo.loadImage(info.path, radius = 4.getDp())
            }

        }
    }
}
