/*
 * Calls the withdraw API with an agreement name and cancel flag, and wraps whatever it returns as
 * a success.
 */
package com.dorbetia.live.push.activity.withdraw

import com.dorbetia.comm.ZpResult
import com.dorbetia.live.push.bean.withdraw.AgreeResult

internal class AgreeAgreementRequest(private val viewModel: WithdrawViewModel,
                                     private val name: String,
                                     private val isCancel: Boolean) {
    /**
     * There is no try or catch here, so an exception from the API call leaves invoke instead of
     * becoming a failure result.
     */
    suspend operator fun invoke(): ZpResult<AgreeResult> =
            ZpResult.Success(viewModel.api.agreeAgreement(name, isCancel))
}
