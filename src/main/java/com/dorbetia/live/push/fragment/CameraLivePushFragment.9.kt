/*
 * Runs the camera live-push screen's link and call dialogs and reacts to event-bus events while
 * streaming. The play dialog is kept in a field so only one is shown at a time, and its listener
 * updates streamerCalledType and the random-match limit time. That limit time lives both in a
 * field and in MMKV under a key built from roomId, and the two are set or cleared together.
 * Main-thread subscribers open the search or S2S call dialogs, apply definition changes and hide
 * the invite-code row. Entering party mode clears any pending call-accept dialogs.
 */
package com.dorbetia.live.push.fragment

import android.content.Context
import android.view.View
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.bean.propertymap.FaceBeautifyItem
import com.dorbetia.live.event.definition.DefinitionChangeEvent
import com.dorbetia.live.fragment.ICameraLivePushFragment
import com.dorbetia.live.push.bean.PkRankInfo
import com.dorbetia.live.push.chatroom.ChatRoomSettingDialog
import com.dorbetia.live.push.dialog.PkBeautySelectDialog
import com.dorbetia.live.push.dialog.SearchCallableDialog
import com.dorbetia.live.push.event.BindStarInfoSuccessEvent
import com.dorbetia.live.push.event.OpenS2sCallableEvent
import com.dorbetia.live.push.event.OpenSearchCallableEvent
import com.dorbetia.live.push.link.LivePlayDialog
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.widget.dialog.call.CallAcceptDialog
import com.dorbetia.network.api.LiveCallModeEnum
import com.blankj.utilcode.util.AppUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CameraLivePushFragment : AbsLivePushFragment(), ICameraLivePushFragment {

    /**
     * Holds the call-accept dialogs; dismissCallAcceptDialog empties it through clear().
     */
    private val dialogListUseCase = DialogListUseCase<CallAcceptDialog, Int>()

    private var pkRankInfo: PkRankInfo? = null
    private var livePlayDialog: LivePlayDialog? = null
    /**
     * Passed into LivePlayDialog.create; it is refreshed from getStreamerCalledType() before the
     * S2S list opens, or set to 5 when party mode starts.
     */
    private var streamerCalledType = 0
    protected var pkBeautifyDialog: PkBeautySelectDialog? = null

    private var isRookieSupport = false
    /**
     * Zero means no limit is set; any other value matches the MMKV entry
     * "random_match_limit_<roomId>".
     */
    private var limitTimestamp = 0L

    private fun showLivePlayDialog() {
        // Returns only while the stored dialog is still added; once it is dismissed isAdded is
        // false, so a new dialog is built.
        if (livePlayDialog != null && livePlayDialog?.isAdded == true) return
        LivePlayDialog.create(roomId, streamerCalledType, isRookieSupport).apply {
            setListener(object : LivePlayDialog.Listener {
                override fun onClickAnchorCall(lcme: LiveCallModeEnum) {
                    // The type is refreshed before the S2S list opens, and the play dialog is
                    // closed afterwards.
                    streamerCalledType = getStreamerCalledType()
                    showS2sCallListDialog(callModeEnum = lcme, showCloseLink = false)
                    dismissAllowingStateLoss()
                }

                override fun onRandomLinkStart() {
                    matchingStart()
                }

                override fun onRookieLinkStart() {
                    matchingRookieStart()
                }

                override fun updateLimitTime(timestamp: Long) {
                    // A zero timestamp clears both the field and the stored key; any other value
                    // overwrites both, e.g. 5000 for roomId 12 is saved under
                    // "random_match_limit_12".
                    if (timestamp == 0L) {
                        removeLimitTimestamp()
                    } else {
                        limitTimestamp = timestamp
                        MMKVUtils.getInstance().put("random_match_limit_$roomId", timestamp)
                    }
                }

                override fun onPartyModeStart() {
                    // party mode
                    streamerCalledType = 5
                    dismissAllowingStateLoss()
                }
            })

        }.apply {
            // Runs after the listener is set: it passes in the current limit and any cached rank
            // info, shows the dialog and stores it for the guard above.
            updateLimitTimestamp(limitTimestamp)
            pkRankInfo?.let { updatePkRankInfo(it) }
            showAllowingStateLoss(childFragmentManager, "LivePlayDialog")
            livePlayDialog = this
        }
    }

    private fun showChatRoomSettingDialog() {
        val roomLevel = roomDetail.room.streamer.streamerLevel.level
        ChatRoomSettingDialog.newInstance(roomLevel, roomId).showAllowingStateLoss(childFragmentManager, "chatroom_setting")
    }

    /**
     * 点击连接锚
     */
    override fun showAnchorLinkDialog() {
        // A null call mode does nothing; otherwise the type is refreshed and the S2S list opens
        // with its close-link option hidden.
        RoomStatusAny.of(roomId).roomStatusCompact.liveCallState.modeEnum?.let { lcme ->
            streamerCalledType = getStreamerCalledType()
            showS2sCallListDialog(callModeEnum = lcme, showCloseLink = false)
        }
    }

    private fun removeLimitTimestamp() {
        limitTimestamp = 0L
        MMKVUtils.getInstance().removeKey("random_match_limit_$roomId")
    }

    override fun onUpdatePartyState(isPartying: Boolean) {
        super.onUpdatePartyState(isPartying)
        // Only the switch into party mode closes the call-accept dialogs; leaving it adds nothing
        // beyond the parent's handling.
        if (isPartying) {
            // 语聊房开启，关闭视频匹配邀请弹窗
            dismissCallAcceptDialog()
        }
    }

    override fun showPkBeautifyDialog(beautifyList: List<FaceBeautifyItem>, duration: Long) {
        // A dialog that is already showing is kept; otherwise the old one is dismissed and the new
        // one is stored before show, so the next call sees it.
        if (pkBeautifyDialog?.showing() == true) return
        pkBeautifyDialog?.dismiss()
        PkBeautySelectDialog.newInstance(roomId).also {
            it.setSelectBeautifyListener { id -> pkBeautify(id) }
        }.also { pkBeautifyDialog = it; it.show(childFragmentManager, beautifyList, duration) }
    }

    private fun dismissCallAcceptDialog() {
        // Any error from clear is logged and swallowed, so the party-state update still finishes.
        try {
            L.d(TAG) { "dismissCallAcceptDialog, callAcceptDialogList.size=${dialogListUseCase.size()}" }
            dialogListUseCase.clear()
        } catch (e: Throwable) {
            e.printStackTrace()
            L.e("live_push", TAG) { e.message ?: "" }
        }
    }

    override fun onNetworkDisconnect() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDefinitionChangeEvent(event: DefinitionChangeEvent) {
        // The view model's push settings change first, then the setting controller handles the
        // same event.
        livePushViewModel.modifyPushSettings(event.level)
        pushSettingController.onDefinitionChangeEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindStarInfoSuccessEvent(event: BindStarInfoSuccessEvent) {
        pushLayoutBinding.llWriteInviteCode.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openSearchCallableDialog(event: OpenSearchCallableEvent) {
        // Each event builds a new dialog, with no single-instance guard like the one used for the
        // play dialog.
        val searchCallableDialog = SearchCallableDialog()
        searchCallableDialog.setOnAvatarClickListener(onS2sAvatarClickListener)
        searchCallableDialog.setCallModeEnum(event.callModeEnum, event.showCloseLink)
        searchCallableDialog.roomId = roomId
        searchCallableDialog.showAllowingStateLoss(childFragmentManager, "SearchCallableDialog")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openS2sCallableDialog(event: OpenS2sCallableEvent) {
        // Passes false as the first argument, with the event's call mode and close-link flag.
        showS2sCallListDialog(false, event.callModeEnum, event.showCloseLink)
    }

    override fun debugCode() {
        super.debugCode()
        // The push-debug button is shown and wired only when DevConstants.DEBUG is true.
        if (DevConstants.DEBUG) {
            binding.btnPushDebug.visibility = View.VISIBLE
            binding.btnPushDebug.setOnClickListener {
                pushDebugger.debugCode()
            }
        }
    }

    companion object {
        private fun gotoDebugActivity(context: Context?) {
            // Does nothing unless the app version name contains "SNAPSHOT"; a null context also
            // skips the call, and the context itself is never passed on.
            if (!AppUtils.getAppVersionName().contains("SNAPSHOT")) {
                return
            }
            context?.let {
                ServiceProviders.getService(IAppUiService::class.java)?.toDebugPage()
            }
        }
    }
}
