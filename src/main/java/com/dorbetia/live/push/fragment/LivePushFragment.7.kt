/*
 * Sets up the broadcaster-side live room screen. bind() calls super.bind() and then attaches
 * click, focus, text and long-press handlers to the pre-live settings panel, the bottom bar and
 * the room controls. Most handlers only forward to dialog or action methods defined elsewhere. The
 * ones with their own logic are the start-live location check, banner routing, the title watcher
 * that feeds livePushViewModel, the focus toggling of the settings bar, and the gift-effect
 * screenshot. That screenshot stacks the background, the captured video frames, the view tree and
 * an optional overlay into one bitmap, and uploads it when a PK record is given.
 */
package com.dorbetia.live.push.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import com.dorbetia.live.LiveContext
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.extension.dp
import com.dorbetia.live.fragment.IPushFragment
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.push.R
import com.dorbetia.live.push.activity.PushIntroductionActivity
import com.dorbetia.live.push.base.PushHelper
import com.dorbetia.live.push.databinding.LayoutLivepushBottomBinding
import com.dorbetia.live.utils.definition.DefinitionPositionType
import com.dorbetia.live.utils.definition.DefinitionUtils
import com.dorbetia.live.utils.definition.SaDefinitionUtils
import com.dorbetia.live.web.WebHelper
import com.dorbetia.live.widget.anim.PkScreenShotDebugDialog
import com.dorbetia.live.widget.dialog.LiveDefinitionBottomDialog
import com.dorbetia.live.widget.room.RoomPlayerViewControl
import com.dorbetia.router.RouterHolder
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Fragment for the streaming side of a live room, combining the detail-page base with push, login
 * and live-context callbacks.
 */
