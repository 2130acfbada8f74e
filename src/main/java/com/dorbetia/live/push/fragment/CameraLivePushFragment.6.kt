/*
 * Runs the broadcaster's setup-to-live flow for camera push. createRoom validates the form and,
 * for chat rooms, asks for a voice layout. It then checks with the server that the streamer is not
 * already online and hands off to realCreateRoom, which asks the view model to create the room.
 * beforeCreateOrJoin requests the saved title and cover only when creating; cacheRoomStatus uses
 * that response to prefill the form, the streamer level and the last voice layout. onCreateRoom
 * takes the CreateRoom result, notifies every ICameraPushController, builds and stores a
 * RoomDetail, joins the room and starts the follow-up queries.
 */
package com.dorbetia.live.push.fragment

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.dorbetia.android.utils.Toasty
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.comm.ZpResult
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.StreamerLevelItem
import com.dorbetia.live.base.bean.room.classifyIcon
import com.dorbetia.live.base.helper.AppsFlyerHelper
import com.dorbetia.live.base.sa.SaLog
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.gson
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.bean.CreateRoom
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.dao.AccountDAO
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.fragment.ICameraLivePushFragment
import com.dorbetia.live.push.bean.PushMode
import com.dorbetia.live.push.dao.PkSettingDao
import com.dorbetia.live.push.dialog.ChatRoomLayoutSelectDialog
import com.dorbetia.live.push.link.LivePlayDialog
import com.dorbetia.live.push.push.PushSaUtils
import com.dorbetia.live.room.controller.ICameraPushController
import com.dorbetia.network.api.LiveRoomCategoryItem
import com.dorbetia.network.api.LiveRoomTitleCoverRspMsg
import com.dorbetia.network.api.LiveRoomVoiceLayoutEnum
import com.dorbetia.network.api.RoomStatusEnum
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import kotlinx.coroutines.launch

/**
 * 相机直播推流的Fragment
 */
class CameraLivePushFragment : AbsLivePushFragment(), ICameraLivePushFragment {

    private var matchCallStatus: Int = 0//0.未开始。1.匹配中。2.匹配成功

    private var streamerCalledType = 0 //主播发起的匹配的类型，0非主播发起，1.发起一对一。2.发起多人。3.发起开黑匹配。4.发起 萌新匹配

    private var beforeCreateRoomStreamLevel: StreamerLevelItem? = null //开播前置获取的主播等级信息

    private var curCategoryItem: LiveRoomCategoryItem? = null
    /**
     * Despite the name this is an Int; unlike roomId, which drops to 0, it keeps its previous
     * value when a CreateRoom carries no room.
     */
    private var pushRoomIDStr: Int = 0

    /**
     * Loaded in onCreateRoom from the MMKV key "random_match_limit_" plus the room id, defaulting
     * to 0 when nothing is stored.
     */
    private var limitTimestamp: Long = 0L

    /**
     * createRoom refuses to continue while this is blank.
     */
    private var cover: String = ""

    private var title: String? = null

    /**
     * Readable from outside but only set here; it picks the KTV push URL in onCreateRoom and
     * decides whether createRoom must first obtain a chat room layout.
     */
    var mode: PushMode = PushMode.ChatRoom
        private set

    /**
     * While the font size panel is open, back closes it and restores the pre-live layout and close
     * button, consuming the event; otherwise the base class decides.
     */
    override fun onBackPressed(): Boolean {
        if (pushLayoutBinding.fontSizeSettingView.visibility == View.VISIBLE) {
            pushLayoutBinding.preLiveLayout.toVisible()
            binding.layoutClose.toVisible()
            pushLayoutBinding.fontSizeSettingView.toGone()
            return true
        }
        return super.onBackPressed()
    }

    /**
     * 匹配开始
     */
    private fun matchingStart() {
        // Records a streamer-initiated match of type 3 in the "matching" state before the matching
        // view is shown.
        streamerCalledType = 3
        matchCallStatus = 1
        matchingCallView.showMatching()
    }

