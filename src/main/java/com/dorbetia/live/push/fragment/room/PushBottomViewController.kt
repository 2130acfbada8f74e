/*
 * Runs the bottom bar of a live push screen. It wires the collapse, connect-mic and
 * room-background buttons and hides entries according to the room status flow. It also shows a
 * capped badge with the party-mode invitation count. The collapse button opens a
 * LivePushBottomDialog whose callbacks send each tool action back to the push fragment, and
 * camera-only actions go through only when the fragment is a CameraLivePushFragment. One dialog
 * reference is kept so a visible dialog is not stacked again and is dismissed with the view.
 * Orientation changes rescale two views and, in portrait, resize the icon buttons to 36 dp.
 */
package com.dorbetia.live.push.fragment.room

import android.view.View
import android.widget.ImageView

import androidx.core.view.isVisible

import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.chorus.dialog.SingleChorusStatusManager
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.policy.ChatRedDotManager
import com.dorbetia.sawa.base.extension.getLocationOnScreenRect
import com.dorbetia.live.fragment.room.AbsRoomBottomViewController
import com.dorbetia.live.fragment.room.binding
import com.dorbetia.live.push.const_.PushStatusEnum
import com.dorbetia.live.push.databinding.LayoutLivepushBottomBinding
import com.dorbetia.live.push.dialog.LivePushGiftSettingDialog
import com.dorbetia.live.push.fragment.AbsLivePushFragment
import com.dorbetia.live.push.fragment.CameraLivePushFragment
import com.dorbetia.live.push.ui.LivePushBottomDialog
import com.dorbetia.live.push.utils.PushStatusCache
import com.dorbetia.live.room.redpaper.dialog.SendRedPacketDialog
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.status.bean.room.RoomPlayMode
import com.dorbetia.music.IMusicService
import com.dorbetia.router.RouterHolder

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * PushFragment 底部 ViewController
 */
