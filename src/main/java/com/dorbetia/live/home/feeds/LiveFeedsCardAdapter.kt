/*
 * Feeds a ViewPager with FeedAdContent pages, stored in reverse order and repeated by modulo so
 * that two or more items loop. Items of type 1 become BzAnimView image pages with click routing
 * and reporting. Items of type 2 become inflated FrameLayout containers that keep a WebWrap in
 * their tag and load the item's URL. Other types get an empty LinearLayout. Pages removed by
 * destroyItem go into a cache list for their kind, and getBannerHolder and getWebViewContainer
 * reuse them. Web containers currently in the pager are tracked separately so that onDestroy can
 * tear down every WebWrap.
 */
package com.dorbetia.live.home.feeds

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.viewpager.widget.PagerAdapter

import com.dorbetia.live.R
import com.dorbetia.live.base.bean.room.FeedAdContent
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.widget.animview.BzAnimView
import com.dorbetia.live.home.category.LiveCategoryItem
import com.dorbetia.live.web.WebHelper
import com.dorbetia.live.web.WebWrap
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.debugLongClick

class LiveFeedsCardAdapter(val category: LiveCategoryItem?) : PagerAdapter() {
    companion object {
        /**
         * With two or more items getCount reports this value so the pager can wrap; 3 items repeat
         * 4000 times.
         */
        const val MAX_COUNT = 12000
    }

    private var outPos = 0
    private val itemList = mutableListOf<FeedAdContent>()
    /**
     * Image pages handed back by destroyItem, waiting for getBannerHolder to reuse them.
     */
    private val viewCacheList = mutableListOf<BzAnimView>()
    /**
     * Detached web containers whose WebWrap stays in the tag for reuse; webContainerActiveList
     * holds the ones currently added to the pager.
     */
    private val webContainerCacheList = mutableListOf<FrameLayout>()
    private val webContainerActiveList = mutableListOf<FrameLayout>()

    fun setItemList(itemList: List<FeedAdContent>) {
        this.itemList.clear()
        this.itemList.addAll(itemList)
        // Stored reversed, so input [A, B, C] is paged as C, B, A.
        this.itemList.reverse()
        notifyDataSetChanged()
    }

