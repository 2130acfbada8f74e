/*
 * Handles a successful agreement response by stamping it with the request's inputs and then
 * publishing it to the view model.
 */
package com.dorbetia.live.push.activity.withdraw

import com.dorbetia.live.push.activity.withdraw.bean.StreamerWithdrawBindingTypeEnum
import com.dorbetia.live.push.bean.withdraw.AgreeResult

internal class AgreeAgreementSuccess(
    private val name: String,
    private val isCancel: Boolean,
    private val type: StreamerWithdrawBindingTypeEnum,
    private val viewModel: WithdrawViewModel) : Function1<AgreeResult, Unit> {
    override fun invoke(it: AgreeResult) {
        // These fields are overwritten on the response object itself before it is posted, so
        // observers receive the name, flag and type used for the call.
        it.name = name
        it.isCancel = isCancel
        it.type = type
        viewModel.agreeResultLiveData.value = it
    }

}
