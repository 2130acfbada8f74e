/*
 * Shows a bottom sheet that lets an audience member on a party seat turn their mic and camera on
 * or off, open the beauty and effect panels, and leave the seat. show() packs the room, seat and
 * starting mic and camera states into arguments, and onCreate reads them back. Each tap first
 * checks seat, room or identity permissions. It then shows the loading overlay and sends a
 * PartyModeViewModel request. observe() hides the overlay when the result or error arrives,
 * updates the local flags and views, and logs tracking. EventBus delivers auth and camera-closed
 * events only between onViewCreated and onDestroyView.
 */
package com.dorbetia.live.party.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.live.R
import com.dorbetia.live.base.AuthStatusConst
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.design.dialog.LiveCenterDialog
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.utils.getString
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.widget.animview.svga.DownloadUtil
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.databinding.DialogPartyAudienceSettingBinding
import com.dorbetia.live.event.RpAuthStatusEvent
import com.dorbetia.live.extension.getDp
import com.dorbetia.live.party.PartyAudienceManager
import com.dorbetia.live.party.PartyTrackUtils
import com.dorbetia.live.party.event.CloseCameraEvent
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import com.dorbetia.live.party.viewmodel.PartyModeViewModel
import com.dorbetia.live.push.LivePushHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 观众的设置
 */
@Suppress("unused")
class PartyAudienceSettingDialog : BaseBottomDialogFragment(){
    companion object {
        const val TAG = "PartyAudienceSettingDialog"
        private const val KEY_ROOM_ID = "key_room_id"
        private const val KEY_SEAT_NO = "key_seat_no"
        private const val KEY_OPEN_MIC = "key_open_mic"
        private const val KEY_OPEN_CAMERA = "key_open_camera"

        /**
         * onCreate reads these arguments back with defaults of 0 and false, so any missing key
         * yields room 0, seat 0 and both devices off.
         */
        fun show(fm: FragmentManager, roomId: Int, seatNo: Int, openMic: Boolean, openCamera: Boolean) {
            val dialog = PartyAudienceSettingDialog()
            dialog.arguments = bundleOf(
                KEY_ROOM_ID to roomId,
                KEY_SEAT_NO to seatNo,
                KEY_OPEN_MIC to openMic,
                KEY_OPEN_CAMERA to openCamera,
            )
            dialog.showAllowingStateLoss(fm, TAG)
        }

        /**
         * 断开连麦，二次确认弹窗
         */
        fun showDisconnectDialog(context: Context, roomId: Int, partyViewModel: PartyModeViewModel, onPosition: (()->Unit)? = null): DorbetiaDialog {
            // On confirm, leaveSeat is called before the optional callback, so the callback runs
            // after the request is sent. The answer arrives later through leaveSeatLiveData. The
            // dialog is returned so the caller can dismiss it.
            return DorbetiaDialog.Builder(
                context,
                getString(R.string.live2_party_audience_disconnet_seat_title),
                getString(R.string.live2_party_audience_disconnet_seat_content),
                positiveText = getString(R.string.live_confirm),
                negativeText = getString(R.string.live_cancel),
                onPositive = { _, _ ->
                    partyViewModel.leaveSeat(roomId)
                    onPosition?.invoke()
                }
            ).show()
        }
    }

    /**
     * Kept so that onDestroyView can dismiss the confirmation dialog and it does not outlive this
     * sheet's view.
     */
    private var disconnectDialog: Dialog? = null

    private val binding by FragmentViewBindingDelegate(this) { DialogPartyAudienceSettingBinding.inflate(layoutInflater) }
    private val partyViewModel by viewModels<PartyModeViewModel>()

