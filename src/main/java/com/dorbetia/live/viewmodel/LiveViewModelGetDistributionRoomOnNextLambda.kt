package com.dorbetia.live.viewmodel

/**
 * Supplies the onNext log line that shows the personal recommendation flag before and after it was
 * refreshed.
 */
class LiveViewModelGetDistributionRoomOnNextLambda(
    private val lastEnable: Boolean,
    private val viewModel: LiveViewModel
): () -> String {
    override fun invoke() = "getDistributionRoom: onNext, personalRecommendEnable=$lastEnable -> ${viewModel.personalRecommendEnable}"
}
