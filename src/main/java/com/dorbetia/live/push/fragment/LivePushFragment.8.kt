/*
 * Runs the streamer's side of a live room: opening a room, editing the title and cover, mic links,
 * PK, gift records, location sharing and closing the room. Each click handler receives the
 * fragment as `viewModel`, calls its action and then reports the click to Sensors analytics.
 * Closing goes through three steps: `preEnsureCloseRoom` asks the view model about quitting,
 * `ensureCloseRoom` confirms with a dialog, and `performCloseRoom` ends the push and cancels any
 * call or match. `matchCallStatus`, `mLinkingStreamId` and the PK timer fields are state that the
 * mic, PK and close paths share. The offline tip dialog is built once and then reused.
 */
package com.dorbetia.live.push.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.LiveContext
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.design.dialog.LiveCenterDialog
import com.dorbetia.live.base.sa.SaLog
import com.dorbetia.live.base.utils.ClickHelper
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.showGone
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.utils.socket.SocketManager
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.fragment.IPushFragment
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.official.OfficialChannelManager
import com.dorbetia.live.push.LivePushHolder
import com.dorbetia.live.push.R
import com.dorbetia.live.push.base.PushHelper
import com.dorbetia.live.push.bean.rookiesupport.CommonDialogRes
import com.dorbetia.live.push.dialog.GiftRecordDialog
import com.dorbetia.live.push.dialog.StarHuntInviteDialog
import com.dorbetia.router.RouterHolder
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import kotlin.jvm.JvmStatic

/**
 * Streamer screen that serves as the push and login callback target for PushHelper as well as the
 * live context for the room.
 */
