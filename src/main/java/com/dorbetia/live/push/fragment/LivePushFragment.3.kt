/*
 * Handles the results and errors that reach the streamer's push screen and turns them into view
 * changes, toasts, logs and updates to the shared roomDetail. The main path is status sync: the
 * call/PK status message and the real-time status both write PK and double-call data into
 * roomDetail and then call onJoinRoom to redraw from it. Random-match, PK-invite and cancel-link
 * results each pick a toast or an action by result code. Fragment fields such as
 * audienceCalledIds, homeGameList and isShowStarHuntInfoDialog keep state between these handlers,
 * so later handlers see what earlier ones wrote.
 */
package com.dorbetia.live.push.fragment

import android.os.Bundle
import android.view.View
import com.dorbetia.library.zplog.ZPLog
import com.dorbetia.live.LiveContext
import com.dorbetia.live.base.bean.follow.FollowAccountResult
import com.dorbetia.live.base.bean.room.Streamer
import com.dorbetia.live.base.bean.upload.UploadTokens
import com.dorbetia.live.base.entity.OfficialMessageStatusEntity
import com.dorbetia.live.base.sa.SaLog
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.L
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.ext.saFailReason
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.bean.call.CallTargetItem
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.fragment.IPushFragment
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.push.R
import com.dorbetia.live.push.base.PushHelper
import com.dorbetia.live.push.bean.LiveBetweenCallStreamerStatusMsg
import com.dorbetia.live.push.bean.LivePkResult
import com.dorbetia.live.push.bean.MatchBetweenStreamerResult
import com.dorbetia.live.push.bean.MatchResultEnum
import com.dorbetia.live.push.bean.RealTimeStatus
import com.dorbetia.live.push.bean.rookiesupport.CommonDialogRes
import com.dorbetia.live.push.bean.rookiesupport.RookieSupportStatusRes
import com.dorbetia.live.push.bean.starhunt.GetStarHuntInfoResult
import com.dorbetia.live.push.dialog.StarHuntInfoDialog
import com.dorbetia.live.push.viewmodel.StreamerCallViewModel
import com.dorbetia.live.room.pendant.PendantAdapter
import com.dorbetia.live.widget.LinkStreamViewGroup
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Description: 直播间主播push页
 */
