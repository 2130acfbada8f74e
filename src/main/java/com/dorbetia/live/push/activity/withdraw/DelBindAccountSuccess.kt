/*
 * After a successful delete, publishes the binding id given at construction, because the response
 * itself is empty.
 */
package com.dorbetia.live.push.activity.withdraw

import com.dorbetia.comm.ZpEmpty

internal class DelBindAccountSuccess(
        private val viewModel: WithdrawViewModel,
        private val bindingId: Int
) : Function1<ZpEmpty, Unit> {
    override fun invoke(it: ZpEmpty) {
        viewModel.delAccountLiveData.value = bindingId
    }
}
