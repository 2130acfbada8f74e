/*
 * Creates a new MatchingCallView with the fragment's context; requireContext throws if the
 * fragment is detached.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.push.widget.MatchingCallView

internal class MatchingCallViewFactory(
    private val fragment: LivePushFragment
) : Function0<MatchingCallView> {
    override fun invoke(): MatchingCallView = MatchingCallView(fragment.requireContext())

}