    /**
     * Web containers sitting in the cache or still attached have their WebWrap destroyed here.
     * Attached ones also leave the pager and drop the WebWrap, so a later rebuild of the pages
     * gets fresh containers rather than dead web views. Both lists are then emptied.
     */
    fun onDestroy() {
        webContainerCacheList.forEach { view ->
            (view.tag as? WebWrap)?.onDestroy()
        }
        webContainerActiveList.forEach { view ->
            (view.tag as? WebWrap)?.onDestroy()
            view.tag = null
            (view.parent as? ViewGroup)?.removeView(view)
        }
        webContainerCacheList.clear()
        webContainerActiveList.clear()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // With 3 items, position 4 maps to 4 % 3 = 1, which is B for input [A, B, C] after the
        // reversal.
        val pos = position % itemList.size
        val item = itemList[pos]
        return when (item.type) {
            1 -> {
                getBannerHolder(container.context)
                    .also {
                        container.addView(it)
                        // bind receives the raw pager position, which handleClick later reports as
                        // positionType.
                        bind(it, item, position)
                    }
            }
            2 -> {
                getWebViewContainer(container, item)
                    .also {
                        container.addView(it)
                        // Tracked as active so that destroyItem can move it back to the cache and
                        // onDestroy can reach it.
                        webContainerActiveList.add(it)
                    }
            }
            else -> {
                LinearLayout(container.context)
            }
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, pageView: Any) {
        // Pages return to a cache by kind: a BzAnimView always does, a FrameLayout only while its
        // tag still holds a WebWrap.
        when (pageView) {
            is BzAnimView -> {
                container.removeView(pageView)
                viewCacheList.add(pageView)
            }
            is FrameLayout -> {
                if (pageView.tag is WebWrap) {
                    container.removeView(pageView)
                    webContainerActiveList.remove(pageView)
                    webContainerCacheList.add(pageView)
                }
            }
        }
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getItemPosition(`object`: Any): Int {
        // Returning POSITION_NONE makes the pager drop and re-instantiate every page on
        // notifyDataSetChanged, so setItemList rebuilds the visible pages from the new list.
        return POSITION_NONE
    }

    // With two or more items a large count is reported so the pager can scroll in a loop
    override fun getCount() = if (itemList.size < 2) {
        itemList.size
    } else {
        MAX_COUNT
    }

    private fun getBannerHolder(context: Context): BzAnimView {
        return if (viewCacheList.isNotEmpty()) {
            // Takes cached views from the front and discards any that still have a parent, since a
            // view cannot be added to a second container; if none is free, a new BzAnimView is
            // made.
            var container: BzAnimView? = viewCacheList.removeAt(0)
            while (true) {
                if (container!!.parent != null) {
                    if (viewCacheList.isEmpty()) {
                        container = null
                        break
                    } else {
                        container = viewCacheList.removeAt(0)
                    }
                } else {
                    break
                }
            }
            if (container == null) {
                container = BzAnimView(context)
            }
            container
        } else {
            BzAnimView(context)
        }
    }

    private fun getWebViewContainer(
        container: ViewGroup,
        item: FeedAdContent
    ): FrameLayout {
        var fl =
            if (webContainerCacheList.isNotEmpty()) {
                // Same front-first search as getBannerHolder: frames still attached elsewhere are
                // dropped from the cache, and an empty search falls back to inflating a new
                // container.
                var frame: FrameLayout? = webContainerCacheList.removeAt(0)
                while (true) {
                    if (frame!!.parent != null) {
                        if (webContainerCacheList.isEmpty()) {
                            frame = null
                            break
                        } else {
                            frame = webContainerCacheList.removeAt(0)
                        }
                    } else {
                        break
                    }
                }

                if (frame == null) {
                    frame = newWebContainer(container)
                }
                frame
            } else {
                newWebContainer(container)
            }

        // A reused frame keeps the WebWrap from its tag, so only the URL is reloaded; a fresh
        // frame gets a new WebWrap stored in its tag.
        var wrap = fl.tag as? WebWrap
        if (wrap == null) {
            wrap = WebWrap(fl, false)
            fl.tag = wrap
        }
        wrap.loadUrl(
            item.url, 0
        )
        return fl
    }

    private fun newWebContainer(container: ViewGroup): FrameLayout {
        val frame =
            LayoutInflater.from(container.context)
                .inflate(R.layout.live_home_web_container, container, false) as FrameLayout
        return frame
    }

    private fun handleClick(feedAdContent: FeedAdContent, position: Int) {
        try {
            // Links starting with "zvod" are routed directly; others get entrance=main_banner
            // added first.
            if (feedAdContent.link.startsWith("zvod")) {
                RouterHolder.route(feedAdContent.link)
            } else {
                val homeLink = WebHelper.addUrlParam(
                    feedAdContent.link,
                    mapOf("entrance" to "main_banner")
                )
                RouterHolder.route(homeLink)
            }

            // source "2" marks clicks from this pager; positionNumber is the value last passed to
            // setPos.
            FeedsReportUtils.reportFeedsClick(
                type = "${category?.id ?: ""}",
                positionNumber = outPos,
                adsId = feedAdContent.adId,
                source = "2",
                positionType = position,
                startFromDetail = feedAdContent.link,
            )

        } catch (e: Exception) {
            // Failures in routing or reporting are printed and swallowed.
            e.printStackTrace()
        }
    }

    private fun bind(view: BzAnimView, item: FeedAdContent, position: Int) {
        // Loads with QiniuUtils.WIDTH_480 as the version. The listener is replaced on every bind,
        // so a reused view routes to its current item.
        view.load(item.url, qiniuVersion = QiniuUtils.WIDTH_480)
        view.setOnClickListener {
            handleClick(item, position)
        }
        view.debugLongClick(this) { item }
    }

    fun setPos(pos: Int) {
        outPos = pos
    }
}
