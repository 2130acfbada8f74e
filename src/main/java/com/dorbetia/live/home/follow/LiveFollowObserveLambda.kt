/*
 * A deferred callback that, when invoked, passes the captured result's rooms to the fragment's
 * updateData.
 */
package com.dorbetia.live.home.follow

private class LiveFollowObserveLambda(private val fragment: LiveFollowFragment, private val result: FollowHandleHelper.FollowResult) : Function0<Unit> {
    override fun invoke() {
        fragment.updateData(result.rooms)
    }
}
