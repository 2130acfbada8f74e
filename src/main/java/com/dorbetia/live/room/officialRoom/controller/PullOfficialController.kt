/*
 * Extends `OfficialController` to decide whether this room is the official channel's living show.
 * While it is, the room's status drives a countdown tips dialog, followed by a recommend dialog.
 * Show-list updates flow through `updateShowListInfo`, then `updateOfficialRoom`, then
 * `becomeOfficialRoom` or `cancelOfficialRoom`. Status changes from `OfficialChannelManager` are
 * handled in `observe`, which can move the viewer to the next room through `LiveBridge`. A
 * non-null `countDownTipsDialog` is the only "countdown started" flag. Cancelling that dialog
 * moves the remaining time to `OfficialTimer` under key 16, whose finish also opens the recommend
 * dialog.
 */
package com.dorbetia.live.room.officialRoom.controller

import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.library.log.L
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.fragment.LiveDetailPullFragment
import com.dorbetia.live.fragment.room.fragment
import com.dorbetia.live.room.officialRoom.OfficialChannelManager
import com.dorbetia.live.room.officialRoom.OfficialTimer
import com.dorbetia.live.room.officialRoom.bean.OfficialShowListInfo
import com.dorbetia.live.room.officialRoom.ui.CountDownTipsDialog
import com.dorbetia.live.room.officialRoom.ui.OfficialRecommendDialog

