/*
 * Runs the streamer side of a live room: it reacts to socket events for audience mic links and
 * streamer-to-streamer calls, and it tears the room down. dealS2AApply and dealS2AConnectStatus
 * update the audience link view, the two-seat audienceCalledIds array and any open dialogs.
 * showCallAcceptDialog and websocketCancelDoubleCall move matchCallStatus through NONE → MATCHING
 * → MATCHED, or NONE → BEMATCH, and both end back at NONE. Accept dialogs are stored by callId so
 * a later cancel can find them. clearRoom resets all of this shared state, stops pushing and
 * detaches the socket listener.
 */
package com.dorbetia.live.push.fragment

import android.os.CountDownTimer
import android.util.SparseArray
import android.view.View
import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.LiveContext
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.sa.SaLog
import com.dorbetia.live.base.utils.ClickHelper
import com.dorbetia.live.base.utils.L
import com.dorbetia.live.base.utils.socket.SocketManager
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.socket.CallApply
import com.dorbetia.live.bean.socket.CallMsg
import com.dorbetia.live.bean.socket.S2AApplyItem
import com.dorbetia.live.bean.socket.S2AConnectStatus
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.event.definition.DefinitionChangeEvent
import com.dorbetia.live.fragment.IPushFragment
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.party.propertymap.LiveRoomParty
import com.dorbetia.live.push.LivePushHolder
import com.dorbetia.live.push.R
import com.dorbetia.live.push.base.DefinitionLevel
import com.dorbetia.live.push.base.PushHelper
import com.dorbetia.live.push.bean.CallStatusEnum
import com.dorbetia.live.push.manager.RenderManager
import com.dorbetia.live.push.viewmodel.LivePushViewModel
import com.dorbetia.live.push.viewmodel.StreamerCallViewModel
import com.dorbetia.live.room.pendant.PkRankPendantView
import com.dorbetia.live.utils.definition.DefinitionUtils
import com.dorbetia.live.utils.definition.StreamerDefinitionUtil
import com.dorbetia.live.widget.LinkStreamViewGroup
import com.dorbetia.live.widget.dialog.UserCardDialog
import com.dorbetia.live.widget.dialog.call.CallAcceptDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

