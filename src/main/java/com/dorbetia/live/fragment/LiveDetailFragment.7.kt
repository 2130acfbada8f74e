/*
 * Abstract base for a live room fragment that joins a room, requests banners, emotions and gift
 * files, shows a blurred cover of the next room and wires view-model results into the room UI.
 * joinRoom and callJoinRoomApi start a join; the join result then arrives through
 * joinRoomLiveData, which calls onJoinRoom and asks for a server timestamp. That timestamp gives a
 * clock offset and, for viewers, triggers a red packet query. observe registers every observer and
 * the gift flow collectors, so it needs the fragment's view to exist.
 */
package com.dorbetia.live.fragment

import android.app.ActivityManager
import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.Toasty
import com.dorbetia.library.log.L
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.base.bean.follow.FollowAccountResult
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.clear
import com.dorbetia.live.base.utils.glide.Blur
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.bean.IsManager
import com.dorbetia.live.bean.ambassador.GiftAmbassadorResult
import com.dorbetia.live.bean.fans.FansClubDetail
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.emotion.EmotionDAO
import com.dorbetia.live.fragment.gift.GiftDownloadManager
import com.dorbetia.live.fragment.lottery.ILottery
import com.dorbetia.live.home.manager.OnlineRoomScrollManager
import com.dorbetia.live.room.IRoomController
import com.dorbetia.live.room.module.RoomMessageEvent
import com.dorbetia.live.room.redpaper.dialog.RedPacketDialog
import com.dorbetia.live.utils.definition.PullStreamUtils
import com.dorbetia.live.widget.dialog.room.LiveRoomDialog
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.bean.Orientation
import com.dorbetia.sawa.base.extension.orientation
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * Holds the streamer card, manager state and clock offset for one room; subclasses supply the room
 * data, view models and controllers it reads.
 */
abstract class LiveDetailFragment : AbsRoomFragment(), ILottery, INetwork {

    private var streamerCard: AccountCard? = null
    private var isManager: IsManager? = null
    /**
     * Server time minus local time in milliseconds, set from each timestamp result.
     */
    private var timeDiff = 0L
    /**
     * Last cover URL handed to loadCover, so the same URL is not loaded twice.
     */
    private var loadCoverPath: String? = null
    /**
     * Each controller here has its observe method called at the end of observe().
     */
    private val roomControllers: List<IRoomController> = mutableListOf()
    private val liveDAO: LiveDAO = LiveDAO()

    interface Listener {
        fun onClose()
        fun nextFragment(roomId: Int, nextRoomId: Int)
        fun prevFragment(roomId: Int, prevRoomId: Int)
    }

    fun showLiveRoomDialog(index: Int, rankIndex: Int) {
        val dialog = LiveRoomDialog.newInstance(index, roomId, rankIndex)
        dialog.setListener(object : LiveRoomDialog.Listener {
            override fun showFansClub(roomId: Int) {
                onFansClubShow()
            }
        })
        dialog.show(childFragmentManager, "LiveRoomDialog")
    }

    /**
     * The cover falls back to the streamer icon when the room cover is empty. An empty URL clears
     * the image and returns from the apply block before the visibility step. Because loadCoverPath
     * is then the empty string, a second empty call skips the clearing and does reach that step.
     */
    private fun loadCover(room: Room) = binding.apply {
        val coverUrl =
            room.cover.ifEmpty {
                room.streamer.icon
            }
        if (loadCoverPath != coverUrl) {
            loadCoverPath = coverUrl
            if (coverUrl.isEmpty()) {
                ivNextRoom.clear()
                ivNextRoom.setImageBitmap(null)
                return@apply
            }
            val memoryInfo = ActivityManager.MemoryInfo()
            val activityManager = Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityManager.getMemoryInfo(memoryInfo)
            // totalMem is in bytes and is divided by 10^9, so 3,000,000,000 bytes gives 3.0 and
            // takes the client-side Blur branch; devices at 2.0 or below get a URL already blurred
            // by the image service.
            val rom = memoryInfo.totalMem / 1000.0f / 1000.0f / 1000.0f
            if (rom > 2) {
                ivNextRoom.loadImage(QiniuUtils.getVersionUrl(coverUrl, "?imageView2/0/format/webp"), roundOptions = listOf(Blur(scale = 0.1f, radius = 5f)))
            } else {
                ivNextRoom.loadImage(QiniuUtils.blur(coverUrl, 10, 10))
            }
        }
        if (flNextRoom.visibility != View.VISIBLE) {
            flNextRoom.isVisible = true
        }
    }

