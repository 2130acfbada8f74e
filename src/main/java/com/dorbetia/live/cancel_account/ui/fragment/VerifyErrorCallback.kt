/*
 * Forwards verify errors to the fragment's listener; if none is set, nothing happens.
 */
package com.dorbetia.live.cancel_account.ui.fragment

internal class VerifyErrorCallback(
    private val fragment: CancelAccountSecurityCheckByPhoneFragment,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        fragment.listener?.onError(error)
    }
}
