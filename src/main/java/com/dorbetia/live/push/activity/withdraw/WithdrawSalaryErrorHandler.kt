/*
 * Sends a failed withdrawal's exception to the error channel of withdrawResultLiveData.
 */
package com.dorbetia.live.push.activity.withdraw

internal class WithdrawSalaryErrorHandler(
    private val viewModel: WithdrawViewModel
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.withdrawResultLiveData.errorLiveData.value = it
    }
}
