/*
 * Shows a right-aligned, half-screen dialog that lists live rooms fetched under the "out_hot" tag,
 * with an optional banner pager built from system config. Each room result arrives through
 * liveViewModel.roomsLiveData, and its observer fills the list, shows or hides the swipe hint
 * animation and the empty tip, and restores a saved scroll position. The position is saved in
 * companion fields when a room other than the current one is tapped, so it outlives this dialog
 * instance and is cleared after every result. While attached to a window, EventBus events either
 * trigger a refetch through updateRoomsLiveData or rebuild the banner from fresh config.
 */
package com.dorbetia.live.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.dorbetia.android.utils.getDp
import com.dorbetia.library.log.L
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.config.utils.SysConfigUtil
import com.dorbetia.live.base.event.GetConfigEvent
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.view.delegate.SwipeRefreshUiDelegateImpl
import com.dorbetia.live.base.view.viewpager.EndLessViewHolder
import com.dorbetia.live.base.view.viewpager.RecyclerPagerAdapter
import com.dorbetia.live.base.widget.dialog.FullScreenDialog
import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.bean.RoomsResult
import com.dorbetia.live.databinding.FragmentLiveOutHotBinding
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.databinding.ItemLiveOutHotDialogBannerBinding
import com.dorbetia.live.event.OnlineRoomsChangeEvent
import com.dorbetia.live.fragment.adapter.LiveOutHotAdapter
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.live.widget.DotLayout
import com.dorbetia.live.widget.dialog.diff.DownloadLiveUtils
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getGson
import com.dorbetia.teledata.SaUtils
import com.google.gson.reflect.TypeToken
import com.opensource.svgaplayer.SimpleSVGACallback
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * roomId is the room the user is currently in; it defaults to 0 and is also passed along when an
 * H5 banner is opened.
 */
