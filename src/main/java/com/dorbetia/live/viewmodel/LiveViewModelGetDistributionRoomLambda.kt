package com.dorbetia.live.viewmodel

/**
 * 个性化推荐已关闭时的日志信息。
 */
class LiveViewModelGetDistributionRoomLambda(
    private val lastEnable: Boolean,
    private val viewModel: LiveViewModel
) : () -> String {
    /**
     * Builds a message comparing the saved flag with the view model's current personal
     * recommendation flag at the time it is invoked.
     */
    override fun invoke() =
        "getDistributionRoom: 已关闭, isPersonalRecommendEnable=$lastEnable -> ${viewModel.personalRecommendEnable}"
}
