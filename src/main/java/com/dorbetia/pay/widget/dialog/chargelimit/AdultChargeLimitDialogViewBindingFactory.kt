/*
 * Supplies AdultChargeLimitDialog's view binding as a no-argument function that inflates it,
 * unattached, with the owning fragment's layoutInflater.
 */
package com.dorbetia.pay.widget.dialog.chargelimit

import androidx.fragment.app.Fragment
import com.dorbetia.pay.impl.databinding.DialogChargeLimitAdultBinding

internal class AdultChargeLimitDialogViewBindingFactory(private val fragment: Fragment) :
    Function0<DialogChargeLimitAdultBinding> {
    override fun invoke(): DialogChargeLimitAdultBinding {
        return DialogChargeLimitAdultBinding.inflate(
            fragment.layoutInflater
        )
    }
}
