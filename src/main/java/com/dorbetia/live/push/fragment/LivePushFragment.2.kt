/*
 * Sets up the streamer's push screen and keeps its layout in step with view-model and global
 * LiveData streams. initZego applies the room's push settings, initialises the push, face-effect
 * and room SDKs, unmutes audio and video, and starts the camera preview; it runs from the
 * title-cover error path with no room data. observe() calls super.observe() first and then
 * registers every observer; early ones use the fragment as owner, later ones viewLifecycleOwner.
 * initStarHuntInfo and the star hunt info stream share isShowStarHuntInfoDialog, and the
 * room-creation error path reuses one showTipDialog slot.
 */
package com.dorbetia.live.push.fragment

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.view.TextureView
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import com.dorbetia.live.LiveContext
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.im.ImManagerWrapper
import com.dorbetia.live.base.policy.ChatRedDotManager
import com.dorbetia.live.base.policy.ImRedPointPolicy
import com.dorbetia.live.base.sa.SaLog
import com.dorbetia.live.base.utils.DevConstants
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.utils.toastLong
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.live_room.LiveRoomTitleCoverRspMsg
import com.dorbetia.live.fragment.IPushFragment
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.party.AbsPartyManager
import com.dorbetia.live.push.LivePushHolder
import com.dorbetia.live.push.R
import com.dorbetia.live.push.base.LivePushBaseHook
import com.dorbetia.live.push.base.PushHelper
import com.dorbetia.live.push.base.bean.PublishType
import com.dorbetia.live.push.bean.ZegoPublishStreamQuality
import com.dorbetia.live.push.dialog.StreamerUpgradeDialog
import com.dorbetia.live.push.viewmodel.StreamerCallViewModel
import com.dorbetia.live.utils.definition.DefinitionUtils
import com.dorbetia.live.utils.definition.StreamerDefinitionUtil
import com.dorbetia.live.web.WebHelper

