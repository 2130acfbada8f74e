/*
 * No-argument callback that runs the fragment's audienceLink when it is invoked.
 */
package com.dorbetia.live.fragment

class AudienceLinkClickAction(private val fragment: LiveDetailPullFragment) : () -> Unit {
    override fun invoke() {
        fragment.audienceLink()
    }

}