    /**
     * Same as matchingStart but records type 4.
     */
    private fun matchingRookieStart() {
        streamerCalledType = 4
        matchCallStatus = 1
        matchingCallView.showMatching()
    }


    /**
     * The callback runs only when a fragment tagged "LivePlayDialog" exists and is added, while
     * the return value is true whenever the fragment exists, even if it is not added.
     */
    private fun livePlayDialogOperation(callback: LivePlayDialog.() -> Unit): Boolean {
        val livePlayDialog = childFragmentManager.findFragmentByTag("LivePlayDialog")
        if (livePlayDialog != null && (livePlayDialog as LivePlayDialog).isAdded) {
            livePlayDialog.callback()
        }
        return livePlayDialog != null
    }

    /**
     * 创建房间
     *
     */
    private fun createRoom() {
        // Checks run in order title, cover, category; each failure shows a toast and tracks its
        // reason, then returns before the button is disabled. The category counts as unset while
        // the label still shows the placeholder string.
        if (pushLayoutBinding.etRoomTitle.text.toString().isBlank()) {
            Toasty.showShort(R.string.live2_push_set_room_title)
            PushSaUtils.trackGoLiveBtnClick(mode, "未设置标题")
            return
        }
        if (cover.isBlank()) {
            Toasty.showShort(R.string.live_push_set_cover)
            PushSaUtils.trackGoLiveBtnClick(mode, "未设置封面")
            return
        }
        if (pushLayoutBinding.tvClassify.text.toString().trim() == getString(R.string.live_push_select_classify)) {
            Toasty.showShort(R.string.live_push_set_classify)
            PushSaUtils.trackGoLiveBtnClick(mode, "未选择分类")
            return
        }
        // With no layout yet, the picker opens and createRoom runs again with the choice; the
        // layout is now non-null, so the second pass goes on to the status query.
        if (mode == PushMode.ChatRoom
            && switchCreateRoomTypeController.chatRoomLayout == null
        ) {
            selectLayout {
                switchCreateRoomTypeController.chatRoomLayout = this
                createRoom()
            }
            return
        }
        SaLog.d("createRoom", "queryRoomStatus", tag = "LivePushFragment")
        // The progress UI is dismissed in both result branches; the coroutine is tied to the view
        // lifecycle.
        livePushUiDelegate.show()
        viewLifecycleOwner.lifecycleScope.launch {
            val result = livePushViewModel.queryRoomStatus()
            when (result) {
                is ZpResult.Success -> {
                    val mRoomStatus = result.data.status
                    // An Online status means a broadcast is already running, so the button is
                    // re-enabled and creation stops; any other status proceeds to realCreateRoom
                    // and leaves the button disabled.
                    if (mRoomStatus == RoomStatusEnum.Online) {
                        pushLayoutBinding.openLive.isEnabled = true
                        Toasty.showShort(R.string.live_push_is_online)
                        PushSaUtils.trackGoLiveBtnClick(mode, "重复开播")
                        SaLog.e("createRoom", "queryRoomStatus-but ONLINE", "mRoomStatus == RoomStatusEnum.Online", "LivePushFragment")
                    } else {
                        realCreateRoom()
                    }
                    livePushUiDelegate.cancel()
                }
                is ZpResult.Error -> {
                    val throwable = result.exception
                    Toasty.showShort(R.string.network_error)
                    PushSaUtils.trackGoLiveBtnClick(mode, "查询开播状态失败")
                    pushLayoutBinding.openLive.isEnabled = true
                    livePushUiDelegate.cancel()
                    SaLog.e("createRoom", "queryRoomStatus-error", "${throwable.message}", "LivePushFragment")
                }
            }
        }
        // This runs right after launch, before the query result arrives, so the button is disabled
        // while the request is in flight.
        pushLayoutBinding.openLive.isEnabled = false
    }

