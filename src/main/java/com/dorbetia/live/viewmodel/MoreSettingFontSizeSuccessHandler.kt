/*
 * Applies a successful font-size update by publishing the requested size instead of the response
 * value, and then clears the loading flag.
 */
package com.dorbetia.live.viewmodel

internal class MoreSettingFontSizeSuccessHandler(
    private val viewModel: MoreSettingViewmodel,
    private val size: Int
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        viewModel.fontSizeLiveData.postValue(size)
        viewModel.fontSizeLiveData.loadingLiveData.postValue(false)
    }
}
