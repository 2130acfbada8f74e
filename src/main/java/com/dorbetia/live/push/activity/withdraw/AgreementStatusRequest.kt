/*
 * Fetches the boolean status of a named agreement from the withdraw API and wraps it as a success.
 */
package com.dorbetia.live.push.activity.withdraw

import com.dorbetia.comm.ZpResult

internal class AgreementStatusRequest(private val viewModel: WithdrawViewModel, private val name: String) {
    suspend operator fun invoke(): ZpResult<Boolean> =
            ZpResult.Success(viewModel.api.getAgreementStatus(name))
}
