/*
 * Routes a failed binding-type query's exception into the error channel of
 * withdrawBindTypesLiveData.
 */
package com.dorbetia.live.push.activity.withdraw

internal class QueryWithdrawBindingErrorHandler(
    private val viewModel: WithdrawViewModel
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.withdrawBindTypesLiveData.errorLiveData.value = it
    }
}
