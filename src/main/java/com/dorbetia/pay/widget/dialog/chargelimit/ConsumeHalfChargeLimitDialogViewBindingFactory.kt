/*
 * Supplies ConsumeHalfChargeLimitDialog's binding as a no-argument function that inflates the
 * consume-half layout, unattached, with the fragment's layoutInflater.
 */
package com.dorbetia.pay.widget.dialog.chargelimit

import androidx.fragment.app.Fragment
import com.dorbetia.pay.impl.databinding.DialogChargeLimitConsumeHalfBinding

internal class ConsumeHalfChargeLimitDialogViewBindingFactory(private val fragment: Fragment) :
    Function0<DialogChargeLimitConsumeHalfBinding> {
    override fun invoke(): DialogChargeLimitConsumeHalfBinding {
        return DialogChargeLimitConsumeHalfBinding.inflate(
            fragment.layoutInflater
        )
    }
}