class PushBottomViewController(
    val pushFragment: AbsLivePushFragment,
    val pushBottomBinding: LayoutLivepushBottomBinding
) : AbsRoomBottomViewController(pushFragment) {
    /**
     * These views are scaled, not resized, on orientation change: landscape shrinks them to
     * 0.8333333 and portrait restores them to 1.
     */
    private val scaleViews = listOf<View>(
        pushBottomBinding.redPaper,
        pushBottomBinding.tvPartyModeInviting,
    )

    override fun bind() {
        super.bind()

        // Adds these buttons to the inherited resizeViews list, so showPortraitView sets each one
        // to 36 dp square.
        resizeViews.addAll(
            listOf<ImageView>(
                pushBottomBinding.collapseBtn,
                pushBottomBinding.connectMicBtn
            )
        )

        // Keeps the like animation's horizontal start at half the collapse button's laid-out
        // width, so a 108 px wide button gives startX 54f; it is recomputed on every layout
        // change.
        pushBottomBinding.collapseBtn.addOnLayoutChangeListener { _, left, _, right, _, _, _, _, _ ->
            binding.likeLayout.startX = (right - left) / 2f
        }
        // 收起工具栏
        pushBottomBinding.collapseBtn.setOnClickListener {
            collapseTools()
        }

        // The callback passed here is empty, so the connect-mic panel is opened on the next line
        // right after the portrait request, not from that callback.
        pushBottomBinding.llConnectMic.setOnClickListener {
            pushFragment.setScreenPortraitIfNeed {}
            pushFragment.showConnectMicPanel()
        }
        pushBottomBinding.llRoomBg.setOnClickListener {
            pushFragment.showRoomSkinDialog()
        }
    }

    private var bottomToolsDialog: LivePushBottomDialog? = null

    override fun observe() {
        super.observe()
        // collectLatest applies only the newest status: KTV hides connect-mic, chat room or KTV
        // hides room background, and any other status shows both.
        lifecycleScope.launch {
            roomStatusAny.roomStatusCompactStateFlow
                .collectLatest {
                    pushBottomBinding.run {
                        llConnectMic.visibility =
                            if (it.isKtv) View.GONE else View.VISIBLE
                        llRoomBg.visibility =
                            if (it.isChatRoom || it.isKtv) View.GONE else View.VISIBLE
                    }
                }
        }
        lifecycleScope.launch {
            // The red dot on the collapse button follows the message flag, shown while it is true.
            ChatRedDotManager.anyMessageCompactFlow.collectLatest {
                pushBottomBinding.collapseBtnRedDot.isVisible = it
            }
        }
    }

    /**
     * Dismisses the dialog so it does not outlive the view, and clears the reference so a later
     * collapseTools builds a fresh one.
     */
    override fun onDestroyView() {
        bottomToolsDialog?.dismiss()
        bottomToolsDialog = null
    }

    fun updatePartyModeCallPoint(count: Int) {
        // The badge needs party play mode or chat room mode plus a positive count; 150 shows
        // "99+", 7 shows "7", and 0 hides the badge.
        if ((playMode == RoomPlayMode.PARTY || roomMode == RoomMode.CHAT_ROOM) && count > 0) {
            pushBottomBinding.tvPartyModeInviting.isVisible = true
            pushBottomBinding.tvPartyModeInviting.text = if (count > 99) "99+" else count.toString()
        } else {
            pushBottomBinding.tvPartyModeInviting.isVisible = false
        }
    }

    /**
     * 收起底部工具栏
     * 具体看[LivePushBottomDialog]
     */
    fun collapseTools(mute: Boolean = false) {
        // A visible dialog is not stacked again; a dialog that exists but is hidden is replaced by
        // a new one below.
        if (bottomToolsDialog?.isVisible == true) {
            return
        }
        // Without an attached activity nothing is shown and the old reference is kept.
        if (pushFragment.activity == null) return
        val dialog = LivePushBottomDialog.create(roomId,
            pushFragment.muteMicStateFlow,
            object : LivePushBottomDialog.ClickListener {
                override fun switchCameraClick() {
                    checkCameraLivePushFragment { it.switchCamera() }
                }

                override fun openFaceUnityPannelClick() {
                    checkCameraLivePushFragment { it.showFaceUnityDialog() }
                }

                override fun openEffectPanelClick() {
                    checkCameraLivePushFragment { it.showEffectDialog() }
                }

                override fun setMuteOnclick(mute: Boolean) {
                    pushFragment.onClickMute(mute)
                }

                override fun onShowCategoryDialog() {
                    checkCameraLivePushFragment { it.showLiveClassifyDialog() }
                }

                override fun onShowSendRedpaperDialog() {
                    SendRedPacketDialog.create(roomId).apply {
                        onDiamondNoEnough = { pushFragment.onDiamonNoEnough() }
                    }.show(pushFragment.childFragmentManager, "sendRedPaperDialog")
                }

                override fun onSwitchMirror() {
                    checkCameraLivePushFragment { it.switchMirror() }
                }

                override fun onGiftSettingClick() {
                    LivePushGiftSettingDialog().show(
                        pushFragment.childFragmentManager,
                        pushFragment.banArGift
                    )
                }

                override fun onChorusClick() {
                    // Chorus is refused with a short toast while the push is still in PRE_PUSH
                    // status.
                    if (PushStatusCache.pushStatus == PushStatusEnum.PRE_PUSH) {
                        Toasty.showShort(com.dorbetia.resource.R.string.live_push_call_too_fast)
                        return
                    }
                    // The entrance view's screen rectangle is passed to the chorus dialog; if no
                    // music service is registered, the safe call below does nothing.
                    val locationOnScreenRect =
                        pushFragment.chorusController.getEntranceTSEView().getLocationOnScreenRect()
                    val service =
                        ServiceProviders.getService(IMusicService::class.java)
                    service?.showChorusMainDialog(
                        pushFragment.childFragmentManager,
                        locationOnScreenRect,
                        hasEnableOrderSongTool = SingleChorusStatusManager.chorusStatusFlow.value.functionInfo.isActive,
                        isKtv = LiveRoomManager.isKtvMode
                    )
                }

                override fun onPrivateChatClick() {
                    pushFragment.setScreenPortraitIfNeed {}
                    RouterHolder.routeAction("/im/conversation_dialog")
                }
            })
        // showAllowingStateLoss still shows the dialog after the fragment's state is saved, tagged
        // with the dialog class name.
        dialog.showAllowingStateLoss(
            pushFragment.childFragmentManager,
            LivePushBottomDialog::class.java.name
        )
        bottomToolsDialog = dialog
    }

    /**
     * Fragments that are not CameraLivePushFragment silently ignore camera, beauty, effect, mirror
     * and category actions.
     */
    private fun checkCameraLivePushFragment(block: (CameraLivePushFragment) -> Unit) {
        if (pushFragment is CameraLivePushFragment) {
            block(pushFragment)
        }
    }

    override fun showLandView() {
        super.showLandView()
        scaleViews.forEach {
            it.scaleX = 0.8333333f
            it.scaleY = 0.8333333f
        }
    }

    override fun showPortraitView() {
        super.showPortraitView()
        // Each registered view gets a 36 dp width and height, and reassigning layoutParams makes
        // the new size take effect on the next layout.
        36.dp.let { size ->
            resizeViews.forEach {
                it.layoutParams.also { lp ->
                    lp.width = size
                    lp.height = size
                    it.layoutParams = lp
                }
            }
        }
        scaleViews.forEach {
            it.scaleX = 1f
            it.scaleY = 1f
        }
    }
}
