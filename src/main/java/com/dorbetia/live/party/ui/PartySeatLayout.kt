/*
 * Hosts a single seat-layout child picked from the party's layout mode and forwards seat data,
 * emoji plays, login and refresh events to it. updateLiveRoomParty is the entry point. When the
 * party is not running it calls clear, which releases PartyModeRtcManager, removes the child and
 * hides this view. Otherwise it builds a new child only when the mode changed, then pushes the
 * seat list. Each callback property keeps its value and also hands it to the current child, and
 * updateSeatsLayout copies every stored callback onto a newly built child, so callbacks may be set
 * before or after a child exists.
 */
package com.dorbetia.live.party.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dorbetia.live.party.PartyModeRtcManager
import com.dorbetia.live.party.bean.LiveRomPartySeatUIModel
import com.dorbetia.live.party.propertymap.LiveRoomParty
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import com.dorbetia.live.party.ui.layout.IPartySeatsLayout
import com.dorbetia.live.party.ui.layout.Party3SeatsLayout
import com.dorbetia.live.party.ui.layout.Party7SeatsLayout
import com.dorbetia.live.party.ui.layout.Party9SeatsLayout
import com.dorbetia.live.party.widget.ISeatGroup
import com.dorbetia.live.party.widget.SeatOperationCallback
import com.dorbetia.network.api.LiveRoomPartyLayoutEnum

/**
 * 麦位布局
 * 依据麦位模式，内部分发麦位给具体的麦位布局
 */
class PartySeatLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ISeatGroup {

    //当前布局
    private var seatsLayout: IPartySeatsLayout? = null
    //房间id
    override var roomId: Int = 0

    /**
     * Seat data reaches the child only through updateSeats, so calls made here through ISeatGroup
     * are ignored.
     */
    override fun setSeatData(seatData: List<LiveRoomPartySeat>) {
        //do nothing
    }

    override fun onSeatEmojiPlay(accountId: String, emoji: String) {
        seatsLayout?.onSeatEmojiPlay(accountId, emoji)
    }

    override fun requireContext(): Context {
        return context
    }

    /**
     * Each setter in this block stores the value so a child built later receives it in
     * updateSeatsLayout. It also pushes the value to the current child if there is one.
     */
    override var onClickDisconnectCallback: SeatOperationCallback? = null
        set(value) {
            field = value
            seatsLayout?.onClickDisconnectCallback = value
        }
    override var onApplyClickCancelCallback: SeatOperationCallback? = null
        set(value) {
            field = value
            seatsLayout?.onApplyClickCancelCallback = value
        }
    override var onInviteClickCancelCallback: SeatOperationCallback? = null
        set(value) {
            field = value
            seatsLayout?.onInviteClickCancelCallback = value
        }
    override var onApplyRefuseCallback: SeatOperationCallback? = null
        set(value) {
            field = value
            seatsLayout?.onApplyRefuseCallback = value
        }
    override var onApplyAcceptCallback: SeatOperationCallback? = null
        set(value) {
            field = value
            seatsLayout?.onApplyAcceptCallback = value
        }

    override var showAudienceSeatOperationDialog: ((LiveRoomPartySeat, Boolean) -> Unit)? = null
        set(value) {
            field = value
            seatsLayout?.showAudienceSeatOperationDialog = value
        }
    override var showAnchorSeatOperationDialog: SeatOperationCallback? = null
        set(value) {
            field = value
            seatsLayout?.showAnchorSeatOperationDialog = value
        }

    override var showAdminSeatOperationDialog: SeatOperationCallback? = null
        set(value) {
            field = value
            seatsLayout?.showAdminSeatOperationDialog = value
        }
    override var showInviteDialog: ((Int, Boolean) -> Unit)? = null
        set(value) {
            field = value
            seatsLayout?.showInviteDialog = value
        }
    override var showUserCard: SeatOperationCallback? = null
        set(value) {
            field = value
            seatsLayout?.showUserCard = value
        }
    override var showReceiveGiftDialog: SeatOperationCallback? = null
        set(value) {
            field = value
            seatsLayout?.showReceiveGiftDialog = value
        }
    override var onAudienceApply: ((accountId: Int) -> Unit)? = null
        set(value) {
            field = value
            seatsLayout?.onAudienceApply = value
        }
    override var selfOnSeatCallback: ((LiveRomPartySeatUIModel?) -> Unit)? = null
        set(value) {
            field = value
            seatsLayout?.selfOnSeatCallback = value
        }

    /**
     * Gives null while no child exists, such as before the first running-party update or after
     * clear.
     */
    override fun getSeatViewRect(seatNo: Int): Rect? {
        return seatsLayout?.getSeatViewRect(seatNo)
    }

