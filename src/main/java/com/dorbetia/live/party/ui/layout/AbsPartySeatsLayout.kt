/*
 * Base FrameLayout for a party room seat grid that hands host-supplied callbacks to each seat view
 * and runs every seat update as one cycle. updateSeats clears the deferred task list, lets the
 * subclass apply the new seat data, reports the local user's seat (or null) through
 * selfOnSeatCallback, and then runs the tasks that seats queued through addEndTask. Each callback
 * property stores its value and pushes it to the seats that exist at that moment. setCallbacks
 * pushes all stored values again, so subclasses call it once their seats are built. Window attach
 * and detach, refresh and login events are forwarded to each seat.
 */
package com.dorbetia.live.party.ui.layout

import android.content.Context
import android.graphics.Rect
import android.widget.FrameLayout
import com.dorbetia.live.party.bean.LiveRomPartySeatUIModel
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import com.dorbetia.live.party.ui.seat.IPartySeat
import com.dorbetia.live.party.widget.SeatOperationCallback
import com.dorbetia.sawa.base.extension.getGlobalVisibleRect

abstract class AbsPartySeatsLayout(context: Context) : FrameLayout(context), IPartySeatsLayout {
    /**
     * The lambda reads endTaskList only when it is invoked, so declaring the list below it is fine
     * at runtime; seats use it to defer work until after the whole update.
     */
    protected val addEndTask: (Runnable) -> Unit = { endTaskList.add(it) }
    private val endTaskList: MutableList<Runnable> = arrayListOf()

    /**
     * 处理座位更新操作，无需调用 [updateSelfOnSeat]/[applyEndTaskList]
     */
    abstract fun onUpdateSeats(partySeats: List<LiveRoomPartySeat>)

    /**
     * Setters reach only the seats that exist when they run, so this copies every stored callback
     * onto the current seats after a subclass has created them.
     */
    protected fun setCallbacks() {
        partySeats.forEach { seat ->
            seat.onClickDisconnectCallback = onClickDisconnectCallback
            seat.onApplyClickCancelCallback = onApplyClickCancelCallback
            seat.onInviteClickCancelCallback = onInviteClickCancelCallback
            seat.onApplyRefuseCallback = onApplyRefuseCallback
            seat.onApplyAcceptCallback = onApplyAcceptCallback
            seat.showAudienceSeatOperationDialog = showAudienceSeatOperationDialog
            seat.showAnchorSeatOperationDialog = showAnchorSeatOperationDialog
            seat.showAdminSeatOperationDialog = showAdminSeatOperationDialog
            seat.showInviteDialog = showInviteDialog
            seat.showUserCard = showUserCard
            seat.onAudienceApply = onAudienceApply
            seat.showReceiveGiftDialog = showReceiveGiftDialog
        }
    }

    /**
     * Final, so the order cannot be changed: the subclass update runs first, then the self-seat
     * report, then the queued tasks. A task queued during onUpdateSeats therefore runs after
     * selfOnSeatCallback has fired.
     */
    final override fun updateSeats(partySeats: List<LiveRoomPartySeat>) {
        endTaskList.clear()
        onUpdateSeats(partySeats)
        updateSelfOnSeat()
        applyEndTaskList()
    }

    override var selfOnSeatCallback: ((selfSeat: LiveRomPartySeatUIModel?) -> Unit)? = null

    private fun updateSelfOnSeat() {
        // If more than one seat reports the local user, the earliest seat in partySeats order
        // wins.
        val selfOnSeat = partySeats.firstNotNullOfOrNull { seat -> seat.findSelfOnSeat() }
        if (selfOnSeat != null) {
            selfOnSeatCallback?.invoke(
                LiveRomPartySeatUIModel(
                    isCameraEnable = selfOnSeat.isCameraEnable,
                    isMicEnable = selfOnSeat.isMicEnable,
                    textureView = selfOnSeat.textureView,
                    partySeatLayout = this,
                )
            )
        } else {
            // Null tells the listener that the local user holds no seat after this update.
            selfOnSeatCallback?.invoke(null)
        }
    }

