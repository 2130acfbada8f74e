/*
 * Publishes a fetched binding-type result by setting the value of withdrawBindTypesLiveData;
 * QueryWithdrawBindingErrorHandler handles the failure side.
 */
package com.dorbetia.live.push.activity.withdraw

import com.dorbetia.live.push.activity.withdraw.bean.StreamerWithdrawBindingType

internal class QueryWithdrawBindingSuccessHandler(
    private val viewModel: WithdrawViewModel
) : (StreamerWithdrawBindingType) -> Unit {
    override fun invoke(it: StreamerWithdrawBindingType) {
        viewModel.withdrawBindTypesLiveData.value = it
    }
}
