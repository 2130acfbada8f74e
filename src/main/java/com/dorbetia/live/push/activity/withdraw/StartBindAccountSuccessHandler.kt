/*
 * Publishes a start-binding result by setting the value of startBindAccountLiveData;
 * StartBindAccountErrorHandler covers the failure path.
 */
package com.dorbetia.live.push.activity.withdraw

import com.dorbetia.live.push.activity.withdraw.bean.StartBindWithdrawAccountResult

internal class StartBindAccountSuccessHandler(
    private val viewModel: WithdrawViewModel
) : (StartBindWithdrawAccountResult) -> Unit {
    override fun invoke(it: StartBindWithdrawAccountResult) {
        viewModel.startBindAccountLiveData.value = it
    }
}
