/*
 * Creates a new, separate GiftViewModel on every invocation, acting as a no-argument factory.
 */
package com.dorbetia.live.gift.pkprop

import com.dorbetia.live.viewmodel.GiftViewModel

internal object PkPropDialogFragmentGiftViewModelCreator : () -> GiftViewModel {
    override fun invoke() = GiftViewModel()
}
