/*
 * Asks the fragment to confirm quitting the link; the string argument is ignored.
 */
package com.dorbetia.live.fragment

class LinkViewConfirmQuitAction(
    private val fragment: LiveDetailPullFragment
) : Function1<String?, Unit> {

    override fun invoke(s: String?) {
        fragment.confirmQuitLink()
    }

}
