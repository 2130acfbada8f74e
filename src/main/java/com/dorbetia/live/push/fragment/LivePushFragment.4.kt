/*
 * Runs the streamer's side of a live room on top of LiveDetailFragment. When a room is created,
 * onCreateRoom fills in room id, DAOs, adapters and view models, then joins the room as the host
 * with manager rights. Observer callbacks show capture, encode and bitrate figures and react to
 * network quality. Beauty-face edit mode fades out the overlay views, remembers them in
 * visibleCaches, and restores them on exit; gift and mount animations are skipped while it is on.
 * cacheRoomStatus applies a cached title, cover and category response to the views.
 */
package com.dorbetia.live.push.fragment

import android.live.animation.AnimatorHelper
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.dorbetia.library.zplog.ZPLog
import com.dorbetia.live.LiveContext
import com.dorbetia.live.base.bean.room.LiveRoomCategoryItem
import com.dorbetia.live.base.bean.room.Streamer
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.dao.PkSettingDao
import com.dorbetia.live.base.helper.AppsFlyerHelper
import com.dorbetia.live.base.policy.ChatRedDotManager
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.gson
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.bean.CreateRoom
import com.dorbetia.live.bean.IsManager
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.live_room.LiveRoomTitleCoverRspMsg
import com.dorbetia.live.bean.socket.GiftMsg
import com.dorbetia.live.dao.AccountDAO
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.fragment.IPushFragment
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.push.LivePushHolder
import com.dorbetia.live.push.PushSetting
import com.dorbetia.live.push.base.PushHelper
import com.dorbetia.live.push.bean.ZegoPublishStreamQuality
import com.dorbetia.live.push.databinding.LayoutLivepushBottomBinding
import com.dorbetia.live.utils.definition.DefinitionUtils
import com.dorbetia.live.utils.definition.LowNetworkEvent
import com.dorbetia.live.utils.definition.NiceNetworkEvent
import com.dorbetia.live.utils.definition.StreamerDefinitionUtil
import com.dorbetia.live.widget.room.visibility.IRoomVisibilityPriorityView
import com.blankj.utilcode.util.SPUtils
import org.greenrobot.eventbus.EventBus
import kotlin.math.max

