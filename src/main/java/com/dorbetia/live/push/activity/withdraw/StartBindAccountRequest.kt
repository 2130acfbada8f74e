/*
 * Starts binding a withdraw account with the given aliToken and wraps the api response in a
 * Success; api exceptions are not caught.
 */
package com.dorbetia.live.push.activity.withdraw

import com.dorbetia.comm.ZpResult
import com.dorbetia.live.push.activity.withdraw.bean.StartBindWithdrawAccountResult

internal class StartBindAccountRequest(
    private val viewModel: WithdrawViewModel,
    private val aliToken: String,
) {
    suspend operator fun invoke(): ZpResult<StartBindWithdrawAccountResult> {
        return ZpResult.Success(viewModel.api.startBindWithdrawAccount(aliToken))
    }
}
