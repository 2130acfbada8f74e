/*
 * Suspending callback that forwards each received mode value to the fragment's
 * updatePartyModeCallPoint.
 */
package com.dorbetia.live.push.fragment

internal class ObservePartyModeCallPoint(
    private val fragment: AbsLivePushFragment,
) : suspend (Int) -> Unit {
    override suspend fun invoke(mode: Int) = fragment.updatePartyModeCallPoint(mode)
}
