/*
 * Feeds a pager banner with LiveHotBanner items, which are stored in reverse order. With two or
 * more items, getCount reports Int.MAX_VALUE and positions wrap by modulo, so paging never ends.
 * Destroyed image views go into a cache, and getBannerHolder reuses them once they are detached.
 * Each BannerHolder loads its cover, draws corner bitmaps in the Sahna flavor, and on click
 * reports analytics by source before routing by banner type. setSourceInfo only reaches holders
 * constructed afterwards, so call it before pages are instantiated.
 */
package com.dorbetia.live.programmes.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import com.dorbetia.android.utils.dp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.programmes.sadata.ProgrammesSaDataUtil
import com.dorbetia.live.utils.ProgrammesUtil
import com.dorbetia.live.web.WebHelper
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.debugLongClick
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class ProgramHeaderBannerAdapter : PagerAdapter() {

    /**
     * Defaults to FROM_LIST. Each BannerHolder captures it at construction, so a later change does
     * not reach cached holders.
     */
    private var sourceInfo: SourceInfo = SourceInfo(FROM_LIST)

    /**
     * The setter copies and reverses the list, so [A, B, C] is shown as [C, B, A]. Together with
     * POSITION_NONE, notifyDataSetChanged makes the pager rebuild every page.
     */
    var itemList: List<LiveHotBanner>
        get() = items
        set(list) {
            items.clear()
            items.addAll(list)
            items.reverse()
            notifyDataSetChanged()
        }

    fun setSourceInfo(from: Int) {
        sourceInfo = SourceInfo(from)
    }

    private val items = ArrayList<LiveHotBanner>()

    private val viewCacheList = ArrayList<BannerHolder>()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Positions can run up to Int.MAX_VALUE, so the modulo maps them back onto the list: with
        // 3 items, position 7 shows index 1. With no items getCount is 0, so no page is requested.
        val index = position % items.size

        val holder = getBannerHolder(container.context).also {
            container.addView(it)
        }
        val item = items[index]
        (holder as BannerHolder).bind(item)
        return holder
    }

    /**
     * Detached holders are kept for reuse rather than dropped. Objects that are not a BannerHolder
     * are ignored.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (obj is BannerHolder) {
            container.removeView(obj)
            viewCacheList.add(obj)
        }
    }

    /**
     * Each page object is the view itself, so identity with the view decides the match.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj

    /**
     * Zero or one item gives a count equal to the size, so a single banner does not scroll. Two or
     * more items report Int.MAX_VALUE for wrap-around paging.
     */
    override fun getCount() = if (items.size < 2) items.size else Int.MAX_VALUE

    /**
     * Takes cached holders from the front and skips any that still have a parent; skipped holders
     * are also removed from the cache. If the cache runs out without a detached holder, a new one
     * is built with the current sourceInfo.
     */
    private fun getBannerHolder(context: Context): BannerHolder {
        if (viewCacheList.isNotEmpty()) {
            var holder: BannerHolder? = null
            while (true) {
                holder = viewCacheList.removeAt(0)
                if (holder!!.parent == null) break
                if (viewCacheList.isEmpty()) {
                    holder = null
                    break
                }
            }
            if (holder == null) holder = BannerHolder(context, sourceInfo)
            return holder
        } else return BannerHolder(context, sourceInfo)
    }

    /**
     * Returning POSITION_NONE for every page forces the pager to destroy and re-instantiate all
     * pages after notifyDataSetChanged, so a new list shows at once.
     */
    override fun getItemPosition(obj: Any) = POSITION_NONE

    /**
     * An image view used directly as a pager page. It keeps the SourceInfo it was built with for
     * click reporting.
     */
    private class BannerHolder(context: Context, private val source: SourceInfo) : AppCompatImageView(context) {

        /**
         * Filled only for the Sahna flavor, in the order top-left, top-right, bottom-left,
         * bottom-right. onDraw relies on that index order.
         */
        private val corners = ArrayList<Bitmap>()

        /**
         * The horizontal inset on both sides. Corner bitmaps are offset by the same amount so they
         * line up with the padded image.
         */
        private val padding = 3.dp

        init {
            setPadding(padding, 0, padding, 0)
            scaleType = ScaleType.CENTER_CROP

            foreground = resources.getDrawable(R.drawable.sl_foreground_white_transparent, null)

            //处理四个圆角
            if (DevConstants.FLAVOR === Flavor.Sahna) {
                val resources = context.resources
                corners.add(
                    BitmapFactory.decodeResource(
                        resources,
                        com.dorbetia.live.R.drawable.ic_banner_top_left_corner
                    )
                )
                corners.add(
                    BitmapFactory.decodeResource(
                        resources,
                        com.dorbetia.live.R.drawable.ic_banner_top_right_corner
                    )
                )
                corners.add(
                    BitmapFactory.decodeResource(
                        resources,
                        com.dorbetia.live.R.drawable.ic_banner_bottom_left_corner
                    )
                )
                corners.add(
                    BitmapFactory.decodeResource(
                        resources,
                        com.dorbetia.live.R.drawable.ic_banner_bottom_right_corner
                    )
                )
            }
        }

        /**
         * Draws corner overlays on top of the image. Left corners sit at x = padding, right ones
         * at width minus bitmap width minus padding, and bottom ones at height minus bitmap
         * height. For example, width 300, padding 9 and a 20-wide bitmap put a right corner at x
         * 271.
         */
        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            if (corners.isEmpty()) {
                return
            }
            corners.forEachIndexed { index, bitmap ->
                when (index) {
                    0 -> {
                        canvas.drawBitmap(bitmap, padding.toFloat(), 0f, null)
                    }
                    1 -> {
                        canvas.drawBitmap(
                            bitmap,
                            (width - bitmap.width - padding).toFloat(),
                            0f,
                            null
                        )
                    }
                    2 -> {
                        canvas.drawBitmap(
                            bitmap,
                            padding.toFloat(),
                            (height - bitmap.height).toFloat(),
                            null
                        )
                    }
                    3 -> {
                        canvas.drawBitmap(
                            bitmap,
                            (width - bitmap.width - padding).toFloat(),
                            (height - bitmap.height).toFloat(),
                            null
                        )
                    }
                }
            }
        }

        /**
         * Loads the cover through QiniuUtils with a webp suffix, cropped and rounded at 8 dp. It
         * also replaces any earlier click listener, which matters because cached holders are
         * rebound to other banners.
         */
        fun bind(item: LiveHotBanner) {
            ImageUtils.loadImage(
                this,
                QiniuUtils.getVersionUrl(item.cover, "?imageView2/0/format/webp"),
                listOf(CenterCrop(), RoundedCorners(8f.dp))
            )
            setOnClickListener {
                // The report label and entrance value depend on whether this holder serves the
                // list page or the detail page.
                var entrance = if (source.from == FROM_LIST) {
                    ProgrammesSaDataUtil.reportListPageClick("点击banner-${item.id}")
                    "programmes_banner"
                } else {
                    ProgrammesSaDataUtil.reportDetailPageClick("点击banner-${item.id}")
                    "program_detail_banner"
                }

                try {
                    // Type 1 opens a live room, and types 2 and 3 route by path. Any other type
                    // only reports the click.
                    when (item.type) {
                        1 -> {
                            LiveBridge.toLiveRoom(item.roomId, "banner")
                        }
                        2, 3 -> {
                            // Paths starting with zvod are routed directly, and are tagged with
                            // banner only when matchToLiveShow accepts them. Other paths get the
                            // entrance added as a URL parameter first.
                            if (item.path.startsWith("zvod")) {
                                val path = item.path.let {
                                    if (ProgrammesUtil.matchToLiveShow(it)) {
                                        ProgrammesUtil.addUrlParam(
                                            it,
                                            "banner"
                                        )
                                    } else {
                                        it
                                    }
                                }
                                RouterHolder.route(path)
                            } else {
                                val path = WebHelper.addUrlParam(
                                    item.path,
                                    mapOf("entrance" to entrance)
                                )
                                RouterHolder.route(path)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            debugLongClick(this) { item }
        }
    }

    /**
     * Carries the origin tag, either FROM_LIST or FROM_DETAIL.
     */
    data class SourceInfo(
        val from: Int
    )

    companion object {
        const val FROM_LIST = 0
        const val FROM_DETAIL = 1
    }
}