class LivePushFragment : LiveDetailFragment(), PushHelper.PushCallback, PushHelper.LoginCallback,
    LiveContext, IPushFragment {

    private val livePushViewModel by injectViewModels(LivePushViewModel::class.java)
    private val callViewModel by injectViewModels(StreamerCallViewModel::class.java)

    /**
     * Non-null only while a delayed real-time status refresh is pending. startIncomeTimer checks
     * it so a second timer is not stacked on the first.
     */
    private var incomeDisposable: Disposable? = null
    private var isPublishStart = false
    private var linkStreamViewGroup: LinkStreamViewGroup? = null

    // 主播是否是匹配发起方
    private var isMatchCaller = false

    /**
     * A value of 4 selects rookie matching and is kept as the matched-dialog type. It is reset to
     * 0 on a cancel push and in clearRoom, and it is passed to refreshCallType.
     */
    private var streamerCalledType = 0
    /**
     * websocketCancelDoubleCall restarts matching after a cancel only while this is blank.
     */
    private var mLinkingStreamId = ""
    private var mRoomID = ""
    private var myId = ""
    /**
     * lateinit and possibly never set, so clearRoom checks isInitialized before cancelling it.
     */
    private lateinit var startTimer: CountDownTimer

    /**
     * Branches on the apply status code, and any code not listed is ignored. Status 1 marks the
     * audience's call point on, statuses 2 and 3 clear it, and all three refresh the calling
     * dialog. Status 14 only shows a toast. callAudience can be null, in which case the toast gets
     * a null nickname.
     */
    override fun dealS2AApply(s2AApplyItem: S2AApplyItem) {
        val callAudience = accountDAO.get(s2AApplyItem.audienceId)
        when(s2AApplyItem.status){
            1->{
                callingDialogOperation { it.refreshCallingAudience() }
                updateAudienceCallPoint(s2AApplyItem.audienceId, true)
            }
            14-> { //超时
                toast(getString(R.string.live_call_audience_timeout_on_anchor, callAudience?.nickname))
            }
            13-> { //拒绝
                toast(getString(R.string.live_call_audience_reject_streamer, callAudience?.nickname))
                // A rejection stamps the current time as the account's timeOut.
                accountDAO.get(s2AApplyItem.audienceId)?.apply { timeOut = System.currentTimeMillis() }
            }
            2 -> {
                callingDialogOperation { it.refreshCallingAudience() }
                updateAudienceCallPoint(s2AApplyItem.audienceId, false)
            }
            3->{
                updateAudienceCallPoint(s2AApplyItem.audienceId, false)
                callingDialogOperation { it.refreshCallingAudience() }

            }
        }
    }



    /**
     * audienceCalledIds holds two link seats, where seat index = position − 1 and "" means the
     * seat is empty.
     */
    private val audienceCallingIds = arrayListOf<String>()
    private val audienceCalledIds = arrayOf("", "")
    override fun dealS2AConnectStatus(s2AConnectStatus: S2AConnectStatus) {
        // Every connect-status push first stamps the audience account's timeOut, whatever the
        // status is.
        accountDAO.get(s2AConnectStatus.audience)
            ?.apply { timeOut = System.currentTimeMillis() }
        when(s2AConnectStatus.status){
            3 -> {
                linkStreamViewGroup?.showWaiting(s2AConnectStatus.audience)
            }
            1 -> {
                // The link view is inflated only for status 1. The other branches use ?. and do
                // nothing if it was never inflated.
                ensureInflateLinkView()
                linkStreamViewGroup?.pullLinkStream(
                    s2AConnectStatus.audience, s2AConnectStatus.sid,
                    s2AConnectStatus.isAudio
                )
                updateAudienceCallPoint(s2AConnectStatus.audience, false)
                // position must be 1 or 2. For example, position 2 with audience "a" turns ["",
                // ""] into ["", "a"].
                audienceCalledIds[s2AConnectStatus.position - 1] = s2AConnectStatus.audience
                callingDialogOperation {
                    it.refreshCallingAudience()
                    it.refreshCalledAudience(audienceCalledIds)
                }
                livePlayDialogOperation {
                    it.refreshCalledIds(audienceCalledIds)
                    // Call type 2 marks audience-link mode. On a disconnect (status 2) it drops to
                    // 0 unless isAudienceLink still holds.
                    it.refreshCallType(2)
                }
                audienceCallableDialogOperation{
                    // The callable-list dialog is refreshed only while it is attached.
                    if(it.isAdded){
                        it.refreshCalledList()
                    }
                }

            }
            4 -> {
                linkStreamViewGroup?.clearLink()
            }
            2 -> {
                linkStreamViewGroup?.closeLinkView(s2AConnectStatus)
                // Frees whichever seat holds this audience. If the audience is not seated, the
                // array stays unchanged, but the dialogs still refresh.
                val index = audienceCalledIds.indexOf(s2AConnectStatus.audience)
                if (index != -1) {
                    audienceCalledIds[index] = ""
                }
                callingDialogOperation {
                    it.refreshCalledAudience(audienceCalledIds)
                }
                livePlayDialogOperation {
                    it.refreshCalledIds(audienceCalledIds)
                    it.refreshCallType(
                        if (isAudienceLink()) 2
                        else 0
                    )
                }
            }
            10 -> {
                linkStreamViewGroup?.pullLinkAudience(s2AConnectStatus)
            }
        }
    }

    private fun stopAudienceLink() {
        linkStreamViewGroup?.clearLink()
    }

    /**
     * 弹窗确认后踢出连麦观众
     */

    private fun confirmQuitLink(audienceId: String) {
        val context = activity
        context?.let {
            val audience = accountDAO.get(audienceId) ?: AccountItem()
            val content = getString(R.string.confirm_kick_audience, audience.nickname)

            DorbetiaDialog.Builder(
                context,
                null,
                content,
                null,
                getString(R.string.live_base_ok),
                getString(R.string.live_base_cancel),
                rightCallback = object : DorbetiaDialog.SingleButtonCallback {
                    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                        // The kick request goes out only from the right-button callback, and only
                        // if isValidClickV1 accepts the tap.
                        if (ClickHelper.isValidClickV1()) {
                            audienceCallViewModel.kickAudience(audienceId)
                        }
                    }
                }).show()
        }
    }

    private fun openUserCardDialog(audienceId: String?) {
        // Returns without a dialog if the fragment is detached or the id is null.
        if (context == null || view == null) return
        if (audienceId != null) {
            val userCardDialog = UserCardDialog(
                requireContext(),
                audienceId,
                roomDetail = roomDetail,
                isManager = isManager(),
                source = "audience_list",
                isAudienceLink = isAudienceLink()
            )
            userCardDialog.show()
        }
    }


    private fun handleCloseLinkClick(audienceId: String?) {
        audienceId ?: return
        confirmQuitLink(audienceId)
    }


    // 房间清理
    private fun clearRoom() {
        RenderManager.clearRoom()
        //悬浮窗消失
        layoutFloatBanner(false)
        //直播间左上角清空
        hideCloseView()
        //房间号重置
        val roomId = this.roomId
        this.roomId = 0
        myId = ""
        mRoomID = ""
        isLiving = false
        if (this::startTimer.isInitialized) startTimer.cancel()
        //视图相关
        if (context == null) return
        beforeCreateOrJoin(false)
        pushLayoutBinding.countdownTv?.visibility = View.GONE
        pushLayoutBinding.openLive?.isEnabled = true

        isPublishStart = false
        bannerPagerAdapter.setAnchoring(false)
        //连麦相关
        stopPush()
        // The push is stopped first, then the streamer link, PK punishment and audience link are
        // cancelled before falling back to single-video layout.
        stopLink()
        pkPunishCancel()
        stopAudienceLink()
        showSingleVideo()

        binding.llBeginPk?.visibility = View.GONE
        binding.frameFloatBanner?.visibility = View.GONE


        messageAdapter?.clearMessage()
        binding.tvNewMessageCount?.visibility = View.GONE

        //榜单相关
        hideLivePendant()

        //banner相关
        pushLayoutBinding.vpHomeGameBanner?.visibility = View.VISIBLE
        homeGameBannerAdapter.carousel()


        // The disposable is not nulled here, but startIncomeTimer also accepts a disposed one, so
        // the timer can start again in the next room.
        incomeDisposable?.dispose()
        isFirst = true


        audienceCallingIds.clear()
        // Empties both link seats so the next room starts with no connected audience.
        audienceCalledIds.run {
            this[0] = ""
            this[1] = ""
        }
        streamerCalledType = 0
        updateAudienceCallPoint("", false)
        // Detaches this room's socket listener, clears createRoomUrl and asks SocketManager for
        // the WebSocket URL again.
        socketListener?.let {
            SocketManager.removeListener(it)
        }
        SocketManager.createRoomUrl = null
        SocketManager.getWebSocketUrl()
        finishOfficialRoom()
        PkRankPendantView.clear()
        matchingCallView.callCancel()
        matchCallStatus = STATUS_NONE

        audienceAdapter.clear()
        streamerCalledType = 0

        cancelArGift()

        //设置房间权益数据
        RoomStatusDAO.getInstance(roomId).liveRoomPartyLiveData.postValue(LiveRoomParty())

        changeMainPlayerView(false)
    }

    /**
     * Returns 0 after clearRoom.
     */
    override fun getAnchorId(): Int = roomId
    /**
     * Fetches status immediately and also schedules one more fetch 5 seconds later, unless a fetch
     * is already pending.
     */
    override fun onGiftUpdate() {
        livePushViewModel.getRealTimeStatus()
        startIncomeTimer()
    }

    override fun anotherOnline(tag: String) {
        callViewModel.getCallStatus()
    }

    override fun websocketCallConnect(call: CallMsg) {
        super.websocketCallConnect(call)
        // While in a call with a room, a very-high push definition is lowered to High. The change
        // event is posted only if the switch reports success.
        if (call.room != null && DefinitionUtils.level.isVeryHigh()) {
            val level = DefinitionLevel.High
            val pushSetting = StreamerDefinitionUtil.getPushSetting(level)
            if (LivePushHolder.instance?.switchDefinition(pushSetting) == true) {
                EventBus.getDefault().post(DefinitionChangeEvent(level, true))
            }
        }
        matchingCallView.callCancel()
    }


    private fun startIncomeTimer() {
        // One-shot timer. A gift at t=0 schedules a fetch at t=5, and a gift at t=3 adds nothing.
        // After the fetch, the field is nulled so the next gift can schedule again.
        if (incomeDisposable == null || incomeDisposable!!.isDisposed) {
            incomeDisposable = Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    livePushViewModel.getRealTimeStatus()
                    incomeDisposable = null
                }
        }
    }

    private fun finishOfficialRoom() {
    }


    private fun hideCloseView() {
        layoutVipLayer.setFollowStatus(false)
        layoutVipLayer.setCloseVisible(false)

        //静音
        layoutVipLayer.setMuteVisible(false)
    }

    /**
     * Re-matching runs before the callId filter below. So even a push for another call restarts
     * matching, as long as matching or matched is in progress and no stream is linked.
     */
    override fun websocketCancelDoubleCall(call: CallMsg) {
        matchingCallView.callCancel()
        if ((matchCallStatus == STATUS_MATCHING || matchCallStatus == STATUS_MATCHED)
            && mLinkingStreamId.isBlank()) {
            if(streamerCalledType == 4){
                callViewModel.matchBetweenRookieStreamer()
            }else{
                callViewModel.matchBetweenStreamer()
            }
        }

        // callId 与当前房间的不一致且未在匹配中时不处理
        if (roomDetail.callId > 0 && roomDetail.callId != call.callId
            && matchCallStatus == STATUS_NONE) {
            L.debug(
                TAG,
                "ws推送，roomDetail.callId:${roomDetail.callId} callId:${call.callId} callId不相等，不处理"
            )
            SaLog.d(
                "websocketCancelDoubleCall",
                msg = "ws推送，roomDetail.callId:${roomDetail.callId} callId:${call.callId} callId跟当前的不相等，不处理",
                source = "LivePushFragment"
            )
            return
        }
        super.websocketCancelDoubleCall(call)
        // Dismisses the accept dialog for this callId, allowing state loss, if it is still
        // attached.
        if(call.status == CallStatusEnum.CANCELED.status){ // 取消
            callAcceptDialogList[call.callId]?.run {
                if(isAdded){
                    dismissAllowingStateLoss()
                }
            }
            // The toast is chosen from matchCallStatus before it is reset below.
            if(matchCallStatus == STATUS_BEMATCH) {
                toast(R.string.live_push_match_call_btmatch_cancel)
            }else{
                toast(R.string.live_push_call_toast_cancel)
            }
        }else if(call.status == CallStatusEnum.REFUSED.status) {
            if(matchCallStatus == STATUS_NONE) {
                toast(R.string.live_push_call_refuse)
            }else{
                toast(R.string.live_connect_mic_refused_tip)
            }
        }else if(call.status == CallStatusEnum.TIMEOUT.status) {
            if(call.callByMe) {
                toast(R.string.live_push_call_by_me_timeout)
            }else{
                toast(R.string.live_push_call_by_others_timeout)
            }
        }else if(call.status == CallStatusEnum.FINISHED.status) {
            toast(R.string.live_push_call_finish)
        }
        // Every handled cancel, refuse, timeout or finish returns to no match and call type 0.
        matchCallStatus = STATUS_NONE
        streamerCalledType = 0
        livePlayDialogOperation{ it.refreshCallType(streamerCalledType) }
    }

    private var STATUS_NONE = 0
    private val STATUS_MATCHING = 1
    private val STATUS_MATCHED = 2
    private val STATUS_BEMATCH = 3

    /**
     * The match state, with the transitions driven by showCallAcceptDialog and
     * websocketCancelDoubleCall.
     */
    private var matchCallStatus = STATUS_NONE


    override fun showCallAcceptDialog(callApply: CallApply, isCaller: Boolean) {
        // Ignored entirely while the room is already in a double call.
        if(roomDetail.isDoubleCall) return
        this.isMatchCaller = isCaller
        // For a random call, NONE with a non-caller shows the be-matched view and goes to BEMATCH,
        // while NONE with the caller does nothing. MATCHING goes to MATCHED with type 4 kept, or 3
        // otherwise. MATCHED or BEMATCH ignores the push.
        if (callApply.isRandomCall) {
            if(matchCallStatus == STATUS_NONE){
                if(!isMatchCaller) {
                    matchingCallView.showBeMatch(callApply, 3)
                    matchCallStatus = STATUS_BEMATCH
                }
            }else if(matchCallStatus==STATUS_MATCHING){
                val type =
                    if(streamerCalledType == 4) streamerCalledType
                    else 3
                matchingCallView.showMatched(callApply,type, isMatchCaller)
                matchCallStatus = STATUS_MATCHED
            }

        } else {
            // A direct call overrides any match in progress, shows the accept dialog as type 1 and
            // clears the match state.
            if(matchCallStatus == STATUS_MATCHING){
                // 正在匹配时先取消匹配
                callViewModel.cancelMatchCall()
            }
            showCallAcceptDialogReal(callApply, 1)
            matchCallStatus = STATUS_NONE
        }
    }

    /**
     * Keyed by callId so websocketCancelDoubleCall can dismiss the matching dialog.
     */
    private val callAcceptDialogList = SparseArray<CallAcceptDialog>()

    fun showCallAcceptDialogReal(
        callApply: CallApply,
        callType: Int
    ) {
        // Falls back to 0 when coingold has no value yet.
        val callMins = livePushViewModel.coingold.value
            ?: 0
        val callAcceptDialog = CallAcceptDialog(
            callApply,
            callType,
            callMins,
            isMatchCaller,
            AutoCloseHolder.autoClose
        )

        callAcceptDialogList[callApply.callId] = callAcceptDialog

        callAcceptDialog.show(childFragmentManager, callAcceptDialog::class.java.simpleName)
        // autoClose is read once and then cleared, so only the next accept dialog gets it.
        AutoCloseHolder.autoClose = false
    }

    fun stopPush() {
        // Stops the pusher, resets the guide overlay flag, then releases the render item and the
        // push id through PushHelper.
        closePushMessage()
        mPusher?.stopPush()
        //保证第二次进入房间后也能推流  isuserGuide 就是引导推流前显示的那个黑框
        liveLayoutBinding.isUserGuide = true
        PushHelper.releaseRenderItem()
        PushHelper.release(PushHelper.getPushId())
    }

    private fun stopLink(){
        // Asks the call view model to cancel the streamer call as room owner.
        callViewModel.cancelForRoomOwner()
    }

}
