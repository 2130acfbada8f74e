/*
 * Runs party-room seat actions for the UI: most public methods launch a coroutine, call the
 * matching SeatRepository suspend function and branch on the ZpResult being Success or Error.
 * Outcomes reach the screen through lazily created ZpLiveData fields (the value for success,
 * errorLiveData for failures), short toasts, optional EventBus posts and SeatTrackUtils events
 * whose result label often comes from getSaResult. Audit rejections are recognised with
 * AuditPunishUtil in the invite and apply flows. Work runs in viewModelScope and is cancelled with
 * the ViewModel, except joinApplyResponse, which runs in AppScope and hands back its Job.
 */
package com.dorbetia.live.seat

import androidx.lifecycle.viewModelScope
import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.lifecycle.ZpViewModel
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.ZpServerException
import com.dorbetia.comm.safeApiCallLoading
import com.dorbetia.common.network.ext.getToastOrMessage as getServerToastOrMessage
import com.dorbetia.live.base.audit.AuditPunishLiveCallType
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.utils.ext.getToastOrMessage
import com.dorbetia.live.bean.room.SeatAccountItem
import com.dorbetia.live.party.bean.LiveRoomPartyCanInviteListRspMsgWrapper
import com.dorbetia.live.party.bean.PartyInviteMemberResponse
import com.dorbetia.live.party.bean.result.InviteMemberError
import com.dorbetia.live.party.bean.socket.PartyInviteCancel
import com.dorbetia.live.party.event.JoinPartyApplyEvent
import com.dorbetia.live.seat.bean.result.SeatErrorCode
import com.dorbetia.network.api.AccountItem
import com.dorbetia.network.api.LiveRoomPartyApplyListRspMsg
import com.dorbetia.network.api.LiveRoomPartyCanInviteListRspMsg
import com.dorbetia.network.api.LiveRoomPartyInviteMemberResponseRspMsg
import com.dorbetia.network.api.LiveRoomPartyInviteMemberRspMsg
import com.dorbetia.network.api.LiveRoomPartyLayoutEnum
import com.dorbetia.network.api.LiveRoomPartySeatApply
import com.dorbetia.network.api.LiveRoomPartySeatInvite
import com.dorbetia.network.api.LiveRoomPartySetSeatConfigAllowMicRspMsg
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Open so that subclasses can reuse these seat actions and share the same repository and LiveData
 * fields.
 */
open class SeatViewModel : ZpViewModel() {
    /**
     * Created on first use and then shared by every call in this ViewModel.
     */
    internal val seatRepository by lazy {
        SeatRepository()
    }

    /**
     * Each LiveData is created only when first read; observers should watch errorLiveData on the
     * same object for the failure side.
     */
    val canInviteListLiveData by lazy { ZpLiveData<LiveRoomPartyCanInviteListRspMsgWrapper>() }
    val getApplyListLiveData by lazy { ZpLiveData<List<LiveRoomPartySeatApply>>() }
    val inviteMemberLiveData by lazy { ZpLiveData<LiveRoomPartySeatInvite>() }
    val inviteMemberLiveDataError by lazy { ZpLiveData<InviteMemberError>() }
    val cancelInviteMemberLiveData by lazy { ZpLiveData<String>() }
    val inviteResponseLiveData by lazy { ZpLiveData<PartyInviteMemberResponse>() }
    val joinApplyLiveData by lazy { ZpLiveData<Boolean>() }