    /**
     * Shows the layout dialog and waits for its fragment result. A missing or unknown layout id
     * falls back to LAYOUT_1; for example, an absent "layout_id_key" reads as LAYOUT_1.value,
     * which maps to LAYOUT_1.
     */
    private fun selectLayout(
        callback: LiveRoomVoiceLayoutEnum.() -> Unit
    ) {
        val dialog = ChatRoomLayoutSelectDialog.create(
            beforeCreateRoomStreamLevel
        )
        dialog.showAllowingStateLoss(childFragmentManager, "layout_dialog")
        dialog.setFragmentResultListener("layout_result_key") { _, data ->
            val layoutId = data.getInt("layout_id_key", LiveRoomVoiceLayoutEnum.LAYOUT_1.value)
            val layout = LiveRoomVoiceLayoutEnum.entries.find { it.value == layoutId }
            callback.invoke(layout ?: LiveRoomVoiceLayoutEnum.LAYOUT_1)
        }
    }

    private fun realCreateRoom() {
        closeByUser = false
        // A blank trimmed title falls back to ContentState.title, or to an empty string when that
        // is blank too.
        var title = pushLayoutBinding.etRoomTitle.editableText?.toString()?.trim()
        if (title.isNullOrBlank()) {
            title = if (!CommonStateLayout.State.ContentState.title.isBlank()) {
                CommonStateLayout.State.ContentState.title
            } else {
                ""
            }
        }
        PushSaUtils.realCreateRoom("LivePushFragment")

        // The layout may still be null for non-chat modes; the room hash comes from the fragment
        // arguments.
        livePushViewModel.create(
            title, cover, mode, switchCreateRoomTypeController.chatRoomLayout, roomArgs.roomHash
        )
    }

    override fun onJoinRtcRoomResult(success: Boolean) {
        super.onJoinRtcRoomResult(success)
        // 这种情况表示开播失败
        if (!success) {
            // A failed RTC join means the broadcast did not start, so the room state is cleared.
            clearRoom()
            Toasty.showShort("登录房间失败")
        }
    }

    override fun beforeCreateOrJoin(isCreate: Boolean) {
        super.beforeCreateOrJoin(isCreate)
        headerController.beforeCreateOrJoin(isCreate)
        pushLayoutBinding.preLiveLayout.visibility = View.VISIBLE
        // The title and cover request is sent only for a new room, not when rejoining.
        if (isCreate) {
            livePushViewModel.getRoomTitleCover()
        }
    }

    private fun showSingleVideo() {
        rvRoomPathHeight("showSingleVideo")
    }

    private fun cacheRoomStatus(rspMsg: LiveRoomTitleCoverRspMsg) {
        L.d(TAG) { "cacheRoomStatus: $rspMsg" }
        setTileAndCover(rspMsg.title, rspMsg.cover, rspMsg.offlineCover)
        // An empty category list keeps the earlier curCategoryItem, so the block below may
        // re-apply the previous category.
        if (rspMsg.categories.isNotEmpty()) {
            curCategoryItem = rspMsg.categories.first()
        }
        curCategoryItem?.let { curCategoryItem ->
            pushLayoutBinding.tvClassify.text = curCategoryItem.name
            pushLayoutBinding.ivClassify.visibility = View.VISIBLE
            pushLayoutBinding.ivClassify.loadImage(
                QiniuUtils.getVersionUrl(
                    curCategoryItem.classifyIcon,
                    QiniuUtils.WIDTH_100
                )
            )
            pushLayoutBinding.blClassifyTip.visibility = View.GONE
            // Marks the category tip as seen once a category is shown.
            SPUtils.getInstance().put("first_classify", false)

        }
        title = rspMsg.title
        // Copies the server level field by field, with requiredExp going to reqExp; a null level
        // clears the value that selectLayout passes to the layout dialog.
        beforeCreateRoomStreamLevel = rspMsg.streamerLevel?.let {
            StreamerLevelItem().apply {
                level = it.level
                exp = it.exp
                reqExp = it.requiredExp
                totalExp = it.totalExp
                icon = it.icon
                background = it.background
                name = it.name
                desc = it.desc
            }
        }
        pushSettingController.cacheRoomStatus(rspMsg)
        pushHolderController.cacheRoomStatus(rspMsg)
        // 使用上次选中的布局
        switchCreateRoomTypeController.chatRoomLayout = rspMsg.lastVoiceLayout
    }

