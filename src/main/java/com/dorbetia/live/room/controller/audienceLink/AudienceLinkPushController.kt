/*
 * Keeps the streamer's view of audience co-hosting in two in-memory lists: audiences currently
 * connected and ids of audiences whose apply is still pending. Socket messages and the host view
 * model's calling list change these lists. After most changes, notifyAudienceCallInfo posts a
 * PushAudienceCallInfo snapshot on audienceCallInfoLiveData. Connect and offline messages also
 * drive the link stream view group, which the Callback inflates on demand, and refresh any
 * matching dialog that is attached to the fragment. onClearRoom and onDestroyView set the
 * published value to null.
 */
package com.dorbetia.live.room.controller.audienceLink

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.getString
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.bean.AudienceInfo
import com.dorbetia.live.bean.CallingAudienceItem
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.socket.S2AApplyItem
import com.dorbetia.live.bean.socket.S2AConnectStatus
import com.dorbetia.live.dao.AccountDAO
import com.dorbetia.live.push.R
import com.dorbetia.live.push.activity.LivePushPlayActivity
import com.dorbetia.live.push.dialog.AudienceCallableListDialog
import com.dorbetia.live.push.fragment.CameraLivePushFragment
import com.dorbetia.live.push.link.LivePlayDialog
import com.dorbetia.live.viewmodel.AudienceCallViewModel
import com.dorbetia.live.widget.audienceLink.LinkStreamViewGroup
import com.dorbetia.live.widget.dialog.call.AudienceCallingDialog

/**
 * 推流端观众连麦控制
 */