    /**
     * Toasts the new seat state only on success; failures are silent here. The non-null account
     * selects the disable-and-disconnect message naming that user.
     */
    fun setSeatConfigActive(
        roomId: Int,
        seatNo: Int,
        isActive: Boolean,
        account: AccountItem? = null,
        partyLayout: LiveRoomPartyLayoutEnum?
    ) {
        viewModelScope.launch {
            val ret = seatRepository.setSeatConfigActive(isActive, seatNo, roomId)
            if (ret is ZpResult.Success) {
                // The seat number shown to the user is seatNo unchanged for LAYOUT_2 and LAYOUT_3
                // and seatNo + 1 for any other layout or null. For example, seatNo 0 in another
                // layout is shown as 1.
                val streamer = if (
                    partyLayout == LiveRoomPartyLayoutEnum.LAYOUT_2 ||
                    partyLayout == LiveRoomPartyLayoutEnum.LAYOUT_3
                ) {
                    seatNo
                } else {
                    seatNo + 1
                }
                if (isActive) {
                    getString2(R.string.live2_room_party_enable_d_seat, "{seatNo}" to streamer)
                } else {
                    if (account == null) {
                        getString2(R.string.live2_room_party_disable_d_seat, "{seatNo}" to streamer)
                    } else { // 下麦直接关闭
                        getString2(R.string.live2_room_party_disable_d_seat_and_disconnect, "{nickname}" to account.nickname, "{seatNo}" to streamer)
                    }
                }.also { Toasty.showShort(it) }
            }
        }
    }

    /**
     * On success the toast depends on the requested state and on isMemberOpen from the response.
     * Both outcomes are tracked with "on" or "off" and the caller-supplied from.
     */
    fun setSeatConfigAllowMic(
        roomId: Int,
        seatNo: Int,
        isAllowMic: Boolean,
        partyLayout: LiveRoomPartyLayoutEnum? = null,
        from: String,
    ) {
        viewModelScope.launch {
            val ret = seatRepository.setSeatConfigAllowMic(isAllowMic, seatNo, roomId)
            when (ret) {
                is ZpResult.Success -> {
                    // A successful result is expected to carry
                    // LiveRoomPartySetSeatConfigAllowMicRspMsg; any other data type would throw
                    // here.
                    val member = (ret.data as LiveRoomPartySetSeatConfigAllowMicRspMsg).isMemberOpen
                    val streamer = if (
                        partyLayout == LiveRoomPartyLayoutEnum.LAYOUT_2 ||
                        partyLayout == LiveRoomPartyLayoutEnum.LAYOUT_3
                    ) {
                        seatNo
                    } else {
                        seatNo + 1
                    }
                    // When the mic is allowed but isMemberOpen is false, the toast has no seat
                    // number; only the other two messages use the layout-adjusted number.
                    if (isAllowMic) {
                        if (member) {
                            Toasty.showShort(getString2(R.string.live2_party_streamer_open_audio_tips, "{seatNo}" to streamer))
                        } else {
                            Toasty.showShort(R.string.live2_party_streamer_invite_open_audio_tips)
                        }
                    } else {
                        Toasty.showShort(getString2(R.string.live2_party_streamer_close_audio_tips, "{seatNo}" to streamer))
                    }
                    SeatTrackUtils.trackMicrophoneBtnClick(if (isAllowMic) "on" else "off", from, "success")
                }

                is ZpResult.Error -> {
                    SeatTrackUtils.trackMicrophoneBtnClick(if (isAllowMic) "on" else "off", from, "failed")
                }
            }
        }
    }

    /**
     * Only a successful disconnect gives feedback, a toast naming the nickname passed in by the
     * caller rather than one from the response.
     */
    fun setSeatDisconnect(roomId: Int, seatNo: Int, nickname: String) {
        viewModelScope.launch {
            val ret = seatRepository.setSeatDisconnect(seatNo, roomId)
            if (ret is ZpResult.Success) {
                Toasty.showShort(getString2(R.string.live2_room_party_disconnect_who, "{nickname}" to nickname))
            }
        }
    }

    /**
     * The result is ignored, so a failed leave gives no feedback from this ViewModel.
     */
    fun leaveSeat(roomId: Int) {
        viewModelScope.launch {
            seatRepository.leaveSeat(roomId)
        }
    }

