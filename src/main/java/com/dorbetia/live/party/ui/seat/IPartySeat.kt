package com.dorbetia.live.party.ui.seat

import android.view.TextureView
import android.view.View
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import com.dorbetia.live.party.widget.SeatOperationCallback

/**
 * One seat view of the party (multi-person) room: it shows the seat data given to update(),
 * plays the seat's stream preview and volume, and hands the user's taps to the callbacks the
 * seats layout sets.
 */
interface IPartySeat {
    var roomId: Int

    /** The seat number shown, -1 while no seat is bound. */
    val seatNo: Int

    var showInviteDialog: ((seatNo: Int, isQuick: Boolean) -> Unit)?
    var showAudienceSeatOperationDialog: ((partySeat: LiveRoomPartySeat, isGroup: Boolean) -> Unit)?
    var onAudienceApply: ((seatNo: Int) -> Unit)?
    var onApplyClickCancelCallback: SeatOperationCallback?
    var onClickDisconnectCallback: SeatOperationCallback?
    var onInviteClickCancelCallback: SeatOperationCallback?
    var onApplyAcceptCallback: SeatOperationCallback?
    var onApplyRefuseCallback: SeatOperationCallback?
    var showAnchorSeatOperationDialog: SeatOperationCallback?
    var showAdminSeatOperationDialog: SeatOperationCallback?
    var showReceiveGiftDialog: SeatOperationCallback?
    var showUserCard: SeatOperationCallback?

    /** Shows [partySeat]; null shows the default (unbound) seat. */
    fun update(partySeat: LiveRoomPartySeat?)

    /** Shows the current seat data again. */
    fun refresh()

    /** The view gifts to [seatNo] fly to, null when this seat is not it or takes no gifts. */
    fun findViewBySeatNo(seatNo: Int): View?

    /** The current user's own seat state when the user sits (and publishes) here, else null. */
    fun findSelfOnSeat(): SelfOnSeatData?

    /** The view the seat's video is rendered into. */
    fun getPreviewView(): TextureView

    fun showAfkView(show: Boolean)

    fun onSoundVolumeChanged(volume: Int)

    fun playSeatEmoji(emoji: String)

    fun onAttach()

    fun onDetach()

    fun onLoginSuccess()

    /**
     * The current user on this seat: whether camera and mic are on, and the view previewing the
     * user's own camera.
     */
    data class SelfOnSeatData(
        val isCameraEnable: Boolean,
        val isMicEnable: Boolean,
        val textureView: TextureView,
    )
}
