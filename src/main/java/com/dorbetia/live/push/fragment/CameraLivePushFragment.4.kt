/*
 * Runs the camera live-push setup: it picks a live category, uploads a cover and toggles mute,
 * mirror and the front camera, and it opens the beauty and effect dialogs. The mirror and camera
 * toggles flip a local flag, save it through livePushDao, and then apply it with setMirror or
 * setCamera. Both beauty dialogs turn on edit mode right after they are shown and turn it off from
 * their dismiss listener. setBeautyFaceMode hides the surrounding controls and keeps them in
 * visibleCaches until edit mode is turned off.
 */
package com.dorbetia.live.push.fragment

import android.content.Context
import android.live.animation.AnimatorHelper
import android.net.Uri
import android.view.TextureView
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.children
import com.dorbetia.android.utils.Toasty
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.room.getClassifyIcon
import com.dorbetia.live.base.bean.upload.UploadFile
import com.dorbetia.live.base.ext.ensureToFile
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.viewmodel.QiniuViewModel
import com.dorbetia.live.base.widget.dialog.LiveCoverPickComposeDialog
import com.dorbetia.live.fragment.ICameraLivePushFragment
import com.dorbetia.live.ktv.KTVChorusStatusManager
import com.dorbetia.live.push.dialog.LiveClassifyDialog
import com.dorbetia.live.push.ui.FaceUnityDialog
import com.dorbetia.live.push.ui.FuEffectDialog
import com.dorbetia.live.rtc.LiveRoomRtcManager
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.widget.room.visibility.IRoomVisibilityPriorityView
import com.dorbetia.network.api.LiveRoomCategoryItem
import com.dorbetia.resource.R
import com.blankj.utilcode.util.AppUtils

class CameraLivePushFragment : AbsLivePushFragment(), ICameraLivePushFragment {

    private val livePushDao: LivePushDAO by lazy { LivePushDAO() }

    private val qiniuViewModel: QiniuViewModel by viewModel()
    private var previewView: TextureView? = null
    private var curCategoryItem: LiveRoomCategoryItem? = null

    /**
     * Maps each view hidden on entering beauty edit mode to the helper that hid it, so the same
     * helper can bring it back; emptied on exit.
     */
    private val visibleCaches = mutableMapOf<View, AnimatorHelper>()
    private var useMirror = false
    private var useFrontCamera = false
    private var isBeautyFaceEditMode = false

    /**
     * 显示选择直播分类对话框
     */
    fun showLiveClassifyDialog() {
        // The current item is passed in so the dialog can start from it; on selection the field,
        // label and icon are all updated, with the icon loaded at the 100-wide URL variant.
        LiveClassifyDialog.create(curCategoryItem).apply {
            setOnSelectListener {
                curCategoryItem = it
                pushLayoutBinding.tvClassify.text = it.name
                pushLayoutBinding.ivClassify.visibility = View.VISIBLE
                pushLayoutBinding.ivClassify.loadImage(QiniuUtils.getVersionUrl(it.getClassifyIcon(), QiniuUtils.WIDTH_100))
            }
        }.show(childFragmentManager, "liveClassifyDialog")
    }