    /**
     * Loads one page of members that can be invited; offset and limit are copied into the wrapper
     * so observers know which page arrived.
     */
    fun getCanInviteList(roomId: Int, offset: Int = 0, limit: Int = 100) {
        viewModelScope.launch {
            // safeApiCallLoading is given the target LiveData, so loading state can be signalled
            // on it while the request runs.
            val ret = safeApiCallLoading(canInviteListLiveData) {
                getCanInviteListRet(limit, offset, roomId)
            }
            when (ret) {
                is ZpResult.Success -> {
                    // roomId, offset and limit come from this call's arguments, not from the
                    // response.
                    canInviteListLiveData.postValue(
                        LiveRoomPartyCanInviteListRspMsgWrapper(
                            rsp = ret.data as LiveRoomPartyCanInviteListRspMsg,
                            roomId = roomId,
                            offset = offset,
                            limit = limit
                        )
                    )
                }

                is ZpResult.Error -> {
                    canInviteListLiveData.errorLiveData.postValue(ret.exception)
                }
            }
        }
    }

    /**
     * Posts only the applyList part of the response; failures go to errorLiveData with no toast.
     */
    fun getApplyList(roomId: Int) {
        viewModelScope.launch {
            when (val ret = seatRepository.applyList(roomId)) {
                is ZpResult.Success -> {
                    getApplyListLiveData.postValue((ret.data as LiveRoomPartyApplyListRspMsg).applyList)
                }

                is ZpResult.Error -> {
                    getApplyListLiveData.errorLiveData.postValue(ret.exception)
                }
            }
        }
    }

    /**
     * seatNo defaults to -1 when the caller doesn't pick a seat. postEvent additionally broadcasts
     * the whole success result on the default EventBus.
     */
    fun inviteMember(roomId: Int, seatNo: Int = -1, accountId: String, postEvent: Boolean = false, from: String) {
        viewModelScope.launch {
            val ret = safeApiCallLoading(inviteMemberLiveData) {
                inviteMemberResult(accountId, seatNo, roomId)
            }
            when (ret) {
                is ZpResult.Success -> {
                    if(postEvent){
                        EventBus.getDefault().post(ret)
                    }
                    SeatTrackUtils.trackInviteBtnClick("invite", from, "success")
                    (ret.data as LiveRoomPartyInviteMemberRspMsg).invite?.apply {
                        inviteMemberLiveData.postValue(this)
                    }
                }

                is ZpResult.Error -> {
                    // The error wrapper keeps roomId, seatNo and accountId so an observer can tell
                    // which invite failed.
                    inviteMemberLiveDataError.postValue(InviteMemberError(roomId, seatNo, accountId, ret.exception))
                    // Audit rejections are reported through errorLiveData instead of a toast;
                    // every other error shows the exception's toast or message.
                    if (AuditPunishUtil.isAudit(ret.exception)) { // 审核打回
                        inviteMemberLiveData.errorLiveData.postValue(ret.exception)
                    } else {
                        Toasty.showShort(ret.exception.getToastOrMessage())
                    }
                    SeatTrackUtils.trackInviteBtnClick("invite", from, getSaResult(ret.exception))
                    inviteMemberLiveData.errorLiveData.postValue(ret.exception)
                }
            }
        }
    }

    // 把服务端错误码转换为埋点结果
    private fun getSaResult(e: Throwable): String {
        // Maps server result codes to tracking labels: 6067 and 6141 both give "failed_no_seat",
        // 6140, 1014, 6066 and 1023 each give their own label, and any other code or any
        // non-server exception gives "other".
        return if (e is ZpServerException) {
            when (e.result) {
                6067, 6141 -> {
                    "failed_no_seat"
                }
                6140 -> {
                    "failed_not_in_seat"
                }
                1014 -> {
                    "fail_no_permissions"
                }
                6066 -> {
                    "failed_offline"
                }
                1023 -> {
                    "failed_no_phone"
                }
                else -> {
                    "other"
                }
            }
        } else {
            "other"
        }
    }

