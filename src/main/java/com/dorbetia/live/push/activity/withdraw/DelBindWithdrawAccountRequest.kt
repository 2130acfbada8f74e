/*
 * Asks the withdraw API to delete the binding with the given id and wraps its empty response as a
 * success. Any exception from the call propagates to the caller.
 */
package com.dorbetia.live.push.activity.withdraw

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpResult

internal class DelBindWithdrawAccountRequest(
        private val viewModel: WithdrawViewModel,
        private val bindingId: Int
) {
    suspend operator fun invoke(): ZpResult<ZpEmpty> {
        return ZpResult.Success(viewModel.api.delBindWithdrawAccount(bindingId))
    }
}
