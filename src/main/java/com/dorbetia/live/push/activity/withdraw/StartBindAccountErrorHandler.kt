/*
 * Forwards an account-binding failure to the error channel of startBindAccountLiveData.
 */
package com.dorbetia.live.push.activity.withdraw

internal class StartBindAccountErrorHandler(
    private val viewModel: WithdrawViewModel
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.startBindAccountLiveData.errorLiveData.value = it
    }
}
