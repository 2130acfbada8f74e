/*
 * Sets a withdrawal outcome as the value of withdrawResultLiveData; WithdrawSalaryErrorHandler
 * handles the failure side.
 */
package com.dorbetia.live.push.activity.withdraw

import com.dorbetia.live.push.bean.withdraw.StreamerWithdrawResultEnum

internal class WithdrawSalarySuccessHandler(
    private val viewModel: WithdrawViewModel
) : (StreamerWithdrawResultEnum) -> Unit {
    override fun invoke(it: StreamerWithdrawResultEnum) {
        viewModel.withdrawResultLiveData.value = it
    }
}
