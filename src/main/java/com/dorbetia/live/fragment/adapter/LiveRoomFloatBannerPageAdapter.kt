/*
 * Drives a looping ViewPager of floating banners in a live room, showing each banner as a cover
 * image, a text tab or an embedded web page. setList stores the given banners, and filterList
 * drops official-channel banners unless the room counts as the official channel, keeping the rest
 * reversed in mList, which backs every page. carousel then refreshes the pages and starts
 * interval, a self-rescheduling timer on a lifecycle-bound TaskHandler that moves the pager to a
 * lower position on each tick and holds on an official banner while an official show is live.
 * onOfficialInfoUpdate supplies the live-show state that both the filter and that hold depend on,
 * and detaching the pager stops the timer and destroys every holder's web view.
 */
package com.dorbetia.live.fragment.adapter

import android.content.Context
import android.live.view.SimpleOnAttachStateChangeListener
import android.os.TaskHandler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.viewpager.widget.ViewPager
import com.lantarex.sdk.web.WebMessageBridge
import com.dorbetia.library.log.L
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.getLifecycle
import com.dorbetia.live.base.view.viewpager.EndLessViewHolder
import com.dorbetia.live.base.view.viewpager.RecyclerPagerAdapter
import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.bridge.KinoBridge
import com.dorbetia.live.databinding.ItemLiveRoomFloatBannerBinding
import com.dorbetia.live.room.officialRoom.OfficialChannelManager
import com.dorbetia.live.official.OfficialChannelShowEvent
import com.dorbetia.live.room.officialRoom.bean.OfficialShowItem
import com.dorbetia.live.room.officialRoom.bean.OfficialShowListInfo
import com.dorbetia.live.web.WebWrap
import com.dorbetia.sawa.base.extension.debugLongClick
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import okhttp3.HttpUrl.Companion.toHttpUrl
import kotlin.math.abs

