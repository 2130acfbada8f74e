/*
 * Runs the camera live-push screen: it sets up the preview view, front camera and mirror mode, and
 * adjusts the push layout for full-screen and build host. It also connects room controllers that
 * are created lazily, each given this fragment. onCreate first notifies StreamerDefinitionUtil,
 * then onViewCreated runs initViews, which reads pushLayoutBinding, so that binding must be
 * assigned before the view is created or the lateinit access throws. changePushMode forwards the
 * chosen mode to the settings and room-type controllers, and setTileAndCover fills the title and
 * cover fields shown in the layout.
 */
package com.dorbetia.live.push.fragment

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.dorbetia.android.utils.dp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.common.dialog.LiveLoadingDialog
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.api.Hosts
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.config.bean.OpenStarHunt
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.http.DomainHelper
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.viewmodel.QiniuViewModel
import com.dorbetia.live.fragment.ICameraLivePushFragment
import com.dorbetia.live.fragment.adapter.LiveGameBannerAdapter
import com.dorbetia.live.push.bean.PushMode
import com.dorbetia.live.push.dao.LivePushDAO
import com.dorbetia.live.push.dao.PkBundleDAO
import com.dorbetia.live.push.databinding.LivePushLayoutBinding
import com.dorbetia.live.push.helper.PushLocationHelper
import com.dorbetia.live.push.viewmodel.StarHuntViewModel
import com.dorbetia.live.push.viewmodel.StreamerCallViewModel
import com.dorbetia.live.push.widget.MatchingCallView
import com.dorbetia.live.room.controller.CameraFloatBannerController
import com.dorbetia.live.room.controller.CameraLivePushController
import com.dorbetia.live.room.controller.CameraPushHolderController
import com.dorbetia.live.room.controller.CameraPushRoomStatusController
import com.dorbetia.live.room.controller.PushKtvController
import com.dorbetia.live.room.controller.PushRoomChorusController
import com.dorbetia.live.room.controller.PushSettingController
import com.dorbetia.live.room.controller.SwitchCreateRoomTypeController
import com.dorbetia.live.room.controller.head.CameraPushLayoutHeaderController
import com.dorbetia.live.room.controller.officialRoom.CameraPushOfficialController
import com.dorbetia.live.rtc.LiveRoomRtcManager
import com.dorbetia.live.utils.definition.StreamerDefinitionUtil
import com.dorbetia.live.viewmodel.MoreSettingViewmodel
import com.dorbetia.sawa.base.extension.setBottomMargin
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class CameraLivePushFragment : AbsLivePushFragment(), ICameraLivePushFragment {

    internal lateinit var pushLayoutBinding: LivePushLayoutBinding
    /**
     * The location helper is built on first use, with this fragment and a fixed tag; initViews
     * calls its init.
     */
    private val locationHelper: PushLocationHelper by lazy { PushLocationHelper("CameraLivePushFragment", this) }
    private val livePushDao: LivePushDAO by lazy { LivePushDAO.get("CameraLivePushFragment") }
    private val pushDebugger: LivePushFragmentDebugger by lazy { LivePushFragmentDebugger(this) }
    private val starHuntViewModel: StarHuntViewModel by lazy { StarHuntViewModel(this@CameraLivePushFragment) }
    private val callViewModel: StreamerCallViewModel by lazy { StreamerCallViewModel() }
    private val moreSettingViewmodel: MoreSettingViewmodel by lazy { MoreSettingViewmodel() }

    internal var beginLivingTimestamp = 0L
    /**
     * Each controller below is built on first access, so the first caller, such as
     * initRoomControllers or a method here, decides when it is created.
     */
    override val officialController: CameraPushOfficialController by lazy {
        CameraPushOfficialController(this)
    }
    override val headerController: CameraPushLayoutHeaderController by lazy {
        CameraPushLayoutHeaderController(this)
    }
    override val floatBannerController: CameraFloatBannerController by lazy {
        CameraFloatBannerController(this)
    }
    override val ktvController: PushKtvController by lazy { PushKtvController(this) }
    /**
     * Returns the same lazy officialController instance, not a second controller.
     */
    private val streamerOfficialController: CameraPushOfficialController
        get() = officialController

    override val roomStatusController: CameraPushRoomStatusController by lazy {
        CameraPushRoomStatusController(this)
    }
    override val chorusController: PushRoomChorusController by lazy {
        PushRoomChorusController(this)
    }
    private val switchCreateRoomTypeController: SwitchCreateRoomTypeController by lazy {
        SwitchCreateRoomTypeController(this)
    }
    private val pushSettingController: PushSettingController by lazy {
        PushSettingController(this)
    }
    override val pushHolderController by lazy { CameraPushHolderController(this) }
    /**
     * Only setTileAndCover writes the cover; it is stored even when blank, so an empty value means
     * no cover was chosen.
     */
    var cover: String = ""
        private set
    var pushRoomIDStr: Int = 0
        private set
    private var useFrontCamera = false

    //预览view
    private lateinit var previewView: TextureView
    private var useMirror: Boolean = false
    var showPkScreenShotDialog: Boolean = false
    private val fontSetLoadingDialog by lazy { LiveLoadingDialog() }
    private val homeGameBannerAdapter: LiveGameBannerAdapter by lazy {
        LiveGameBannerAdapter()
    }
    private val qiniuViewModel: QiniuViewModel by lazy { QiniuViewModel() }
    private val pkBundleDao: PkBundleDAO by lazy { PkBundleDAO.get("CameraLivePushFragment") }
    /**
     * requireContext throws unless the fragment is attached, so the first access must come after
     * attachment.
     */
    val matchingCallView: MatchingCallView by lazy { MatchingCallView(requireContext(), this) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StreamerDefinitionUtil.onCreate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViews runs before the camera setup and reads pushLayoutBinding and binding, which
        // must already exist.
        initViews()
        // 默认前置摄像头
        useFrontCamera = true
        useMirror = livePushDao.isMirror
        // setCamera and setMirror read these fields, so both fields must be set before the calls.
        setCamera()
        setMirror()

        if (DevConstants.DEBUG) {
            pushDebugger.onViewCreated()
        }

        // The cast allows null, so a missing property skips the check, while a value of another
        // type would throw a ClassCastException.
        val openStarHunt = SysProperties.getOpenStarHuntProperty().get() as OpenStarHunt?
        if (openStarHunt != null && openStarHunt.isCanOpen) {
            checkCanBindStarHunt()
        }

        if (DevConstants.DEBUG) {
            LiveRoomRtcManager.showCurrentSdkToastForDebug()
        }
    }

    override fun initRoomControllers() {
        super.initRoomControllers()
        // The base class adds its controllers first, and these two are then added after them.
        roomControllers.addAll(
            listOf<CameraLivePushController>(
                switchCreateRoomTypeController,
                pushSettingController
            )
        )
    }

    lateinit var mode: PushMode

    /**
     * 切换开播类型
     */
    fun changePushMode(mode: PushMode) {
        // mode is lateinit, so reading it before the first changePushMode call throws; it is
        // stored before both controllers are told.
        this.mode = mode
        pushSettingController.changePushMode(mode)
        switchCreateRoomTypeController.changePushMode(mode)
    }

    private fun setCamera() {
        LiveRoomRtcManager.switchCamera(useFrontCamera, "CameraLivePushFragment")
    }

    private fun setMirror() {
        LiveRoomRtcManager.setVideoMirrorMode(useMirror)
    }

    private fun initViews() {
        moreSettingViewmodel.fetchCommonSetting()
        qiniuViewModel.with(this, UiDelegateImpl(requireContext()))
        activity?.let {
            // In full-screen the layout draws under the status bar, so the top line is pushed down
            // by the bar height; because the margin uses +=, running this twice would push it down
            // twice.
            if (it is AppCompatBaseActivity && it.isFullScreen) {
                pushLayoutBinding.livepushViewTopLine.let {
                    val lp = (it.layoutParams as ViewGroup.MarginLayoutParams)
                    lp.topMargin += BarUtils.getStatusBarHeight()
                    it.layoutParams = lp
                }
            }
        }

        //设置预览
        previewView = pushLayoutBinding.previewView
        locationHelper.init()
        // The tip shows only when the first_classify flag is true (it defaults to true if unset)
        // and the classify label still shows the select-classify prompt, meaning no category has
        // been picked.
        pushLayoutBinding.blClassifyTip.visibility = if (SPUtils.getInstance().getBoolean(
                "first_classify", true
            ) && pushLayoutBinding.tvClassify.text.toString() == getString(
                com.dorbetia.resource.R.string.live_push_select_classify
            )
        ) View.VISIBLE else View.GONE
        // A white tint with SRC_IN mode replaces the icon's colours with white while keeping its
        // alpha shape.
        pushLayoutBinding.ivClassify.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                pushLayoutBinding.ivClassify.context,
                com.dorbetia.base.library.R.color.white
            )
        )
        pushLayoutBinding.ivClassify.imageTintMode = PorterDuff.Mode.SRC_IN
        LivePushFragmentSaLogger.saLogOnLayoutChange(previewView, "previewView")
        // The flag is visible when the host equals Hosts.RELEASE or contains "zvod-test", and gone
        // for any other host.
        pushLayoutBinding.releaseFlag.visibility =
            if (DomainHelper.getServerHost() == Hosts.RELEASE || DomainHelper.getServerHost().contains("zvod-test")) View.VISIBLE else View.GONE
        (pushLayoutBinding.releaseFlag.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin += BarUtils.getStatusBarHeight()
        }
        // Tapping the flag opens the debug activity with the current context.
        pushLayoutBinding.releaseFlag.setOnClickListener {
            gotoDebugActivity(context)
        }

        binding.layoutDebug.setBottomMargin(20.dp)
    }

    /**
     * offlineCover is accepted but not read; only title and cover affect the view.
     */
    private fun setTileAndCover(title: String, cover: String, offlineCover: String) {
        setTitle(title)
        this.cover = cover
        // The button text changes only for a non-blank cover, while the image load below runs even
        // for a blank one.
        if (cover.isNotBlank()) {
            pushLayoutBinding.tvChooseCover.text =
                getString(com.dorbetia.resource.R.string.live2_push_change_room_cover)
        }
        // The transformations apply in list order: the image is first center-cropped to the view,
        // then its corners are rounded by 5dp.
        ImageUtils.loadImage(
            pushLayoutBinding.liveCover, cover, arrayListOf<BitmapTransformation>(
                CenterCrop(),
                RoundedCorners(5f.dp)
            )
        )
    }

    private fun setTitle(str: String) {
        // A blank title leaves whatever text the field already has, so it cannot clear the field.
        if (str.isNotBlank()) {
            pushLayoutBinding.etRoomTitle.setText(str)
        }
    }
}
