/*
 * Wires the camera live-push screen to its view models: observe() subscribes to room creation,
 * cover upload, font settings, the game banner, random matching, PK and debug encoder streams, and
 * turns each emission into view updates, dialogs or further view-model calls. Several flows chain
 * through the fragment, such as an upload result stored in cover, then sent to modifyCover, whose
 * reply loads the image. A few fields hold state across emissions: the current cover, the banner
 * list, the rookie flag and the star-hunt dialog flag. Most observers are bound to
 * viewLifecycleOwner, so observe() must run while the fragment's view exists.
 */
package com.dorbetia.live.push.fragment

import android.content.Context
import android.view.View
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.film.FilmManager
import com.dorbetia.library.log.L
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.sa.SaLog
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.fragment.ICameraLivePushFragment
import com.dorbetia.live.helper.PushMoreSettingHelper
import com.dorbetia.live.link.pk.LivePkModule
import com.dorbetia.live.push.base.LivePushBaseHook
import com.dorbetia.live.push.bean.MatchResultEnum
import com.dorbetia.live.push.dialog.StarHuntInfoDialog
import com.dorbetia.live.utils.track.MoreSettingSaUtils
import com.dorbetia.live.web.WebHelper
import com.dorbetia.resource.R
import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class CameraLivePushFragment : AbsLivePushFragment(), ICameraLivePushFragment {

    companion object {
        /**
         * Does nothing unless the app version name contains "SNAPSHOT" and a context is given;
         * only then does it ask the IAppUiService for the debug page.
         */
        private fun gotoDebugActivity(context: Context?) {
            if (!AppUtils.getAppVersionName().contains("SNAPSHOT")) {
                //不是调试版本不让用
                return
            }
            context?.run {
                ServiceProviders.getService(IAppUiService::class.java)?.toDebugPage()
            }
        }
    }

    /**
     * Replaced in full, by a clear and then an addAll, on every banner emission, so it always
     * mirrors the latest list.
     */
    private val homeGameList = ArrayList<LiveHotBanner>()

    /**
     * Holds the rookie flag from the last rookieSupportLiveData emission and stays false until one
     * arrives.
     */
    private var isRookieSupport = false
    /**
     * Set to true the first time star-hunt info arrives. Nothing here sets it back to false, so
     * the dialog opens at most once while the flag stays true.
     */
    private var isShowStarHuntInfoDialog: Boolean = false

    /**
     * Kept so that a new tip dialog can dismiss the previous one first, which prevents two tip
     * dialogs from stacking.
     */
    private var showTipDialog: DorbetiaDialog? = null

    /**
     * Holds the URL of the first upload result. The modifyCover observer reads it to choose the
     * label and load the image.
     */
    private var cover: String = ""

    override fun observe() {
        // The base class registers its observers first, and the ones below add to them.
        super.observe()
        // Applies the server's font size and room invisibility to the helper each time the common
        // settings arrive.
        moreSettingViewmodel.commonSettingLiveData.observe(viewLifecycleOwner){
            PushMoreSettingHelper.setFontSize(PushMoreSettingHelper.getPublicScreenFontSize(it.fontSize))
            PushMoreSettingHelper.setRoomInvisibility(it.roomInvisibility)
        }
        //字体大小设置成功后刷新公屏字体大小
        moreSettingViewmodel.fontSizeLiveData.observe(viewLifecycleOwner) { fontSize ->
            val publicScreenFontSize = PushMoreSettingHelper.getPublicScreenFontSize(fontSize)
            PushMoreSettingHelper.setFontSize(publicScreenFontSize)
            MoreSettingSaUtils.trackFontSizeSetClick(publicScreenFontSize)
        }
        // Shows the loading dialog while the font-size request is pending and dismisses it when
        // loading ends. The dismissal allows state loss, so it still works after the state is
        // saved.
        moreSettingViewmodel.fontSizeLiveData.loadingLiveData.observe(viewLifecycleOwner) {
            if (it) {
                fontSetLoadingDialog.show(childFragmentManager, "fontSetLoadingDialog")
            } else {
                fontSetLoadingDialog.dismissAllowingStateLoss()
            }
        }
        //字体大小配置改变后修改当前选择
        PushMoreSettingHelper.fontSizeLiveData.observe(viewLifecycleOwner) {
            pushLayoutBinding.fontSizeSettingView.setCurrentFontSize(it)
        }
        // On success, the room is set up first and then the rookie status is queried. That query
        // later fills isRookieSupport through rookieSupportLiveData.
        livePushViewModel.createLiveData.observeState(this) {
            onSuccess {
                onCreateRoom(it)
                livePushViewModel.queryRookieSupportStatus()
                pushLayoutBinding.openLive.isEnabled = true
            }
            onError {
                // Only a ServerException carries a code. Each code routes to its own dialog,
                // toast, controller or web page, and every server error is logged with its code
                // and message.
                if (it is ServerException) {
                    when (it.code) {
                        1007 -> {//封面上传失败
                            Toasty.showShort(R.string.live_push_title_upload_error)
                        }
                        6032,
                        10000 -> {
                            context?.run {
                                showTipDialog?.dismiss()
                                val cancelText = getString(R.string.live_cancel)
                                val confirmText = getString(R.string.live_base_ok)
                                // When the builder returns null, the also block's safe call skips
                                // show(), and showTipDialog becomes null.
                                showTipDialog = DorbetiaDialog.Builder(
                                    this, "", it.msg,
                                    positiveText = confirmText,
                                    negativeText = cancelText
                                )
                                    .build()
                                    .also { dialog ->
                                        dialog?.show()
                                    }
                            }
                        }
                        6169, 6119, 6120 -> {
                            switchCreateRoomTypeController.onCreateRoomError(it)
                        }
                        2025 -> {
                            FilmManager.showProhibitMinorsLivingDialog(requireContext())
                        }
                        10001 -> {
                            WebHelper.openWebActivity(context, it.msg)
                        }
                        else -> if (!AuditPunishUtil.liveRoomOpen(it)) {
                            Toasty.showLong(it.message)
                        }
                    }
                    SaLog.e("createRoomError", msg = "code=${it.code}, msg=${it.msg}", tag = "LivePushFragment")
                } else {
                    Toasty.showLong(it.message)
                    SaLog.e("createRoomError", msg = "${it.message}", tag = "LivePushFragment")
                }
                // The open-live button is enabled again after both success and failure, so the
                // user can retry after any result.
                pushLayoutBinding.openLive.isEnabled = true
            }
        }
        livePushViewModel.liveRoomTitleCoverData.observe(viewLifecycleOwner) {
            cacheRoomStatus(it)
        }
        livePushViewModel.liveRoomTitleCoverData.errorLiveData.observe(viewLifecycleOwner) {
            pushHolderController.onLiveRoomTitleCoverError(it)
        }
        // Only the first upload result is used. An empty list leaves cover unchanged and sends no
        // modifyCover request.
        qiniuViewModel.uploadLiveData.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                cover = it[0].result
                livePushViewModel.modifyCover(cover)
            }
        }
        livePushViewModel.modifyCoverLiveData.observe(viewLifecycleOwner) {
            // The label switches to "change cover" only for a non-blank cover, but the image load
            // below runs either way and shows the placeholder when there is nothing to load.
            if (!cover.isBlank()) {
                pushLayoutBinding.tvChooseCover.text =
                    this.getString(R.string.live2_push_change_room_cover)
            }
            ImageUtils.loadImage(
                pushLayoutBinding.liveCover, cover, arrayListOf(
                    CenterCrop(), RoundedCorners(4f.dp)
                ), R.drawable.load_img_placeholder
            )
        }
        liveViewModel.homeGameBannerLiveData.observe(viewLifecycleOwner) {
            homeGameList.clear()
            homeGameList.addAll(it)
            // The adapter is assigned only on the first emission, so later emissions only restart
            // the carousel and reposition it.
            if (pushLayoutBinding.vpHomeGameBanner.adapter != homeGameBannerAdapter) {
                pushLayoutBinding.vpHomeGameBanner.adapter = homeGameBannerAdapter
            }
            homeGameBannerAdapter.carousel()
            if (it.isNotEmpty()) {
                // Starts near the middle of the adapter on the last banner of a cycle. For
                // example, with count 1000 and 3 banners, integer math gives (1000/2/3 + 1)*3 - 1
                // = (166+1)*3 - 1 = 500, and 500 mod 3 = 2. The isNotEmpty guard avoids a division
                // by zero.
                pushLayoutBinding.vpHomeGameBanner.currentItem =
                    (homeGameBannerAdapter.count / 2 / it.size + 1) * it.size - 1
            }
        }
        starHuntViewModel.infoLiveData.observe(viewLifecycleOwner) { result ->
            val starHuntInfo = result.starHuntInfo ?: return@observe
            if (!isShowStarHuntInfoDialog) {
                isShowStarHuntInfoDialog = true
                StarHuntInfoDialog.show(childFragmentManager, starHuntInfo)
            }
        }

        // A SUCCESS result starts either the rookie matching flow (callType 4) or the normal one.
        // Other results produce a toast.
        callViewModel.matchStreamerLiveData.observe(viewLifecycleOwner) { result ->
            when (result.result) {
                MatchResultEnum.SUCCESS.result -> {
                    if (result.callType == 4) {
                        matchingRookieStart()
                    } else {
                        matchingStart()
                    }
                }
                MatchResultEnum.FUNCTION_IN_BAN.result -> { // 功能封禁
                    // banEndTime is multiplied by 1000 before it is compared with getTimestamp().
                    // For example, 1700 becomes 1,700,000, and the same scaled value goes to
                    // updateRandomMatchLimit.
                    if (result.banEndTime * 1000 > TimestampUtils.getTimestamp()) { // 时间判断
                        Toasty.showShort(R.string.live_random_match_interrupt_penalty)
                        updateRandomMatchLimit(result.banEndTime * 1000)
                    } else {
                        if (result.result == MatchResultEnum.OUT_OF_SEASON.result) { // 非开播时间
                            Toasty.showShort(R.string.live_random_match_unavailable_time)
                        } else if (result.result == MatchResultEnum.DUPLICATION_OPERATION.result) {
                            Toasty.showShort(R.string.live_starting_random_match)
                        } else {
                            Toasty.showShort(R.string.live_random_match_unavailable_time)
                        }
                    }
                }
                else -> {
                    if (result.result == MatchResultEnum.OUT_OF_SEASON.result) { // 非开播时间
                        Toasty.showShort(R.string.live_random_match_unavailable_time)
                    } else if (result.result == MatchResultEnum.DUPLICATION_OPERATION.result) {
                        Toasty.showShort(R.string.live_starting_random_match)
                    } else {
                        Toasty.showShort(R.string.live_random_match_unavailable_time)
                    }
                }
            }

        }
        callViewModel.matchStreamerLiveData.errorLiveData.observe(viewLifecycleOwner) {
            Toasty.showShort(R.string.live_random_match_start_failed)
        }

        // A successful cancel resets the matching call view. A failed one only shows a toast.
        callViewModel.cancelMatchStreamerLiveData.observe(viewLifecycleOwner) {
            matchingCallView.callCancel()
        }

        callViewModel.cancelMatchStreamerLiveData.errorLiveData.observe(viewLifecycleOwner) {
            Toasty.showShort(R.string.live_random_call_cancel_failed)
        }

        livePushViewModel.rookieSupportLiveData.observe(viewLifecycleOwner) {
            this.isRookieSupport = it.rookie
        }

        // The emission is a pair: first is the list of upload results, whose first URL is used,
        // and second is the PK record id. Both are sent to submitPkScreenShot.
        qiniuViewModel.uploadActivityMapPk.observe(viewLifecycleOwner) {
            val url = it.first.first().result
            val recordId = it.second
            liveViewModel.submitPkScreenShot(recordId, url)
            L.i("live_push", "activity_map_pk_screen_shot") {
                "上传截图成功 -->url=$url , recordId = $recordId"
            }
        }
        qiniuViewModel.uploadActivityMapPk.errorLiveData.observe(viewLifecycleOwner){
            L.e("live_push", "activity_map_pk_screen_shot"){
                "上传截图失败 $it"
            }
        }
        // Only a non-null result reaches the PK module, and only if that module is present in the
        // room.
        callViewModel.pkResultLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                getRoomModuleOfType(LivePkModule::class.java)?.launchPkSuccess(it.first.expire_at)
            }
        }

        // The observer is registered only when DevConstants.DEBUG is true, so release runs never
        // show these labels.
        if (DevConstants.DEBUG) LivePushBaseHook.onAVConfigLiveData.observe(viewLifecycleOwner) {
            //debug模式才显示
            pushLayoutBinding.tvDefinitionFlag.visibility = View.VISIBLE
            pushLayoutBinding.tvDefinitionBitrate.visibility = View.VISIBLE
            // The "\new" in the string is a line break followed by the "ew" label, which puts the
            // encode size on a second line under the capture size.
            pushLayoutBinding.tvDefinitionFlag.text =
                "cw${it.captureWidth} x ch${it.captureHeight}\new${it.encodeWidth} x eh${it.encodeHeight}"
            // The bitrate is shown in thousands using integer division. For example, 1,500,000 is
            // shown as 1500K.
            pushLayoutBinding.tvDefinitionBitrate.text =
                "预设码率: ${it.bitrate / 1000}K\n预设帧率: ${it.fps}"
        }
    }

}