    /**
     * 派对信息更新
     */
    fun updateLiveRoomParty(roomId: Int, liveRoomParty: LiveRoomParty, height: Int) {
        // The room id is stored before the partying check, so it is kept even when the view is
        // cleared.
        this.roomId = roomId
        if (!liveRoomParty.isPartying()){
            clear()
            return
        }
        visibility = VISIBLE
        val layout = liveRoomParty.layout
        // The child is reused while the mode is unchanged. It is rebuilt when none exists or its
        // layoutEnum differs; for example, going from LAYOUT_1 to LAYOUT_2 drops the
        // Party7SeatsLayout and adds a Party9SeatsLayout.
        if (seatsLayout == null || seatsLayout!!.layoutEnum != layout) {
            removeAllViews()
            val seatsLayout = newSeatsLayout(roomId, layout)
            // Only Party7SeatsLayout uses the caller's height, both as its fixed view height and
            // through updateMicLayoutHeight. The other layouts wrap their content and ignore
            // height.
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                if (seatsLayout is Party7SeatsLayout) {
                    seatsLayout.updateMicLayoutHeight(height)
                    height
                } else {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                }
            )
            addView(seatsLayout as View, layoutParams)
            // This assigns the field and copies the callbacks. The updateSeats call below depends
            // on the field already pointing at the new child.
            updateSeatsLayout(seatsLayout)
        }
        // This runs on every update, including right after a rebuild, so a fresh child gets its
        // seats straight away.
        updateSeats(liveRoomParty.seats)
    }

    /**
     * 派对房间成功登陆
     */
    override fun onLoginSuccess() {
        seatsLayout?.onLoginSuccess()
    }

    /**
     * 全量更新
     */
    fun updateSeats(partySeats: List<LiveRoomPartySeat>) {
        // With no child, for example while the party is not running, the update is dropped
        // entirely, including the RTC manager update.
        val seatsLayout = this.seatsLayout ?: return
        seatsLayout.updateSeats(partySeats)
        // This runs after the child has taken the new list, so seatsLayout.partySeats is read in
        // its updated state and passed along with the raw list.
        PartyModeRtcManager.updateSeats(partySeats, seatsLayout.partySeats)
    }

    /**
     * 全量更新数据
     */
    override fun refresh() {
        seatsLayout?.refresh()
    }

    fun clear(){
        // Setting the field to null makes the next running-party update build a new child, even if
        // the mode is the same.
        PartyModeRtcManager.release()
        removeAllViews()
        seatsLayout = null
        visibility = GONE
    }

    private fun updateSeatsLayout(seatsLayout: IPartySeatsLayout) {
        this.seatsLayout = seatsLayout
        seatsLayout.onClickDisconnectCallback = onClickDisconnectCallback
        seatsLayout.onApplyClickCancelCallback = onApplyClickCancelCallback
        seatsLayout.onInviteClickCancelCallback = onInviteClickCancelCallback
        seatsLayout.onApplyRefuseCallback = onApplyRefuseCallback
        seatsLayout.onApplyAcceptCallback = onApplyAcceptCallback
        seatsLayout.showAudienceSeatOperationDialog = showAudienceSeatOperationDialog
        seatsLayout.showAnchorSeatOperationDialog = showAnchorSeatOperationDialog
        seatsLayout.showAdminSeatOperationDialog = showAdminSeatOperationDialog
        seatsLayout.showInviteDialog = showInviteDialog
        seatsLayout.showUserCard = showUserCard
        seatsLayout.onAudienceApply = onAudienceApply
        seatsLayout.selfOnSeatCallback = selfOnSeatCallback
        seatsLayout.showReceiveGiftDialog = showReceiveGiftDialog
    }

    /**
     * 根据派对布局模式创建麦位布局
     */
    private fun newSeatsLayout(
        roomId: Int, layoutEnum: LiveRoomPartyLayoutEnum
    ): IPartySeatsLayout {
        // The when covers every enum value and serves as the return value, so adding a new
        // LiveRoomPartyLayoutEnum value will not compile until a branch is added here.
        return when (layoutEnum) {
            LiveRoomPartyLayoutEnum.LAYOUT_1 -> {
                Party7SeatsLayout(context, roomId)
            }
            LiveRoomPartyLayoutEnum.LAYOUT_2 -> {
                Party9SeatsLayout(context, roomId)
            }
            LiveRoomPartyLayoutEnum.LAYOUT_3 -> {
                Party3SeatsLayout(context, roomId)
            }
        }
    }
}
