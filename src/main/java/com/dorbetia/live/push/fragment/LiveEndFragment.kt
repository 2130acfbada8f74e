/*
 * Shows the host's end-of-broadcast summary. On view creation it reads the room id, user id and
 * room type from the arguments, takes nickname and avatar from the stored user info, and asks the
 * activity-scoped QuitRoomViewModel to quit the room as anchor. The observed result fills income,
 * duration, audience, follows, experience, level labels, the progress bar and a QR code whose
 * target depends on the build flavor; an error instead calls the listener's onEndClose. Share
 * renders endPage to a JPEG once, caches the file and size, and opens ImageShareDialog with them.
 */
package com.dorbetia.live.push.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.activityViewModels
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.common.getOnLoadingAction
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.AllFloatDialogDismissEvent
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.sa.SaLog
import com.dorbetia.live.base.utils.AppEntry
import com.dorbetia.live.base.utils.ClickHelper
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.ext.saFailReason
import com.dorbetia.live.push.R
import com.dorbetia.live.push.databinding.ActivityLivepushEndBinding
import com.dorbetia.live.push.push.PushSaUtils
import com.dorbetia.live.share.ImageShareDialog
import com.dorbetia.live.share.ShareSaUtils
import com.dorbetia.live.utils.QRCodeUtils
import com.dorbetia.live.utils.definition.NiceNetworkEvent
import com.dorbetia.live.viewmodel.QuitRoomViewModel
import com.dorbetia.network.api.LiveRecordItem
import com.dorbetia.network.api.LiveRoomQuitRspMsg
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.Utils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import org.greenrobot.eventbus.EventBus

/**
 * 开播结束统计页
 */
class LiveEndFragment : BaseFragment(), View.OnClickListener {

    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same
     * activity.
     */
    private val quitRoomViewModel: QuitRoomViewModel by activityViewModels()

    private var nickName: String = ""
    private var avatar: String = ""

    private lateinit var binding: ActivityLivepushEndBinding

    /**
     * Pixel size of the cached share image; both stay 0 until the first render, and onClickShare
     * reuses shareFile only when both are positive.
     */
    private var height: Int = 0
    private var width: Int = 0
    private var shareFile: File? = null

    private var shareToken = ""

    //房间ID
    private var roomId = 0

    private var myId = ""

    /**
     * Lets the host close this page, from the close button or when quitting the room fails.
     */
    interface Listener {
        fun onEndClose()
    }

    var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Posted on creation so floating dialogs are dismissed before the summary appears.
        EventBus.getDefault().post(AllFloatDialogDismissEvent())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivityLivepushEndBinding.inflate(layoutInflater, container, false)
        binding.root.layoutDirection = GlobalDirectionUtil.queryLayoutDirection()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments ?: Bundle()

        // getInt yields 0 when the key is absent, and that 0 is then sent to quitRoomAnchor.
        roomId = bundle.getInt(ROOM_ID_KEY)
        myId = bundle.getString(MY_ID_KEY, "")
        val roomType = bundle.getString(ROOM_TYPE) ?: ""
        nickName = DataJavaModule.getUserInfo().nickname
        avatar = DataJavaModule.getUserInfo().icon
        initView()
        bind()
        // The observer is attached before the request is issued on the next line.
        observe()
        quitRoomViewModel.quitRoomAnchor(roomId)
        PushSaUtils.onEndViewCreated("fragment=${this.hashCode()}, activity=${this.activity?.hashCode()}, savedInstanceState:${savedInstanceState?.hashCode()}", roomType, SA_SOURCE)

