/*
 * Sends a failure from binding a withdraw account to the error live data of the bind result.
 */
package com.dorbetia.live.push.activity.withdraw

internal class BindAccountError(
        private val viewModel: WithdrawViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        viewModel.bindAccountResultLiveData.errorLiveData.value = it
    }
}
