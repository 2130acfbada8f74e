/*
 * Forwards the clicked mic view id to the fragment's clickMicView.
 */
package com.dorbetia.live.fragment

class LinkViewClickAction(
    private val fragment: LiveDetailPullFragment
) : Function1<String, Unit> {

    override fun invoke(id: String) {
        fragment.clickMicView(id)
    }

}
