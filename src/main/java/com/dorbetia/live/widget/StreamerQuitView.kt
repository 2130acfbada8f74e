/*
 * Shows the offline state of a live room: a streamer card with a blurred cover backdrop and a
 * panel of recommended rooms fetched through LiveViewModel. setRoomInfo fills the card and loads
 * the blurred cover into the view given by setBlurBgView. It then registers a fresh observer
 * before asking for recommendations, so only the observer for the latest room acts on results. A
 * result may add the recommendation panel, open a recommendation dialog, or, when it asks to skip,
 * simulate an upward swipe to the next room. Hiding or detaching the view silences the current
 * observer.
 */
package com.dorbetia.live.widget

import android.content.Context
import android.graphics.Point
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.lifecycle.LifecycleOwner
import androidx.live.lifecycle.DefaultObserver

import com.dorbetia.android.utils.Toasty
import com.dorbetia.image.request.BlurRequest
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.utils.activity
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.bean.DistributeRoomResult
import com.dorbetia.live.bean.IsManager
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.databinding.ViewLiveStreamerQuitBinding
import com.dorbetia.live.home.bean.GuessLikePosition
import com.dorbetia.live.home.manager.OnlineRoomScrollManager
import com.dorbetia.live.home.recommend.dialog.RecommendRoomDialog
import com.dorbetia.live.home.resource.RoomResourceManager
import com.dorbetia.live.utils.DistributeRoomHelper
import com.dorbetia.live.utils.MotionEventMock
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.sawa.base.extension.layoutInflater
import com.blankj.utilcode.util.ScreenUtils

class StreamerQuitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val liveViewModel by lazy { LiveViewModel() }
    private val binding by lazy { ViewLiveStreamerQuitBinding.inflate(layoutInflater, this, true) }
    private val cardView by lazy { binding.cardView }
    /**
     * Set through setBlurBgView; blurLayout mirrors this view's visibility and blueView receives
     * the blurred cover.
     */
    private var blurLayout: View? = null
    private var blueView: ImageView? = null
    var roomDetail: RoomDetail? = null
    var isManager: IsManager? = null
    private var isCategory = false
    /**
     * Last cover loaded into blueView, so setting the same room data again does not reload the
     * blur.
     */
    private var cover = ""
    /**
     * Filled by recordRoomStatus and never cleared; setRoomInfo only checks it for status 1.
     */
    private val roomStatusSet = mutableSetOf<Int>()
    private var distributeRoomView: DistributeRoomView? = null

    init {
        // Youth mode hides the streamer card, and updateDistributeRoom also returns early in this
        // mode.
        if (AccountServiceWrapper.get().isYouthMode()) {
            cardView.visibility = View.GONE
        }
        bind()
    }

    private fun bind() {
        cardView.bindFollow {
            callback?.onFollow(it)
        }
    }

    private fun onAvatar(v: View) {
        v.context?.let {
            val roomDetail = roomDetail
            if (roomDetail != null) {
                val hostAccount = roomDetail.room.streamer
                LiveBridge.toUserInfo(hostAccount.accountId, "nolive_broadcaster_head", null, hostAccount.invisibilityType)
            }
        }
    }

    fun setBlurBgView(blurLayout: View, blueView: ImageView) {
        this.blurLayout = blurLayout
        this.blueView = blueView
    }

    fun recordRoomStatus(status: Int) {
        roomStatusSet.add(status)
    }

    fun setRoomInfo(owner: LifecycleOwner, data: RoomDetail, isCategory: Boolean, from: String = "") {
        roomDetail = data
        this.isCategory = isCategory
        val room = data.room
        cardView.loadStream(room.streamer)
            .loadCover(room.cover)
            .offlineTips(data.room.offlineTips)

        // The previous observer stays attached to the LiveData but is flagged inactive, so only
        // the observer created by this call acts on results.
        distributeRoomObserver?.markInactive()
        val observer = DistributeRoomObserver()
        liveViewModel.distributeRoomLiveData.observe(owner, observer)
        distributeRoomObserver = observer

        // 记录过状态 1 时不再请求推荐房间
        if (!roomStatusSet.contains(1)) {
            requestDistributeRoom(from)
        }
        if (cover != room.cover) {
            blueView?.let {
                it.loadImage(room.cover, request = BlurRequest(36))
            }
            cover = room.cover
        }
    }

    fun updateFollowStatus(isFollowed: Boolean) {
        cardView.updateFollowStatus(isFollowed)
    }

    interface Callback {
        fun onFollow(it: View)
    }

    /**
     * Receives follow clicks from the card, wired up in bind.
     */
    var callback: Callback? = null

    private var distributeRoomObserver: DistributeRoomObserver? = null

    /**
     * Guarded by its own flag instead of being removed from the LiveData; after markInactive,
     * onChange does nothing.
     */
    private inner class DistributeRoomObserver : DefaultObserver<DistributeRoomResult> {
        private var active = true
        fun markInactive() {
            active = false
        }

        override fun onChange(result: DistributeRoomResult) {
            if (!active) return
            val from = result.from
            RoomResourceManager.updateGuessLikeResources(GuessLikePosition.Offline.code, result.resources)
            // Items are replaced by the list RoomResourceManager returns, with null treated as
            // empty, before the panel is built from them.
            result.items = RoomResourceManager.updateGuessLikeRooms(GuessLikePosition.Offline.code, result.items ?: emptyList())

            updateDistributeRoom(result)

            val recommendRoom = result.dialog
            // The dialog is suppressed when the result asks to skip, because the view then swipes
            // to the next room instead.
            if (recommendRoom != null && !result.isSkipEmpty()) {
                //打开推荐房间弹窗
                RecommendRoomDialog(context, JoinRoomClientSource(
                    page = JoinRoomClientSource.Page.Room,
                    source = JoinRoomClientSource.Source.RecommendDialog,
                    status = JoinRoomClientSource.Status.Offline
                )).apply {
                    setRecommendRoomData(recommendRoom)
                    this.from = from
                }.show()
            }
            toNextFragmentIfSkipEmpty(result)
        }
    }

    /**
     * Returns data.isSkipEmpty() on every path. When skipping and no next room exists yet, it
     * re-posts itself for up to 60 retries (count 0 to 59). Once a next room appears, or on the
     * call with count 60, it simulates the swipe anyway.
     */
    private fun toNextFragmentIfSkipEmpty(data: DistributeRoomResult, count: Int = 0): Boolean {
        if (data.isSkipEmpty()) {
            if (!currentHasNextFragment() && count < 60) {
                //当前没有下一个房间，转圈等待
                post {
                    //重新判断是否能跳转下个房间
                    toNextFragmentIfSkipEmpty(data, count + 1)
                }
                return data.isSkipEmpty()
            }
            //执行房间滑动，由底至上
            val screenWidth = ScreenUtils.getScreenWidth() / 2
            val screenHeight = ScreenUtils.getScreenHeight()
            val startPoint = Point(screenWidth, screenHeight - 200)
            val endPoint = Point(screenWidth, screenHeight / 2 - 100)
            // No swipe happens if the hosting activity has no itemRoot view.
            val itemRoot = activity?.findViewById<View>(R.id.itemRoot)
            if (itemRoot != null) {
                post {
                    MotionEventMock.move(itemRoot, startPoint, endPoint) {
                        Toasty.showLong(getStringGlobal(com.dorbetia.resource.R.string.live2_skip_to_next_for_offline))
                    }
                }
            }
        }
        return data.isSkipEmpty()
    }

    private fun currentHasNextFragment(): Boolean {
        // A missing room id becomes 0, and a next room counts only when its id is positive.
        val oldRoomId = roomDetail?.room?.id ?: 0
        return (OnlineRoomScrollManager.getRoomResult(oldRoomId).nextRoom?.id ?: 0) > 0
    }

    private fun updateDistributeRoom(data: DistributeRoomResult) {
        if (AccountServiceWrapper.get().isYouthMode()) {
            return
        }
        // DistributeRoomHelper decides whether this result may be shown; if not, the panel keeps
        // its current content.
        if (!DistributeRoomHelper.isCanAdd(data)) return
        TransitionManager.beginDelayedTransition(this)
        // The stub is inflated only on first use; later results reuse the same DistributeRoomView
        // and just re-init it.
        if (distributeRoomView == null) {
            distributeRoomView = binding.layoutDistribute.inflate()
                .findViewById(R.id.distribute_room_view)
        }
        distributeRoomView?.init(
            scene = DistributeRoomView.Scene.NotLiving,
            rooms = data.items,
            scores = data.scores,
            typeName = data.typeName,
            title = data.title,
            icon = data.icon
        )
    }

    private var lastRequestTime = 0L
    private fun requestDistributeRoom(from: String = "") {
        // Requests closer than 2000 timestamp units to the previous one are dropped; with the last
        // request at 10000 and now at 11500, the gap is 1500, so nothing is sent.
        if (TimestampUtils.getTimestamp() - lastRequestTime < 2000) {
            return
        }
        lastRequestTime = TimestampUtils.getTimestamp()

        // The current room is excluded from the recommendations; with no room set, 0 is excluded.
        val oldRoomId = roomDetail?.room?.id ?: 0
        val data = DistributeRoomHelper.getDistributionRoomData(isCategory)
        liveViewModel.getDistributionRoom(
            position = GuessLikePosition.Offline.code,
            category = data.categoryId,
            excludeRid = listOf(oldRoomId),
            latitude = data.latitude,
            longitude = data.longitude,
            distance = data.distance,
            needDialog = true,
            from = from, fromSource = from
        )
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Any non-visible state silences the observer, and becoming visible again creates no new
        // one until setRoomInfo runs.
        if (visibility != VISIBLE) {
            distributeRoomObserver?.markInactive()
            distributeRoomObserver = null
        }
        blurLayout?.visibility = visibility
    }

    override fun onDetachedFromWindow() {
        // Same cleanup as hiding, so results that arrive after detach are ignored.
        distributeRoomObserver?.markInactive()
        distributeRoomObserver = null
        super.onDetachedFromWindow()
    }
}
