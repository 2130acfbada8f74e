/*
 * Deferred action that hands the captured error to the fragment's updateData under the
 * errorLiveData key.
 */
package com.dorbetia.live.home.nearby

/**
 * 将加载错误传给 updateData
 */
private class LiveNearbyErrorAction(
    private val fragment: LiveNearbyFragment,
    private val error: Throwable,
) : (() -> Unit) {
    override fun invoke() {
        fragment.updateData("liveLBSRoomsLiveData.errorLiveData", error)
    }
}