        EventBus.getDefault().post(NiceNetworkEvent())
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Returns null when detached, leaving the default transition; transit and nextAnim are
        // ignored and only enter picks slide-in or slide-out.
        val activity = activity ?: return null
        return if (enter) {
            AnimationUtils.loadAnimation(activity, R.anim.pushend_slide_in)
        } else {
            AnimationUtils.loadAnimation(activity, R.anim.pushend_slide_out)
        }
    }

    private fun initView() {
        val activity = activity
        // Only in full-screen activities is the status bar height added to the top line's margin,
        // so content starts below the bar.
        if (activity != null && activity is AppCompatBaseActivity && activity.isFullScreen()) {
            (binding.viewTopLine.layoutParams as ViewGroup.MarginLayoutParams).topMargin += BarUtils.getStatusBarHeight()
        }
        binding.nickName.text = nickName
        ImageUtils.loadImageCircle(binding.anchorAvatar, avatar, com.dorbetia.resource.R.drawable.ic_live_avatar)

        binding.shareBtn.visibility = if (AppEntry.canShare()) View.VISIBLE else View.GONE
    }

    private fun bind() {
        binding.closeBtn.setOnClickListener(this)
        binding.endPage.setOnClickListener(this)
        binding.shareBtn.setOnClickListener(this)
    }

    private fun observe() {
        quitRoomViewModel.quitRoomLiveData.observeState(viewLifecycleOwner) {
            onLoading(getOnLoadingAction(this@LiveEndFragment))
            onSuccess {
                setQuitRoomInfo(it)
            }
            onError {
                listener?.onEndClose()
                SaLog.d("quitRoomError", "", it.saFailReason() ?: "", SA_SOURCE)
            }
        }
    }

    private fun setQuitRoomInfo(result: LiveRoomQuitRspMsg) {
        // Checked explicitly because a null income inside the string template would show the text
        // "null".
        binding.liveIncome.text = if (result.record?.income == null) "0" else "${result.record?.income}"
        binding.liveDuration.text = result.record?.getSimpleDurationText()
        binding.liveAduienceNum.text = result.record?.audienceCount?.toString()
        binding.liveNewFollow.text = result.record?.followCount?.toString()
        binding.getExperienceDesc.text = getString(com.dorbetia.resource.R.string.get_experice_value, result.record?.exp ?: 0)
        val url = when (DevConstants.FLAVOR) {
            Flavor.Sahna -> "https://share.example/g/share_a"
            Flavor.QazLive -> "https://www.site-b.example"
            else -> "https://h5.example/h5/share/?channel=live_se_share2"
        }
        // The QR bitmap is drawn 52dp wide with no quiet margin.
        binding.qrCode.setImageBitmap(QRCodeUtils.createQRCodeBitmapNoMargin(url, 52.getDp()))

        result.record?.let { record ->
            result.level?.also { level ->
                binding.currentLevel.text = "LV.${level.level}"
                /**
                 * Compares the record's exp, not the level's, with the fixed limit: below it level
                 * 7 shows next as "LV.8", otherwise as "LV.7+".
                 */
                if (record.exp < 1300000000) {
                    binding.nextLevel.text = "LV.${level.level + 1}"
                } else {
                    binding.nextLevel.text = "LV.${level.level}+"
                }
            }
        }

        result.level?.let {
            // Share of required exp as a percent, capped at 100: exp 450 of 1000 gives 45. A
            // requiredExp of 0 gives Infinity (shown as 100) or NaN (shown as 0).
            binding.experienceBar.progress = (it.exp * 100F / it.requiredExp).toInt().coerceAtMost(100)
        }
    }

    private fun LiveRecordItem.getSimpleDurationText(): String {
        // Both times are in seconds; 3725 seconds formats as "1:02:05", hours unpadded.
        val duration = endTime - beginTime //秒数
        val hour = duration / 3600
        val minute = duration % 3600 / 60
        val seconds = duration % 60
        return String.format("%d:%02d:%02d", hour, minute, seconds)
    }

    override fun onDestroy() {
        // Cleared so the host is not referenced after this fragment is destroyed.
        listener = null
        super.onDestroy()
    }

    override fun onClick(v: View) {
        // A click ClickHelper rejects is still tracked but triggers nothing.
        if (!ClickHelper.isValidClickV1()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        when (v) {
            binding.closeBtn -> listener?.onEndClose()
            // endPage is bound only so its taps are handled and tracked here; it triggers nothing.
            binding.endPage -> {}
            binding.shareBtn -> onClickShare()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onClickShare() {
        try {
            shareFile?.let {
                // A cached render is reused only with a known positive size; otherwise the page is
                // drawn again.
                if (width > 0 && height > 0) {
                    shareFile(it, width, height)
                    return
                }
            }

            // Draws endPage at its current laid-out size; a view not yet measured has size 0,
            // createBitmap then throws and the catch below absorbs it.
            val bitmap = Bitmap.createBitmap(binding.endPage.width, binding.endPage.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            binding.endPage.draw(canvas)

            // Named after the current time in milliseconds inside the app-specific pictures
            // directory.
            val dir = File(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES), String.format("%d.jpg", Date().time))
            FileOutputStream(dir).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                width = bitmap.width
                height = bitmap.height
                // width and height are set before the dialog opens, but shareFile is cached only
                // after shareFile() returns without throwing.
                shareFile(dir, width, height)
                shareFile = dir
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun shareFile(file: File, width: Int, height: Int) {
        // Without a context the dialog cannot be shown, so the call is dropped, analytics
        // included.
        if (context == null) {
            return
        }
        val fragment = ImageShareDialog.create(
            roomId = roomId,
            imageUrl = file.absolutePath,
            width = width,
            height = height,
            type = 2,
            source = "直播结束页上方入口"
        )

        // Shown on childFragmentManager, so the dialog belongs to this fragment.
        fragment.show(childFragmentManager, "ImageShareDialog")
        ShareSaUtils.trackShareEnterClick("直播结束页上方入口", "房主")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SHARE_REQUEST_CODE && resultCode == Activity.RESULT_CANCELED) {
            if (shareToken.isEmpty()) {
                return
            }
            shareToken = ""
        }
    }

    companion object {
        private const val SHARE_REQUEST_CODE = 0x123
        /**
         * Source tag passed with this page's analytics and error logs.
         */
        const val SA_SOURCE = "LiveEndFragment"
        const val ROOM_ID_KEY = "ROOM_ID_KEY"
        const val MY_ID_KEY = "MY_ID_KEY"
        const val ROOM_TYPE = "ROOM_TYPE"
    }
}
