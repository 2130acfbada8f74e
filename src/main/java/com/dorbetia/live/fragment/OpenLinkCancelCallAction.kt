/*
 * Cancels the audience's call to the streamer, passing the received int and the fragment's link
 * permissions.
 */
package com.dorbetia.live.fragment

class OpenLinkCancelCallAction(
    private val fragment: LiveDetailPullFragment
) : Function1<Int, Unit> {

    override fun invoke(it: Int) {
        fragment.audienceCallViewModel.audienceCancelCallStreamer(it, fragment.linkPermissions)
    }

}
