/*
 * Publishes the integer returned by an account binding call to the view model's bind result.
 */
package com.dorbetia.live.push.activity.withdraw

internal class BindAccountSuccess(
        private val viewModel: WithdrawViewModel
) : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        viewModel.bindAccountResultLiveData.value = it
    }
}