class LiveOutHotDialog(context: Context, val roomId: Int = 0) : FullScreenDialog(context) {
    private val mLiveHotAdapter = LiveOutHotAdapter(object : LiveOutHotAdapter.Callback {
        override fun onItemClick(position: Int, room: Room) {
            // Tapping the room already being watched only closes the dialog; any other room leaves
            // it open here and records the restore state below.
            if (room.id == roomId) {
                cancel()
            } else {
                // remember the scroll state so the list can be restored after returning
                firstVisibleItemPosition = (viewBinding.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val viewHolder = viewBinding.recyclerView.findViewHolderForLayoutPosition(
                    firstVisibleItemPosition
                )
                // The item's top edge in pixels relative to the list, so an item scrolled 30px out
                // of view gives -30, which scrollToPositionWithOffset later uses directly as the
                // offset.
                scrollY = if (viewHolder != null) {
                    viewHolder.itemView.y.toInt()
                } else 0
                // The restore in the observer only happens if the next result still contains this
                // room.
                jumpRoomId = room.id
            }
        }
    })

    val liveViewModel = LiveViewModel()

    /**
     * Carries the tag of each OnlineRoomsChangeEvent, so that the refetch decision runs inside the
     * dialog's lifecycle-aware observer.
     */
    private var updateRoomsLiveData = MutableLiveData<String>()

    private val bannerAdapter by lazy { BannersAdapter() }

    private val viewBinding: FragmentLiveOutHotBinding by viewBinding(true)

    /**
     * Set by the error observer and cleared by every successful result; onStart reads it to retry
     * a failed load.
     */
    var isLastError = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        setGravity(Gravity.RIGHT)
        // Together with right gravity, this makes the content occupy the right half of the screen.
        mContentView.layoutParams.width = getScreenWidth() / 2

        liveViewModel.with<LiveViewModel>(this, SwipeRefreshUiDelegateImpl(viewBinding.swipeRefreshLayout))
        // Lets the pool keep up to 100 recycled holders of view type 1, the same count as the
        // request limit.
        viewBinding.recyclerView.recycledViewPool.setMaxRecycledViews(1, 100)
        viewBinding.recyclerView.adapter = mLiveHotAdapter
        viewBinding.vpBanner.adapter = bannerAdapter
        viewBinding.vpBanner.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewBinding.layoutDot.setCurrent(position)
            }
        })
        bind()
        observe()
        viewBinding.swipeRefreshLayout.scrollBy(0, 1)
        request()
        updateBanner()
    }

    override fun onStart() {
        super.onStart()
        // Retries only when the last request failed, so a successful list is not refetched on
        // every start.
        if (isLastError) {
            request()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        mLiveHotAdapter.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
        // liveViewModel is constructed directly rather than obtained from a provider, so it is
        // cleared here by hand when the dialog leaves the window.
        liveViewModel.onCleared()
        super.onDetachedFromWindow()
    }

    private fun bind() {
        viewBinding.swipeRefreshLayout.setOnRefreshListener {
            request()
        }
    }

    private fun request() {
        // Always loads the first 100 rooms with status 1, not limited to followed rooms; any rooms
        // beyond 100 are not fetched.
        liveViewModel.rooms("out_hot", status = 1, only_follow = false, limit = 100, offset = 0)
    }

    private fun observe() {
        // Local counter captured by both lambdas; it counts successful results only, not failed
        // ones.
        var requestCount = 0
        liveViewModel.roomsLiveData.observe(this, DefaultObserver<RoomsResult> { result ->
            requestCount++
            isLastError = false
            mLiveHotAdapter.setList(result)
            // The slide-up hint is shown only from 3 rooms upward, so with 2 rooms it stays
            // hidden.
            if (result.rooms.size >= 3) {
                viewBinding.ivSvga.visibility = View.VISIBLE
                viewBinding.ivSvga.setSvgaAssetsPath("live_out_hot_slide_up.svga", object : SimpleSVGACallback() {}, true)
            } else {
                viewBinding.ivSvga.visibility = View.GONE
            }
            if (result.rooms.isEmpty()) {
                viewBinding.tvTips.visibility = View.VISIBLE
                viewBinding.tvTips.text = getString(R.string.live_room_no_other_living_room)
            } else {
                viewBinding.tvTips.visibility = View.GONE
            }
            // Example: position 12 with scrollY -30 saved, and room jumpRoomId is still in the new
            // list, so the list scrolls until item 12's top sits 30px above the top edge.
            if (firstVisibleItemPosition >= 0 && result.rooms.any { it.id == jumpRoomId }) {
                L.d(TAG) { "firstVisibleItemPosition=$firstVisibleItemPosition, scrollY=$scrollY" }
                (viewBinding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(firstVisibleItemPosition, scrollY)
            }
            // Reset after every result, so saved state is applied to one result at most.
            firstVisibleItemPosition = -1
            scrollY = 0
            jumpRoomId = -1
        })
        liveViewModel.roomsLiveData.errorLiveData.observe(this, DefaultObserver<Throwable> {
            isLastError = true
        })
        updateRoomsLiveData.observe(this, DefaultObserver<String> {
            // Refetches on room-change events not tagged "out_hot", but only after two successful
            // results; after the first load requestCount is 1, so such events are ignored.
            if (it != "out_hot" && requestCount >= 2) {
                L.d(TAG) { "updateRoomsObserver, tag=$it, requestCount=$requestCount" }
                L.d(TAG) { "updateRoomsObserver, request()" }
                request()
            }
        })
    }

    private fun updateBanner() {
        var list: List<LiveHotBanner>? = null
        try {
            if (SysConfigUtil.sysConfigJSON.has("hot_list_banner")) {
                // Parse failures are only printed and leave list null, which hides the banner
                // below.
                val list1: String? = SysConfigUtil.sysConfigJSON.opt("hot_list_banner")?.toString()
                if (list1 != null) {
                    list = getGson().fromJson<List<LiveHotBanner>>(list1, object : TypeToken<List<LiveHotBanner>>() {}.type)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (list.isNullOrEmpty()) {
            viewBinding.layoutBanner.visibility = View.GONE
        } else {
            viewBinding.layoutBanner.visibility = View.VISIBLE
            bannerAdapter.setList(list)
            // A single banner gets no dots; with more than one, there is one 4dp dot per banner,
            // and the page listener moves the highlight.
            if (list.size > 1) {
                viewBinding.layoutDot.visibility = View.VISIBLE
                val params = DotLayout.Params()
                params.setSize(4.getDp())
                params.setHorPadding(4.getDp())
                params.setColor(ContextCompat.getColor(context, com.dorbetia.base.library.R.color.white_tran_005))
                params.setSelectedColor(ContextCompat.getColor(context, com.dorbetia.base.library.R.color.white))
                params.setCount(list.size)
                viewBinding.layoutDot.setParams(params)
            } else {
                viewBinding.layoutDot.visibility = View.GONE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOnlineRoomsChangeEvent(event: OnlineRoomsChangeEvent) {
        // Posting the value defers the refetch decision to the observer, which runs only while the
        // dialog's lifecycle is active.
        updateRoomsLiveData.postValue(event.tag)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetConfigEvent(event: GetConfigEvent) {
        // Config is re-read only while no banners are loaded; once banners are shown, later config
        // events leave them unchanged.
        if (bannerAdapter.itemCount == 0) {
            updateBanner()
        }
    }

    inner class BannersAdapter : RecyclerPagerAdapter<BannersAdapter.VH>() {
        private var mList = arrayListOf<LiveHotBanner>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VH(parent)

        override fun getItemCount() = mList.size

        override fun onBindViewHolder(vh: VH, position: Int) {
            vh.onBindView(getItem(position))
        }

        fun setList(list: List<LiveHotBanner>) {
            // Copies the input so that later changes to the caller's list cannot alter what the
            // pager shows.
            mList = ArrayList(list)
            notifyDataSetChanged()
        }

        fun getItem(position: Int) = mList[position]

        inner class VH(parent: ViewGroup) : EndLessViewHolder(
            LayoutInflater.from(parent.context).inflate(
                com.dorbetia.live.R.layout.item_live_out_hot_dialog_banner,
                parent,
                false,
            )
        ) {
            private val binding: ItemLiveOutHotDialogBannerBinding = ItemLiveOutHotDialogBannerBinding.bind(itemView)

            init {
                itemView.setOnClickListener { v ->
                    onItemClick(v)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }

            fun onBindView(banner: LiveHotBanner) {
                binding.imageView.loadImage(
                    QiniuUtils.getVersionUrl(banner.cover, QiniuUtils.HALF_SCREEN),
                    4.getDp()
                )
            }

            private fun onItemClick(v: View) {
                // layoutPosition is negative when the holder has no current layout position, so
                // the click is dropped.
                if (layoutPosition < 0) return
                SaUtils.track(SaPage.LiveBannerClick, SaData())
                val bannerItem = getItem(layoutPosition)
                // Type 1 opens a live room by its roomId, and type 2 opens the banner path along
                // with this dialog's roomId; other types are only tracked.
                when (bannerItem.type) {
                    1 -> {
                        LiveBridge.toLiveRoom(bannerItem.roomId, "out_hot_banner")
                    }
                    2 -> {
                        DownloadLiveUtils.openH5OrDownloadLive(bannerItem.path, roomId, "room_dialog_banner")
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Companion fields are shared by all instances, so state recorded in one dialog is applied
         * by the first result of the next one; -1 means nothing saved.
         */
        var firstVisibleItemPosition: Int = -1
        var scrollY: Int = 0
        var jumpRoomId: Int = -1
    }
}