    /**
     * Anchors only act on "pk", which reuses the current roomDetail without a network call, and on
     * "realTime", which calls the API; any other anchor tag does nothing. Viewers always call the
     * API.
     */
    fun joinRoom(tag: String) {
        if (isAnchor()) {
            if (tag == "pk") {
                roomDetail.tag = tag
                onJoinRoom(roomDetail, "joinRoom")
            }
            if (tag == "realTime") {
                callJoinRoomApi(tag)
            }
        } else {
            callJoinRoomApi(tag)
        }
    }

    protected fun callJoinRoomApi(tag: String, isStreamer: Boolean = false) {
        // A room id of zero or less means no room yet, so no join request is sent.
        if (roomId <= 0) return
        L.d(TAG) { "callJoinRoomApi: [$tag], isStreamer=$isStreamer" }
        val joinRoomSource = roomArgs.joinRoomSource
        liveViewModel.join(
            roomId = roomId,
            fromSource = if (tag == "onViewCreated") roomArgs.saFrom else null,
            fromPage = tag,
            joinRoomSource = joinRoomSource,
            roomJoinSource = roomArgs.roomJoinSource,
            opType = roomArgs.joinParams,
            isStreamer = isStreamer,
            hash = roomArgs.roomHash
        )
    }

    fun requestBanner(showLoading: Boolean) {
        runOnUiThread {
            val isAnchor = isAnchor()
            // Source 1 is always requested, with room id 0 for anchors. Source 3 is only requested
            // for viewers, and showLoading is passed on as the recommend flag for both.
            liveViewModel.banner(
                source = 1,
                isAnchor = isAnchor,
                roomId = if (isAnchor) 0 else roomId,
                categoryId = OnlineRoomScrollManager.categoryId,
                isRequestRecommendLiveRoom = showLoading,
            )
            if (!isAnchor) {
                liveViewModel.banner(
                    source = 3,
                    roomId = roomId,
                    categoryId = OnlineRoomScrollManager.categoryId,
                    isRequestRecommendLiveRoom = showLoading,
                )
            }
        }
    }

    /**
     * Anchors fetch the server timestamp first. Banners are then requested with loading shown,
     * emotions only when EmotionDAO reports they are needed, and gift files are always preloaded.
     */
    private fun requestOnce() {
        if (isAnchor()) {
            systemViewModel.ts()
        }
        requestBanner(true)
        if (EmotionDAO.needRequest()) {
            emotionViewModel.getEmotionList()
        }
        giftViewModel.preloadFiles("直播间")
    }

    /**
     * 更新点赞区域
     */
    fun updateLikeRegion(tag: String) {
        likeController.updateLikeRegion(tag)
    }

