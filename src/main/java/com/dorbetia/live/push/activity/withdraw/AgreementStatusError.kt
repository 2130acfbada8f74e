/*
 * Forwards a failed agreement status lookup to that status stream's error channel.
 */
package com.dorbetia.live.push.activity.withdraw

internal class AgreementStatusError(private val viewModel: WithdrawViewModel) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        viewModel.agreementStatusLiveData.errorLiveData.value = it
    }
}
