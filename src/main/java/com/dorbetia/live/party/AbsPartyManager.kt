package com.dorbetia.live.party

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.party.bean.LiveRomPartySeatUIModel
import com.dorbetia.live.party.bean.socket.PartyApply
import com.dorbetia.live.party.bean.socket.PartyApplyCancel
import com.dorbetia.live.party.bean.socket.PartyApplyResponse
import com.dorbetia.live.party.bean.socket.PartyApplyTimeout
import com.dorbetia.live.party.bean.socket.PartyInvite
import com.dorbetia.live.party.bean.socket.PartyInviteCancel
import com.dorbetia.live.party.bean.socket.PartyInviteResponse
import com.dorbetia.live.party.bean.socket.PartyInviteTimeout
import com.dorbetia.live.party.bean.socket.PartyMemberLeaveSeat
import com.dorbetia.live.party.bean.socket.PartySeatDisconnet
import com.dorbetia.live.party.bean.socket.SeatConfigAllow
import com.dorbetia.live.party.viewmodel.PartyModeViewModel

/**
 * 聚会（连麦）模式的处理者基类：观众端(PartyAudienceManager)与主播端(PartyAnchorManager)。
 * PartyInterface hands it the party's lifecycle and socket messages; each side overrides the
 * ones it handles, the others are left alone.
 */
abstract class AbsPartyManager(val fragment: LiveDetailFragment) {

    companion object {
        /**
         * 待处理的上麦申请数量(主播端红点)
         */
        val applySizeLiveData by lazy { MutableLiveData(0) }
    }

    protected val partyModeViewModel: PartyModeViewModel by lazy {
        ViewModelProvider(fragment).get(PartyModeViewModel::class.java)
    }

    /** 页面创建后：开始观察数据 */
    open fun onViewCreated() {}

    /** 页面销毁 */
    open fun onViewDestroyed() {}

    /** 主播开启聚会 */
    open fun onStart() {}

    /** 主播关闭聚会 */
    open fun onClose() {}

    /** 观众端：主播邀请上麦 */
    open fun onInvite(invite: PartyInvite) {}

    /** 观众端：主播取消邀请 */
    open fun onInviteCancel(inviteCancel: PartyInviteCancel) {}

    /** 主播端：观众对邀请的响应 */
    open fun onInviteResponse(response: PartyInviteResponse) {}

    /** 主播端：邀请超时 */
    open fun inviteTimeout(inviteTimeout: PartyInviteTimeout) {}

    /** 观众端：申请上麦的结果 */
    open fun onApplyResponse(response: PartyApplyResponse) {}

    /** 申请上麦超时 */
    open fun onApplyOvertime(timeout: PartyApplyTimeout) {}

    /** 连麦断开(包括被下麦) */
    open fun onSeatDisconnect(seatDisconnect: PartySeatDisconnet) {}

    /** 连麦成员主动离开麦位 */
    open fun onMemberLeaveSeat(leaveSeat: PartyMemberLeaveSeat) {}

    /** 主播端：观众申请上麦 */
    open fun onAudienceApply(apply: PartyApply) {}

    /** 主播端：观众取消申请 */
    open fun onAudienceApplyCancel(partyApplyCancel: PartyApplyCancel) {}

    /** 麦位麦克风权限变化 */
    open fun onSeatConfigAllowMic(config: SeatConfigAllow) {}

    /** 麦位摄像头权限变化 */
    open fun onSeatConfigAllowCamera(config: SeatConfigAllow) {}

    /** 自己上麦(model 不为空)或下麦(null) */
    open fun onSelfOnSeat(model: LiveRomPartySeatUIModel?) {}
}
