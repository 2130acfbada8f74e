/*
 * Passes the received int straight to the fragment's callRoomStar.
 */
package com.dorbetia.live.fragment

class OpenLinkRoomStarAction(
    private val fragment: LiveDetailPullFragment
) : Function1<Int, Unit> {

    override fun invoke(it: Int) {
        fragment.callRoomStar(it)
    }

}
