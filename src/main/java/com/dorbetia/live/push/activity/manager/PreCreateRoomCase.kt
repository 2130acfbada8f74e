/*
 * Ensures a room exists before pushing a live stream and reports the outcome as a Boolean. It
 * first checks the room id in the title cover cached in LiveDAO. If there is no room, it shows a
 * loading dialog and sends a modify request with a placeholder attribute and empty fields. It then
 * checks the cache again and, if that is still missing a room, fetches the title cover from the
 * server. Dialog work runs on Dispatchers.Main, and the dialog is dismissed on every return path
 * after it is created.
 */
package com.dorbetia.live.push.activity.manager

import androidx.fragment.app.FragmentActivity
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.common.dialog.LiveLoadingDialog
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.ext.toastOrMessage
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.push.viewmodel.LivePushViewModel
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.network.Network
import com.dorbetia.network.api.LiveRoomApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Makes sure the current user owns a room: if the cached title cover has no room yet,
 * a placeholder modify request creates one and the title cover is refreshed.
 */
object PreCreateRoomCase {
    private const val TAG = "PreCreateRoomCase"

    /**
     * Returns true when a room is confirmed. Returns false after a failed modify or title cover
     * fetch, in which case a short toast carries the error.
     */
    suspend fun makeSureCreateRoom(): Boolean {
        L.d(TAG) { "makeSureCreateRoom: " }
        val cachedTitleCover = LiveDAO.instance.getTitleCover()
        // A missing cover or a roomId of zero or less counts as having no room. For example,
        // roomId=0 falls through to the modify request.
        if (cachedTitleCover != null && cachedTitleCover.roomId > 0) {
            L.d(TAG) { "makeSureCreateRoom: titleCover.roomId=${cachedTitleCover.roomId}, return true" }
            return true
        }

        val loadingDialog = LiveLoadingDialog()
        // The dialog is shown only when the top activity is a FragmentActivity. The later dismiss
        // calls still run whether or not it was shown.
        withContext(Dispatchers.Main) {
            (ZpActivityUtils.getTopActivity() as? FragmentActivity)
                ?.supportFragmentManager
                ?.let {
                    loadingDialog.show(it, "PreCreateRoomManager")
                }
        }

        val liveRoomApi = Network.proxyKt(LiveRoomApi::class.java)
        when (val modifyResult = safeApiCall {
            liveRoomApi.liveRoomModify(
                attrs = listOf("empty_placeholder"),
                category = emptyList(),
                title = "",
                cover = "",
                openId = "",
                token = "",
            ).toZpResult()
        }) {
            is ZpResult.Success -> {
                L.d(TAG) { "makeSureCreateRoom: /api/live_room/modify/ attrs=empty_placeholder 成功" }
                // Hands the modify response data to a new LivePushViewModel instance.
                LivePushViewModel().updateTitleCoverAfterModify(rsp = modifyResult.data)
            }
            is ZpResult.Error -> {
                L.d(
                    TAG,
                    modifyResult.exception
                ) { "makeSureCreateRoom: /api/live_room/modify/ attrs=empty_placeholder 失败" }
                Toasty.showShort(modifyResult.exception.toastOrMessage)
                // Dismisses the dialog before returning so it is not left on screen after the
                // error.
                withContext(Dispatchers.Main) {
                    loadingDialog.dismissAllowingStateLoss()
                }
                return false
            }
        }

        // Reads the cache again to see if the step above stored a room, which avoids a network
        // fetch.
        val titleCover = LiveDAO.instance.getTitleCover()
        if (titleCover != null && titleCover.roomId > 0) {
            withContext(Dispatchers.Main) {
                loadingDialog.dismissAllowingStateLoss()
            }
            L.d(TAG) { "makeSureCreateRoom: titleCover.roomId=${titleCover.roomId}, return true" }
            return true
        }

        // On Success this path returns true without checking roomId itself.
        val titleCoverResult = LiveViewModel().getRoomTitleCoverSuspend()
        withContext(Dispatchers.Main) {
            loadingDialog.dismissAllowingStateLoss()
        }
        return when (titleCoverResult) {
            is ZpResult.Success -> {
                L.d(TAG) { "makeSureCreateRoom: titleCover 刷新成功" }
                true
            }
            is ZpResult.Error -> {
                L.d(TAG) { "makeSureCreateRoom: titleCover 刷新失败" }
                Toasty.showShort(titleCoverResult.exception.toastOrMessage)
                false
            }
        }
    }
}
