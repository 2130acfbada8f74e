/*
 * Shows a bottom-anchored invitation dialog with an avatar, title, name and description, and
 * closes itself when its countdown finishes. The create factory packs the duration, id and texts
 * into fragment arguments, which onCreate reads back into fields. initView fills the views from
 * those fields. bindListener hands the duration to the countdown and wires both buttons to the
 * host-set listener, passing the stored id. The buttons only report the id and leave closing to
 * the listener, and showWithTrack pairs showing with a tracking event.
 */
package com.dorbetia.live.party.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.live.databinding.DialogPartyModeInviteBinding
import com.dorbetia.live.party.PartyTrackUtils
import com.dorbetia.live.widget.dialog.call.CountDownProgress

/**
 * Party Mode邀请弹窗，倒计时结束后自动关闭
 */
class PartyModeInviteDialog : FullScreenDialogFragment() {
    private var mId: Int = 0
    /**
     * Duration in milliseconds; it stays 10000 when the arguments carry no time.
     */
    private var time = 10 * 1000 //ms
    private var icon = ""
    private var name = ""
    private var title = ""
    private var desc = ""
    private val countDownProgress = CountDownProgress()
    private val binding: DialogPartyModeInviteBinding
        get() = mBinding as DialogPartyModeInviteBinding

    interface Listener {
        fun onCancel(id: Int)
        fun onAccept(id: Int)
    }

    /**
     * Held only in this field, not in the arguments, so the button callbacks reach the host only
     * while it is set.
     */
    var listener: Listener? = null

    companion object {
        private const val KEY_TIME = "key_time"
        private const val KEY_ID = "key_id"
        private const val KEY_ICON = "key_icon"
        private const val KEY_NAME = "key_name"
        private const val KEY_TITLE = "key_title"
        private const val KEY_DESC = "key_desc"
        const val TAG = "PartyModeInviteDialog"
        fun create(
            time: Int, // ms
            id: Int,
            icon: String,
            name: String,
            title: String,
            desc: String
        ): PartyModeInviteDialog {
            return PartyModeInviteDialog().apply {
                // Back press cannot close it, and touches outside are refused too, so closing
                // comes from the countdown end or from outside code.
                isCancelable = false
                arguments = Bundle().apply {
                    putInt(KEY_TIME, time)
                    putInt(KEY_ID, id)
                    putString(KEY_ICON, icon)
                    putString(KEY_NAME, name)
                    putString(KEY_TITLE, title)
                    putString(KEY_DESC, desc)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            time = it.getInt(KEY_TIME, time)
            // A negative time, for example -1, falls back to 10000 ms, while 0 is kept as it is.
            if (time < 0) {
                time = 10 * 1000
            }
            // A missing id reads as 0.
            mId = it.getInt(KEY_ID)
            icon = it.getString(KEY_ICON, icon)
            name = it.getString(KEY_NAME, name)
            title = it.getString(KEY_TITLE, title)
            desc = it.getString(KEY_DESC, desc)
        }
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        setGravity(Gravity.BOTTOM)
        return DialogPartyModeInviteBinding.inflate(layoutInflater, container, false)
    }

    override fun onDestroyView() {
        // Lets the countdown clean up before the view it updates is torn down.
        countDownProgress.onDestroyView()
        super.onDestroyView()
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun initView() {
        binding.ivAvatar.loadImageCircle(
            QiniuUtils.getVersionUrl(icon, QiniuUtils.WIDTH_200)
        )
        binding.tvTitle.text = title
        binding.tvName.text = name
        binding.tvContent.text = desc
    }

    override fun bindListener() {
        // Each tick writes the remaining whole seconds, so 10 shows as "10s". The finish callback
        // uses dismissAllowingStateLoss so that closing after the host has saved its state does
        // not throw.
        countDownProgress.setDuration(time, object : CountDownProgress.Listener {
            override fun onFinish() {
                dismissAllowingStateLoss()
            }

            override fun countDown(remainSeconds: Int) {
                binding.tvCountDown.text = "${remainSeconds}s"
            }
        })
        binding.btCancel.setOnClickListener {
            listener?.onCancel(mId)
        }
        binding.btAccept.setOnClickListener {
            listener?.onAccept(mId)
        }
    }

    fun showWithTrack(fm: FragmentManager) {
        // Allowing state loss lets the dialog show even after the host has saved its state, and
        // the tracking event is sent right after the show call.
        showAllowingStateLoss(fm, TAG)
        PartyTrackUtils.trackInvitePopUpShow()
    }
}
