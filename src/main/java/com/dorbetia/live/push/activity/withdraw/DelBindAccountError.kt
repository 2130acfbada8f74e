/*
 * Routes a failure from deleting an account binding into the error live data of the delete stream.
 */
package com.dorbetia.live.push.activity.withdraw

internal class DelBindAccountError(
        private val viewModel: WithdrawViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        viewModel.delAccountLiveData.errorLiveData.value = it
    }
}