class LivePushFragment : LiveDetailFragment(), PushHelper.PushCallback, PushHelper.LoginCallback, LiveContext,
    IPushFragment {

    /**
     * Holds the shadow type codes for title, cover and category, plus the factory that puts the
     * room id and entry source into the arguments.
     */
    companion object {
        val SHADOW_TYPE_TITLE = 1
        val SHADOW_TYPE_COVER = 2
        val SHADOW_TYPE_CATEGORY = 5

        /**
         * Builds the fragment with its arguments stored under the keys "roomId" and "from", so the
         * values are kept when the system recreates the fragment.
         */
        @JvmStatic
        fun newInstance(roomId: Int, from: String): LivePushFragment {
            val fragment = LivePushFragment()
            fragment.arguments = Bundle().apply {
                putInt("roomId", roomId)
                putString("from", from)
            }
            return fragment
        }
    }

    /**
     * Host hook that `performCloseRoom` calls with the room id and `myId` to end the stream.
     */
    interface LivePushContainer {
        fun endLivePush(roomId: Int, myId: String)
    }

    //直播主控制器
    private var livePushContainer: LivePushContainer? = null
    private var closeByUser: Boolean = false // 是否是用户主动关闭
    private var title = ""

    /**
     * `performCloseRoom` uses these codes to choose how to tear down a call. The default of 0
     * matches neither code, so closing then cancels no call at all.
     */
    private val STATUS_MATCHED = 2
    private val STATUS_MATCHING = 1
    var matchCallStatus = 0

    /**
     * These are reset together by `bindCancelPkClick`, which disposes the PK timer and clears the
     * running flag.
     */
    private var isPkTimerRun = false
    /**
     * Latest random-match limit timestamp, written by `updateRandomMatchLimit` only while the PK
     * rank property is on.
     */
    private var limitTimestamp = 0L

    private var pkDisposable: Disposable? = null
    private var myId: String = ""
    /**
     * A non-blank value marks an active mic link stream. It gates the speaker toggle and is passed
     * as a boolean to `cancelCall`.
     */
    private var mLinkingStreamId = ""


    /**
     * bind open click
     */
    private fun bindOpenLiveClick(viewModel: LivePushFragment, view: View) {
        // When the push SDK is not initialised, a toast is shown and the failure is logged. The
        // click is still tracked before returning, so no room is created.
        if (!LivePushHolder.isInit()) {
            toast(R.string.live_push_entry_frequent)
            SaLog.d("click open_live", "push sdk uninit", tag = "LivePushFragment")
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        // Official channel info is requested before `createRoom` starts the room.
        OfficialChannelManager.getOfficialChannelInfo("open live")
        viewModel.createRoom()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * bind select cover click
     */
    private fun bindCoverSelectClick(viewModel: LivePushFragment, view: View) {
        viewModel.showCoverSelectPannel()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * bind cover preview click
     */
    private fun bindCoverPreviewClick(viewModel: LivePushFragment, view: View) {
        viewModel.showCoverSelectPannel()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * bind conversation click
     */
    private fun bindConversationClick(viewModel: LivePushFragment, view: View) {
        viewModel.openConversationAcvtity(false)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * bind tools collapse click
     */
    private fun bindToolsCollapseClick(viewModel: LivePushFragment, view: View) {
        viewModel.collapseTools()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * bind connect click
     */
    private fun bindConnectMicClick(viewModel: LivePushFragment, view: View) {
        viewModel.showConnectMicPanel()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * binding room title edit to request focus
     */
    private fun bindRoomTitleEditClick(viewModel: LivePushFragment, view: View) {
        // Focus is requested first so that the soft keyboard opens for the title field.
        viewModel.pushLayoutBinding.etRoomTitle.requestFocus()
        KeyboardUtils.showSoftInput(viewModel.pushLayoutBinding.etRoomTitle)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * bind close mic link click
     */
    private fun bindCloseMicLinkClick(viewModel: LivePushFragment, view: View) {
        viewModel.closeMicLink()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * bind clear focus click
     */
    private fun bindClearFocusClick(viewModel: LivePushFragment, view: View) {
        viewModel.clearEditFocus()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * bind set room audio click
     */
    private fun bindSpeakerClick(viewModel: LivePushFragment, view: View) {
        // The speaker only changes while a mic link stream exists. It is enabled when the audio
        // switch reads unchecked and disabled when it reads checked.
        if (viewModel.mLinkingStreamId.isNotBlank()) {
            LivePushHolder.enableSpeaker(!viewModel.roomPlayerAudioVice.isChecked())
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * bind set pk time click
     */
    private fun bindPkTimeClick(viewModel: LivePushFragment, view: View) {
        // The `isAdded` check keeps the same dialog instance from being added twice.
        // State-loss-tolerant showing lets it open even after the state has been saved.
        if (viewModel.pkTimeSetDialog.isAdded.not()) {
            viewModel.pkTimeSetDialog.showAllowingStateLoss(viewModel.fragmentManager, "pKTimeSetDialog")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * cancel pk
     */
    private fun bindCancelPkClick(viewModel: LivePushFragment, view: View) {
        // Cancels the pending PK and restores the begin-PK button in place of the cancel button.
        // It then stops the PK timer and clears its running flag.
        viewModel.callViewModel.cancelPk(false)
        viewModel.binding.llBeginPk.visibility = View.VISIBLE
        viewModel.binding.tvCancelPk.visibility = View.GONE
        viewModel.pkDisposable?.dispose()
        viewModel.isPkTimerRun = false
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * bind gift record click
     */
    private fun bindGiftRecordClick(viewModel: LivePushFragment, view: View) {
        // A new dialog is created on each click and scoped to the current room id.
        GiftRecordDialog().apply {
            setRoomId(viewModel.getRoomId())
            showAllowingStateLoss(viewModel.fragmentManager, "giftRecordDialog")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * bind star hunt invite click
     */
    private fun bindStarHuntClick(viewModel: LivePushFragment, view: View) {
        StarHuntInviteDialog.show(viewModel.childFragmentManager)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * bind location switch change
     */
    private fun bindLocationSwitchChanged(
        viewModel: LivePushFragment,
        view: CompoundButton,
        isChecked: Boolean
    ) {
        // Turning the switch on only starts a permission check. Turning it off stores false under
        // "location", stops location updates and reports that location sharing is closed.
        if (isChecked) {
            viewModel.checkLocationPermission()
        } else {
            SPUtils.getInstance().put("location", isChecked)
            viewModel.locationManager.removeUpdates(viewModel.locationListener)
            viewModel.reportLocation(close = true)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * The edit icon is hidden while the title field has focus and shown again when focus leaves.
     */
    private fun bindTitleFocusChanged(viewModel: LivePushFragment, view: View, hasFocus: Boolean) {
        showGone(viewModel.pushLayoutBinding.ivEditTitle, hasFocus.not())
    }

    /**
     * Cached offline dialog. It is built only when it is null and a context exists, so a `msg`
     * passed on a later call does not replace the text of the built dialog.
     */
    private var offlineDialog: DorbetiaDialog? = null
    fun showOfflineTipDialog(
        from: String,
        msg: String = getString(R.string.live_push_offline_tip),
        banNow: Boolean = false
    ) {
        if (offlineDialog == null) {
            context?.apply {
                offlineDialog = DorbetiaDialog.Builder(
                    this,
                    "",
                    msg,
                    null,
                    getString(R.string.live_base_ok),
                    getString(R.string.live_cancel),
                    onPositiveButtonClick = object : DorbetiaDialog.SingleButtonCallback {
                        // Both buttons clear the room, so dismissing the tip still leaves the
                        // room.
                        override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                            clearRoom()
                        }
                    },
                    onCancelButtonClick = object : DorbetiaDialog.SingleButtonCallback {
                        override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                            clearRoom()
                        }
                    }
                ).build()
            }
        }
        // Evaluates to false when the dialog is null, so nothing is shown if no context was
        // available to build it.
        if (offlineDialog?.isShowing == false) {
            offlineDialog?.setCanceledOnTouchOutside(false)
            offlineDialog?.show()
        }

        // A ban clears the room on the next message-loop pass without waiting for the user to
        // press a button.
        if (banNow) {
            post { clearRoom() }
        }

        // Logs the publish disconnect time next to the current time. A disconnect time of 0 or
        // below is logged as 0 instead of a formatted date.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val connectTime =
            if (LivePushHolder.publishDisconnectTime <= 0L) 0
            else TimeUtils.millis2String(LivePushHolder.publishDisconnectTime, simpleDateFormat)
        val current = TimeUtils.millis2String(System.currentTimeMillis(), simpleDateFormat)
        SaLog.d(
            "showOfflineTipDialog",
            "disconnectTime:$connectTime, currentTime:$current, banNow=$banNow",
            extr = "msg=$msg",
            tag = "LivePushFragment-$from"
        )
    }

    /**
     * clear edit focus
     */
    private fun clearEditFocus() {
        // Uses the window token of the currently focused view to hide the keyboard, then drops
        // focus. Nothing happens when no view has focus.
        activity?.apply {
            currentFocus?.let { f ->
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(f.windowToken, 0)
                f.clearFocus()
            }
        }
    }

    /**
     * close mic link
     */
    private fun closeMicLink() {
        activity?.apply {
            DorbetiaDialog.Builder(
                this,
                content = getString(R.string.is_confirm_end_mic),
                positiveButtonText = getString(R.string.live_base_ok),
                negativeButtonText = getString(R.string.live_base_cancel),
                onPositiveButtonClick = object : DorbetiaDialog.SingleButtonCallback {
                    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                        // Tells `cancelCall` whether a link stream is active, then resets the
                        // match status.
                        callViewModel.cancelCall(mLinkingStreamId.isNotBlank())
                        matchCallStatus = STATUS_NONE
                        // Any exception from reading the calling room or from logging is printed
                        // and logged. The call has already been cancelled by then.
                        try {
                            SaLog.d(
                                "CancelCallManual",
                                extr = "room_id=${roomDetail.callingRoom?.id}",
                                tag = "LivePushFragment"
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            SaLog.e("CancelCallManual", extr = e.message.toString(), tag = "LivePushFragment")
                        }
                    }
                }
            ).show()
        }
    }

    /**
     * Shows the push UI delegate and asks the view model whether quitting this room is allowed.
     */
    private fun preEnsureCloseRoom() {
        livePushUidelegate.show()
        livePushViewModel.askQuit(getRoomId())
    }

    /**
     * 关闭直播间前
     */
    private fun ensureCloseRoom(dialogRes: CommonDialogRes.CommonDialogBean?) {
        activity?.apply {
            // The dialog from `dialogRes` is used only when its text is non-empty. A missing title
            // or button label falls back to the rookie tip strings.
            if (dialogRes != null && dialogRes.text?.isNotEmpty() == true) {
                LiveCenterDialog.show(
                    supportFragmentManager,
                    title = dialogRes.title ?: getString(R.string.live_offline_rookie_tip_title),
                    msg = dialogRes.text!!,
                    closeText = dialogRes.cancel ?: getString(R.string.live_offline_rookie_tip_cancel),
                    openText = dialogRes.ok ?: getString(R.string.live_offline_rookie_tip_confirm),
                    openAction = {
                        it.dismissAllowingStateLoss()
                        performCloseRoom()
                        dialogRes.link?.run { RouterHolder.route(this) }
                    }
                )
                // Returning here keeps the default confirm dialog from also appearing.
                return
            }
            DorbetiaDialog.Builder(
                this,
                content = getString(R.string.confirm_down_push),
                positiveButtonText = getString(R.string.live_base_ok),
                negativeButtonText = getString(R.string.live_base_cancel),
                onPositiveButtonClick = object : DorbetiaDialog.SingleButtonCallback {
                    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                        // The room is closed only when ClickHelper accepts the click as valid.
                        if (ClickHelper.isValidClickV1()) {
                            performCloseRoom()

                        }
                    }
                }).show()
        }
    }

    fun performCloseRoom() {
        // Order of teardown: request location if permitted, notify the host to end the push, mark
        // the close as user-initiated, then reset the socket URL.
        reqLocationIfPermissionAllow()
        livePushContainer?.endLivePush(getRoomId(), myId)
        closeByUser = true
        // 清空开播地址，并重新获取 socket 地址
        SocketManager.setCreateRoomUrl(null)
        SocketManager.getWebSocketUrl()

        // A matched call is cancelled with `cancelCall(false)` and an in-progress match with
        // `cancelMatchCall`. Any other status needs no cancellation.
        hidePkStatusView()
        when (matchCallStatus) {
            STATUS_MATCHED -> {
                callViewModel.cancelCall(false)
            }
            STATUS_MATCHING -> {
                callViewModel.cancelMatchCall()
            }
        }
        SaLog.d("closeRoom", extr = "room_id=${getRoomId()}", tag = "LivePushFragment")
    }

    override fun updateRandomMatchLimit(timestamp: Long) {
        // When the PK rank property is off, nothing is stored, forwarded or cached.
        if (SysProperties.openPkRankProperty.get().not()) return

        limitTimestamp = timestamp
        // Forwards the limit to the live play dialog.
        livePlayDialogOperation { it.updateRandomMatchLimit(timestamp) }

        // 按房间缓存随机匹配的限制时间
        val cacheKey = "random_match_limit_${getRoomId()}"
        // For example, room 1024 stores the timestamp under the key "random_match_limit_1024".
        MMKVUtils.getInstance().put(cacheKey, timestamp)
    }
}
