/*
 * Quits the audience call through the fragment's view model, passing the received int on.
 */
package com.dorbetia.live.fragment

class OpenLinkQuitCallAction(
    private val fragment: LiveDetailPullFragment
) : Function1<Int, Unit> {

    override fun invoke(it: Int) {
        fragment.audienceCallViewModel.audienceQuitCall(it)
    }

}