open class LivePushFragment : LiveDetailFragment(), PushHelper.PushCallback, PushHelper.LoginCallback,
    LiveContext, IPushFragment {
    /**
     * Last title text sent to the view model; the watcher compares against it so an unchanged
     * value is not sent again.
     */
    private var title: String = ""
    private lateinit var pushBottomBinding: LayoutLivepushBottomBinding

    /**
     * One listener instance, created with the fragment and handed to matchingCallView in bind().
     */
    private val matchCallListener = PushMatchCallListener()


    companion object {
        // Plain vals rather than const, so Java callers reach them through the companion's
        // getters.
        val SHADOW_TYPE_TITLE = 0
        val SHADOW_TYPE_COVER = 1
        val SHADOW_TYPE_CATEGORY = 2

        @JvmStatic
        fun newInstance(roomId: Int, from: String): LivePushFragment {
            val fragment = LivePushFragment()
            val args = Bundle()
            args.putInt("roomId", roomId)
            args.putString("from", from)
            fragment.arguments = args
            return fragment
        }
    }

    override fun bind() {
        super.bind()

        // Runs on every layout pass, so the value follows resizes; a button 48 px wide gives
        // startX 24.0f.
        pushBottomBinding.collapseBtn.addOnLayoutChangeListener { _, left, _, right, _, _, _, _, _ ->
            // default like btn startX
            binding.likeLayout.startX = (right - left) / 2.0f
        }
        pushLayoutBinding.openLive.setOnClickListener {
            // Unchecking the box here fires the checked-change listener set further down, so
            // cancelLocation() runs before startLocationForChangeLocation(). In every other case
            // openLive receives PushHelper's current title-changed flag.
            if (pushLayoutBinding.cbLocation.isChecked && PushHelper.isDefaultLocation) {
                // 勾选了位置，但是位置信息是默认得位置，尝试定位后开播
                pushLayoutBinding.cbLocation.isChecked =
                    false
                startLocationForChangeLocation()
            } else {
                openLive(PushHelper.isChangeTitle)
            }
        }
        pushLayoutBinding.pushSettingBottom.setSwitchCamera {
            switchCamera()
        }
        pushLayoutBinding.pushSettingBottom.setMirrorSwitch {
            switchMirror()
        }
        pushLayoutBinding.pushSettingBottom.setOpenBeauty {
            showFaceUnityDialog()
        }
        pushLayoutBinding.pushSettingBottom.setOpenEffect {
            showEffectDialog()
        }

        pushLayoutBinding.roomCoverAddLayout.setOnClickListener {
            showLivePushSelectCoverImageFragment()
        }
        pushLayoutBinding.pushSettingBottom.setLiveIntroduce {
            startActivity(Intent(context, PushIntroductionActivity::class.java))
        }

        // A click listener makes the cover clickable, so taps on it are consumed instead of
        // reaching the views beneath.
        pushLayoutBinding.liveCover.setOnClickListener {
            // do nothing
        }
        pushLayoutBinding.pushSettingBottom.setOpenOfflineNoticeEdit {
            openOfflineNoticeEdit()
        }
        // Called only after all of the panel's callbacks above have been set.
        pushLayoutBinding.pushSettingBottom.bind()

        pushBottomBinding.livePushPlayMessage.setOnClickListener {
            showLiveGuideDialog(false, null)
        }

        pushBottomBinding.collapseBtn.setOnClickListener {
            expandedOrCollapse()
        }
        pushBottomBinding.connectMicBtn.setOnClickListener {
            showLiveRequestConnectMicAudienceDialog()
        }
        pushLayoutBinding.ivEditTitle.setOnClickListener {
            // Moves the caret to the end before focusing, which also triggers the focus listener
            // below.
            pushLayoutBinding.etRoomTitle.setSelection(pushLayoutBinding.etRoomTitle.length())
            pushLayoutBinding.etRoomTitle.requestFocus()
        }
        // Caps the title width at screen width minus 162 dp; a 1080 px screen at 3x density gives
        // 1080 − 486 = 594 px.
        pushLayoutBinding.etRoomTitle.setMaxWidth(ScreenUtils.getScreenWidth() - 162.dp)
        binding.closeMicLink.setOnClickListener {
            showDisconnectMicDialog()
        }
        pushLayoutBinding.preLiveBg.setOnClickListener {
            // do nothing,只是为了展示预开播的view
        }
        setConnectMikeAssistantAudio {
            showLiveRequestConnectMicAudienceDialog()
        }
        binding.llBeginPk.setOnClickListener { showPkDialog() }
        binding.tvCancelPk.setOnClickListener { showCancelPkDialog() }
        binding.layoutIncome.setOnClickListener { showIncomeRank() }
        binding.layoutHead.setOnFollowClick {
            showFansClubDialog()
        }
        pushLayoutBinding.llWriteInviteCode.setOnClickListener {
            showInviteCodeDialog()
        }
        // Paths that are empty are ignored. Paths starting with "zvod" go to the in-app router.
        // Any other path is parsed as an HTTP URL, gets open_id and room_id query parameters, and
        // opens in a web page. With query x=1 and roomId 7, the URL ends in
        // ?x=1&open_id=…&room_id=7. toHttpUrl throws IllegalArgumentException for a path that is
        // not an http or https URL.
        homeGameBannerAdapter.setOnBannerItemClick { dataList, position ->
            val data = dataList[position]
            if (data.path.isNotEmpty()) {
                if (data.path.startsWith("zvod")) {
                    //支持原有Android界面内部跳转协议：zvodxxx://path?param1=a&param2=b
                    RouterHolder.route(data.path)
                } else {
                    val url = data.path.toHttpUrl()
                        .newBuilder()
                        .addQueryParameter("open_id", DataJavaModule.getUserInfo().openid)
                        .addQueryParameter("room_id", roomId.toString())
                        .build()
                        .toString()
                    WebHelper.openWebActivity(context, url)
                }
            }
        }
        // Opens the definition sheet at the Settings position with roomId, true and the room's
        // double-call flag, then records the entrance click.
        pushLayoutBinding.llDefinition.setAntiShakeListener {
            LiveDefinitionBottomDialog.show(
                childFragmentManager,
                DefinitionPositionType.Settings,
                roomId,
                true,
                roomDetail.isDoubleCall
            )
            SaDefinitionUtils.entranceClick(DefinitionPositionType.Settings)
        }

        // Sets the label once here; nothing in this method updates it later.
        pushLayoutBinding.tvDefinition.text = DefinitionUtils.getLevelText()


        // In debug builds a long press reveals the classify tip and returns true to consume the
        // press. Otherwise it returns false, so the press is not consumed.
        pushLayoutBinding.llClassify.setOnLongClickListener {
            if (BuildConfigUtils.isDebug()) {
                pushLayoutBinding.blClassifyTip?.isVisible = true
                return@setOnLongClickListener true
            }
            return@setOnLongClickListener false
        }

        // The row and the tip below share one action: open the dialog, hide the tip and store
        // first_classify=false. Either entry therefore clears the first-use flag.
        pushLayoutBinding.llClassify.setAntiShakeListener {
            showLiveClassifyDialog()
            pushLayoutBinding.blClassifyTip.isVisible = false
            SPUtils.getInstance().put("first_classify", false)
        }

        pushLayoutBinding.blClassifyTip.setAntiShakeListener {
            showLiveClassifyDialog()
            pushLayoutBinding.blClassifyTip.isVisible = false
            SPUtils.getInstance().put("first_classify", false)
        }
        pushLayoutBinding.cbLocation.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // 勾选定位时，启动定位流程
                startLocation()
            } else {
                // 取消勾选，使用默认地图
                cancelLocation()
            }
        }
        // Sends each actual change of the title to the view model once. Typing "a" and then
        // deleting it sends "a" and then "". Non-empty text clears the hint only if it is not
        // already empty, and empty text restores the default prompt.
        pushLayoutBinding.etRoomTitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (title != s.toString()) {
                    livePushViewModel.modifyTitle(s.toString())
                    title = s.toString()
                }
                (s?.toString() ?: "").length.let {
                    if (it > 0) {
                        if (pushLayoutBinding.etRoomTitle.hint.isNotEmpty()) {
                            pushLayoutBinding.etRoomTitle.hint = ""
                        }
                    } else {
                        pushLayoutBinding.etRoomTitle.hint =
                            getString(R.string.live2_push_set_room_title)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // While the title is focused, the collapse button and the settings bar are hidden and the
        // edit icon is shown. On focus loss the collapse button comes back only if the view pager
        // is visible, and the settings bar is shown again.
        pushLayoutBinding.etRoomTitle.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (pushLayoutBinding.collapseBtn.isVisible) {
                    pushLayoutBinding.collapseBtn.isVisible = false
                }
                if (!pushLayoutBinding.ivEditTitle.isVisible) {
                    pushLayoutBinding.ivEditTitle.isVisible = true
                }
                if (pushLayoutBinding.pushSettingBottom.isVisible) {
                    pushLayoutBinding.pushSettingBottom.isVisible = false
                }
            } else {
                if (pushLayoutBinding.viewPager.isVisible) {
                    if (!pushLayoutBinding.collapseBtn.isVisible) pushLayoutBinding.collapseBtn.isVisible =
                        true
                }

                if (!pushLayoutBinding.pushSettingBottom.isVisible) {
                    pushLayoutBinding.pushSettingBottom.isVisible = true
                }
                if (pushLayoutBinding.ivEditTitle.isVisible) {
                    pushLayoutBinding.ivEditTitle.isVisible = false
                }
            }
        }
        // Every match-call event from the view goes to the single listener field.
        matchingCallView.setMatchCallListener(matchCallListener)
        // Does nothing when contentView is null. Otherwise it builds an ARGB_8888 bitmap of the
        // content view's size and draws onto it in order: the background view, each captured video
        // frame at its slot, the whole view tree, and the overlay bitmap at the origin.
        giftEffectsView.screenShotListener = { screenShotBitmap, pkScreenShot ->
            contentView?.let { view ->
                val bitmap =
                    Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                Canvas(bitmap).apply {
                    binding.bgView.draw(this)
                    val paint = Paint()
                    videoCaptures?.forEach { captureData ->
                        captureData.bitmap?.apply {
                            LogManager.d("capturedrawBitmap", "captureList size:${videoCaptures?.size} left:${captureData.left} top:${captureData.top} width:$width height:$height viewWidth:${captureData.viewWidth} viewHeight:${captureData.viewHeight}")
                            // A frame larger than its slot in either dimension is centered and
                            // clipped to the slot. A 720x1280 frame in a 720x960 slot at top 100
                            // is drawn at y = 100 + (960 − 1280)/2 = −60 and clipped to 100..1060.
                            // Integer division truncates odd differences toward zero. A zero slot
                            // size skips this branch and the frame is drawn unclipped at the slot
                            // origin.
                            if ((width > captureData.viewWidth && captureData.viewWidth > 0) || (height > captureData.viewHeight && captureData.viewHeight > 0)) {
                                // save and restore limit the clip to this frame, so later frames
                                // and the view tree are not cut.
                                save()
                                clipRect(
                                    captureData.left,
                                    captureData.top,
                                    captureData.left + captureData.viewWidth,
                                    captureData.top + captureData.viewHeight
                                )
                                drawBitmap(
                                    this@apply,
                                    captureData.left.toFloat() + (captureData.viewWidth - width) / 2,
                                    captureData.top.toFloat() + (captureData.viewHeight - height) / 2,
                                    paint
                                )
                                restore()
                            } else {
                                drawBitmap(
                                    this@apply,
                                    captureData.left.toFloat(),
                                    captureData.top.toFloat(),
                                    paint
                                )
                            }
                        }
                    }
                    // 截图期间禁止播放器绘制
                    RoomPlayerViewControl.disableDraw = true
                    // The stage container's background is removed for this draw and put back
                    // afterwards, so the composite leaves it out.
                    val stageView =
                        view.findViewById<View>(com.dorbetia.live.R.id.main_player_container_layout)
                    val stageViewBg =
                        stageView?.background
                    // Any throwable from drawing is swallowed, so the draw flag and the stage
                    // background are restored either way.
                    try {
                        stageView?.background = null
                        view.draw(this)
                    } catch (t: Throwable) {
                    }
                    // Must be reset after the draw, or the player stays blocked from drawing.
                    RoomPlayerViewControl.disableDraw = false
                    stageView?.background = stageViewBg
                    screenShotBitmap?.let {
                        drawBitmap(it, 0f, 0f, paint)
                    }

                    // Uploads only when a PK record is attached, keyed by its recordId.
                    pkScreenShot?.let {
                        qiniuViewModel.uploadActivityMapPk(bitmap, it.recordId)
                    }
                    // debug pk截图
                    if (BuildConfigUtils.isDebug() && showPkScreenShotDialog) {
                        // Debug builds with showPkScreenShotDialog set also preview the composite
                        // on the top activity, whether or not a PK record was given.
                        val activity = ActivityUtils.getTopActivity()
                        PkScreenShotDebugDialog.create(bitmap, activity)
                    }
                }
            }
        }
    }

}
