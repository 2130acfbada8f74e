/*
 * A vertical layout that inflates six seat views and drives them as one group. Each callback or
 * roomId assigned here is stored and copied onto every seat view. setSeatData pairs the views with
 * seat data by position and refreshes them. It then finds the first view the current user is live
 * on and publishes its seatInfo to PartyAudienceManager.selfSeatData. It also reports that view's
 * camera, mic and texture through selfOnSeatCallback, or null when there is none. refresh and
 * onLoginSuccess forward the same call to all six views.
 */
package com.dorbetia.live.party.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.utils.L
import com.dorbetia.live.databinding.ViewSeatGroupBinding
import com.dorbetia.live.party.PartyAudienceManager
import com.dorbetia.live.party.bean.LiveRomPartySeatUIModel
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat

class SeatGroup @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "SeatGroup"
    }

    /**
     * Runs before the binding below is created, since init blocks and property initializers
     * execute in declaration order, so orientation and background are set before the seat layout
     * is inflated into this view.
     */
    init {
        orientation = VERTICAL
        setBackgroundColor(Color.parseColor("#FF3A3453"))
    }

    private val binding = ViewSeatGroupBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The order of this list decides which seat view pairs with which data entry in setSeatData.
     */
    private val seatViews = listOf(
        binding.seat0,
        binding.seat1,
        binding.seat2,
        binding.seat3,
        binding.seat4,
        binding.seat5
    )

    /**
     * Each setter here stores the value and copies it onto every seat view at assignment time, so
     * a new assignment replaces the previous value on all six seats.
     */
    var roomId: Int = 0
        set(value) {
            field = value
            seatViews.forEach { it.roomId = value }
        }

    var showRankingDialogCallback: ((roomId: Int, anchorId: Int, account: AccountItem) -> Unit)? = null
        set(value) {
            field = value
            seatViews.forEach { it.showRankDialog = value }
        }

    var onAudienceApply: ((seatNo: Int) -> Unit)? = null
        set(value) {
            field = value
            seatViews.forEach { it.onAudienceApply = value }
        }

    var showAudienceSeatOperationDialog: ((seat: LiveRoomPartySeat) -> Unit)? = null
        set(value) {
            field = value
            seatViews.forEach { it.showAudienceSeatOperationDialog = value }
        }

    var showPartyManagerDialog: (() -> Unit)? = null
        set(value) {
            field = value
            seatViews.forEach { it.showPartyManagerDialog = value }
        }

    var showUserCard: ((seatNo: Int, account: AccountItem?, anchorId: Int) -> Unit)? = null
        set(value) {
            field = value
            seatViews.forEach { it.showUserCard = value }
        }

    var showAnchorSeatOperationDialog:
            ((seatNo: Int, account: AccountItem, anchorId: Int) -> Unit)? = null
            set(value) {
                field = value
                seatViews.forEach { it.showAnchorSeatOperationDialog = value }
            }

    var showAdminSeatOperationDialog:
            ((seatNo: Int, account: AccountItem, anchorId: Int) -> Unit)? = null
            set(value) {
                field = value
                seatViews.forEach { it.showAdminSeatOperationDialog = value }
            }

    var onClickDisconnectCallback: ((seatNo: Int, account: AccountItem, anchorId: Int) -> Unit)? = null
            set(value) {
                field = value
                seatViews.forEach { it.onClickDisconnectCallback = value }
            }

    var onApplyClickCancelCallback: ((seatNo: Int, account: AccountItem?, anchorId: Int) -> Unit)? = null
            set(value) {
                field = value
                seatViews.forEach { it.onApplyClickCancelCallback = value }
            }

    var onInviteClickCancelCallback: ((seatNo: Int, account: AccountItem?, anchorId: Int) -> Unit)? = null
            set(value) {
                field = value
                seatViews.forEach { it.onInviteClickCancelCallback = value }
            }

    var onApplyRefuseCallback: ((seatNo: Int, account: AccountItem?, anchorId: Int) -> Unit)? = null
            set(value) {
                field = value
                seatViews.forEach { it.onApplyRefuseCallback = value }
            }

    var onApplyAcceptCallback: ((seatNo: Int, account: AccountItem?, anchorId: Int) -> Unit)? = null
            set(value) {
                field = value
                seatViews.forEach { it.onApplyAcceptCallback = value }
            }

    /**
     * Unlike the other callbacks, this one is not passed to the seat views; only setSeatData
     * invokes it, after every update.
     */
    var selfOnSeatCallback: ((data: LiveRomPartySeatUIModel?) -> Unit)? = null

    fun refresh() {
        seatViews.forEach { it.refresh() }
    }

    /**
     * Pairs views and data by position, so with fewer than six entries the trailing views keep
     * their previous state, and extra entries are ignored. The sort is stable, keying status 2 as
     * 1 and every other status as -1, so statuses [2, 0, 2, 1] refresh in index order 1, 3, 0, 2.
     */
    fun setSeatData(seatData: List<LiveRoomPartySeat>) {
        // status 为 2 的座位排在最后刷新
        seatViews.zip(seatData)
            .sortedBy { if (it.second.status == 2) 1 else -1 }
            .forEach { it.first.refreshSeatInfo(it.second) }

        // Checks all six views, not only the refreshed ones; if several report isSelfLiving, the
        // first in list order wins.
        val onSeatViews = seatViews.firstOrNull { it.isSelfLiving() }
        // Posts null when no seat is self-living, so the shared value is cleared rather than left
        // stale.
        PartyAudienceManager.selfSeatData.postValue(onSeatViews?.seatInfo)
        L.debug(TAG, "self living seatNo=${onSeatViews?.seatNo} isCameraEnable=${onSeatViews?.isCameraEnable()} isMicEnable=${onSeatViews?.isMicEnable()}")
        // The callback receives the camera state, mic state and texture view of the user's own
        // seat, or null when the user holds no seat.
        if (onSeatViews != null) {
            selfOnSeatCallback?.invoke(
                LiveRomPartySeatUIModel(
                    onSeatViews.isCameraEnable(),
                    onSeatViews.isMicEnable(),
                    onSeatViews.textureView,
                )
            )
        } else {
            selfOnSeatCallback?.invoke(null)
        }

    }

    /**
     * Matches on each view's own seatNo rather than its list index; negative numbers return null
     * without scanning.
     */
    fun findSeatView(seatNo: Int): SeatView? {
        if (seatNo < 0) return null
        return seatViews.firstOrNull { it.seatNo == seatNo }
    }

    /**
     * Forwards login success to all six seat views.
     */
    fun onLoginSuccess() {
        seatViews.forEach { it.onLoginSuccess() }
    }
}
