/*
 * Wraps the binding query for one binding type as a suspend call that sends the type's data value
 * to the api.
 */
package com.dorbetia.live.push.activity.withdraw

import com.dorbetia.comm.ZpResult
import com.dorbetia.live.push.activity.withdraw.bean.StreamerWithdrawBindingType
import com.dorbetia.live.push.activity.withdraw.bean.StreamerWithdrawBindingTypeEnum

internal class QueryWithdrawBindingRequest(
    private val viewModel: WithdrawViewModel,
    private val type: StreamerWithdrawBindingTypeEnum
) {
    suspend operator fun invoke(): ZpResult<StreamerWithdrawBindingType> {
        // Only Success is built here, so any exception from the api call propagates to the caller.
        return ZpResult.Success(viewModel.api.queryWithdrawBinding(type.data))
    }
}