class LivePushFragment : LiveDetailFragment(),
    PushHelper.PushCallback,
    PushHelper.LoginCallback,
    LiveContext, IPushFragment {

    /**
     * Set only by setBeautyFaceMode; while true, showGiftAnimation and showNobleMountSvga return
     * early.
     */
    private var isBeautyFaceEditMode = false

    private var banArGift = false

    /**
     * When true, updateRoomStatusView returns before reaching the superclass.
     */
    private var closeByUser = false

    /**
     * Used as the follow target by onFollowAnother when no stream is linked, and kept in step by
     * updateFollowStatusAnother.
     */
    private var invitingStreamer: Streamer? = null

    private var mRoomStatus = 0

    private lateinit var pushBottomBinding: LayoutLivepushBottomBinding

    private var title = ""
    private var mLinkingStreamId = ""
    private var myId = ""
    private var offlineContent: String? = null
    private var curCategoryItem: LiveRoomCategoryItem? = null

    /**
     * Loaded in onCreateRoom from the per-room key "random_match_limit_<roomId>", defaulting to 0
     * when nothing is stored.
     */
    private var limitTimestamp = 0L

    companion object {
        @JvmStatic
        fun newInstance(roomId: Int, from: String): LivePushFragment {
            val fragment = LivePushFragment()
            fragment.arguments = Bundle().also {
                it.putInt("roomId", roomId)
                it.putString("from", from)
            }
            return fragment
        }
    }

    private fun observeScreenShotError(e: Throwable) {
        ZPLog.e("live_push", "activity_map_pk_screen_shot", "上传截图失败 $e")
    }

    /**
     * Does nothing at the normal level; otherwise it shows a dialog offering the next level from
     * findNextLevel and then reports low network as if an event had arrived.
     */
    private fun observeDefinitionLevel(it: Unit) {
        val curLevel = DefinitionUtils.getLevel()
        if (curLevel.isNormal()) return
        val level = DefinitionUtils.findNextLevel(curLevel)
        StreamerDefinitionUtil.showBadNetworkQualityTipDialog(requireContext(), level)
        onLowNetworkEvent(LowNetworkEvent(true))
    }

    private fun observeNiceNetwork(it: Unit) {
        EventBus.getDefault().post(NiceNetworkEvent())
        viewLifecycleOwner
    }

    /**
     * The preset bitrate is divided by 1000 before the K suffix, so 1500000 is shown as 1500K.
     */
    private fun observeDefinitionSetting(it: PushSetting) {
        pushLayoutBinding.tvDefinitionFlag.isVisible = true
        pushLayoutBinding.tvDefinitionBitrate.isVisible = true
        pushLayoutBinding.tvDefinitionFlag.text =
            "cw${it.captureWidth} x ch${it.captureHeight}\new${it.encodeWidth} x eh${it.encodeHeight}"
        pushLayoutBinding.tvDefinitionBitrate.text =
            "预设码率: ${it.bitrate / 1000}K\n预设帧率: ${it.fps}"
    }

    /**
     * toInt truncates, so a real-time rate of 812.9 is shown as 812kb/s.
     */
    private fun observeBitrateQuality(it: ZegoPublishStreamQuality) {
        pushLayoutBinding.tvDefinitionBitrate.isVisible = true
        pushLayoutBinding.tvDefinitionBitrate.text =
            "实时码率: ${it.vkbps.toInt()}kb/s\n帧率（采集）: ${it.vcapFps.toInt()}"
    }

    override fun observeRoomStatus() {
        super.observeRoomStatus()
    }

    private fun showRedPoint() {
        val showLiveMessageDot = ChatRedDotManager.showLiveMessageDot(lifecycleScope)
        pushBottomBinding.pushPlayMessageRedPoint.isVisible = showLiveMessageDot
    }

    override fun onFollowAnother(it: View) {
        // Follows the pending invitee only when no stream id is linked and an invitee exists;
        // otherwise the superclass handles the follow.
        if (mLinkingStreamId.isEmpty() && invitingStreamer != null) {
            onFollow(it, invitingStreamer!!, false)
        } else {
            super.onFollowAnother(it)
        }
    }

    override fun updateFollowStatusAnother(streamer: Streamer) {
        invitingStreamer?.let {
            // Only the invitee with the same account id is updated; its count goes up on follow
            // and down on unfollow, with a floor of 0, so 0 after an unfollow stays 0.
            if (it.accountId == streamer.accountId) {
                it.isFollowed = streamer.isFollowed
                if (streamer.isFollowed) {
                    it.followerCount += 1
                } else {
                    it.followerCount -= 1
                    it.followerCount = max(0, it.followerCount)
                }
            }

        }
        super.updateFollowStatusAnother(streamer)
    }

    override fun updateRoomStatusView(isMain: Boolean, tag: String) {
        if (closeByUser) return
        // The tag gets a suffix so log output shows that the call came through this override.
        super.updateRoomStatusView(isMain, "$tag - updateRoomStatusView")
    }

    /**
     * Opening hides the room overlay and caches what it hid; closing replays the cache and drops
     * the priority-20 overrides, so open and close must be called in pairs.
     */
    private fun setBeautyFaceMode(open: Boolean) {
        LogManager.d(TAG) { "setBeautyFaceMode: open=$open" }
        isBeautyFaceEditMode = open
        binding.itemView.isInvisible = open

        // Views with their own visibility priority are collected first so they can be left out of
        // the fade animation below.
        val allPriorityViews: List<IRoomVisibilityPriorityView> =
            pushLayoutBinding.root.children.filterIsInstance(IRoomVisibilityPriorityView::class.java)
                .toList()
        // priority views are shown/hidden through their own priority API, not animated
        pushLayoutBinding.root.children
            .filterNot { view -> allPriorityViews.any { it === view } }
            .let { views ->
                if (open) {
                    // Only views that are visible now are faded out and cached, so closing brings
                    // back exactly these views and no others.
                    views.forEach {
                        if (it.isVisible) {
                            val helper = AnimatorHelper(it, 500L)
                            helper.hide()
                            visibleCaches[it] = helper
                        }
                    }
                    // The same priority value, 20, is used here and in removeVisibility, so the
                    // close branch removes exactly this override.
                    binding.layoutVideoCall.setVisibilityPriority(View.GONE, 20)
                    allPriorityViews.forEach {
                        it.setVisibilityPriority(View.INVISIBLE, 20)
                    }
                } else {
                    // Each view fades back to the alpha its helper recorded, and the cache is then
                    // cleared so the next open starts empty.
                    visibleCaches.values.forEach {
                        it.show(false, it.lastAlpha)
                    }
                    visibleCaches.clear()
                    binding.layoutVideoCall.removeVisibility(20)
                    allPriorityViews.forEach {
                        it.removeVisibility(20)
                    }
                }
            }
    }

    /**
     * Maps each view that was faded out to its animation helper; it is filled when the mode opens
     * and emptied when it closes.
     */
    private val visibleCaches = mutableMapOf<View, AnimatorHelper>()

    override fun showGiftAnimation(giftMsg: GiftMsg) {
        if (isBeautyFaceEditMode) return
        super.showGiftAnimation(giftMsg)
    }

    override fun showNobleMountSvga(svga: String) {
        if (isBeautyFaceEditMode) return
        super.showNobleMountSvga(svga)
    }


    private val MIC_AFK = LIVE_MIC_USER_STATUS_AFK
    override fun showAnotherAfk() {
        updateMicStatusView(MIC_AFK)
    }


    /**
     * The order matters: roomId and accountDAO are replaced before the adapters and the join, and
     * the old id is kept so the status observer is only registered again when the room changes.
     */
    private fun onCreateRoom(it: CreateRoom) {
        LivePushFragmentSaLogger.saLog(it)
        if (!TextUtils.isEmpty(it.extra)) {
            // The extra field holds JSON; only its pk settings are read and stored.
            val extra = gson.fromJson(it.extra, CreateRoom.Extra::class.java)
            PkSettingDao.setPkTimeSetting(extra.pkBean?.pkSetting)
        }

        // 主播假装登录成功
        bannerPagerAdapter.anchoring = true

        it.room?.run { audienceCallViewModel.getCallingAudience(true, this.id) }

        // 更新直播收入
        startIncomeTimer()

        // 直播游戏区域
        pushLayoutBinding.vpHomeGameBanner.isVisible = false

        // 重置录屏分屏
        resetScreen()

        //停止游戏轮播
        homeGameBannerAdapter.stop()

        myId = it.my_id

        // Captured before roomId is overwritten; it is compared at the status-observer check
        // further down.
        val oldRoomId = roomId
        // Falls back to 0 when the response has no room.
        roomId = it.room?.id ?: 0

        // 更换accountDAO
        accountDAO = AccountDAO.getInstance(roomId)

        initAdapterData()

        // 假装主播加入了房间
        val roomDetail = RoomDetail()
        // The RoomDetail is built from the create response with status forced to 1 and stored in
        // LiveDAO before onJoinRoom, so the join sees the same detail that was cached.
        roomDetail.msgUrl = it.msg_url
        roomDetail.myId = it.my_id
        roomDetail.tips = it.tips
        roomDetail.pushUrl = it.push_url
        roomDetail.room = it.room!!
        roomDetail.room.status = 1
        roomDetail.duration = it.duration
        roomDetail.agora = it.agora

        LiveDAO.getInstance().put(roomDetail)

        // 加入房间
        onJoinRoom(roomDetail)

        // 主播是房管
        val selfStatus = IsManager()
        // An empty IsManager is set, then given role 2 and stored for this roomId.
        setManager(selfStatus)
        isManager()?.let { status ->
            status.role = 2
            LiveDAO.getInstance().put(roomId, status)
        }

        // The star entry is only requested when the profile's starPlan flag is open.
        if (SysProperties.profile().starPlan.open) {
            starViewModel.getStarEntry(roomDetail.room.id)
        }
        redpacketViewModel.queryRedpacketAtRoom(roomDetail.room.id)
        liveViewModel.banner(3, true)
        liveViewModel.amIManager(roomId)

        //更新piar右上控制part
        showCloseView()

        pkBundleModel.fetchBundles()

        if (BuildConfigUtils.isMaiJingxing()) {
            // Posted so the tools collapse after the current layout pass, and only for this build
            // flavor.
            post {
                collapseTools(true)
            }
        }


        if (oldRoomId != roomId) {
            observeRoomStatus()
        }
        // Room state is requested again after every creation, even when the room id did not
        // change.
        RoomStatusDAO.getInstance(roomId).requestRoomState()


        limitTimestamp =
            MMKVUtils.getInstance().getLong("random_match_limit_$roomId", 0)

        banArGift = it.isBanAr

        AppsFlyerHelper.onBroadcast()
    }

    override fun onResume() {
        super.onResume()
        // Capture is started again on every resume, not only on the first one.
        LivePushHolder.startCapture()
    }

    /**
     * 缓存房间状态
     */
    private fun cacheRoomStatus(rspMsg: LiveRoomTitleCoverRspMsg) {
        LogManager.d(TAG) { "cacheRoomStatus: $rspMsg" }

        // Zego setup is skipped when the fragment is not attached to an activity; the status is
        // cached either way.
        activity?.let { initZego(it, rspMsg) }
        mRoomStatus = rspMsg.status

        setTileAndCover(rspMsg.title, rspMsg.cover, rspMsg.offlineCover)

        val categoryCacheSize = rspMsg.categories?.size ?: 0
        // The first category wins; a null or empty list leaves the earlier curCategoryItem in
        // place.
        if (categoryCacheSize > 0) {
            curCategoryItem = rspMsg.categories?.get(0)
        }

        curCategoryItem?.let {
            pushLayoutBinding.tvClassify.text = it.name
            pushLayoutBinding.ivClassify.isVisible = true
            pushLayoutBinding.ivClassify.loadImage(QiniuUtils.getVersionUrl(it.classifyIcon, QiniuUtils.WIDTH_100))

            // Showing a category hides the tip and stores first_classify as false.
            pushLayoutBinding.blClassifyTip.isVisible = false
            SPUtils.getInstance().put("first_classify", false)
        }


        title = rspMsg.title
        offlineContent = rspMsg.offlineTips

        // Text is taken from DefinitionUtils' current level, not from the response.
        pushLayoutBinding.tvDefinition.text = DefinitionUtils.getLevelText()
    }

}
