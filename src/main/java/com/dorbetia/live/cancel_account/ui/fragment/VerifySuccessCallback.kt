/*
 * On a successful verify, passes only the result's cancelAccountKey to the fragment's listener; if
 * no listener is set, the result is discarded.
 */
package com.dorbetia.live.cancel_account.ui.fragment

import com.dorbetia.live.cancel_account.bean.VerifyResult

internal class VerifySuccessCallback(
    private val fragment: CancelAccountSecurityCheckByPhoneFragment,
) : (VerifyResult) -> Unit {
    override fun invoke(result: VerifyResult) {
        fragment.listener?.onSuccess(result.cancelAccountKey)
    }
}
