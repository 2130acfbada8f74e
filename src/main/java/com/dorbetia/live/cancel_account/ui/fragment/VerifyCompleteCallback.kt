/*
 * As the verify stream's onComplete hook, re-renders the fragment's view state.
 */
package com.dorbetia.live.cancel_account.ui.fragment

internal class VerifyCompleteCallback(
    private val fragment: CancelAccountSecurityCheckByPhoneFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.refreshViewState()
    }
}