class AudienceLinkPushController(
    val fragment: CameraLivePushFragment,
    val callback: Callback
) : IAudienceLinkPushController {
    companion object {
        const val TAG = "AudienceLinkPushController"

        /**
         * Takes the first CameraLivePushFragment in the activity's fragment manager and returns
         * its controller. Returns null when no such fragment is attached.
         */
        fun findAudienceLinkPushController(activity: LivePushPlayActivity): AudienceLinkPushController? {
            return activity.supportFragmentManager.fragments
                .filterIsInstance<CameraLivePushFragment>()
                .firstOrNull()
                ?.audienceLinkPushController
        }
    }

    /**
     * These getters read through on every access, so they always reflect the fragment's and the
     * callback's current values rather than values captured at construction.
     */
    private val audienceLinkViewGroup: LinkStreamViewGroup? get() = callback.audienceLinkViewGroup
    private val activity: FragmentActivity? get() = fragment.activity
    private val roomDetail: RoomDetail? get() = fragment.roomDetail
    private val audienceCallViewModel: AudienceCallViewModel get() = fragment.audienceCallViewModel
    private val accountDAO: AccountDAO get() = fragment.accountDAO
    /**
     * Because this is read on each call, a change to the callback's value takes effect at the next
     * updateAudienceCallPoint.
     */
    private val streamerCalledType get() = callback.streamerCalledType

    /**
     * Holds null after onDestroyView or onClearRoom; otherwise it holds the last snapshot posted
     * by notifyAudienceCallInfo.
     */
    override val audienceCallInfoLiveData = MutableLiveData<PushAudienceCallInfo?>()

    /**
     * 当前连线中的观众
     */
    private val calledAudiences = mutableListOf<AudienceInfo>()

    /**
     * 等待主播同意的观众
     */
    private val audienceCallingIds = mutableListOf<String>()

    override fun onDestroyView() {
        // setValue applies at once and must run on the main thread, unlike the postValue used by
        // notifyAudienceCallInfo.
        audienceCallInfoLiveData.value = null
    }

    /**
     * 监听主播端点单状态
     */
    override fun observe() {
        // The observer is tied to viewLifecycleOwner, so this must be called while the fragment's
        // view exists. Each emission rebuilds the pending ids from scratch. For example, [a, b]
        // yields ids [a, b] and posts two snapshots, one per add. When streamerCalledType is 5,
        // the list stays empty and nothing is posted.
        audienceCallViewModel.callingAudienceLiveData.observe(fragment.viewLifecycleOwner,
            DefaultObserver { callingAudiences ->
                audienceCallingIds.clear()
                callingAudiences.forEach { updateAudienceCallPoint(it.id, true) }
            }
        )
    }

    /**
     * 主播端连麦状态socket消息，根据不同的status进行状态变更
     */
    override fun dealS2AConnectStatus(s2AConnectStatus: S2AConnectStatus) {
        // Runs for every status, including unhandled ones, before the branch. It does nothing when
        // accountDAO has no record for the audience.
        accountDAO.get(s2AConnectStatus.audience)?.timeOut = System.currentTimeMillis()
        when (s2AConnectStatus.status) {
            1 -> {
                // 主播连接
                LogManager.d(TAG, "dealS2AConnectStatus: CONNECT, $s2AConnectStatus")
                // Inflation comes first because audienceLinkViewGroup is read from the callback
                // and may be null until the link view exists.
                callback.ensureInflateLinkView()
                audienceLinkViewGroup?.pullLinkStream(
                    audienceId = s2AConnectStatus.audience,
                    streamName = s2AConnectStatus.sid,
                    isAudio = s2AConnectStatus.isAudio,
                )

                // 把对应的观众点单标记去掉
                updateAudienceCallPoint(s2AConnectStatus.audience, false)
                // When no account record exists, nickname and icon fall back to empty strings.
                val audienceInfo = fragment.accountDAO.get(s2AConnectStatus.audience)
                val audienceCalled = AudienceInfo(
                    sid = s2AConnectStatus.sid,
                    audienceId = s2AConnectStatus.audience,
                    pullUrl = s2AConnectStatus.pullUrl,
                    isAudio = s2AConnectStatus.isAudio ?: false,
                    position = s2AConnectStatus.position,
                    nickname = audienceInfo?.nickname ?: "",
                    icon = audienceInfo?.icon ?: "",
                )
                // Any earlier entry with the same id is replaced, so a repeated CONNECT for the
                // same audience keeps a single entry, and OFFLINE removes every entry with that
                // id.
                calledAudiences.removeAll { it.audienceId == s2AConnectStatus.audience }
                calledAudiences.add(audienceCalled)
                // Each dialog helper runs its block only when a dialog with its tag is attached,
                // so missing dialogs are skipped silently.
                audienceCallingDialogOperation {
                    it.refreshCallingAudience()
                }
                livePlayDialogOperation {
                    it.refreshCallType(2)
                }
                audienceCallableDialogOperation {
                    it.refresh()
                }
                notifyAudienceCallInfo()
            }

            2 -> {
                LogManager.d(TAG, "dealS2AConnectStatus: OFFLINE, $s2AConnectStatus")
                audienceLinkViewGroup?.closeLinkView(s2AConnectStatus)
                calledAudiences.removeAll { it.audienceId == s2AConnectStatus.audience }
                // The removal above runs first, so isAudienceLink counts only the audiences that
                // remain. With two connected and one going offline, the type stays 2; when the
                // last one leaves, it becomes 0.
                livePlayDialogOperation {
                    if (isAudienceLink()) {
                        it.refreshCallType(2)
                    } else {
                        it.refreshCallType(0)
                    }
                }
                notifyAudienceCallInfo()
            }

            // FINISH, PULL_INFO and AFK touch only the view group. Neither list changes and no
            // snapshot is posted.
            4 -> {
                LogManager.d(TAG, "dealS2AConnectStatus: FINISH, $s2AConnectStatus")
                audienceLinkViewGroup?.clearLink()
            }

            10 -> {
                LogManager.d(TAG, "dealS2AConnectStatus: PULL_INFO, $s2AConnectStatus")
                audienceLinkViewGroup?.pullLinkAudience(s2AConnectStatus)
            }

            3 -> {
                LogManager.d(TAG, "dealS2AConnectStatus: AFK, $s2AConnectStatus")
                audienceLinkViewGroup?.showWaiting(s2AConnectStatus.audience)
            }
        }
    }

    /**
     * 观众点单观众端socket消息
     */
    override fun dealS2AApply(s2AApplyItem: S2AApplyItem) {
        // Looked up once so that both toasts can use the nickname. With no record, the format
        // argument is null.
        val audienceInfo = accountDAO.get(s2AApplyItem.audienceId)
        when (s2AApplyItem.status) {
            1 -> {
                LogManager.d(TAG, "dealS2AApply: AUDIENCE_APPLY, $s2AApplyItem")
                // The dialog is refreshed before the pending id is added, and the snapshot is
                // posted by updateAudienceCallPoint.
                audienceCallingDialogOperation {
                    it.refreshCallingAudience()
                }
                updateAudienceCallPoint(s2AApplyItem.audienceId, true)
            }
            2 -> {
                // 观众取消了
                LogManager.d(TAG, "dealS2AApply: AUDIENCE_CANCEL, $s2AApplyItem")
                audienceCallingDialogOperation {
                    it.refreshCallingAudience()
                }
                updateAudienceCallPoint(s2AApplyItem.audienceId, false)
            }
            3 -> {
                // 主播拒绝点单观众
                LogManager.d(TAG, "dealS2AApply: REFUCE_AUDIENCE, $s2AApplyItem")
                updateAudienceCallPoint(s2AApplyItem.audienceId, false)
                audienceCallingDialogOperation {
                    it.refreshCallingAudience()
                }
                // updateAudienceCallPoint skips its removal when the called type is 5, so this
                // removes the id again in that case; otherwise the id is already gone and this
                // does nothing.
                audienceCallingIds.remove(s2AApplyItem.audienceId)
            }
            13 -> {
                // 观众拒绝主播邀约
                LogManager.d(TAG, "dealS2AApply: REFUCE_STREAMER, $s2AApplyItem")
                toast(getString(R.string.live_call_audience_reject_streamer, audienceInfo?.nickname))
                // Only this status refreshes the account's timeOut in dealS2AApply.
                accountDAO.get(s2AApplyItem.audienceId)?.timeOut = System.currentTimeMillis()
            }
            14 -> {
                // 观众接听主播邀约超时
                LogManager.d(TAG, "dealS2AApply: STREAMER_TIMEOUT, $s2AApplyItem")
                toast(getString(R.string.live_call_audience_timeout_on_anchor, audienceInfo?.nickname))
            }
        }
    }

    /**
     * 主播端点单状态变化
     */
    fun onCallStatusLiveDataChanged(callingAudiences: Array<CallingAudienceItem>) {
        // Replaces the connected list wholesale from the view model's items. It leaves the pending
        // ids alone and posts no snapshot.
        LogManager.d(TAG, "onCallStatusLiveDataChanged: ${callingAudiences.joinToString()}")
        calledAudiences.clear()
        calledAudiences.addAll(
            callingAudiences.map {
                AudienceInfo.of(it)
            }
        )
        // Inflation is requested once per item. An empty array clears the list but pulls and
        // closes no streams.
        callingAudiences.forEach {
            callback.ensureInflateLinkView()
            audienceLinkViewGroup?.pullLinkStream(
                audienceId = it.id,
                streamName = it.zegoSid,
                isAudio = it.isAudio,
                nickname = it.nickname,
                icon = it.icon,
            )
        }
    }

    /**
     * 通知点单状态
     * 1. 更新点单观众列表
     * 2. 刷新状态
     */
    fun updateAudienceCallPoint(id: String, isAdd: Boolean) {
        // The early return skips both the list change and the notification.
        if (streamerCalledType == 5) {
            // 该呼叫类型下不更新点单提示
            return
        }
        LogManager.d(TAG, "updateAudienceCallPoint: $id, isAdd: $isAdd")
        if (isAdd) {
            // A repeated apply keeps a single copy of the id, so one cancel removes it.
            if (!audienceCallingIds.contains(id)) audienceCallingIds.add(id)
        } else {
            audienceCallingIds.remove(id)
        }
        // The snapshot is posted even when the removal found no matching id.
        notifyAudienceCallInfo()
    }

    /**
     * 清理房间
     */
    fun onClearRoom(roomId: Int) {
        LogManager.d(TAG, "onClearRoom: $roomId")
        // Clears both lists and publishes null directly instead of an empty snapshot.
        audienceCallingIds.clear()
        calledAudiences.clear()
        audienceCallInfoLiveData.value = null
    }


    /**
     * 是否观众连麦
     */
    fun isAudienceLink(): Boolean = calledAudiences.isNotEmpty()

    /**
     * postValue can be called from any thread. Several posts made before the main thread runs
     * collapse into the last one.
     */
    private fun notifyAudienceCallInfo() {
        LogManager.d(TAG, "notifyAudienceCallInfo: calledAudiences=[$calledAudiences], callingIds=[$audienceCallingIds]")
        audienceCallInfoLiveData.postValue(
            PushAudienceCallInfo(calledAudiences, audienceCallingIds)
        )
    }

    /**
     * 操作观众点单弹窗
     */
    private fun audienceCallingDialogOperation(block: (AudienceCallingDialog) -> Unit): Boolean {
        // The block runs only when the tagged fragment is an AudienceCallingDialog and is added.
        // The return value is true whenever any fragment holds the tag, whatever its type or
        // state.
        val dialog = fragment.childFragmentManager.findFragmentByTag("s2aAudienceCallingDialog")
        if (dialog is AudienceCallingDialog && dialog.isAdded) {
            LogManager.d(TAG, "callingDialogOperation: isAdded")
            block(dialog)
        }
        return dialog != null
    }

    /**
     * Same lookup pattern as the calling dialog, using the callable-list tag.
     */
    private fun audienceCallableDialogOperation(block: (AudienceCallableListDialog) -> Unit): Boolean {
        val dialog = fragment.childFragmentManager.findFragmentByTag("audienceCallableListDialog")
        if (dialog is AudienceCallableListDialog && dialog.isAdded) {
            LogManager.d(TAG, "audienceCallableDialogOperation: isAdded")
            block(dialog)
        }
        return dialog != null
    }

    /**
     * The parameter shadows the property, so this.callback is needed to reach the host.
     */
    private fun livePlayDialogOperation(callback: (LivePlayDialog) -> Unit): Boolean {
        return this.callback.livePlayDialogOperation(callback)
    }

    /**
     * Implemented by the host. It owns the called type, the link view group and its lazy
     * inflation, and access to the play dialog.
     */
    interface Callback {
        var streamerCalledType: Int
        val audienceLinkViewGroup: LinkStreamViewGroup?
        fun ensureInflateLinkView()
        fun livePlayDialogOperation(callback: (LivePlayDialog) -> Unit): Boolean
    }
}
