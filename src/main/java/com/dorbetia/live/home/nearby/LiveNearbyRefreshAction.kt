/*
 * Deferred action that calls the fragment's updateData with only the liveLBSRoomsLiveData key.
 */
package com.dorbetia.live.home.nearby

/**
 * 刷新数据
 */
private class LiveNearbyRefreshAction(private val fragment: LiveNearbyFragment) : (() -> Unit) {
    override fun invoke() {
        fragment.updateData("liveLBSRoomsLiveData")
    }
}
