/*
 * Handles the broadcaster side of a live room on top of LiveDetailFragment, reacting to EventBus
 * events and to official show schedule updates. Its subscribers deal with token expiry by logging
 * out and showing a relogin dialog. They also route PK requests to the mic-link panel or the PK
 * time dialog, and update the definition, invite-code and call UI. onOfficialRoomInfoUpdate picks
 * this room's current slot from the schedule and then ends the official room, starts an end
 * countdown or starts a start countdown through OfficialTimer with timeListener.
 * curRoomEndTimestamp and beginLivingTimestamp carry state between updates, so the next update can
 * detect a passed end time or a back-to-back slot.
 */
package com.dorbetia.live.push.fragment

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.library.zplog.ZPLog
import com.dorbetia.live.LiveContext
import com.dorbetia.live.base.bean.room.Streamer
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.base.event.RefreshTokenEvent
import com.dorbetia.live.base.event.StartPkEvent
import com.dorbetia.live.base.utils.L
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.call.CallTargetItem
import com.dorbetia.live.event.definition.DefinitionChangeEvent
import com.dorbetia.live.fragment.IPushFragment
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.official.OfficialTimer
import com.dorbetia.live.official.bean.OfficialShowItem
import com.dorbetia.live.official.bean.OfficialShowListInfo
import com.dorbetia.live.push.R
import com.dorbetia.live.push.base.PushHelper
import com.dorbetia.live.push.dialog.CreateRoomGuidePopupWin
import com.dorbetia.live.push.dialog.SearchCallableDialog
import com.dorbetia.live.push.event.BindStarInfoSuccessEvent
import com.dorbetia.live.push.event.CallStreamEvent
import com.dorbetia.live.push.event.OpenS2sCallableEvent
import com.dorbetia.live.push.event.OpenSearchCallableEvent
import com.dorbetia.live.utils.definition.DefinitionUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class LivePushFragment : LiveDetailFragment(), PushHelper.PushCallback, PushHelper.LoginCallback, LiveContext,
    IPushFragment{
    /**
     * String form of roomId, recomputed at the start of each onOfficialRoomInfoUpdate; it is empty
     * when roomId is 0.
     */
    private var mRoomID = ""
    /**
     * Read only in onCallStreamEvent, where a blank value lets an incoming call switch the mic
     * status to MIC_INVITING.
     */
    private var mLinkingStreamId = ""
    private var offlineDialog: DorbetiaDialog? = null
    private var locationServerDialog: DorbetiaDialog? = null
    private var invitingStreamer: Streamer? = null
    private var MIC_INVITING = 0

    /**
     * The dialog is built on first use and reused afterwards; if context is null on that first
     * call, nothing is built or shown.
     */
    private fun showLocationServerDialog() {
        if (locationServerDialog == null) {
            context?.let {
                val title = ""
                val message = getString(R.string.live_push_tip_location_server)
                val leftText = getString(R.string.live_cancel)
                val rightText = getString(R.string.live_push_open_location_server)
                locationServerDialog = DorbetiaDialog.Builder(
                    it,
                    title,
                    message,
                    rightTextId = rightText,
                    leftClick = LocationServerDialogCallback(),
                    leftTextId = leftText,
                    rightClick = object : DorbetiaDialog.SingleButtonCallback {
                        override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                            val intent = Intent()
                            intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                            // Opens the system location settings; the result comes back through
                            // onActivityResult with this request code.
                            startActivityForResult(intent, 1315)
                        }
                    }
                ).build()
            }
        }
        // The isShowing check keeps repeated calls from showing the same dialog twice; touches
        // outside it do not dismiss it, so the user must pick a button.
        locationServerDialog?.let {
            if (!it.isShowing) {
                it.setCanceledOnTouchOutside(false)
                it.show()
            }
        }
    }

    private fun showCategoryPopup(roomCategory: Int) {
        val win = activity?.window ?: return
        CreateRoomGuidePopupWin(roomCategory, pushLayoutBinding).show(this)
    }
    var checkLoginDialog: DorbetiaDialog? = null
    /**
     * EventBus allows cancelEventDelivery only inside a POSTING-mode subscriber, and priority 2
     * makes this handler run before lower-priority subscribers, which then never receive the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false, priority = 2)
    fun onRefreshTokenEvent(event: RefreshTokenEvent) {
        L.info(TAG, "onRefreshTokenEvent: url=${event.url}")
        event.resume = true
        AccountManager.logout()
        EventBus.getDefault().cancelEventDelivery(event)
        // POSTING runs on the sender's thread, which may be a background thread, so the dialog
        // work is moved to the UI thread.
        runOnUiThread {
            context?.let {
                // Built once and kept, so later token events reuse the first context and
                // callbacks.
                if (checkLoginDialog == null) {
                    checkLoginDialog = DorbetiaDialog.Builder(
                        context = it,
                        title = getString(R.string.live_push_login_timeout),
                        message = getString(R.string.live_push_login_again),
                        leftTextId = getString(R.string.live_cancel),
                        rightTextId = getString(R.string.live_base_ok),
                        rightClick = RefreshTokenLoginCallback(it, this),
                        leftClick = RefreshTokenCancelCallback(it, this)
                    )
                        .build()
                }
                checkLoginDialog?.let {
                    if (!it.isShowing) {
                        checkLoginDialog!!.setCanceledOnTouchOutside(false)
                        checkLoginDialog!!.show()
                    }
                }
            }
        }
    }

    /**
     * 显示 Pk 设置界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onShowPkSettingEvent(event: StartPkEvent) {
        // Ignored while roomId is 0. Single-call rooms open the connect-mic panel, double-call
        // rooms open the PK time dialog, and other rooms do nothing.
        if (roomId == 0) return
        if (roomDetail.isSingleCall) {
            showConnectMicPanel()
        } else if (roomDetail.isDoubleCall){
            // The isAdded check stops the same dialog instance from being added twice;
            // showAllowingStateLoss still shows it if the fragment state was already saved.
            if (!pkTimeSetDialog.isAdded) {
                pkTimeSetDialog.showAllowingStateLoss(fragmentManager, "pKTimeSetDialog")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDefinitionChangeEvent(event: DefinitionChangeEvent) {
        // The label and the push settings both take the same level, so they stay in step.
        pushLayoutBinding.tvDefinition.text = DefinitionUtils.getLevelText(event.level)
        livePushViewModel.modifyPushSettings(event.level)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindStarInfoSuccessEvent(event: BindStarInfoSuccessEvent) {
        pushLayoutBinding.llWriteInviteCode.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openSearchCallableDialog(event: OpenSearchCallableEvent) {
        // A new dialog is made for each event, and avatar clicks in it go to
        // onS2sAvatarClickListener.
        val dialog = SearchCallableDialog()
        dialog.setOnAvatarClickListener(onS2sAvatarClickListener)
        dialog.showAllowingStateLoss(childFragmentManager, "SearchCallableDialog")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openS2sCallableDialog(event: OpenS2sCallableEvent) {
        showS2sCallListDialog(false)
    }

    private val onS2sAvatarClickListener = { target: CallTargetItem ->
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallStreamEvent(event: CallStreamEvent) {
        val streamer = event.streamer
        L.info(TAG, "主播发起连麦邀请")
        // Switches to the double-video and inviting layouts before filling in the other streamer's
        // name and avatar.
        showDoubleVideo("onCallStreamEvent")
        showMicLinkInvitingLayout()
        setAnotherNameAndAvatar(streamer.nickname, streamer.icon)
        if (mLinkingStreamId.isBlank()) {
            updateMicStatusView(MIC_INVITING)
        }
        // Calls the base-class version explicitly, then applies the streamer's own isFollowed
        // flag.
        super.updateFollowStatusAnother(streamer)
        invitingStreamer = streamer
        invitingStreamer?.let {
            updateFollowStatus(streamer.isFollowed)
        }
    }

    /**
     * Moved just past the previous slot's end when a consecutive slot of this room begins, so the
     * "again" tip shows once per slot.
     */
    private var beginLivingTimestamp: Long = 0;
    /**
     * End time of the slot currently live, or 0 when none is live; a later update compares it with
     * the clock to detect that the show has ended.
     */
    var curRoomEndTimestamp: Long = 0L
    override fun onOfficialRoomInfoUpdate(info: OfficialShowListInfo?) {
        super.onOfficialRoomInfoUpdate(info)

        mRoomID = if (roomId == 0) "" else roomId.toString()
        L.info(TAG, "onOfficialRoomInfoUpdate, mRoomId: $mRoomID")
        if (mRoomID.isNotEmpty() && info != null) {
            // An empty schedule ends the official room at once.
            if (info.items.isEmpty()) {
                L.info(TAG, "onOfficialRoomInfoUpdate, info.items is empty")
                finishOfficialRoom()
                return
            }
            try {
                val curTimestamp = TimestampUtils.getTimestamp()
                val curRoomID = Integer.parseInt(mRoomID)
                var item: OfficialShowItem? = null
                var isClosed = false
                var isPerformanceEnd = false
                var lastItem: OfficialShowItem? = null
                // Walks the items in order, with lastItem holding the previous item of any room.
                // Ended slots of this room are remembered and skipped, and the first slot of this
                // room that has not ended is chosen. Example: this room has slots 10:00-11:00 and
                // 11:00-12:00 and it is 11:30. The first slot is ended, so it is kept and the walk
                // goes on. The second slot follows one from the same room whose end is after
                // beginLivingTimestamp, so the "again" tip shows and the second slot is chosen.
                for (i in info.items.indices) {
                    val next = info.items[i]
                    if (next.roomId == curRoomID) {
                        // isPerformanceEnd holds the previous matching item's isLiveNotStart flag,
                        // so the walk stops at the second matching not-started item in a row.
                        if (next.isLiveNotStart && isPerformanceEnd) {
                            break
                        }
                        isPerformanceEnd = next.isLiveNotStart

                        // A stored end time that has passed marks the room closed, clears the time
                        // and shows the end tip.
                        if (curRoomEndTimestamp != 0L && TimestampUtils.getTimestamp() >= curRoomEndTimestamp) {
                            isClosed = true
                            curRoomEndTimestamp = 0L
                            showPerformanceEndTips()
                            item = next
                            break
                        }

                        if (curTimestamp >= next.endMillis()) {
                            lastItem = next
                            item = next
                            continue
                        }

                        if (lastItem != null && lastItem.roomId == curRoomID && beginLivingTimestamp < lastItem.endMillis()) {
                            beginLivingTimestamp = lastItem.endMillis() + 1
                            showPerformanceAgainTips()
                        }
                        item = next
                        break
                    }
                    // Set for items of other rooms too, which is why the roomId check above is
                    // needed.
                    lastItem = next
                }
                // 演出结束
                if (item == null) {
                    finishOfficialRoom()
                    return
                }
                // item can still be an already-ended slot when no later slot of this room exists.
                if (curTimestamp >= item.endMillis() || isClosed) {
                    finishOfficialRoom()
                    return
                }
                OfficialTimer.stopCountDown(22)
                // 演出中
               if (curTimestamp >= item.startMillis()) {
                   becomeOfficialRoom()
                   officialShowLayout?.showLabel?.showLabel(true)
                   officialShowLayout?.showLabel?.setNoticeBackground(false)
                   // Rounds to the nearest whole second: 125,400 ms becomes 125,000 and 125,600
                   // becomes 126,000.
                   var millis = (item.endMillis() - curTimestamp + 500) / 1000 * 1000
                   curRoomEndTimestamp = item.endMillis()
                   L.info(
                       TAG,
                       "onOfficialRoomInfoUpdate, end: ${item.endMillis()}, count down: $millis for end"
                   )
                   val desc = getString(R.string.live_push_end_count_down_tips, getTimeString(millis / 1000))
                   officialShowLayout?.showLabel?.setNoticeDesc(desc)
                   // Both 18 and 19 are stopped before 19 is started, so only one of these
                   // countdowns runs.
                   OfficialTimer.stopCountDown(18)
                   OfficialTimer.stopCountDown(19)
                   OfficialTimer.startCountDown(19, millis, timeListener)
                } else {
                   curRoomEndTimestamp = 0L
                   val millis = item.startMillis() - curTimestamp
                   // Within 30 minutes of the start, the label shows a start countdown, and it
                   // uses notice background true in the last 10 seconds.
                   if (millis < 30 * 60 * 1000) {
                       L.info(
                           TAG,
                           "onOfficialRoomInfoUpdate, start: ${item.startMillis()}, count down: $millis for start"
                       )
                       becomeOfficialRoom()
                       officialShowLayout?.showLabel?.showLabel(true)
                       if (millis < 10 * 1000) {
                           officialShowLayout?.showLabel?.setNoticeBackground(true)
                       } else {
                           officialShowLayout?.showLabel?.setNoticeBackground(false)
                       }
                       OfficialTimer.stopCountDown(19)
                       OfficialTimer.stopCountDown(18)
                       var date = (millis + 500) / 1000 * 1000
                       val desc = getString(R.string.live_push_start_count_down_tips, getTimeString(date / 1000))
                       officialShowLayout?.showLabel?.setNoticeDesc(desc)
                       OfficialTimer.startCountDown(
                           18,
                           date,
                           timeListener
                       )
                   } else {
                       // Further out, countdown 22 runs until 30 minutes before the start. For
                       // example, 45 minutes away gives 900,000 ms; negative results are clamped
                       // to 0.
                       var date = (millis + 500) / 1000 * 1000 - 30 * 60 * 1000
                       if (date < 0) {
                           date = 0
                       }
                       OfficialTimer.startCountDown(
                           22,
                           date,
                           timeListener
                       )
                   }
               }
            } catch (e: Exception) {
                e.printStackTrace()
                ZPLog.e("live_push", TAG, "onOfficialRoomInfoUpdate, error: ${e.message}")
            }
            // Returns so that the code below runs only when the room id is empty or info is null.
            return
        }
        L.info(TAG, "onOfficialRoomInfoUpdate, mRoomId is empty or info is null")
        // If a slot was live, the end tip shows once and the stored end time is cleared before the
        // room is finished.
        if (mRoomID.isNotEmpty() && curRoomEndTimestamp != 0L) {
            curRoomEndTimestamp = 0L
            showPerformanceEndTips()
        }
        finishOfficialRoom()
    }
}
