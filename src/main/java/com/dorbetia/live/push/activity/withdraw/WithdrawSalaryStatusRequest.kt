/*
 * Fetches the current salary status from the api and wraps it in a Success; failures propagate as
 * exceptions.
 */
package com.dorbetia.live.push.activity.withdraw

import com.dorbetia.comm.ZpResult
import com.dorbetia.live.push.bean.profit.SalaryStatus

internal class WithdrawSalaryStatusRequest(
    private val viewModel: WithdrawViewModel
){
    suspend operator fun invoke(): ZpResult<SalaryStatus> {
        return ZpResult.Success(viewModel.api.getSalaryStatus())
    }
}
