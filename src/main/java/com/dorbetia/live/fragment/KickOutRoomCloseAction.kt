/*
 * After a kick-out, asks the fragment's listener to close, if one is set.
 */
package com.dorbetia.live.fragment

class KickOutRoomCloseAction(
    private val fragment: LiveDetailPullFragment
) : Function0<Unit> {

    override fun invoke() { close() }

    private fun close() {
        fragment.listener?.onClose()
    }

}
