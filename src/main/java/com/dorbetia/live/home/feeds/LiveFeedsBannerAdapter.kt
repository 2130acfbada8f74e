/*
 * Shows a list of FeedAdContent as full-size image pages in a RecyclerView. A tap opens the item's
 * link through RouterHolder and reports the click. setItemList replaces the data and refreshes
 * everything. onBindViewHolder maps the large adapter position back onto the list by modulo, then
 * bind sets up the BannerHolder view and its click handler. setPos stores an outside position that
 * is read only when a click is reported. BannerHolder loads GIFs with Glide and other URLs through
 * loadImage, and in one build flavor it paints four corner bitmaps over the image.
 */
package com.dorbetia.live.home.feeds

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.bean.room.FeedAdContent
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.home.category.LiveCategoryItem
import com.dorbetia.live.web.WebHelper
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.debugLongClick
import com.bumptech.glide.Glide

class LiveFeedsBannerAdapter(val category: LiveCategoryItem?) : RecyclerView.Adapter<LiveFeedsBannerAdapter.VH>() {
    companion object{
        /**
         * This count is reported once the list has two or more items; with 3 items it lets the
         * user pass through the list 4000 times before reaching an end.
         */
        const val MAX_COUNT = 12000
    }
    /**
     * Set only through setPos and sent as positionNumber in the click report; the adapter never
     * changes it itself.
     */
    private var outPos = 0
    private val itemList = arrayListOf<FeedAdContent>()

    fun setPos(position: Int) {
        outPos = position
    }

    fun setItemList(itemList: List<FeedAdContent>) {
        this.itemList.clear()
        this.itemList.addAll(itemList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val holder = BannerHolder(parent.context)
        holder.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return VH(holder)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Maps the looping position back to a real item: with 3 items, position 7 gives 7 % 3 = 1.
        // This is not reached with an empty list, because getItemCount then returns 0.
        val pos = position % itemList.size
        val item  = itemList[pos]
        bind(item, holder.itemView as BannerHolder, pos)
    }

    // With two or more items a large count is reported so the banner can scroll in a loop
    override fun getItemCount(): Int {
        return if (itemList.size < 2) {
            itemList.size
        } else {
            MAX_COUNT
        }
    }

    private fun bind(item: FeedAdContent, view: BannerHolder, position: Int) {
        view.bind(item)
        // The new listener replaces the one from the previous binding, so a recycled view routes
        // to the item it now shows.
        view.setOnClickListener {
            try {
                // Links starting with "zvod" are routed as they are; any other link first gets an
                // entrance=main_banner parameter through WebHelper.addUrlParam.
                if (item.link.startsWith("zvod")) {
                    RouterHolder.route(item.link)
                } else {
                    val homeLink = WebHelper.addUrlParam(
                        item.link,
                        mapOf("entrance" to "main_banner")
                    )
                    RouterHolder.route(homeLink)
                }

                // position here is the list index after the modulo, not the adapter position;
                // source "1" marks this adapter, while the card pager sends "2".
                FeedsReportUtils.reportFeedsClick(
                    type = "${category?.id ?: ""}",
                    positionNumber = outPos,
                    adsId = item.adId,
                    source = "1",
                    positionType = position,
                    startFromDetail = item.link,
                )

            } catch (e: Exception) {
                // Failures in routing or reporting are printed and swallowed, so a bad link cannot
                // crash the click.
                e.printStackTrace()
            }
        }
    }

    inner class VH(itemView: BannerHolder) : RecyclerView.ViewHolder(itemView)
    inner class BannerHolder(context: Context) : AppCompatImageView(context) {
        private var padding = 0
        /**
         * Stays empty outside the matching flavor, and onDraw then draws only the image.
         */
        private val corners = arrayListOf<Bitmap>()

        init {
            scaleType = ImageView.ScaleType.CENTER_CROP
            foreground = resources.getDrawable(R.drawable.sl_foreground_white_transparent, null)
            if (DevConstants.FLAVOR == Flavor.Sahna) {
                val res = context.resources
                // Added in the order onDraw relies on: index 0 top-left, 1 top-right, 2
                // bottom-left, 3 bottom-right.
                corners.add(BitmapFactory.decodeResource(res, com.dorbetia.live.R.drawable.ic_banner_top_left_corner))
                corners.add(BitmapFactory.decodeResource(res, com.dorbetia.live.R.drawable.ic_banner_top_right_corner))
                corners.add(BitmapFactory.decodeResource(res, com.dorbetia.live.R.drawable.ic_banner_bottom_left_corner))
                corners.add(BitmapFactory.decodeResource(res, com.dorbetia.live.R.drawable.ic_banner_bottom_right_corner))
            }
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            if (corners.isEmpty()) {
                return
            }
            val w = width
            val h = height
            // Corners in order: top-left, top-right, bottom-left, bottom-right
            corners.forEachIndexed { index, bitmap ->
                when (index) {
                    // Each corner sits flush with its edges: the bitmap's own width or height is
                    // subtracted from the view size, and the horizontal position is inset by
                    // padding.
                    0 -> canvas.drawBitmap(bitmap, padding.toFloat(), 0f, null)
                    1 -> canvas.drawBitmap(bitmap, (w - bitmap.width - padding).toFloat(), 0f, null)
                    2 -> canvas.drawBitmap(bitmap, padding.toFloat(), (h - bitmap.height).toFloat(), null)
                    3 -> canvas.drawBitmap(
                        bitmap,
                        (w - bitmap.width - padding).toFloat(),
                        (h - bitmap.height).toFloat(),
                        null
                    )
                }
            }
        }

        fun bind(item: FeedAdContent) {
            // Only URLs ending in ".gif" go through Glide's GIF decoder; all others get a
            // converted URL from QiniuUtils.getVersionUrl and load through loadImage.
            if (item.url.endsWith(".gif")) {
                Glide.with(this)
                    .asGif()
                    .load(item.url)
                    .into(this)
            } else {
                loadImage(QiniuUtils.getVersionUrl(item.url, "?imageView2/0/format/webp"))
            }
            debugLongClick(this) { item }
        }
    }
}
