/*
 * Shows a bottom, non-cancelable dialog that stacks one PartyModeInviteView per pending seat
 * application. The companion show either adds a row to a dialog already registered under TAG or
 * creates a new one whose arguments supply the first row in initView. Accepting or cancelling a
 * row sends the response through PartyModeViewModel and lowers the shared apply count. Every
 * outcome, including a timed-out row, removes that row. Removal runs on the view lifecycle scope
 * and dismisses the dialog once no rows remain.
 */
package com.dorbetia.live.party.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.utils.L
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.live.databinding.DialogPartyModeApplyBinding
import com.dorbetia.live.party.AbsPartyManager
import com.dorbetia.live.party.viewmodel.PartyModeViewModel
import com.dorbetia.live.party.widget.PartyModeInviteView
import kotlinx.coroutines.launch

class PartyModeApplyDialog: FullScreenDialogFragment() {

    private val binding get() = mBinding as DialogPartyModeApplyBinding
    private val partyModeViewModel by viewModels<PartyModeViewModel>()

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        setGravity(Gravity.BOTTOM)
        return DialogPartyModeApplyBinding.inflate(layoutInflater, container, false)
    }

    override fun bindListener() {

    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun initView() {
        // Reads the first application from the arguments. When arguments is null, initView returns
        // before any row is added.
        val roomId = arguments?.getInt(KEY_ROOM_ID) ?: return
        val account = arguments?.getParcelable<AccountItem>(KEY_ACCOUNT) ?: return
        val time = arguments?.getInt(KEY_TIME) ?: return
        addApplyContent(roomId, account, time)
    }

    private fun addApplyContent(roomId: Int, account: AccountItem, time: Int) {
        val context = this.context ?: return
        val view = PartyModeInviteView(context)
        // Tags the row with the account id so that removeApplyAccount can later locate it with
        // findViewWithTag.
        view.tag = account.accountId
        view.setData(
            roomId,
            getString(R.string.live2_party_seat_need_confirm),
            getString(R.string.live2_film_applying_tips),
            account.nickname,
            account.icon,
            time,
            false,
        )
        view.listener = object : PartyModeInviteView.Listener {
            // Finishing without a choice only removes the row: no response is sent and the apply
            // count stays as it is.
            override fun onFinish() {
                viewLifecycleOwner.lifecycleScope.launch {
                    removeApplyContent(view)
                }
            }

            override fun onAccept(roomId: Int) {
                onAudienceApplyResponse(roomId, account.accountId, true)
                removeApplyContent(view)
            }

            override fun onCancel(roomId: Int) {
                onAudienceApplyResponse(roomId, account.accountId, false)
                removeApplyContent(view)
            }
        }
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Index 0 places the newest application first, above the rows added earlier.
        binding.root.addView(view, 0, params)
    }

    private fun removeApplyAccount(account: AccountItem) {
        // findViewWithTag matches the tag with equals and returns null when no row carries this
        // account id, so the call does nothing for an account that is not shown.
        val view = binding.root.findViewWithTag<View>(account.accountId)
        if (view != null) {
            removeApplyContent(view)
        }
    }

    private fun removeApplyContent(view: View) {
        viewLifecycleOwner.lifecycleScope.launch {
            binding.root.removeView(view)
            // Closes the dialog once its last row is gone. The state-loss variant is used so the
            // dismiss still succeeds after the host has saved its instance state.
            if (binding.root.childCount <= 0) {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun onAudienceApplyResponse(roomId: Int, accountId: String, isAccept: Boolean) {
        L.info(TAG, "onAudienceApplyResponse, isAccept: $isAccept")
        partyModeViewModel.joinPartyApplyResponse(roomId, accountId, isAccept, "seat")
        val current = AbsPartyManager.applySizeLiveData.value ?: 0
        // Clamps the count at zero: a current value of 3 becomes 2, while 0 (or a missing value)
        // stays 0.
        val size = if (current > 0) current - 1 else current
        AbsPartyManager.applySizeLiveData.postValue(size)
    }

    override fun onDestroyView() {
        // Drops every row before the dialog's views are torn down.
        binding.root.removeAllViews()
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "PartyModeApplyDialog"
        private const val KEY_ROOM_ID = "key_room_id"
        private const val KEY_ACCOUNT = "key_account"
        private const val KEY_TIME = "key_time"

        fun show(fm: FragmentManager, roomId: Int, account: AccountItem, time: Int) {
            // Reuses an existing dialog found by TAG, so applications that arrive while it is open
            // are stacked into it instead of opening a second dialog.
            val dialog = fm.findFragmentByTag(TAG) as? PartyModeApplyDialog
            if (dialog != null) {
                dialog.addApplyContent(roomId, account, time)
                return
            }
            PartyModeApplyDialog().also {
                it.isCancelable = false
                it.arguments = Bundle().apply {
                    putInt(KEY_ROOM_ID, roomId)
                    putParcelable(KEY_ACCOUNT, account)
                    putInt(KEY_TIME, time)
                }
            }.also {
                it.show(fm, TAG)
            }
        }

        /**
         * Removes only the row for this account. The dialog itself closes only when that was its
         * last row.
         */
        fun dismiss(fm: FragmentManager, account: AccountItem) {
            (fm.findFragmentByTag(TAG) as? PartyModeApplyDialog)?.removeApplyAccount(account)
        }
    }
}
