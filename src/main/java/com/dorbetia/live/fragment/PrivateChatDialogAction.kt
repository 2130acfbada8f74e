/*
 * Callback that opens the fragment's private chat dialog, passing true.
 */
package com.dorbetia.live.fragment

class PrivateChatDialogAction(private val fragment: LiveDetailPullFragment) : () -> Unit {

    override fun invoke() {
        fragment.privateChatDialog(true)
    }
}
