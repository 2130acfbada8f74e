/*
 * Close callback delegating to the fragment's listener onClose; skipped when the listener is null.
 */
package com.dorbetia.live.fragment

class ObserveCloseAction3(
    private val fragment: LiveDetailPullFragment
) : Function0<Unit> {

    override fun invoke() { close() }

    private fun close() {
        fragment.listener?.onClose()
    }

}
