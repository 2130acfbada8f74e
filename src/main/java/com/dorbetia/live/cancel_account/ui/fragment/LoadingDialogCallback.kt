/*
 * Shows or hides one loading dialog inside the fragment, acting as a (Boolean, String) loading
 * hook.
 */
package com.dorbetia.live.cancel_account.ui.fragment

import com.dorbetia.live.base.zpbaseui.dialog.CommonLoadingDialog

internal class LoadingDialogCallback(
    private val loadingDialog: CommonLoadingDialog,
    private val fragment: CancelAccountSecurityCheckByPhoneFragment,
) : (Boolean, String) -> Unit {
    override fun invoke(show: Boolean, tag: String) {
        if (show) {
            loadingDialog.show(fragment.childFragmentManager, tag)
        } else {
            // Hiding ignores the tag, so any false call closes the single shared dialog.
            loadingDialog.dismiss()
        }
    }
}
