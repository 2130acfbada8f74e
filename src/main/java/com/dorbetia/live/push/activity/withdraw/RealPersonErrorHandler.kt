/*
 * Stores a real-person verification failure in the error channel of rpResultLiveData.
 */
package com.dorbetia.live.push.activity.withdraw

internal class RealPersonErrorHandler(
    private val viewModel: WithdrawViewModel
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.rpResultLiveData.errorLiveData.value = it
    }
}
