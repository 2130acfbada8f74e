/*
 * Handles the host side of a party room on top of AbsPartyController. observe registers a socket
 * handler, and onDestroyView removes it and stops the push. Incoming messages are decoded on the
 * IO dispatcher and then passed on the main thread to the onSocket overrides, which show toasts,
 * open or dismiss SeatApplyDialog and keep applySizeLiveData in step. In film-push mode, an
 * accepted application starts a delayed push, and seat updates switch the recording signal instead
 * of the preview.
 */
package com.dorbetia.live.push.party

import androidx.lifecycle.lifecycleScope
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.Toasty
import com.dorbetia.app.api.IAppService
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.common.network.websocket.ConnectionManager
import com.dorbetia.common.network.websocket.SocketBodyEntity
import com.dorbetia.library.log.L
import com.dorbetia.live.base.ext.getLri
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.party.AbsPartyController
import com.dorbetia.live.party.bean.LiveRomPartySeatUIModel
import com.dorbetia.live.party.bean.socket.PartyApply
import com.dorbetia.live.party.bean.socket.PartyApplyCancel
import com.dorbetia.live.party.bean.socket.PartyApplyResponse
import com.dorbetia.live.party.bean.socket.PartyApplyTimeout
import com.dorbetia.live.party.bean.socket.PartyInviteResponse
import com.dorbetia.live.party.bean.socket.PartyInviteTimeout
import com.dorbetia.live.party.bean.socket.PartySeatDisconnet
import com.dorbetia.live.rtc.LiveRoomRtcManager
import com.dorbetia.live.seat.dialog.SeatApplyDialog
import com.dorbetia.resource.R
import com.dorbetia.rtc.config.RtcRole
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.json.KtJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 开播派对管理类，开播页使用此类管理派对
 */
