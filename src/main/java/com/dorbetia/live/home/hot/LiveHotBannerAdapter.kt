/*
 * Feeds the home banner pager with one image page per banner. setItemList replaces the data. With
 * two or more banners the adapter reports MAX_COUNT virtual pages and maps each position back with
 * a modulo, so the carousel seems endless in both directions. Each page is a BannerHolder image
 * view that loads the cover and, for one flavor, draws four corner bitmaps over it. A click on a
 * page posts a jump event, routes by banner type and then records tracking data.
 */
package com.dorbetia.live.home.hot

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.sa.event.JumpPageEvent
import com.dorbetia.live.web.WebHelper
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.debugLongClick
import com.dorbetia.teledata.SaUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus

class LiveHotBannerAdapter(private val mContext: Context): RecyclerView.Adapter<LiveHotBannerAdapter.VH>() {
    private val itemList = arrayListOf<LiveHotBanner>()

    /**
     * The incoming elements are copied into the adapter's own list and every page is redrawn, so
     * later changes to the caller's list do not reach the pager.
     */
    fun setItemList(itemList: List<LiveHotBanner>){
        this.itemList.clear()
        this.itemList.addAll(itemList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(BannerHolder(mContext).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        })
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // With 3 banners, virtual position 6001 maps to index 6001 % 3 = 1.
        val item =itemList[position % itemList.size]
        holder.setup(item)
    }

    override fun getItemCount(): Int {
        // Zero or one banner gives exactly that many pages with no looping. Two or more give 12000
        // pages, so LiveHotBannerVH can start near the middle.
        return if(itemList.size < 2) itemList.size else MAX_COUNT
    }

    inner class BannerHolder(context: Context): AppCompatImageView(context) {
        private var item: LiveHotBanner? = null
        /**
         * Only the Sahna flavor fills this list; when it stays empty, onDraw draws no overlay.
         */
        private val corners = arrayListOf<Bitmap>()
        private var padding = 0
        init {
            scaleType = ImageView.ScaleType.CENTER_CROP
            foreground = resources.getDrawable(R.drawable.sl_foreground_white_transparent, null)
            if(DevConstants.FLAVOR == Flavor.Sahna) {
                val resources = context.resources
                // The add order fixes the indices onDraw relies on: 0 top-left, 1 top-right, 2
                // bottom-left, 3 bottom-right.
                corners.add(BitmapFactory.decodeResource(resources, com.dorbetia.live.R.drawable.ic_banner_top_left_corner))
                corners.add(BitmapFactory.decodeResource(resources, com.dorbetia.live.R.drawable.ic_banner_top_right_corner))
                corners.add(BitmapFactory.decodeResource(resources, com.dorbetia.live.R.drawable.ic_banner_bottom_left_corner))
                corners.add(BitmapFactory.decodeResource(resources, com.dorbetia.live.R.drawable.ic_banner_bottom_right_corner))
            }
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            if (corners.isEmpty()) {
                return
            }
            val width = width
            val height = height
            // Right-side corners sit at x = width - bitmap.width - padding and bottom corners at y
            // = height - bitmap.height. For example, a 1000 px wide view with a 24 px bitmap
            // places the right corner at x = 976.
            corners.forEachIndexed { index, bitmap ->
                when (index) {
                    0 -> {
                        canvas.drawBitmap(bitmap, padding.toFloat(), 0f, null)
                    }
                    1 -> {
                        canvas.drawBitmap(bitmap, (width - bitmap.width - padding).toFloat(), 0f, null)
                    }
                    2 -> {
                        canvas.drawBitmap(bitmap, padding.toFloat(), (height - bitmap.height).toFloat(), null)
                    }
                    3 -> {
                        canvas.drawBitmap(bitmap, (width - bitmap.width - padding).toFloat(), (height - bitmap.height).toFloat(), null)
                    }
                }
            }
        }

        fun bind(item: LiveHotBanner) {
            this.item = item
            // The webp conversion query is added to the cover URL through
            // QiniuUtils.getVersionUrl.
            loadImage(QiniuUtils.getVersionUrl(item.cover, "?imageView2/0/format/webp"))
            // The listener is replaced on every bind and captures that bind's item, so a recycled
            // view never opens a stale banner.
            setOnClickListener { view: View ->
                try {
                    EventBus.getDefault().post(JumpPageEvent(JumpPageEvent.Page.BANNER))
                    // Type 1 opens a live room, and types 2 and 3 route a path. Any other type
                    // only posts the event and tracks the click.
                    when(item.type){
                        1 -> {
                            LiveBridge.toLiveRoom(item.roomId, "banner")
                        }
                        2, 3 -> {
                            // A path starting with "zvod" is routed unchanged; any other path gets
                            // entrance=main_banner added as a URL parameter.
                            val route = if(item.path.startsWith("zvod")){
                                item.path
                            } else {
                                WebHelper.addUrlParam(item.path, mapOf("entrance" to "main_banner"))
                            }
                            RouterHolder.route(route)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val data = SaData()
                data.putString(SaCol.BANNER_ID, item.id)
                SaUtils.track(SaPage.HotBannerClick, data)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    /**
     * The cast in setup depends on onCreateViewHolder always creating a BannerHolder as the item
     * view.
     */
    inner class VH(itemView: BannerHolder): RecyclerView.ViewHolder(itemView){
        fun setup(item: LiveHotBanner){
            (itemView as BannerHolder).bind(item)
            itemView.debugLongClick(this) { item }
        }
    }

    companion object {
        /**
         * Number of virtual pages reported when there are at least two banners.
         */
        const val MAX_COUNT = 12000
    }
}
