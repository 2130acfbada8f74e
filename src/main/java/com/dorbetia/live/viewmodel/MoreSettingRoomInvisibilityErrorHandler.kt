/*
 * Posts the error from a failed room-invisibility update; unlike the font-size handler, it posts
 * no loading state.
 */
package com.dorbetia.live.viewmodel

internal class MoreSettingRoomInvisibilityErrorHandler(
    private val viewModel: MoreSettingViewmodel
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.roomInvisibilityLiveData.errorLiveData.postValue(it)
    }
}