    /**
     * 设置编辑框不可编辑(不存在光标）
     */
    private fun clearEditFocus() {
        activity?.apply {
            // Nothing happens when the fragment is detached or no view has focus; the keyboard is
            // hidden using the focused view's window token before the focus is dropped.
            currentFocus?.let { focus ->
                (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let {
                    it.hideSoftInputFromWindow(
                        focus.windowToken,
                        0
                    )
                }
                focus.clearFocus()
            }
        }
    }

    /**
     * 设置封面
     */
    private fun showCoverSelectPanel() {
        activity?.let {
            LiveCoverPickComposeDialog(
                it,
                listener = object : LiveCoverPickComposeDialog.Listener {
                    override fun onSelected(
                        uri: Uri,
                        mimeType: String,
                        extension: String
                    ) {
                        // A URI that cannot be turned into a file is dropped silently, and no
                        // upload starts.
                        val file = uri.ensureToFile() ?: return
                        qiniuViewModel.upload(
                            QiniuViewModel.UploadPurpose.LIVE_COVER,
                            arrayListOf(UploadFile(file))
                        )
                    }

                    override fun onCancel() {
                    }

                },
                shootSceneEnum = PermSceneEnum.LIVE_PUSH_COVER_SHOOT,
                pickSceneEnum = PermSceneEnum.LIVE_PUSH_COVER_TAKE,
                type = 2,
            ).show()
        }
    }

    override fun onClickMute(mute: Boolean) {
        muteMicStateFlow.value = mute
        // KTV rooms mute through the chorus manager; every other mode switches the RTC recording
        // signal, inverted, so mute=true sends false.
        when (roomStatusCompact.roomMode) {
            RoomMode.KTV -> KTVChorusStatusManager.muteMic(mute)
            else -> LiveRoomRtcManager.enableRecordingSignal(!mute)
        }
        Toasty.showShort(getString(if (mute) R.string.set_mute_accomplish else R.string.unset_mute_accomplish))
        // The view model receives the mic-on state, the inverse of mute.
        liveViewModel.setStreamerMic(!mute)
    }

    /**
     * 镜像
     */
    fun switchMirror() {
        // The flag is flipped first, so both the DAO and setMirror see the new value.
        useMirror = !useMirror
        livePushDao.setMirror(useMirror)
        setMirror()
    }

    /**
     * 切换摄像头
     */
    fun switchCamera() {
        // Same order as switchMirror: flip, persist, then apply.
        useFrontCamera = !useFrontCamera
        livePushDao.setFrontCamera(useFrontCamera)
        setCamera()
    }

    fun showFaceUnityDialog() {
        L.d(TAG) { "showFaceUnityDialog" }
        activity?.let {
            FaceUnityDialog.create().apply {
                addOnDismissListener {
                    setBeautyFaceMode(false)
                }
            }.show(this@CameraLivePushFragment)
            // Edit mode starts only after show; the dismiss listener above ends it.
            setBeautyFaceMode(true)
        }
    }

    fun showEffectDialog() {
        L.d(TAG) { "showEffectDialog" }
        activity?.let {
            FuEffectDialog.create().apply {
                addOnDismissListener {
                    setBeautyFaceMode(false)
                }
            }.show(this@CameraLivePushFragment)
            setBeautyFaceMode(true)
        }
    }

    /**
     * 设置是否开启美颜编辑模式
     *
     * @Param open 是否开启美颜编辑模式
     */
    private fun setBeautyFaceMode(open: Boolean) {
        L.d(TAG) { "setBeautyFaceMode: open=$open" }
        isBeautyFaceEditMode = open
        // itemView is made INVISIBLE, not GONE, so it keeps its layout space while the editor is
        // open.
        binding.itemView.visibility = if (open) View.INVISIBLE else View.VISIBLE
        // Root children that implement IRoomVisibilityPriorityView are handled through priority
        // calls instead of animation.
        val visibleItems = pushLayoutBinding.root.children
            .mapNotNull { it as? IRoomVisibilityPriorityView }
            .toList()
        val views = arrayOf(pushLayoutBinding.previewView)
        // Every other root child except the preview is animated away. For example, with children
        // [preview, title, priorityView], only title lands here. The sequence is lazy and is
        // evaluated by the forEach below.
        val hideItems = pushLayoutBinding.root.children
            .filterNot { it in views || it in visibleItems.filterIsInstance<View>() }
        if (open) {
            hideItems.forEach { view ->
                if (view.visibility == View.VISIBLE) {
                    val visibleCache =
                        AnimatorHelper(view, 500L)
                    visibleCache.hide()
                    visibleCaches[view] = visibleCache
                }

            }
            // Priority views are asked to be INVISIBLE at priority 20; the same key is removed on
            // close.
            visibleItems.forEach { it.setVisibilityPriority(View.INVISIBLE, 20) }
        } else {
            visibleCaches.forEach { (_, helper) ->
                helper.show(false, helper.lastAlpha)
            }
            // Cleared so the next open starts from an empty cache.
            visibleCaches.clear()
            visibleItems.forEach { it.removeVisibility(20) }
        }
    }

    companion object {

        private fun gotoDebugActivity(context: Context?) {
            // Only versions whose name contains "SNAPSHOT" proceed; the context is only checked
            // for null and is not passed on.
            if (!AppUtils.getAppVersionName().contains("SNAPSHOT")) {
                return
            }
            context?.let {
                ServiceProviders.getService(IAppUiService::class.java)?.toDebugPage()
            }
        }
    }
}
