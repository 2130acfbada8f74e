/*
 * Drives the streamer side of a live room: it checks title, cover and category, queries the room
 * status and then creates the room. It also applies camera and mirror settings through
 * LivePushHolder and stores them in livePushDao, and it handles incoming call and PK invitations.
 * Pending call dialogs are kept in a SparseArray keyed by call id, so accepting one invitation
 * rejects the others. mLinkingStreamId is kept in step with LivePushHolder by startLink and
 * stopLink, so a new link first stops the previous stream. Accepting a call sets
 * streamerCalledType and matchCallStatus, and waitPkAccept later reads streamerCalledType.
 */
package com.dorbetia.live.push.fragment

import android.os.Bundle
import android.util.SparseArray
import android.view.TextureView
import android.view.View
import com.dorbetia.library.zplog.ZPLog
import com.dorbetia.live.LiveContext
import com.dorbetia.live.base.bean.room.Streamer
import com.dorbetia.live.base.sa.SaLog
import com.dorbetia.live.base.utils.L
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.debugToast
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.bean.socket.CallApply
import com.dorbetia.live.bean.socket.PKStatus
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.fragment.IPushFragment
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.push.LivePushHolder
import com.dorbetia.live.push.R
import com.dorbetia.live.push.base.LinkInfo
import com.dorbetia.live.push.base.PushHelper
import com.dorbetia.live.push.dialog.PkAcceptDialog
import com.dorbetia.live.push.ui.FaceUnityDialog
import com.dorbetia.live.push.ui.FuEffectDialog
import com.dorbetia.live.widget.dialog.call.CallAcceptDialog
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class LivePushFragment : LiveDetailFragment(), PushHelper.PushCallback, PushHelper.LoginCallback, LiveContext,
    IPushFragment {
    /**
     * Last status returned by queryRoomStatus; createRoom stops creation when this is 1.
     */
    private var mRoomStatus = 0
    private var useFrontCamera = true
    private var useMirror = true
    private var cover = ""
    private var title: String? = ""
    private var offlineCover = ""
    /**
     * Stream id of the current link; the empty string means no link is active.
     */
    private var mLinkingStreamId = ""
    /**
     * Holds the subscription to the status query started by createRoom.
     */
    private var livePushDispose: Disposable? = null
    private var pkAcceptDialog: PkAcceptDialog? = null
    /**
     * Reset to false each time realCreateRoom starts a creation.
     */
    private var closeByUser: Boolean = false
    /**
     * Cleared by stopLink, but only when a link was active.
     */
    private var invitingStreamer: Streamer? = null
    private lateinit var linkView: View
    private lateinit var preview: TextureView
    /**
     * Set by the accept callback in showCallAcceptDialogReal; waitPkAccept treats 3 or 4 as a
     * matched invitation.
     */
    internal var streamerCalledType: Int =
        0 //被邀请连麦或pk的类型。Room.LinkType（0：连麦 3：随机匹配的连麦or pk,4:定向pk）
    //记录弹出的多个 dialog
    private val callAcceptDialogList = SparseArray<CallAcceptDialog>()

    //主播定向PK(CP)状态
    internal var matchCallStatus: Int = STATUS_NONE

    companion object {
        /**
         * Passed to showCategoryPopup by createRoom to point at the field that failed its check.
         */
        val SHADOW_TYPE_TITLE = 1
        val SHADOW_TYPE_COVER = 2
        val SHADOW_TYPE_CATEGORY = 3

        /**
         * Stores roomId and from in the fragment arguments.
         */
        @JvmStatic
        fun newInstance(roomId: Int, from: String): LivePushFragment {
            return LivePushFragment().apply {
                arguments = Bundle().apply {
                    putInt("roomId", roomId)
                    putString("from", from)
                }
            }
        }
    }

    /**
     * Returns early when detached; beauty mode is switched on once the dialog is shown and off
     * again when it is dismissed.
     */
    private fun showFaceUnityDialog() {
        LogManager.d(TAG) { "showFaceUnityDialog" }
        activity ?: return
        val dialog = FaceUnityDialog.create()
        dialog.addOnDismissListener {
            setBeautyFaceMode(false)
        }
        dialog.show(this)
        setBeautyFaceMode(true)
    }

    private fun showEffectDialog() {
        LogManager.d(TAG) { "showEffectDialog" }
        activity ?: return
        val dialog = FuEffectDialog.create()
        dialog.addOnDismissListener {
            setBeautyFaceMode(false)
        }
        dialog.show(this)
        setBeautyFaceMode(true)
    }

    /**
     * Returns at once while a party is running; otherwise builds one dialog per invitation and
     * registers it under its callId.
     */
    fun showCallAcceptDialogReal(callApply: CallApply, callType: Int) {
        //聚会中，不能接受连麦广播
        if (RoomStatusDAO.getInstance(roomId).liveRoomParty.isPartying) {
            L.info(TAG, "showCallAcceptDialogReal, isPartying")
            return
        }

        val callId = callApply.callId
        val isRandomCall = callApply.isRandomCall
        val source = if (isRandomCall) {
            getString(com.dorbetia.live.R.string.live_random_call_title)
        } else {
            ""
        }
        // The ttl is scaled by 1000, so a ttl of 15 becomes 15000.
        val callAcceptDialog = CallAcceptDialog.create(
            callApply.ttl * 1000,
            callApply.room.streamer.icon,
            callApply.callId,
            callApply.room.streamer.nickname,
            isRandomCall,
            source,
            callApply.callTip,
            callApply.room.pkRank
        )
        // Party state is checked again because a party may have started while the dialog was open.
        callAcceptDialog.setOnAcceptCallback { id ->
            if (RoomStatusDAO.getInstance(roomId).liveRoomParty.isPartying) {
                debugToast("聚会中，不能接受连麦邀请")
                callAcceptDialog.dismissAllowingStateLoss()
            } else {
                callViewModel.acceptCall(id, false, ".flv")
                streamerCalledType = callType
                // Types 3 and 4 are matched calls, so they also set the directed PK state.
                if (callType == 3 || callType == 4) {
                    matchCallStatus = STATUS_BEMATCH
                }

                livePlayDialogOperation { it.dismissAllowingStateLoss() }
                callAcceptDialog.dismissAllowingStateLoss()
                //悬挂其他的通话邀请dialog.
                val size = callAcceptDialogList.size()
                (0 until size).forEach {
                    val key: Int
                    try {
                        key = callAcceptDialogList.keyAt(it)
                    } catch (e: Throwable) {
                        return@forEach
                    }
                    // Each other pending invitation is rejected through acceptCall with true and
                    // its dialog dismissed; the accepted id is skipped, and an index whose key
                    // cannot be read is passed over.
                    if (key == id) {
                        return@forEach
                    }
                    val dialog = callAcceptDialogList.get(key)
                    callViewModel.acceptCall(key, true, ".flv")
                    dialog?.dismissAllowingStateLoss()
                }
            }
        }
        // Cancelling rejects this call and resets the directed PK state.
        callAcceptDialog.setOnCancelCallback { id ->
            callViewModel.acceptCall(id, true, ".flv")
            callAcceptDialog.dismissAllowingStateLoss()
            matchCallStatus = STATUS_NONE
        }
        // Removing the entry on dismissal keeps the map limited to open dialogs.
        callAcceptDialog.setOnDismissCallback {
            callAcceptDialogList.remove(it)
        }
        // SparseArray.put replaces any entry already stored under the same callId.
        callAcceptDialogList.put(callId, callAcceptDialog)
        callAcceptDialog.showAllowingStateLoss(fragmentManager, "callAcceptDialog")
    }

    /**
     * Dismisses every stored dialog and then empties the map; any error is logged instead of
     * thrown.
     */
    private fun dismissCallAcceptDialog() {
        try {
            LogManager.d(TAG, "dismissCallAcceptDialog, callAcceptDialogList.size=${callAcceptDialogList.size()}")
            val size = callAcceptDialogList.size()
            for (i in 0 until size) {
                callAcceptDialogList.keyAt(i)
                callAcceptDialogList.valueAt(i).dismissAllowingStateLoss()
            }
            callAcceptDialogList.clear()
        } catch (e: Throwable) {
            e.printStackTrace()
            ZPLog.e("live_push", TAG, e.message ?: "")
        }
    }

    /**
     * Dismisses a previous PK dialog that is still added, then builds a new one with ttl scaled by
     * 1000 and the calling room's streamer data.
     */
    override fun waitPkAccept(pkStatus: PKStatus) {
        pkAcceptDialog?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        pkAcceptDialog = PkAcceptDialog.create(
            (pkStatus.ttl.toInt()) * 1000,
            roomDetail.callingRoom?.streamer?.icon,
            roomDetail.callingRoom?.streamer?.nickname,
            pkStatus.punishment,
            pkStatus.duration,
            streamerCalledType == 3 || streamerCalledType == 4,
            roomDetail.callingRoom?.pkRank
        )
        pkAcceptDialog?.run {
            if (!this.isAdded) {
                this.showAllowingStateLoss(fragmentManager, "pkAcceptDialog")
            }
        }
    }

    /**
     * A repeated stream id is ignored. A different id while a link is active stops the old stream
     * first, and the speaker is enabled only when roomPlayerAudioVice is unchecked.
     */
    private fun startLink(linkInfo: LinkInfo) {
        if (linkInfo.streamId == mLinkingStreamId) {
            //防止收到多余的连麦
            return
        }
        if (mLinkingStreamId.isNotEmpty()) {
            L.info(TAG, "处理重复的连麦，关闭前一个流：$mLinkingStreamId 新的流id:${linkInfo.streamId}")
            LivePushHolder.stopLink(mLinkingStreamId)
        }
        LivePushHolder.startLink(linkInfo, linkView)
        //连麦打开扬声器
        LivePushHolder.enableSpeaker(!roomPlayerAudioVice.isChecked)
        mLinkingStreamId = linkInfo.streamId
    }

    /**
     * Does nothing when no link is active.
     */
    private fun stopLink() {
        if (mLinkingStreamId.isNotEmpty()) {
            LivePushHolder.stopLink(mLinkingStreamId)
            mLinkingStreamId = ""
            invitingStreamer = null
        }
    }

    /**
     * Checks title, cover and category in that order; the first failure shows a toast, opens the
     * matching popup, logs and returns.
     */
    private fun createRoom() {
        if (pushLayoutBinding.etRoomTitle.text.toString().isBlank()) {
            toast(R.string.live2_push_set_room_title)
            showCategoryPopup(SHADOW_TYPE_TITLE)
            SaLog.d(
                "createRoom",
                "开播标题空",
                tag = "LivePushFragment"
            )

            return
        }
        if (cover.isBlank()) {
            toast(R.string.live_push_set_cover)
            showCategoryPopup(SHADOW_TYPE_COVER)
            SaLog.d("createRoom", "开播封面空", tag = "LivePushFragment")
            return
        }

        // The category counts as unset while the label still shows the placeholder text.
        if (pushLayoutBinding.tvClassify.text.toString().trim() == getString(R.string.live_push_select_classify)) {
            toast(R.string.live_push_set_classify)
            showCategoryPopup(SHADOW_TYPE_CATEGORY)
            SaLog.d("createRoom", "没选择分类", tag = "LivePushFragment")
            return
        }

        SaLog.d("createRoom", "queryRoomStatus", tag = "LivePushFragment")

        livePushUidelegate.show()
        // Results arrive on the main thread; status 1 re-enables the button and stops, any other
        // status goes on to realCreateRoom.
        livePushDispose =
            livePushViewModel.queryRoomStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it != null) {
                        //如果房间是在线，那就不能调用开播接口
                        mRoomStatus = it.status
                        if (mRoomStatus == 1) {
                            pushLayoutBinding.openLive.isEnabled = true
                            toast(R.string.live_push_is_online)
                            SaLog.e(
                                "createRoom",
                                "queryRoomStatus-but ONLINE",
                                "mRoomStatus == Room.RoomStatus.ONLINE",
                                "LivePushFragment"
                            )
                        } else {
                            realCreateRoom()
                        }
                    }
                    livePushUidelegate.cancel()
                }, {
                    // On error the button is re-enabled so the user can retry.
                    toast(R.string.network_error)
                    pushLayoutBinding.openLive.isEnabled = true
                    livePushUidelegate.cancel()
                    SaLog.e(
                        "createRoom",
                        "queryRoomStatus-error", "${it.message}",
                        "LivePushFragment"
                    )
                })
        // Disabled after subscribing so the button cannot start a second query while one runs.
        pushLayoutBinding.openLive.isEnabled = false
    }

    private fun realCreateRoom() {
        closeByUser = false
        // Trimmed edit text wins; if it is blank the stored title is used, else the empty string,
        // so a blank field with title "Night" sends "Night".
        val roomTitle =
            pushLayoutBinding.etRoomTitle.editableText?.trim()?.toString()?.takeIf { it.isNotBlank() }
                ?: title?.takeIf { it.isNotBlank() }
                ?: ""
        SaLog.d("createRoom", "/api/live_room/create/", tag = "LivePushFragment")

        livePushViewModel.create(roomTitle, cover)
    }

    /**
     * Flips the mirror flag, persists it, then applies it.
     */
    private fun switchMirror() {
        useMirror = !useMirror
        livePushDao.setMirror(useMirror)
        setMirror()
    }

    private fun setMirror() {
        LivePushHolder.setMirrorMode(useMirror)
    }

    /**
     * Flips the camera, persists the choice, applies it, and requests a layout of the preview.
     */
    private fun switchCamera() {
        useFrontCamera = !useFrontCamera
        livePushDao.setFrontCamera(useFrontCamera)
        setCamera()
    }

    private fun setCamera() {
        LivePushHolder.setFrontCam(useFrontCamera)
        preview.requestLayout()
    }

    /**
     * Stores both covers; the button label changes only for a non-blank cover, but the image is
     * loaded either way with center crop and 5dp rounded corners.
     */
    private fun setTileAndCover(title: String, cover: String, offlineCover: String) {
        setTitle(title)
        this.offlineCover = offlineCover
        this.cover = cover
        if (cover.isNotBlank()) {
            //已设置封面
            pushLayoutBinding.tvChooseCover.text =
                getString(R.string.live2_push_change_room_cover)
        }
        pushLayoutBinding.liveCover.loadImage(
            cover,
            arrayListOf(CenterCrop(), RoundedCorners(ConvertUtils.dp2px(5f)))
        )
    }

    /**
     * A blank title leaves the current text in place.
     */
    private fun setTitle(title: String) {
        if (title.isBlank()) return
        pushLayoutBinding.etRoomTitle.setText(title)
    }

    fun setMute(muted: Boolean) {
        LivePushHolder.setMute(muted)
    }

    /**
     * Maps push URL prefixes to a type: the two zvod prefixes give 1, kino-push-tx gives 2, and
     * anything else gives 0, including https URLs, since every prefix here is http.
     */
    internal fun getCloudTypeByURL(url: String): Int {
        return when {
            url.startsWith("http://zvod.push.") || url.startsWith("http://zvod-release.push.") -> 1
            url.startsWith("http://kino-push-tx") -> 2
            else -> 0
        }
    }

}
