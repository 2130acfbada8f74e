/*
 * Routes a failed agreement call's throwable into the error channel of the agree result live data.
 */
package com.dorbetia.live.push.activity.withdraw

internal class AgreeAgreementError(private val viewModel: WithdrawViewModel) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        viewModel.agreeResultLiveData.errorLiveData.value = it
    }
}
