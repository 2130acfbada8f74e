/*
 * Shows a centered dialog that cannot be dismissed and that stacks one PartyModeInviteLandView row
 * per audience member asking for a seat, with the newest row on top. The companion show() either
 * creates the dialog with the first request in its arguments or, if a dialog with this tag already
 * exists, adds another row to it. Accepting or cancelling a row sends the response through
 * PartyModeViewModel, lowers the shared pending count and removes the row. Removing the last row
 * dismisses the dialog, and the companion dismiss() removes a single row by account id.
 */
package com.dorbetia.live.party.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.utils.L
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.live.databinding.DialogPartyModeApplyLandBinding
import com.dorbetia.live.party.AbsPartyManager
import com.dorbetia.live.party.viewmodel.PartyModeViewModel
import com.dorbetia.live.party.widget.PartyModeInviteLandView
import kotlinx.coroutines.launch

class PartyModeApplyLandDialog : FullScreenDialogFragment() {
    private val binding: DialogPartyModeApplyLandBinding
        get() = mBinding as DialogPartyModeApplyLandBinding

    private val partyModeViewModel by viewModels<PartyModeViewModel>()

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        setGravity(Gravity.CENTER)
        return DialogPartyModeApplyLandBinding.inflate(layoutInflater, container, false)
    }

    override fun bindListener() {
    }

    override fun initView() {
        // getInt returns 0 for a missing key rather than null, so only a missing argument bundle
        // or a missing account stops the first row from being added here.
        val roomId = arguments?.getInt(KEY_ROOM_ID) ?: return
        val account = arguments?.getParcelable<AccountItem>(KEY_ACCOUNT) ?: return
        val time = arguments?.getInt(KEY_TIME) ?: return
        addApplyContent(roomId, account, time)
    }

    /**
     * 向布局中添加申请上麦消息
     */
    private fun addApplyContent(
        roomId: Int,
        account: AccountItem,
        time: Int
    ) {
        var context = context ?: return
        PartyModeInviteLandView(context).apply {
            // The row is tagged with the account id so that removeApplyAccount can find it later
            // through findViewWithTag.
            tag = account.accountId
            setData(
                roomId,
                getString(R.string.live2_party_seat_need_confirm),
                getString(R.string.live2_film_applying_tips),
                account.nickname,
                account.icon,
                time,
                false
            )
            this.listener = (object : PartyModeInviteLandView.Listener {
                override fun onFinish() {
                    // The removal is launched in the view lifecycle scope, so it runs on the main
                    // thread and is cancelled along with the view.
                    viewLifecycleOwner.lifecycleScope.launch {
                        removeApplyContent(this@apply)
                    }
                }

                override fun onAccept(roomId: Int) {
                    onAudienceApplyResponse(roomId, account.accountId, true)
                    removeApplyContent(this@apply)
                }

                override fun onCancel(roomId: Int) {
                    onAudienceApplyResponse(roomId, account.accountId, false)
                    removeApplyContent(this@apply)
                }
            })
            // Index 0 puts the newest request above the earlier ones: requests from A and then B
            // show as rows B, A.
            binding.root.addView(
                this,
                0,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }

    private fun removeApplyAccount(account: AccountItem) {
        // If several rows share this account id, only the first one found is removed, and if none
        // matches, nothing happens.
        binding.root.findViewWithTag<View>(account.accountId)?.let {
            removeApplyContent(it)
        }
    }

    private fun removeApplyContent(view: View) {
        viewLifecycleOwner.lifecycleScope.launch {
            binding.root.removeView(view)
            // The count is checked after the removal. With two rows, the first removal leaves one
            // row and the dialog stays open, and the second removal closes it.
            if (binding.root.childCount <= 0) {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun onAudienceApplyResponse(roomId: Int, accountId: String, isAccept: Boolean) {
        L.info(TAG, "onAudienceApplyResponse, isAccept: $isAccept")
        partyModeViewModel.joinPartyApplyResponse(roomId, accountId, isAccept, "seat")

        //更新数量
        val count = AbsPartyManager
            .applySizeLiveData.value ?: 0
        AbsPartyManager.applySizeLiveData.postValue(
            if (count > 0) {
                count - 1
            } else {
                count
            }
        )
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun onDestroyView() {
        // Every remaining row is detached before the base class tears down the view.
        binding.root.removeAllViews()
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "PartyModeApplyLandDialog"
        private const val KEY_ACCOUNT = "key_account"
        private const val KEY_ROOM_ID = "key_room_id"
        private const val KEY_TIME = "key_time"

        fun show(fm: FragmentManager, roomId: Int, account: AccountItem, time: Int){
            var dialog = fm.findFragmentByTag(TAG)
            // A dialog already registered under this tag gets the request as an extra row instead
            // of a second dialog being opened.
            if (dialog is PartyModeApplyLandDialog) {
                dialog.addApplyContent(roomId, account, time)
            } else {
                dialog = PartyModeApplyLandDialog().apply {
                    // Together with isCanceledOnTouchOutside returning false, this keeps the
                    // dialog open until its rows are handled or removed.
                    isCancelable = false
                    arguments = bundleOf(
                        KEY_ROOM_ID to roomId,
                        KEY_ACCOUNT to account,
                        KEY_TIME to time
                    )
                }.also {
                    it.show(fm, TAG)
                }
            }
        }

        fun dismiss(fm: FragmentManager, account: AccountItem) {
            val dialog = fm.findFragmentByTag(TAG)
            // Nothing happens when no dialog is registered under this tag.
            if (dialog is PartyModeApplyLandDialog) {
                dialog.removeApplyAccount(account)
            }
        }
    }
}
