/*
 * Sets up the live push screen's views once and handles the switch into the two-video call layout.
 * initView restores the saved location and classify-tip flags, sizes the call video boxes,
 * attaches layout-change analytics to the preview views and mounts the broadcast duration view. It
 * also shows the environment and hardware-encoder badges, and reports an analytics error when dp
 * scaling or the screen width readings disagree. The float banner is kept below layout_task at
 * setup and after each non-PK task layout update. showDoubleVideo derives the call type, fills
 * placeholder call data, then places the push view at the call guideline, checking again after a
 * post because the guideline may not be laid out yet.
 */
package com.dorbetia.live.push.fragment

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.dorbetia.live.LiveContext
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.api.Hosts
import com.dorbetia.live.base.api.ZvodRetrofit
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.utils.L
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.getRotation
import com.dorbetia.sawa.base.extension.topMargin
import com.dorbetia.live.base.utils.strictDp2px
import com.dorbetia.live.base.utils.sa.DeviceUtils
import com.dorbetia.live.fragment.IPushFragment
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.push.R
import com.dorbetia.live.push.base.HardWareCoderConfig
import com.dorbetia.live.push.base.PushHelper
import com.dorbetia.router.RouterHolder
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SPUtils

// This file shows part 5 of 15 of the LivePushFragment class. This part holds the view setup,
// the layout-change logging, the float banner and task layout handling, the debug entry,
// and the double-video display flow. It uses these members declared in other parts:
//   private val mBroadcastDurationView: BroadcastDurationView
//   val pushLayoutBinding: LivePushLayoutBinding
//   fun livePlayDialogOperation(body: (LivePlayDialog) -> Unit): Boolean
//   private fun checkLocationPermission()
open class LivePushFragment : LiveDetailFragment(), PushHelper.PushCallback,
    PushHelper.LoginCallback, LiveContext, IPushFragment {
    /**
     * Taken from the push view layout in initView; reading it before initView runs throws, since
     * it is lateinit.
     */
    private lateinit var preview: TextureView
    private lateinit var linkView: View

    private fun initView() {
        // 处理全面屏
        activity?.takeIf { it is AppCompatBaseActivity && it.isFullScreen() }?.apply {
            with(pushLayoutBinding.livepushViewTopLine) {
                topMargin += BarUtils.getStatusBarHeight()
            }
        }
        preview = pushLayoutBinding.pushViewLayout.previewView
        linkView = pushLayoutBinding.pushViewLayout.linkViewLayout
        // Restores the location checkbox from preferences (false when unset) and asks for location
        // permission again when it was on.
        pushLayoutBinding.cbLocation.isChecked = SPUtils.getInstance().getBoolean("location")
        if (pushLayoutBinding.cbLocation.isChecked) {
            checkLocationPermission()
        }
        // The tip shows only while first_classify is unset or true and the classify label still
        // shows the default select prompt.
        pushLayoutBinding.blClassifyTip.isVisible =
            SPUtils.getInstance().getBoolean("first_classify", true)
                    && pushLayoutBinding.tvClassify.text.toString() == getString(R.string.live_push_select_classify)
        pushLayoutBinding.pushGuideLineVideoCallTop.apply {
            // For example, a top line margin of 24 px plus dp2px(102) = 306 on a 3x screen gives
            // 330 px.
            topMargin =
                dp2px(102) + (pushLayoutBinding.livepushViewTopLine.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        }
        // Half the screen width, at 25:18 height; on a 1080 px screen that is 540 wide and 540 *
        // 25 / 18 = 750 tall, using integer division.
        pushLayoutBinding.secondVideoLayout.root.layoutParams.apply {
            width = getScreenWidth()/2
            height = getScreenWidth() / 2 * 25 / 18
        }

        layoutFloatBanner(false)
        // Copies the main guideline's top into the push guideline; a top of 0 or less, such as
        // before layout, falls back to dp2px(112).
        binding.guideLineVideoCallTop.addOnLayoutChangeListener { _, _, top, _, _, _, oldTop, _, _ ->
            val margin = top.takeIf { it > 0 } ?: dp2px(112)
            L.debug(
                TAG,
                "guideLineVideoCallTop onLayoutChange: top=$top, oldTop=$oldTop, 计算出topMargin=$margin"
            )
            pushLayoutBinding.pushGuideLineVideoCallTop.topMargin = margin
        }

        // The tint is set only on API levels above LOLLIPOP, so API 21 keeps the untinted icon.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            pushLayoutBinding.ivClassify.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    pushLayoutBinding.ivClassify.context,
                    R.color.white
                )
            )
            pushLayoutBinding.ivClassify.imageTintMode = PorterDuff.Mode.SRC_IN
        }
        // Each watched view is tagged by name so its layout changes can be told apart in
        // analytics.
        LivePushFragmentSaLogger.saLogOnLayoutChange(preview, "preview")
        LivePushFragmentSaLogger.saLogOnLayoutChange(linkView, "linkView")
        LivePushFragmentSaLogger.saLogOnLayoutChange(pushLayoutBinding.pushViewLayout.linkViewLayout, "linkViewLayout")
        LivePushFragmentSaLogger.saLogOnLayoutChange(pushLayoutBinding.pushViewLayout.linkViewGroup, "linkViewGroup")
        LivePushFragmentSaLogger.saLogOnLayoutChange(pushLayoutBinding.pushViewLayout.root, "push_view_layout")
        LivePushFragmentSaLogger.saLogOnLayoutChange(pushLayoutBinding.secondVideoLayout.root, "secondVideoLayout")
        LivePushFragmentSaLogger.saLogOnLayoutChange(
            pushLayoutBinding.secondVideoLayout.layoutStatus,
            "secondVideoLayout.layoutStatus"
        )
        (mBroadcastDurationView.parent as? ViewGroup)?.removeAllViews()
        binding.layoutBroadcastDuration.addView(mBroadcastDurationView)
        // Shown when the server URL is the release host or contains "zvod-test"; the click handler
        // below opens the debug entry.
        pushLayoutBinding.releaseFlag.isVisible =
            ZvodRetrofit.getServerUrl() == Hosts.RELEASE || ZvodRetrofit.getServerUrl().contains("zvod-test")
        pushLayoutBinding.releaseFlag.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin += BarUtils.getStatusBarHeight()
            setOnClickListener {
                gotoDubugActivity()
            }
        }

        /** 是否允许开启硬编码 */
        val isHardWareEncoder = HardWareCoderConfig.isHardWareEncoder(Build.MODEL)
        // Shown only on a non-official server when the device model is allowed hardware encoding.
        pushLayoutBinding.tvHardwareFlag.isVisible = !ZvodRetrofit.isOfficial() && isHardWareEncoder
        pushLayoutBinding.tvHardwareFlag.text = "硬编码:$isHardWareEncoder"
        // msg is a lambda, so the log text is built only when the logger or the report below needs
        // it.
        val sDp = strictDp2px(30)
        val msg = {
            "initView, strictDp2px(30)=$sDp, dp2px(30)=${dp2px(30)}, screenWidth=${getScreenWidth()}"
        }
        L.info("def", TAG, msg)
        // Reports when strict dp exceeds dp2px(30) times the configured warning scale, or when the
        // two screen width sources differ.
        if (
            sDp > dp2px(30) * SysProperties.devConfig.warningStrictDpScale
            || getScreenWidth() != DeviceUtils.getScreenWidth()
        ) {
            SaUtils.track(
                SaPage.CustomErrorMsg,
                SaData().apply {
                    // 设置触发来源
                    putString(SaCol.SOURCE, "LivePushFragment")
                    // 设置触发方法
                    putString(SaCol.ACTION, "initView")
                    putString(SaCol.PARAM_0, "screenWidth=${getScreenWidth()}")
                    putString(SaCol.PARAM_1, "神策screenWidth=${DeviceUtils.getScreenWidth()}")
                    putString(SaCol.PARAM_2, "rotation=${getRotation()}")
                    putString(SaCol.PARAM_3, "_30sDp=${sDp}, dp2px(30)=${dp2px(30)}")
                    putString(SaCol.MESSAGE, msg())
                }
            )
        }
        appendItemRootCoverView(binding.llPkBtn)
    }

    /**
     * Fixed at 0, so the banner sits directly under layout_task.
     */
    private val floatBannerOffset = 0

    /**
     * @param startPush 为true时不调整横幅位置
     */
    private fun layoutFloatBanner(startPush: Boolean) {
        // Only setup calls this, with false; when true, the banner is left where it is.
        if (!startPush) {
            binding.frameFloatBanner.apply {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToBottom = R.id.layout_task //保持在layoutTask下面
                    topMargin = floatBannerOffset
                }
                requestLayout()
            }

        }
    }

    /**
     * Outside PK, topToTop is cleared so only topToBottom pins the banner under layout_task with
     * no gap.
     */
    override fun onLayoutTaskUpdated(isPk: Boolean) {
        super.onLayoutTaskUpdated(isPk)
        if (!isPk) {
            binding.frameFloatBanner.apply {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToTop = ConstraintLayout.LayoutParams.UNSET //解除顶部对齐
                    topToBottom = R.id.layout_task //保持在layoutTask下面
                    topMargin = 0
                }
                requestLayout()
            }
        }
    }

    /**
     * 仅在SNAPSHOT版本中跳转测试界面
     */
    private fun gotoDubugActivity() {
        // Only builds whose version name contains "SNAPSHOT" continue; when routerIntance is null,
        // nothing opens.
        if(!AppUtils.getAppVersionName().contains("SNAPSHOT")){
            return
        }
        activity?.also {
            RouterHolder.routerIntance?.startDebugActivity(it)
        }
    }

    /**
     * Holds 0 and marks "no match call" for the comparison below.
     */
    private var STATUS_NONE = 0
    var matchCallStatus = STATUS_NONE
    var streamerCalledType = 0
    private fun showDoubleVideo(tag: String) {
        // With matchCallStatus 0 the type becomes 1; otherwise a type already at 4 stays 4 and any
        // other becomes 3, so a previous 1 turns into 3.
        streamerCalledType = when (matchCallStatus) {
            STATUS_NONE -> 1
            else -> {
                when (streamerCalledType) {
                    4 -> 4
                    else -> 3
                }
            }
        }
        // The play dialog is told the new type before the layout changes.
        livePlayDialogOperation {
            it.refreshCallType(streamerCalledType)
        }
        // Placeholder values so later code sees a non-null calling room and a non-empty calling
        // URL.
        if (roomDetail.callingRoom == null) {
            roomDetail.callingRoom = Room()
        }
        if (roomDetail.callingUrl.isEmpty()) {
            roomDetail.callingUrl = "isanchor"
        }
        LivePushFragmentSaLogger.saLogShowDoubleVideo(
            null, roomDetail.callingRoom, pushLayoutBinding.pushGuideLineVideoCallTop,
            pushLayoutBinding.pushViewLayout.root, tag
        )
        // Uses the guideline top once it is laid out; otherwise it places the view 26 dp below the
        // header's bottom.
        if (pushLayoutBinding.pushGuideLineVideoCallTop.top > 0) {
            pushLayoutBinding.pushViewLayout.root.topMargin =
                pushLayoutBinding.pushGuideLineVideoCallTop.top
        } else {
            pushLayoutBinding.pushViewLayout.root.topMargin =
                binding.layoutBelowHeader.bottom + dp2px(26)
        }
        // After a layout pass the guideline is read again and overrides the margin only when its
        // top is positive, keeping the fallback otherwise.
        post {
            val guideLineVideoCallTop = pushLayoutBinding.pushGuideLineVideoCallTop
            L.debug(
                TAG,
                "showDoubleVideo, post, push_guide_line_video_call_top.top = ${guideLineVideoCallTop.top}"
            )
            LivePushFragmentSaLogger.saLogShowDoubleVideoPost(
                roomDetail.callingRoom,
                guideLineVideoCallTop,
                pushLayoutBinding.pushViewLayout.root,
                tag
            )
            if (guideLineVideoCallTop.top > 0) {
                pushLayoutBinding.pushViewLayout.root.topMargin = guideLineVideoCallTop.top
            }
        }
        // Uses the same 25:18 height as the second video box, so both call views line up.
        pushLayoutBinding.pushViewLayout.root.layoutParams.let {
            it.height =
                getScreenWidth() / 2 * 25 / 18
            pushLayoutBinding.pushViewLayout.root.layoutParams = it
        }
        linkView.isVisible = true
        pushLayoutBinding.pushViewLayout.root.requestLayout()

        // 礼物世界跟随视频连麦区域顶部
        binding.layoutGiftWorld.run {
            val contentParams = layoutParams as ConstraintLayout.LayoutParams
            contentParams.topToTop = R.id.guide_line_video_call_top
            contentParams.topMargin = dp2px(20)
            requestLayout()
        }
        rvRoomPathHeight()

    }

}