    /**
     * These four fields start from the arguments. Later they are overwritten by server results and
     * by selfSeatData, and the click handlers decide what to request from them.
     */
    private var roomId = 0
    private var seatNo = 0
    private var openMic: Boolean = false
    private var openCamera: Boolean = false
    private var seatInfo: LiveRoomPartySeat? = null
    override fun dialogHeight(): Int = 280.getDp()
    override fun getLayoutResId(): Int = R.layout.dialog_party_audience_setting
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding delegate inflates the layout, so the view returned here is the same root the
        // binding fields point into.
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The seat taken at creation, used for the permission checks; the observer in observe()
        // refreshes it.
        seatInfo = PartyAudienceManager.selfSeatData.value
        arguments?.also {
            roomId = it.getInt(KEY_ROOM_ID, 0)
            seatNo = it.getInt(KEY_SEAT_NO, 0)
            openMic = it.getBoolean(KEY_OPEN_MIC, false)
            openCamera = it.getBoolean(KEY_OPEN_CAMERA, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration is paired with the unregister in onDestroyView. Both subscribers run on the
        // main thread and may touch the binding while the view exists.
        EventBus.getDefault().register(this)
        // Resumed here and paused in onDestroyView, so DownloadUtil runs only while this sheet's
        // view is alive.
        DownloadUtil.resume(tag = "PartyAudienceSettingDialog-onViewCreated")
        LivePushHolder.getInstance2()?.getBeautyList(checkDownload = true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        DownloadUtil.pause(tag = "PartyAudienceSettingDialog-onDestroyView")
        // Closing the confirmation dialog here stops its positive button from firing leaveSeat
        // after the view is gone.
        disconnectDialog?.dismiss()
        disconnectDialog = null
    }

    override fun initView() {
        // Draws the starting icons and labels from the argument flags, before any observer has
        // reported.
        initMicView(openMic)
        initCameraView(openCamera)
    }

    /**
     * The label names the action a tap would take. When the camera is on it shows the close text,
     * and when off the open text. initMicView follows the same rule.
     */
    private fun initCameraView(openCamera: Boolean) {
        if (openCamera) {
            binding.ivCamera.setImageResource(R.drawable.live_party_open_camera)
            binding.tvCamera.text = getString(R.string.live2_party_close_camera)
        } else {
            binding.ivCamera.setImageResource(R.drawable.live_party_close_camera)
            binding.tvCamera.text = getString(R.string.live2_party_open_camera)
        }
    }

    private fun initMicView(openMic: Boolean) {
        if (openMic) {
            binding.ivAudio.setImageResource(R.drawable.live_party_open_audio)
            binding.tvAudio.text = getString(R.string.live2_party_close_audio)
        } else {
            binding.ivAudio.setImageResource(R.drawable.live_party_close_audio)
            binding.tvAudio.text = getString(R.string.live2_party_open_audio)
        }
    }

    override fun bindListener() {
        binding.layoutAudio.setOnClickListener {
            // A visible loading overlay means a request is pending. Every listener returns early,
            // so requests are never sent twice.
            if (isLoading()) return@setOnClickListener
            onClickMic()
        }
        binding.layoutCamera.setOnClickListener {
            if (isLoading()) return@setOnClickListener
            onClickCamera()
        }
        binding.layoutFuBeautify.setOnClickListener {
            if (isLoading()) return@setOnClickListener
            onClickFuBeautify()
        }
        binding.layoutFuEffect.setOnClickListener {
            if (isLoading()) return@setOnClickListener
            onClickFuEffect()
        }
        binding.tvDisconnect.setOnClickListener {
            if (isLoading()) return@setOnClickListener
            onDisconnectLink()
        }
    }

    private fun onClickMic() {
        // Only turning the mic on needs the seat's mic permission. Turning it off is always sent.
        // Example: openMic false and seatInfo null → the null check fails, a toast shows, and no
        // request is sent.
        if (!openMic && seatInfo?.isSeatOpenMic != true) {
            toast(R.string.live2_party_open_audio_error)
            return
        }
        binding.loading.isVisible = true
        // The opposite of the current state is requested. openMic itself only changes when
        // setMemberMicLiveData reports back.
        partyViewModel.setMemberMic(roomId, seatNo, !openMic)
    }

    private fun onClickCamera() {
        // The identity check applies only when turning the camera on. If it fails, the prompt is
        // shown. After auth succeeds, onRpAuthStatusChange calls handleOpenCamera again.
        if (!openCamera && AuthStatusConst.notRealPerson(DataJavaModule.getUserInfo().authStatus)) {
            // 人脸实名认证
            LiveCenterDialog.show(
                childFragmentManager,
                getString(R.string.live2_party_audience_seat_open_camera_auth_title),
                getString(R.string.live2_party_audience_seat_open_camera_auth_content),
                getString(R.string.live2_party_audience_seat_open_camera_auth_confirm),
                { dialog: LiveCenterDialog -> dialog.dismiss() },
                getString(R.string.live_cancel)
            )
            PartyTrackUtils.trackCameraBtnClick("on", "audience", "failed_no_authentication")
            return
        }
        handleOpenCamera()
    }

    private fun onClickFuBeautify() {
        // The beauty panel is blocked while a camera-close request is pending, that is, until
        // CloseCameraEvent or a camera error clears the flag.
        if (requestingCloseCamera) {
            toast(R.string.live2_closing_camera_tips)
            return
        }
        // Nothing happens if the fragment is no longer attached, because the preview dialog needs
        // a context.
        context?.also {
            LivePushHolder.getInstance()?.showFaceuPreviewDialog(it, LivePushHolder.getInstance2()!!.createFuBeautify())
        }
    }

    private fun onClickFuEffect() {
        // Same pending-close guard as the beauty panel.
        if (requestingCloseCamera) {
            toast(R.string.live2_closing_camera_tips)
            return
        }
        context?.also {
            LivePushHolder.getInstance()?.showFaceuPreviewDialog(it, LivePushHolder.getInstance2()!!.createFuEffect())
        }
    }

    private var requestingCloseCamera = false

    private fun handleOpenCamera() {
        // Both checks apply only when turning the camera on. The room-wide switch is checked
        // first, then the seat's own camera permission. If the room data is null, the room check
        // is skipped, but the seat check still applies.
        if (!openCamera) {
            val rtcMicStatus = RoomStatusDAO.getInstance(roomId).liveRoomPartyLiveData.value
            if (rtcMicStatus != null && !rtcMicStatus.isGlobalOpenCamera) {
                toast(R.string.live2_party_open_camera_error_1)
                trackOpenCamera()
                return
            }
            if (seatInfo?.isSeatOpenCamera != true) {
                toast(R.string.live2_party_open_camera_error_2)
                trackOpenCamera()
                return
            }
        }
        binding.loading.isVisible = true
        partyViewModel.setMemberCamera(roomId, seatNo, !openCamera)
        // The flag is raised only when asking to close the camera, and it is cleared by
        // CloseCameraEvent or a failed request; beauty and effect panels stay blocked until
        // then.
        if (openCamera) {
            requestingCloseCamera = true
        }
    }

    private fun trackOpenCamera() {
        PartyTrackUtils.trackCameraBtnClick("on", "audience", "fail_no_permissions")
    }

    private fun onDisconnectLink() {
        // The callback runs only after the user confirms, so the loading overlay covers the
        // leaveSeat request but not the confirmation step.
        disconnectDialog = showDisconnectDialog(requireContext(), roomId, partyViewModel) {
            binding.loading.isVisible = true
        }
    }

    override fun observe() {
        // Every observer is tied to viewLifecycleOwner, so results that arrive after onDestroyView
        // never touch the binding.
        partyViewModel.setMemberMicLiveData.observe(viewLifecycleOwner, DefaultObserver {
            binding.loading.isVisible = false
            if (it) {
                toast(R.string.live2_party_open_audio_tips)
            } else {
                toast(R.string.live2_party_close_audio_tips)
            }
            // The toast always shows. The view is redrawn only when the reported state differs
            // from the local flag, which selfSeatData may already have updated.
            if (openMic != it) {
                openMic = it
                initMicView(it)
            }
            // Tracking reports the new state. Example: a result of true sets openMic true and logs
            // "on".
            PartyTrackUtils.trackMicrophoneBtnClick(if(this.openMic)"on" else "off", "audience", "success")
        })
        partyViewModel.setMemberMicLiveData.errorLiveData.observe(viewLifecycleOwner, DefaultObserver {
            // Code 6075 shows the same toast as the local seat-mic check. Any other server code
            // closes the sheet. Other errors only hide the overlay.
            binding.loading.isVisible = false
            when (it) {
                is ServerException -> when(it.code) {
                    6075 -> toast(R.string.live2_party_open_audio_error)
                    else -> dismissAllowingStateLoss()
                }
            }
            // openMic did not change on failure, so its opposite is the state that was attempted.
            // Example: openMic false → logs a failed "on".
            PartyTrackUtils.trackMicrophoneBtnClick(if(!this.openMic)"on" else "off", "audience", "failed")
        })

        partyViewModel.setMemberCameraLiveData.observe(viewLifecycleOwner, DefaultObserver {
            binding.loading.isVisible = false
            if (it) {
                toast(R.string.live2_party_open_camera_tips)
            } else {
                toast(R.string.live2_party_close_camera_tips)
            }
            if (openCamera != it) {
                openCamera = it
                initCameraView(it)
            }
            PartyTrackUtils.trackCameraBtnClick(if(this.openCamera)"on" else "off", "audience", "success")
        })
        partyViewModel.setMemberCameraLiveData.errorLiveData.observe(viewLifecycleOwner, DefaultObserver {
            binding.loading.isVisible = false
            // The request failed, so no close is in flight any more. Clearing the flag here
            // unblocks the beauty and effect panels without waiting for CloseCameraEvent.
            requestingCloseCamera = false
            when(it) {
                is ServerException -> when(it.code) {
                    // Code 6076 shows the seat-camera toast. Other server codes close the sheet.
                    6076 -> toast(R.string.live2_party_open_camera_error_2)
                    else -> dismissAllowingStateLoss()
                }
            }
            PartyTrackUtils.trackCameraBtnClick(if(!this.openCamera)"on" else "off", "audience", "other")
        })
        partyViewModel.leaveSeatLiveData.observe(viewLifecycleOwner, DefaultObserver {
            binding.loading.isVisible = false
            // A false result only hides the overlay and leaves the sheet open.
            if (it) dismissAllowingStateLoss()
        })
        partyViewModel.leaveSeatLiveData.errorLiveData.observe(viewLifecycleOwner, DefaultObserver {
            // Only a server error closes the sheet. Any other failure just hides the overlay so
            // the user can try again.
            binding.loading.isVisible = false
            when (it) {
                is ServerException -> dismissAllowingStateLoss()
            }
        })

        // Each update replaces the seatInfo used by the permission checks. A device counts as on
        // only when both the member flag and the seat flag are set. Example: isMemberOpenMic true
        // and isSeatOpenMic false → mic shown as off.
        PartyAudienceManager.selfSeatData.observe(viewLifecycleOwner, DefaultObserver {
            seatInfo = it
            val mic = it.isMemberOpenMic && it.isSeatOpenMic
            if (mic != openMic) {
                openMic = mic
                initMicView(mic)
            }
            val camera = it.isMemberOpenCamera && it.isSeatOpenCamera
            if (camera != openCamera) {
                openCamera = camera
                initCameraView(camera)
            }
        })
    }

    /**
     * The overlay's visibility is the only busy state, and all five click listeners read it.
     */
    private fun isLoading(): Boolean = binding.loading.isVisible

    // 人脸实名认证成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRpAuthStatusChange(event: RpAuthStatusEvent) {
        // This retries only once the user counts as a real person. handleOpenCamera still applies
        // its room and seat checks.
        if (!AuthStatusConst.notRealPerson(DataJavaModule.getUserInfo().authStatus)) {
            handleOpenCamera()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseCameraEvent(event: CloseCameraEvent) {
        // The close request has finished, so the beauty and effect panels are allowed again.
        requestingCloseCamera = false
    }
}
