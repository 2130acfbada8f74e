/*
 * Publishes a fetched salary status object, unchanged, to the view model's salary status live
 * data.
 */
package com.dorbetia.live.push.activity.withdraw

import com.dorbetia.live.push.bean.profit.SalaryStatus

internal class SalaryStatusSuccess(
        private val viewModel: WithdrawViewModel
) : Function1<SalaryStatus, Unit> {
    override fun invoke(it: SalaryStatus) {
        viewModel.salaryStatusLiveData.value = it
    }
}
