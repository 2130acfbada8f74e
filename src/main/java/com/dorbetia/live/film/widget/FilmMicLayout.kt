/*
 * Shows a film room's seven seat views and serves as the ISeatGroup that party-room seat updates
 * go through. init inflates the layout, registers its root with the gesture controller and
 * collects the seats in layout order. It then fills them at once from the room's cached party
 * seats. Callbacks assigned to this group are copied into every seat view, and setSeatData moves
 * the streamer's seat to the front before handing entries to the views by position. It then
 * reports the local user's own seat to PartyAudienceController and selfOnSeatCallback. reset
 * removes the inflated root so init can run again.
 */
package com.dorbetia.live.film.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.dpf
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.databinding.LayoutFilmMicsBinding
import com.dorbetia.live.fragment.room.RoomGuestureController
import com.dorbetia.live.party.PartyAudienceController
import com.dorbetia.live.party.bean.LiveRomPartySeatUIModel
import com.dorbetia.live.party.propertymap.LiveRoomParty
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import com.dorbetia.live.party.widget.ISeatGroup
import com.dorbetia.live.party.widget.SeatOperationCallback
import com.dorbetia.network.api.AccountItem
import com.dorbetia.sawa.base.extension.getGlobalVisibleRect
import com.dorbetia.sawa.base.extension.layoutInflater

class FilmMicLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ISeatGroup {

    private var binding: LayoutFilmMicsBinding? = null
    /**
     * Holds seat0..seat6 in layout order and stays empty until init. setSeatData writes its
     * reordered entries by position in this list, so index 0 always shows the streamer slot.
     */
    private var seatViews: List<FilmSeatView> = emptyList()

    fun getSeatViews(): List<FilmSeatView> {
        return seatViews
    }

    fun isInit(): Boolean {
        return binding != null
    }

    /**
     * Does nothing once inflated; call reset first to inflate again.
     */
    fun init(
        roomId: Int,
        lifecycleOwner: LifecycleOwner,
        viewModelStoreOwner: ViewModelStoreOwner,
        guestureController: RoomGuestureController
    ) {
        if (isInit()) return
        binding = LayoutFilmMicsBinding.inflate(layoutInflater, this, true)
        // Registers the inflated root with the gesture controller under both its click lists.
        guestureController.appendClickViews(binding!!.root)
        guestureController.appendRoomPathClickViews(binding!!.root)
        seatViews = listOf(
            binding!!.seat0,
            binding!!.seat1,
            binding!!.seat2,
            binding!!.seat3,
            binding!!.seat4,
            binding!!.seat5,
            binding!!.seat6
        )
        // This first fill does nothing while roomDetail or its streamer id is still null, because
        // setSeatData returns early in that case.
        setSeatData(RoomStatusDAO.getInstance(roomId).liveRoomParty.seats)
    }

