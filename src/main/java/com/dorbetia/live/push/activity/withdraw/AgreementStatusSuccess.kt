/*
 * Posts a fetched agreement status boolean to the view model's status live data.
 */
package com.dorbetia.live.push.activity.withdraw

internal class AgreementStatusSuccess(private val viewModel: WithdrawViewModel) : Function1<Boolean, Unit> {
    override fun invoke(status: Boolean) {
        viewModel.agreementStatusLiveData.value = status
    }
}
