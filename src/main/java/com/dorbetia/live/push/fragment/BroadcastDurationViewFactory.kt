/*
 * Creates a new BroadcastDurationView with the fragment's context; invoking it before the fragment
 * is attached throws from requireContext.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.push.widget.room.BroadcastDurationView

internal class BroadcastDurationViewFactory(
    private val fragment: LivePushFragment
) : Function0<BroadcastDurationView> {
    override fun invoke(): BroadcastDurationView = BroadcastDurationView(
        fragment.requireContext()
    )
}