    fun showPortrait() {
        seatViews.forEach {
            it.translationX = 0f
        }
        binding?.root?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            leftMargin = 4.dp
            rightMargin = 4.dp
        }
    }

    fun showLandscape() {
        // Shifts each seat sideways by (6 - index) * 6dp, so seat 0 moves 36dp, seat 3 moves 18dp
        // and seat 6 stays put. Under RTL the sign flips, so the seats shift the other way.
        // showPortrait undoes this by zeroing the shift and restoring the 4dp margins.
        seatViews.forEachIndexed { index, view ->
            view.translationX = (6 - index) * 6.dpf * (if (GlobalDirectionUtil.isRtl()) -1 else 1)
        }
        binding?.root?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            leftMargin = 0
            rightMargin = 0
        }
    }

    /**
     * Detaches the inflated root and clears binding so isInit becomes false and init can inflate
     * again.
     */
    fun reset() {
        if (!isInit()) return
        binding?.let {
            removeView(it.root)
        }
        binding = null
    }

    /**
     * Like the callback setters below, this copies the value into each current seat view. A value
     * assigned before init finds an empty list and is kept only on this layout.
     */
    override var roomId: Int = 0
        set(value) {
            field = value
            seatViews.forEach {
                it.roomId = value
            }
        }

    override var showUserCard: SeatOperationCallback? = null
        set(value) {
            field = value
            seatViews.forEach {
                it.showUserCard = value
            }
        }

    /**
     * 座位操作
     */
    override var showAnchorSeatOperationDialog: SeatOperationCallback? = null
        set(value) {
            field = value
            seatViews.forEach {
                it.showAnchorSeatOperationDialog = value
            }
        }

    /**
     * 显示收礼窗口
     */
    override var showReceiveGiftDialog: SeatOperationCallback? = null

    /**
     * 管理员操作
     */
    override var showAdminSeatOperationDialog: SeatOperationCallback? = null
        set(value) {
            field = value
            seatViews.forEach {
                it.showAdminSeatOperationDialog = value
            }
        }

    /**
     * 嘉宾申请取消
     */
    override var onApplyClickCancelCallback: SeatOperationCallback? = null

    /**
     * 主播邀请取消
     */
    override var onInviteClickCancelCallback: SeatOperationCallback? = null


    override var showAudienceSeatOperationDialog: ((LiveRoomPartySeat, isInviteAble: Boolean) -> Unit)? =
        null
        set(value) {
            field = value
            seatViews.forEach {
                it.showAudienceSeatOperationDialog = value
            }
        }

    override var onAudienceApply: ((Int) -> Unit)? = null
        set(value) {
            field = value
            seatViews.forEach {
                it.onAudienceApply = value
            }
        }

    override var onApplyRefuseCallback: SeatOperationCallback? = null
    override var onApplyAcceptCallback: SeatOperationCallback? = null
    override var showInviteDialog: ((Int, isQuickInvite: Boolean) -> Unit)? = null
        set(value) {
            field = value
            seatViews.forEach {
                it.showInviteDialog = value
            }
        }
    override var onClickDisconnectCallback: SeatOperationCallback? = null
    override var selfOnSeatCallback: ((LiveRomPartySeatUIModel?) -> Unit)? = null

    override fun requireContext(): Context {
        return context
    }

    /**
     * 登录成功回调
     */
    override fun onLoginSuccess() {

    }

    /**
     * 查询麦位控件的 rect
     */
    override fun getSeatViewRect(seatNo: Int): Rect? {
        return if (seatNo >= 0) {
            seatViews.firstOrNull {
                it.getSeatNo() == seatNo
            }?.getGlobalVisibleRect()
        } else {
            null
        }
    }

    override fun onSeatEmojiPlay(accountId: String, emoji: String) {
        // Only the first seat whose occupant has this account id plays the emoji; with no match,
        // nothing happens.
        seatViews.firstOrNull { it.seatInfo?.accountId == accountId }?.playSeatEmoji(emoji)
    }

    override fun refresh() {
        seatViews.forEach {
            it.refresh()
        }
    }

    /**
     * 刷新座位列表，主播座位排在首位；主播不在麦上时用最后一个空位显示离线主播
     */
    override fun setSeatData(seatData: List<LiveRoomPartySeat>) {
        // Without room details or a streamer id, the seats are not touched and no self-seat update
        // is posted.
        val roomDetail = this.roomDetail ?: return
        val roomStreamerId = roomDetail.streamerId ?: return

        // The list is copied so it can be reordered, but the seat objects inside are shared, so
        // filling an empty seat below also changes the object in seatData.
        val newSeats = seatData.toMutableList()
        val streamerSeat = newSeats.firstOrNull { it.account?.id == roomStreamerId }
        if (streamerSeat == null) {
            // When the streamer holds no seat, the last empty seat is filled with the streamer's
            // account, marked offline with its mic off, and moved to the front. For example, [A,
            // empty, B, empty] becomes [streamer(offline), A, empty, B]. If no seat is empty, the
            // order stays as given.
            val offlineSeat = newSeats.lastOrNull { it.account == null }
            offlineSeat?.let {
                val streamer = this@FilmMicLayout.roomDetail!!.room.streamer
                offlineSeat.account = AccountItem(
                    id = streamer.accountId,
                    nickname = streamer.nickname,
                    icon = streamer.icon
                )
                offlineSeat.status = 2
                offlineSeat.isMemberOpenMic = false
                offlineSeat.offline = true
                newSeats.remove(offlineSeat)
                newSeats.add(0, offlineSeat)
            }
        } else {
            newSeats.remove(streamerSeat)
            newSeats.add(0, streamerSeat)
        }

        // zip stops at the shorter list, so seats beyond the seven views are ignored and views
        // beyond the seat count keep their previous data.
        seatViews.zip(newSeats)
            .forEach {
                it.first.refreshSeatInfo(it.second)
            }
        val selfSeat = seatViews.firstOrNull {
            it.isSelfLiving
        }
        // Posts the live seat of the local user, or null when no view reports isSelfLiving. The
        // callback gets the same result, with the mic state added when a seat is found.
        PartyAudienceController.selfSeatData.postValue(selfSeat?.seatInfo)
        if (selfSeat != null) {
            selfOnSeatCallback?.invoke(
                LiveRomPartySeatUIModel(false, selfSeat.isMicEnable(), null)
            )
        } else {
            selfOnSeatCallback?.invoke(null)
        }
    }

    /**
     * Sets roomId first so every seat view holds the new room before its seat data is refreshed.
     */
    fun updateLiveRoomParty(
        roomId: Int,
        liveRoomParty: LiveRoomParty
    ) {
        this.roomId = roomId
        setSeatData(liveRoomParty.seats)
    }
}
