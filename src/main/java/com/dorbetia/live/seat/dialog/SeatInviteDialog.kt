/*
 * A full-screen dialog fragment that shows a seat invitation through SeatInviteView and forwards
 * the view's accept and cancel events to a SeatInviteListener. create puts the arguments in the
 * fragment's Bundle as a Parcelable, and onCreate reads them back, so they survive recreation. The
 * listener is a plain field that the caller assigns. The dialog dismisses itself only when the
 * view reports that its countdown has finished.
 */
package com.dorbetia.live.seat.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import com.dorbetia.android.utils.getDp
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment2
import com.dorbetia.live.databinding.DialogSeatInviteBinding
import com.dorbetia.live.seat.SeatTrackUtils
import com.dorbetia.live.seat.bean.SeatInviteArgs
import com.dorbetia.live.seat.callback.SeatInviteListener
import com.dorbetia.live.seat.widget.SeatInviteView
import com.dorbetia.sawa.base.bean.Orientation
import com.dorbetia.sawa.base.extension.orientation

class SeatInviteDialog : FullScreenDialogFragment2<DialogSeatInviteBinding>() {
    var listener: SeatInviteListener? = null

    companion object {
        const val TAG = "SeatInviteDialog"
        private const val KEY_ARGS = "key_args"
        fun create(args: SeatInviteArgs): SeatInviteDialog {
            return SeatInviteDialog().also {
                // The dialog can't be cancelled and, as set below, ignores outside taps, so only
                // code paths close it.
                it.isCancelable = false
                it.arguments = Bundle().also { bundle -> bundle.putParcelable(KEY_ARGS, args) }
            }
        }
    }

    private var args: SeatInviteArgs = SeatInviteArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the bundle lacks the args, the default SeatInviteArgs() assigned above stays in use.
        arguments?.getParcelable<SeatInviteArgs>(KEY_ARGS)?.let {
            args = it
        }
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): DialogSeatInviteBinding =
        DialogSeatInviteBinding.inflate(inflater, container, false)

    override fun initView() {
        // Portrait pins the dialog to the bottom; landscape leaves gravity unchanged and sets the
        // root width to 360dp.
        when (requireActivity().orientation) {
            Orientation.PORTRAIT -> {
                setGravity(Gravity.BOTTOM, true)
            }
            Orientation.LANDSCAPE -> {
                binding.root.updateLayoutParams {
                    width = 360.getDp()
                }
            }
        }
        // Always passes true, so the streamer flag is visible in this dialog.
        binding.root.setData(args, true)
    }

    override fun bindListener() {
        binding.root.listener = object : SeatInviteView.Listener {
            // Accept and cancel only forward the room ID; neither of them dismisses the dialog
            // here.
            override fun onAccept(roomId: Int) {
                listener?.onAccept(roomId)
            }

            override fun onCancel(roomId: Int) {
                listener?.onCancel(roomId)
            }

            override fun onFinish() {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun isCanceledOnTouchOutside(): Boolean = false

    /**
     * 展示弹窗并伴随事件採集
     */
    fun showWithTrack(fm: FragmentManager) {
        // Tracking fires once the show call returns, whether or not the dialog is on screen yet.
        showAllowingStateLoss(fm, TAG)
        SeatTrackUtils.trackInvitePopUpShow()
    }
}
