/*
 * Disables the confirm button as the verify stream starts, so repeat taps cannot resend the
 * request.
 */
package com.dorbetia.live.cancel_account.ui.fragment

import com.dorbetia.setting.databinding.FragmentCancelAccountByPhoneBinding

internal class VerifyStartCallback(
    private val binding: FragmentCancelAccountByPhoneBinding,
) : () -> Unit {
    override fun invoke() {
        binding.btnConfirm.isEnabled = false
    }
}
