/*
 * Shows picked photos and videos as square grid cells, plus a trailing add cell while fewer than
 * maxPhoto items are held. Items enter through addPhotoOrVideo and leave through a cell's close
 * button, and both paths rebind the whole list and then call itemNumChangeListener. Image cells
 * load the file by path with rounded corners. Video cells show a frame read with
 * MediaMetadataRetriever. The add cell forwards taps to pickImgListener.
 */
package com.dorbetia.live.activity.adapter

import android.media.MediaMetadataRetriever
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.clear
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.screenWidth

/**
 * 图片选择适配器
 */

class UpLoadPhotoAdapter(private val maxPhoto: Int, private val marginHorizontal: Int) : RecyclerView.Adapter<UpLoadPhotoAdapter.PhotoListViewHolder>() {
    private val IMG_ITEM = 1
    private var ADD_ITEM = 0
    private val imgPathlist: MutableList<ImageInfo> = mutableListOf()
    private var imgPadding = 0
    /**
     * Computed once at construction while imgPadding is still 0, so it is (screenWidth -
     * marginHorizontal) / 4; for example, 1080 and 40 give 260 px.
     */
    private var itemWidth = (screenWidth - marginHorizontal - (5 - 2) * imgPadding) / 4;
    var itemNumChangeListener: (() -> Unit)? = null

    inner class ImageInfo(var path: String, var type: String, var extension: String)

    inner class PhotoListViewHolder(itemView: View, type: Int) : RecyclerView.ViewHolder(itemView) {
        /**
         * Holds the position from the last bind, which the close button uses.
         */
        private var postion = 0
        private var viewType = type

        fun bind(info: ImageInfo?, pos: Int) {
            postion = pos
            if (viewType == IMG_ITEM) {
                info?.let {
                    if(info.type.startsWith("video/")) {
                        itemView.findViewById<ImageView>(R.id.photo).clear()
                        val mmr = MediaMetadataRetriever()
                        try {
                            mmr.setDataSource(info.path)
                            val bitmap = mmr.frameAtTime
                            bitmap?.let {
                                itemView.findViewById<ImageView>(R.id.photo).setImageBitmap(bitmap)
                            }
                        } catch (e: Exception) {
                            itemView.findViewById<ImageView>(R.id.photo).setImageDrawable(null)
                        } finally {
                            // Runs on success and on failure, so the retriever is freed either
                            // way.
                            mmr.release()
                        }
                    }
                    else {
                        itemView.findViewById<ImageView>(R.id.photo).clear()
                        itemView.findViewById<ImageView>(R.id.photo).loadImage(info.path, dp2px(4))
                    }
                }
                itemView.findViewById<ImageView>(R.id.close).setOnClickListener {
                    // Rebinding after each notifyDataSetChanged keeps this position current.
                    deleteImg(postion)
                }
            } else {
                itemView.setOnClickListener {
                    pickImgListener?.invoke()
                }
            }
        }
    }

    var pickImgListener: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoListViewHolder {
        val view: View = when (viewType) {
            ADD_ITEM -> {
                LayoutInflater.from(parent.context).inflate(R.layout.photo_add_item_layout, parent, false)
            }
            else -> {
                LayoutInflater.from(parent.context).inflate(R.layout.photo_list_item_layout, parent, false)
            }
        }
        view.layoutParams.width = itemWidth
        view.layoutParams.height = itemWidth
        return PhotoListViewHolder(view, viewType)
    }

    override fun getItemCount(): Int {
        // With maxPhoto 9, sizes 0, 3 and 9 give 1, 4 and 9 cells, so a full list has no add cell.
        return if (imgPathlist.size == 0)
            1
        else if (imgPathlist.size < maxPhoto)
            imgPathlist.size + 1
        else
            maxPhoto
    }

    override fun onBindViewHolder(holder: PhotoListViewHolder, position: Int) {
        // The add cell is bound with a null item.
        if (position < imgPathlist.size)
            holder.bind(imgPathlist[position], position)
        else
            holder.bind(null, position)
    }

    override fun getItemViewType(position: Int): Int {
        // Matches getItemCount: for size 3 and maxPhoto 9, positions 0–2 are images and position 3
        // is the add cell.
        return if (imgPathlist.size == 0)
            ADD_ITEM
        else if (imgPathlist.size == maxPhoto)
            IMG_ITEM
        else if (position == imgPathlist.size)
            ADD_ITEM
        else
            IMG_ITEM
    }

    /**
     * Returns the backing list itself, so edits made through it trigger no notify or listener
     * call.
     */
    fun getImagePathList(): MutableList<ImageInfo> {
        return imgPathlist
    }

    fun addPhotoOrVideo(path: String, type : String, extension : String) {
        // No cap is applied here; getItemCount shows at most maxPhoto cells however many items are
        // held.
        imgPathlist.add(ImageInfo(path, type, extension))
        notifyDataSetChanged()
        itemNumChangeListener?.invoke()
    }

    private fun deleteImg(position: Int) {
        // Drops clicks whose stored position is outside the current list.
        if (position < 0 || position >= imgPathlist.size)
            return
        imgPathlist.removeAt(position)
        notifyDataSetChanged()
        itemNumChangeListener?.invoke()
    }
}