open class LivePushFragment : LiveDetailFragment(), PushHelper.PushCallback,
    PushHelper.LoginCallback, LiveContext, IPushFragment {

    /**
     * Stays null until ensureInflateLinkView runs, so the audience pull in observeLambda17 goes
     * through a safe call.
     */
    private var linkStreamViewGroup: LinkStreamViewGroup? = null
    /**
     * Set from the PK invite ttl in observeLambda20 and shown through formatTime before
     * startPkTimer runs.
     */
    private var pkTimerDuration = 0
    private var cover = ""
    private var mPkPunishment: String? = null

    private var banArGift = false
    private var invitingStreamer: Streamer? = null
    private var isRookieSupport = false

    private val homeGameList = ArrayList<LiveHotBanner>()

    /**
     * Stores the new cover first, so the field follows the latest value even when it is blank. The
     * button label changes only for a non-blank cover, and a blank one keeps its current label.
     * The image is always loaded, center-cropped with 4dp rounded corners and a placeholder.
     */
    private fun observeLambda12(cover: String) {
        this@LivePushFragment.cover = cover
        if (!cover.isNullOrBlank()) {
            pushLayoutBinding.tvChooseCover.text = getString(R.string.live2_push_change_room_cover)
        }
        ImageUtils.loadImage(
            pushLayoutBinding.liveCover,
            cover,
            arrayListOf<BitmapTransformation>(CenterCrop(), RoundedCorners(ConvertUtils.dp2px(4f))),
            R.drawable.load_img_placeholder
        )
    }

    private fun observeLambda13(result: StreamerCallViewModel.CancelLinkResult) {
        // Returns early once the fragment is detached, so no toast or view change runs on it.
        if (isDetached) return
        // Codes 0 and 1009 both count as success. Any other code is shown inside the failure text.
        if (result.resultCode == 0 || result.resultCode == 1009) {
            if (result.isConnecting) {
                toast(R.string.mic_end_succeed)
                L.info(TAG, "手动取消连麦")
                // Only a link that was already connecting needs stopLink. A pending invite only
                // gets the cancel toast. Both cases then fall back to single video and clear the
                // double-call data.
                stopLink()
            } else {
                toast(R.string.mic_cancel_succeed)
            }
            showSingleVideo()
            roomDetail.clearDoubleCallData()
        } else {
            toast(getString(R.string.stop_mic_link_failed, result.resultCode))
        }
    }

    private fun observeLambda14(it: Throwable) {
        SaLog.e(
            "cancelCall-error",
            "error",
            "${it.saFailReason()}. callingRoom.id=${roomDetail.callingRoom?.id}",
            "LivePushFragment"
        )
    }

    private fun observeLambda17(t: LiveBetweenCallStreamerStatusMsg) {
        t.pk?.let { pk ->
            L.info(
                TAG,
                "调接口查到正处于pk状态:${pk.status} 该状态剩余时间:${pk.statusExpire}"
            )
            roomDetail.pk = pk
            // onJoinRoom runs with the PK from the server before the status-6 check, so the screen
            // redraws even if that check then moves the status further.
            onJoinRoom(roomDetail)
            if (pk.status == 6) {
                // 本地记录的pk状态更靠后时以其为准，并重新请求房间状态
                val roomStatusDAO = RoomStatusDAO.getInstance(roomId)
                val oldStatus = roomStatusDAO.pkStatus
                if (oldStatus.pkStatus > pk.status) {
                    pkStatusChange(oldStatus.pkStatus)
                }
                // The room state is requested again whenever the PK status is 6, whether or not
                // the local status was ahead.
                roomStatusDAO.requestRoomState()

            }
        }
        // 有连麦
        if (t.room != null && !t.pullUrl.isNullOrBlank() && t.isLink) {
            L.info(TAG, "调接口查到正处于连麦状态")
            updateCallingRoom(t.room, t.pullUrl, t.pullSettings, t.zegoSid, t.callId, t.agora)
        } else {
            t.callingAudiences?.forEachIndexed { index, callingAudience ->
                if (callingAudience != null) {
                    // audienceCalledIds starts with size 0 and grows to fit each index written here.
                    if (index >= audienceCalledIds.size) {
                        // Example: with size 1 and index 3, copyOf(4) keeps slot 0 and leaves
                        // slots 1 and 2 null before slot 3 is written.
                        audienceCalledIds = audienceCalledIds.copyOf(index + 1)
                    }
                    audienceCalledIds[index] = callingAudience.id
                    // Runs before every pull. If the group is still null, the safe call skips that
                    // pull.
                    ensureInflateLinkView()
                    linkStreamViewGroup?.pullLinkStream(
                        callingAudience.id, callingAudience.zegoSid,
                        callingAudience.isAudio, callingAudience.nickname, callingAudience.icon
                    )
                }
            }
        }
    }

    private fun observeLambda18(result: FollowAccountResult) {
        // Only the result for the streamer being invited is applied, and updateFollowStatusAnother
        // gets the changed object.
        if (result.accountId == invitingStreamer?.accountId) {
            invitingStreamer?.isFollowed = result.isFollowed
            updateFollowStatusAnother(invitingStreamer!!)
        }
    }

    private fun observeLambda19(t: RealTimeStatus) {
        binding.tvIncome.text =
            getString(R.string.live_push_income, t.income)
        post(Observe13Action(this))

        // The status is written to roomDetail before the offline check, so status 2 is kept even
        // though the method returns early.
        roomDetail.room.status = t.status
        if (t.status == 2) {
            showOfflineTipDialog("收入查询接口")
            return
        }
        if (t.pkStatus == 0 || t.callStatus == 0) {
            // 有一个状态结束了，就恢复默认状态
            if (t.pkStatus == 0) {
                if (roomDetail.pk != null) {
                    SaLog.d(
                        "realtime_status",
                        message = "it.pkStatus == 0, roomDetail.pk != null",
                        source = "LivePushFragment"
                    )
                }
                roomDetail.pk = null
            }
            if (t.callStatus == 0) {
                if (roomDetail.anyDoubleCallData()) {
                    SaLog.d(
                        "realtime_status",
                        message = "it.callStatus == 0, callingUrl=${roomDetail.getCallingUrl("log")}, callZegoId=${roomDetail.callZegoId}",
                        source = "LivePushFragment"
                    )
                }
                roomDetail.clearDoubleCallData()
            }
            // Inside this block a callStatus above 0 means only the PK ended. While double-calling
            // with no calling room, or one with id 0, the call status is fetched again and
            // onJoinRoom is skipped.
            if (t.callStatus > 0 && roomDetail.isDoubleCall) {
                if (roomDetail.callingRoom == null) {
                    callViewModel.getCallStatus()
                    return
                } else if (roomDetail.callingRoom!!.id == 0) {
                    callViewModel.getCallStatus()
                    return
                }
            }
            onJoinRoom(roomDetail)
        }
    }

    private fun observeLambda20(it: Pair<LivePkResult, String>) {
        // The punishment text is stored for every result code, not only for success.
        mPkPunishment = it.second
        // Codes other than 1 to 5 give no feedback at all.
        when (it.first.result) {
            1 -> {
                toast(R.string.live_push_pk_toast_success)
                pkTimerDuration = it.first.ttl
                binding.tvCancelPk.text =
                    String.format(getString(R.string.live_push_pk_cancel), formatTime(pkTimerDuration))
                binding.tvCancelPk.visibility = View.VISIBLE
                binding.llBeginPk.visibility = View.GONE
                startPkTimer()
            }
            3 -> {
                toast(R.string.live_push_pk_toast_had_call)
            }
            4 -> {
                toast(R.string.live_push_pk_toast_yout_times_no)
            }
            5 -> {
                toast(R.string.live_push_pk_toast_target_times_no)
            }
            2 -> {
                toast(R.string.live_push_pk_toast_not_call)
            }
        }
    }

    private fun observeLambda21(t: List<LiveHotBanner>) {
        // The list is refilled in place, so the banner adapter always reads the current content of
        // homeGameList.
        homeGameList.clear()
        homeGameList.addAll(t)
         pushLayoutBinding.vpHomeGameBanner.run {
             if (adapter != homeGameBannerAdapter) {
                 adapter = homeGameBannerAdapter
             }
         }
        homeGameBannerAdapter.carousel()
        if (t.isNotEmpty()) {
            pushLayoutBinding.vpHomeGameBanner.run {
                // Picks a page near the middle that is one below a multiple of t.size. Example:
                // count 1000 and 3 banners give (1000/2/3+1)*3 = 501, so the page is 500.
                var todoIndex = (homeGameBannerAdapter.count / 2 / t.size + 1) * t.size
                todoIndex -= 1
                currentItem = todoIndex
            }
        }
    }

    private fun observeLambda22(result: GetStarHuntInfoResult) {
        // A missing info object returns before the flag is set, so a later result can still show
        // the dialog.
        val starHuntInfo = result.starHuntInfo ?: return
        // The flag is never reset in these methods, so the dialog shows at most once for each
        // fragment instance.
        if (!isShowStarHuntInfoDialog) {
            isShowStarHuntInfoDialog = true
            StarHuntInfoDialog.show(childFragmentManager, starHuntInfo)
        }
    }

    private fun observeLambda23(it: List<CallTargetItem>) {
        // Cleared first so the list matches the latest targets instead of adding to the old ones.
        audienceCallingIds.clear()
        // 记录主播端已发出连麦数
        it.forEach { item ->
            updateAudienceCallPoint(item.id, isAdd = true)
        }
    }

    private fun observeLambda24(it: Int?) {
        // Each of these three results, whatever its value, only refreshes the red point.
        showRedPoint()
    }

    private fun observeLambda25(it: Int?) {
        showRedPoint()
    }

    private fun observeLambda26(it: OfficialMessageStatusEntity) {
        showRedPoint()
    }

    private fun observeLambda27(it: MatchBetweenStreamerResult) {
        if (it.result == MatchResultEnum.SUCCESS.result) {
            // callType 4 starts rookie-support matching, and any other type starts normal
            // matching.
            if (it.callType == 4) { // supprot else normal
                matchingRookieStart()
            } else {
                matchingStart()
            }
        } else {
            if (it.result == MatchResultEnum.FUNCTION_IN_BAN.result) {
                // banEndTime is multiplied by 1000 before it is compared with
                // TimestampUtils.getTimestamp() and passed on as the limit. A ban that has already
                // ended falls through to the toast chain below.
                if (it.banEndTime * 1000 > TimestampUtils.getTimestamp()) {
                    toast(R.string.live_random_match_interrupt_penalty)
                    updateRandomMatchLimit(it.banEndTime * 1000)
                    return
                }
            }
            if (it.result == MatchResultEnum.OUT_OF_SEASON.result) {
                toast(R.string.live_random_match_unavailable_time)
            } else if (it.result == MatchResultEnum.DUPLICATION_OPERATION.result) {
                toast(R.string.live_starting_random_match)
            } else {
                // Unknown codes show the same out-of-season text as OUT_OF_SEASON.
                toast(R.string.live_random_match_unavailable_time)
            }
        }
    }

    private fun observeLambda28(it: Throwable) {
        toast(R.string.live_random_match_start_failed)
    }

    private fun observeLambda29(it: Any?) {
        matchingCallView.callCancel()
    }

    private fun observeLambda30(it: Throwable) {
        toast(R.string.live_random_call_cancel_failed)
    }

    private fun observeLambda31(it: Boolean) {
        banArGift = it
    }

    private fun observeLambda32(res: RookieSupportStatusRes) {
        //新手模块逻辑验证
        isRookieSupport = res.rookie
    }

    private fun observeLambda33(it: CommonDialogRes.CommonDialogBean) {
        // The delegate is cancelled both on success and on error. The error path closes the room
        // with a null dialog.
        livePushUidelegate.cancel()
        ensureCloseRoom(it)
    }

    private fun observeLambda34(it: Throwable) {
        livePushUidelegate.cancel()
        ensureCloseRoom(null)
    }

    private fun observeLambda36(banners: List<LiveHotBanner>) {
        val data = banners.map {
            // Every banner is wrapped as a WEB pendant under the same "web-a" key. Nothing is
            // added while pendantAdapter is null.
            PendantAdapter.Pendant("web-a", PendantAdapter.Pendant.NewType.WEB, it)
        }
        pendantAdapter?.addPendant(data)
    }

    private fun observeLambda37(count: Int) {
        updatePartyModeCallPoint(count)
    }

    private fun observeLambda38(it: Pair<List<UploadTokens>, Int>) {
        // Only the first token is used. first() throws if the list is empty.
        val token = it.first.first()
        val recordId = it.second
        liveViewModel.submitPkScreenShot(recordId, token.result)
        ZPLog.i(
            "live_push",
            "activity_map_pk_screen_shot",
            "上传截图成功 -->url=${token.result} , recordId = $recordId"
        )
    }

    companion object {

        @JvmStatic
        fun newInstance(roomId: Int, from: String): LivePushFragment {
            // The arguments carry "roomId" and "from", and the fragment reads its room and entry
            // source back from them.
            return LivePushFragment().apply {
                val bundle = Bundle().apply {
                    putInt("roomId", roomId)
                    putString("from", from)
                }
                arguments = bundle
            }
        }

        val SHADOW_TYPE_COVER = 0x02
        val SHADOW_TYPE_TITLE = 0x03
        val SHADOW_TYPE_CATEGORY = 0x04
    }

    private val audienceCallingIds: ArrayList<String> = arrayListOf()

    /**
     * Starts empty and only grows, in observeLambda17, to fit the highest audience index written.
     */
    private var audienceCalledIds = arrayOfNulls<String>(0)

    private var isShowStarHuntInfoDialog = false
}
