/*
 * Shows a bottom dialog with one toggle that turns AR gift banning on or off. The caller passes
 * the current ban state through show before the dialog is displayed, and initView copies it onto
 * the icon. A tap asks the activity-scoped ArGiftSettingViewModel for the opposite state and
 * disables the icon until a result or an error arrives. Both observers enable the icon again; only
 * a success result updates the stored flag and the icon's selected state.
 */
package com.dorbetia.live.push.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.R
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.push.databinding.DialogLivePushGiftSettingBinding
import com.dorbetia.live.push.viewmodel.ArGiftSettingViewModel

class LivePushGiftSettingDialog : BaseBottomDialogFragment() {
    private val binding by viewBinding<DialogLivePushGiftSettingBinding>()

    /**
     * Shared with the host activity, so ban results posted there reach this dialog as well.
     */
    private val arGiftSettingViewModel by activityViewModels<ArGiftSettingViewModel>()

    private var isBanArGift: Boolean = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The flag set through show is not written to the saved state, so a recreated dialog
        // closes itself instead of showing a default value.
        if (null != savedInstanceState) {
            dismissAllowingStateLoss()
            return
        }
        dialog?.window?.setWindowAnimations(R.style.bottom_slide_dialog_style)
    }

    override fun dialogHeight() = 256.dp

    override fun getLayoutResId() = com.dorbetia.live.push.R.layout.dialog_live_push_gift_setting

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun initView() {
        binding.selectArGiftIcon.isSelected = isBanArGift
    }

    override fun bindListener() {
        binding.backBtn.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // 禁止AR魔法礼物
        binding.selectArGiftIcon.setOnClickListener {
            // The icon stays disabled until either observer below runs, which blocks a second
            // request while one is pending.
            arGiftSettingViewModel.banArGift(!isBanArGift)
            binding.selectArGiftIcon.isEnabled = false
        }
    }

    override fun observe() {
        // The server result, not the requested value, becomes the new flag and icon state.
        arGiftSettingViewModel.banArGiftLiveData.observe(viewLifecycleOwner, DefaultObserver {
            binding.selectArGiftIcon.isSelected = it!!
            isBanArGift = it
            binding.selectArGiftIcon.isEnabled = true
        })
        arGiftSettingViewModel.banArGiftErrorLiveData.observe(viewLifecycleOwner, DefaultObserver {
            binding.selectArGiftIcon.isEnabled = true
            // Server errors with code 1017 re-enable the icon without any message; other server
            // codes show their code and text, and any other error shows the generic network
            // message.
            if (it is ServerException) {
                if (it.code != 1017) {
                    Toasty.showShort("errCode: ${it.code} msg:${it.msg}")
                }
            } else Toasty.showShort(com.dorbetia.resource.R.string.network_error)
        })
    }

    fun show(fm: FragmentManager, isBanArGift: Boolean) {
        // Must be set before the fragment is shown, because initView reads it to set the icon's
        // starting state.
        this.isBanArGift = isBanArGift
        show(fm, "LivePushGiftSettingDialog")
    }

}
