/*
 * Binds a withdraw account through the withdraw API, passing the binding type's data value with
 * the name, account and optional icon. The returned integer is wrapped as a success.
 */
package com.dorbetia.live.push.activity.withdraw

import com.dorbetia.comm.ZpResult
import com.dorbetia.live.push.activity.withdraw.bean.StreamerWithdrawBindingTypeEnum

internal class BindWithdrawAccountRequest(
        private val viewModel: WithdrawViewModel,
        private val type: StreamerWithdrawBindingTypeEnum,
        private val name: String,
        private val account: String,
        private val icon: String?
) {
    suspend operator fun invoke(): ZpResult<Int> {
        return ZpResult.Success(
                viewModel.api.bindWithdrawAccount(
                        type.data,
                        name,
                        account,
                        icon
                )
        )
    }
}
