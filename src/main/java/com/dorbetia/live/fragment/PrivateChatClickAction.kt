/*
 * Posts a PrivateChatDialogAction through the fragment instead of opening chat directly.
 */
package com.dorbetia.live.fragment

class PrivateChatClickAction(private val fragment: LiveDetailPullFragment) : () -> Unit {

    override fun invoke() {
        fragment.post(PrivateChatDialogAction(fragment))
    }
}
