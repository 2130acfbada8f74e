/*
 * Feeds a ViewPager of room pendants, turning each Pendant into a view chosen by its newType and
 * looping the pages when there is more than one. With two or more items the pager shows items.size
 * + 2 pages: a copy of the last item in front and a copy of the first at the end. getRealPosition
 * maps pages back to items, and the page listener jumps off a copy once scrolling stops. setData
 * and addPendant rebuild items and, through POSITION_NONE, force every page to be rebuilt.
 * carousel starts a 5-second timer that steps the pager one page back, and stop or detaching the
 * pager cancels it.
 */
package com.dorbetia.live.room.pendant

import android.live.view.SimpleOnAttachStateChangeListener
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lantarex.sdk.web.WebMessageBridge
import com.dorbetia.library.log.L
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.bean.propertymap.ScratchTicket
import com.dorbetia.live.bridge.KinoBridge
import com.dorbetia.live.room.wishlist.WishListPendantView
import com.dorbetia.live.utils.ProgrammesUtil
import com.dorbetia.live.web.NestedScrollWebView
import com.dorbetia.live.web.WebWrap
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.debugLongClick
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * 挂件
 *
 * 挂件位播放过程中可能会增加挂件(活动类的挂件)
 */
class PendantAdapter(private val activity: FragmentActivity, private val viewPager: ViewPager) : PagerAdapter() {

    /**
     * Pendants are told apart only by type, so two instances with equal type strings count as the
     * same pendant in lists and comparisons. For WEB pages, data carries a LiveHotBanner.
     */
    class Pendant constructor(
        val type: String,
        val newType: NewType,
        var data: Any? = null
    ) {
        enum class NewType {
            WISH_LIST,
            TASKS,
            PK_RANK,
            SCRATCH_LOTTERY,
            WEB,
            COMMON
        }

        object Sort {
            const val WISH_LIST = 6
            const val TASKS = 1
            const val PK_RANK = 2
            const val SCRATCH_LOTTERY = 3
            const val WEB = 5
            const val COMMON = 4
        }

        /**
         * Derived from type: the four fixed Pendants match by type through equals, any type
         * beginning with "web-" in any case gives 5, and the rest give 4. For example, "tasks"
         * gives 1 and "Web-promo" gives 5.
         */
        val sort: Int
            get() = when {
                this == Pendants.WISH_LIST -> Sort.WISH_LIST
                this == Pendants.TASKS -> Sort.TASKS
                this == Pendants.PK_RANK -> Sort.PK_RANK
                this == Pendants.SCRATCH_LOTTERY -> Sort.SCRATCH_LOTTERY
                this.type.startsWith("web-", ignoreCase = true) -> Sort.WEB
                else -> Sort.COMMON
            }

        /**
         * Compares only type and ignores newType and data; anything that is not a Pendant falls
         * back to identity comparison.
         */
        override fun equals(other: Any?): Boolean {
            if (other is Pendant) {
                return other.type == type
            }
            return super.equals(other)
        }

        override fun toString(): String {
            return "(type='$type', sort=$sort)"
        }
    }

    /**
     * Fixed pendants whose type strings decide sort and the tasks check in onPageSelected.
     */
    object Pendants {
        val WISH_LIST = Pendant("wish_list", Pendant.NewType.WISH_LIST)
        val TASKS = Pendant("tasks", Pendant.NewType.TASKS)
        val PK_RANK = Pendant("pk_rank", Pendant.NewType.PK_RANK)
        val SCRATCH_LOTTERY = Pendant("scratch lottery", Pendant.NewType.SCRATCH_LOTTERY)
    }

    /**
     * Read by getCount, getRealPosition and instantiateItem; only ever replaced as a whole by
     * setData.
     */
    var items: List<Pendant> = emptyList()
        private set

    /**
     * Pendants from the latest addPendant call, appended again by every later setData that is not
     * itself an add, so they survive a refresh of the base list.
     */
    private val addItems = mutableListOf<Pendant>()

    private var isAnchor: Boolean = false
    private var roomId = 0
    private var disposable: Disposable? = null

    /**
     * Receives the final web URL for a type-2 banner click; nothing opens if it is unset.
     */
    var onBannerEnterClick: ((url: String) -> Unit)? = null
    /**
     * Passed to each new scratch lottery page so it can show a ticket before the room LiveData
     * delivers one.
     */
    var scratchTicket: ScratchTicket? = null