class PartyAnchorController(fragment: LiveDetailFragment, isFilmPush: Boolean):
    AbsPartyController(fragment, isFilmPush) {

    companion object {
        private const val TAG = "PartyAnchorManager"
    }

    private val partyAnchorSaLog = PartyAnchorSaLog(fragment.roomId)
    /**
     * True while a getApplyList request is in flight. Both the success and the error observers
     * clear it, so a failed request does not block later refreshes.
     */
    private var isGettingApplyList = false
    /**
     * Lazy, so the handler is built when observe first registers it. The same instance is later
     * passed to removeMessageHandler.
     */
    private val handler by lazy { SocketMessageHandler() }

    override fun observe() {
        super.observe()
        // Spreads the cmds array so that only those command codes reach this handler.
        ConnectionManager.get().addMessageHandler(handler, *handler.cmds)
    }

    override fun onViewCreated() {
        L.i(TAG) { "onViewCreated" }
        // A successful load sets the count to the list size, so a list of 3 sets applySizeLiveData
        // to 3.
        seatViewModel.getApplyListLiveData.observe(fragment.viewLifecycleOwner, DefaultObserver {
            isGettingApplyList = false
            applySizeLiveData.value = it.size
        })
        seatViewModel.getApplyListLiveData.errorLiveData.observe(fragment.viewLifecycleOwner, DefaultObserver {
            isGettingApplyList = false
        })
    }

    override fun onStartPushError(errorInfo: String) {
        super.onStartPushError(errorInfo)
        // Only film rooms close the screen on a push failure.
        if (isFilmRoom){
            Toasty.showShort("推流失败")
            fragment.activity?.finish()
        }
    }

    override fun onDestroyView() {
        L.i(TAG) { "onViewDestroyed" }
        // Resets the count and unregisters before stopping the push, so no late socket message
        // touches a view that is gone.
        applySizeLiveData.value = 0
        ConnectionManager.get().removeMessageHandler(handler)
        stopPush()
    }

    override fun onSocketRoomStart() {
        super.onSocketRoomStart()
        partyAnchorSaLog.onStart()
    }

    override fun onSocketRoomClose() {
        super.onSocketRoomClose()
        L.i(TAG) { "onClose" }
        partyAnchorSaLog.onClose()
        // Film-push sessions close without the disconnect toast.
        if (!isFilmPush) {
            Toasty.showShort(R.string.live2_room_party_you_has_disconnect)
        }
        applySizeLiveData.value = 0
    }

    override fun onSocketInviteResponse(response: PartyInviteResponse) {
        L.i(TAG) { "onPartyInviteResponse, response: $response" }
        val nickname = response.account.nickname
        if (response.isAccept) {
            Toasty.showShort(getString2(R.string.live2_audience_accept_streamer_connect, "{nickname}" to nickname.getLri()))
        } else {
            Toasty.showShort(getString2(R.string.live2_audience_reject_streamer_connect, "{nickname}" to nickname.getLri()))
        }
    }

    override fun onSocketAudienceApply(apply: PartyApply) {
        L.i(TAG) { "onAudienceApply, apply: $apply" }
        // Refreshes the count from the server instead of adding one locally, then shows a dialog
        // for this applicant with its expiry time.
        getApplyList()
        apply.expireAt
        TimestampUtils.getTimestamp()
        SeatApplyDialog.show(
            fragment.childFragmentManager,
            roomId = fragment.roomId,
            account = apply.account,
            expireAt = apply.expireAt
        )
    }

    private fun getApplyList() {
        // Drops the call while a request is pending, because that response will still update the
        // count.
        if (isGettingApplyList) {
            return
        }
        isGettingApplyList = true
        seatViewModel.getApplyList(fragment.roomDetail.room.id)
    }

    override fun onSocketApplyOvertime(timeout: PartyApplyTimeout) {
        // A timed-out application refreshes the count from the server, while a cancel decrements
        // it locally.
        getApplyList()
    }

    private fun decreaseApplySize() {
        // Decrements by one but never below zero: 2 becomes 1, and 0 stays 0.
        var size = applySizeLiveData.value as Int
        if (size > 0) {
            size -= 1
        }
        applySizeLiveData.value = size
    }

    override fun onSocketInviteTimeout(inviteTimeout: PartyInviteTimeout) {
        Toasty.showShort(getString2(R.string.live2_room_party_streamer_invite_timeout, "{nickname}" to inviteTimeout.account.nickname))
        // Dismisses the dialog for this account.
        SeatApplyDialog.dismiss(fragment.childFragmentManager, inviteTimeout.account)
    }

    override fun onSocketAudienceApplyCancel(partyApplyCancel: PartyApplyCancel) {
        Toasty.showShort(R.string.live2_party_audience_apply_cancel)
        SeatApplyDialog.dismiss(fragment.childFragmentManager, partyApplyCancel.account)
        decreaseApplySize()
    }

    override fun onSocketSeatDisconnect(seatDisconnect: PartySeatDisconnet) {
        // Only disconnects made by a manager are announced.
        if (seatDisconnect.isManager) {
            Toasty.showShort(
                getString2(
                    R.string.live2_room_party_manager_disconnect_stream_link,
                    "{manager}" to seatDisconnect.manager,
                    "{nickname}" to seatDisconnect.account.nickname
                )
            )
        }
    }

    override fun onSelfOnSeat(model: LiveRomPartySeatUIModel?) {
        super.onSelfOnSeat(model)
        // In film-push mode only the mic state matters. The recording signal is switched when the
        // seat's mic flag differs from the current one, and the preview logic below is skipped.
        if (isFilmPush && model != null) {
            if (isOpenAudio != model.isMicEnable){
                isOpenAudio = model.isMicEnable
                LiveRoomRtcManager.enableRecordingSignal(isOpenAudio)
            }
            return
        }
        // Restarts the preview only when the seat's texture view has changed, so repeated updates
        // with the same view do nothing.
        if (model != null && preview != model.textureView) {
            startPreview(model.textureView)
        }
    }

    override fun onSocketApplyResponse(response: PartyApplyResponse) {
        // Only film-push sessions start pushing on an accepted application.
        if (!isFilmPush){
            return
        }
        val roomId = fragment.roomId
        val streamId = response.sid
        val pushUrl = response.pushUrl
        L.i(TAG) { "onAcceptResponse, roomId: $roomId, streamId: $streamId, pushUrl: $pushUrl" }
        // The launch is tied to the view lifecycle, so the push is dropped if the view is
        // destroyed during the 500 ms delay.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            delay(500)
            startPush(roomId, streamId, pushUrl, RtcRole.Broadcaster)
        }
    }

    /**
     * 开播页Socket事件监听
     */
    internal inner class SocketMessageHandler : ConnectionManager.MessageHandler {

        /**
         * Every code here is registered, but only the codes matched in the when inside onMessage
         * reach a callback.
         */
        val cmds = intArrayOf(
            10201, 10207, 10203, 10204, 10206, 10205, 10211, 10212,
            10213, 10214, 10215, 10216, 10217, 10218, 10222
        )

        override fun onMessage(cmd: Int, body: String, dyeId: String?) {
            L.d(TAG) { "onMessage: cmd: $cmd, body: $body" }
            // Bodies that do not decode as SocketBodyEntity are ignored.
            val socketBodyEntity = KtJson.decodeFromString<SocketBodyEntity>(body) ?: return
            val data = socketBodyEntity.data
            if (cmd in cmds) {
                // Passes the command and the raw data to the app service debug hook when that
                // service is available.
                ServiceProviders.getService(IAppService::class.java)?.charlesDebug(cmd, "party/anchor", data)
            }
            // Decoding runs on IO inside decodeIO, and the callbacks resume on Main, where
            // LiveData values and dialogs can be changed.
            lifecycleScope.launch(Dispatchers.Main) {
                // 按 cmd 解码并分发到对应的回调
                when (cmd) {
                    // A null decode skips the callback.
                    10201 -> decodeIO<PartyInviteResponse>(data)?.let { onSocketInviteResponse(it) }
                    10207 -> decodeIO<PartyInviteTimeout>(data)?.let { onSocketInviteTimeout(it) }
                    10203 -> decodeIO<PartyApply>(data)?.let { onSocketAudienceApply(it) }
                    10204 -> decodeIO<PartyApplyCancel>(data)?.let { onSocketAudienceApplyCancel(it) }
                    10206 -> decodeIO<PartyApplyTimeout>(data)?.let { onSocketApplyOvertime(it) }
                    10205 -> decodeIO<PartySeatDisconnet>(data)?.let { onSocketSeatDisconnect(it) }
                    10222 -> decodeIO<PartyApplyResponse>(data)?.let { onSocketApplyResponse(it) }
                }
            }
        }

        /**
         * 解码 message 数据
         */
        @Suppress("NOTHING_TO_INLINE")
        internal suspend inline fun <reified T> decodeIO(string: String): T? {
            // Returns null when KtJson yields null, and the callers treat that as a message to
            // skip.
            return withContext(Dispatchers.IO) {
                KtJson.decodeFromString<T>(string)
            }
        }
    }
}
