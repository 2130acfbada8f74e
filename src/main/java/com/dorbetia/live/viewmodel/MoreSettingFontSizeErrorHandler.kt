/*
 * Handles a failed font-size update by posting the throwable to the error channel and then
 * clearing the loading flag.
 */
package com.dorbetia.live.viewmodel

internal class MoreSettingFontSizeErrorHandler(
    private val viewModel: MoreSettingViewmodel
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.fontSizeLiveData.errorLiveData.postValue(it)
        viewModel.fontSizeLiveData.loadingLiveData.postValue(false)
    }
}