class PullOfficialController(
    fragment: LiveDetailPullFragment,
    callback: OfficialController.Callback
) : OfficialController(fragment, callback) {
    companion object {
        private const val TAG = "PullOfficialController"
    }

    /**
     * Set only on the first show-list update. Finish events act only if the room was official when
     * the viewer entered.
     */
    private var isOfficialRoomOnEnter = false

    private var recommendDialog: OfficialRecommendDialog? = null
    private var countDownTipsDialog: CountDownTipsDialog? = null

    override fun observe() {
        super.observe()
        OfficialChannelManager.officialRoomStatusLiveData.observe(
            fragment.viewLifecycleOwner,
            DefaultObserver {
                if (!isOfficialRoom) return@DefaultObserver
                if ((it.roomFinish || it.allFinish) && isOfficialRoomOnEnter) {
                    // A room finish with a non-zero `nextRoomId` takes precedence over
                    // `allFinish`. Without a next room, only `allFinish` opens the recommend
                    // dialog.
                    if (it.roomFinish && it.nextRoomId != 0) {
                        // Stops the background timer so its `onFinish` cannot open the recommend
                        // dialog during the move to the next room.
                        OfficialTimer.stopCountDown(16)
                        // This dialog is not stored in `countDownTipsDialog`, so
                        // `stopCountDownForRoomStatus` does not dismiss it.
                        val dialog: CountDownTipsDialog = CountDownTipsDialog.newInstance(1)
                        dialog.isCancelable = false
                        dialog.setOnFinishListener {
                            dialog.dismissAllowingStateLoss()
                            LiveBridge.toLiveRoom(
                                it.nextRoomId,
                                from = "OfficialShow",
                                joinRoomSource = roomArgs.joinRoomSource
                            )
                        }
                        dialog.showAllowingStateLoss(
                            childFragmentManager,
                            "CountDownTipsDialog"
                        )
                    } else if (it.allFinish) {
                        showRecommendDialog()
                    }
                }
            })
    }

    /**
     * Both dialogs and the timer are torn down before the base class releases the view.
     */
    override fun onDestroyView() {
        recommendDialog?.dismissAllowingStateLoss()
        recommendDialog = null
        stopCountDownForRoomStatus()
        super.onDestroyView()
    }

    fun updateOfficialRoom(isFirst: Boolean, livingRoomId: Int) {
        L.d(TAG) { "updateOfficialRoom, livingRoomId: $livingRoomId, roomId: $roomId" }
        // Compares against `roomDetail.room.id`. A `livingRoomId` of -1 (no living show) never
        // matches, so the room is cancelled.
        if (livingRoomId == roomDetail.room.id) {
            becomeOfficialRoom()
        } else {
            cancelOfficialRoom()
        }
        // Only the first call records whether the room is official, so later changes do not alter
        // the finish handling.
        if (isFirst) {
            isOfficialRoomOnEnter = isOfficialRoom
        }
    }

    fun updatePlayStreamView() {
        // Status 1 stops the countdown, while 2 and 3 start it. Any other value leaves the current
        // state alone.
        when (roomDetail.room.status) {
            1 -> {
                stopCountDownForRoomStatus()
            }
            2 -> {
                startCountDownForRoomStatus()
            }
            3 -> {
                startCountDownForRoomStatus()
            }
        }
    }

    override fun updateShowListInfo(info: OfficialShowListInfo?) {
        super.updateShowListInfo(info)
        val livingRoom = info?.livingShow
        val livingRoomId = livingRoom?.roomId ?: -1
        L.d(TAG) {
            "updateShowListInfo: isOfficialRoom: ${isOfficialRoom}, livingRoom: $livingRoom, livingRoomId=$livingRoomId"
        }
        // While `roomDetail.room.id` is 0, the official state is not touched.
        if (roomDetail.room.id != 0) {
            updateOfficialRoom(fragment.isFirst, livingRoomId)
        }
    }

    override fun becomeOfficialRoom() {
        super.becomeOfficialRoom()
        // Checks `isOfficialRoom` again after the base call before choosing by status.
        if (isOfficialRoom) {
            if (roomDetail.room.status == 3 || roomDetail.room.status == 2) {
                startCountDownForRoomStatus()
            } else {
                stopCountDownForRoomStatus()
            }
        }
    }

    override fun cancelOfficialRoom() {
        // Only when a countdown dialog is up: if the living show is in another room, the countdown
        // stops and the viewer moves there. This runs before `super`, so it sees the state from
        // before cancelling.
        if (isOfficialRoom && countDownTipsDialog != null) {
            val officialShowListInfo = OfficialChannelManager.showListInfoLiveData.value
            val livingRoom = officialShowListInfo?.livingShow
            if (livingRoom != null && livingRoom.roomId != roomId) {
                stopCountDownForRoomStatus()
                LiveBridge.toLiveRoom(
                    livingRoom.roomId,
                    from = "onCancelOfficialRoom",
                    joinRoomSource = roomArgs.joinRoomSource
                )
            }
        }
        super.cancelOfficialRoom()
    }

    private fun startCountDownForRoomStatus() {
        // The dialog reference is the flag, so repeated status updates never stack countdown
        // dialogs.
        val isStartCountDown = countDownTipsDialog != null
        L.d(TAG) {
            "startCountDownForRoomStatus, isOfficialRoom=${isOfficialRoom}, isStartCountDown=$isStartCountDown"
        }
        if (isStartCountDown) return
        val currentShow = roomDetail.officialShow
        // Milliseconds until `offlineTime`, which is given in seconds. For example, `offlineTime`
        // 1000 with `curTsTime` 940000 gives 1000 × 1000 − 940000 = 60000 ms. A missing show or an
        // `offlineTime` of 0 gives 0. A past `offlineTime` gives a negative value.
        val countdownTime =
            if (currentShow == null || currentShow.offlineTime == 0) 0L else currentShow.offlineTime * 1000L - fragment.curTsTime
        OfficialTimer.stopCountDown(16)
        if (isOfficialRoom && !isStartCountDown) {
            val dialog: CountDownTipsDialog =
                CountDownTipsDialog.newInstance(0, countdownTime)
            dialog.setOnFinishListener {
                dialog.dismissAllowingStateLoss()
                showRecommendDialog()
            }
            // The remaining time passes to `OfficialTimer`, so the countdown continues without the
            // dialog. `countDownTipsDialog` stays set, so the countdown is not reopened.
            dialog.onCancelListener = { leftTime: Long ->
                OfficialTimer.startCountDown(
                    16,
                    leftTime,
                    officialTimerListener
                )
            }
            dialog.showAllowingStateLoss(childFragmentManager, "CountDownTipsDialog")
            countDownTipsDialog = dialog
        }
    }

    private fun stopCountDownForRoomStatus() {
        L.d(TAG) {
            "stopCountDownForRoomStatus, isStartCountDown=${countDownTipsDialog != null}"
        }
        countDownTipsDialog?.dismissAllowingStateLoss()
        // Clearing the listener stops this dialog from restarting the timer. The timer itself is
        // stopped last.
        countDownTipsDialog?.onCancelListener = null
        countDownTipsDialog = null
        OfficialTimer.stopCountDown(16)
    }

    private val officialTimerListener: OfficialTimer.Listener = object : OfficialTimer.Listener {
        // Ticks are ignored, and only key 16's finish matters.
        override fun onTick(key: Int, millisUntilFinished: Long) {
        }

        override fun onFinish(key: Int) {
            if (key == 16) {
                showRecommendDialog()
            }
        }
    }

    private fun showRecommendDialog() {
        // Dismisses any earlier recommend dialog so that at most one is showing and tracked.
        recommendDialog?.dismissAllowingStateLoss()
        val dialog = OfficialRecommendDialog.newInstance(false, roomId)
        dialog.showAllowingStateLoss(childFragmentManager, "OfficialRecommendDialog")
        recommendDialog = dialog
    }
}
