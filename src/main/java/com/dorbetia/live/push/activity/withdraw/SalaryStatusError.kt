/*
 * Forwards a failed salary status lookup into the error live data of the salary status stream.
 */
package com.dorbetia.live.push.activity.withdraw

internal class SalaryStatusError(
        private val viewModel: WithdrawViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        viewModel.salaryStatusLiveData.errorLiveData.value = it
    }
}
