/*
 * Shows a single centered invitation prompt that cannot be dismissed, built from values passed in
 * through create(). onCreate copies the argument bundle into fields, and initView hands those
 * fields to the root PartyModeInviteLandView. bindListener forwards accept and cancel taps to the
 * listener the caller supplies, and the view's finish callback closes the dialog. showWithTrack
 * shows the dialog and records a tracking event.
 */
package com.dorbetia.live.party.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.live.databinding.DialogPartyModeInviteLandBinding
import com.dorbetia.live.party.PartyTrackUtils
import com.dorbetia.live.party.callback.PartyModeInviteListener
import com.dorbetia.live.party.widget.PartyModeInviteLandView

class PartyModeInviteLandDialog : FullScreenDialogFragment() {
    private val binding: DialogPartyModeInviteLandBinding
        get() = mBinding as DialogPartyModeInviteLandBinding

    /**
     * These defaults are used when an argument is absent, and time also replaces any negative
     * value read in onCreate.
     */
    private var time = 10000
    private var mId = 0//room id
    private var icon = ""
    private var name = ""

    private var title = ""
    private var desc = ""

    /**
     * The listener is not stored in the arguments, so the caller sets it after create(). An
     * instance recreated by the system starts with it null, and taps are then ignored.
     */
    var listener: PartyModeInviteListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            time = getInt(KEY_TIME, time)
            // Only negative values are replaced: -1 becomes 10000, while 0 passes through
            // unchanged.
            if(time < 0) {
                time = 10000
            }
            mId = getInt(KEY_ID, 0)
            icon = getString(KEY_ICON, "")
            name = getString(KEY_NAME, "")
            title = getString(KEY_TITLE, "")
            desc = getString(KEY_DESC, "")
        }
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        setGravity(Gravity.CENTER)
        return DialogPartyModeInviteLandBinding.inflate(layoutInflater, container, false)
    }

    override fun bindListener() {
        binding.root.listener = (object : PartyModeInviteLandView.Listener {
            override fun onFinish() {
                dismissAllowingStateLoss()
            }

            // Accept and cancel only notify the listener, and this dialog closes itself only when
            // the view reports onFinish.
            override fun onAccept(roomId: Int) {
                listener?.onAccept(roomId)
            }

            override fun onCancel(roomId: Int) {
                listener?.onCancel(roomId)
            }
        })
    }

    override fun initView() {
        binding.root.setData(mId, title, desc, name, icon, time, true)
    }

    fun showWithTrack(fm: FragmentManager) {
        // The dialog is shown without failing on saved state, and then the invite popup event is
        // recorded.
        showAllowingStateLoss(fm, TAG)
        PartyTrackUtils.trackInvitePopUpShow()
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    companion object {
        private const val TAG = "PartyModeInviteDialog"
        private const val KEY_TIME = "key_time"
        private const val KEY_ID = "key_id"
        private const val KEY_ICON = "key_icon"
        private const val KEY_NAME = "key_name"
        private const val KEY_TITLE = "key_title"
        private const val KEY_DESC = "key_desc"
        fun create(
            time: Int,
            id: Int,
            icon: String,
            name: String,
            title: String,
            desc: String,
        ): PartyModeInviteLandDialog {
            return PartyModeInviteLandDialog().apply {
                isCancelable = false
                arguments = bundleOf(
                    KEY_TIME to time,
                    KEY_ID to id,
                    KEY_ICON to icon,
                    KEY_NAME to name,
                    KEY_TITLE to title,
                    KEY_DESC to desc,
                )
            }
        }
    }
}
