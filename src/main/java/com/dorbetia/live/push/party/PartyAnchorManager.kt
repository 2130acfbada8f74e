/*
 * Drives the anchor side of party mode by reacting to socket events from the base manager with
 * toasts and by keeping applySizeLiveData in line with the pending apply count. New applies and
 * apply timeouts ask the view model for a fresh apply list, and the observers registered in
 * onViewCreated turn the result into the count. isGettingApplyList lets only one list request run
 * at a time, and only those observers clear it. Cancels lower the count locally, and closing or
 * destroying the view resets it to zero.
 */
package com.dorbetia.live.push.party

import androidx.live.lifecycle.DefaultObserver

import com.dorbetia.live.base.utils.L
import com.dorbetia.live.base.utils.getString
import com.dorbetia.live.base.utils.getString2
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.party.AbsPartyManager
import com.dorbetia.live.party.bean.socket.PartyApply
import com.dorbetia.live.party.bean.socket.PartyApplyCancel
import com.dorbetia.live.party.bean.socket.PartyApplyTimeout
import com.dorbetia.live.party.bean.socket.PartyInviteResponse
import com.dorbetia.live.party.bean.socket.PartyInviteTimeout
import com.dorbetia.live.party.bean.socket.PartySeatDisconnet
import com.dorbetia.live.push.R
import com.dorbetia.live.push.fragment.LivePushFragment

class PartyAnchorManager(fragment: LivePushFragment) : AbsPartyManager(fragment) {

    /**
     * Set when a list request is sent and cleared by the success or error observer, so a refresh
     * asked for meanwhile is dropped rather than queued.
     */
    private var isGettingApplyList = false
    private val partyAnchorSaLog = PartyAnchorSaLog(fragment.roomId)

    override fun onViewCreated() {
        L.info(TAG, "onViewCreated")

        partyModeViewModel.getApplyListLiveData.observe(fragment.viewLifecycleOwner, DefaultObserver {
            isGettingApplyList = false
            // The count is the full size of the fetched list, so it replaces any local decrements
            // made earlier.
            applySizeLiveData.postValue(it.size)
        })

        // Clearing the flag on failure as well keeps later applies able to start a new request.
        partyModeViewModel.getApplyListLiveData.errorLiveData.observe(fragment.viewLifecycleOwner, DefaultObserver {
            isGettingApplyList = false
        })
    }

    override fun onViewDestroyed() {
        L.info(TAG, "onViewDestroyed")
        // Zero is posted so the count does not stay shown after the view goes away.
        applySizeLiveData.postValue(0)
    }

    override fun onStart() {
        super.onStart()
        partyAnchorSaLog.onStart()
    }

    override fun onClose() {
        L.info(TAG, "onClose")
        partyAnchorSaLog.onClose()
        toast(R.string.live2_room_party_you_has_disconnect)
        applySizeLiveData.postValue(0)
    }

    override fun onInviteResponse(response: PartyInviteResponse) {
        L.info(TAG, "onPartyInviteResponse, response: $response")
        val nickname = response.account.nickname
        if (response.isAccept) {
            toast(
                getString(
                    R.string.live_call_audience_accept_streamer,
                    nickname
                )
            )
        } else {
            toast(
                getString(
                    R.string.live_call_audience_reject_streamer,
                    nickname
                )
            )
        }
    }

    override fun onAudienceApply(apply: PartyApply) {
        L.info(TAG, "onAudienceApply, apply: $apply")
        // 用户申请后调用获取申请列表刷新
        getApplyList()
    }

    /**
     * Returns without a request while one is still running.
     */
    private fun getApplyList() {
        if (isGettingApplyList) {
            return
        }
        isGettingApplyList = true
        partyModeViewModel.getApplyList(fragment.roomDetail.room.id)
    }

    /**
     * The list is fetched again instead of counting down, because the list result sets the count.
     */
    override fun onApplyOvertime(timeout: PartyApplyTimeout) {
        getApplyList()
    }

    /**
     * Lowers the count by one and never below zero: 3 becomes 2, 0 stays 0, and a null value
     * counts as 0.
     */
    private fun decreaseApplySize() {
        var size = applySizeLiveData.value ?: 0
        size = if (size > 0) {
            size - 1
        } else {
            size
        }
        applySizeLiveData.postValue(size)
    }

    override fun inviteTimeout(inviteTimeout: PartyInviteTimeout) {
        // The nickname fills the {nickname} placeholder in the string resource.
        toast(getString2(R.string.live2_room_party_streamer_invite_timeout, "{nickname}" to inviteTimeout.account.nickname))
    }

    override fun onAudienceApplyCancel(partyApplyCancel: PartyApplyCancel) {
        toast(R.string.live2_party_audience_apply_cancel)
        decreaseApplySize()
    }

    override fun onSeatDisconnect(seatDisconnect: PartySeatDisconnet) {
        // Only disconnects marked as done by a manager show a toast, naming both the manager and
        // the user.
        if (seatDisconnect.isManager) {
            toast(getString2(R.string.live2_room_party_manager_disconnect_stream_link,
                "{manager}" to seatDisconnect.manager,
                "{nickname}" to seatDisconnect.account.nickname))
        }
    }

    companion object {
        private const val TAG = "PartyAnchorManager"
    }
}
