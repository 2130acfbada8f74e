/*
 * Supplies ConsumeChargeLimitDialog's binding as a no-argument function that inflates it,
 * unattached, with the fragment's layoutInflater.
 */
package com.dorbetia.pay.widget.dialog.chargelimit

import androidx.fragment.app.Fragment
import com.dorbetia.pay.impl.databinding.DialogChargeLimitConsumeBinding

internal class ConsumeChargeLimitDialogViewBindingFactory(private val fragment: Fragment) :
    Function0<DialogChargeLimitConsumeBinding> {
    override fun invoke(): DialogChargeLimitConsumeBinding {
        return DialogChargeLimitConsumeBinding.inflate(
            fragment.layoutInflater
        )
    }
}
