/*
 * Action that calls the fragment's onDiamonNoEnough when invoked.
 */
package com.dorbetia.live.push.fragment

internal class ShowSendRedpaperDialogAction(
    private val fragment: LivePushFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.onDiamonNoEnough()
    }
}