    /**
     * On success the cancelled accountId is posted so observers can remove that member from their
     * list.
     */
    fun cancelInviteMember(roomId: Int, accountId: String, postEvent: Boolean = false, from: String) {
        viewModelScope.launch {
            when (val ret = seatRepository.inviteMemberCancel(accountId, roomId)) {
                is ZpResult.Success -> {
                    if(postEvent){
                        // The event carries a SeatAccountItem built only from the accountId.
                        EventBus.getDefault().post(PartyInviteCancel(SeatAccountItem(accountId)))
                    }
                    SeatTrackUtils.trackInviteBtnClick("cancel", from, "success")
                    cancelInviteMemberLiveData.postValue(accountId)
                }
                is ZpResult.Error -> {
                    cancelInviteMemberLiveData.errorLiveData.postValue(ret.exception)
                    // A seat-specific toast from SeatErrorCode is preferred; when the exception
                    // isn't a ZpServerException or the lookup returns null, the exception's own
                    // toast or message is used.
                    val toast = (ret.exception as? ZpServerException)?.let { SeatErrorCode.getToast(it.result) }
                    Toasty.showShort(toast ?: ret.exception.getToastOrMessage())
                    SeatTrackUtils.trackInviteBtnClick("cancel", from, getSaResult(ret.exception))
                }
            }
        }
    }

    /**
     * Answers an invitation to take a seat; both accept and reject post a
     * PartyInviteMemberResponse carrying isAccept so observers can tell them apart.
     */
    fun inviteMemberResponse(roomId: Int, isAccept: Boolean) {
        viewModelScope.launch {
            when (val ret = seatRepository.inviteMemberResponse(isAccept, roomId)) {
                is ZpResult.Success -> {
                    // Only a rejection gets a toast and a "refuse" tracking event on success.
                    if (!isAccept) {
                        Toasty.showShort(R.string.live2_party_reject_invite_tips)
                        SeatTrackUtils.trackInvitePopUpBtnClick("refuse", "other")
                    }

                    inviteResponseLiveData.postValue(
                        PartyInviteMemberResponse(
                            rsp = ret.data as LiveRoomPartyInviteMemberResponseRspMsg,
                            isAccept = isAccept
                        )
                    )
                }
                is ZpResult.Error -> {
                    ret.exception.let {
                        // For an audit rejection the server toast is passed on, falling back to
                        // the exception message when the toast is empty.
                        if (it is ZpServerException && AuditPunishUtil.isAudit(it.result)) {// 审核打回
                            AuditPunishUtil.liveCall(
                                it.result,
                                it.toast.ifEmpty { it.message },
                                AuditPunishLiveCallType.PARTY_ANSWER_INVITE
                            )
                        }
                    }
                    // The "accept" tracking event is sent only on this error path, not when
                    // accepting succeeds.
                    if (isAccept){
                        SeatTrackUtils.trackInvitePopUpBtnClick("accept", "other")
                    }

                    inviteResponseLiveData.errorLiveData.postValue(ret.exception)
                }
            }
        }
    }

    /**
     * type isn't used by this method. On success true is posted and, if postEvent is set, a
     * JoinPartyApplyEvent with roomId and seatNo is broadcast.
     */
    fun joinApply(roomId: Int, seatNo: Int, type: Int, postEvent: Boolean = false,from: String) {
        viewModelScope.launch {
            when (val ret = seatRepository.joinApply(seatNo, roomId)) {
                is ZpResult.Success -> {
                    joinApplyLiveData.postValue(true)
                    if(postEvent){
                        EventBus.getDefault().post(JoinPartyApplyEvent(roomId, seatNo))
                    }
                    SeatTrackUtils.trackApplyBtnClick("apply", from, "success")
                }

                is ZpResult.Error -> {
                    val exception = ret.exception
                    joinApplyLiveData.errorLiveData.postValue(exception)
                    // The toast is shown for every error, including audit rejections, which also
                    // go to AuditPunishUtil below.
                    exception.getToastOrMessage().apply {
                        Toasty.showShort(this)
                    }
                    if (exception is ZpServerException && AuditPunishUtil.isAudit(exception.result)) {// 审核打回
                        AuditPunishUtil.liveCall(
                            exception.result,
                            exception.getServerToastOrMessage(),
                            AuditPunishLiveCallType.PARTY_USER_APPLY
                        )
                    }
                    SeatTrackUtils.trackApplyBtnClick("apply", from, getSaResult(exception))
                }
            }
        }
    }