    private fun onCreateRoom(it: CreateRoom) {
        LivePushFragmentSaLogger.saLog(it)
        // The old id is kept to decide below whether room status must be observed again for a new
        // room.
        val oldRoomId = roomId
        roomId = it.room?.id ?: 0
        myId = it.myId
        pushRoomIDStr = it.room?.id ?: pushRoomIDStr

        // 解析 extra
        if (!TextUtils.isEmpty(it.extra)) {
            // Parsed only when extra is non-empty; the PK time setting from it is saved to
            // PkSettingDao.
            val extra = gson.fromJson(it.extra, CreateRoom.Extra::class.java)
            PkSettingDao.setPkTimeSetting(extra.pkBean?.pkSetting)
        }
        // Every camera push controller gets the result and the mode before the room detail is
        // built.
        roomControllers.filterIsInstance<ICameraPushController>().forEach { controller ->
            controller.onCreateRoom(it, mode)
        }
        startIncomeTimer()
        pushLayoutBinding.vpHomeGameBanner.visibility = View.GONE
        resetScreen()
        homeGameBannerAdapter.stop()
        accountDAO = AccountDAO.getInstance(roomId)
        initAdapterData()
        val roomDetail = RoomDetail()
        roomDetail.msgUrl = it.msgUrl
        roomDetail.myId = it.myId
        roomDetail.myRole = 2
        roomDetail.tips = it.tips
        // KTV mode streams to the KTV streamer URL; the other modes use the normal push URL.
        roomDetail.pushUrl =
            if (mode == PushMode.KTV) it.ktvStreamerPushUrl else it.pushUrl
        roomDetail.room = it.room!!
        roomDetail.room.status = 1
        roomDetail.duration = it.duration
        roomDetail.rtcInfo = it.rtcInfo
        roomDetail.isAudioKtv = it.isAudioKtv
        roomDetail.isChatRoom = mode == PushMode.ChatRoom
        roomDetail.ktvStreamId = it.ktvStreamId
        // Stored in LiveDAO before onJoinRoom, which receives the same detail.
        LiveDAO.getInstance().put(roomDetail)
        onJoinRoom(roomDetail, "cameraPush-onCreateRoom")
        setStreamerRole()

        redpacketViewModel.queryRedpacketAtRoom(roomDetail.room.id)

        liveViewModel.banner(3, true)
        liveViewModel.amIManager(roomId)
        pkBundleModel.fetchBundles()
        if (DevConstants.isMaiJingxing()) {
            post { collapseTools() }
        }
        // Room status is observed again only when the id changed, while streamer status and the
        // room state request run on every create.
        if (oldRoomId != roomId) {
            observeRoomStatus()
        }
        observeRoomStreamerStatus()
        roomStatusDAO.requestRoomState()
        //加载限制的缓存
        "random_match_limit_$roomId".let { key ->
            limitTimestamp = MMKVUtils.getInstance().getLong(key, 0L)
        }
        // Whether AR gifts are banned comes from the create result.
        banArGift = it.isBanAr
        AppsFlyerHelper.onBroadcast()
    }

    private fun checkCanBindStarHunt() {
        // The lambda runs with the bind result as receiver; star hunt info is set up only when
        // binding is allowed and seconds remain.
        starHuntViewModel.isCanBindStarHunt {
            if (isCanBind && leftSeconds > 0) {
                initStarHuntInfo()
            }
        }
    }

    companion object {
        private fun gotoDebugActivity(context: Context?) {
            // Only builds whose version name contains "SNAPSHOT" open the debug page; the context
            // is checked for null but not passed on.
            if (!AppUtils.getAppVersionName().contains("SNAPSHOT")) return
            context?.let {
                ServiceProviders.getService(IAppUiService::class.java)?.toDebugPage()
            }
        }
    }

}