    init {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Last selected page, read when scrolling stops to tell whether the pager rests on a
            // looping copy.
            private var position: Int = 0
            override fun onPageScrollStateChanged(state: Int) {
                // With one item or none there are no copy pages to jump from.
                if (count < 2) {
                    return
                }
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Example with 3 items and 5 pages: page 4 holds a copy of item 0, so the
                    // pager jumps to page 1; page 0 holds a copy of item 2, so it jumps to page 3.
                    // Jumping without animation hides the swap.
                    if (position == count - 1) {
                        viewPager.setCurrentItem(1, false)
                    } else if (position == 0) {
                        viewPager.setCurrentItem(count - 2, false)
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                this.position = position
                // The ShowEvent is true only when the real item on this page is the tasks pendant,
                // and false for any other page.
                val isShow = items[getRealPosition(position)] == Pendants.TASKS
                EventBus.getDefault().post(FansClubPendantView.ShowEvent(isShow))
            }

        })
    }

    /**
     * Builds a fresh view for the real item behind this page; the returned object is the page key
     * that isViewFromObject compares by identity.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[getRealPosition(position)]
        val view = when (item.newType) {
            Pendant.NewType.WISH_LIST -> {
                WishListPendantView(activity, roomId, isAnchor).also {
                    container.addView(it)
                }
            }
            Pendant.NewType.TASKS -> {
                val view = FansClubPendantView(activity)
                view.init(activity, roomId, isAnchor)
                container.addView(view)
                view
            }
            Pendant.NewType.PK_RANK -> {
                val view = PkRankPendantView(activity)
                view.init(roomId, isAnchor)
                container.addView(view)
                view
            }
            Pendant.NewType.SCRATCH_LOTTERY -> {
                val view = ScratchLotteryPendantView(activity)
                view.init(roomId, isAnchor, scratchTicket)
                container.addView(view)
                view
            }
            Pendant.NewType.WEB -> {
                // A WEB page needs a LiveHotBanner whose dashboard starts with "http"; otherwise
                // no view is added and the container itself is returned as the key.
                val banner = item.data as? LiveHotBanner
                val dashboard = banner?.dashboard ?: ""
                if (banner != null && dashboard.startsWith("http")) {
                    L.d(TAG){ dashboard }
                    val wrap = WebWrap(container, true, false, false)
                    // Clicks on the web content go to bannerClick with this page's banner.
                    wrap.onClick = {  bannerClick(banner) }
                    wrap.loadUrl(dashboard, roomId)
                    // Falls back to the container when WebWrap exposes no content view.
                    wrap.contentView ?: container
                } else {
                    L.d(TAG){ "empty item" }
                    container
                }
            }
            Pendant.NewType.COMMON -> {
                val view = WidgetPendantView(activity)
                view.init(roomId, isAnchor, item.type)
                container.addView(view)
                view
            }

        }
        view.debugLongClick(view) { item }
        return view
    }

    /**
     * Acts on the banner type: 1 opens another live room, 2 builds a web URL for
     * onBannerEnterClick, and 3 routes a path; any other type does nothing.
     */
    private fun bannerClick(banner: LiveHotBanner) {
        when (banner.type) {
            // 直播间
            1 -> {
                // An anchor cannot leave its own room from a banner.
                if (isAnchor) return
                LiveBridge.toLiveRoom(banner.roomId, "banner")
            }
            // 网页
            2 -> {
                try {
                    var hasFrom = Uri.parse(banner.path).getQueryParameter("from") != null
                    // toHttpUrl throws on a path that is not a valid http or https URL; the catch
                    // below swallows it, so the click does nothing.
                    val httpUrlBuilder = banner.path.toHttpUrl().newBuilder()
                    httpUrlBuilder.addQueryParameter("open_id", DataJavaModule.getUserInfo().openid)
                            .addQueryParameter("room_id", roomId.toString())
                    if (!hasFrom) {
                        if (isAnchor) httpUrlBuilder.addQueryParameter("from", "streamer")
                    }
                    val httpUrl = httpUrlBuilder.build()
                    // Registers KinoBridge as the bridge class before the URL is handed on.
                    WebMessageBridge.setBridge(KinoBridge::class.java)
                    onBannerEnterClick?.invoke(httpUrl.toString())
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            // 路由
            3 -> {
                // Live show paths get an extra "banner" parameter through ProgrammesUtil; other
                // paths are routed unchanged.
                val url = if (ProgrammesUtil.matchToLiveShow(banner.path)) {
                    ProgrammesUtil.addUrlParam(banner.path, "banner")
                } else {
                    banner.path
                }
                RouterHolder.route(url)
            }
        }
    }

    /**
     * POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged, so
     * pages reflect the current items even when only their order changed.
     */
    override fun getItemPosition(item: Any) = POSITION_NONE

    override fun isViewFromObject(view: View, item: Any): Boolean {
        return view === item
    }

    /**
     * Only View keys are removed. NestedScrollWebView pages are also stopped, cleared and
     * destroyed to release the web view.
     */
    override  fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        if (item is View) {
            container.removeView(item)
            when (item) {
                is NestedScrollWebView -> {
                    item.apply {
                        stopLoading()
                        settings.javaScriptEnabled = false
                        clearHistory()
                        removeAllViews()
                        destroy()
                    }
                }
            }

        }
    }

    /**
     * 多于一个挂件时首尾各多一页，用于循环轮播
     */
    override fun getCount() = if (items.size > 1) {
        items.size + 2
    } else {
        items.size
    }


    /**
     * Maps a pager page to an index in items: page 0 is the last item, page size + 1 is the first,
     * and the others shift back by one. With 3 items, pages 0 to 4 map to 2, 0, 1, 2, 0. The clamp
     * turns the -1 from an empty list into 0.
     */
    private fun getRealPosition(position: Int): Int {
        val realPosition = when (position) {
            0 -> {
                items.size - 1
            }
            items.size + 1 -> {
                0
            }
            else -> {
                position - 1
            }
        }
        return if (realPosition >= 0) {
            realPosition
        } else {
            0
        }
    }

    /**
     * Replaces items with data followed by the pendants kept from addPendant, unless isAdd is set,
     * in which case data already holds them. It then stores the room context used by new pages and
     * refreshes every page.
     */
    fun setData(data: List<Pendant>, roomId: Int, isAnchor: Boolean, isAdd: Boolean = false) {
        items = mutableListOf<Pendant>().apply {
            addAll(data)
            if (!isAdd) {
                addAll(addItems)
            }
        }
        this.roomId = roomId
        this.isAnchor = isAnchor
        notifyDataSetChanged()
    }

    /**
     * Stops the carousel timer when the pager leaves the window, so it does not keep moving a
     * detached pager.
     */
    private val onAttachChangeListener = object : SimpleOnAttachStateChangeListener() {
        override fun onViewDetachedFromWindow(v: View) {
            disposable?.dispose()
        }
    }

    /**
     * Any existing item with the same type is removed and the new one is appended at the end, so
     * repeated adds replace instead of duplicating. addItems is cleared before setData and
     * refilled after it, so it holds only this call's pendants.
     */
    fun addPendant(pendant: List<Pendant>) {
        val list = items.toMutableList().apply {
            removeAll(pendant)
            addAll(pendant)
        }
        addItems.clear()
        setData(list, roomId, isAnchor, true)
        addItems.addAll(pendant)
    }

    fun carousel() {
        disposable?.dispose()
        if (items.size > 1) {
            // The timer runs on RxJava's default computation scheduler and moves to the main
            // thread before touching the pager. Each tick moves one page back, stopping at 0. From
            // page 1 it reaches page 0, a copy of the last item, and the idle jump then moves it
            // to count - 2.
            disposable = Observable.interval(5, TimeUnit.SECONDS)
                .doOnSubscribe {
                    // Stores the subscription as soon as it starts, before subscribe returns.
                    disposable = it
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewPager.currentItem = (viewPager.currentItem - 1).let { position ->
                        if (position < 0) 0 else position
                    }
                }, {
                    it.printStackTrace()
                })
        }
        // Removing first keeps repeated carousel calls from registering the listener more than
        // once.
        viewPager.removeOnAttachStateChangeListener(onAttachChangeListener)
        viewPager.addOnAttachStateChangeListener(onAttachChangeListener)
    }

    /**
     * Cancels the timer; it restarts only through another carousel call.
     */
    fun stop() {
        disposable?.dispose()
    }

    companion object {
        private const val TAG = "PendantAdapter"
    }
}