    /**
     * Only success shows a toast; a failed cancel is only tracked.
     */
    fun cancelJoinApply(roomId: Int, from: String) {
        viewModelScope.launch {
            when (val ret = seatRepository.joinApplyCancel(roomId)) {
                is ZpResult.Success -> {
                    Toasty.showShort(R.string.live2_party_cancel_apply_tips)
                    SeatTrackUtils.trackApplyBtnClick("cancel", from, "success")
                }
                is ZpResult.Error -> {
                    SeatTrackUtils.trackApplyBtnClick("cancel", from, getSaResult(ret.exception))
                }
            }
        }
    }

    /**
     * Runs in AppScope's IO launcher rather than viewModelScope, so the host's accept or reject
     * request keeps going after the ViewModel is cleared; the returned Job lets the caller wait
     * for or cancel it.
     */
    fun joinApplyResponse(roomId: Int, accountId: String, isAccept: Boolean, from: String): Job =
        AppScope.launchIO {
            when (val ret = seatRepository.joinApplyResponse(accountId, isAccept, roomId)) {
                is ZpResult.Success -> {
                    SeatTrackUtils.trackBtnClickAction(isAccept, from, "success")
                }
                is ZpResult.Error -> {
                    // Unlike the other flows, the failure label is the raw exception message, or
                    // an empty string when it is null, not a getSaResult code.
                    SeatTrackUtils.trackBtnClickAction(isAccept,from, ret.exception.message ?: "")
                    // Same toast choice as cancelInviteMember: the SeatErrorCode text first,
                    // otherwise the exception's own toast or message.
                    val toast = (ret.exception as? ZpServerException)?.let { SeatErrorCode.getToast(it.result) }
                    Toasty.showShort(toast ?: ret.exception.getToastOrMessage())
                }
            }
        }

    /**
     * Delegates to a setMemberMic that takes forceOpenSeatMic first and isOpen last; this launches
     * it in viewModelScope and does no handling of its own.
     */
    fun setMemberMic(roomId: Int, seatNo: Int, isOpen: Boolean, forceOpenSeatMic: Boolean = false) {
        viewModelScope.launch {
            this@SeatViewModel.setMemberMic(forceOpenSeatMic, seatNo, roomId, isOpen)
        }
    }

    /**
     * Moves the current user from curSeatNo to seatNo. Success needs no feedback here.
     */
    fun changeSeat(roomId: Int, seatNo: Int, curSeatNo: Int) {
        viewModelScope.launch {
            when (val ret = seatRepository.changeSeat(curSeatNo, seatNo, roomId)) {
                is ZpResult.Success -> {}
                is ZpResult.Error -> {
                    // Only server errors are toasted; any other exception is dropped silently.
                    ret.exception.apply {
                        if (this is ZpServerException) {
                            Toasty.showShort(this.getServerToastOrMessage())
                        }
                    }
                }
            }
        }
    }

    /**
     * Success is silent. Among failures only audit-rejected server errors are handled, and the
     * handler is switched to the main dispatcher before it runs.
     */
    fun inviteMemberForUser(roomId: Int, seatNo: Int) {
        viewModelScope.launch {
            when (val ret = seatRepository.memberInvite(seatNo, roomId)) {
                is ZpResult.Success -> {}
                is ZpResult.Error -> {
                    (ret.exception as? ZpServerException)?.apply {
                        if (AuditPunishUtil.isAudit(this.result)) {// 审核打回
                            withContext(Dispatchers.Main) {
                                inviteMemberForUserError(this@apply)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fire-and-forget: the repository result is not checked, so failures give no feedback.
     */
    fun setMainSeat(roomId: Int, seatNo: Int) {
        viewModelScope.launch {
            seatRepository.setMainSeat(seatNo, roomId)
        }
    }
}