    protected open fun observe() {
        systemViewModel.tsResultLiveData.observe(this, DefaultObserver {
            // ts is in seconds, so it is scaled to milliseconds before subtracting. For example,
            // ts 1000 with a local time of 999,500 ms gives an offset of 500. The value is also
            // saved to SharedPreferences.
            timeDiff = it.ts * 1000L - System.currentTimeMillis()
            SPUtils.getInstance().put("timeDiff", timeDiff)
            // Red packets are queried only by viewers in a valid room, after the clock offset is
            // known.
            if (roomId > 0 && !isAnchor()) {
                redpacketViewModel.queryRedpacketAtRoom(roomId, 0, 100)
            }
        })
        liveViewModel.joinRoomLiveData.observe(this, DefaultObserver { roomDetail ->
            systemViewModel.ts()
            onJoinRoom(roomDetail, "joinRoomLiveData")
            PullStreamUtils.setPullSettings(roomDetail.pullSettings)
        })
        liveViewModel.joinRoomLiveData.errorLiveData.observe(this, DefaultObserver<Throwable> {
            // The failure is passed to the audit handler, with a callback that closes the hosting
            // activity.
            AuditPunishUtil.joinRoom(it) { activity?.finish() }
        })
        liveViewModel.liveCarListLiveData.observe(this, DefaultObserver {
            binding.tvMillionNumber.text = (it?.size ?: 0).toString()
            // The count shows even when it is zero, but the entry only appears when the list is
            // non-empty and the config flag is on.
            if (it.isNotEmpty() && SysProperties.millionCarShowEntry.get()) {
                binding.clMillionCar.visibility = View.VISIBLE
            } else {
                binding.clMillionCar.visibility = View.GONE
            }
        })
        liveViewModel.liveCarListLiveData.errorLiveData.observe(this, DefaultObserver<Throwable> {
            binding.tvMillionNumber.text = "0"
            binding.clMillionCar.visibility = View.GONE
        })
        liveViewModel.isManagerLiveData.observe(this, DefaultObserver<IsManager> {
            isManager = it
            // The role is copied onto the cached own account only if that account is in
            // accountDAO.
            val account = accountDAO.get(roomDetail.myId)
            account?.run { role = it.role }
            binding.layoutStreamerQuit.setManager(it)
            account?.run { updateAccount(account.accountId) }
        })
        liveViewModel.followLiveData.observe(this, DefaultObserver<FollowAccountResult> {
            // Follow results for any account other than this room's streamer are ignored here.
            if (it.accountId != roomDetail.streamerId) {
                return@DefaultObserver
            }
            streamer.isFollowed = it.isFollowed
            showNotificationTipDialog()
            // 更新粉丝数
            if (streamer.isFollowed) {
                streamer.followerCount = streamer.followerCount + 1
                if (it.isInBlack) {
                    Toasty.showShort(R.string.live_remove_black_list_tips_2)
                }
            } else {
                // Unfollowing lowers the count and clamps it at zero, so 0 becomes -1 and then 0
                // again.
                streamer.followerCount = streamer.followerCount - 1
                streamer.followerCount = max(0, streamer.followerCount)
            }
            // 更新关注按钮状态
            val data = saData
            data.putString(SaCol.RESULT, if (it.isFollowed) "follow" else "unfollow")
            updateRoomStatus()
            updateFollowStatus(streamer.isFollowed)

            data.putString(SaCol.FROM, "live_room")
            // The unfollow toast is skipped when the account is blacklisted; following a
            // blacklisted account shows the removal tip instead.
            if (!it.isFollowed && !it.isInBlack) {
                Toasty.showShort(R.string.live_detail_un_followed)
            }
            // Only follows coming from the sources in EVENT_FROM_LIST are tracked.
            if (it.from in EVENT_FROM_LIST) {
                SaUtils.track(SaPage.FollowBtnClick, data)
            }
        })
        giftViewModel.giftAmbassadorLiveData.observe(this, DefaultObserver<GiftAmbassadorResult> {

        })
        liveViewModel.commentLiveData.errorLiveData.observe(this, DefaultObserver<Throwable> {
            AuditPunishUtil.liveRoomComment(it)
        })
        // Two observers share this error text: the portrait chat dialog always gets it, and the
        // landscape dialog only gets it in landscape.
        liveViewModel.commentLiveData.errorTextLiveData.observe(this, DefaultObserver<String> {
            chatDialog?.onSendFail(it)
        })
        liveViewModel.commentLiveData.errorTextLiveData.observe(this, DefaultObserver<String> {
            if (orientation == Orientation.LANDSCAPE) {
                landChatDialog?.onSendFail(it)
            }
        })

        liveFansViewModel.fansClubLiveData.observe(this, DefaultObserver<FansClubDetail> {
            it.clubInfo.apply {
                // The fans level is set only when the own account is cached, but the fans club
                // name event is emitted either way.
                val account = accountDAO.get(roomDetail.myId)
                if (account != null) {
                    account.fansLevel = level
                    updateAccount(roomDetail.myId)
                }
                eventModule.emit(RoomMessageEvent.UpdateFansClubName(fansName))
            }
            updateFollowStatus(streamer.isFollowed)
        })
        // Unlike the observer above, this one is not filtered by streamer id; it only syncs an
        // open red packet dialog.
        liveViewModel.followLiveData.observe(this, DefaultObserver<FollowAccountResult> {
            val dialog = RedPacketDialog.find(childFragmentManager)
            dialog?.run { setIsFollowStreamer(it.isFollowed) }
        })

        accountViewModel.accountCardLiveData.observe(this, DefaultObserver<AccountCard> {
            // Cards for other rooms are dropped, so liveDAO only caches the card of the current
            // room under its room id.
            if (it.roomId == roomId) {
                streamerCard = it
                liveDAO.put(roomId, it)
            }
        })

        emotionViewModel.emotionLiveData.errorLiveData.observe(this, DefaultObserver<Throwable> {
            AuditPunishUtil.liveRoomComment(it)
            // After audit handling, a failed emotion request also hides the chat.
            hideChat()
        })
        observeRoomStatus()
        giftManager.observe()
        roomControllers.forEach { it.observe() }
        // The collectors run in the view lifecycle scope and are cancelled when the view is
        // destroyed. The LiveData observers use the fragment itself as their owner.
        viewLifecycleOwner.lifecycleScope.launch {
            GiftDownloadManager.showEffectFlow.collect(GiftEffectCollector(this@LiveDetailFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            GiftDownloadManager.showRoomAnimationFlow.collect(RoomAnimationCollector(this@LiveDetailFragment))
        }
        bgViewController.observe()
    }

    companion object {
        /**
         * The follow sources that count for follow button tracking.
         */
        val EVENT_FROM_LIST = listOf("live_detail", "红包", "加入粉团")

        /**
         * Declared in the companion object, so it is one flag shared by every instance.
         */
        var isLiving = false
    }
}
