/*
 * On a successful room-invisibility update, publishes the requested isOpen flag and ignores the
 * response value.
 */
package com.dorbetia.live.viewmodel

internal class MoreSettingRoomInvisibilitySuccessHandler(
    private val viewModel: MoreSettingViewmodel,
    private val isOpen: Boolean
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        viewModel.roomInvisibilityLiveData.postValue(isOpen)
    }
}
