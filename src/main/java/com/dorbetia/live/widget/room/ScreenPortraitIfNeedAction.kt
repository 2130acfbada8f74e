/*
 * Invoking this action does nothing, because its body is empty.
 */
package com.dorbetia.live.widget.room

/**
 * [RoomFloatBannerView.setScreenPortraitIfNeed]
 */
internal object ScreenPortraitIfNeedAction: () -> Unit {
    override fun invoke() {
    }

}