open class LivePushFragment : LiveDetailFragment(), PushHelper.PushCallback,
    PushHelper.LoginCallback, LiveContext, IPushFragment {

    /**
     * lateinit, so it must be assigned before initZego runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var preview: TextureView
    /**
     * Holds at most one tip dialog; the room-creation error handler dismisses the previous one
     * before building a replacement.
     */
    private var showTipDialog: DorbetiaDialog? = null
    /**
     * Set to false when a star hunt info request is sent, and set to true when infoLiveData
     * delivers the answer.
     */
    private var isShowStarHuntInfoDialog: Boolean = false
    /**
     * 用于收集 initZego 调用路径
     */
    private val initZegoFrom : String = ""

    /**
     * setPushSettings stores both setting forms before getPushSetting is asked for the current
     * DefinitionUtils.level. If that lookup gives null, rspMsg.setting is used, so a null rspMsg
     * can leave pushSettings null.
     */
    private fun initZego(activity: Activity, rspMsg: LiveRoomTitleCoverRspMsg?) {
        StreamerDefinitionUtil.setPushSettings(rspMsg?.settings, rspMsg?.setting)
        val level = DefinitionUtils.level

        val pushSettings = StreamerDefinitionUtil.getPushSetting(level) ?: rspMsg?.setting

        LivePushHolder.initPush(activity, "LivePushFragment.initLivePushHolder")
        LivePushHolder.initFaceu(activity)
        LivePushHolder.initPushRoomSdk(activity, pushSettings, initZegoFrom)
        // The holder is marked initialised only after the three init calls. Audio and video are
        // then unmuted before the preview starts, using the LiveStream publish type.
        LivePushHolder.setInit(true)
        LivePushHolder.muteAudioPublish(false)
        LivePushHolder.muteVideoPublish(false)
        LivePushHolder.startPreview(preview, PublishType.LiveStream)

    }

    /**
     * Reads the invite code only when the server allows binding and time remains, meaning both
     * isCanBind and leftSeconds > 0.
     */
    private fun checkCanBindStarHunt() {
        getStarHuntViewModel().isCanBindStarHunt {
            if (it.isCanBind) {
                if (it.leftSeconds > 0L) {
                    initStarHuntInfo()
                }
            }
        }
    }

    /**
     * Reads the first clipboard item and parses it as an Int. Any failure, such as "12ab" or a
     * value beyond Int range like "9999999999", is logged and reported through saException, and
     * code stays 0.
     */
    private fun initStarHuntInfo() {
        var code = 0
        val cmb = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        if (cmb != null) {
            val clipData = cmb.primaryClip
            if (clipData != null && clipData.itemCount > 0) {
                val item = clipData.getItemAt(0)
                val data = item?.text?.toString()
                if (data != null) {
                    code = try {
                        data.toInt()
                    } catch (th: Throwable) {
                        th.printStackTrace()
                        saException(method = "initStarHuntInfo", e = th)
                        0
                    }
                }
            }
        }
        // The invite-code row is shown even when no usable code was found.
        getPushLayoutBinding().llWriteInviteCode.visibility = View.VISIBLE
        // only a clipboard number of at least seven digits is taken as an invite code
        if (code >= 1000000) {
            // Cleared before the request; the infoLiveData observer sets it back to true.
            isShowStarHuntInfoDialog = false
            getStarHuntViewModel().getStarHuntInfo(code)
        }
    }

    override fun observe(){
        super.observe()
        // On success the room is handled, rookie support status is queried, and the open button is
        // re-enabled. The error observer also re-enables it, so the button comes back after either
        // outcome.
        getLivePushViewModel().createLiveData.observe(this){
            onCreateRoom(it)
            getLivePushViewModel().queryRookieSupportStatus()
            getPushLayoutBinding().openLive.isEnabled = true
        }
        getLivePushViewModel().createLiveData.errorLiveData.observe(this){ e ->
            if (e is ServerException) {
                // 1007 shows an upload toast. 6032 and 10000 show a dialog with the server
                // message. 10001 passes the message to openWebActivity. Any other code shows a
                // long toast unless AuditPunishUtil.liveRoomOpen(e) returns true. Every
                // ServerException is then logged with its code and message.
                when (e.code) {
                    1007 -> toast(R.string.live_push_title_upload_error)
                    6032, 10000 -> {
                        context?.let { context ->
                            showTipDialog?.dismiss()
                            val msg = e.msg
                            showTipDialog = DorbetiaDialog.Builder(
                                context, "", msg,
                                cancelText = getString(R.string.live_cancel),
                                confirmText = getString(R.string.live_base_ok)
                            ).build()
                            showTipDialog?.show()
                        }
                    }
                    10001 -> WebHelper.openWebActivity(context, e.msg)
                    else -> {
                        if (!AuditPunishUtil.liveRoomOpen(e)) {
                            toastLong(e.message)
                        }
                    }
                }
                SaLog.e("createRoomError", msg = "code=${e.code}, msg=${e.msg}", tag = "LivePushFragment")
            } else {
                toastLong(e.message)
                SaLog.e("createRoomError", msg = e.message.toString(), tag = "LivePushFragment")
            }
            getPushLayoutBinding().openLive.isEnabled = true
        }
        // The Qiniu view model is bound to a UI delegate only while a context is attached.
        context?.let {
            getQiniuViewModel().with(this, UiDelegateImpl(it))
        }
        // The upgrade dialog is shown only for results whose isUpgrading flag is true.
        getStreamerLiveViewModel().levelUpgradeDialogLiveData.observe(this) {
            if (it.isUpgrading) {
                StreamerUpgradeDialog(requireContext(), streamer.accountId, streamer.streamerLevel, it).show()
            }
        }

        getLivePushViewModel().liveRoomTitleCoverData.observe(this) {
            cacheRoomStatus(it)
        }
        // If fetching the title and cover fails, push setup still runs, with null room data, so
        // the preview can start.
        getLivePushViewModel().liveRoomTitleCoverData.errorLiveData.observe(this) {
            activity?.let { activity ->
                initZego(activity, null)
            }
        }

        getQiniuViewModel().uploadLiveData.observe(this) {
            // Only the first upload result is sent as the new cover; an empty list is ignored.
            if (it.isNotEmpty()) {
                getLivePushViewModel().modifyCover(it[0].result)
            }
        }
        getLivePushViewModel().modifyCoverLiveData.observe(this) {
            if (isStartLive) {
                isStartLive = false
            }
            Logger.e(TAG, "$TAG modifyCoverLiveData.observe isStartLive: $isStartLive")
        }

        getCallViewModel().cancelCallLiveData.observe(this) {
        }
        getCallViewModel().cancelCallLiveData.errorLiveData.observe(this) {
        }

        getCallViewModel().callStatusLiveData.observe(this) {
        }

        liveViewModel.followLiveData.observe(this) {
            hideInfoLoading()
            // On the ERROR result the loading indicator is already hidden, but the followed flag
            // and follow notifications are skipped.
            if (it == StreamerCallViewModel.ERROR) return@observe
            liveRoomData?.followed = 1
            // FollowPolicy and the presenter are told only when the room has a live_id; followed
            // is set to 1 either way.
            liveRoomData?.live_id?.let { liveId ->
                FollowPolicy.onFollowSuccess(
                    anchorId = liveRoomData?.uid,
                    liveId = liveId
                )
            }
            liveRoomData?.live_id?.let { liveId ->
                getPresenter().follow(it, liveId)
            }
            // Sensors 主播被关注数 计算
            SensorsUtils.liveRoomDetailSpliceData(liveRoomData?.uid, SENSORS_AnchorBeFollowedNumber)
        }

        getLivePushViewModel().realTimeLiveData.observe(this) {
            getPushLayoutBinding().liveRealTimeView.updateData(it.contributions, it.rank_list)
        }
        getCallViewModel().pkResultLiveData.observe(this) {
        }

        liveViewModel.homeGameBannerLiveData.observe(this) {
            liveGameService.setGameBanner(getPushLayoutBinding().gameBanner, it)
        }

        getStarHuntViewModel().infoLiveData.observe(this){
            isShowStarHuntInfoDialog = true
            // The invite-code row stays visible while countTime is above zero and is removed from
            // layout otherwise.
            if (it.countTime > 0L) {
                getPushLayoutBinding().llWriteInviteCode.visibility = View.VISIBLE
            } else {
                getPushLayoutBinding().llWriteInviteCode.visibility = View.GONE
            }
        }
        getAudienceCallViewModel().callingAudienceLiveData.observe(this){
        }
        ChatRedDotManager.createLiveData(UserType.LIVE).observe(this){
            getPushLayoutBinding().viewDdgActivity.showRedPoint(it > 0)
        }
        ImManagerWrapper.getInstance()?.imUnreadCountLiveData()?.observe(this){
            // The message indicator is visible only while the IM unread count is above zero.
            getPushLayoutBinding().viewMessage.visibility = if (it > 0) View.VISIBLE else View.GONE
        }
        ImRedPointPolicy.officialMessageStatusLiveData.observe(this){
            getPushLayoutBinding().viewOfficialMsg.showRedPoint(it == ImRedPointPolicy.OFFICIAL_MESSAGE_IS_LIGHT)
        }
        // Observers from here on are tied to viewLifecycleOwner, so they stop with the fragment's
        // view rather than with the fragment itself.
        getCallViewModel().matchStreamerLiveData.observe(viewLifecycleOwner) {
        }
        // A match failure shows the error state in the match view and records the error under
        // matchPkTaskKey.
        getCallViewModel().matchStreamerLiveData.errorLiveData.observe(viewLifecycleOwner) {
            Logger.e(TAG, "${TAG}${Thread.currentThread().name},${isActiveThread()}, getCallViewModel().matchStreamerLiveData.errorLiveData:${it}  ")
            getPushLayoutBinding().viewMatchPk.showError()
            getFlowRecordDetailRecorder()?.recordError(matchPkTaskKey, it) {}
        }
        getCallViewModel().cancelMatchStreamerLiveData.observe(viewLifecycleOwner) {
            getPushLayoutBinding().viewMatchPk.resetMatchState()
        }
        getCallViewModel().cancelMatchStreamerLiveData.errorLiveData.observe(viewLifecycleOwner) {
            Logger.e(TAG, "${TAG}${Thread.currentThread().name},${isActiveThread()}, cancelMatchStreamerLiveData.errorLiveData: ")
            getPushLayoutBinding().viewMatchPk.resetMatchState()
        }

        getArGiftSettingViewModel().banArGiftLiveData.observe(viewLifecycleOwner) {
            // true means AR gifts are banned and only a toast is shown; false updates the campaign
            // preference as well.
            if (it) {
                Toast.makeText(context, R.string.ar_gift_ban_message_default, Toast.LENGTH_SHORT)
                    .show()
            } else {
                toast(R.string.recuite_info_update)
                val key = LiveDetailFragment.KEY_SHOW_CAMPAIGN
                val sharedPreferences = SPUtils.getPrefs()
                val oldValue = sharedPreferences.getInt(key, 0)
                // 第一次审核拒绝不弹框
                val value = if (oldValue <= 1) 0 else 1
                // A stored 0 or 1 becomes 0, and 2 or more becomes 1; a missing key reads as 0.
                sharedPreferences.put(key, value)
            }
        }

        // The response is kept in roomRspMsg, and its rookieSupport data feeds both the rookie
        // support and charm star views.
        getLivePushViewModel().rookieSupportLiveData.observe(viewLifecycleOwner) {
            roomRspMsg = it
            getPushLayoutBinding().viewRookieSupport.bindData(it.rookieSupport)
            getPushLayoutBinding().viewRookieSupport.updatePeriod()
            getPushLayoutBinding().viewCharmStar.bindData(it.rookieSupport)
        }

        getLivePushViewModel().askQuitLiveData.observe(viewLifecycleOwner) {
            // 回到直播 或 开启直播重新打开页面
            when (it.result) {
                QuitLiveData.RESULT_BACK -> {
                    onBackPressed()
                    Logger.e(TAG, "$TAG askQuit: RESULT_BACK")
                }
                QuitLiveData.RESULT_CONTINUE -> {
                    getPushLayoutBinding().endLivePushView.requestErrorFocus(it.tip)
                    showLiveViewContent()
                    Logger.e(TAG, "$TAG askQuit: RESULT_CONTINUE tip: ${it.tip}")
                }
            }
        }
        getLivePushViewModel().askQuitLiveData.errorLiveData.observe(viewLifecycleOwner) {
            Logger.e(TAG, "$TAG askQuit.errorLiveData: $it")
            handleError(it, "LivePushFragment.endLive")
        }

        getLiveViewModel().pendantBannerLiveData.observe(viewLifecycleOwner) { list ->
            pendantHelper.setTopRightCampaigns(list)
            // Only the first lottery banner is considered; a missing extra or activity_id gives an
            // empty id.
            list.firstOrNull { banner -> banner?.type == ActivityData.LOTTERY_DRAW_ACTIVITIES }?.let { banner ->
                val activityId = banner.extra?.optString("activity_id") ?: ""
                // markChecked runs only when isChecked returns true for this activity id.
                if ( ActivityLotteryEntranceRecorder.isChecked(requireActivity(), true, activityId)) {
                    ActivityLotteryEntranceRecorder.markChecked(requireActivity(), activityId)
                }
            }
        }

        AbsPartyManager.applySizeLiveData.observe(viewLifecycleOwner) {
            // The party apply badge mirrors the shared apply count from AbsPartyManager.
            getPushLayoutBinding().partyApplyBadgeView.count = it
        }

        with(getQiniuViewModel()) {
            // Upload results and errors go to mActivityMapPk only when it is non-null.
            uploadActivityMapPk.observe(viewLifecycleOwner) { url -> mActivityMapPk?.confirmUpdate(url) }
            uploadActivityMapPk.errorLiveData.observe(viewLifecycleOwner) { e -> mActivityMapPk?.error(e) }
        }

        // A stuck push is reported as ERROR_PUSH_STUCK, and a later recovery is reported
        // separately.
        LivePushBaseHook.onStuckLiveData.observe(viewLifecycleOwner) {
            LiveReportManager.onError(ERROR_PUSH_STUCK)
        }
        LivePushBaseHook.onPushRecoverLiveData.observe(viewLifecycleOwner) {
            LiveReportManager.onPushRecover()
        }
        // These two observers are registered only in debug builds.
        if (DevConstants.DEBUG) {
            LivePushBaseHook.onAVConfigLiveData.observe(viewLifecycleOwner) { msg ->
                toastLong(msg.toString())
            }
            LivePushBaseHook.zegoPublishStreamQualityLiveData.observe(viewLifecycleOwner) { status ->
                if (SPUtils.getBoolean(SPUtils.KeyAdmin)) {
                    // Applies only when the admin preference is true. The traffic view is hidden
                    // for the Unknown and MAX quality values and shown for every other value, with
                    // the status mapped by mapStreamQuality2TrafficStatus.
                    getPushLayoutBinding().liveTrafficView.apply {
                        isVisible = when(status) {
                            ZegoPublishStreamQuality.ZegoPublishStreamQualityUnknown,
                            ZegoPublishStreamQuality.ZEGO_PUBLISH_STREAM_QUALITY_MAX -> false
                            else -> true
                        }
                        setTrafficStatus(mapStreamQuality2TrafficStatus(status))
                    }
                }
            }
        }
    }

}