class LiveRoomFloatBannerPageAdapter(
    val roomId: Int,
    val context: Context,
    val isAnchor: Boolean = false
) : RecyclerPagerAdapter<LiveRoomFloatBannerPageAdapter.VH>() {
    companion object {
        const val TAG = "LiveRoomFloatBannerPageAdapter"
        /**
         * SharedPreferences key under which setShowType saves the chosen display type.
         */
        const val KEY_FLOAT_BANNER_TYPE = "float_banner_type"
        /**
         * TYPE_IMAGE shows the cover frame and any other showType shows the text tab; TYPE_IMAGE
         * is also the view type of banners without a web dashboard.
         */
        const val TYPE_IMAGE = 0
        const val TYPE_TEXT = 1
    }
    /**
     * Set by the host; the text-tab click calls it only once it is initialized, and detaching the
     * pager replaces it with a no-op.
     */
    lateinit var onBannerTextClick: () -> Unit
    /**
     * Receives the finished URL of a type 2 banner click; it is skipped while uninitialized.
     */
    lateinit var onBannerEnterClick: (path:String) -> Unit
    /**
     * When true, type 2 banner URLs get from=streamer unless they already carry a from parameter.
     */
    var isAnchoring: Boolean = false
    /**
     * Runs the carousel ticks on the main thread and is created with the context's lifecycle.
     */
    private val handler: TaskHandler = TaskHandler(
        ThreadUtils.getMainHandler(),
        context.getLifecycle()
    )
    /**
     * Item index (position % itemCount) of the page the carousel last moved to; calcNextIndex
     * counts from it.
     */
    private var mCurrentIndex: Int = 0
    /**
     * Last position the adapter itself moved to; 0 means not yet seeded, and onPageSelected
     * ignores pages while it is 0 or equal to this value.
     */
    private var mTmpPosition: Int = 0
    internal var showType = 0

    //id是否是真实的正在直播的当前页面的官频
    private var mLivingRoomId = 0
    private var mIsLivingRoom = false

    //当id与currentId一样时，就是当前页面是真实的官频
    private var mAnchorId = 0

    //轮到官频自己时跳过轮播，交给定时器回调去设置标识
    private var isInSkip = false

    /**
     * onDestroy actions of every holder created, run and cleared when the pager detaches.
     */
    private val detachListener = ArrayList<() -> Unit>()
    /**
     * Set by setList and cleared on detach; while null, interval and setCurrent do nothing.
     */
    private var mViewPager: ViewPager? = null
    private val mList = mutableListOf<LiveHotBanner>()


    /**
     * Unfiltered list as last given, kept so the filter can be rerun when the official-show state
     * changes.
     */
    private val mOriList = mutableListOf<LiveHotBanner>()
    private val showListItems = mutableListOf<OfficialShowItem>()

    /**
     * True when a show item is live and its room passes idIsOfficial; while true, the carousel
     * holds on official banners.
     */
    private fun isLiving(): Boolean {
        return showListItems.firstOrNull { it.isLiving() && idIsOfficial(it.roomId) } != null
    }

    /**
     * Official banners are marked by is_official=true in their icon URL's query; a null item or
     * icon counts as not official.
     */
    private fun isOfficialItem(item: LiveHotBanner?): Boolean {
        return item?.icon?.toUri()?.getBooleanQueryParameter("is_official", false) ?: false
    }

    /**
     * Passes when id is this adapter's room, or for any id once the live room equals a positive
     * anchor id. Example: roomId 5, anchor 9 and live room 9 make id 3 pass as well.
     */
    private fun idIsOfficial(id: Int): Boolean {
        return roomId == id || (mLivingRoomId == mAnchorId && mAnchorId > 0)
    }

    /**
     * mLivingRoomId ends as the room of the last live item, and mIsLivingRoom is set if any live
     * item is this room. A non-null info refilters the original banners without forcing a restart,
     * and the callback fires only when a non-empty show list changes size, e.g. 2 to 3 but not 0
     * to 3. A null info clears the show state without refiltering.
     */
    fun onOfficialInfoUpdate(
        info: OfficialShowListInfo?,
        anchorId: Int,
        callback: (() -> Unit)? = null
    ) {
        val oriSize = showListItems.size
        val newSize = info?.items?.size ?: 0
        mAnchorId = anchorId
        showListItems.clear()
        mLivingRoomId = 0
        mIsLivingRoom = false
        if (info != null) {
            info.items.forEach {
                if (it.isLiving()) {
                    mLivingRoomId = it.roomId
                    if (it.roomId == roomId) {
                        mIsLivingRoom = true
                    }
                }
                showListItems.add(it)
            }
            filterList(mOriList, false)
            if (oriSize != newSize && oriSize > 0) {
                callback?.invoke()
            }
        }
    }

    /**
     * Enables endless and small-large paging on the base adapter before filtering, then always
     * invokes the callback.
     */
    fun setList(
        list: List<LiveHotBanner>,
        viewPager: ViewPager,
        callback: (() -> Unit)? = null
    ) {
        mViewPager = viewPager
        setEndLess(true)
        setSmallLarge(true)
        val changed = mOriList != list
        mOriList.clear()
        mOriList.addAll(list)
        // Compared with the previously given list, before filtering and reversing. Any
        // difference restarts the carousel, otherwise pages are only refreshed.
        filterList(list, changed)
        callback?.invoke()
    }


    /**
     * Official banners stay only when the official room passes idIsOfficial or a live show is in
     * this room. The carousel restarts when asked to or when the list turns empty or non-empty;
     * any other update only rebinds the pages.
     */
    private fun filterList(list: List<LiveHotBanner>, changed: Boolean) {
        //当前页就是官频
        val isCurrentOfficialChannel = OfficialChannelManager.getOfficialRoom()
            ?.let { idIsOfficial(it.id) } ?: false
        mutableListOf<LiveHotBanner>().apply {
            list.forEach {
                //官频的item且当前页面不是官频时过滤掉
                if (!isOfficialItem(it) || isCurrentOfficialChannel || mIsLivingRoom) {
                    this.add(it)
                }
            }
        }.let {
            L.d(TAG) { "filterList: size=${it.size}, changed=${changed}" }
            val wasEmpty = mList.isEmpty()
            mList.clear()
            mList.addAll(it)
            mList.reverse()
            if (changed || wasEmpty != mList.isEmpty()) {
                carousel("set list")
            } else {
                notifyChange("set List not change")
            }
        }
    }

    /**
     * Cancels pending carousel ticks and persists the type, but neither rebinds the pages nor
     * restarts the timer.
     */
    fun setShowType(showType: Int) {
        handler.removeAllCallbacks()
        this.showType = showType
        SPUtils.getInstance().put(KEY_FLOAT_BANNER_TYPE, this.showType)
    }

    /**
     * Posts the refresh to the UI thread, so callers on any thread can use it.
     */
    private fun notifyChange(from: String) {
        ThreadUtils.runOnUiThread {
            notifyDataSetChanged()
        }
    }

    fun getShowType(): Int {
        return showType
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemLiveRoomFloatBannerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val vh = VH(binding)
        // Registers the holder's cleanup so that its web view is destroyed when the pager
        // detaches.
        detachListener.add { vh.onDestroy.invoke() }
        return vh
    }

    /**
     * A banner with an http dashboard gets the URL's hash as its view type, so each dashboard URL
     * has a type of its own, apart from TYPE_IMAGE.
     */
    override fun getItemViewType(position: Int): Int {
        val realPosition = getRealPosition(position)
        val bannerData = mList[realPosition]
        return if (bannerData.dashboard.isNotEmpty() && bannerData.dashboard.startsWith("http")) {
            bannerData.dashboard.hashCode()
        } else {
            TYPE_IMAGE
        }
    }

    override fun onBindViewHolder(vh: VH, position: Int) {
        val item = getItem(position)
        // Stored for the click handlers, which look the banner up again at click time.
        vh.vhPosition = position
        vh.onBindView(item)
    }

    inner class VH(
        val binding: ItemLiveRoomFloatBannerBinding,
    ) : EndLessViewHolder(binding.root) {
        /**
         * Stays -1 until the holder is bound, and cover clicks are ignored until then.
         */
        var vhPosition = -1

        val onDestroy: () -> Unit = {
            L.d(TAG) { "onDestroy: position=${hashCode()}, webWrap=$webWrap" }
            webWrap?.onDestroy()
            webWrap = null
        }

        init {
            binding.flFloatBanner.setOnClickListener {
                if (vhPosition >= 0) {
                    onItemClick(it, vhPosition)
                }
            }
            binding.flBannerText.setOnClickListener {
                if (::onBannerTextClick.isInitialized) {
                    onBannerTextClick.invoke()
                }
                val data = SaData()
                data.putString(SaCol.ACTIVITY_ID, getItem(vhPosition).id)
                data.putString(SaCol.STATUS_STRING, "collapsed")
                SaUtils.track(SaPage.ActivityWindowClick, data)
            }
            binding.flFloatBanner.debugLongClick(binding) {
                getItem(vhPosition)
            }
        }

        var webWrap: WebWrap? = null

        fun onBindView(item: LiveHotBanner): ItemLiveRoomFloatBannerBinding {
            val binding = binding
            binding.ivFloatBanner.load(item.cover, true, QiniuUtils.WIDTH_300)
            binding.tvBannerText.text = item.title
            binding.ivBannerTextBg.load(item.icon, true, QiniuUtils.WIDTH_300)
            if (showType == TYPE_IMAGE) {
                binding.flFloatBanner.visibility = View.VISIBLE
                binding.flBannerText.visibility = View.GONE
            } else {
                // INVISIBLE rather than GONE, so the cover frame keeps its layout space while the
                // text tab shows.
                binding.flFloatBanner.visibility = View.INVISIBLE
                binding.flBannerText.visibility = View.VISIBLE
            }

            //有H5数据
            val updateVisible: () -> Unit = {
                binding.ivBannerTextBg.visibility = if (showType == TYPE_IMAGE) View.INVISIBLE else View.VISIBLE
                L.d(TAG) { "invisible, $showType" }
            }
            // A web dashboard loads into the cover frame and reuses this holder's WebWrap; a
            // non-zero anchor id is passed in place of the adapter's room id.
            if (item.dashboard.isNotEmpty() && item.dashboard.startsWith("http")) {
                val roomId: Int = if (mAnchorId != 0) {
                    mAnchorId
                } else {
                    roomId
                }
                val painView = binding.flFloatBanner
                var webWrap = this.webWrap
                if (webWrap == null) {
                    webWrap = WebWrap(painView, false, false, false)
                    this.webWrap = webWrap
                }
                webWrap.hidePanelIconCallback = { updateVisible.invoke() }
                webWrap.loadUrl(item.dashboard, roomId)
            } else {
                // Without a dashboard, the text background follows showType at once, and any web
                // view left from an earlier bind is destroyed.
                binding.ivBannerTextBg.visibility = if (showType != TYPE_IMAGE) View.VISIBLE else View.INVISIBLE
                webWrap?.onDestroy()
                webWrap = null
            }
            return binding
        }


        /**
         * Tracks the click, then acts by banner type: 1 opens the banner's room unless this is the
         * anchor's view, 2 builds a web URL, and other types do nothing more.
         */
        private fun onItemClick(v: View, position: Int) {
            val it: LiveHotBanner = getItem(position) ?: return

            val data = SaData()
            data.putString(SaCol.ACTIVITY_ID, it.id)
            data.putString(SaCol.STATUS_STRING, "normal")
            SaUtils.track(SaPage.ActivityWindowClick, data)

            when (it.type) {
                1 -> {
                    if (isAnchor) {
                        return
                    }
                    LiveBridge.toLiveRoom(it.roomId, "banner")
                }
                2 -> {
                    try {
                        // An existing from parameter of any value stops the streamer marker from
                        // being added.
                        val isCurrent = it.path.toUri().getQueryParameter("from") != null
                        // toHttpUrl throws for a path that is not a valid http or https URL; the
                        // catch below swallows the error and nothing opens.
                        val builder = it.path.toHttpUrl().newBuilder()
                        builder.addQueryParameter("open_id", DataJavaModule.getUserInfo().openid)
                            .addQueryParameter("room_id", roomId.toString())
                        if (!isCurrent && isAnchoring) {
                            builder.addQueryParameter("from", "streamer")
                        }
                        val url = builder.build()
                        WebMessageBridge.setBridge(KinoBridge::class.java)
                        val path = url.toString()
                        if (::onBannerEnterClick.isInitialized) {
                            onBannerEnterClick?.invoke(path)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Records the position and re-centres it when it lies within a quarter of count from either
     * end. Example: count 600, itemCount 3, position 100 gives index 1, and since 100 < 150 the
     * pager jumps to 1 + 200 * 3 / 2 = 301, which keeps index 1.
     */
    private fun storeCurrentIndex(position: Int) {
        mCurrentIndex = position % itemCount
        mTmpPosition = position
        if (position < count / 4 || position > count - count / 4) {
            setCurrent(
                mCurrentIndex + (count / itemCount) * itemCount / 2,
                "storeCurrentIndex"
            )
        }
    }

    /**
     * POSITION_NONE makes the ViewPager treat every page as changed on notifyDataSetChanged, so
     * all pages are rebuilt from the new list.
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    /**
     * Returns one below the position with index mCurrentIndex in position's block of itemCount.
     * Example: itemCount 3, mCurrentIndex 1, position 7: the block starts at 6, and 6 + 1 is not
     * above 7, so the result is 6. For position 6 that index lies above, which gives 6 + 1 - 1 - 3
     * = 3.
     */
    private fun calcNextIndex(position: Int): Int {
        val i = position / itemCount
        val round = if (i * itemCount + mCurrentIndex > position) {
            i * itemCount + mCurrentIndex - 1 - itemCount
        } else {
            i * itemCount + mCurrentIndex - 1
        }
        return round
    }

    /**
     * A move to an adjacent page is animated; any larger jump, such as a re-centre, happens
     * without animation and is logged.
     */
    private fun setCurrent(position: Int, from: String) {
        mViewPager?.let { viewPager ->
            if (abs(viewPager.currentItem - position) == 1) {
                viewPager.setCurrentItem(position)
            } else {
                L.i(TAG) {
                    "(position, realPosition)=>new:(${position}, ${getRealPosition(position)}), old:(${viewPager.currentItem}, ${
                        getRealPosition(
                            viewPager.currentItem
                        )
                    }), changed by $from"
                }
                viewPager.setCurrentItem(position, false)
            }
        }
    }

    /**
     * Reacts to pages reached by other means: the adapter's own moves match mTmpPosition and are
     * skipped. Restarting the timer makes the next tick wait a full interval.
     */
    fun onPageSelected(position: Int) {
        if (position != mTmpPosition && mTmpPosition != 0) {
            storeCurrentIndex(position)
            handler.removeAllCallbacks()
            if (mList.size > 1) {
                interval()
            }
        }
    }

    fun onOfficialChannelChanged(event: OfficialChannelShowEvent) {
    }

    /**
     * Reruns the filter and always restarts the carousel.
     */
    fun updateItems() {
        filterList(mOriList, true)
    }

    /**
     * Drops the last banner of the original order; if it passed the filter, it was mList's first
     * item.
     */
    fun removeOne() {
        if (mOriList.isNotEmpty()) {
            mOriList.removeAt(mOriList.size - 1)
            updateItems()
        }
    }

    /**
     * Rebinds the pages and restarts the timer only when there is more than one page. Removing the
     * listener before adding it keeps a single registration on the pager.
     */
    fun carousel(from: String = "") {
        notifyChange(from)
        handler.removeAllCallbacks()
        if (mList.size > 1) {
            interval()
        }
        mViewPager?.removeOnAttachStateChangeListener(onAttachChangeListener)
        mViewPager?.addOnAttachStateChangeListener(onAttachChangeListener)
    }

    /**
     * Destroys all holder web views, stops the timer and drops the pager reference, so interval
     * returns at once until setList supplies a pager again.
     */
    private val onAttachChangeListener = object : SimpleOnAttachStateChangeListener() {
        override fun onViewDetachedFromWindow(v: View) {
            L.d(TAG) { "onViewDetachedFromWindow: detachListener.size=${detachListener.size}" }
            detachListener.forEach { it() }
            detachListener.clear()
            handler.removeAllCallbacks()
            mViewPager?.removeOnAttachStateChangeListener(this)
            mViewPager = null
            onBannerTextClick = {}
        }
    }

    private fun interval() {
        handler.removeAllCallbacks()
        val viewPager = mViewPager ?: return
        var currentItem = viewPager.currentItem.coerceAtLeast(0)
        // A zero position is replaced by mList's last index and then seeds mTmpPosition, so that
        // onPageSelected starts reacting.
        if (currentItem == 0 && mList.isNotEmpty()) {
            currentItem = mList.size - 1
        }
        if (currentItem > 0 && mTmpPosition == 0) {
            mTmpPosition = currentItem
        }
        // The delay is the banner's duration in seconds, or 3 seconds when the duration is not
        // positive; duration 5 gives 5000 ms.
        val millis = getItem(currentItem).let { if (it.duration > 0) it.duration * 1000L else 3000L }
        handler.postDelayed({
            with(viewPager) {
                // Each tick reschedules itself, and while the app is in the background the pager
                // is not moved.
                if (AppUtils.isAppForeground()) {
                    if (!isLiving()) {
                        isInSkip = false
                        calcNextIndex(viewPager.currentItem).let {
                            setCurrent(it, "正常轮播")
                            storeCurrentIndex(it)
                        }
                    } else {
                        // The official check uses the item from scheduling time. Reaching an
                        // official banner sets isInSkip, and the carousel then holds until
                        // isLiving turns false.
                        val isSelf = isOfficialItem(getItem(currentItem))
                        if (isSelf || isInSkip) {
                            if (isSelf) {
                                isInSkip = true
                            }
                        } else {
                            calcNextIndex(viewPager.currentItem).let {
                                setCurrent(it, "有正在直播但未轮到自己")
                                storeCurrentIndex(it)
                            }
                        }
                    }
                }
                interval()
            }
        }, millis)
    }


    /**
     * Maps a pager position to a list item through the base adapter's getRealPosition.
     */
    fun getItem(position: Int): LiveHotBanner {
        return mList[getRealPosition(position)]
    }
}