    /**
     * Tasks run in the order they were queued. The list is cleared only at the start of the next
     * updateSeats or refresh, or on detach.
     */
    private fun applyEndTaskList() {
        endTaskList.forEach {
            it.run()
        }
    }

    override var onAudienceApply: ((index: Int) -> Unit)? = null
        set(value) {
            // This setter and the ones below all follow the same pattern: keep the value in the
            // field, then copy it to every current seat.
            field = value
            partySeats.forEach {
                it.onAudienceApply = value
            }
        }

    override var onClickDisconnectCallback: SeatOperationCallback? = null
        set(value) {
            field = value
            partySeats.forEach {
                it.onClickDisconnectCallback = value
            }
        }

    override var onApplyClickCancelCallback: SeatOperationCallback? = null
        set(value) {
            field = value
            partySeats.forEach {
                it.onApplyClickCancelCallback = value
            }
        }

    override var onInviteClickCancelCallback: SeatOperationCallback? = null
        set(value) {
            field = value
            partySeats.forEach {
                it.onInviteClickCancelCallback = value
            }
        }

    override var onApplyRefuseCallback: SeatOperationCallback? = null
        set(value) {
            field = value
            partySeats.forEach {
                it.onApplyRefuseCallback = value
            }
        }

    override var onApplyAcceptCallback: SeatOperationCallback? = null
        set(value) {
            field = value
            partySeats.forEach {
                it.onApplyAcceptCallback = value
            }
        }

    override var showAudienceSeatOperationDialog: ((seat: LiveRoomPartySeat, animate: Boolean) -> Unit)? =
        null
        set(value) {
            field = value
            partySeats.forEach {
                it.showAudienceSeatOperationDialog = value
            }
        }

    override var showAnchorSeatOperationDialog: SeatOperationCallback? = null
        set(value) {
            field = value
            partySeats.forEach {
                it.showAnchorSeatOperationDialog = value
            }
        }

    override var showAdminSeatOperationDialog: SeatOperationCallback? = null
        set(value) {
            field = value
            partySeats.forEach {
                it.showAdminSeatOperationDialog = value
            }
        }

    override var showInviteDialog: ((index: Int, animate: Boolean) -> Unit)? = null
        set(value) {
            field = value
            partySeats.forEach {
                it.showInviteDialog = value
            }
        }

    override var showUserCard: SeatOperationCallback? = null
        set(value) {
            field = value
            partySeats.forEach {
                it.showUserCard = value
            }
        }
    override var showReceiveGiftDialog:  SeatOperationCallback? = null
        set(value) {
            field = value
            partySeats.forEach {
                it.showReceiveGiftDialog = value
            }
        }

    override var roomId: Int = 0

    override fun onLoginSuccess() {
        partySeats.forEach {
            it.onLoginSuccess()
        }
    }

    /**
     * Seat data is applied through updateSeats instead.
     */
    override fun setSeatData(seatData: List<LiveRoomPartySeat>) {
        //do nothing
    }

    override fun getSeatViewRect(seatNo: Int): Rect? {
        // A negative seat number returns null without searching. Otherwise the first seat that
        // finds a view for seatNo supplies its global visible rect, and the result is null when no
        // seat matches.
        return if (seatNo >= 0) {
            partySeats.firstNotNullOfOrNull { it.findViewBySeatNo(seatNo) }?.getGlobalVisibleRect()
        } else null
    }

    override fun requireContext(): Context = context

    /**
     * Runs the same deferred-task cycle as updateSeats, but without the self-seat report.
     */
    override fun refresh() {
        endTaskList.clear()
        partySeats.forEach {
            it.refresh()
        }
        applyEndTaskList()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        partySeats.forEach {
            it.onAttach()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Tasks that were queued but have not yet run are dropped when the view leaves the window.
        endTaskList.clear()
        partySeats.forEach {
            it.onDetach()
        }
    }
}
