/*
 * Adapts a Boolean loading flag to the shared hook, always tagging it "verifyLiveData".
 */
package com.dorbetia.live.cancel_account.ui.fragment

internal class VerifyLoadingCallback(
    private val onLoadingFun: (Boolean, String) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        onLoadingFun.invoke(value, "verifyLiveData")
    }
}
